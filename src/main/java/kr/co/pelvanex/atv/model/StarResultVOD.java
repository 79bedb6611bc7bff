/*
 * Holds a code and a message like StarResult, but reads them from the lower-case keys result and
 * msg, so the key case decides which class fits a reply.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StarResultVOD {
	@Expose @SerializedName("result")
	public int result;

	@Expose @SerializedName("msg")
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
