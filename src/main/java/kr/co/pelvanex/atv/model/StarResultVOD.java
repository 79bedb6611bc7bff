package kr.co.pelvanex.atv.model;

import t5.Exposed;
import t5.FieldKey;

public class StarResultVOD {
	/**
	 * Same shape as StarResult, but keyed by lower-case result and msg.
	 */
	@Exposed @FieldKey("result")
	public int result;

	@Exposed @FieldKey("msg")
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
