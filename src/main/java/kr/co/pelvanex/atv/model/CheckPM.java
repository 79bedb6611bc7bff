package kr.co.pelvanex.atv.model;

import json.JsonField;
import json.JsonName;

/**
 * Pairs CHECK_PM_RESULT with its CHECK_PM_DATA. toString prints the JSON key names.
 */
public class CheckPM {
    @JsonField
    @JsonName("CHECK_PM_RESULT")
    public int checkPmResult;

    @JsonField
    @JsonName("CHECK_PM_DATA")
    public CheckPmData checkPmData;


    @Override
    public String toString() {
        return "CheckPM{" +
                "CHECK_PM_RESULT=" + checkPmResult +
                ", CHECK_PM_DATA=" + checkPmData +
                '}';
    }
}
