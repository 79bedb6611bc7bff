package kr.co.pelvanex.atv.model;

import java.util.List;

import t5.FieldKey;

public class SignatureEmoticonData {
    @FieldKey("result")
    private int result;

    @FieldKey("version")
    private int version;

    @FieldKey("data")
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
