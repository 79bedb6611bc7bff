package kr.co.pelvanex.atv.model;

import t5.Exposed;
import t5.FieldKey;

public class StarBalloonData {
	@Exposed @FieldKey("bj_level")
    public int bj_level;

    @Exposed @FieldKey("starballoon")
	public int starballoon;

    @Exposed @FieldKey("gold")
	public int gold;

    /**
     * sticker is an untyped Object, so its shape is not fixed here; toString prints it through its
     * own toString, or as null.
     */
    @Exposed @FieldKey("sticker")
	public Object sticker;

    @Exposed @FieldKey("chocolate")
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
