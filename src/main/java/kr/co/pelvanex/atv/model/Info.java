package kr.co.pelvanex.atv.model;

import t5.Exposed;
import t5.SerializedName;

/**
 * Holds four String fields; acpt_lang also appears under the same key in LiveVideoInfoDataInfo.
 */
public class Info {

    @Exposed
    @SerializedName("acpt_lang")
    public String acpt_lang;

    @Exposed
    @SerializedName("geo_cc")
    public String geo_cc;

    @Exposed
    @SerializedName("geo_rc")
    public String geo_rc;

    @Exposed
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
