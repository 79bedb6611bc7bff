package kr.co.pelvanex.atv.model;

import t5.a_2;
import t5.c_2;

public class ResultUp
{
    /**
     * result stays 0 when unset, and message stays null.
     */
    @c_2("result") @a_2 public int result;
    @c_2("message") @a_2    public String message;

    public ResultUp()
    {
    }

    public String toString()
    {
        return "Result{result=" + result + ", message='" + message + '\'' + '}';
    }
}
