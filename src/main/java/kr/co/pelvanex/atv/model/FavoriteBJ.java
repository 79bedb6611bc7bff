package kr.co.pelvanex.atv.model;

import json.JsonField;
import json.JsonName;

/**
 * Envelope pairing the result code with the favorite BJ page.
 */
public class FavoriteBJ {

    @JsonField
    @JsonName("result")
    public int result;
    @JsonField
    @JsonName("data")
    public FavoriteBJData data;

    @Override
    public String toString() {
        return "FavoriteBJ{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }


}
