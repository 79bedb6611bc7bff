/*
 * Wraps a reply's result code, version and list of emoticon entries. Its fields have no @Expose,
 * so a Gson instance set to read only exposed fields would leave every one of them unset.
 */
package kr.co.pelvanex.atv.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SignatureEmoticonData {
    @SerializedName("result")
    private int result;

    @SerializedName("version")
    private int version;

    @SerializedName("data")
    private List<SignatureEmoticonDataList> data;

    public int getResult() {
        return result;
    }

    public int getVersion() {
        return version;
    }

    public List<SignatureEmoticonDataList> getData() {
        return data;
    }
}
