/*
 * A named set of EmoticonItem entries read by Gson; getItemList returns the parsed list itself,
 * which is null when the list key is absent.
 */
package kr.co.pelvanex.atv.model.emoticonitem;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Emoticons {

    @SerializedName("name")
    private String name;


    @SerializedName("list")
    private List<EmoticonItem> list;


    public List<EmoticonItem> getItemList() {
        return list;
    }


    public String getName() {
        return name;
    }


}
