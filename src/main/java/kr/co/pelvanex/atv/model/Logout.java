package kr.co.pelvanex.atv.model;

import t5.a_2;
import t5.c_2;

/**
 * An unset result stays 0, which reads the same as an explicit zero.
 */
public class Logout
{
    @c_2("result") @a_2
    public int result;

    public Logout()
    {
    }

    public String toString()
    {
        return "Logout{result=" + result + "}";
    }
}
