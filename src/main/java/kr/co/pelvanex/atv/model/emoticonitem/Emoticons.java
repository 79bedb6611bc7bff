package kr.co.pelvanex.atv.model.emoticonitem;

import java.util.List;

import t5.c_2;

/**
 * A named set of EmoticonItem. getItemList returns the held list itself, null when unset.
 */
public class Emoticons {

    @c_2("name")
    private String name;


    @c_2("list")
    private List<EmoticonItem> list;


    public List<EmoticonItem> getItemList() {
        return list;
    }


    public String getName() {
        return name;
    }


}
