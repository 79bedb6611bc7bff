package kr.co.pelvanex.atv.model;

import json.JsonField;
import json.JsonName;

/**
 * Envelope pairing the result code with the live broadcast page.
 */
public class FavoriteLive {

    @JsonField
    @JsonName("result")
    public int result;
    @JsonField
    @JsonName("data")
    public FavoriteLiveData data;

    @Override
    public String toString() {
        return "FavoriteLive{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }

}
