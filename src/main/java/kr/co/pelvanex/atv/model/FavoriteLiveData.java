/*
 * Gson target for a list of Items, with has_more_list mapped to isHasMore. Item is a static nested
 * class, so it can be created without an outer instance, unlike the inner Items of FavoriteBJData
 * and FavoriteIf. Numeric ids are ints, while the view count stays a String.
 */
package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavoriteLiveData {

    @Expose
    @SerializedName("has_more_list")
    public boolean isHasMore;
    @Expose
    @SerializedName("list")
    public ArrayList<Item> list;

    @Override
    public String toString() {
        return "FavoriteLiveData{" +
                "isHasMore=" + isHasMore +
                ", list=" + list +
                '}';
    }

    public static class Item {
        @Expose
        @SerializedName("broad_no")
        public int broadNo;
        @Expose
        @SerializedName("parent_broad_no")
        public int parentBroadNo;
        @Expose
        @SerializedName("user_id")
        public String userId;
        @Expose
        @SerializedName("user_nick")
        public String userNickname;
        @Expose
        @SerializedName("last_broad_start")
        public String lastBroadStartDate;
        /**
         * broad_cate_no stays a String, while broad_no and parent_broad_no are ints.
         */
        @Expose
        @SerializedName("broad_cate_no")
        public String cateNo;
        @Expose
        @SerializedName("broad_title")
        public String title;
        /**
         * Either broad_img_large or broad_img fills broadImg; if both are present, Gson keeps
         * whichever it reads last in the JSON.
         */
        @Expose
        @SerializedName(value = "broad_img_large", alternate = {"broad_img"})
        public String broadImg;
        @Expose
        @SerializedName("total_view_cnt")
        public String viewCount;
        @Expose
        @SerializedName("broad_type")
        public String broadType;
        /**
         * Read as a boolean, so it stays false when the key is missing.
         */
        @Expose
        @SerializedName("is_visit_broad")
        public boolean isVisitBroad;

        /**
         * Lists broadImg after broadType, not in declaration order.
         */
        @Override
        public String toString() {
            return "Item{" +
                    "broadNo=" + broadNo +
                    ", parentBroadNo=" + parentBroadNo +
                    ", userId='" + userId + '\'' +
                    ", userNickname='" + userNickname + '\'' +
                    ", lastBroadStartDate='" + lastBroadStartDate + '\'' +
                    ", cateNo='" + cateNo + '\'' +
                    ", title='" + title + '\'' +
                    ", viewCount='" + viewCount + '\'' +
                    ", broadType='" + broadType + '\'' +
                    ", broadImg='" + broadImg + '\'' +
                    ", isVisitBroad=" + isVisitBroad +
                    '}';
        }
    }
}
