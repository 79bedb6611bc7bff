/*
 * Turns one chat event into display state: setValue stores raw string fields val1 to val15 by
 * zero-based index, and convertValue then reads the fields that match a type code. For codes
 * "0005", "0004" and "0109" it parses a "number|number" permission field into bit masks, then
 * derives the role label personalCon, the name and message colors, the gender, neutral and tag
 * flags, and the subscription months. getSubscriptionType and getSubscriptionTypeMore turn month
 * bits into a count. setValue must run before convertValue, because convertValue reads the val
 * fields directly and throws if a field it needs is null or has no "|".
 */
package kr.co.pelvanex.atv.model;

import android.text.TextUtils;

import app.log.Logger;

public class ChattingLiveItem {
    /**
     * Bit masks tested against the numbers parsed from the permission fields. Several names share
     * one value: PERM_TOPCLAN and PERM_BJ, PERM_FANCLUB and PERM_ATAG, PERM_CLEANATI and
     * PERM_BLIND_CHAT, PERM_QUICKVIEW and PERM_SUBSCRIB_12MONTH, PERM_SUPPORTER and
     * PERM_SUBSCRIB_24MONTH, PERM_NEUTRAL and PERM_SUBSCRIB_72MONTH, and PERM_SUBSCRIB_48MONTH and
     * PERM_SUBSCRIB_84MONTH. A test on one name of such a pair is a test on the other.
     */
    final static int PERM_ADMIN = 0x00000001;
    final static int PERM_CLAN = 0x00000002;
    final static int PERM_TOPCLAN = 0x00000004;
    final static int PERM_BJ = 0x00000004;
    final static int PERM_FANCLUB = 0x00000020; // 일반 팬클럽
    final static int PERM_ATAG = 0x00000020;
    final static int PERM_SUBSCRIB_60MONTH = 0x00000040; // 60개월 구독 팬클럽
    final static int PERM_CLEANATI = 0x00000800; // 임직원

    final static int PERM_SUBBJ = 0x00000100;
    final static int PERM_EMPLOYEE = 0x00000400;
    final static int PERM_FEMALE = 0x00000200;
    final static int PERM_BLIND_CHAT = 0x00000800;
    final static int PERM_BLIND_PAINT = 0x00001000;
    final static int PERM_EMPLOYEEADMINCHAT = 0x00002000;
    final static int PERM_MOBILE = 0x00004000;


    final static int PERM_TOP_FAN = 0x00008000;
    final static int PERM_QUICKVIEW = 0x00080000;
    final static int PERM_SUPPORTER = 0x00100000;
    final static int PERM_SUBSCRIB_12MONTH = 0x00080000;

    final static int PERM_SUBSCRIB_24MONTH = 0x00100000;
    final static int PERM_NEUTRAL = 0x02000000; // 중립
    final static int PERM_SUBSCRIB_72MONTH = 0x02000000;
    final static int PERM_SUBSCRIB_36MONTH = 0x01000000;

    final static int PERM_SUBSCRIB_48MONTH = 0x04000000;
    final static int PERM_SUBSCRIB_84MONTH = 0x04000000;

    final static int PERM_SUBSCRIB_3MONTH = 0x00800000;
    final static int PERM_SUBSCRIB_6MONTH = 0x00040000;
    /**
     * This bit decides whether convertValue decodes subscription months at all; the month bits are
     * only read after it is found in the first number.
     */
    final static int PERM_SUBSCRIBER = 0x10000000;



