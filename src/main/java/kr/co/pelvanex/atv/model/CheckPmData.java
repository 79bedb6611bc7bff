/*
 * Gson target for the nested CHECK_PM_DATA object: a start time, an end time and a message, all
 * kept as raw JSON strings with no date parsing, plus a toString that prints them unquoted.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckPmData {
    @Expose
    @SerializedName("start_time")
    public String startTime;

    @Expose
    @SerializedName("end_time")
    public String endTime;
    @Expose
    @SerializedName("msg")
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
