package kr.co.pelvanex.atv.model;

import t5.Exposed;
import t5.FieldKey;

public class StarBalloon {
	@Exposed @FieldKey("result")
	public int result;

	@Exposed @FieldKey("data")
	public StarBalloonData data;

	@Override
	public String toString() {
		// data is printed through its own toString, or as null when unset.
		return
				"StarBalloon{" +
						"result=" + result +
						", data=" + data +
						"}";
	}
}
