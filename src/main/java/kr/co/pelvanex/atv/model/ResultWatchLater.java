/*
 * Has the same shape as ResultFavorite: an int result, a message text, and an Object data field
 * that Gson fills with maps, lists, strings, booleans or Doubles depending on the JSON.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultWatchLater
{
    @SerializedName("result") @Expose public int                  result;
    @SerializedName("message") @Expose public String               message;
    @SerializedName("data") @Expose public Object              data;

    public ResultWatchLater()
    {
    }

    public String toString()
    {
        return "ResultWatchLater{" +
                "result=" + result +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
