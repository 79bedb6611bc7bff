/*
 * Gson target for the favorite list payload: a has_more_list flag, a bj_count total and a list of
 * Item entries, one per favorite. Item uses Java names that differ from the JSON keys, so the
 * SerializedName values are what must match the server.
 */
package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavoriteBJData {

    @Expose
    @SerializedName("has_more_list")
    public boolean isHasMore;
    @Expose
    @SerializedName("bj_count")
    public int bjCount;
    @Expose
    @SerializedName("bj_list")
    public ArrayList<Item> list;

    @Override
    public String toString() {
        return "FavoriteBJData{" +
                "isHasMore=" + isHasMore +
                ", bjCount=" + bjCount +
                ", list=" + list +
                '}';
    }

    /**
     * Non-static inner class, so code that builds one directly needs an enclosing FavoriteBJData
     * instance.
     */
    public class Item {
        @Expose
        @SerializedName("favorite_no")
        public int favoriteNo;
        @Expose
        @SerializedName("user_id")
        public String userId;
        @Expose
        @SerializedName("user_nick")
        public String userNickname;
        /**
         * is_alimi, is_mobile_push and is_pin are held as strings, not booleans, so checks on them
         * compare text.
         */
        @Expose
        @SerializedName("is_alimi")
        public String alimiYn;
        @Expose
        @SerializedName("is_mobile_push")
        public String mobilePushYn;
        @Expose
        @SerializedName("is_pin")
        public String pin01;
        @Expose
        @SerializedName("station_name")
        public String stationName;
        @Expose
        @SerializedName("last_broad_start")
        public String lastBroadDate;
        /**
         * broad_no and favorite_no are ints, so the JSON must carry numbers or numeric strings for
         * them.
         */
        @Expose
        @SerializedName("broad_no")
        public int broadNo;
        @Expose
        @SerializedName("profile_img")
        public String profileImg;

        @Override
        public String toString() {
            return "Item{" +
                    "favoriteNo=" + favoriteNo +
                    ", userId='" + userId + '\'' +
                    ", userNickname='" + userNickname + '\'' +
                    ", alimiYn='" + alimiYn + '\'' +
                    ", mobilePushYn='" + mobilePushYn + '\'' +
                    ", pin01='" + pin01 + '\'' +
                    ", stationName='" + stationName + '\'' +
                    ", lastBroadDate='" + lastBroadDate + '\'' +
                    ", broadNo=" + broadNo +
                    ", profileImg='" + profileImg + '\'' +
                    '}';
        }
    }
}
