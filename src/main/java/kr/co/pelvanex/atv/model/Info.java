/*
 * Gson target for four string fields, acpt_lang, geo_cc, geo_rc and svc_lang, each read from the
 * key of the same name; missing keys leave null, and toString quotes each value.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Info {

    @Expose
    @SerializedName("acpt_lang")
    public String acpt_lang;

    @Expose
    @SerializedName("geo_cc")
    public String geo_cc;

    @Expose
    @SerializedName("geo_rc")
    public String geo_rc;

    @Expose
    @SerializedName("svc_lang")
    public String svc_lang;

    @Override
    public String toString() {
        return "Info{" +
                "acpt_lang='" + acpt_lang + '\'' +
                ", geo_cc='" + geo_cc + '\'' +
                ", geo_rc='" + geo_rc + '\'' +
                ", svc_lang='" + svc_lang + '\'' +
                '}';
    }
}
