/*
 * Gson target for a login reply: an int result, a message string from remsg, and a nested
 * LoginInfo; toString prints all three, with result quoted.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Login {

    @Expose
    @SerializedName("result")
    public int result;

    @Expose
    @SerializedName("remsg")
    public String remsg;

    @Expose
    @SerializedName("info")
    public LoginInfo info;

    @Override
    public String toString() {
        return "Login{" +
                "result='" + result +
                '\'' +
                "remsg='" + remsg +
                '\'' +
                ", info=" + info +
                '}';
    }
}
