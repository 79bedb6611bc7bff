package app.emoticon;

public interface UpdateCallback {
    /**
     * unchanged is true only when the saved date matches the remote one. lastDate carries the
     * saved value.
     */
    void onResult(boolean unchanged, String lastDate);
}
