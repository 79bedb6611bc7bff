package app.emoticon;

public interface UpdateCallback {
    /**
     * unchanged is true only when the saved date matches the remote one. lastDate carries the
     * remote value when it changed, and the saved value when the check failed.
     */
    void onResult(boolean unchanged, String lastDate);
}
