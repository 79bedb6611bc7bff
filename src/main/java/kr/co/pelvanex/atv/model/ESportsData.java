package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import json.JsonField;
import json.JsonName;

/**
 * Only holds the categories. Nothing here sorts them by order_idx.
 */
public class ESportsData {
    @JsonField
    @JsonName("categories")
    public ArrayList<ESportsCategory> categories;

    @Override
    public String toString() {
        return "ESportsData{" +
                "categories=" + categories +
                '}';
    }
}
