package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import t5.Exposed;
import t5.FieldKey;

public class VodCategory  {
    @Exposed @FieldKey("result")
    public int result;

    /**
     * May be null; toString prints each element through VodCategoryData.toString.
     */
    @Exposed @FieldKey("data")
    public ArrayList<VodCategoryData> data;

    @Override
    public String toString() {
        return "VodCategory{" +
                "result=" + result +
                ", data=" + data +
                '}';
    }
}
