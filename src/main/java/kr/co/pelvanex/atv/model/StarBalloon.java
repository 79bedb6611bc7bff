/*
 * Top-level reply with an int result code and a StarBalloonData body; toString nests the body's
 * own toString output.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StarBalloon {
	@Expose @SerializedName("result")
	public int result;

	@Expose @SerializedName("data")
	public StarBalloonData data;

	@Override
	public String toString() {
		return
				"StarBalloon{" +
						"result=" + result +
						", data=" + data +
						"}";
	}
}
