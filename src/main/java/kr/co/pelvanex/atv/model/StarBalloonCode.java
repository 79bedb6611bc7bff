package kr.co.pelvanex.atv.model;

import t5.Exposed;
import t5.FieldKey;

public class StarBalloonCode {
    /**
     * Keys here are upper case, RESULT and MSG, unlike the lower-case keys in StarBalloon.
     */
    @Exposed @FieldKey("RESULT")
    public int result;

    @Exposed @FieldKey("MSG")
    public String msg;

    @Override
    public String toString() {
        return
                "StarBalloon{" +
                        "result=" + result +
                        ", msg=" + msg +
                        "}";
    }
}
