package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import json.JsonField;
import json.JsonName;

public class FavoriteLiveData {

    @JsonField
    @JsonName("has_more_list")
    public boolean isHasMore;
    @JsonField
    @JsonName("list")
    public ArrayList<Item> list;

    @Override
    public String toString() {
        return "FavoriteLiveData{" +
                "isHasMore=" + isHasMore +
                ", list=" + list +
                '}';
    }

    /**
     * Static nested class, so it can be built without a FavoriteLiveData, unlike the Item classes
     * in the other favorite models.
     */
    public static class Item {
        @JsonField
        @JsonName("broad_no")
        public int broadNo;
        @JsonField
        @JsonName("parent_broad_no")
        public int parentBroadNo;
        @JsonField
        @JsonName("user_id")
        public String userId;
        @JsonField
        @JsonName("user_nick")
        public String userNickname;
        @JsonField
        @JsonName("last_broad_start")
        public String lastBroadStartDate;
        @JsonField
        @JsonName("broad_cate_no")
        public String cateNo;
        @JsonField
        @JsonName("broad_title")
        public String title;
        /**
         * Reads broad_img_large, with broad_img listed as an alternate key, and both fill
         * broadImg.
         */
        @JsonField
        @JsonName(value = "broad_img_large", alternate = {"broad_img"})
        public String broadImg;
        @JsonField
        @JsonName("total_view_cnt")
        public String viewCount;
        @JsonField
        @JsonName("broad_type")
        public String broadType;
        /**
         * The only boolean in this item. The view count stays a String.
         */
        @JsonField
        @JsonName("is_visit_broad")
        public boolean isVisitBroad;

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
