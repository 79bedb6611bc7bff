/*
 * Serializable Gson target with string cate_no and cate_name plus two flags that carry no JSON
 * annotation.
 */
package kr.co.pelvanex.atv.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveCategoryGroup implements Serializable {

    @Expose
    @SerializedName("cate_no")
    public String cate_no;

    @Expose
    @SerializedName("cate_name")
    public String cate_name;

    public boolean isSelected;

    /**
     * Starts true, while the same flag on LiveCategoryListData starts false.
     */
    public boolean isFocusable = true;

    /**
     * Yields Object's class-name-and-hash text, not the field values.
     */
    @Override
    public String toString() {
        return super.toString();
    }
}
