/*
 * Holds a parsed reply whose only field is the integer under the "result" key, which stays 0 when
 * that key is absent.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Logout
{
    @SerializedName("result") @Expose
    public int result;

    public Logout()
    {
    }

    public String toString()
    {
        return "Logout{result=" + result + "}";
    }
}
