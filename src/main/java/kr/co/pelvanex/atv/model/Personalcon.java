/*
 * Holds a JSON "month" int array, plus a file name and a month number that are set through the
 * accessors rather than read from the JSON.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Personalcon{
    public String fileName = null;
    public int monthName;
    @SerializedName("month") @Expose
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
