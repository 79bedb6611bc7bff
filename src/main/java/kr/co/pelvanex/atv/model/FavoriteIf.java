package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import json.JsonField;
import json.JsonName;

/**
 * data is a bare list here, not a wrapper with paging fields as in FavoriteLive.
 */
public class FavoriteIf {

    @JsonField
    @JsonName("result")
    public int result;
    @JsonField
    @JsonName("data")
    public ArrayList<Item> data;

    @Override
    public String toString() {
        return "FavoriteIf{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }

    /**
     * Non-static inner class, so it needs an enclosing FavoriteIf instance to be created.
     */
    public class Item {
        @JsonField
        @JsonName("broad_no")
        public String broadNo;
        @JsonField
        @JsonName("broad_type")
        public String broadType;
        @JsonField
        @JsonName("broad_title")
        public String title;
        @JsonField
        @JsonName("user_id")
        public String userId;
        @JsonField
        @JsonName("user_nick")
        public String userNickname;
        @JsonField
        @JsonName("station_name")
        public String stationName;
        @JsonField
        @JsonName("broad_img")
        public String broadImg;
        @JsonField
        @JsonName("broad_low_img")
        public String broadLowImg;
        @JsonField
        @JsonName("broad_grade")
        public String broadGrade;
        @JsonField
        @JsonName("is_password")
        public String passwordYn;
        /**
         * The view count arrives as a String. Parse it before any arithmetic or numeric sorting.
         */
        @JsonField
        @JsonName("total_view_cnt")
        public String viewCount;
        @JsonField
        @JsonName("logic")
        public String logic;

        @Override
        public String toString() {
            return "Item{" +
                    "broadNo='" + broadNo + '\'' +
                    ", broadType='" + broadType + '\'' +
                    ", title='" + title + '\'' +
                    ", userId='" + userId + '\'' +
                    ", userNickname='" + userNickname + '\'' +
                    ", stationName='" + stationName + '\'' +
                    ", broadImg='" + broadImg + '\'' +
                    ", broadLowImg='" + broadLowImg + '\'' +
                    ", broadGrade='" + broadGrade + '\'' +
                    ", passwordYn='" + passwordYn + '\'' +
                    ", viewCount='" + viewCount + '\'' +
                    ", logic='" + logic + '\'' +
                    '}';
        }
    }
}
