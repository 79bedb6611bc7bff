/*
 * Describes one gift: its type, identity, sender and receiver, count, image, download details, and
 * a result code and message, all behind getters and setters. Defaults are non-null: empty strings,
 * giftCount "0", imageRes -1, resultCode 1, version 0, type TYPE_BALLOON and downloadFileType
 * DOWNLOAD_FILE_TYPE_IMAGE, so an unset instance can be read without null checks until a setter
 * stores null. isChecked is a public field and is also reached through isChecked and setChecked,
 * so both paths change the same state.
 */
package kr.co.pelvanex.atv.model;

public class GiftData implements ItemData {

    /**
     * Values for downloadFileType; setDownloadFileType does not check its argument against them.
     */
    public static final int DOWNLOAD_FILE_TYPE_IMAGE = 0;
    public static final int DOWNLOAD_FILE_TYPE_ZIP = 1;

    /**
     * Values for type; setType takes any int and does not check it against these.
     */
    public static final int TYPE_BALLOON = 0;
    public static final int TYPE_STICKER = 1;
    public static final int TYPE_CHOCOLATE = 2; // 하트초콜릿
    public static final int TYPE_SUBSCRIBE = 3; // 구독권

    private int type = TYPE_BALLOON;
    private String name = "";
    private String giftNo = "";
    private String senderId = "";
    private String receiverId = "";
    private String giftCount = "0";
    private String imageUrl = "";
    private int imageRes = -1;
    private int version = 0;
    private int resultCode = 1;
    private String resultMessage = "";
    private String downloadFileName = "";
    private String downloadUrl = "";
    private int downloadFileType = DOWNLOAD_FILE_TYPE_IMAGE;
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean isEventBalloon;
    private boolean isSignatureBalloon;

    public boolean isChecked;

    /**
     * Returns 0 for every instance, whatever the type field holds.
     */
    @Override
    public int getViewType() {
        return 0;
    }

    public String getDownloadFileName() {
        return downloadFileName;
    }

    public int getDownloadFileType() {
        return downloadFileType;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * The count is a String, so arithmetic on it needs parsing; the default "0" parses to 0.
     */
    public String getGiftCount() {
        return giftCount;
    }

    public String getGiftNo() {
        return giftNo;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getSenderId() {
        return senderId;
    }

    public int getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isEventBalloon() {
        return isEventBalloon;
    }

    public boolean isSignatureBalloon() {
        return isSignatureBalloon;
    }

    public void setDownloadFileName(String downloadFileName) {
        this.downloadFileName = downloadFileName;
    }

    public void setDownloadFileType(int downloadFileType) {
        this.downloadFileType = downloadFileType;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setEventBalloon(boolean eventBalloon) {
        isEventBalloon = eventBalloon;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public void setGiftNo(String giftNo) {
        this.giftNo = giftNo;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Named setIsSignatureBalloon, while the event flag's setter is setEventBalloon.
     */
    public void setIsSignatureBalloon(boolean isSignatureBalloon) {
        this.isSignatureBalloon = isSignatureBalloon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    /**
     * Setters store the value as given, null included, with no range check.
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersion(int version) {
        this.version = version;
    }

}
