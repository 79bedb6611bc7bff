/*
 * Top level of the emoticon response as parsed by Gson: result holds a number and data holds the
 * group. Each getter forwards to the group, so it throws NullPointerException when the data key
 * was absent.
 */
package kr.co.pelvanex.atv.model.emoticonitem;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class EmoticonData {

    @SerializedName("result")
    private int result;

    @SerializedName("data")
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
