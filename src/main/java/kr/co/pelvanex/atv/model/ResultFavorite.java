/*
 * Reply with an int result, a message text and an untyped data value. Because data is declared as
 * Object, Gson builds it as a map for a JSON object, a list for an array, and a Double for any
 * number.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultFavorite
{
    @SerializedName("result") @Expose public int                  result;
    @SerializedName("message") @Expose public String               message;
    @SerializedName("data") @Expose public Object              data;

    public ResultFavorite()
    {
    }

    public String toString()
    {
        return "ResultFavorite{" +
                "result=" + result +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
