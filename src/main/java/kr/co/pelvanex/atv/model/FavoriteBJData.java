package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import json.JsonField;
import json.JsonName;

/**
 * bjCount comes from the response and is not derived from list.size(), so the two can differ.
 */
public class FavoriteBJData {

    @JsonField
    @JsonName("has_more_list")
    public boolean isHasMore;
    @JsonField
    @JsonName("bj_count")
    public int bjCount;
    @JsonField
    @JsonName("bj_list")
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
     * Non-static inner class, so an Item can only be created through an enclosing FavoriteBJData
     * instance.
     */
    public class Item {
        @JsonField
        @JsonName("favorite_no")
        public int favoriteNo;
        @JsonField
        @JsonName("user_id")
        public String userId;
        @JsonField
        @JsonName("user_nick")
        public String userNickname;
        /**
         * is_alimi, is_mobile_push and is_pin stay Strings rather than booleans, so check their
         * text.
         */
        @JsonField
        @JsonName("is_alimi")
        public String alimiYn;
        @JsonField
        @JsonName("is_mobile_push")
        public String mobilePushYn;
        @JsonField
        @JsonName("is_pin")
        public String pin01;
        @JsonField
        @JsonName("station_name")
        public String stationName;
        @JsonField
        @JsonName("last_broad_start")
        public String lastBroadDate;
        /**
         * broadNo is an int here but a String in FavoriteIf.Item.
         */
        @JsonField
        @JsonName("broad_no")
        public int broadNo;
        @JsonField
        @JsonName("profile_img")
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
