package kr.co.pelvanex.atv.model;

import json.JsonField;
import json.JsonName;

/**
 * Envelope pairing the result code with a page of Video items.
 */
public class ESportsVod {
    @JsonField
    @JsonName("result")
    public int result;
    @JsonField
    @JsonName("data")
    public ESportsVodData data;

    @Override
    public String toString() {
        return "ESportsVod{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }
}
