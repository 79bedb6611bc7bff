/*
 * Gson target for the user block of a Login reply: uid, unick, join_cc, szTicket, an int
 * useSecondPwd and a refresh token; toString prints all six.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginInfo {

    @Expose
    @SerializedName("uid")
    public String uid;

    @Expose
    @SerializedName("unick")
    public String unick;

    @Expose
    @SerializedName("join_cc")
    public String join_cc;

    @Expose
    @SerializedName("szTicket")
    public String szTicket;

    @Expose
    @SerializedName("useSecondPwd")
    public int useSecondPwd;

    @Expose
    @SerializedName("refresh_token")
    public String refreshToken;


    @Override
    public String toString() {
        return "LoginInfo{" +
                "uid='" + uid +
                '\'' +
                ", unick='" + unick + '\'' +
                ", join_cc='" + join_cc +
                '\'' +
                ", szTicket='" + szTicket + '\'' +
                ", useSecondPwd='" + useSecondPwd + '\'' +
                ", refreshToken= '" + refreshToken +
                '\''+
                '}';
    }

}
