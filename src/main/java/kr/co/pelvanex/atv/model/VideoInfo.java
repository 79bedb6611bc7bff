/*
 * A plain Serializable holder for one video's details: broadcast and vod numbers, date, view
 * count, thumbnail, owner name, id and photo, and resume position. It carries no Gson annotations,
 * and its toString prints only broadType, broadNo, vodNo and cateNo.
 */
package kr.co.pelvanex.atv.model;

import java.io.Serializable;

public class VideoInfo implements Serializable {
    public String broadType;
    public String broadNo;
    public String vodNo;
    public int boardTitleNo;
    public String date;
    public String viewCount;
    public String thumbUrl;
    public String bjName;
    public String bjId;
    public String bjPhotoUrl;
    public String fileType;
    public int lastViewDuration;
    public int grade;
    public String cateNo;
    public String nStationNo;
    public String nBbsNo;
    public String nTitleNo;

    @Override
    public String toString() {
        return "VideoInfo{" +
                "broadType=" + broadType +
                ", broadNo=" + broadNo +
                ", vodNo=" + vodNo +
                ", cateNo='" + cateNo + '\'' +
                '}';
    }
}
