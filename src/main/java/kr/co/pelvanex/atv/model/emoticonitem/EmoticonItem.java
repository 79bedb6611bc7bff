/*
 * One emoticon entry with a file name, a keyword and display text read by Gson. The getters rename
 * file and word, and only display can be changed after parsing.
 */
package kr.co.pelvanex.atv.model.emoticonitem;

import com.google.gson.annotations.SerializedName;

public class EmoticonItem {

    @SerializedName("file")
    private String file;

    @SerializedName("word")
    private String word;

    @SerializedName("display")
    private String display;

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
