package kr.co.pelvanex.atv.model;

import java.io.Serializable;
import java.util.ArrayList;

import t5.Exposed;
import t5.SerializedName;

public class LiveContentsListCategory implements Serializable {

    /**
     * The key is upper-case RESULT, unlike the lower-case result in most other wrappers.
     */
    @Exposed
    @SerializedName("RESULT")
    public int result;

    @Exposed
    @SerializedName("data")
    public ArrayList<LiveCategoryListData> data;

    @Override
    public String toString() {
        return super.toString();
    }
}
