package kr.co.pelvanex.atv.model;

import t5.Exposed;
import t5.FieldKey;

public class StarResult {
	/**
	 * Uses the same upper-case RESULT and MSG keys as StarBalloonCode.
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
