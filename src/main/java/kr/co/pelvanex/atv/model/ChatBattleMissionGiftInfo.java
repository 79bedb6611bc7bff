/*
 * Gson model for one gift event in a chat battle mission, with private fields reached through
 * getters and setters. String fields start as "" and numbers at 0, so an absent key leaves those
 * defaults instead of null. An explicit JSON null still sets a String field to null, while Gson
 * skips null for the int and boolean fields, which keep their defaults.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatBattleMissionGiftInfo {

    @Expose
    @SerializedName("user_id")
    private String               userId     = "";

    @Expose
    @SerializedName("user_nick")
    private String               userNick   = "";

    @Expose
    @SerializedName("gift_count")
    private int                  giftCount  = 0;

    /**
     * The JSON key is is_relay; the accessors are isRelay() and setRelay(boolean).
     */
    @Expose
    @SerializedName("is_relay")
    private boolean              isRelay    = false;

    @Expose
    @SerializedName("image")
    private String               image      = "";

    /**
     * Read as an int; a non-numeric value makes Gson throw JsonSyntaxException while parsing.
     */
    @Expose
    @SerializedName("key")
    private int                  key        = 0;

    @Expose
    @SerializedName("title")
    private String               title      = "";

    @Expose
    @SerializedName("bj_id")
    private String               bjId       = "";

    @Expose
    @SerializedName("bj_nick")
    private String               bjNick     = "";

    /**
     * topFan and fanOrder default to 0 when the JSON omits them.
     */
    @Expose
    @SerializedName("top_fan")
    private int                  topFan     = 0;

    @Expose
    @SerializedName("fan_order")
    private int                  fanOrder   = 0;

    /**
     * The accessors below only read or write their field and do no checking, so a setter can store
     * null in a String field.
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

    public int getFanOrder() {
        return fanOrder;
    }

    public void setFanOrder(int fanOrder) {
        this.fanOrder = fanOrder;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTopFan() {
        return topFan;
    }

    public void setTopFan(int topFan) {
        this.topFan = topFan;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public boolean isRelay() {
        return isRelay;
    }

    public void setRelay(boolean isRelay) {
        this.isRelay = isRelay;
    }
}
