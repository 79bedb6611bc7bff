/*
 * Keeps the app's saved settings and session values in one private SharedPreferences file and
 * exposes typed getters and setters over it through a single shared instance. Every method opens
 * the file named by PROPERTY, then either writes through an editor committed with apply() or reads
 * with a fixed default, so callers must pass a usable Context on each call. Many methods are thin
 * aliases that forward to another setter or getter and so share its key. A few carry logic: saving
 * a refresh token stamps the day that the 13-day expiry check measures from, the miss lists keep
 * comma-separated sets without repeats, and search history round-trips through a JSON array
 * string.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;

import app.log.Logger;

/**
 * No setting lives in a field; every value sits in the preferences file, so the single instance
 * carries no state beyond itself.
 */
public class AppPreferences {
    /**
     * Name of the one preferences file that every method reads and writes; changing it leaves all
     * previously saved values unreachable.
     */
    private final static String PROPERTY = "preference_pelvanex";
    private static AppPreferences instance = null;

    public static AppPreferences getInstance() {
        // Creates the instance on the first call and hands back that same object afterwards; since
        // it holds no data, every caller reads the same stored values.
        if (instance == null) instance = new AppPreferences();

        return instance;
    }

    // device uuid
    public void setDeviceUuid(Context context, String id) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putString("device_uuid", id);
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // get on this file right after already sees the new value.
        editor.apply();
    }

    public String getDeviceUuid(Context context) {
        // Returns an empty string until a uuid has been saved.
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getString("device_uuid", "");
    }

    public void setDeviceId(Context context, String id) {
        // setDeviceId and getDeviceId are aliases over the device_uuid key, so both name pairs
        // read and write the same entry.
        setDeviceUuid(context, id);
    }

    public String getDeviceId(Context context) {
        return getDeviceUuid(context);
    }

    // language
    public void setLanguage(Context context, String lan) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putString("language", lan);
        editor.apply();
    }

    public String getLanguage(Context context) {
        // Falls back to the Korean locale's language code when no language has been saved.
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getString("language", Locale.KOREA.getLanguage());
    }

    // token
    public void setRefreshToken(Context context, String id) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putString("refresh_token", id);
        editor.apply();

        // After the token write, a day is stamped into token_expire_date for isTokenExpired to
        // measure against: an empty or null token stamps the epoch day so the check reports
        // expired, and any other token stamps today's GMT day, opening a fresh 13-day window.
        String defaultDate;

        if (TextUtils.isEmpty(id)) {
            defaultDate = "19700101";
        } else {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            // GMT here matches the pattern and zone used in isTokenExpired, so the stamped day and
            // the day computed there agree whatever zone the device is in.
            format.setTimeZone(TimeZone.getTimeZone("GMT"));

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());

            defaultDate = format.format(calendar.getTime());
        }

        setTokenExpireDate(context, defaultDate);
    }

    public String getRefreshToken(Context context) {
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getString("refresh_token", "");
    }

    public void setSzTicket(Context context, String id) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();

        if (!TextUtils.isEmpty(id)) {
            // Only a non-empty ticket gets the fixed name-and-equals prefix; null or empty is
            // written as given, so getSzTicket returns an empty result rather than a bare prefix.
            id = "PdboxTicket=" + id;
        }

        editor.putString("sz_ticket", id);
        editor.apply();
    }

    public void setTicket(Context context, String id) {
        // setTicket and setLoginTicket both route through setSzTicket, so they also gain the
        // prefix and share the sz_ticket key.
        setSzTicket(context, id);
    }

    public void setLoginTicket(Context context, String id) {
        setSzTicket(context, id);
    }

    public void setLoginToken(Context context, String id) {
        // Forwards to setRefreshToken, so a login token also restamps the expiry day.
        setRefreshToken(context, id);
    }

    public String getSzTicket(Context context) {
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getString("sz_ticket", "");
    }

    public void setTokenExpireDate(Context context, String param) {
        // Overwrites the day string that isTokenExpired parses; a value the yyyyMMdd parser
        // rejects makes that check report expired.
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putString("token_expire_date", param);
        editor.apply();
    }

    public String getUserId(Context context) {
        // A null context returns the same empty string used when no id has been saved, instead of
        // failing on the preferences lookup.
        if (context == null) {
            return "";
        }

        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getString("user_id", "");
    }

    public void setUserId2(Context context, String user_id) {
        // Tags Crashlytics crash reports with the same id that is persisted just below, so reports
        // and the stored session carry one id.
        FirebaseCrashlytics.getInstance().setUserId(user_id);

        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putString("user_id", user_id);
        editor.apply();
    }

    public void setUserId(Context context, String user_id) {
        // Public entry point; all user-id writes go through setUserId2 and so also reach
        // Crashlytics.
        setUserId2(context, user_id);
    }

    public void setUserName(Context context, String param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putString("user_name", param);
        editor.apply();
    }

    public void setUserNick(Context context, String param) {
        // Nickname and name share the user_name key, so whichever setter runs last wins.
        setUserName(context, param);
    }

    public String getUserName(Context context) {
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getString("user_name", "");
    }

    public void setUserPhotoUrl(Context context, String param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putString("user_photo_url", param);
        editor.apply();
    }

    public String getUserPhotoUrl(Context context) {
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getString("user_photo_url", "");
    }

    public void setProfileImageUrl(Context context, String param) {
        // setProfileImageUrl and getProfileImageUrl are aliases over user_photo_url.
        setUserPhotoUrl(context, param);
    }

    public String getProfileImageUrl(Context context) {
        return getUserPhotoUrl(context);
    }

    public void setUserPw(Context context, String param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putString("user_pw", param);
        editor.apply();
    }

    public void setUserSecondaryPw(Context context, String param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putString("user_secondary_pw", param);
        editor.apply();
    }

    public void setLoginCookie(Context context, String param) {
        // Writes to user_pw, the same entry setUserPw uses.
        setUserPw(context, param);
    }

    public void setAuthKey(Context context, String param) {
        // Writes to user_secondary_pw, the same entry setUserSecondaryPw uses.
        setUserSecondaryPw(context, param);
    }

    public boolean getConnectNetwork(Context context) {
        // Defaults to true, so before any write the network reads as connected.
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getBoolean("is_connect_network", true);
    }

    public void setConnectNetwork(Context context, boolean param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_connect_network", param);
        editor.apply();
    }

    // every new API client marks the network as reachable again
    public void setLoginState(Context context, boolean param) {
        // This and setApiRequested both write the is_connect_network flag that setConnectNetwork
        // and getConnectNetwork use, so any of the three setters changes what getConnectNetwork
        // returns.
        setConnectNetwork(context, param);
    }

    public void setApiRequested(Context context, boolean param) {
        setConnectNetwork(context, param);
    }

    public boolean getLiveChatEnable(Context context) {
        // Live and VOD chat flags both default to enabled until a false is saved.
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getBoolean("live_chat_enable", true);
    }

    public void setLiveChatEnable(Context context, boolean param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putBoolean("live_chat_enable", param);
        editor.apply();
    }

    public boolean getVodChatEnable(Context context) {
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getBoolean("vod_chat_enable", true);
    }

    public void setVodChatEnable(Context context, boolean param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putBoolean("vod_chat_enable", param);
        editor.apply();
    }

    public boolean isTokenExpired(Context context) {
        // Starts as expired so that any failure inside the try block leaves the result true.
        boolean isExpired = true;

        String defaultDate = "19700101";
        // A missing stamp falls back to the epoch day, which lies far more than 13 days back and
        // so counts as expired.
        defaultDate = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getString("token_expire_date", defaultDate);

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("GMT"));

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());

        // Today is formatted and then parsed back so both dates sit at GMT midnight and their
        // difference is a whole number of days.
        String nowDate = format.format(calendar.getTime());

        try {
            Date today = format.parse(nowDate);
            Date savedDate = format.parse(defaultDate);

            long diff = today.getTime() - savedDate.getTime();

            // A positive gap is converted from milliseconds to whole days; a zero or negative gap,
            // meaning the stamp is today or later, is kept as raw milliseconds, which is never
            // above zero and so always passes the test below.
            long dateGap = diff > 0 ? diff / (24 * 60 * 60 * 1000) : diff;

            // Example: a stamp 12 days old gives dateGap 12 and the token stays valid; a stamp 13
            // or more days old gives 13 or more and isExpired stays true.
            if (dateGap < 13) {
                isExpired = false;
            }
        } catch (Exception e) {
            // an unparsable date counts as expired
        }

        return isExpired;
    }

    // boolean sf
    public void setCheckVodStarBalloon(Context context, boolean param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_check_vod_star_balloon", param);
        editor.apply();
    }

    public boolean isCheckVodStarBalloon(Context context) {
        // Defaults to false until a value is saved.
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getBoolean("is_check_vod_star_balloon", false);
    }

    // 이모티콘 정보 갱신 확인
    public void setEmoticonDownload(Context context, boolean param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putBoolean("pref_emoticon_is_download_key", param);
        editor.apply();
    }

    public boolean getEmoticonDownload(Context context) {
        // Emoticon download flag defaults to false, and the root path getter below defaults to an
        // empty string.
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getBoolean("pref_emoticon_is_download_key", false);
    }

    // 이모티콘 루트 디렉토리
    public void setEmoticonDownloadRootPath(Context context, String param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putString("key_emoticon_download_root_file_path", param);
        editor.apply();
    }

    public String getEmoticonDownloadRootPath(Context context) {
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getString("key_emoticon_download_root_file_path", "");
    }

    // 풍선 정보
    // 풍선 정보 갱신 확인
    public void setGiftEffectFirstDownload(Context context, boolean param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putBoolean("pref_gift_effect_is_first_download_key", param);
        editor.apply();
    }

    public boolean getGiftEffectFirstDownload(Context context) {
        // Defaults to false, so isDownloadFinished reports true only after
        // setGiftEffectFirstDownload(true) has been saved.
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getBoolean("pref_gift_effect_is_first_download_key", false);
    }

    public boolean isDownloadFinished(Context context) {
        return getGiftEffectFirstDownload(context);
    }

    // 풍선 루트 디렉토리
    public void setGiftEffectDownloadRootPath(Context context, String param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putString("key_gift_effect_download_root_file_path", param);
        editor.apply();
    }

    public String getGiftEffectDownloadRootPath(Context context) {
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getString("key_gift_effect_download_root_file_path", "");
    }

    public String getGiftEffectDir(Context context) {
        // getGiftEffectDir and getCacheDirPath both return the gift-effect root path, so setting
        // that path changes what both report.
        return getGiftEffectDownloadRootPath(context);
    }

    public String getCacheDirPath(Context context) {
        return getGiftEffectDownloadRootPath(context);
    }

    // 풍선 prefix
    public void setGiftEffectPrefixBalloon(Context context, String param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        // Prefix keys keep their spelling exactly as stored; renaming one orphans the values
        // already saved under it.
        editor.putString("key_gift_effect_prefix_ballon", param);
        editor.apply();
    }

    public String getGiftEffectPrefixBalloon(Context context) {
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getString("key_gift_effect_prefix_ballon", "");
    }

    // 스티커 prefix
    public void setGiftEffectPrefixSticker(Context context, String param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putString("key_gift_effect_prefix_sticker", param);
        editor.apply();
    }

    public String getGiftEffectPrefixSticker(Context context) {
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getString("key_gift_effect_prefix_sticker", "");
    }

    // 초코릿 prefix
    public void setGiftEffectPrefixChocolate(Context context, String param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putString("key_gift_effect_prefix_chocolate", param);
        editor.apply();
    }

    public void saveGiftEffectPrefixChocolate(Context context, String param) {
        // Writes the same key as setGiftEffectPrefixChocolate, so either setter feeds
        // getGiftEffectPrefixChocolate.
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putString("key_gift_effect_prefix_chocolate", param);
        editor.apply();
    }

    public String getGiftEffectPrefixChocolate(Context context) {
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getString("key_gift_effect_prefix_chocolate", "");
    }

    // 구독 prefix
    public void setGiftEffectPrefixChocolateCopy(Context context, String param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        // Writes the subscription prefix key, the one getGiftEffectPrefixSubscription reads, not
        // the chocolate prefix key.
        editor.putString("key_gift_effect_prefix_subscription", param);
        editor.apply();
    }

    public String getGiftEffectPrefixSubscription(Context context) {
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getString("key_gift_effect_prefix_subscription", "");
    }

    // 풍선 버전
    public void setGiftEffectBalloonVersion(Context context, int param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putInt("pref_gift_effect_balloon_version_key", param);
        editor.apply();
    }

    public int getGiftEffectBalloonVersion(Context context) {
        // Each effect version reads 0 until a version has been saved.
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getInt("pref_gift_effect_balloon_version_key", 0);
    }

    // 스티커 버전
    public void setGiftEffectStickerVersion(Context context, int param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putInt("pref_gift_effect_sticker_version_key", param);
        editor.apply();
    }

    public int getGiftEffectStickerVersion(Context context) {
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getInt("pref_gift_effect_sticker_version_key", 0);
    }

    // 구독 버전
    public void setGiftEffectSubscribeVersion(Context context, int param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        // The subscribe version key is spelled as stored here; readers must use the same spelling.
        editor.putInt("pref_gift_effect_subcribe_version_key", param);
        editor.apply();
    }

    public int getGiftEffectSubscribeVersion(Context context) {
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getInt("pref_gift_effect_subcribe_version_key", 0);
    }

    // 초코릿 버전
    public void setGiftEffectChocolateVersion(Context context, int param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putInt("pref_gift_effect_chocolate_version_key", param);
        editor.apply();
    }

    public int getGiftEffectChocolateVersion(Context context) {
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getInt("pref_gift_effect_chocolate_version_key", 0);
    }

    // 초코릿 기간 시작
    public void setGiftEffectChocolateStartTime(Context context, long param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        // Start and end times are stored as raw longs in whatever unit the caller passes; no
        // conversion happens here.
        editor.putLong("key_gift_effect_chocolate_start_time", param);
        editor.apply();
    }

    // 초코릿 기간 끝
    public void setGiftEffectChocolateEndTime(Context context, long param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putLong("key_gift_effect_chocolate_end_time", param);
        editor.apply();
    }

    public void setChocolateStartTime(Context context, long param) {
        // setChocolateStartTime and setChocolateEndTime forward to the gift-effect setters and
        // share their keys.
        setGiftEffectChocolateStartTime(context, param);
    }

    public void setChocolateEndTime(Context context, long param) {
        setGiftEffectChocolateEndTime(context, param);
    }

    // signature emoticon
    public void setSignatureEmoticonDownloadRootPath(Context context, String param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putString("key_signature_emoticon_download_root_file_path", param);
        editor.apply();
    }

    public String getSignatureEmoticonDownloadRootPath(Context context) {
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getString("key_signature_emoticon_download_root_file_path", "");
    }

    public void setSignatureEmoticonDownload(Context context, String signatureBjId, boolean param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        // The id is appended to a fixed key, giving one flag per id; a null id still forms a key
        // ending in null through string concatenation.
        editor.putBoolean("pref_signature_emoticon_is_download_key" + signatureBjId, param);
        editor.apply();
    }

    public boolean isSignatureEmoticonDownload(Context context, String signatureBjId) {
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getBoolean("pref_signature_emoticon_is_download_key" + signatureBjId, false);
    }

    // version
    public void setPrefInt(Context context, String keyName, int param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        // Writes under a caller-supplied key in the same file as every fixed key, so a caller key
        // equal to one of them overwrites that value.
        editor.putInt(keyName, param);
        editor.apply();
    }

    public int getPrefInt(Context context, String keyName) {
        // Returns 0 for a key never written; setEventVersion and getEventVersion forward here.
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getInt(keyName, 0);
    }

    public void setEventVersion(Context context, String keyName, int param) {
        setPrefInt(context, keyName, param);
    }

    public int getEventVersion(Context context, String keyName) {
        return getPrefInt(context, keyName);
    }

    public void setVersion(Context context, String keyName, int param) {
        // Behaves exactly like setPrefInt under another name, so a key written by either is read
        // by both getPrefInt and getVersion.
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putInt(keyName, param);
        editor.apply();
    }

    public int getVersion(Context context, String keyName) {
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getInt(keyName, 0);
    }

    public void setSignatureVersion(Context context, String keyName, int param) {
        setVersion(context, keyName, param);
    }

    public int getSignatureVersion(Context context, String keyName) {
        // setSignatureVersion and getSignatureVersion forward to setVersion and getVersion.
        return getVersion(context, keyName);
    }

    // miss version
    public void addMissBalloon(Context context, String missParam) {
        String preMissEmoticons = getMissBalloon(context);

        // The list is one comma-separated string; it is split here and rebuilt below.
        String[] missVersions = preMissEmoticons.split(",");

        String missEmoticons = "";

        boolean isExist = false;

        // The empty check matters because splitting an empty string yields one empty element,
        // which would otherwise add a leading comma to the rebuilt list.
        if (!TextUtils.equals("", preMissEmoticons)) {
            for (String missVersion : missVersions) {
                // A match stops the scan and the method returns before writing, so the stored list
                // is left exactly as it was.
                if (TextUtils.equals(missVersion, missParam)) {
                    isExist = true;
                    break;
                }

                missEmoticons += missVersion + ",";
            }
        }

        if (isExist) return;

        // Example: stored 3,5 plus 7 is rebuilt as 3,5, then becomes 3,5,7; adding 5 returns
        // early; with nothing stored, adding 7 stores just 7.
        missEmoticons += missParam;

        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putString("pref_save_miss_balloon_version_key", missEmoticons);
        editor.apply();
    }

    public String getMissBalloon(Context context) {
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getString("pref_save_miss_balloon_version_key", "");
    }

    public void removeMissBalloon(Context context, String removeVersion) {
        String preBalloons = getMissBalloon(context);

        String[] balloons = preBalloons.split(",");

        String missBalloons = "";

        for (String balloon : balloons) {
            // Every entry equal to the given version is dropped, repeats included; the rest are
            // rejoined each followed by a comma.
            if (TextUtils.equals(balloon, removeVersion)) continue;

            missBalloons += balloon + ",";
        }

        if (missBalloons.length() > 0) {
            // Strips the final comma. Example: removing 5 from 3,5,7 builds 3,7, and stores 3,7;
            // removing the only entry stores an empty string; with nothing stored the one empty
            // element becomes a lone comma, which this strips back to empty.
            missBalloons = missBalloons.substring(0, missBalloons.length() - 1);
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putString("pref_save_miss_balloon_version_key", missBalloons);
        editor.apply();
    }

    public void addMissSticker(Context context, String missParam) {
        // Same add logic as addMissBalloon, applied to the sticker list key.
        String preMissEmoticons = getMissSticker(context);

        String[] missVersions = preMissEmoticons.split(",");

        String missEmoticons = "";

        boolean isExist = false;

        if (!TextUtils.equals("", preMissEmoticons)) {
            for (String missVersion : missVersions) {
                if (TextUtils.equals(missVersion, missParam)) {
                    isExist = true;
                    break;
                }

                missEmoticons += missVersion + ",";
            }
        }

        if (isExist) return;

        missEmoticons += missParam;

        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putString("pref_save_miss_sticker_version_key", missEmoticons);
        editor.apply();
    }

    public String getMissSticker(Context context) {
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getString("pref_save_miss_sticker_version_key", "");
    }

    public void removeMissSticker(Context context, String removeVersion) {
        // Same remove logic as removeMissBalloon, applied to the sticker list key.
        String preStickers = getMissSticker(context);

        String[] stickers = preStickers.split(",");

        String missStickers = "";

        for (String sticker : stickers) {
            if (TextUtils.equals(sticker, removeVersion)) continue;

            missStickers += sticker + ",";
        }

        if (missStickers.length() > 0) {
            missStickers = missStickers.substring(0, missStickers.length() - 1);
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putString("pref_save_miss_sticker_version_key", missStickers);
        editor.apply();
    }

    public void addMissSubscribe(Context context, String missParam) {
        // Same add logic as addMissBalloon, applied to the subscribe list key.
        String preMissEmoticons = getMissSubscribe(context);

        String[] missVersions = preMissEmoticons.split(",");

        String missEmoticons = "";

        boolean isExist = false;

        if (!TextUtils.equals("", preMissEmoticons)) {
            for (String missVersion : missVersions) {
                if (TextUtils.equals(missVersion, missParam)) {
                    isExist = true;
                    break;
                }

                missEmoticons += missVersion + ",";
            }
        }

        if (isExist) return;

        missEmoticons += missParam;

        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putString("pref_save_miss_subcribe_version_key", missEmoticons);
        editor.apply();
    }

    public String getMissSubscribe(Context context) {
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getString("pref_save_miss_subcribe_version_key", "");
    }

    public void removeMissSubscribe(Context context, String removeVersion) {
        // Same remove logic as removeMissBalloon, applied to the subscribe list key.
        String preSubscribes = getMissSubscribe(context);

        String[] subscribes = preSubscribes.split(",");

        String missSubscribes = "";

        for (String subScribe : subscribes) {
            if (TextUtils.equals(subScribe, removeVersion)) continue;

            missSubscribes += subScribe + ",";
        }

        if (missSubscribes.length() > 0) {
            missSubscribes = missSubscribes.substring(0, missSubscribes.length() - 1);
        }

        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putString("pref_save_miss_subcribe_version_key", missSubscribes);
        editor.apply();
    }

    public Boolean hasMissBalloon(Context context, String missParam) {
        String preMissBalloons = getMissBalloon(context);

        // StringTokenizer skips empty tokens, so an empty stored list returns false without
        // looping; each token is trimmed before the comparison.
        StringTokenizer stringTokenizer = new StringTokenizer(preMissBalloons, ",");

        while (stringTokenizer.hasMoreElements()) {
            String missVersion = stringTokenizer.nextElement().toString().trim();

            if (TextUtils.equals(missVersion, missParam)) {
                return true;
            }
        }

        return false;
    }

    public Boolean hasMissSticker(Context context, String missParam) {
        String preMissStickers = getMissSticker(context);

        // Same lookup as hasMissBalloon over the sticker list.
        StringTokenizer stringTokenizer = new StringTokenizer(preMissStickers, ",");

        while (stringTokenizer.hasMoreElements()) {
            String missVersion = stringTokenizer.nextElement().toString().trim();

            if (TextUtils.equals(missVersion, missParam)) {
                return true;
            }
        }

        return false;
    }

    public boolean hasMissSubscribe(Context context, String missParam) {
        String preMissSubscribes = getMissSubscribe(context);

        // Same lookup as hasMissBalloon over the subscribe list, returning a primitive boolean.
        StringTokenizer stringTokenizer = new StringTokenizer(preMissSubscribes, ",");

        while (stringTokenizer.hasMoreElements()) {
            String missVersion = stringTokenizer.nextElement().toString().trim();

            if (TextUtils.equals(missVersion, missParam)) {
                return true;
            }
        }

        return false;
    }

    public void setFirstImageDownloadCheck(Context context, boolean param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putBoolean("key_first_image_download_check", param);
        editor.apply();
    }

    public boolean getFirstImageDownloadCheck(Context context) {
        // Defaults to true, so before any write this check reads as pending and isCacheResetNeeded
        // reports true.
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getBoolean("key_first_image_download_check", true);
    }

    public boolean isCacheResetNeeded(Context context) {
        return getFirstImageDownloadCheck(context);
    }

    public void setCacheResetNeeded(Context context, boolean param) {
        setFirstImageDownloadCheck(context, param);
    }

    public void setCacheCount(Context context, int param) {
        // Stored through setPrefInt under a fixed key, so getPrefInt with that key reads it back.
        setPrefInt(context, "key_cache_count", param);
    }

    public void setCacheReloaded(Context context, boolean param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putBoolean("key_cache_reloaded", param);
        editor.apply();
    }

    // join cc
    public void setJoinCc(Context context, String param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putString("join_cc", param);
        editor.apply();
    }

    public String getJoinCc(Context context) {
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getString("join_cc", "");
    }

    public void setJoinCountryCode(Context context, String param) {
        // setJoinCountryCode and setLoginInfo both overwrite the join_cc entry.
        setJoinCc(context, param);
    }

    public void setLoginInfo(Context context, String param) {
        setJoinCc(context, param);
    }

    public void setLiveRefreshTime(Context context, Long param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        // The Long argument is unboxed for putLong, so passing null throws NullPointerException.
        editor.putLong("live_refresh_time", param);
        editor.apply();
    }

    public Long getLiveRefreshTime(Context context) {
        // Returns 0 when no refresh time has been saved.
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getLong("live_refresh_time", 0L);
    }

    public void setStringPref(Context context, String keyName, String param) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        editor.putString(keyName, param);
        editor.apply();
    }

    public String getStringPref(Context context, String keyName) {
        // Generic string read under any caller key, defaulting to an empty string like the fixed
        // string getters.
        return context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).getString(keyName, "");
    }

    /**
     * 최근 검색어 설정
     */
    public void setSearchHistory(Context context, ArrayList<String> historyList) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE).edit();
        String value;
        // A null or empty list is saved as an empty string rather than an empty JSON array.
        if (historyList != null && !historyList.isEmpty()) {
            JSONArray jArray = new JSONArray();
            for (int i = 0; i < historyList.size(); i++) {
                jArray.put(historyList.get(i));
            }
            value = jArray.toString();
        } else {
            value = "";
        }
        editor.putString("search_history", value);
        editor.apply();
    }

    /**
     * 최근 검색어 조회
     */
    public ArrayList<String> getSearchHistory(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PROPERTY, Context.MODE_PRIVATE);
        // A null default tells never-saved apart from saved; never-saved returns the empty list
        // without parsing.
        String str = pref.getString("search_history", null);

        ArrayList<String> historyArr = new ArrayList<String>();

        if (str != null) {
            try {
                // An empty string saved by setSearchHistory is not valid JSON, so the constructor
                // throws, the error is logged and the empty list is returned.
                JSONArray jArray = new JSONArray(str);
                for (int i = 0; i < jArray.length(); i++) {
                    // Elements are added in saved order, so the list comes back in the order it
                    // was given to setSearchHistory.
                    historyArr.add(jArray.optString(i));
                }
            } catch (JSONException e) {
                Logger.log("getSearchHistory - JSONException : " + e.getMessage());
            }
        }

        return historyArr;
    }
}
