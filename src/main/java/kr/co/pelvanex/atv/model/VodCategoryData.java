/*
 * Holds one category's name and number, both read as text from JSON.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VodCategoryData {
    @Expose @SerializedName("category_name")
    public String category_name;

    @Expose @SerializedName("category_no")
    public String category_no;
    /**
     * isFocused and isSelected carry no annotations, start false on each parsed entry, and are
     * left out of toString.
     */
    public boolean isFocused;
    public boolean isSelected;

    @Override
    public String toString() {
        return "VodCategoryData{" +
                "category_name='" + category_name + '\'' +
                ", category_no='" + category_no + '\'' +
                '}';
    }
}
