package kr.co.pelvanex.atv.model;

import json.JsonField;
import json.JsonName;

/**
 * Envelope pairing the result code with the favorite VOD page.
 */
public class FavoriteVOD {

    @JsonField
    @JsonName("result")
    public int result;
    @JsonField
    @JsonName("data")
    public FavoriteVODData data;

    @Override
    public String toString() {
        return "FavoriteVOD{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }


}
