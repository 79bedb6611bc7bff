/*
 * Reply with an int result and a data String; a numeric or boolean data value is kept as its text,
 * while an object or array there makes parsing fail.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultFavoriteCheck
{
    @SerializedName("result") @Expose public int                  result;
    @SerializedName("data") @Expose public String              data;

    public ResultFavoriteCheck()
    {
    }

    public String toString()
    {
        return "ResultFavoriteCheck{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }
}
