/*
 * Fetches gift-effect and emoticon data from three hosts and turns gift-effect metadata into
 * background download jobs. getInstance builds three Retrofit services, one per base URL, each on
 * its own OkHttpClient sharing one header interceptor. download takes server-sent GiftEffectData
 * and builds jobs either as whole archives or as per-item thumbnails filtered by locally stored
 * versions and missing lists. Along the way it stores image prefixes and times in AppPreferences
 * and caches code lists on the application object. Each job runs as a GiftEffectDownloader on a
 * ten-thread pool.
 */
package app.api;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import app.common.AppUtils;
import app.common.DeviceInfo;
import app.common.GiftEffectDownloader;
import app.preferences.AppPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kr.co.pelvanex.atv.PelvaNexApplication;
import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.GiftData;
import kr.co.pelvanex.atv.model.GiftSenderThumbData;
import kr.co.pelvanex.atv.model.GiftSenderThumbData.ItemDataBalloon;
import kr.co.pelvanex.atv.model.GiftSenderThumbData.ItemThumbListData;
import kr.co.pelvanex.atv.model.ItemDataSubscribe;
import kr.co.pelvanex.atv.model.SignatureEmoticonData;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import app.log.Logger;

public class GiftManager {
    /**
     * Log tag for the download URLs logged while building thumbnail jobs.
     */
    private static final String tag = "e";

    /**
     * Created on the first getInstance call and shared by all callers after that.
     */
    public static GiftManager instance;

    private Interceptor headerInterceptor = GiftManager::addHeaders;
    /**
     * All three fields implement the same EmoticonApi interface but point at different base URLs,
     * so each request must go through the service whose host serves it.
     */
    private EmoticonApi apiService;
    private EmoticonApi staticService;
    private EmoticonApi liveService;

    private GiftManager() {
        // Each factory builds its own OkHttpClient, so every host gets a separate connection pool.
        apiService = createApiClient().create(EmoticonApi.class);
        staticService = createStaticClient().create(EmoticonApi.class);
        liveService = createLiveClient().create(EmoticonApi.class);
    }

    public static GiftManager getInstance() {
        // The flag is set on every call, before the null check, even when the instance already
        // exists.
        AppPreferences.getInstance().setApiRequested(PelvaNexApplication.getInstance(), true);
        if (instance == null) {
            instance = new GiftManager();
        }

        return instance;
    }

    /**
     * Only this client uses the parser built here. The static and live clients use the
     * GsonConverterFactory.create() form instead.
     */
    private Retrofit createApiClient() {
        // setLenient lets Gson accept JSON that strict parsing rejects, such as unquoted names or
        // single-quoted strings.
        Gson jsonParser = new GsonBuilder()
                .setLenient()
                .create();

        return new Retrofit.Builder()
                .baseUrl("https://www.streaming.example/")
                .client(createHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(jsonParser))
                .build();
    }

