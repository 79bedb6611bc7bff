/*
 * Status of a position update, carried as the data of VodSetPosition: an int code, which is 0 when
 * missing, and a message.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VodPositionData {
    @Expose @SerializedName("code")
    public int code;

    @Expose @SerializedName("message")
    public String message;

    @Override
    public String toString() {
        return "VodPositionData{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
