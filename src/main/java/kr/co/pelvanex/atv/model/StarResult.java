/*
 * Has the same shape as StarBalloonCode: an int code and a message, read from the upper-case keys
 * RESULT and MSG.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StarResult {
	@Expose @SerializedName("RESULT")
	public int result;

	@Expose @SerializedName("MSG")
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
