/*
 * Gson model for a category listing: a result code, a list_total count and a list of Video items.
 * list_total is read separately from the JSON and is not derived from the list's size.
 */
package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("result")
    @Expose
    public int result;

    @SerializedName("list_total")
    @Expose
    public int list_total;

    @SerializedName("list")
    @Expose
    public ArrayList<Video> list;

    @Override
    public String toString() {
        return "Category{" +
                "result=" + result +
                ", list_total=" + list_total +
                ", list=" + list +
                '}';
    }
}
