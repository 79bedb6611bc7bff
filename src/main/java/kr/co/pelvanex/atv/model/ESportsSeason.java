/*
 * Serializable Gson target for one season of an ESportsCategory: a code and a description, both
 * strings, with toString quoting each.
 */
package kr.co.pelvanex.atv.model;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ESportsSeason implements Serializable {
    @Expose
    @SerializedName("season_code")
    public String season_code;
    @Expose
    @SerializedName("season_desc")
    public String season_desc;

    @Override
    public String toString() {
        return "ESportsSeason{" +
                "season_code='" + season_code + '\'' +
                ", season_desc='" + season_desc + '\'' +
                '}';
    }
}
