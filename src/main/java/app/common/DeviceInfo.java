package app.common;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.Locale;

import app.preferences.AppPreferences;
import kr.co.pelvanex.atv.R;

/**
 * Device, app and login facts, and two one-shot navigation flags shared between screens.
 */
public class DeviceInfo {

    /**
     * Set by the home live row's More card, read when the main menu takes focus back and by the
     * live list, which clears it after moving its focus.
     */
    private static boolean moreClicked;
    /**
     * Set by the More cards that lead to the VOD menu, consumed by the next VOD list that loads.
     */
    private static boolean movingToMore;

    private DeviceInfo() {
    }

    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(AppPreferences.getInstance().getUserId(context));
    }

    /**
     * The app's language as its locale: "ko-KR" for Korean, else "en-US", the two LanguageManager
     * sets.
     */
    public static String getLocale(Context context) {
        return (Locale.KOREA.getLanguage().equals(getLanguage(context)) ? Locale.KOREA : Locale.US).toLanguageTag();
    }

    public static String getLanguageTag(Context context) {
        return getLocale(context);
    }

    public static String getLanguage(Context context) {
        return AppPreferences.getInstance().getLanguage(context);
    }

    public static String getAppVersionName(Context context) {
        return AppUtils.getAppVersionName(context);
    }

    public static String getAppVersion(Context context) {
        return getAppVersionName(context);
    }

    public static String getIdentifier(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * The id IntroActivity stores on first start.
     */
    public static String getDeviceId(Context context) {
        return AppPreferences.getInstance().getDeviceUuid(context);
    }

    public static String getDeviceNum(Context context) {
        return getDeviceId(context);
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void setMoreClicked(boolean clicked) {
        moreClicked = clicked;
    }

    public static boolean isOnline() {
        return moreClicked;
    }

    public static boolean isListFocusPending() {
        return moreClicked;
    }

    public static void setListFocusPending(Boolean pending) {
        moreClicked = pending;
    }

    public static void setFlag(boolean moving) {
        movingToMore = moving;
    }

    public static void setMovingToMore(Boolean moving) {
        movingToMore = moving;
    }

    public static boolean isSortReady() {
        return movingToMore;
    }

    public static void setSortReady(boolean ready) {
        movingToMore = ready;
    }

    /**
     * The type badge of a video row: live, review, highlight, or none.
     */
    public static void setVideoTypeIcon(ImageView view, String broadType, String fileType) {
        if ("LIVE".equalsIgnoreCase(broadType)) {
            view.setImageResource(R.drawable.ic_row_video_live);
        } else if ("REVIEW".equalsIgnoreCase(fileType)) {
            view.setImageResource(R.drawable.ic_row_video_review);
        } else if ("HIGHLIGHT".equalsIgnoreCase(fileType)) {
            view.setImageResource(R.drawable.ic_row_video_highlight);
        } else {
            view.setImageResource(android.R.color.transparent);
        }
    }

    public static void setSourceTypeIcon(ImageView view, String broadType, String fileType) {
        setVideoTypeIcon(view, broadType, fileType);
    }

    public static void applyViewStyle(ImageView view, String broadType, String fileType) {
        setVideoTypeIcon(view, broadType, fileType);
    }
}