    public String bjId;
    /**
     * Holds the last non-empty code passed to convertValue, even for codes that the switch does
     * not handle.
     */
    public String type = "";
    /**
     * gender, neutral and isATag are only ever set to true; reusing an instance keeps a flag set
     * by an earlier event.
     */
    public boolean gender = false;
    /**
     * Starts true, and only code "0013" changes it.
     */
    public boolean manager = true;
    public boolean neutral = false;    // 중립여부
    public boolean isATag = false;
    /**
     * Only code "0012" changes it, and only when one of the two blind bits is present; otherwise
     * it stays at its current value.
     */
    public int blindReason = 1; // 1 채팅 금지 2. 그림 채팅 금지
    /**
     * Stays -1 unless the event decodes as SUBSCRIBER and a month bit matches.
     */
    public int mSubTypeOf = -1;
    /**
     * One of NORMAL, BJ, MANAGER, SUBSCRIBER, TOPFAN, FAN or ADMIN after decoding;
     * ChattingPersonalCon maps this label to an icon.
     */
    public String personalCon = "NORMAL";
    public String nameColor = "#727272";
    public String message = "";
    public String messageColor = "#ffffff";
    public String filePath;
    private boolean isSubRoom = false;
    private boolean draw;

    public String userId;

    public String userNickName;
    public String name;
    public String giftCount;
    /**
     * Raw event fields filled by setValue. Depending on the code, convertValue reads val1, val2,
     * val3, val5, val8, val9 or val12.
     */
    public String val1;
    public String val2;
    public String val3;
    public String val4;
    public String val5;
    public String val6;
    public String val7;
    public String val8;
    public String val9;
    public String val10;
    public String val11;
    public String val12;
    public String val13;
    public String val14;
    public String val15;
    private int key = 0;
    private String title = "";
    private String battleMsgType = "";
    private String winner = "";
    private int topFan = 0;
    private int fanOrder = 0;



