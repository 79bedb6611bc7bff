package kr.co.pelvanex.atv.model;

import t5.a_2;
import t5.c_2;

public class ResultWatchLater
{
    @c_2("result") @a_2 public int                  result;
    @c_2("message") @a_2 public String               message;
    /**
     * data is an Object. Printing calls its runtime toString, or shows data=null when unset.
     */
    @c_2("data") @a_2 public Object              data;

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
