/*
 * Gson target for a response whose data key is a JSON array of Items, with no paging object in
 * between, next to an integer result code. Every Item field, including broad_no, total_view_cnt
 * and is_password, is a String, unlike the int broadNo in FavoriteLiveData.Item.
 */
package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavoriteIf {

    @Expose
    @SerializedName("result")
    public int result;
    @Expose
    @SerializedName("data")
    public ArrayList<Item> data;

    @Override
    public String toString() {
        return "FavoriteIf{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }

    /**
     * Non-static inner class: building one in code needs an enclosing FavoriteIf instance.
     */
    public class Item {
        @Expose
        @SerializedName("broad_no")
        public String broadNo;
        @Expose
        @SerializedName("broad_type")
        public String broadType;
        @Expose
        @SerializedName("broad_title")
        public String title;
        @Expose
        @SerializedName("user_id")
        public String userId;
        @Expose
        @SerializedName("user_nick")
        public String userNickname;
        @Expose
        @SerializedName("station_name")
        public String stationName;
        @Expose
        @SerializedName("broad_img")
        public String broadImg;
        /**
         * broad_img and broad_low_img are separate keys kept side by side; nothing here chooses
         * between them.
         */
        @Expose
        @SerializedName("broad_low_img")
        public String broadLowImg;
        @Expose
        @SerializedName("broad_grade")
        public String broadGrade;
        @Expose
        @SerializedName("is_password")
        public String passwordYn;
        /**
         * The view count stays text, so any sorting or arithmetic on it needs parsing first.
         */
        @Expose
        @SerializedName("total_view_cnt")
        public String viewCount;
        @Expose
        @SerializedName("logic")
        public String logic;

        /**
         * Quotes each value, so absent keys print as 'null'.
         */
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
