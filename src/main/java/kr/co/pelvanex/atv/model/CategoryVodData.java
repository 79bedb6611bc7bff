/*
 * Gson model for a grouped on-demand category page: a TOTAL_CNT count, a has_more_list flag and a
 * list of groups. An absent has_more_list leaves false and absent groups leave null.
 */
package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryVodData {
    @SerializedName("TOTAL_CNT")
    @Expose
    public int TOTAL_CNT;

    @SerializedName("has_more_list")
    @Expose
    public boolean has_more_list;

    @SerializedName("groups")
    @Expose
    public ArrayList<CategoryVodDataGroup> groups;

    @Override
    public String toString() {
        return "CategoryVodData{" +
                "TOTAL_CNT=" + TOTAL_CNT +
                ", has_more_list=" + has_more_list +
                ", groups=" + groups +
                '}';
    }
}
