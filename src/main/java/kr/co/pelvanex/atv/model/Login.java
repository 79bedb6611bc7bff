package kr.co.pelvanex.atv.model;

import t5.Exposed;
import t5.SerializedName;

/**
 * result is an int and info may be null; remsg is the only String at this level.
 */
public class Login {

    @Exposed
    @SerializedName("result")
    public int result;

    @Exposed
    @SerializedName("remsg")
    public String remsg;

    @Exposed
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