    /**
     * Dispatches on the code s, and most codes only set messageColor to the blue "#70a2e0". The
     * permission codes split a field at its first "|", parse the parts as long, and test bits in a
     * fixed priority order to pick a role. They then pick nameColor from the role, and
     * messageColor from another field or from the role.
     */
    public void convertValue(String s){
        // A null or empty code leaves every field unchanged, type included.
        if(!TextUtils.isEmpty(s)){
            // type is set before the switch, so codes with no case and the early return in "0004"
            // still record it.
            type = s;

            switch (s){
                case "0076" :
                    messageColor = "#70a2e0";
                    break;
                case "0005" :
                    // val8 must contain "|". Without one, indexOf gives -1 and substring(0, -1)
                    // throws StringIndexOutOfBoundsException outside the try.
                    String val8_temp = val8;
                    int index = val8_temp.indexOf("|");
                    // The post-increment makes the first substring end before the pipe and the
                    // second start after it: for "512|32", index is 3, giving "512" and "32".
                    String val8_temp1 = val8_temp.substring(0, index++);
                    String val8_temp2 = val8_temp.substring(index);
                    long val8_perm1 = 0;
                    long val8_perm2 = 0;
                    // If the first number fails to parse, both stay 0. If only the second fails,
                    // val8_perm1 keeps its value and val8_perm2 stays 0.
                    try{
                        val8_perm1 = Long.valueOf(val8_temp1);
                        val8_perm2 = Long.valueOf(val8_temp2);
                    }catch (Exception e){

                    }

                    // Example: val8_perm1 = 512 has the 0x200 bit, so gender is true. val8_perm2 = 32
                    // has 0x20, so isATag is true.
                    if((val8_perm1 & (PERM_FEMALE)) == PERM_FEMALE){
                        gender = true;
                    }

                    // neutral and isATag come from the second number, while gender and the role
                    // come from the first.
                    if((val8_perm2 & PERM_NEUTRAL) == PERM_NEUTRAL){
                        neutral = true;
                    }
                    if((val8_perm2 & PERM_ATAG) == PERM_ATAG){
                        isATag = true;
                    }

                    // Priority runs BJ, then MANAGER (PERM_SUBBJ), SUBSCRIBER, TOPFAN, FAN
                    // (PERM_ATAG), and ADMIN last. For example, a first number of 0x104 has both
                    // the BJ and PERM_SUBBJ bits and yields "BJ".
                    personalCon = "NORMAL";
                    if((val8_perm1 & (PERM_BJ)) == PERM_BJ){
                        personalCon = "BJ";
                    }else if((val8_perm1 & (PERM_SUBBJ)) == PERM_SUBBJ){
                        personalCon = "MANAGER";
                    }else if((val8_perm1 & (PERM_SUBSCRIBER)) == PERM_SUBSCRIBER){

                        // If the first number has the 72- or 84-month bit, months come from it;
                        // otherwise from the second number. For example, a first number of
                        // 0x12000000 has the subscriber and 72-month bits and gives mSubTypeOf 72.
                        if((val8_perm1 & (PERM_SUBSCRIB_72MONTH)) == PERM_SUBSCRIB_72MONTH || (val8_perm1 & (PERM_SUBSCRIB_84MONTH)) == PERM_SUBSCRIB_84MONTH){
                            personalCon = "SUBSCRIBER";
                            mSubTypeOf = getSubscriptionTypeMore(val8_perm1);
                        }else{
                            personalCon = "SUBSCRIBER";
                            mSubTypeOf = getSubscriptionType(val8_perm2);
                        }

                    }else if((val8_perm1 & (PERM_TOP_FAN)) == PERM_TOP_FAN){
                        personalCon = "TOPFAN";
                    }else if((val8_perm1 & (PERM_ATAG)) == PERM_ATAG){
                        personalCon = "FAN";
                    }else if((val8_perm1 & PERM_ADMIN) == PERM_ADMIN || (val8_perm1 & PERM_CLEANATI) == PERM_CLEANATI){
                        personalCon = "ADMIN";
                    }else{
                        personalCon = "NORMAL";
                    }
                    // Each role gets a fixed name color, and NORMAL falls to the default white.
                    switch (personalCon){
                        case "ADMIN":
                            nameColor = "#e7494f";
                            break;
                        case "BJ":
                            nameColor = "#ed702e";
                            break;
                        case "MANAGER":
                            nameColor = "#56b6b1";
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
                        default:
                            nameColor = "#ffffff";
                            break;
                    }
                    // val5 overrides the role color: "1" makes name and message blue, and "2"
                    // makes both red. val5 must be non-null, or equals throws
                    // NullPointerException.
                    if(val5.equals("1")){
                        nameColor = "#70a2e0";
                        messageColor = "#70a2e0";
                    }else if(val5.equals("2")){
                        nameColor = "#e7494f";
                        messageColor = "#e7494f";
                    }else{
                        messageColor = "#ffffff";
                    }
                    break;
                case "0093" :
                    messageColor = "#70a2e0";
                    break;

                case "0012" :
                    // Only the part before "|" is parsed here, but a val2 without "|" still throws
                    // in substring.
                    String val2_temp = val2;
                    int val2_index = val2_temp.indexOf("|");
                    String val2_temp1 = val2_temp.substring(0, val2_index++);
                    String val2_temp2 = val2_temp.substring(val2_index, val2_temp.length());
                    long val2_perm = 0;
                    try{
                        val2_perm = Long.valueOf(val2_temp1);
                    }catch (Exception e){

                    }

                    // The paint bit is tested first, so a value with both bits, such as 0x1800,
                    // gives blindReason 2. messageColor ends up blue on every branch.
                    if((val2_perm & PERM_BLIND_PAINT) == PERM_BLIND_PAINT){
                        blindReason = 2;
                        messageColor = "#70a2e0";
                    }else if((val2_perm & PERM_BLIND_CHAT) == PERM_BLIND_CHAT){
                        blindReason = 1;
                        messageColor = "#70a2e0";
                    }else{
                        messageColor = "#70a2e0";
                    }
                    break;
                case "0105" :
                    messageColor = "#70a2e0";
                    break;
                case "0086" :
                    messageColor = "#70a2e0";
                    break;
                case "0034" :

                    messageColor = "#70a2e0";
                    break;

                case "0045" :
                    messageColor = "#70a2e0";
                    break;
                case "0008" :
                    messageColor = "#70a2e0";
                    break;

                case "0023" :
                    messageColor = "#70a2e0";
                    break;
                case "0021" :
                    // Copies the text field only; both colors keep their current values.
                    message = val1;
                    break;
                case "0033" :
                    messageColor = "#70a2e0";
                    break;
                case "0038" :
                    messageColor = "#70a2e0";
                    break;
                case "0037" :
                    messageColor = "#70a2e0";
                    break;
                case "0018" :
                    messageColor = "#70a2e0";
                    break;
                case "0087" :
                    messageColor = "#70a2e0";
                    break;
                case "0091" :
                    messageColor = "#70a2e0";
                    break;
                case "0108" :
                    messageColor = "#70a2e0";
                    break;
                case "0121" :
                    messageColor = "#70a2e0";
                    break;
                case "0020" :
                    messageColor = "#70a2e0";
                    break;
                case "0004" :
                    Logger.log("tester ChattingLiveItem convertValue - 0004");
                    // Proceeds only when val2 is exactly "1"; otherwise it returns with only type
                    // changed. A null val2 throws here.
                    if(!val2.equals("1")){
                        return;
                    }
                    // Here val5 is the permission field, whereas code "0005" reads val5 as the
                    // color switch.
                    String val5_temp = val5;
                    int val5_index = val5_temp.indexOf("|");
                    String val5_temp1 = val5_temp.substring(0, val5_index++);
                    String val5_temp2 = val5_temp.substring(val5_index, val5_temp.length());
                    long val5_perm = 0;
                    try{
                        val5_perm = Long.valueOf(val5_temp1);
                    }catch (Exception e){

                    }
                    if((val5_perm & (PERM_FEMALE)) == PERM_FEMALE){
                        gender = true;
                    }
                    // Same priority as "0005", but with no month decoding and with the fan test on
                    // PERM_FANCLUB. neutral and isATag are not touched.
                    personalCon = "NORMAL";
                    if((val5_perm & (PERM_BJ)) == PERM_BJ){
                        personalCon = "BJ";
                    }else if((val5_perm & (PERM_SUBBJ)) == PERM_SUBBJ){
                        personalCon = "MANAGER";
                    }else if((val5_perm & (PERM_SUBSCRIBER)) == PERM_SUBSCRIBER){
                        personalCon = "SUBSCRIBER";
                    }else if((val5_perm & (PERM_TOP_FAN)) == PERM_TOP_FAN){
                        personalCon = "TOPFAN";
                    }
                    else if((val5_perm & (PERM_FANCLUB)) == PERM_FANCLUB){
                        personalCon = "FAN";
                    }else if((val5_perm & PERM_ADMIN) == PERM_ADMIN || (val5_perm & PERM_CLEANATI) == PERM_CLEANATI){
                        personalCon = "ADMIN";
                    }else{
                        personalCon = "NORMAL";
                    }
                    switch (personalCon){
                        case "ADMIN":
                            nameColor = "#e7494f";
                            break;
                        case "BJ":
                            nameColor = "#ed702e";
                            break;
                        case "MANAGER":
                            nameColor = "#56b6b1";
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
                        default:
                            nameColor = "#ffffff";
                            break;
                    }

                    // Only ADMIN gets a blue message; every other role gets white.
                    if(personalCon.equals("ADMIN")){
                        messageColor =  "#70a2e0";
                    }else{
                        messageColor = "#ffffff";
                    }
                    break;
                case "0013" :
                    String val3_temp = val3;
                    int val3_index = val3_temp.indexOf("|");
                    String val3_temp1 = val3_temp.substring(0, val3_index++);
                    String val3_temp2 = val3_temp.substring(val3_index, val3_temp.length());
                    long val3_perm = 0;
                    try{
                        val3_perm = Long.valueOf(val3_temp1);
                    }catch (Exception e){

                    }



                    // manager follows the PERM_SUBBJ bit of the first number, and the message
                    // color is blue either way.
                    if((val3_perm & PERM_SUBBJ) == PERM_SUBBJ){
                        manager = true;
                        messageColor = "#70a2e0";
                    }else{
                        manager = false;
                        messageColor = "#70a2e0";
                    }

                    break;
                case "0109" :
                    // Mirrors "0005", with the permission pair in val9 instead of val8; val9 must
                    // likewise contain "|".
                    String val9_temp = val9;
                    int val9_index = val9_temp.indexOf("|");
                    String val9_temp1 = val9_temp.substring(0, val9_index++);
                    String val9_temp2 = val9_temp.substring(val9_index);
                    long val9_perm1 = 0;
                    long val9_perm2 = 0;
                    try{
                        val9_perm1 = Long.valueOf(val9_temp1);
                        val9_perm2 = Long.valueOf(val9_temp2);
                    }catch (Exception e){

                    }

                    if((val9_perm1 & (PERM_FEMALE)) == PERM_FEMALE){
                        gender = true;
                    }
                    if((val9_perm2 & PERM_NEUTRAL) == PERM_NEUTRAL){
                        neutral = true;
                    }
                    if((val9_perm2 & PERM_ATAG) == PERM_ATAG){
                        isATag = true;
                    }

                    personalCon = "NORMAL";
                    if((val9_perm1 & (PERM_BJ)) == PERM_BJ){
                        personalCon = "BJ";
                    }else if((val9_perm1 & (PERM_SUBBJ)) == PERM_SUBBJ){
                        personalCon = "MANAGER";
                    }else if((val9_perm1 & (PERM_SUBSCRIBER)) == PERM_SUBSCRIBER){

                        if((val9_perm1 & (PERM_SUBSCRIB_72MONTH)) == PERM_SUBSCRIB_72MONTH || (val9_perm1 & (PERM_SUBSCRIB_84MONTH)) == PERM_SUBSCRIB_84MONTH){
                            personalCon = "SUBSCRIBER";
                            mSubTypeOf = getSubscriptionTypeMore(val9_perm1);
                        }else{
                            personalCon = "SUBSCRIBER";
                            mSubTypeOf = getSubscriptionType(val9_perm2);
                        }

                    }else if((val9_perm1 & (PERM_TOP_FAN)) == PERM_TOP_FAN){
                        personalCon = "TOPFAN";
                    }else if((val9_perm1 & (PERM_ATAG)) == PERM_ATAG){
                        personalCon = "FAN";
                    }else if((val9_perm1 & PERM_ADMIN) == PERM_ADMIN || (val9_perm1 & PERM_CLEANATI) == PERM_CLEANATI){
                        personalCon = "ADMIN";
                    }else{
                        personalCon = "NORMAL";
                    }
                    switch (personalCon){
                        case "ADMIN":
                            nameColor = "#e7494f";
                            break;
                        case "BJ":
                            nameColor = "#ed702e";
                            break;
                        case "MANAGER":
                            nameColor = "#56b6b1";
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
                        default:
                            nameColor = "#ffffff";
                            break;
                    }

                    // val12 picks only the message color: "1" gives blue, "2" gives "#FF0000", and
                    // anything else gives white. Unlike "0005", nameColor keeps the role color.
                    if(val12.equals("1")){
                        messageColor = "#70a2e0";
                    }else if(val12.equals("2")){
                        messageColor = "#FF0000";
                    }else{
                        messageColor = "#ffffff";
                    }
                    break;
            }
        }
    }


