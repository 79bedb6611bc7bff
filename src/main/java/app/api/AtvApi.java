/*
 * Wraps the Retrofit interface MainApi in one lazily created object. Each public method builds the
 * request parameters for one server call and returns an RxJava Observable that runs the call on
 * the io scheduler and delivers the result on the Android main thread. Two Retrofit instances are
 * built with the same setup except their base address: one for the main API, and one for the
 * resource manager address, which only getBroadStreamAssign uses. Every request from either one
 * passes through a header interceptor that reads the session cookie, language and app version at
 * send time. Nothing is sent until the returned Observable is subscribed, because Retrofit's
 * RxJava adapter defers each call until subscription.
 */
package app.api;

import android.content.Context;
import android.text.TextUtils;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kr.co.pelvanex.atv.PelvaNexApplication;
import kr.co.pelvanex.atv.model.BjLive;
import kr.co.pelvanex.atv.model.BroadInfo;
import kr.co.pelvanex.atv.model.BroadStreamAssign;
import kr.co.pelvanex.atv.model.CategoryVod;
import kr.co.pelvanex.atv.model.CheckPM;
import kr.co.pelvanex.atv.model.CheckSearch;
import kr.co.pelvanex.atv.model.ESports;
import kr.co.pelvanex.atv.model.ESportsVod;
import kr.co.pelvanex.atv.model.FavoriteBJ;
import kr.co.pelvanex.atv.model.FavoriteIf;
import kr.co.pelvanex.atv.model.FavoriteLive;
import kr.co.pelvanex.atv.model.FavoriteVOD;
import kr.co.pelvanex.atv.model.HotIssueVod;
import kr.co.pelvanex.atv.model.Live2;
import kr.co.pelvanex.atv.model.LiveContentsListCategory;
import kr.co.pelvanex.atv.model.LiveUpCode;
import kr.co.pelvanex.atv.model.LiveVideoInfo;
import kr.co.pelvanex.atv.model.Login;
import kr.co.pelvanex.atv.model.Logout;
import kr.co.pelvanex.atv.model.OTPAuth;
import kr.co.pelvanex.atv.model.PopularSearchWord;
import kr.co.pelvanex.atv.model.RecommendationLive;
import kr.co.pelvanex.atv.model.RecommendationVod;
import kr.co.pelvanex.atv.model.Result;
import kr.co.pelvanex.atv.model.ResultWatchLater;
import kr.co.pelvanex.atv.model.Search;
import kr.co.pelvanex.atv.model.StarBalloon;
import kr.co.pelvanex.atv.model.StarBalloonCode;
import kr.co.pelvanex.atv.model.StarResult;
import kr.co.pelvanex.atv.model.StarResultVOD;
import kr.co.pelvanex.atv.model.Vod;
import kr.co.pelvanex.atv.model.VodCategory;
import kr.co.pelvanex.atv.model.VodVideoInfo;

import retrofit2.Response;
import retrofit2.Retrofit;

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import retrofit2.converter.gson.GsonConverterFactory;

import io.reactivex.schedulers.Schedulers;

import app.common.AppUtils;
import app.common.DeviceInfo;
import app.preferences.AppPreferences;

/**
 * The object holds one service per server and keeps no per-request state in its fields, so a
 * single instance serves every caller for the life of the process.
 */
public class AtvApi {
    /**
     * Null until the first getInstance call, which is the only code here that assigns it.
     */
    public static AtvApi instance;
    /**
     * This field must stay declared above the two service fields. Field initializers run in
     * textual order, and createHttpClient reads headerInterceptor while those services are being
     * built; moved below them, it would still be null at that point.
     */
    private Interceptor headerInterceptor = AtvApi::addHeadersInterceptor;
    /**
     * Built in the field initializer, so constructing AtvApi immediately creates both OkHttp
     * clients and both Retrofit instances.
     */
    private MainApi atvService = createAtvRetrofit().create(MainApi.class);
    private MainApi resourceService = createResourceRetrofit().create(MainApi.class);

