/*
 * Loads emoticons from downloaded JSON and image files into in-memory caches and turns /keyword/
 * tokens in chat text into image spans. An EmoticonUpdater made by initDefaultUpdater or
 * initSignatureUpdater compares a remote modified date with the saved one and reports to
 * updateCallback. That callback either reloads the local files or starts an EmoticonDownloadThread
 * whose callback may reload them. Loading runs on new threads that fill defaultCache,
 * subscribeCache and signatureCache and mirror each entry into allCache, which getEmoticon and
 * buildEmoticonText read. Signature work depends on the streamer id and on the count from
 * loadSignatureCount, so setStreamerId must come first.
 */
package app.emoticon;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Observable;
import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.emoticonitem.Emoticon;
import kr.co.pelvanex.atv.model.emoticonitem.EmoticonData;
import kr.co.pelvanex.atv.model.emoticonitem.EmoticonItem;
import kr.co.pelvanex.atv.model.emoticonitem.Emoticons;

import app.common.GlideRequestProvider;
import app.preferences.AppPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class EmoticonManager {
    private static EmoticonManager instance;
    protected Gson jsonParser = new Gson();
    private Context context;
    private int signatureCount;
    private EmoticonUpdater updater;
    /**
     * allCache is the lookup set for keywords and rendering; the other three each hold one source,
     * so resetCaches can rebuild allCache without the signature entries.
     */
    private EmoticonCache allCache, defaultCache, subscribeCache, signatureCache;
    private String zipUrl = null;
    private String modifiedDateKey = null;
    private String streamerId = null;
    /**
     * Counts signature download successes that ended without loading; createSignatureCallback
     * restarts the download only while this is below 2, and only onFailure sets it back to zero.
     */
    private int retryCount = 0;

    private boolean isSignature; //시그니처 이모티콘 다운로드 여부
    private boolean pendingRefresh; //갱신대기

    private String subscribeKeywords;

    /**
     * Shared by all instances: when true, cached emoticons keep a file path instead of a decoded
     * drawable, and buildEmoticonText decodes the image from that path each time it renders.
     */
    public static boolean offlineMode = false;

    private CountChangeListener countListener;

    public EmoticonManager(Context context) {
        this.context = context;
        int default_emoticon_size = (int) context.getResources().getDimension(R.dimen.adcon_img_thum_size);
        int chat_emoticon_size = (int) context.getResources().getDimension(R.dimen.n2mplayer_chat_list_emoticon_size);

        // Caches start empty; they are filled only by loadDefaultEmoticons and
        // loadSignatureEmoticons, which run on their own threads.
        allCache = new EmoticonCache();
        defaultCache = new EmoticonCache();
        subscribeCache = new EmoticonCache();
        signatureCache = new EmoticonCache();
    }

    /**
     * Drops all signature entries and rebuilds allCache from defaultCache and subscribeCache, so
     * afterwards allCache holds only what those two hold. Runs at the start of each signature load
     * and when a signature download finds a zero count.
     */
    private void resetCaches() {
        if (null != signatureCache && signatureCache.getCount() > 0) {
            signatureCache.clear();
        }

        if (null != allCache && allCache.getCount() > 0) {
            allCache.clear();
        }

        if (null != defaultCache && defaultCache.getCount() > 0) {
            allCache.merge(defaultCache);
        }

        if (null != subscribeCache && subscribeCache.getCount() > 0) {
            allCache.merge(subscribeCache);
        }
    }

    /**
     * Decodes the image at the path through the shared Glide request manager and blocks the
     * calling thread until it finishes; any failure yields null, which the loaders treat as a
     * skipped item.
     */
    private Drawable loadDrawable(String path) {
        Drawable drawable = null;
        try {
            drawable = GlideRequestProvider.requestManager(context).asDrawable().load(path).submit().get();
        } catch (Exception e) {
            // 로드 실패 시 null 반환
        }
        return drawable;
    }

    /**
     * Count callback handed to SignatureEmoticonLoader: a reset sets the count to zero without
     * notifying, while a reported count is stored and then passed on to the listener set in
     * loadSignatureCount.
     */
    private SignatureCountListener createCountCallback() {
        return new SignatureCountListener() {
            @Override
            public void onReset() {
                signatureCount = 0;
            }

            @Override
            public void onCount(int cnt) {
                signatureCount = cnt;
                countListener.onChanged();
            }
        };
    }

    /**
     * Lazily creates the single instance; the context is used only on the first call, and later
     * calls return the same instance whatever context they pass.
     */
    public static EmoticonManager getInstance(Context context) {
        if (instance == null) {
            instance = new EmoticonManager(context);
        }
        return instance;
    }

    /**
     * Looks up the MediaStore external image row whose _data column equals the file path and
     * builds a content Uri from that row's _ID. Returns null when no row matches or the query
     * throws, and closes the cursor in every case.
     */
    private Uri findImageUri(Context context, String path) {
        ContentResolver contentResolver = context.getContentResolver();
        Uri filePathUri = null;
        Cursor cursor = null;
        try {
            String filePath = Uri.parse(path).getPath();
            cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, "_data = ?", new String[]{filePath}, null);

            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                    filePathUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return filePathUri;
    }

    //기존 이모티콘 가져오기
    private void loadDefaultEmoticons() {
        // Work happens on a new thread, so the caller returns at once while each item's image is
        // decoded with a blocking load.
        new Thread() {
            @Override
            public void run() {
                String json;
                // Empties the default, subscriber and combined caches first so a reload replaces
                // the previous set rather than adding to it; signatureCache is left as is.
                clearAll();

                String rootPath = AppPreferences.getInstance().getEmoticonDownloadRootPath(context);
                // api.json under the download root is read line by line and the lines are joined
                // without separators; a missing or unreadable file leaves the buffer empty or
                // partial.
                String path = rootPath + "api.json";
                StringBuffer buffer = new StringBuffer();
                try (FileInputStream fis = new FileInputStream(path);
                     InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
                     BufferedReader bufferedReader = new BufferedReader(isr)) {

                    for (; ; ) {
                        String line = bufferedReader.readLine();
                        if (line == null)
                            break;
                        buffer.append(line);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                EmoticonData emoticonData = null;

                // An empty buffer or malformed JSON leaves emoticonData null, so the thread ends
                // with the caches it just emptied.
                if (!TextUtils.isEmpty(buffer)) {
                    try {
                        json = buffer.toString();
                        emoticonData = jsonParser.fromJson(json, EmoticonData.class);
                    } catch (JsonSyntaxException e) {
                    }
                }
                if (emoticonData != null) {
                    ArrayList<Emoticons> arrByUseType = (ArrayList<Emoticons>) emoticonData.getData();
                    ArrayList<Emoticons> arrBySubscribe = (ArrayList<Emoticons>) emoticonData.getSubscriptionData();

                    if (arrByUseType != null) { //공통 이모티콘
                        // Only the first group in the data list is read; any further groups are
                        // ignored.
                        ArrayList<EmoticonItem> emoticonItems = (ArrayList<EmoticonItem>) arrByUseType.get(0).getItemList();
                        if (emoticonItems != null) {
                            // jump counts items whose drawable failed to load, and i - jump shifts
                            // later items down over each failed one: with items 0, 1, 2 and item 1
                            // failing, item 2 is stored at position 1.
                            int jump = 0;
                            for (int i = 0; i < emoticonItems.size(); i++) {
                                EmoticonItem emoticonItem = emoticonItems.get(i);
                                if (emoticonItem != null) {
                                    path = rootPath + emoticonItem.getFileName();

                                    Emoticon emoticon = null;

                                    // Offline entries keep only the file path and are added even
                                    // if the image cannot be read; online entries need a decoded
                                    // drawable or are skipped.
                                    if (offlineMode) {
                                        emoticon = new Emoticon();
                                        emoticon.setPath(path);
                                    } else {
                                        Drawable drawable = loadDrawable(path);
                                        if (drawable != null) {
                                            emoticon = new Emoticon();
                                            emoticon.setEmoticonDrawable(drawable);
                                        } else {
                                            ++jump;
                                            continue;
                                        }
                                    }

                                    emoticon.setKey(emoticonItem.getKeyWord());
                                    emoticon.setDisplay(emoticonItem.getDisplay());
                                    emoticon.setType(Emoticon.TYPE_NOMAL);
                                    defaultCache.add(i - jump, emoticonItem.getKeyWord(), emoticon);
                                    allCache.add(i - jump, emoticonItem.getKeyWord(), emoticon);
                                }
                            }
                        }
                        // Subscriber items are read only when the default data list is present,
                        // since this block sits inside that check.
                        if (arrBySubscribe != null) { //구독자 이모티콘
                            ArrayList<EmoticonItem> subscribeItems = (ArrayList<EmoticonItem>) arrBySubscribe.get(0).getItemList();
                            int jump = 0;
                            StringBuilder sb = new StringBuilder();

                            for (int i = 0; subscribeItems != null && i < subscribeItems.size(); i++) {
                                EmoticonItem emoticonItem = subscribeItems.get(i);
                                if (emoticonItem != null) {

                                    Emoticon emoticon = null;

                                    path = rootPath + emoticonItem.getFileName();
                                    // Offline subscriber entries get TYPE_NOMAL, while online ones
                                    // get TYPE_SUBSCRIBE.
                                    if (offlineMode) {
                                        emoticon = new Emoticon();
                                        emoticon.setPath(path);

                                        emoticon.setKey(emoticonItem.getKeyWord());
                                        emoticon.setDisplay(emoticonItem.getDisplay());
                                        emoticon.setType(Emoticon.TYPE_NOMAL);

                                    } else {
                                        Drawable drawable = loadDrawable(path);
                                        if (drawable != null) {
                                            emoticon = new Emoticon();
                                            emoticon.setEmoticonDrawable(drawable);

                                            emoticon.setKey(emoticonItem.getKeyWord());
                                            emoticon.setDisplay(emoticonItem.getDisplay());
                                            emoticon.setType(Emoticon.TYPE_SUBSCRIBE);
                                        } else {
                                            ++jump;
                                            continue;
                                        }
                                    }

                                    subscribeCache.add(i - jump, emoticonItem.getKeyWord(), emoticon);
                                    allCache.add(i - jump, emoticonItem.getKeyWord(), emoticon);
                                    sb.append(emoticonItem.getKeyWord());
                                }
                            }
                            // Keywords are joined with no separator, so "ab" and "cd" give "abcd";
                            // the field keeps its old value when no subscriber data exists.
                            subscribeKeywords = sb.toString();
                        }
                    }
                }
            }
        }.start();
    }

    //시그니처 이모티콘 가져오기
    private void loadSignatureEmoticons() {
        new Thread() {
            @Override
            public void run() {
                String json;
                // Drops earlier signature entries before anything else, even when streamerId is
                // empty and the thread returns next.
                resetCaches();

                String rootPath = AppPreferences.getInstance().getSignatureEmoticonDownloadRootPath(context);
                if (TextUtils.isEmpty(streamerId)) {
                    return;
                }
                // Each streamer has its own info file, named after the streamer id, under the
                // signature download root.
                String path = rootPath + streamerId + "_mob_info.json";
                StringBuffer buffer = new StringBuffer();
                try (FileInputStream fis = new FileInputStream(path);
                     InputStreamReader isr = new InputStreamReader(fis, StandardCharsets.UTF_8);
                     BufferedReader bufferedReader = new BufferedReader(isr)) {

                    for (; ; ) {
                        String line = bufferedReader.readLine();
                        if (line == null)
                            break;
                        buffer.append(line);
                    }
                } catch (FileNotFoundException e) {
                    // With no info file for this streamer, the thread ends and no signature
                    // entries are loaded.
                    return;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                EmoticonData emoticonData = null;
                if (!TextUtils.isEmpty(buffer)) {
                    try {
                        json = buffer.toString();
                        emoticonData = jsonParser.fromJson(json, EmoticonData.class);
                    } catch (JsonSyntaxException e) {
                    }
                }
                if (emoticonData != null) {
                    ArrayList<Emoticons> arrBySignature = (ArrayList<Emoticons>) emoticonData.getSingnatureData();
                    if (arrBySignature != null) { //시그니처 이모티콘
                        // Only the first signature group is read; a null item list ends the load.
                        ArrayList<EmoticonItem> emoticonItems = (ArrayList<EmoticonItem>) arrBySignature.get(0).getItemList();
                        if (null == emoticonItems)
                            return;

                        int jump = 0;
                        for (int i = 0; i < emoticonItems.size(); i++) {
                            EmoticonItem emoticonItem = emoticonItems.get(i);
                            if (emoticonItem != null) {
                                path = rootPath + emoticonItem.getFileName();

                                // Offline, signature items go into defaultCache as TYPE_NOMAL with
                                // a MediaStore Uri, so resetCaches keeps them. Online, they go
                                // into signatureCache as TYPE_SIGNATURE with both path and
                                // drawable.
                                if (offlineMode) {
                                    Emoticon emoticon = new Emoticon();
                                    emoticon.setPath(path);
                                    emoticon.setUri(findImageUri(context, path));
                                    emoticon.setKey(emoticonItem.getKeyWord());
                                    emoticon.setDisplay(emoticonItem.getDisplay());
                                    emoticon.setType(Emoticon.TYPE_NOMAL);   //이모티콘 타입설정, 노말,구독,시그니처

                                    defaultCache.add(i - jump, emoticonItem.getKeyWord(), emoticon);
                                    allCache.add(i - jump, emoticonItem.getKeyWord(), emoticon);

                                } else {
                                    Drawable drawable = loadDrawable(path);

                                    if (drawable != null) {
                                        Emoticon emoticon = new Emoticon();
                                        emoticon.setPath(path);  //로컬 패스
                                        emoticon.setEmoticonDrawable(drawable);
                                        emoticon.setKey(emoticonItem.getKeyWord());
                                        emoticon.setDisplay(emoticonItem.getDisplay());
                                        emoticon.setType(Emoticon.TYPE_SIGNATURE);   //이모티콘 타입설정, 노말,구독,시그니처

                                        signatureCache.add(i - jump, emoticonItem.getKeyWord(), emoticon);
                                        allCache.add(i - jump, emoticonItem.getKeyWord(), emoticon);
                                    } else {
                                        // A failed image shifts later positions down, as in the
                                        // default loader.
                                        ++jump;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }.start();
    }

    /**
     * Downloads the default emoticon zip on a new EmoticonDownloadThread; its callback saves the
     * modified date and loads the local files.
     */
    private void startDefaultDownload(Context context, String lastModifiedDate, String zipUrl) {
        DownloadCallback defaultCallback = createDefaultCallback(context, lastModifiedDate);
        EmoticonDownloadThread defaultDownloadThread = new EmoticonDownloadThread(zipUrl, context, defaultCallback, streamerId,
                false, false);

        defaultDownloadThread.start();
    }

    private void startSignatureDownload(Context context, String lastModifiedDate, String zipUrl) {
        DownloadCallback signatureCallback = createSignatureCallback(context, lastModifiedDate);
        // The last argument is true only when loadSignatureCount has reported a non-zero count.
        EmoticonDownloadThread signatureDownloadThread = new EmoticonDownloadThread(zipUrl, context, signatureCallback, streamerId,
                true, signatureCount != 0 ? true : false);

        signatureDownloadThread.start();
    }

    /**
     * 이모티콘 업데이트 확인 요청
     */
    public void requestUpdateCheck(Observable<Boolean> obs) {
        // Does nothing until initDefaultUpdater or initSignatureUpdater has created an updater;
        // obs ends the pending request when it emits.
        if (updater == null)
            return;
        updater.checkUpdate(obs);
    }

    /**
     * 수집된 모든 이모티콘 정보를 리셋한다.
     */
    public void clearAll() {
        // Clearing the combined set also removes signature entries from lookups, though
        // signatureCache itself keeps them until resetCaches runs.
        allCache.clear();
        defaultCache.clear();
        subscribeCache.clear();
    }

    /**
     * 기본 이모티콘 다운로드 콜백
     */
    public DownloadCallback createDefaultCallback(final Context context, final String lastModifiedDate) {
        return new DownloadCallback() {
            @Override
            public void onSuccess() {
                // modifiedDateKey is read when the download finishes, so the date is stored under
                // whichever key the latest init method set.
                AppPreferences.getInstance().setStringPref(EmoticonManager.this.context, modifiedDateKey, lastModifiedDate);

                // Reloads only when the stored emoticon download flag is set; otherwise the caches
                // keep what they held.
                if (AppPreferences.getInstance().getEmoticonDownload(context)) {
                    loadDefaultEmoticons(); //load emoticon and cache (default emoticon only)
                }
            }

            @Override
            public void onFailure() {
                // A failed download still loads whatever files are already on disk.
                loadDefaultEmoticons(); //Fallback local file(cached) load
            }


        };
    }

    /**
     * 시그니처 이모티콘 다운로드 콜백
     */
    public DownloadCallback createSignatureCallback(final Context context, final String lastModifiedDate) {
        return new DownloadCallback() {
            @Override
            public void onSuccess() {
                AppPreferences.getInstance().setStringPref(EmoticonManager.this.context, modifiedDateKey, lastModifiedDate);

                // Loads only when the streamer's download flag is set and a positive count was
                // reported; otherwise the download may restart. Example: the first such success
                // sets retryCount to 1 and restarts it, the second sets it to 2 and stops, and a
                // success never resets the count.
                if (AppPreferences.getInstance().isSignatureEmoticonDownload(context, streamerId) && (signatureCount > 0)) {
                    loadSignatureEmoticons();
                } else {
                    ++retryCount;
                    if (retryCount < 2) {
                        startSignatureDownload(EmoticonManager.this.context, lastModifiedDate, zipUrl);
                    }

                    // A zero count removes the signature entries from the caches.
                    if (signatureCount == 0) {
                        resetCaches();
                    }

                }
            }

            @Override
            public void onFailure() {
                // Resetting here lets a later successful download retry again.
                retryCount = 0;
                loadSignatureEmoticons(); //Fallback local file(cached) load
            }
        };
    }

    /**
     * 이모티콘 정보를 반환한다.
     *
     * @param keyword 이모티콘 키
     * @return 이모티콘 정보 (없는 경우 null)
     */
    public Emoticon getEmoticon(String keyword) {
        // Searches the combined cache, so default, subscriber and online signature emoticons all
        // resolve here.
        return allCache.getEmoticon(keyword);
    }

    // 시그니처 가져 오기
    public void loadSignatureCount(CountChangeListener listener, Observable<Boolean> obs) {
        // The listener must be set before the count arrives, since onCount calls it directly; the
        // loader uses the streamer id current at this call.
        this.countListener = listener;
        SignatureEmoticonLoader loader = new SignatureEmoticonLoader(context, streamerId, createCountCallback());
        loader.load(obs);
    }

    // 시그니처 etc
    public boolean isSignatureKeyword(String word) {
        // Scans the values of the index-to-keyword map, so the cost grows with the number of
        // signature emoticons.
        return getSignatureKeywordMap().containsValue(word);
    }

    public HashMap<Integer, String> getSignatureKeywordMap() {
        return signatureCache.getNameByIndex();
    }

    // 구독자 etc
    public boolean isSubscribeKeyword(String word) {
        return getSubscribeKeywordMap().containsValue(word);
    }

    public HashMap<Integer, String> getSubscribeKeywordMap() {
        return subscribeCache.getNameByIndex();
    }

    /**
     * Only stores the id; caches, updater and count stay as they were until initSignatureUpdater,
     * loadSignatureCount or a signature load runs again.
     */
    public void setStreamerId(String channelId) {
        //시그니처는 스트리머별 달라서 최신 정보를 넣어 준다.
        streamerId = channelId;
    }

    /**
     * Shared by both updater kinds; isSignature at the time of the result, not when the updater
     * was made, picks the branch.
     */
    private UpdateCallback updateCallback = new UpdateCallback() {
        @Override
        public void onResult(boolean unchanged, String lastModifiedDate) {
            // Rebuild the caches straight from the local files of the current mode.
            if (unchanged) {
                if (isSignature) {
                    loadSignatureEmoticons();
                } else {
                    loadDefaultEmoticons();
                }
                return;      // 데이터가 변경되지 않았으므로 다운로드 불필요
            }

            // The download starts, and if pendingRefresh is set it is cleared and the local files
            // are loaded at once while the download runs.
            if (isSignature) {
                startSignatureDownload(context, lastModifiedDate, zipUrl);

                if (pendingRefresh) {
                    pendingRefresh = false;
                    loadSignatureEmoticons();
                }
            } else {
                startDefaultDownload(context, lastModifiedDate, zipUrl);

                if (pendingRefresh) {
                    pendingRefresh = false;
                    loadDefaultEmoticons();
                }
            }
        }
    };

    /**
     * Switches to default mode; the URL and key are kept in fields because the download callbacks
     * read them later.
     */
    public void initDefaultUpdater() {
        isSignature = false;
        zipUrl = "https://www.streaming.example/mobile/emoticon.zip";
        modifiedDateKey = "key_emoticon_modified_date";

        updater = new EmoticonUpdater(context, zipUrl, modifiedDateKey, updateCallback);
    }

    public void initSignatureUpdater() {
        // Without a streamer id nothing changes, so any earlier updater and mode stay in place.
        if (TextUtils.isEmpty(streamerId)) {
            return;
        }

        isSignature = true;
        zipUrl = "https://static.file.streaming.example/signature_emoticon/zip/" + streamerId + "_mob.zip";
        // Each streamer gets its own saved-date key, so switching streamers does not reuse another
        // streamer's date.
        modifiedDateKey = "key_signature_emoticon_modified_date_" + streamerId;

        updater = new EmoticonUpdater(context, zipUrl, modifiedDateKey, updateCallback);
    }

    /**
     * 채팅 텍스트에 이모티콘을 합성하여 반환한다.
     *
     * @param s         키값이 포함된 텍스트
     * @param highlightKey 키값 강조 여부 (false:이모티콘/ true:구독자 또는 시그니처)
     * @param listType  0: 채팅기본, 1: 채팅 리스트 adapter
     * @return SpannableStringBuilder
     */
    public SpannableStringBuilder buildEmoticonText(String s, boolean highlightKey, int listType) {
        // Null or empty input gives an empty builder.
        if (TextUtils.isEmpty(s)) {
            s = "";
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder(s);
        // Lazy match of a slash-delimited token; the whole match, slashes included, is the cache
        // key.
        Pattern p = Pattern.compile("\\/(.*?)\\/");
        Matcher m = p.matcher(s);

        int idx = 0;
        int maxLength = s.length();

        // 매번 현재 위치 이후의 부분 문자열에서 다시 검색한다
        for (; m.find(); m = p.matcher(s.substring(idx))) {
            int start = m.start() + idx;
            // idx now holds the absolute end of the match.
            idx += m.end();

            Emoticon emoticon = getEmoticon(m.group());
            if (emoticon != null) {
                // With highlightKey, subscriber and signature keys get the key string itself as a
                // span over the token instead of an image.
                if (highlightKey && (isSubscribeKeyword(emoticon.getKey()) || isSignatureKeyword(emoticon.getKey()))) {
                    // 키값 강조해야할 경우
                    if (emoticon.getKey() != null && idx <= maxLength) {
                        ssb.setSpan(emoticon.getKey(), start, idx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        continue;
                    }
                } else {
                    Drawable drawable;
                    if (offlineMode) {
                        drawable = loadDrawable(emoticon.getPath());
                    } else {
                        // listType 1 draws from getEmoticonDrawableClone, other values from
                        // getEmoticonChatListDrawable; offline, the image is decoded from its path
                        // on every call, blocking the caller.
                        drawable = (listType == 1) ? emoticon.getEmoticonDrawableClone() : emoticon.getEmoticonChatListDrawable();
                    }

                    if (drawable != null && (idx <= maxLength)) {
                        // Bounds are fixed at 54 by 54, or 32 by 32 when listType is 1.
                        int size = 54;

                        if (listType == 1) {
                            size = 32;
                        }

                        drawable.setBounds(0, 0, size, size);
                        ssb.setSpan(new ImageSpan(drawable), start, idx, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        continue;
                    }
                }
            }
            // When no span was set, searching restarts at the closing slash so it can open the
            // next token. Example: in "a/x/b/y/" with only "/y/" known, "/x/" at 1 to 4 fails, idx
            // becomes 3, "/b/" matches at 3 to 6 and fails, idx becomes 5, and "/y/" gets its span
            // at 5 to 8.
            idx--;
        }
        return ssb;
    }

}
