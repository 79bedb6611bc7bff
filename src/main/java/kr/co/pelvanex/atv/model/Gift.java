package kr.co.pelvanex.atv.model;

import json.JsonField;
import json.JsonName;

/**
 * Envelope pairing the result code with one GiftData.
 */
public class Gift {
    @JsonField
    @JsonName("result")
    public int result;
    @JsonField
    @JsonName("data")
    public GiftData data;

    @Override
    public String toString() {
        return "Gift{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }
}
