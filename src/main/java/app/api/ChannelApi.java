package app.api;

import android.text.TextUtils;

import app.common.DeviceInfo;
import app.preferences.AppPreferences;

import b8.b0_2;
import b8.t_2;
import b8.w_2;
import b8.z_2;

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

import o8.n_2;

/**
 * Singleton wrapper around StationVideoApi. Every public method passes its arguments to the
 * service and applies the same .w(...).o(...) pair, so all callers get results the same way.
 */
public class ChannelApi {
    public static ChannelApi instance;

    private t_2 headerInterceptor = ChannelApi::addHeaders;
    private StationVideoApi service;

    private ChannelApi() {
        this.service = createRetrofit().d(StationVideoApi.class);
    }

    /**
     * The API-requested flag is set on every call, not only the first. The instance is built on
     * the first call and reused after that.
     */
    public static ChannelApi getInstance() {
        AppPreferences.getInstance().setApiRequested(PelvaNexApplication.getInstance(), true);
        if (instance == null) {
            instance = new ChannelApi();
        }

        return instance;
    }

    /**
     * All StationVideoApi calls share this one base URL. They use the client from
     * createHttpClient, so every request passes through addHeaders.
     */
    private n_2 createRetrofit() {
        return new n_2.b_2()
                .d("https://api.m.streaming.example/")
                .g(createHttpClient())
                .a(p8.h_2.d())
                .b(q8.a_2.d())
                .e();
    }

    // 요청마다 쿠키, 언어, 앱 버전 헤더를 추가한다.
    private static b0_2 addHeaders(t_2.a_2 chain) throws IOException {
        // The values are read again for each request, so a new ticket, language or app version
        // takes effect without rebuilding the client.
        z_2 request = chain.a();
        z_2.a_2 requestBuilder = request.g().e(request.f(), request.a());
        String cookieValue = AppPreferences.getInstance().getSzTicket(PelvaNexApplication.getInstance());
        String acceptLanguageValue = DeviceInfo.getLanguage(PelvaNexApplication.getInstance());
        String appVersionValue = DeviceInfo.getAppVersionName(PelvaNexApplication.getInstance());
        // Cookie, Accept-Language and app-version are added only when non-empty, so a null or
        // empty ticket sends no Cookie header. ott-type and referer are always sent.
        if (!TextUtils.isEmpty(cookieValue)) {
            requestBuilder.a("Cookie", cookieValue);
        }
        if (!TextUtils.isEmpty(acceptLanguageValue)) {
            requestBuilder.a("Accept-Language", acceptLanguageValue);
        }
        requestBuilder.a("ott-type", "android_tv");
        if (!TextUtils.isEmpty(appVersionValue)) {
            requestBuilder.a("app-version", appVersionValue);
        }
        requestBuilder.a("referer", "http://android_ott.streaming.example");
        return chain.c(requestBuilder.b());
    }

    private w_2 createHttpClient() {
        w_2.b_2 builder = new w_2.b_2();
        builder.c(new b8.i_2(5, 15, TimeUnit.SECONDS));
        builder.b(5, TimeUnit.SECONDS);
        builder.g(5, TimeUnit.SECONDS);
        // Without this registration none of the headers from addHeaders would be sent.
        builder.e().add(headerInterceptor);
        builder.h(true);
        return builder.a();
    }

    public c6.e_2<ResultFavorite> getFavorite(String idx) {
        return service.getFavorite(idx)
                .w(s6.a_2.b())
                .o(e6.a_2.a());
    }

    public c6.e_2<ResultFavoriteCheck> checkFavorite(String idx) {
        return service.checkFavorite(idx)
                .w(s6.a_2.b())
                .o(e6.a_2.a());
    }

    public c6.e_2<ResultFavorite> deleteFavorite(String idx) {
        return service.deleteFavorite(idx)
                .w(s6.a_2.b())
                .o(e6.a_2.a());
    }

    public c6.e_2<VodGetPosition> getVodPosition(String media_type) {
        // The first argument is always "station". Only the media type comes from the caller.
        return service.getVodPosition("station", media_type)
                .w(s6.a_2.b())
                .o(e6.a_2.a());
    }

    public c6.e_2<VodSetPosition> setVodPosition(long start_pos, String media_type) {
        return service.setVodPosition("station", start_pos , media_type)
                .w(s6.a_2.b())
                .o(e6.a_2.a());
    }

    public c6.e_2<SignatureBalloonData> getSignatureBalloon(String bj_id) {
        return service.getSignatureBalloon(bj_id)
                .w(s6.a_2.b())
                .o(e6.a_2.a());
    }

    public c6.e_2<ResultUp> up(String media_type, String broad_no, String v_no) {
        return service.up(media_type, broad_no, v_no)
                .w(s6.a_2.b())
                .o(e6.a_2.a());
    }

    public c6.e_2<ResultUp> getUp(String idx) {
        return service.getUp(idx)
                .w(s6.a_2.b())
                .o(e6.a_2.a());
    }

    public c6.e_2<ResultWatchLater> getWatchLater(String media_type, String broad_no, String v_no) {
        c6.e_2<ResultWatchLater> observable;
        // The comparison ignores case, so "LIVE" and "Live" also take the live branch. broad_no is
        // used only for live and v_no only otherwise. A null media_type fails the comparison and
        // then throws at toUpperCase in the else branch.
        if("live".equalsIgnoreCase(media_type)) {
            observable = service.getLiveWatchLater(media_type.toUpperCase(), broad_no);
        } else {
            observable = service.getVodWatchLater(media_type.toUpperCase(), v_no);
        }
        return observable
                .w(s6.a_2.b())
                .o(e6.a_2.a());
    }

    public c6.e_2<ResultWatchLater> getWatchLaterOne(String media_type, String broad_no, String v_no) {
        c6.e_2<ResultWatchLater> observable;
        // A null media_type takes the VOD branch here without error, because it is never
        // upper-cased. The literal "one" is sent in place of the media type.
        if("live".equalsIgnoreCase(media_type)) {
            observable = service.getLiveWatchLaterOne("one", broad_no);
        } else {
            observable = service.getVodWatchLaterOne("one", v_no);
        }
        return observable
                .w(s6.a_2.b())
                .o(e6.a_2.a());
    }

    public c6.e_2<ResultWatchLater> getReviewWatchLater() {
        return service.getReviewWatchLater("all", "VOD_REVIEW")
                .w(s6.a_2.b())
                .o(e6.a_2.a());
    }

    public c6.e_2<Result> getResult(int media_type) {
        return service.getResult(media_type)
                .w(s6.a_2.b())
                .o(e6.a_2.a());
    }

    public c6.e_2<ResultWatchLater> getViewWatchLater() {
        return service.getViewWatchLater("view", "VOD_REVIEW")
                .w(s6.a_2.b())
                .o(e6.a_2.a());
    }
}
