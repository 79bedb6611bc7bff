/*
 * Reply carrying an int result code and a message string, both read from the JSON keys of the same
 * names.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultUp
{
    @SerializedName("result") @Expose public int result;
    @SerializedName("message") @Expose    public String message;

    public ResultUp()
    {
    }

    public String toString()
    {
        return "Result{result=" + result + ", message='" + message + '\'' + '}';
    }
}
