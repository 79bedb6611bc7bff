/*
 * Generic reply holding an int result code and a remsg string; result is 0 both when the key is
 * missing and when it is sent as 0.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result
{
    @SerializedName("result") @Expose
    public int                    result;

    @SerializedName("remsg") @Expose
    public String                 remsg;

    public Result()
    {
    }

    public String toString()
    {
        return "Result{result=" + result + ", remsg='" + remsg + '\'' + '}';
    }
}
