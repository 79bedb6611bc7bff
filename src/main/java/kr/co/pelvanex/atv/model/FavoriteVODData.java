package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import json.JsonField;
import json.JsonName;

/**
 * more_yn is a String flag here, while other models use the boolean has_more_list.
 */
public class FavoriteVODData {

    @JsonField
    @JsonName("total_cnt")
    public int totalCount;
    @JsonField
    @JsonName("more_yn")
    public String moreYn;
    @JsonField
    @JsonName("bj_cnt")
    public int bjCount;
    @JsonName("list")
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

    /**
     * Non-static inner class, so it needs an enclosing FavoriteVODData instance to be created.
     */
    public class Item {
        @JsonField
        @JsonName("title_no")
        public String titleNo;
        @JsonField
        @JsonName("station_no")
        public String stationNo;
        @JsonField
        @JsonName("bbs_no")
        public String bbsNo;
        @JsonField
        @JsonName("title_name")
        public String titleName;
        /**
         * Reads thumb, with thumbnail listed as an alternate key for the same field.
         */
        @JsonField
        @JsonName(value = "thumb", alternate = {"thumbnail"})
        public String thumb;
        @JsonField
        @JsonName("file_type")
        public String fileType;
        /**
         * Read, like and comment counts stay Strings. Parse them before any arithmetic.
         */
        @JsonField
        @JsonName("read_cnt")
        public String readCount;
        @JsonField
        @JsonName("like_cnt")
        public String likeCount;
        @JsonField
        @JsonName("comment_cnt")
        public String commentCount;
        @JsonField
        @JsonName("reg_date")
        public String registerDate;
        /**
         * The only long field. The text form of the same registration time is in registerDate.
         */
        @JsonField
        @JsonName("reg_timestamp")
        public long registerTimeStamp;
        @JsonField
        @JsonName("duration")
        public String duration;
        @JsonField
        @JsonName("user_nick")
        public String userNickname;
        @JsonField
        @JsonName("user_id")
        public String userId;
        @JsonField
        @JsonName("ucc_type")
        public String uccType;
        @JsonField
        @JsonName("category")
        public String categoryNo;
        @JsonField
        @JsonName("grade")
        public String grade;
        /**
         * These two durations are ints, while duration above is a String.
         */
        @JsonField
        @JsonName("last_view_duration")
        public int lastViewDuration;
        @JsonField
        @JsonName("total_duration")
        public int totalDuration;
        @JsonField
        @JsonName("thumb_move")
        public String thumbMove;
        @JsonField
        @JsonName("is_subscribe")
        public boolean isSubscribe;
        @JsonField
        @JsonName("is_fanclub")
        public boolean isFanClub;
        @JsonField
        @JsonName("scheme")
        public String scheme;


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
