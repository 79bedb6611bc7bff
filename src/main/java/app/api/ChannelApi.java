/*
 * Provides one shared client for favourite, recommendation, playback-position, signature-balloon
 * and watch-later requests. getInstance builds a Retrofit service over an OkHttpClient whose
 * interceptor adds the stored ticket cookie, device language, app version and fixed client headers
 * to every outgoing request. Each public method forwards its arguments to the service, sometimes
 * with fixed literals, and returns an Observable that makes the call on the IO scheduler and
 * delivers on the Android main thread. Nothing is sent until a caller subscribes.
 */
package app.api;

import android.text.TextUtils;

import app.common.DeviceInfo;
import app.preferences.AppPreferences;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import kr.co.pelvanex.atv.PelvaNexApplication;
import kr.co.pelvanex.atv.model.Result;
import kr.co.pelvanex.atv.model.ResultFavorite;
import kr.co.pelvanex.atv.model.ResultFavoriteCheck;
import kr.co.pelvanex.atv.model.ResultUp;
import kr.co.pelvanex.atv.model.ResultWatchLater;
import kr.co.pelvanex.atv.model.SignatureBalloonData;
import kr.co.pelvanex.atv.model.VodGetPosition;
import kr.co.pelvanex.atv.model.VodSetPosition;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton wrapper around StationVideoApi. Every public method passes its arguments to the
 * service and applies the same subscribeOn(...).observeOn(...) pair, so all callers get results the same way.
 */
public class ChannelApi {
    /**
     * Created on the first getInstance call and shared by all callers after that.
     */
    public static ChannelApi instance;

    /**
     * Installed on the client in createHttpClient, which the constructor calls; field initialisers
     * run before the constructor body, so this reference is already set when the client is built.
     */
    private Interceptor headerInterceptor = ChannelApi::addHeaders;
    private StationVideoApi service;

    private ChannelApi() {
        // The service is built once here and reused by every public method; the Retrofit object
        // itself is not kept.
        this.service = createRetrofit().create(StationVideoApi.class);
    }

    public static ChannelApi getInstance() {
        // The requested flag is set on every call, before the null check, so asking for the
        // instance marks an API request even when the client already exists.
        AppPreferences.getInstance().setApiRequested(PelvaNexApplication.getInstance(), true);
        if (instance == null) {
            instance = new ChannelApi();
        }

        return instance;
    }

    private Retrofit createRetrofit() {
        // The RxJava2 adapter lets service methods return Observables, and the Gson converter maps
        // JSON bodies onto the model classes.
        return new Retrofit.Builder()
                .baseUrl("https://api.m.streaming.example/")
                .client(createHttpClient())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    // 요청마다 쿠키, 언어, 앱 버전 헤더를 추가한다.
    private static Response addHeaders(Interceptor.Chain chain) throws IOException {
        // Runs as an application interceptor, once per call, so the ticket, language and version
        // are read fresh for each request; a ticket saved after the client was built is picked up
        // on the next request.
        Request request = chain.request();
        // Copies the original request with its method and body unchanged, so only headers differ.
        Request.Builder requestBuilder = request.newBuilder().method(request.method(), request.body());
        String cookieValue = AppPreferences.getInstance().getSzTicket(PelvaNexApplication.getInstance());
        String acceptLanguageValue = DeviceInfo.getLanguage(PelvaNexApplication.getInstance());
        String appVersionValue = DeviceInfo.getAppVersionName(PelvaNexApplication.getInstance());
        // Null or empty values are skipped, so with no stored ticket no Cookie header is sent at
        // all; header() replaces any same-named header already on the request.
        if (!TextUtils.isEmpty(cookieValue)) {
            requestBuilder.header("Cookie", cookieValue);
        }
        if (!TextUtils.isEmpty(acceptLanguageValue)) {
            requestBuilder.header("Accept-Language", acceptLanguageValue);
        }
        // ott-type and referer are always sent, whatever the stored state.
        requestBuilder.header("ott-type", "android_tv");
        if (!TextUtils.isEmpty(appVersionValue)) {
            requestBuilder.header("app-version", appVersionValue);
        }
        requestBuilder.header("referer", "http://android_ott.streaming.example");
        return chain.proceed(requestBuilder.build());
    }

    private OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Keeps at most 5 idle connections, each evicted after 15 seconds unused.
        builder.connectionPool(new ConnectionPool(5, 15, TimeUnit.SECONDS));
        // A connect or read that stalls for 5 seconds ends the call with an IOException, which
        // reaches subscribers through onError.
        builder.connectTimeout(5, TimeUnit.SECONDS);
        builder.readTimeout(5, TimeUnit.SECONDS);
        builder.interceptors().add(headerInterceptor);
        // Lets OkHttp retry on a connection failure before any error is reported.
        builder.retryOnConnectionFailure(true);
        return builder.build();
    }