    /**
     * Returns the month count of the first bit that matches, tested in the order 3, 6, 12, 24, 36,
     * 48, 60, or -1 if none matches. For example, 0x840000 has both the 3-month bit 0x800000 and
     * the 6-month bit 0x40000, and returns 3.
     */
    public int getSubscriptionType(long perm) {
        if ((perm & PERM_SUBSCRIB_3MONTH) == PERM_SUBSCRIB_3MONTH) {
            //3개월 구독
            return 3;
        } else if ((perm & PERM_SUBSCRIB_6MONTH) == PERM_SUBSCRIB_6MONTH) {
            //6개월 구독
            return 6;
        } else if ((perm & PERM_SUBSCRIB_12MONTH) == PERM_SUBSCRIB_12MONTH) {
            //12개월 구독
            return 12;
        }else if ((perm & PERM_SUBSCRIB_24MONTH) == PERM_SUBSCRIB_24MONTH) {
            return 24;
        }else if ((perm & PERM_SUBSCRIB_36MONTH) == PERM_SUBSCRIB_36MONTH) {
            return 36;
        }else if ((perm & PERM_SUBSCRIB_48MONTH) == PERM_SUBSCRIB_48MONTH) {
            return 48;
        }else if ((perm & PERM_SUBSCRIB_60MONTH) == PERM_SUBSCRIB_60MONTH) {
            return 60;
        }
        return -1;
    }

