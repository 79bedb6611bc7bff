/*
 * Gson model for settling a chat battle mission, giving a settle count with image, key, title and
 * the BJ's id and nickname. Strings start as "" and numbers at 0, so absent keys keep those
 * defaults. An explicit JSON null still sets a String field to null, while Gson skips null for the
 * int fields.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatBattleMissionSettleInfo {

    /**
     * Stays 0 when settle_count is absent, which callers cannot tell apart from an explicit 0.
     */
    @Expose
    @SerializedName("settle_count")
    private int    settleCount  = 0;

    @Expose
    @SerializedName("image")
    private String image        = "";

    @Expose
    @SerializedName("key")
    private int    key          = 0;

    @Expose
    @SerializedName("title")
    private String title        = "";

    @Expose
    @SerializedName("bj_id")
    private String bjId         = "";

    @Expose
    @SerializedName("bj_nick")
    private String bjNick       = "";

    /**
     * The accessors below only read or write their field, with no checking.
     */
    public String getBjId() {
        return bjId;
    }

    public void setBjId(String bjId) {
        this.bjId = bjId;
    }

    public String getBjNick() {
        return bjNick;
    }

    public void setBjNick(String bjNick) {
        this.bjNick = bjNick;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public int getSettleCount() {
        return settleCount;
    }

    public void setSettleCount(int settleCount) {
        this.settleCount = settleCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
