/*
 * Gson target for account details: int real_name_chk and is_resting, boolean is_sns and
 * is_foreign, and the strings url, join_cc and arti_message; toString prints all seven.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginData {

    @Expose
    @SerializedName("real_name_chk")
    public int real_name_chk;

    @Expose
    @SerializedName("is_sns")
    public boolean is_sns;

    @Expose
    @SerializedName("is_foreign")
    public boolean is_foreign;

    /**
     * Despite the is_ prefix this is an int, not a boolean, so a JSON true or false here fails to
     * parse, while 0 or 1 are read as numbers.
     */
    @Expose
    @SerializedName("is_resting")
    public int is_resting;

    @Expose
    @SerializedName("url")
    public String url;

    @Expose
    @SerializedName("join_cc")
    public String join_cc;

    @Expose
    @SerializedName("arti_message")
    public String arti_message;

    @Override
    public String toString() {
        return "LoginData{" +
                "real_name_chk=" + real_name_chk +
                ", is_sns=" + is_sns +
                ", is_foreign=" + is_foreign +
                ", is_resting=" + is_resting +
                ", url='" + url + '\'' +
                ", join_cc='" + join_cc + '\'' +
                ", arti_message='" + arti_message + '\'' +
                '}';
    }
}
