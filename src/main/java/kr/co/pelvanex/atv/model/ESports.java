package kr.co.pelvanex.atv.model;

import json.JsonField;
import json.JsonName;

/**
 * Envelope pairing the result code with the category data.
 */
public class ESports {
    @JsonField
    @JsonName("result")
    public int result;
    @JsonField
    @JsonName("data")
    public ESportsData data;

    @Override
    public String toString() {
        return "ESports{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }
}
