/*
 * Serializable holder for one short chat string set by the constructor, plus a flag that starts
 * false.
 */
package kr.co.pelvanex.atv.model;

import java.io.Serializable;

public class LiveShortChatListData implements Serializable {

    public String shortChattingData;
    public boolean isFocusable;

    public LiveShortChatListData(String shortChattingData) {
        this.shortChattingData = shortChattingData;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
