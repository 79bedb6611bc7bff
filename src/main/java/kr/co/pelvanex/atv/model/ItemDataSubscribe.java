package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import t5.Exposed;
import t5.SerializedName;

/**
 * This class is top level, yet its list elements are inner ItemThumbListData objects, each needing
 * an enclosing GiftSenderThumbData. It has no setters.
 */
public class ItemDataSubscribe {


    @Exposed
    @SerializedName("version")
    private int version;

    @Exposed
    @SerializedName("list")
    private ArrayList<GiftSenderThumbData.ItemThumbListData> list;

    @Exposed
    @SerializedName("url")
    private String url;

    @Exposed
    @SerializedName("archive")
    private String archive;

    @Exposed
    @SerializedName("image_prefix")
    private String image_prefix;

    public String getArchive() {
        return archive;
    }

    public String getImage_prefix() {
        return image_prefix;
    }

    public ArrayList<GiftSenderThumbData.ItemThumbListData> getList() {
        return list;
    }

    public String getUrl() {
        return url;
    }

    public int getVersion() {
        return version;
    }
}
