/*
 * Holds one entry of the files array in VodVideoInfoData, with each field bound by Gson to its
 * @SerializedName key; missing keys leave 0 or null. toString prints every field except chat, with
 * Strings quoted, so a null file prints as file='null'.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VodVideoInfoDataFile {
    @SerializedName("idx")
    @Expose
    public int idx;

    @SerializedName("grade")
    @Expose
    public int grade;

    @SerializedName("hide")
    @Expose
    public String hide;

    /**
     * Read per entry; the parent's total_file_duration is parsed independently and is not summed
     * from these values.
     */
    @SerializedName("duration")
    @Expose
    public int duration;

    /**
     * Only parsed; nothing here sorts entries by this value.
     */
    @SerializedName("file_order")
    @Expose
    public int file_order;

    @SerializedName("file")
    @Expose
    public String file;

    @SerializedName("file_type")
    @Expose
    public String file_type;

    @SerializedName("file_info_key")
    @Expose
    public String file_info_key;

    @SerializedName("chat")
    @Expose
    public String chat;

    @Override
    public String toString() {
        return "VodVideoInfoDataFile{" +
                "idx=" + idx +
                ", grade=" + grade +
                ", hide='" + hide + '\'' +
                ", duration=" + duration +
                ", file_order=" + file_order +
                ", file='" + file + '\'' +
                ", file_type='" + file_type + '\'' +
                ", file_info_key='" + file_info_key + '\'' +
                '}';
    }
}
