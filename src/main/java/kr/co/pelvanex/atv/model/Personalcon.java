package kr.co.pelvanex.atv.model;

import t5.a_2;
import t5.c_2;

public class Personalcon{
    /**
     * fileName and monthName carry no annotation, unlike month. fileName starts as null.
     */
    public String fileName = null;
    public int monthName;
    @c_2("month") @a_2
    public int[] month;

    public String getFileName()
    {
        return fileName;
    }

    public int getMonthName()
    {
        return monthName;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public void setMonthName(int monthName)
    {
        this.monthName = monthName;
    }
}
