package kr.co.pelvanex.atv.model;

import t5.a_2;
import t5.c_2;

public class OTPAuth
{
    @c_2("code") @a_2
    public String code;

    @c_2("msg") @a_2
    public String msg;

    public OTPAuth()
    {
    }

    /**
     * Only code is printed. msg is left out of the string.
     */
    public String toString()
    {
        return "OTPAuth{code='" + code + '\'' +
                '}';
    }
}
