/*
 * Turns one replayed chat entry's raw positional strings into display fields. setValue stores
 * values by index, then convertValue(type) reads val1 as a permission bit mask for gender and a
 * role label, reads val2 as a bit mask for the gold tag, and maps the role label to nameColor;
 * "balloon" only recolors the name. setValue must run first, since convertValue reads only what it
 * stored.
 */
package kr.co.pelvanex.atv.model;

import android.text.TextUtils;

import app.log.Logger;

public class ChattingVodItem {

	static final int PERM_BJ = 4;
	static final int PERM_FEMALE = 0x200; // 여성
	static final int PERM_ATAG = 0x20;    // 골드태그
	static final int PERM_FANCLUB = 0x20;
	static final int PERM_SUBSCRIBER = 0x10000000; // 구독자
	static final int PERM_SUBBJ = 0x100; // 부BJ
	static final int PERM_TOP_FAN = 0x8000; // TopFan

	static final int PERM_FLAG2_SUBSCRIBER_6 = 0x40000; // 6개월 구독자
	static final int PERM_FLAG2_SUBSCRIBER_12 = 0x80000; // 12개월 구독자
	static final int PERM_FLAG2_SUBSCRIBER_24 = 0x100000; // 24개월 구독자

	public String val1, val2, val3, val4, val5, val6, val7, val8, val9, val10;

	
    public String type;
    public int subMonth;
    public String name; /*닉네임*/    
    public boolean gender = false; /* 성별 */
    public boolean isATag = false; /* 골드닉네임 */
    public String message; /*채팅메시지 */
    
    public String personalCon = "NORMAL";
    public String nameColor = "#727272";
    public String messageColor = "#ffffff";

    /**
     * Index 0 goes to val1 and 9 to val10; any other index is dropped without error.
     */
    public void setValue(int index, String value) {
    	switch (index) {
    	case 0:
    		val1 = value;
    		break;
    	case 1:
    		val2 = value;
    		break;
    	case 2:
    		val3 = value;
    		break;
    	case 3:
    		val4 = value;
    		break;
    	case 4:
    		val5 = value;
    		break;
		case 5:
			val6 = value;
			break;
		case 6:
			val7 = value;
			break;
		case 7:
			val8 = value;
			break;
		case 8:
			val9 = value;
			break;
		case 9:
			val10 = value;
			break;
    	}

    }
    
    public void convertValue(String type) {
    	this.type = type;

		// A null type throws NullPointerException; an unknown type keeps every default.
		switch(type) {
			case "chat":
				if(!TextUtils.isEmpty(val1)) {
					// A non-numeric val1 makes Long.valueOf throw NumberFormatException.
					long uporigin = Long.valueOf(val1);

					if ((uporigin & PERM_FEMALE) == PERM_FEMALE) /* 0x200 2^9  512 */
					{
						gender = true;
					}

					// BJ outranks every other bit: val1 "260" (256 + 4) carries both the sub-BJ
					// and BJ bits and yields "BJ".
					if ((uporigin & PERM_BJ) == PERM_BJ) {
						personalCon = "BJ";
					} else if ((uporigin & PERM_SUBBJ) == PERM_SUBBJ) {
						if((uporigin & PERM_SUBSCRIBER) == PERM_SUBSCRIBER) {
							personalCon = "SUBSCRIBER";
						} else {
							personalCon = "MANAGER";
						}
					} else if ((uporigin & PERM_SUBSCRIBER) == PERM_SUBSCRIBER) {
						personalCon = "SUBSCRIBER";
					} else if ((uporigin & PERM_TOP_FAN) == PERM_TOP_FAN) {
						personalCon = "TOPFAN";
					} else if ((uporigin & PERM_FANCLUB) == PERM_FANCLUB) {
						personalCon = "FAN";
					} else {
						personalCon = "NORMAL";
					}
				}

				if(!TextUtils.isEmpty(val2)) {
					long upcolor = Long.valueOf(val2);
					if ((upcolor & PERM_ATAG) == PERM_ATAG) /* GOLDTag */ {
						isATag = true;
					}
				}

				Logger.log("dalkin ChattingVodItem - personalCon : "+personalCon);

				// Example: val1 "512" sets only the female bit, so gender becomes true, the label
				// stays "NORMAL" and nameColor becomes "#ffffff".
				switch (personalCon) {

					case "MANAGER":
						nameColor = "#56b6b1";
						break;

					case "BJ":
						nameColor = "#ed702e";
						break;

					case "SUBSCRIBER":
						nameColor = "#eaae3e";
						break;

					case "TOPFAN":
						nameColor = "#d85eb4";
						break;

					case "FAN":
						nameColor = "#65a933";
						break;

					case "NORMAL":
					default:
						nameColor = "#ffffff";
						break;
				}

				messageColor = "#ffffff";
				break;

			// personalCon and messageColor keep their defaults here.
			case "balloon":
				nameColor = "#70a2e0";
				break;


		}
    }
}
