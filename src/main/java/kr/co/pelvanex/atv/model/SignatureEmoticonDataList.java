/*
 * One emoticon entry that pairs a title with its black_keyword text, mapped through
 * @SerializedName onto the m-prefixed fields.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.SerializedName;

public class SignatureEmoticonDataList {
    @SerializedName("title")
    private String mTitle;

    @SerializedName("black_keyword")
    private String mBlackKeyWord;

    /**
     * Gson does not run this constructor when parsing, because it takes arguments, and sets the
     * fields directly instead; it runs only when code builds an entry by hand.
     */
    public SignatureEmoticonDataList(String title, String blakKeyWord) {
        mTitle = title;
        mBlackKeyWord = blakKeyWord;
    }

    public String getBlackKeyWord() {
        return mBlackKeyWord;
    }

    public void setBlackKeyWord(String blakKeyWord) {
        mBlackKeyWord = blakKeyWord;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