    /**
     * Read only once, when resourceService is built during construction. Reassigning it after
     * getInstance has created the object does not change where resource requests go. Retrofit
     * requires a base URL that ends with a slash, as this one does.
     */
    public static String resourceManagerUrl = "http://resourcemanager.example:9090/";

    /**
     * Private so that getInstance is the only way to obtain an AtvApi.
     */
    private AtvApi() {
    }

    public static AtvApi getInstance() {
        // Runs on every call and before the null check, so the preference flag is set each time
        // any caller asks for the instance, not only when it is first created.
        AppPreferences.getInstance().setApiRequested(PelvaNexApplication.getInstance(), true);
        if (instance == null) {
            instance = new AtvApi();
        }
        return instance;
    }

    // Adds the session cookie and client identification headers to every request.
    private static okhttp3.Response addHeadersInterceptor(Interceptor.Chain chain) throws IOException {
        // The cookie, language and version are read on every request, not cached. A value stored
        // after login therefore applies to the next request without rebuilding the clients.
        // Request.Builder.header replaces an existing header of the same name rather than adding a
        // second one.
        Request original = chain.request();
        Request.Builder requestBuilder = original.newBuilder();
        // Carries the original method and body over to the rebuilt request, so POST bodies are
        // sent unchanged.
        requestBuilder.method(original.method(), original.body());
        String ticket    = AppPreferences.getInstance().getSzTicket(PelvaNexApplication.getInstance());
        String language  = DeviceInfo.getLanguage(PelvaNexApplication.getInstance());
        String appVersion = DeviceInfo.getAppVersion(PelvaNexApplication.getInstance());
        // TextUtils.isEmpty is true for both null and "", so with no stored value the Cookie
        // header is left off entirely instead of being sent empty.
        if (!TextUtils.isEmpty(ticket))
            requestBuilder.header("Cookie", ticket);
        if (!TextUtils.isEmpty(language))
            requestBuilder.header("Accept-Language", language);
        // These two headers, ott-type and referer, are set unconditionally on every request,
        // whatever the login or device state.
        requestBuilder.header("ott-type","android_tv");
        if (!TextUtils.isEmpty(appVersion))
            requestBuilder.header("app-version", appVersion);
        requestBuilder.header("referer", "http://android_ott.example");
        return chain.proceed(requestBuilder.build());
    }

