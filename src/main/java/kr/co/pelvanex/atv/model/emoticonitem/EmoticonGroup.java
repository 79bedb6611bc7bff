package kr.co.pelvanex.atv.model.emoticonitem;

import java.util.List;

import t5.c_2;

/**
 * Three emoticon groups. Each getter returns the held list itself, not a copy, and returns null
 * when that list was never set.
 */
public class EmoticonGroup {

    @c_2("emoticons")
    private List<Emoticons> emoticons;

    @c_2("subscription")
    private List<Emoticons> subscription;

    @c_2("signature_emoticon")
    private List<Emoticons> signature;

    public List<Emoticons> getData() {
        return emoticons;
    }

    public List<Emoticons> getSignatureData() {
        return signature;
    }

    public List<Emoticons> getSubscriptionData() {
        return subscription;
    }

}
