package kr.co.pelvanex.atv.model.emoticonitem;

import t5.c_2;

/**
 * One emoticon entry. file and word have getters only, while display can also be overwritten after
 * loading.
 */
public class EmoticonItem {

    @c_2("file")
    private String file;

    @c_2("word")
    private String word;

    @c_2("display")
    private String display;

    /**
     * Returns the file field, under a different name.
     */
    public String getFileName() {
        return file;
    }

    public String getKeyWord() {
        return word;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }
}
