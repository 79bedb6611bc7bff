/*
 * Gson target for a list of Items plus totals: total_cnt and bj_cnt are ints, and more_yn is a
 * String, unlike the boolean has_more_list of the other payloads. Each Item holds ids, counts and
 * titles as strings, timing as a mix of strings, a long timestamp and ints, and flags as booleans.
 * Item is a non-static inner class, so direct construction needs an outer FavoriteVODData.
 */
package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FavoriteVODData {

    @Expose
    @SerializedName("total_cnt")
    public int totalCount;
    @Expose
    @SerializedName("more_yn")
    public String moreYn;
    @Expose
    @SerializedName("bj_cnt")
    public int bjCount;
    @SerializedName("list")
    public ArrayList<Item> list;

    @Override
    public String toString() {
        return "FavoriteVODData{" +
                "totalCount=" + totalCount +
                ", moreYn='" + moreYn + '\'' +
                ", bjCount=" + bjCount +
                ", list=" + list +
                '}';
    }

    public class Item {
        @Expose
        @SerializedName("title_no")
        public String titleNo;
        @Expose
        @SerializedName("station_no")
        public String stationNo;
        @Expose
        @SerializedName("bbs_no")
        public String bbsNo;
        @Expose
        @SerializedName("title_name")
        public String titleName;
        /**
         * Filled from thumb or thumbnail; when both appear, Gson keeps the one it reads last.
         */
        @Expose
        @SerializedName(value = "thumb", alternate = {"thumbnail"})
        public String thumb;
        @Expose
        @SerializedName("file_type")
        public String fileType;
        /**
         * read_cnt, like_cnt and comment_cnt stay as the server's text; nothing here parses them.
         */
        @Expose
        @SerializedName("read_cnt")
        public String readCount;
        @Expose
        @SerializedName("like_cnt")
        public String likeCount;
        @Expose
        @SerializedName("comment_cnt")
        public String commentCount;
        /**
         * The date arrives twice, as text in reg_date and as a long in reg_timestamp; the two are
         * not checked against each other.
         */
        @Expose
        @SerializedName("reg_date")
        public String registerDate;
        @Expose
        @SerializedName("reg_timestamp")
        public long registerTimeStamp;
        /**
         * duration is text, while last_view_duration and total_duration below are ints.
         */
        @Expose
        @SerializedName("duration")
        public String duration;
        @Expose
        @SerializedName("user_nick")
        public String userNickname;
        @Expose
        @SerializedName("user_id")
        public String userId;
        @Expose
        @SerializedName("ucc_type")
        public String uccType;
        /**
         * The Java name categoryNo maps the JSON key category.
         */
        @Expose
        @SerializedName("category")
        public String categoryNo;
        @Expose
        @SerializedName("grade")
        public String grade;
        /**
         * Both are ints, so a ratio taken directly truncates: 30 / 120 gives 0, so cast before
         * dividing.
         */
        @Expose
        @SerializedName("last_view_duration")
        public int lastViewDuration;
        @Expose
        @SerializedName("total_duration")
        public int totalDuration;
        @Expose
        @SerializedName("thumb_move")
        public String thumbMove;
        /**
         * These booleans stay false when their keys are absent.
         */
        @Expose
        @SerializedName("is_subscribe")
        public boolean isSubscribe;
        @Expose
        @SerializedName("is_fanclub")
        public boolean isFanClub;
        @Expose
        @SerializedName("scheme")
        public String scheme;


        /**
         * Prints every field and quotes the String ones, so a missing string shows as 'null'.
         */
        @Override
        public String toString() {
            return "Item{" +
                    "titleNo='" + titleNo + '\'' +
                    ", stationNo='" + stationNo + '\'' +
                    ", bbsNo='" + bbsNo + '\'' +
                    ", titleName='" + titleName + '\'' +
                    ", thumb='" + thumb + '\'' +
                    ", fileType='" + fileType + '\'' +
                    ", readCount='" + readCount + '\'' +
                    ", likeCount='" + likeCount + '\'' +
                    ", commentCount='" + commentCount + '\'' +
                    ", registerDate='" + registerDate + '\'' +
                    ", registerTimeStamp=" + registerTimeStamp +
                    ", duration='" + duration + '\'' +
                    ", userNickname='" + userNickname + '\'' +
                    ", userId='" + userId + '\'' +
                    ", uccType='" + uccType + '\'' +
                    ", categoryNo='" + categoryNo + '\'' +
                    ", grade='" + grade + '\'' +
                    ", lastViewDuration=" + lastViewDuration +
                    ", totalDuration=" + totalDuration +
                    ", thumbMove='" + thumbMove + '\'' +
                    ", isSubscribe=" + isSubscribe +
                    ", isFanClub=" + isFanClub +
                    ", scheme='" + scheme + '\'' +
                    '}';
        }
    }
}
