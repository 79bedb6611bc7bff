package kr.co.pelvanex.atv.model;

import t5.Exposed;
import t5.FieldKey;

public class VodCategoryData {
    @Exposed @FieldKey("category_name")
    public String category_name;

    @Exposed @FieldKey("category_no")
    public String category_no;
    /**
     * isFocused and isSelected carry no keys, start false, and are left out of toString.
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
