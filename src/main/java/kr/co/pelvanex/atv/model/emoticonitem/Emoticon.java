/*
 * Holds one emoticon in memory: an int type chosen from the TYPE_ constants, a key, location
 * fields (uri, path, webUrl), display text and several drawables. Values arrive only through
 * setters, and nothing here parses JSON. The two lazy getters derive separate Drawable instances
 * from the drawable given to setEmoticonDrawable, each sharing its constant state, so different
 * views can draw the same image without sharing one Drawable's bounds and state.
 */
package kr.co.pelvanex.atv.model.emoticonitem;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public class Emoticon {

    /**
     * The type codes are plain static ints, neither final nor an enum, and setType stores any int
     * without checking it against them.
     */
    public static int TYPE_NOMAL = 0;
    public static int TYPE_SUBSCRIBE = 1;
    public static int TYPE_SIGNATURE = 2;
    public static int TYPE_EMPTY = 3; //빈공간 사용
    public static int TYPE_DEL = 4;
    public static int TYPE_OGQ = 5;
    public static int TYPE_GP = 6;

    private int type;
    private int subNumber;

    private String mKey;
    private Uri uri;
    private String path;
    private String display;

    private boolean isRecent = false;
    /**
     * Set and read independently of mEmoticonDrawable; neither clone getter uses this bitmap.
     */
    private BitmapDrawable mEmoticonBitmapDrawable;
    private Drawable mEmoticonDrawable;
    private Drawable mEmoticonDrawableClone;
    private Drawable mEmoticonDrawableChatListClone;


    //ORGQ 일때 사용되는 변수입니다.
    private String ogqId;
    private String ogqVersion;
    private String webUrl;

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public Drawable getEmoticonDrawable() {
        return mEmoticonDrawable;
    }

    public void setEmoticonDrawable(Drawable mEmoticonDrawable) {
        this.mEmoticonDrawable = mEmoticonDrawable;
    }

    public BitmapDrawable getEmoticonBitmapDrawable() {
        return mEmoticonBitmapDrawable;
    }


    public String getOgqId() {
        return ogqId;
    }


    public void setOgqId(String ogqId) {
        this.ogqId = ogqId;
    }


    public String getOgqVersion() {
        return ogqVersion;
    }


    public void setOgqVersion(String ogqVersion) {
        this.ogqVersion = ogqVersion;
    }


    public String getWebUrl() {
        return webUrl;
    }


    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * @param emoticonBitmapDrawable the emoticonBitmapDrawable to set
     */
    public void setEmoticonBitmapDrawable(BitmapDrawable emoticonBitmapDrawable) {
        this.mEmoticonBitmapDrawable = emoticonBitmapDrawable;
    }

    /**
     * Creates the clone on the first call when a drawable exists and caches it, and later calls
     * return that same instance. setEmoticonDrawable does not reset the cache, so a clone made
     * before the drawable was replaced keeps the old image. Returns null while no drawable is set.
     */
    public Drawable getEmoticonDrawableClone() {
        if (mEmoticonDrawable != null && mEmoticonDrawableClone == null) {
            mEmoticonDrawableClone = mEmoticonDrawable.getConstantState().newDrawable();
        }
        return mEmoticonDrawableClone;
    }

    /**
     * Uses the same caching as getEmoticonDrawableClone but keeps its own field, so the chat list
     * gets a Drawable instance distinct from that clone.
     */
    public Drawable getEmoticonChatListDrawable() {
        if (mEmoticonDrawable != null && mEmoticonDrawableChatListClone == null) {
            mEmoticonDrawableChatListClone = mEmoticonDrawable.getConstantState().newDrawable();
        }
        return mEmoticonDrawableChatListClone;
    }

    public String getKey() {
        return mKey;
    }

    public void setKey(String mKey) {
        this.mKey = mKey;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getSubNumber() {
        return subNumber;
    }

    public void setSubNumber(int subNumber) {
        this.subNumber = subNumber;
    }

    public boolean isRecent() {
        return isRecent;
    }

    public void setRecent(boolean isRecent) {
        this.isRecent = isRecent;
    }
}
