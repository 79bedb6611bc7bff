package kr.co.pelvanex.atv.model;

import t5.Exposed;
import t5.SerializedName;

/**
 * Both keys are upper case; toString labels them RESULT and MSG while the fields are result and
 * msg.
 */
public class LiveUpCode {

    @Exposed
    @SerializedName("RESULT")
    public int result;

    @Exposed
    @SerializedName("MSG")
    public String msg;

    @Override
    public String toString() {
        return "LiveUpCode{" +
                "RESULT=" + result +
                ", MSG='" + msg + '\'' +
                '}';
    }
}
