/*
 * Gson target for the emoticon group, holding three lists of Emoticons; signature is read from the
 * signature_emoticon key. The getters return the parsed lists themselves, and any list whose key
 * is missing stays null.
 */
package kr.co.pelvanex.atv.model.emoticonitem;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EmoticonGroup {

    @SerializedName("emoticons")
    private List<Emoticons> emoticons;

    @SerializedName("subscription")
    private List<Emoticons> subscription;

    @SerializedName("signature_emoticon")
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
