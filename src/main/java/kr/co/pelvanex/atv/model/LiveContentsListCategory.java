/*
 * Serializable Gson envelope with an int status under the upper-case RESULT key and a list of
 * LiveCategoryListData under data; toString gives only Object's default text.
 */
package kr.co.pelvanex.atv.model;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveContentsListCategory implements Serializable {

    @Expose
    @SerializedName("RESULT")
    public int result;

    @Expose
    @SerializedName("data")
    public ArrayList<LiveCategoryListData> data;

    @Override
    public String toString() {
        return super.toString();
    }
}