    /**
     * subscribeOn moves the network call onto the IO scheduler; observeOn delivers results and
     * errors on the main thread, so subscribers can update views directly. Every other public
     * method repeats this pair.
     */
    public Observable<ResultFavorite> addFavorite(String bjId) {
        return service.addFavorite(bjId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultFavoriteCheck> checkFavorite(String idx) {
        return service.checkFavorite(idx)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultFavorite> deleteFavorite(String idx) {
        return service.deleteFavorite(idx)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<VodGetPosition> getVodPosition(String titleNo) {
        // The first argument is always "station". Only the title number comes from the caller.
        return service.getVodPosition("station", titleNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<VodSetPosition> setVodPosition(long time, String titleNo) {
        // Sends the same fixed first argument as getVodPosition, with the playback time placed
        // between it and the title number.
        return service.setVodPosition("station", time , titleNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<SignatureBalloonData> getSignatureBalloon(String bj_id) {
        return service.getSignatureBalloons(bj_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultUp> up(String stationNo, String titleNo, String bbsNo) {
        // The three identifiers pass through unchanged and in the same order.
        return service.recommendVod(stationNo, titleNo, bbsNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultUp> getUp(String idx) {
        // Forwards the caller's idx to cancelRecommend.
        return service.cancelRecommend(idx)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultWatchLater> getWatchLater(String media_type, String broad_no, String v_no) {
        Observable<ResultWatchLater> observable;
        // The branch is chosen case-insensitively. "live" or "LIVE" goes to the broadcast call
        // with broad_no; anything else goes to the VOD call with v_no, and the unused id is
        // ignored. media_type is upper-cased before sending, so "vod" goes out as "VOD". It must
        // not be null, because toUpperCase would then throw.
        if("live".equalsIgnoreCase(media_type)) {
            observable = service.addWatchLaterBroad(media_type.toUpperCase(), broad_no);
        } else {
            observable = service.addWatchLaterVod(media_type.toUpperCase(), v_no);
        }
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultWatchLater> getWatchLaterOne(String media_type, String broad_no, String v_no) {
        Observable<ResultWatchLater> observable;
        // Same branch test as getWatchLater, but media_type only picks the call and is not sent. A
        // null media_type therefore falls to the VOD call. Both calls send the literal "one" with
        // the chosen id.
        if("live".equalsIgnoreCase(media_type)) {
            observable = service.deleteWatchLaterBroad("one", broad_no);
        } else {
            observable = service.deleteWatchLaterVod("one", v_no);
        }
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultWatchLater> deleteAllWatchLater() {
        // Fixed arguments "all" and "VOD_REVIEW"; deleteWatchedWatchLater sends "view" with the
        // same type.
        return service.deleteWatchLaterType("all", "VOD_REVIEW")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Result> getResult(int titleNo) {
        // Takes an int title number, unlike the String ids used elsewhere, and forwards it to
        // updateWatchLater.
        return service.updateWatchLater(titleNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<ResultWatchLater> deleteWatchedWatchLater() {
        return service.cancelWatchLaterType("view", "VOD_REVIEW")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
