/*
 * Retrofit endpoints for a channel's saved-video list, favorites, recommendations, VOD resume
 * position and signature balloon images, each returning an RxJava Observable of the parsed reply.
 * Every method is form-encoded and posts to a path relative to the Retrofit instance's base URL.
 * Several methods share a path and differ only in which identifier field they send, so the choice
 * of method decides whether the server receives a broad_no, a title_no or a type.
 */
package app.api;

import io.reactivex.Observable;

import kr.co.pelvanex.atv.model.Result;
import kr.co.pelvanex.atv.model.ResultFavorite;
import kr.co.pelvanex.atv.model.ResultFavoriteCheck;
import kr.co.pelvanex.atv.model.ResultUp;
import kr.co.pelvanex.atv.model.ResultWatchLater;
import kr.co.pelvanex.atv.model.SignatureBalloonData;
import kr.co.pelvanex.atv.model.VodGetPosition;
import kr.co.pelvanex.atv.model.VodSetPosition;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface StationVideoApi {

    @FormUrlEncoded
    @POST("station/video/later/a/update")
    Observable<Result> updateWatchLater(@Field("title_no") final int titleNo);

    @FormUrlEncoded
    @POST("station/video/later/a/add")
    Observable<ResultWatchLater> addWatchLaterBroad(@Field("type") final String type
            , @Field("broad_no") final String broadNo);

    @FormUrlEncoded
    @POST("item/starballoon/images/a/list")
    Observable<SignatureBalloonData> getSignatureBalloons(@Field("bj_id") final String bjId);

    @FormUrlEncoded
    @POST("station/video/later/a/add")
    Observable<ResultWatchLater> addWatchLaterVod(@Field("type") final String type
            , @Field("title_no") final String titleNo);

    @FormUrlEncoded
    @POST("vod/position/a/get")
    Observable<VodGetPosition> getVodPosition(@Field("type") final String type
            , @Field("title_no") final String titleNo);

    @FormUrlEncoded
    @POST("station/video/later/a/delete")
    Observable<ResultWatchLater> deleteWatchLaterType(@Field("action") final String action
            , @Field("type") final String type);

    @FormUrlEncoded
    @POST("station/favorite/a/delete")
    Observable<ResultFavorite> deleteFavorite(@Field("id") final String id);

    @FormUrlEncoded
    @POST("station/favorite/a/check")
    Observable<ResultFavoriteCheck> checkFavorite(@Field("id") final String id);

    @FormUrlEncoded
    @POST("station/video/later/a/delete")
    Observable<ResultWatchLater> cancelWatchLaterType(@Field("action") final String action
            , @Field("type") final String type);

    @FormUrlEncoded
    @POST("station/favorite/a/add")
    Observable<ResultFavorite> addFavorite(@Field("id") final String id);

    @FormUrlEncoded
    @POST("station/video/later/a/delete")
    Observable<ResultWatchLater> deleteWatchLaterBroad(@Field("action") final String action
            , @Field("broad_no") final String broadNo);

    @FormUrlEncoded
    @POST("vod/position/a/set")
    Observable<VodSetPosition> setVodPosition(@Field("type") final String type
            , @Field("time") final long time
            , @Field("title_no") final String titleNo);

    @FormUrlEncoded
    @POST("station/video/later/a/delete")
    Observable<ResultWatchLater> deleteWatchLaterVod(@Field("action") final String action
            , @Field("title_no") final String titleNo);

    @FormUrlEncoded
    @POST("station/video/recommend/a/recommendcancel")
    Observable<ResultUp> cancelRecommend(@Field("nTitleNo") final String nTitleNo);

    @FormUrlEncoded
    @POST("station/video/recommend/a/recommend")
    Observable<ResultUp> recommendVod(@Field("nStationNo") final String nStationNo
            , @Field("nTitleNo") final String nTitleNo
            , @Field("nBbsNo") final String nBbsNo);
}