    /**
     * 72 is tested before 84, so a value with that shared bit returns 72. convertValue calls this
     * only after one of these bits matched, so -1 does not reach mSubTypeOf from there.
     */
    public int getSubscriptionTypeMore(long perm) {
        if ((perm & PERM_SUBSCRIB_72MONTH) == PERM_SUBSCRIB_72MONTH) {
            return 72;
        }
        if ((perm & PERM_SUBSCRIB_84MONTH) == PERM_SUBSCRIB_84MONTH) {
            return 84;
        }
        return -1;
    }



    /**
     * The accessors below store and return fields with no checks. title, battleMsgType and winner
     * start as empty strings, and key, topFan and fanOrder start at 0.
     */
    public String getBattleMsgType() {
        return battleMsgType;
    }

    public String getBjId() {
        return bjId;
    }

    public int getFanOrder() {
        return fanOrder;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public int getKey() {
        return key;
    }
    public boolean isSubRoom() {
        return isSubRoom;
    }

    public String getTitle() {
        return title;
    }

    public int getTopFan() {
        return topFan;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isDraw() {
        return draw;
    }
    public String getUserNickName() {
        return userNickName;
    }

    public String getWinner() {
        return winner;
    }

    public void setBattleMsgType(String battleMsgType) {
        this.battleMsgType = battleMsgType;
    }

    public void setBjId(String bjId) {
        this.bjId = bjId;
    }

    public void setDraw(boolean draw) {
        this.draw = draw;
    }

    public void setFanOrder(int fanOrder) {
        this.fanOrder = fanOrder;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setSubRoom(boolean subRoom) {
        isSubRoom = subRoom;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopFan(int topFan) {
        this.topFan = topFan;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    /**
     * Maps a zero-based index to a field: k = 0 fills val1, and k = 14 fills val15. Any other k is
     * ignored without error. A null v is stored as given and makes convertValue throw if that
     * field is read.
     */
    public void setValue(int k, String v){
        switch (k){
            case 0 :
                val1 = v;
                break;
            case 1 :
                val2 = v;
                break;
            case 2 :
                val3 = v;
                break;
            case 3 :
                val4 = v;
                break;
            case 4 :
                val5 = v;
                break;
            case 5 :
                val6 = v;
                break;
            case 6 :
                val7 = v;
                break;
            case 7 :
                val8 = v;
                break;
            case 8 :
                val9 = v;
                break;
            case 9 :
                val10 = v;
                break;
            case 10 :
                val11 = v;
                break;
            case 11 :
                val12 = v;
                break;
            case 12 :
                val13 = v;
                break;
            case 13 :
                val14 = v;
                break;
            case 14 :
                val15 = v;
                break;
        }
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }
}
