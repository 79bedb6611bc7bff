/*
 * Gson target for a status reply read from the upper-case RESULT and MSG keys; toString labels the
 * values with those key names.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveUpCode {

    @Expose
    @SerializedName("RESULT")
    public int result;

    @Expose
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
