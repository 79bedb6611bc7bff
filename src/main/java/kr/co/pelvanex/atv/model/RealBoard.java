/*
 * Holds one broadcast entry read from eleven JSON keys, and every one is stored as a String. That
 * includes values whose names suggest numbers or flags, such as broad_start, total_view_cnt and
 * is_password. A numeric JSON value is read as its text, so 1500 becomes "1500".
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RealBoard
{
    @SerializedName("broad_cate_no") @Expose
    public String                                broad_cate_no;

    @SerializedName("broad_grade") @Expose
    public String                                broad_grade;

    @SerializedName("broad_img") @Expose
    public String                                broad_img;

    @SerializedName("broad_no") @Expose
    public String                                broad_no;

    /**
     * This is a String here, while PlayerShowInfoList reads the same key as an int, so values
     * cannot pass between the two classes without conversion.
     */
    @SerializedName("broad_start") @Expose
    public String                                broad_start;

    @SerializedName("broad_title") @Expose
    public String                                broad_title;

    /**
     * Text rather than a boolean; a JSON true is stored as "true", so checks must compare strings.
     */
    @SerializedName("is_password") @Expose
    public String                                is_password;

    @SerializedName("total_view_cnt") @Expose
    public String                                total_view_cnt;

    @SerializedName("url") @Expose
    public String                                url;

    @SerializedName("user_id") @Expose
    public String                                user_id;

    @SerializedName("user_nick") @Expose
    public String                                user_nick;


    public RealBoard()
    {
    }

    /**
     * Lists the fields in a different order from their declarations, starting with broad_title,
     * and quotes each String.
     */
    public String toString()
    {
        return "RealBoard{" +
                "broad_title='" + broad_title + '\'' +
                ", total_view_cnt='" + total_view_cnt + '\'' +
                ", broad_cate_no='" + broad_cate_no + '\'' +
                ", user_nick='" + user_nick + '\'' +
                ", broad_start='" + broad_start + '\'' +
                ", broad_grade='" + broad_grade + '\'' +
                ", user_id='" + user_id + '\'' +
                ", broad_no='" + broad_no + '\'' +
                ", is_password='" + is_password + '\'' +
                ", broad_img='" + broad_img + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