    /**
     * Gson maps JSON responses onto the model classes, and the RxJava2 adapter lets MainApi
     * methods return Observable.
     */
    private Retrofit createAtvRetrofit() {
        return new Retrofit.Builder()
                .baseUrl("https://api.example/api/")
                .client(createHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Identical to createAtvRetrofit except for the base URL, which is taken from
     * resourceManagerUrl at the moment this runs.
     */
    private Retrofit createResourceRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(resourceManagerUrl)
                .client(createHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Each call creates a separate client with its own pool, so the two services never share
     * connections. The pool keeps at most 5 idle connections and evicts each one after 15 idle
     * seconds. A server that does not connect, or does not send data, within 5 seconds makes the
     * Observable emit an error.
     */
    private OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectionPool(new ConnectionPool(5, 15, TimeUnit.SECONDS));
        builder.connectTimeout(5, TimeUnit.SECONDS);
        builder.readTimeout(5, TimeUnit.SECONDS);
        // Added as an application interceptor, so it runs once per call even when OkHttp follows a
        // redirect or retries after a connection failure.
        builder.interceptors().add(headerInterceptor);
        builder.retryOnConnectionFailure(true);
        return builder.build();
    }



    public Observable<StarBalloon> getStarBalloon(String userId) {
        // The first argument is fixed to "STARBALLOON"; only the user id varies.
        return atvService.checkStarBalance("STARBALLOON", userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BroadInfo> getBroadInfo(int broadIdx) {
        return atvService.getVodDetail(broadIdx)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<VodVideoInfo> getVodVideoInfo(String broadIdx) {
        // Equivalent to getVodVideoInfoByFilter("", "", broadIdx, "", "1", ""): the arguments go
        // in the same order, and only the hls slot gets a non-empty default.
        return atvService.getVodVideoInfo("", "", broadIdx, "", "1", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LiveVideoInfo> getLiveVideoInfo(int broadIdx, String dataType, String mode, String playerType, String playerMode, String adultPassword) {
        // All six arguments pass through unchanged and in the same order to getBroadInfo on the
        // service.
        return atvService.getBroadInfo(broadIdx, dataType, mode, playerType, playerMode, adultPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<PopularSearchWord> getPopularSearchWords() {
        // No caller input: the three parameters are constants, so every call sends the same
        // request.
        HashMap<String, Object> params = new HashMap<>();
        params.put("m", "hotKeyword");
        params.put("v", "1.0");
        params.put("c", "UTF-8");
        return atvService.getPopularSearchWords(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * No defaults are applied; every argument goes straight to the same service method that
     * getVodVideoInfo uses.
     */
    public Observable<VodVideoInfo> getVodVideoInfoByFilter(String newTicket, String from, String broadIdx, String ticket, String hls, String flash) {
        return atvService.getVodVideoInfo(newTicket, from, broadIdx, ticket, hls, flash)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Vod> getPopularVods() {
        // Always the first page of 10 items over a one-day range, with tab type 4.
        HashMap<String, Object> params = new HashMap<>();
        params.put("szDataType", "POPULAR");
        params.put("szTabType", 4);
        params.put("nLimit", 10);
        params.put("szRange", "1day");
        params.put("nPage", 1);
        return atvService.getVodListByDate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Live2> getTopLives() {
        // Always the first page of 10 lives across all themes, ordered by view.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("current_page", 1);
        params.put("order_by_column", "view");
        params.put("rows_per_page", 10);
        params.put("theme_id", "all");
        return atvService.getBroadList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same parameters as getPopularVods except szTabType 2, and sent through getVodListForm
     * instead of getVodListByDate.
     */
    public Observable<Vod> getPopularVodsTab2() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("szDataType", "POPULAR");
        params.put("szTabType", 2);
        params.put("nLimit", 10);
        params.put("szRange", "1day");
        params.put("nPage", 1);
        return atvService.getVodListForm(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same parameters again, with szTabType 3, sent through getVodList.
     */
    public Observable<Vod> getPopularVodsTab3() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("szDataType", "POPULAR");
        params.put("szTabType", 3);
        params.put("nLimit", 10);
        params.put("szRange", "1day");
        params.put("nPage", 1);
        return atvService.getVodList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The theme is fixed to "all". needTotalCount is passed as a string, not a boolean.
     */
    public Observable<Live2> getLiveList(int currentPage, int rowsPerPage, String order, String needTotalCount) {
        return atvService.getBroadListPage(currentPage, rowsPerPage, "all", order, needTotalCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The device id comes from DeviceInfo for the given context, so results can differ between
     * devices.
     */
    public Observable<LiveContentsListCategory> getLiveContentsCategories(Context context) {
        return atvService.getBroadCategories(DeviceInfo.getDeviceId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RecommendationLive> getRecommendedLives(String bjId, String broadNo, String category) {
        // Only bj, bno and categoryno come from the caller. The count "50" is sent as a string.
        // szExceptType "1" is added here as on most of the list requests below.
        HashMap<String, Object> params = new HashMap<>();
        params.put("bj", bjId);
        params.put("bno", broadNo);
        params.put("categoryno", category);
        params.put("n", "50");
        params.put("m", "rlive");
        params.put("v", "1.0");
        params.put("w", "ott");
        params.put("ut", "ratl");
        params.put("c", "utf-8");
        params.put("t", "json");
        params.put("szExceptType", "1");
        return atvService.getRelatedLives(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Search> searchLives(String keyword, int currentPage, int listLimit) {
        // Results are ordered by reg_date. Page number and page size are passed as ints, so the
        // caller controls pagination; for example, page 2 with listLimit 20 asks for the second
        // block of 20.
        HashMap<String, Object> params = new HashMap<>();
        params.put("isMobile", "1");
        params.put("m", "liveSearch");
        params.put("szOrder", "reg_date");
        params.put("szKeyword", keyword);
        params.put("nPageNo", currentPage);
        params.put("nListCnt", listLimit);
        params.put("szExceptType", "1");

        return atvService.searchLives(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LiveUpCode> getLiveUpCode(String broadIdx, String broadKey, String userId, String deviceType, String userType, String hostId) {
        // All six arguments pass through unchanged to sendLikeDevice.
        return atvService.sendLikeDevice(broadIdx, broadKey, userId, deviceType, userType, hostId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<LiveUpCode> getLiveUpCodeShort(String broadIdx, String broadKey, String mode, String userId) {
        // A shorter variant that sends a mode in place of the device, user type and host fields,
        // using sendLike.
        return atvService.sendLike(broadIdx, broadKey, mode, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Login> login(Context context, String authCode) {
        // Exchanges an auth code for a login, with type "token". The device number is added from
        // the context so the server can tie the session to this device.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", "token");
        params.put("authCode", authCode);
        params.put("deviceNum", DeviceInfo.getDeviceNum(context));

        return atvService.otpLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Logout> logout(Context context) {
        // Sends only the type. The session itself travels in the Cookie header that the
        // interceptor adds.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", "logout");

        return atvService.otpLogout(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<OTPAuth> authenticateOtp(String code) {
        // Uses the same parameter shape as login, with type "auth" and the OTP code, but goes to
        // otpLoginAuth.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", "auth");
        params.put("otpCode", code);

        return atvService.otpLoginAuth(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Vod> getPopularVodsByRange(int currentPage, int listLimit, String category, String range) {
        // The category string goes into szTabType and range into szRange. For example, category
        // "4" and range "1day" request the same data type and tab as getPopularVods, but with a
        // caller-chosen page and limit, through getVodListRaw.
        HashMap<String, Object> params = new HashMap<>();
        params.put("szDataType", "POPULAR");
        params.put("nPage", currentPage);
        params.put("nLimit", listLimit);
        params.put("szTabType", category);
        params.put("szRange", range);
        params.put("szExceptType", "1");

        return atvService.getVodListRaw(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<FavoriteLive> getRecentLives(String order, int currentPage) {
        // The page size is fixed at 10; the caller chooses the sort order and the page.
        HashMap<String, Object> params = new HashMap<>();
        params.put("szOrder", order);
        params.put("nLimit", 10);
        params.put("nPage", currentPage);
        return atvService.getRecentBroads(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultWatchLater> clearRecentWatchLater() {
        // Both arguments are constants, "all" and "REMOVERECENT", so every call asks to clear the
        // whole recent list.
        return atvService.setVodList("all", "REMOVERECENT")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Vod> getRecentVods(int currentPage, int listLimit, String sortBy) {
        // RECENTVIEW narrowed to szDataDetailType "vod". getLaterViewVods sends "all" in that slot
        // instead.
        HashMap<String, Object> params = new HashMap<>();
        params.put("szDataType", "RECENTVIEW");
        params.put("nPage", currentPage);
        params.put("nLimit", listLimit);
        params.put("szDataDetailType", "vod");
        params.put("szOrder", sortBy);
        params.put("szExceptType", "1");

        return atvService.getVodListQuery(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Login> reissueToken(Context context, String refreshToken) {
        // Uses the same endpoint and result type as login, but with type "retoken" and a refresh
        // token, so callers can handle a reissued token exactly like a fresh login.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("type", "retoken");
        params.put("token", refreshToken);
        params.put("deviceNum", DeviceInfo.getDeviceNum(context));

        return atvService.otpLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<HotIssueVod> getHotIssueVods() {
        // Fixed parameters only: JSON output for the main display.
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", "json");
        params.put("show", "main");

        return atvService.getHotIssueVods(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<StarResult> getStarResults(Context context, int starCategory, String starBalloonIdx, String gifu, String starCount, String clickEvent) {
        // The user id is read from preferences, not passed by the caller, so the gift is tied to
        // whoever is currently stored as logged in.
        return atvService.giftStarBalloon(starCategory, AppPreferences.getInstance().getUserId(context), starBalloonIdx, gifu, starCount, clickEvent)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<StarBalloonCode> getStarBalloonCodes(String type, String descriptions, String idx) {
        // The three strings pass straight through to getStarBalloonCode.
        return atvService.getStarBalloonCode(type, descriptions, idx)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<StarResultVOD> getStarResultVods(String givetype, String broadIdx, String starCount, String quest, int starCategory, int starBalloonIdxVod) {
        // An empty string is inserted as the sixth service argument, between starCategory and
        // starBalloonIdxVod.
        return atvService.giftVodStarBalloon(givetype, broadIdx, starCount, quest, starCategory, "", starBalloonIdxVod)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //유저의 구독 라이브 리스트 정보를 가져온다.
    public Observable<FavoriteLive> getFavoriteLivesByOrder(String order, int currentPage) {

        // 10 items per page; the caller chooses order and page.
        HashMap<String, Object> params = new HashMap<>();
        params.put("szOrder", order);
        params.put("nLimit", 10);
        params.put("nPage", currentPage);

        return atvService.getSubscribedBroads(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //구독정보 클립영상  리스트 정보를 가져온다.
    public Observable<FavoriteVOD> getSubscribedVods(int currentPage) {

        // The data type and order are fixed to SUBSCRIBE_USER and reg_date; only the page varies,
        // in steps of 10 items.
        HashMap<String, Object> params = new HashMap<>();
        params.put("szDataType", "SUBSCRIBE_USER");
        params.put("szOrder", "reg_date");
        params.put("nLimit", 10);
        params.put("nPage", currentPage);

        return atvService.getFavoriteVodsByPage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Vod> getUploadedVods(int currentPage, int listLimit, String sortBy) {

        // UPVOD list with caller-chosen page, size and sort, sent through getVodListPaged.
        HashMap<String, Object> params = new HashMap<>();
        params.put("szDataType", "UPVOD");
        params.put("nPage", currentPage);
        params.put("nLimit", listLimit);
        params.put("szOrder", sortBy);
        params.put("szExceptType", "1");


        return atvService.getVodListPaged(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<Response<Void>> submitRequest(String m, String bj, String br) {

        // The response body is discarded (Response<Void>); callers can only inspect the status and
        // headers of the returned Response.
        return atvService.sendLogAction(m, bj, br)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    // 카테고리 Vod 넘.
    public Observable<VodCategory> getVodCategories(Context context) {
        // Keyed by the device id from DeviceInfo, in the same way as getLiveContentsCategories and
        // getESports.
        return atvService.getVodCategories(DeviceInfo.getDeviceId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public Observable<Response<Void>> updateBroadInfo(String botd, String bno, String cuserid, String browser, String handler,
                                                      String option1, String option2, String option3, String option4, String option5, String device,
                                                      String option6, String option7, String mobileOperatorType, String mobileModel) {

        // All fifteen strings are forwarded unchanged and in declaration order; swapping two
        // parameters here would silently send the wrong values.
        return atvService.sendLogShare(botd, bno, cuserid, browser, handler,
                        option1, option2, option3, option4, option5, device,
                        option6, option7, mobileOperatorType, mobileModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public  Observable<CategoryVod> getCategoryVods(String cateno, String order, String term, int pageNo, int listCount) {
        // szFileType is sent as an empty string and szPlatform as "mobile" on every call; the
        // category, order, term and paging come from the caller.
        HashMap<String, Object> params = new HashMap<>();
        params.put("szCateNo", cateno);
        params.put("m", "vodList");
        params.put("szFileType", "");
        params.put("nPageNo", pageNo);
        params.put("nListCnt", listCount);
        params.put("szPlatform","mobile");
        params.put("szOrder", order);
        params.put("szTerm", term);
        params.put("szExceptType", "1");
        return atvService.getCategoryVods(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<Void>> submitStreamRequest(String botd, String bno, String cuserid, String browser, String handler, String option1, String option2, String option3) {
        // The eight strings are forwarded unchanged to sendLogCategory; the body is discarded, as
        // with the other log calls.
        return atvService.sendLogCategory(botd, bno, cuserid, browser, handler,
                        option1, option2, option3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Vod> getMobileMainVods( int currentPage, int listLimit) {
        // MOBILE_MAIN list with caller-chosen paging, sent through getVodListSorted.
        HashMap<String, Object> params = new HashMap<>();
        params.put("szDataType", "MOBILE_MAIN");
        params.put("nPage", currentPage);
        params.put("nLimit", listLimit);
        params.put("szExceptType", "1");

        return atvService.getVodListSorted(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<Void>> submitDetailRequest(String botd, String bno, String cuserid, String browser, String handler,
                                                          String option1, String option2, String option3, String option4)
    {

        // The nine strings are forwarded unchanged in order to sendLogDetail.
        return atvService.sendLogDetail(botd, bno, cuserid, browser, handler,
                        option1, option2, option3, option4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RecommendationVod> getPlaylistVods(String userId, String broadIdx) {

        // userId is sent as szBjId and broadIdx as nTitleNo; no paging parameters are sent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("szDataType", "PLAYLIST");
        params.put("szBjId", userId);
        params.put("nTitleNo", broadIdx);
        params.put("szExceptType", "1");

        return atvService.getRecommendedVods(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Response<Void>> submitShortRequest(String botd, String bno, String cuserid, String option1, String option2) {

        // The five strings are forwarded in order to sendLogBroad.
        return atvService.sendLogBroad(botd, bno, cuserid,  option1, option2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Search> searchVods(String keyword, int currentPage, int listLimit) {
        // Searches all file types over a one-year term ordered by reg_date; only the keyword and
        // paging vary.
        HashMap<String, Object> params = new HashMap<>();
        params.put("isMobile", "1");
        params.put("m", "vodSearch");
        params.put("szFileType", "ALL");
        params.put("szTerm", "1year");
        params.put("szOrder", "reg_date");
        params.put("szKeyword", keyword);
        params.put("nPageNo", currentPage);
        params.put("nListCnt", listLimit);
        params.put("szExceptType", "1");

        return atvService.searchVods(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Vod> getLaterViewVods(int currentPage, int listLimit, String sortBy) {
        // LATERVIEW with szDataDetailType "all", sent through getVodListAlt.
        HashMap<String, Object> params = new HashMap<>();
        params.put("szDataType", "LATERVIEW");
        params.put("nPage", currentPage);
        params.put("nLimit", listLimit);
        params.put("szDataDetailType", "all");
        params.put("szOrder", sortBy);
        params.put("szExceptType", "1");

        return atvService.getVodListAlt(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    // 같이 방송중인 BJ  모두 넘...
    public Observable<BjLive> getLiveBjList(String userId, String bid) {
        // The last three arguments are constants ("LIVELIST", "json", "1"); only the user id and
        // bid vary.
        return atvService.getOtherUcc(userId, bid, "LIVELIST", "json", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BroadStreamAssign> getBroadStreamAssign(String returnType, int autoIdx) {
        // The only request sent to resourceService. The broad key is built from autoIdx, so
        // autoIdx 1234 gives "1234-common-original-hls". A new AppUtils.randomValue() is taken on
        // every call. use_cors is put as a Boolean, not a string.
        HashMap map = new HashMap();
        map.put("return_type", returnType);
        map.put("use_cors", true);
        map.put("cors_origin_url", "play.example");
        map.put("broad_key", autoIdx + "-common-original-hls");
        map.put("time", AppUtils.randomValue());
        return resourceService.getBroadStreamAssign(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

//최근 구매정보 체크

    public Observable<Result> getResultInfo(String titleNo, String bjId) {
        // Both arguments pass straight through to checkPmItem.
        return atvService.checkPmItem(titleNo, bjId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CheckPM> getCheckPm(String type) {
        // The only parameter sent is szType.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("szType", type);

        return atvService.checkPmLogin(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<CheckSearch> getStopWordCheck(Context mContext, String keyword, int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("d", keyword);
        params.put("uid", AppPreferences.getInstance().getUserId(mContext));
        params.put("v", "1.0");
        params.put("acttype","total");
        params.put("location","search");
        params.put("t","json");
        params.put("c","UTF-8");
        // type 0 maps to "di"; any other value, such as 1 or -1, maps to "lc". The user id comes
        // from preferences, and the remaining parameters are constants.
        params.put("stype", type == 0 ? "di" : "lc");
        params.put("m", "stopWord");
        params.put("ut", "sv");
        params.put("w","ott");
        return atvService.getCheckSearch(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }



    public Observable<ESports> getESports(Context context) {
        // Keyed by the device id from DeviceInfo for the given context.
        return atvService.getEsportsCategories(DeviceInfo.getDeviceId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public  Observable<ESportsVod> getESportsVods(String szDataType, String szDataDetailType, int nPage) {
        // The sort argument is fixed to "match_date" in the second position; the caller supplies
        // the data type, detail type and page.
        return atvService.getEsportsVods(szDataType, "match_date", szDataDetailType, nPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public  Observable<FavoriteLive> getFavoriteLivesRecent(String order, int currentPage) {

        // Same parameters as getFavoriteLivesByOrder, but sent to getFanclubLives.
        HashMap<String, Object> params = new HashMap<>();
        params.put("szOrder", order);
        params.put("nLimit", 10);
        params.put("nPage", currentPage);

        return atvService.getFanclubLives(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    // 펜클럽 vod list

    public  Observable<FavoriteVOD> getFavoriteVods(int currentPage) {
        // Only the page varies; 10 items per page, with no order or data type sent.
        HashMap<String, Object> params = new HashMap<>();
        params.put("nLimit", 10);
        params.put("nPage", currentPage);

        return atvService.getFanclubVods(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<FavoriteBJ> getFavoriteBjs(int currentPage) {
        // 20 items per page here, unlike the 10 used by the other favorite lists.
        HashMap<String, Object> params = new HashMap<>();
        params.put("nPage", currentPage);
        params.put("nLimit", 20);

        return atvService.getFavoriteBjs(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
    //    szDataType=FAVORITE&nLimit=10&szOrder=reg_date&nPage=1&szDataDetailType=fav_clip
    public Observable<FavoriteVOD> getFavoriteClipVods(int currentPage) {
        // Shares getFavoriteVodList with getFavoriteVodsDefault. The two differ only in
        // szDataDetailType, "fav_clip" here, and in this one taking a caller-chosen page.
        HashMap<String, Object> params = new HashMap<>();
        params.put("szDataType", "FAVORITE");
        params.put("nLimit", 10);
        params.put("szOrder", "reg_date");
        params.put("nPage", currentPage);
        params.put("szDataDetailType", "fav_clip");

        return atvService.getFavoriteVodList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public  Observable<FavoriteIf> getFavoriteIfs() {
        // Sends only the limit, with no page, so every call returns the same first block of up to
        // 10.
        HashMap<String, Object> params = new HashMap<>();
        params.put("nLimit", 10);

        return atvService.getRecommendList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public  Observable<FavoriteLive> getFavoriteLivesPaged(int currentPage, String order) {

        // Takes the page before the order, the reverse of getFavoriteLivesByOrder and
        // getFavoriteLivesRecent. It builds the same three parameters but sends them to
        // getFavoriteBroads.
        HashMap<String, Object> params = new HashMap<>();
        params.put("szOrder", order);
        params.put("nPage",currentPage);
        params.put("nLimit", 10);

        return atvService.getFavoriteBroads(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<FavoriteVOD> getFavoriteVodsDefault() {
        // Always page 1 with szDataDetailType "fav_vod"; the rest matches getFavoriteClipVods.
        HashMap<String, Object> params = new HashMap<>();
        params.put("szDataType", "FAVORITE");
        params.put("nLimit", 10);
        params.put("szOrder", "reg_date");
        params.put("nPage", 1);
        params.put("szDataDetailType", "fav_vod");

        return atvService.getFavoriteVodList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Vod> getFavoriteVodList(int currentPage, int listLimit, String sortBy) {

        // The FAVORITE data type with no szDataDetailType, so the list is not narrowed to clips or
        // VODs. It returns the Vod model, not FavoriteVOD, through getVodListPlain.
        HashMap<String, Object> params = new HashMap<>();
        params.put("szDataType", "FAVORITE");
        params.put("nPage", currentPage);
        params.put("nLimit", listLimit);
        params.put("szOrder", sortBy);
        params.put("szExceptType", "1");

        return atvService.getVodListPlain(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
