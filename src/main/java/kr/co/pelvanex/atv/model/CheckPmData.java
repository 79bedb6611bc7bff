package kr.co.pelvanex.atv.model;

import json.JsonField;
import json.JsonName;

/**
 * start_time and end_time stay strings exactly as received. Nothing here parses them.
 */
public class CheckPmData {
    @JsonField
    @JsonName("start_time")
    public String startTime;

    @JsonField
    @JsonName("end_time")
    public String endTime;
    @JsonField
    @JsonName("msg")
    public String msg;

    @Override
    public String toString() {
        return "CheckPmData{" +
                "start_time=" + startTime +
                ", end_time=" + endTime +
                ", msg=" + msg +
                '}';
    }
}
