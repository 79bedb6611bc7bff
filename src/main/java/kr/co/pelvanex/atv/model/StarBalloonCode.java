/*
 * Holds a result code and a message read from the upper-case keys RESULT and MSG. Gson matches
 * keys by exact case, so a reply using lower-case keys leaves these at 0 and null.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StarBalloonCode {
    @Expose @SerializedName("RESULT")
    public int result;

    @Expose @SerializedName("MSG")
    public String msg;

    @Override
    public String toString() {
        return
                "StarBalloon{" +
                        "result=" + result +
                        ", msg=" + msg +
                        "}";
    }
}
