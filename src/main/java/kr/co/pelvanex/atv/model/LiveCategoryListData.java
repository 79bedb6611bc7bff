/*
 * Serializable Gson target for a category with its number, name and a list of LiveCategoryGroup
 * entries, plus selection and focus flags that carry no JSON annotation.
 */
package kr.co.pelvanex.atv.model;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveCategoryListData implements Serializable {

    @Expose
    @SerializedName("cate_no")
    public String cate_no;

    @Expose
    @SerializedName("cate_name")
    public String cate_name;

    @Expose
    @SerializedName("group")
    public ArrayList<LiveCategoryGroup> group;

    public boolean isSelected;

    /**
     * Defaults to false, unlike LiveCategoryGroup.isFocusable.
     */
    public boolean isFocusable;

    @Override
    public String toString() {
        return super.toString();
    }
}
