/*
 * Payload of ESports: the list of ESportsCategory entries read from the "categories" key, which
 * stays null if the key is absent.
 */
package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ESportsData {
    @Expose
    @SerializedName("categories")
    public ArrayList<ESportsCategory> categories;

    @Override
    public String toString() {
        return "ESportsData{" +
                "categories=" + categories +
                '}';
    }
}
