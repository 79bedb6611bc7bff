package kr.co.pelvanex.atv.model;

import java.util.ArrayList;

import t5.Exposed;
import t5.FieldKey;

public class VodData {
    @Exposed @FieldKey("list_cnt")
    public int list_cnt;

    /**
     * more_yn stays the raw String; compare its text rather than treating it as a boolean.
     */
    @Exposed @FieldKey("more_yn")
    public String more_yn;

    @Exposed @FieldKey("total_cnt")
    public int total_cnt;

    @Exposed @FieldKey("list_type")
    public String list_type;

    /**
     * The list is exposed directly, not copied, and may be null.
     */
    @Exposed @FieldKey("list")
    public ArrayList<Video> list;

    @Override
    public String toString() {
        return "VodData{" +
                "list_cnt=" + list_cnt +
                ", more_yn='" + more_yn + '\'' +
                ", total_cnt=" + total_cnt +
                ", list_type='" + list_type + '\'' +
                ", list=" + list +
                '}';
    }
}
