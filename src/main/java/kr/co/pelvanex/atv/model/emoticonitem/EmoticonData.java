package kr.co.pelvanex.atv.model.emoticonitem;

import java.util.List;

import t5.c_2;

/**
 * Top level of an emoticon response. Each getter reads through data, so it throws
 * NullPointerException whenever data is null. result is stored but not exposed.
 */
public class EmoticonData {

    @c_2("result")
    private int result;

    @c_2("data")
    private EmoticonGroup data;

    public List<Emoticons> getData() {
        return data.getData();
    }

    public List<Emoticons> getSingnatureData() {
        return data.getSignatureData();
    }

    public List<Emoticons> getSubscriptionData() {
        return data.getSubscriptionData();
    }

}
