package kr.co.pelvanex.atv.model;

import t5.Exposed;
import t5.SerializedName;

public class LoginInfo {

    @Exposed
    @SerializedName("uid")
    public String uid;

    @Exposed
    @SerializedName("unick")
    public String unick;

    @Exposed
    @SerializedName("join_cc")
    public String join_cc;

    @Exposed
    @SerializedName("szTicket")
    public String szTicket;

    /**
     * useSecondPwd is an int, not a boolean; left unset it reads 0.
     */
    @Exposed
    @SerializedName("useSecondPwd")
    public int useSecondPwd;

    /**
     * The field name differs from its annotated key refresh_token, so renaming the field leaves
     * the key unchanged.
     */
    @Exposed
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
