/*
 * Gson-filled category with a code, a name, a sort index and its season list, plus three
 * unannotated UI flags that app code sets.
 */
package kr.co.pelvanex.atv.model;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * ESportsSeason and ArrayList are Serializable as well, so a category and its seasons go through
 * Java serialization together.
 */
public class ESportsCategory implements Serializable {
    @Expose
    @SerializedName("code")
    public String code;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("order_idx")
    public int order_idx;
    @Expose
    @SerializedName("season")
    public ArrayList<ESportsSeason> season;

    /**
     * Starts true, unlike the other two flags; none of the three appears in toString.
     */
    public boolean isFocusable = true;
    public boolean isFocused;
    public boolean isSelected;

    @Override
    public String toString() {
        return "ESportsCategory{" +
                "code='" + code + '\'' +
                ", name='" + name + '\'' +
                ", order_idx=" + order_idx +
                ", season=" + season +
                '}';
    }
}
