/*
 * Gson target for a subscription item set with version, url, archive, image_prefix and a list of
 * GiftSenderThumbData.ItemThumbListData entries. The fields are private and only readable through
 * getters, and an instance can be attached to GiftEffectData through setSubscribeData.
 */
package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ItemDataSubscribe {


    @Expose
    @SerializedName("version")
    private int version;

    @Expose
    @SerializedName("list")
    private ArrayList<GiftSenderThumbData.ItemThumbListData> list;

    @Expose
    @SerializedName("url")
    private String url;

    @Expose
    @SerializedName("archive")
    private String archive;

    @Expose
    @SerializedName("image_prefix")
    private String image_prefix;

    public String getArchive() {
        return archive;
    }

    public String getImage_prefix() {
        return image_prefix;
    }

    /**
     * Returns the list reference itself, not a copy; null if the list key was absent.
     */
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
