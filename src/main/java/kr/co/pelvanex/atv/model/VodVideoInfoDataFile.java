package kr.co.pelvanex.atv.model;

import t5.a_2;
import t5.c_2;

/**
 * One file entry inside VodVideoInfoData.files, a public mutable holder whose unset numbers are 0
 * and unset strings null.
 */
public class VodVideoInfoDataFile {
    @c_2("idx")
    @a_2
    public int idx;

    @c_2("grade")
    @a_2
    public int grade;

    @c_2("hide")
    @a_2
    public String hide;

    @c_2("duration")
    @a_2
    public int duration;

    @c_2("file_order")
    @a_2
    public int file_order;

    @c_2("file")
    @a_2
    public String file;

    @c_2("file_type")
    @a_2
    public String file_type;

    @c_2("file_info_key")
    @a_2
    public String file_info_key;

    @c_2("chat")
    @a_2
    public String chat;

    @Override
    public String toString() {
        // Leaves out chat, so two entries differing only in chat print the same.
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