    private Retrofit createStaticClient() {
        return new Retrofit.Builder()
                .baseUrl("https://static.file.streaming.example/")
                .client(createHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    private Retrofit createLiveClient() {
        return new Retrofit.Builder()
                .baseUrl("https://live.streaming.example/")
                .client(createHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    // 요청마다 쿠키, 언어, 앱 버전 헤더를 추가한다.
    private static Response addHeaders(Interceptor.Chain chain) throws IOException {
        // Same header logic as the channel client: values are read for each request, empty ones
        // are skipped, and ott-type and referer are always set.
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder().method(request.method(), request.body());
        String cookieValue = AppPreferences.getInstance().getSzTicket(PelvaNexApplication.getInstance());
        String acceptLanguageValue = DeviceInfo.getLanguage(PelvaNexApplication.getInstance());
        String appVersionValue = DeviceInfo.getAppVersionName(PelvaNexApplication.getInstance());
        if(!TextUtils.isEmpty(cookieValue)) {
            requestBuilder.header("Cookie", cookieValue);
        }
        if(!TextUtils.isEmpty(acceptLanguageValue)) {
            requestBuilder.header("Accept-Language", acceptLanguageValue);
        }
        requestBuilder.header("ott-type", "android_tv");
        if(!TextUtils.isEmpty(appVersionValue)) {
            requestBuilder.header("app-version", appVersionValue);
        }
        requestBuilder.header("referer", "http://android_ott.streaming.example");
        return chain.proceed(requestBuilder.build());
    }

    private OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Keeps up to 5 idle connections for 15 seconds, with 5-second connect and read timeouts.
        builder.connectionPool(new ConnectionPool(5, 15, TimeUnit.SECONDS));
        builder.connectTimeout(5, TimeUnit.SECONDS);
        builder.readTimeout(5, TimeUnit.SECONDS);
        // The one interceptor instance is shared by all three clients, so every host receives the
        // same headers.
        builder.interceptors().add(headerInterceptor);
        builder.retryOnConnectionFailure(true);

        return builder.build();
    }

    public Observable<GiftSenderThumbData> getGiftList() {
        // The request runs on the IO scheduler and its result is delivered on the main thread.
        return apiService.getGiftSenderThumbs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * subscribeData_ is written into giftEffectData first, replacing any subscribe data it held,
     * so both collectors see the caller's value; null skips subscribe jobs. bDefCharacter is
     * unboxed and must not be null. true builds whole-archive jobs, false builds per-item
     * thumbnail jobs.
     */
    public void download(Activity activity, ItemDataSubscribe subscribeData_, Boolean bDefCharacter, GiftSenderThumbData.GiftEffectData giftEffectData) {
        ArrayList<GiftData> giftDatas;

        giftEffectData.setSubscribeData(subscribeData_);

        if (bDefCharacter) {
            giftDatas = collectArchiveGifts(activity, giftEffectData);
        } else {
            giftDatas = collectThumbGifts(activity, giftEffectData);
        }

        // Only thumbnail jobs are sorted, ascending by version, so versions 7, 3, 5 become 3, 5,
        // 7. Archive jobs keep the balloon, sticker, chocolate, subscribe order.
        if (!bDefCharacter) {
            Collections.sort(giftDatas, new Comparator<GiftData>() {
                @Override
                public int compare(GiftData lhs, GiftData rhs) {
                    return lhs.getVersion() - rhs.getVersion();
                }
            });
        }

        // 쓰레드 풀의 쓰레드 갯수를 10개로 지정
        ExecutorService executorService = Executors.newFixedThreadPool(10);
        // Jobs are submitted in list order, but with ten workers they run concurrently and can
        // finish in any order.
        for (GiftData giftData : giftDatas) {
            executorService.execute(new GiftEffectDownloader(giftData, activity));
        }
        // shutdown accepts no new tasks but lets queued ones run. It does not wait, so download
        // returns before the files are fetched. Each call creates a fresh pool.
        executorService.shutdown();
    }

    /**
     * Builds at most four ZIP jobs, one for each effect type that is present. A null type is
     * skipped entirely, including its preference writes. No locally stored version is checked, so
     * every present archive is queued on each call.
     */
    private static ArrayList<GiftData> collectArchiveGifts(Activity activity, GiftSenderThumbData.GiftEffectData giftEffectData) {
        ArrayList<GiftData> giftDatas = new ArrayList<>();

        // 풍선 아카이브 파일 다운로드
        GiftSenderThumbData.ItemDataBalloon itemDataBalloon = giftEffectData.getBalloonData();
        if (null != itemDataBalloon) {
            AppPreferences.getInstance().setGiftEffectPrefixBalloon(activity, itemDataBalloon.getImage_prefix());

            GiftData giftData = new GiftData();
            giftData.setDownloadFileType(GiftData.DOWNLOAD_FILE_TYPE_ZIP);
            giftData.setType(GiftData.TYPE_BALLOON);
            // Below API 18 (JELLY_BEAN_MR2) the plain archive is used, otherwise the WebP archive.
            // The URL is the base URL with the file name appended directly, so the base must
            // already end in any needed separator.
            if (AppUtils.getSdkVersion() < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                giftData.setDownloadFileName(itemDataBalloon.getArchive());
                giftData.setDownloadUrl(itemDataBalloon.getUrl() + itemDataBalloon.getArchive());
            } else {
                giftData.setDownloadFileName(itemDataBalloon.getArchiveWebp());
                giftData.setDownloadUrl(itemDataBalloon.getUrl() + itemDataBalloon.getArchiveWebp());
            }
            giftData.setVersion(itemDataBalloon.getVersion());

            giftDatas.add(giftData);

            //풍선 코드 목록을 저장한다.
            cacheBalloonCodes(activity, itemDataBalloon);
        }

        // 스티커 아카이브 파일 다운로드
        GiftSenderThumbData.ItemDataSticker itemDataSticker = giftEffectData.getStickerData();
        if (null != itemDataSticker) {
            AppPreferences.getInstance().setGiftEffectPrefixSticker(activity, itemDataSticker.getImage_prefix());

            GiftData giftData = new GiftData();
            giftData.setDownloadFileType(GiftData.DOWNLOAD_FILE_TYPE_ZIP);
            giftData.setType(GiftData.TYPE_STICKER);
            if (AppUtils.getSdkVersion() < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                giftData.setDownloadFileName(itemDataSticker.getArchive());
                giftData.setDownloadUrl(itemDataSticker.getUrl() + itemDataSticker.getArchive());
            } else {
                giftData.setDownloadFileName(itemDataSticker.getArchiveWebp());
                giftData.setDownloadUrl(itemDataSticker.getUrl() + itemDataSticker.getArchiveWebp());
            }
            giftData.setVersion(itemDataSticker.getVersion());

            giftDatas.add(giftData);
        }

        // 초코릿 아카이브 파일 다운로드
        GiftSenderThumbData.ItemDataChocolate itemDataChocolate = giftEffectData.getChocoData();
        if (null != itemDataChocolate) {
            AppPreferences.getInstance().setGiftEffectPrefixChocolate(activity, itemDataChocolate.getImage_prefix());
            // Chocolate also stores its start and end times. Chocolate and subscribe have no WebP
            // archive, so the SDK level does not affect them.
            AppPreferences.getInstance().setChocolateStartTime(activity, itemDataChocolate.getStart_time());
            AppPreferences.getInstance().setChocolateEndTime(activity, itemDataChocolate.getEnd_time());

            GiftData giftData = new GiftData();
            giftData.setDownloadFileType(GiftData.DOWNLOAD_FILE_TYPE_ZIP);
            giftData.setType(GiftData.TYPE_CHOCOLATE);
            giftData.setDownloadFileName(itemDataChocolate.getArchive());
            giftData.setDownloadUrl(itemDataChocolate.getUrl() + itemDataChocolate.getArchive());
            giftData.setVersion(itemDataChocolate.getVersion());

            giftDatas.add(giftData);
        }

        // 구독이미지 아카이브 파일 다운로드
        ItemDataSubscribe itemDataSubscribe = giftEffectData.getSubscribeData();
        if (null != itemDataSubscribe) {
            // The subscribe prefix is stored through setGiftEffectPrefixChocolateCopy, the same
            // setter the thumbnail path uses.
            AppPreferences.getInstance().setGiftEffectPrefixChocolateCopy(activity, itemDataSubscribe.getImage_prefix());

            GiftData giftData = new GiftData();
            giftData.setDownloadFileType(GiftData.DOWNLOAD_FILE_TYPE_ZIP);
            giftData.setType(GiftData.TYPE_SUBSCRIBE);
            giftData.setDownloadFileName(itemDataSubscribe.getArchive());
            giftData.setDownloadUrl(itemDataSubscribe.getUrl() + itemDataSubscribe.getArchive());
            giftData.setVersion(itemDataSubscribe.getVersion());

            giftDatas.add(giftData);

            //구독 코드 목록을 저장한다.
            cacheSubscribeCodes(activity, itemDataSubscribe);
        }

        return giftDatas;
    }

    /**
     * Queues one image job for each thumbnail newer than the locally stored version of its type,
     * or recorded as missing. A type's list is scanned only when its server version exceeds the
     * local one or, except for chocolate, its missing list is non-empty. Prefixes and chocolate
     * times are saved whenever the type is present, even if nothing is queued.
     */
    private static ArrayList<GiftData> collectThumbGifts(Activity activity, GiftSenderThumbData.GiftEffectData giftEffectData){
        ArrayList<GiftData> giftDatas = new ArrayList<>();

        // 풍선선물 효과 다운로드
        GiftSenderThumbData.ItemDataBalloon itemDataBalloon = giftEffectData.getBalloonData();
        if (null != itemDataBalloon) {
            String prefix_balloon = itemDataBalloon.getImage_prefix();
            AppPreferences.getInstance().setGiftEffectPrefixBalloon(activity, prefix_balloon);

            //풍선 코드 목록을 저장한다.
            if (((PelvaNexApplication) activity.getApplication()).getSearchHistory() == null) {
                // Codes are cached here only when the application holds none yet. The update
                // branch below caches again whenever it runs, replacing these lists.
                cacheBalloonCodes(activity, itemDataBalloon);
            }

            // 로컬에 저장되어 있는 풍선 version 값과 비교해서 서버에서 받은  version 값이 최신이면 다운로드 진행 함
            int userLocalVersion = AppPreferences.getInstance().getGiftEffectBalloonVersion(activity);
            // Example: local version 5 and server version 7 starts a scan. Local 7, server 7 and
            // an empty missing list skips the whole list.
            if (itemDataBalloon.getVersion() > userLocalVersion || AppPreferences.getInstance().getMissBalloon(activity).length() > 0) {
                cacheBalloonCodes(activity, itemDataBalloon);
                ArrayList<ItemThumbListData> itemDataBalloonList = itemDataBalloon.getList();
                for (int i = 0; i < itemDataBalloonList.size(); ++i) {
                    ItemThumbListData item = itemDataBalloonList.get(i);
                    int version_balloon = item.getVersion();
                    String code = item.getCode();
                    // An item is queued when its own version is above the local one, or when its
                    // version followed by its code is a recorded missing entry. With local version
                    // 5 and items at versions 4, 6 and 7, the 6 and 7 items are queued. The
                    // version-4 item with code "100" is queued only if "4100" is recorded as
                    // missing.
                    if (version_balloon <= userLocalVersion && !AppPreferences.getInstance().hasMissBalloon(activity, version_balloon + code)) {
                        continue;
                    }

                    GiftData giftData = new GiftData();
                    giftData.setVersion(version_balloon);
                    giftData.setDownloadFileType(GiftData.DOWNLOAD_FILE_TYPE_IMAGE);
                    giftData.setType(GiftData.TYPE_BALLOON);
                    giftData.setGiftNo(code);
                    String url;
                    // Below API 18 the PNG is fetched, otherwise WebP. The file name is prefix +
                    // code + extension, and the URL appends that same name to the base URL.
                    if (AppUtils.getSdkVersion() < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        giftData.setDownloadFileName(prefix_balloon + code + ".png");
                        url = itemDataBalloon.getUrl() + prefix_balloon + code + ".png";
                    } else {
                        giftData.setDownloadFileName(prefix_balloon + code + ".webp");
                        url = itemDataBalloon.getUrl() + prefix_balloon + code + ".webp";
                    }
                    giftData.setDownloadUrl(url);
                    Logger.log(tag, "별풍선 업데이트 이미지 url : " + url);
                    giftDatas.add(giftData);
                }
            }
        }

        // 스티커 썸네일 다운로드
        GiftSenderThumbData.ItemDataSticker itemDataSticker = giftEffectData.getStickerData();
        if (null != itemDataSticker) {
            String prefix_sticker = itemDataSticker.getImage_prefix();
            AppPreferences.getInstance().setGiftEffectPrefixSticker(activity, prefix_sticker);

            int userLocalVersion = AppPreferences.getInstance().getGiftEffectStickerVersion(activity);
            // Sticker follows the balloon rules but caches no code list.
            if (itemDataSticker.getVersion() > userLocalVersion || AppPreferences.getInstance().getMissSticker(activity).length() > 0) {
                ArrayList<ItemThumbListData> itemDataStickerList = itemDataSticker.getList();
                for (int i = 0; i < itemDataStickerList.size(); ++i) {
                    ItemThumbListData item = itemDataStickerList.get(i);
                    int version_sticker = item.getVersion();
                    String code = item.getCode();
                    if (version_sticker <= userLocalVersion && !AppPreferences.getInstance().hasMissSticker(activity, version_sticker + code)) {
                        continue;
                    }

                    GiftData giftData = new GiftData();
                    giftData.setVersion(version_sticker);
                    giftData.setDownloadFileType(GiftData.DOWNLOAD_FILE_TYPE_IMAGE);
                    giftData.setType(GiftData.TYPE_STICKER);
                    giftData.setGiftNo(code);
                    String url;
                    if (AppUtils.getSdkVersion() < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        giftData.setDownloadFileName(prefix_sticker + code + ".png");
                        url = itemDataSticker.getUrl() + prefix_sticker + code + ".png";
                    } else {
                        giftData.setDownloadFileName(prefix_sticker + code + ".webp");
                        url = itemDataSticker.getUrl() + prefix_sticker + code + ".webp";
                    }
                    giftData.setDownloadUrl(url);
                    Logger.log(tag, "스티커 업데이트 이미지 url : " + url);
                    giftDatas.add(giftData);
                }
            }
        }

        // 초코릿 썸네일 다운로드
        GiftSenderThumbData.ItemDataChocolate itemDataChocolate = giftEffectData.getChocoData();
        if (null != itemDataChocolate) {
            String prefix_chocolate = itemDataChocolate.getImage_prefix();
            AppPreferences.getInstance().setGiftEffectPrefixChocolate(activity, prefix_chocolate);
            AppPreferences.getInstance().setChocolateStartTime(activity, itemDataChocolate.getStart_time());
            AppPreferences.getInstance().setChocolateEndTime(activity, itemDataChocolate.getEnd_time());

            // 로컬에 저장되어 있는 초콜릿 version 값과 비교해서 서버에서 받은  version 값이 최신이면 다운로드 진행 함
            int userLocalVersion = AppPreferences.getInstance().getGiftEffectChocolateVersion(activity);
            // Chocolate has no missing-item check: only a newer server version triggers a scan,
            // and within it only items above the local version are queued. Its images are always
            // PNG.
            if (itemDataChocolate.getVersion() > userLocalVersion) {
                ArrayList<ItemThumbListData> itemDataChocolateList = itemDataChocolate.getList();
                for (int i = 0; i < itemDataChocolateList.size(); ++i) {
                    ItemThumbListData item = itemDataChocolateList.get(i);
                    int version_chocolate = item.getVersion();
                    String code = item.getCode();
                    if (version_chocolate <= userLocalVersion) {
                        continue;
                    }

                    GiftData giftData = new GiftData();
                    giftData.setVersion(version_chocolate);
                    giftData.setDownloadFileType(GiftData.DOWNLOAD_FILE_TYPE_IMAGE);
                    giftData.setType(GiftData.TYPE_CHOCOLATE);
                    giftData.setGiftNo(code);
                    giftData.setDownloadFileName(prefix_chocolate + code + ".png");
                    String url = itemDataChocolate.getUrl() + prefix_chocolate + code + ".png";
                    giftData.setDownloadUrl(url);
                    Logger.log(tag, "초콜릿 업데이트 이미지 url : " + url);
                    giftDatas.add(giftData);
                }
            }
        }

        // 구독이미지 썸네일 다운로드
        ItemDataSubscribe itemDataSubscribe = giftEffectData.getSubscribeData();
        if (null != itemDataSubscribe) {
            String prefix_subscribe = itemDataSubscribe.getImage_prefix();
            AppPreferences.getInstance().setGiftEffectPrefixChocolateCopy(activity, prefix_subscribe);

            //구독 코드 목록을 저장한다.
            if (((PelvaNexApplication) activity.getApplication()).getRecentKeywords() == null) {
                // Cached only when the application holds no subscribe codes yet; the update branch
                // below caches again whenever it runs.
                cacheSubscribeCodes(activity, itemDataSubscribe);
            }

            // 로컬에 저장되어 있는 구독 version 값과 비교해서 서버에서 받은  version 값이 최신이면 다운로드 진행 함
            int userLocalVersion = AppPreferences.getInstance().getGiftEffectSubscribeVersion(activity);
            // Same rule as for balloons, using the subscribe missing list. Images are always PNG,
            // whatever the SDK level.
            if (itemDataSubscribe.getVersion() > userLocalVersion || AppPreferences.getInstance().getMissSubscribe(activity).length() > 0) {
                cacheSubscribeCodes(activity, itemDataSubscribe);
                ArrayList<ItemThumbListData> itemDataChocolateList = itemDataSubscribe.getList();
                for (int i = 0; i < itemDataChocolateList.size(); ++i) {
                    ItemThumbListData item = itemDataChocolateList.get(i);
                    int version_chocolate = item.getVersion();
                    String code = item.getCode();
                    if (version_chocolate <= userLocalVersion && !AppPreferences.getInstance().hasMissSubscribe(activity, version_chocolate + code)) {
                        continue;
                    }

                    GiftData giftData = new GiftData();
                    giftData.setVersion(version_chocolate);
                    giftData.setDownloadFileType(GiftData.DOWNLOAD_FILE_TYPE_IMAGE);
                    giftData.setType(GiftData.TYPE_SUBSCRIBE);
                    giftData.setGiftNo(code);
                    giftData.setDownloadFileName(prefix_subscribe + code + ".png");
                    String url = itemDataSubscribe.getUrl() + prefix_subscribe + code + ".png";
                    giftData.setDownloadUrl(url);
                    Logger.log(tag, "구독 업데이트 이미지 url : " + url);
                    giftDatas.add(giftData);
                }
            }
        }

        // Can be empty when no type needs updating; download then submits nothing and only shuts
        // the pool down.
        return giftDatas;
    }

    /**
     * Stores the raw code list and a map from group suffix to count-keyed GiftData. Each code is
     * split on "_". The first part is the count and must parse as an int, or parseInt throws. The
     * second part is the group only when there are exactly two parts; any other code falls into
     * group "0". Runs of codes with the same group are collected and flushed when the group
     * changes, merging into an earlier group with the same key.
     */
    private static void cacheBalloonCodes(Activity activity, ItemDataBalloon balloon) {
        ArrayList<ItemThumbListData> lists = balloon.getList();
        ArrayList<String> codes = new ArrayList<>();
        int listSize = lists.size();
        HashMap<String, HashMap<Integer, GiftData>> giftDataMap = new HashMap<>();
        HashMap<Integer, GiftData> giftDataList = new HashMap<>();
        String countStr = activity.getString(R.string.sticker_sender_total_count);
        String prevPrefix = null;
        // Example: codes 10, 50_1, 100_1, 30. 10 starts group "0". 50_1 flushes {10} under "0" and
        // starts "1", and 100_1 joins it. 30 flushes {50, 100} under "1". The final flush merges
        // {30} into "0", giving "0" → {10, 30} and "1" → {50, 100}.
        for (int i = 0; i < listSize; i++) {
            String item = lists.get(i).getCode();
            codes.add(item);
            String[] split = item.split("_");
            if (split != null) {
                GiftData giftData = new GiftData();
                giftData.setType(GiftData.TYPE_BALLOON);
                giftData.setGiftCount(split[0]);
                // The count is formatted into the sticker_sender_total_count string resource to
                // make the display name.
                giftData.setName(String.format(countStr, split[0]));
                giftData.setDownloadFileName(item);
                String prefix = split.length == 2 ? split[1] : "0";
                // prevPrefix is null only before the first code, so the first code never flushes.
                if(!TextUtils.isEmpty(prevPrefix) && !TextUtils.equals(prevPrefix, prefix)){
                    if(giftDataMap.containsKey(prevPrefix)){
                        HashMap<Integer, GiftData> list = giftDataMap.get(prevPrefix);
                        list.putAll(giftDataList);
                    } else {
                        giftDataMap.put(prevPrefix, giftDataList);
                    }
                    giftDataList = new HashMap<>();
                }
                // Within a group the count is the key, so a repeated count replaces the earlier
                // entry.
                giftDataList.put(Integer.parseInt(split[0]), giftData);
                prevPrefix = prefix;
            }
        }

        // 마지막 그룹 추가
        if(!giftDataList.isEmpty()) {
            // The loop never flushes the last group, so it is added here. An empty input list
            // leaves the map empty.
            if(giftDataMap.containsKey(prevPrefix)){
                HashMap<Integer, GiftData> list = giftDataMap.get(prevPrefix);
                list.putAll(giftDataList);
            } else {
                giftDataMap.put(prevPrefix, giftDataList);
            }
        }

        PelvaNexApplication app = (PelvaNexApplication) activity.getApplication();
        // Both values replace what the application held. The thumbnail path tests the code list
        // only for null, so an empty list still counts as cached.
        app.setSearchHistory(codes);
        app.setGiftDataMap(giftDataMap);
    }

    /**
     * Stores only the subscribe code strings, in list order, on the application, without the
     * grouping done for balloons.
     */
    private static void cacheSubscribeCodes(Activity activity, ItemDataSubscribe subscribe) {
        ArrayList<ItemThumbListData> lists = subscribe.getList();
        ArrayList<String> codes = new ArrayList<>();
        for (int i = 0; i < lists.size(); i++) {
            codes.add(lists.get(i).getCode());
        }

        PelvaNexApplication app = (PelvaNexApplication) activity.getApplication();
        app.setRecentKeywords(codes);
    }

    public Observable<String> getCodes() {
        // Goes through the main API host, the one client with the lenient parser, and is delivered
        // as a String.
        return apiService.getEmoticonZip()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ItemDataSubscribe> getSubscribe() {
        // Goes through the static-file host.
        return staticService.getSubscriptionCeremonyInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SignatureEmoticonData> getSignatureEmoticon(String version, String device, String language) {
        // Goes through the live host, with the three arguments passed unchanged.
        return liveService.getSignatureEmoticons(version, device, language)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
