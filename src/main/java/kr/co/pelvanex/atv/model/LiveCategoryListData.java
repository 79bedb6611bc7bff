package kr.co.pelvanex.atv.model;

import java.io.Serializable;
import java.util.ArrayList;

import t5.Exposed;
import t5.SerializedName;

/**
 * Serializable holds only because LiveCategoryGroup, the element type of group, also implements
 * Serializable; a field of a non-serializable type would make serialization fail.
 */
public class LiveCategoryListData implements Serializable {

    @Exposed
    @SerializedName("cate_no")
    public String cate_no;

    @Exposed
    @SerializedName("cate_name")
    public String cate_name;

    @Exposed
    @SerializedName("group")
    public ArrayList<LiveCategoryGroup> group;

    public boolean isSelected;

    public boolean isFocusable;

    @Override
    public String toString() {
        return super.toString();
    }
}
