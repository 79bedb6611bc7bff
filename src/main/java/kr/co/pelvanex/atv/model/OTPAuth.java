/*
 * Carries the "code" and "msg" strings read from a JSON reply; either one stays null when its key
 * is missing.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTPAuth
{
    @SerializedName("code") @Expose
    public String code;

    @SerializedName("msg") @Expose
    public String msg;

    public OTPAuth()
    {
    }

    public String toString()
    {
        return "OTPAuth{code='" + code + '\'' +
                '}';
    }
}
