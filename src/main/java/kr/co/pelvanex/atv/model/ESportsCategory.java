package kr.co.pelvanex.atv.model;

import java.io.Serializable;
import java.util.ArrayList;

import json.JsonField;
import json.JsonName;

/**
 * Serializable, so ESportsSeason in season must stay Serializable as well.
 */
public class ESportsCategory implements Serializable {
    @JsonField
    @JsonName("code")
    public String code;
    @JsonField
    @JsonName("name")
    public String name;
    @JsonField
    @JsonName("order_idx")
    public int order_idx;
    @JsonField
    @JsonName("season")
    public ArrayList<ESportsSeason> season;

    /**
     * UI state with no JSON key, focusable by default. It is not transient, so it is serialized
     * too, but toString leaves it out.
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
