/*
 * Holds the int counts from a reply's data object, together with a sticker value whose type is
 * left open; any missing count stays 0.
 */
package kr.co.pelvanex.atv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StarBalloonData {
	@Expose @SerializedName("bj_level")
    public int bj_level;

    @Expose @SerializedName("starballoon")
	public int starballoon;

    @Expose @SerializedName("gold")
	public int gold;

    /**
     * Typed as Object, so Gson builds whatever the JSON holds here: a String, a Double for any
     * number, a Boolean, a map for an object or a list for an array.
     */
    @Expose @SerializedName("sticker")
	public Object sticker;

    @Expose @SerializedName("chocolate")
	public int chocolate;

	@Override
	public String toString() {
		return
				"StarBalloonData{" +
						"bj_level=" + bj_level +
						", starballoon=" + starballoon +
						", gold=" + gold +
						", sticker=" + sticker +
						", chocolate=" + chocolate +
						"}";
	}
}
