/*
 * Gson target pairing the integer CHECK_PM_RESULT with a nested CheckPmData object; toString
 * prints both, the nested part through CheckPmData's own toString, or "null" when absent.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckPM {
    @Expose
    @SerializedName("CHECK_PM_RESULT")
    public int checkPmResult;

    @Expose
    @SerializedName("CHECK_PM_DATA")
    public CheckPmData checkPmData;


    @Override
    public String toString() {
        return "CheckPM{" +
                "CHECK_PM_RESULT=" + checkPmResult +
                ", CHECK_PM_DATA=" + checkPmData +
                '}';
    }
}
