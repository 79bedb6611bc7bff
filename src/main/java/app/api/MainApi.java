/*
 * Retrofit endpoints for login, live broadcasts, VOD lists, favorites, search, star-balloon gifts,
 * likes and activity logging, each returning an RxJava Observable of the response parsed into a
 * model type. Relative paths resolve against the base URL of the Retrofit instance that builds
 * this interface, while methods whose annotation holds a full URL go to that host instead. Several
 * paths are shared by many methods that differ only in how parameters travel (form body through
 * @Field/@FieldMap, or URL query through @QueryMap) or in the model the reply is parsed into. The
 * caller therefore picks a method by the fields it holds and the shape it expects back.
 */
package app.api;

import java.util.Map;

import io.reactivex.Observable;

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

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface MainApi {

    /**
     * otpLoginAuth, otpLogin and otpLogout post to the same path and differ only in the model the
     * reply is parsed into, so anything that tells these requests apart must come from the map's
     * entries.
     */
    @FormUrlEncoded
    @POST("login/otp_login.php")
    Observable<OTPAuth> otpLoginAuth(@FieldMap final Map<String, Object> map);

    @FormUrlEncoded
    @POST("item/check_balance.php")
    Observable<StarBalloon> checkStarBalance(@Field("type") final String type
            , @Field("bj_id") final String bjId);

    @FormUrlEncoded
    @POST("item/check_pm.php")
    Observable<Result> checkPmItem(@Field("szFunction") final String function
            , @Field("szItem") final String szItem);

    @FormUrlEncoded
    @POST("login/otp_login.php")
    Observable<Login> otpLogin(@FieldMap final Map<String, Object> map);

    @POST("vod/get_vod_list.php")
    Observable<Vod> getVodListRaw(@QueryMap final Map<String, Object> map);

    @FormUrlEncoded
    @POST("vod/get_vod_list.php")
    Observable<Vod> getVodList(@FieldMap final Map<String, Object> map);

    @FormUrlEncoded
    @POST("vod/get_esports_category_list.php")
    Observable<ESports> getEsportsCategories(@Field("locale") final String locale);

    /**
     * This has the same request shape as getVodListRaw, getVodListAlt, getVodListQuery,
     * getVodListPaged and getVodListSorted; only the map the caller builds differs.
     */
    @POST("vod/get_vod_list.php")
    Observable<Vod> getVodListPlain(@QueryMap final Map<String, Object> requestMap);

    @POST("vod/get_vod_list.php")
    Observable<Vod> getVodListAlt(@QueryMap final Map<String, Object> map);

    @FormUrlEncoded
    @POST("login/otp_login.php")
    Observable<Logout> otpLogout(@FieldMap final Map<String, Object> map);

    @POST("vod/search_vod_list.php")
    Observable<Search> searchVods(@QueryMap final Map<String, Object> map);

    @FormUrlEncoded
    @POST("https://board.example/api/set_vod_list.php")
    Observable<ResultWatchLater> setVodList(@Field("szWork") final String szWork,
                                        @Field("szDataType") final String szDataType);

    @FormUrlEncoded
    @POST("login/check_pm.php")
    Observable<CheckPM> checkPmLogin(@FieldMap final Map<String, Object> map);

    @FormUrlEncoded
    @POST("broad/get_broad_category_list.php")
    Observable<LiveContentsListCategory> getBroadCategories(@Field("locale") final String locale);

    /**
     * The request is encoded the same way as getVodList, but the reply is parsed into FavoriteVOD
     * rather than Vod, so the map must ask for data of that shape.
     */
    @FormUrlEncoded
    @POST("vod/get_vod_list.php")
    Observable<FavoriteVOD> getFavoriteVodList(@FieldMap final Map<String, Object> map);

    @FormUrlEncoded
    @POST("vod/get_vod_list.php")
    Observable<Vod> getVodListForm(@FieldMap final Map<String, Object> map);

    @FormUrlEncoded
    @POST("my/get_favorite_broad_list.php")
    Observable<FavoriteLive> getFavoriteBroads(@FieldMap final Map<String, Object> map);

    @FormUrlEncoded
    @POST("my/get_fanclub_live_list.php")
    Observable<FavoriteLive> getFanclubLives(@FieldMap final Map<String, Object> map);

    /**
     * This is a GET to an absolute URL with all parameters in the query string;
     * getPopularSearchWords calls the same URL and parses the reply into a different model.
     */
    @GET("https://search.example/api.php")
    Observable<CheckSearch> getCheckSearch(@QueryMap final Map<String, Object> requestMap);

    @POST("vod/get_vod_list.php")
    Observable<Vod> getVodListQuery(@QueryMap final Map<String, Object> map);

    @FormUrlEncoded
    @POST("vod/get_vod_list.php")
    Observable<Vod> getVodListByDate(@FieldMap final Map<String, Object> map);

    @FormUrlEncoded
    @POST("vod/get_other_ucc.php")
    Observable<BjLive> getOtherUcc(@Field("nStationNo") final String stationNo
            , @Field("szBjId") final String bjId
            , @Field("szViewType") final String viewType
            , @Field("szType") final String type
            , @Field("szExceptType") final String exceptType);

    @FormUrlEncoded
    @POST("my/get_subscribe_broad_list.php")
    Observable<FavoriteLive> getSubscribedBroads(@FieldMap final Map<String, Object> map);

    /**
     * This is a GET on a relative .html path with the map encoded as query parameters, parsed into
     * BroadStreamAssign.
     */
    @GET("broad_stream_assign.html")
    Observable<BroadStreamAssign> getBroadStreamAssign(@QueryMap final Map<String, Object> requestMap);

    /**
     * getBroadListPage posts to the same path with named fields instead of a map.
     */
    @FormUrlEncoded
    @POST("broad/get_broad_list.php")
    Observable<Live2> getBroadList(@FieldMap final Map<String, Object> map);

    @GET("vod/category_vod_list.php")
    Observable<CategoryVod> getCategoryVods(@QueryMap final Map<String, Object> map);

    @FormUrlEncoded
    @POST("my/get_fanclub_vod_list.php")
    Observable<FavoriteVOD> getFanclubVods(@FieldMap final Map<String, Object> map);

    @POST("vod/get_vod_list.php")
    Observable<Vod> getVodListPaged(@QueryMap final Map<String, Object> map);

    @FormUrlEncoded
    @POST("my/get_recommend_list.php")
    Observable<FavoriteIf> getRecommendList(@FieldMap final Map<String, Object> map);

    @POST("vod/get_hotissue_vod.php")
    Observable<HotIssueVod> getHotIssueVods(@QueryMap final Map<String, Object> requestMap);

    @FormUrlEncoded
    @POST("log/set_log_api.php")
    Observable<Response<Void>> sendLogDetail(@Field("szWork") final String szWork
            , @Field("code_type") final String codeType
            , @Field("nTitleNo") final String nTitleNo
            , @Field("nBroadNo") final String nBroadNo
            , @Field("szBjId") final String szBjId
            , @Field("path1") final String path1
            , @Field("path2") final String path2
            , @Field("path3") final String path3
            , @Field("uuid") final String uuid);

    @FormUrlEncoded
    @POST("item/gift_starballoon.php")
    Observable<StarResult> giftStarBalloon(@Field("count") final int count
            , @Field("chat_id") final String chatId
            , @Field("broad_no") final String broadNo
            , @Field("bj_id") final String bjId
            , @Field("szWork") final String szWork
            , @Field("szData") final String szData);

    @FormUrlEncoded
    @POST("item/gift_vod_starballoon.php")
    @Headers("User-Agent: Mozilla/5.0 (Linux; Android 8.0.0; kr101 Build/OPR6.170623.013; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/70.0.3538.110 Mobile Safari/537.36 Pelvanex_AndroidTV")
    Observable<StarResultVOD> giftVodStarBalloon(@Field("station_no") final String stationNo
            , @Field("bbs_no") final String bbsNo
            , @Field("title_no") final String titleNo
            , @Field("user_id") final String userId
            , @Field("count") final int count
            , @Field("memo") final String memo
            , @Field("effect") final int effect);

    @POST("vod/get_vod_list.php")
    Observable<RecommendationVod> getRecommendedVods(@QueryMap final Map<String, Object> map);

    @FormUrlEncoded
    @POST("my/get_recent_list.php")
    Observable<FavoriteLive> getRecentBroads(@FieldMap final Map<String, Object> map);

    @FormUrlEncoded
    @POST("vod/category_esports_vod_list.php")
    Observable<ESportsVod> getEsportsVods(@Field("code") final String code
            , @Field("order") final String order
            , @Field("season_code") final String seasonCode
            , @Field("row_per_page") final int rowPerPage);

    @POST("vod/get_vod_list.php")
    Observable<Vod> getVodListSorted(@QueryMap final Map<String, Object> map);

    @FormUrlEncoded
    @POST("my/get_favorite_bj_list.php")
    Observable<FavoriteBJ> getFavoriteBjs(@FieldMap final Map<String, Object> map);

    @FormUrlEncoded
    @POST("log/set_log_api.php")
    Observable<Response<Void>> sendLogCategory(@Field("szWork") final String szWork
            , @Field("nTitleNo") final String nTitleNo
            , @Field("szCategory") final String szCategory
            , @Field("szPart") final String szPart
            , @Field("path1") final String path1
            , @Field("path2") final String path2
            , @Field("path3") final String path3
            , @Field("uuid") final String uuid);

    @FormUrlEncoded
    @POST("log/set_log_api.php")
    Observable<Response<Void>> sendLogAction(@Field("szWork") final String szWork
            , @Field("action_type") final String actionType
            , @Field("uuid") final String uuid);

    @FormUrlEncoded
    @POST("broad/get_broad_list.php")
    Observable<Live2> getBroadListPage(@Field("current_page") int current_page
            , @Field("rows_per_page") int rows_per_page
            , @Field("theme_id") String theme_id
            , @Field("order_by_column") String order_by_column
            , @Field("szCategory") String szCategory);

    @FormUrlEncoded
    @POST("broad/get_broad_info.php")
    Observable<LiveVideoInfo> getBroadInfo(@Field("confirm_adult") int confirm_adult
            , @Field("password") String password
            , @Field("broad_no") String broad_no
            , @Field("bj_id") String bj_id
            , @Field("szExceptType") String szExceptType
            , @Field("changeType") String changeType);

    @FormUrlEncoded
    @POST("log/set_log_api.php")
    Observable<Response<Void>> sendLogBroad(@Field("szWork") final String szWork
            , @Field("nBroadNo") final String nBroadNo
            , @Field("szBjId") final String szBjId
            , @Field("logic") final String logic
            , @Field("uuid") final String uuid);

    @FormUrlEncoded
    @POST("vod/get_vod_list.php")
    Observable<FavoriteVOD> getFavoriteVodsByPage(@FieldMap final Map<String, Object> map);

    /**
     * This is the same absolute URL as getCheckSearch, with the reply parsed into
     * PopularSearchWord.
     */
    @GET("https://search.example/api.php")
    Observable<PopularSearchWord> getPopularSearchWords(@QueryMap final Map<String, Object> map);

    @FormUrlEncoded
    @POST("vod/get_vod_detail.php")
    Observable<BroadInfo> getVodDetail(@Field("nTitleNo") final int nTitleNo);

    @FormUrlEncoded
    @POST("broad/like_api.php")
    Observable<LiveUpCode> sendLike(@Field("szWork") final String szWork
            , @Field("szFileType") final String szFileType
            , @Field("szBjId") final String bjId
            , @Field("nBroadNo") final String nBroadNo);

    @FormUrlEncoded
    @POST("log/set_log_api.php")
    Observable<Response<Void>> sendLogShare(@Field("szWork") final String szWork
            , @Field("send_type") final String sendType
            , @Field("nTitleNo") final String nTitleNo
            , @Field("szCategory") final String szCategory
            , @Field("szBjId") final String szBjId
            , @Field("copyright_id") final String copyrightId
            , @Field("reg_date") final String regDate
            , @Field("start") final String start
            , @Field("end") final String end
            , @Field("duration") final String duration
            , @Field("path1") final String path1
            , @Field("path2") final String path2
            , @Field("path3") final String path3
            , @Field("szPart") final String szPart
            , @Field("uuid") final String uuid);

    @FormUrlEncoded
    @POST("vod/get_video_info.php")
    Observable<VodVideoInfo> getVodVideoInfo(@Field("nStationNo") final String stationNo
            , @Field("nBbsNo") final String bbsNo
            , @Field("nTitleNo") final String titleNo
            , @Field("szBbsType") final String bbsType
            , @Field("szExceptType") final String exceptType
            , @Field("partialView") final String partialView);

    @FormUrlEncoded
    @POST("item/gift_starballoon.php")
    Observable<StarBalloonCode> getStarBalloonCode(@Field("broad_no") final String broadNo
            , @Field("bj_id") final String bjId
            , @Field("szWork") final String szWork);

    @FormUrlEncoded
    @POST("vod/get_vod_category_list.php")
    Observable<VodCategory> getVodCategories(@Field("locale") final String locale);

    /**
     * The path sits under vod/ but returns the same Search model as searchVods, with the map sent
     * as query parameters on a bodiless POST.
     */
    @POST("vod/search_live_list.php")
    Observable<Search> searchLives(@QueryMap final Map<String, Object> map);

    /**
     * This is a GET, so the map entries become query parameters, as with getCategoryVods.
     */
    @GET("broad/get_relationlist.php")
    Observable<RecommendationLive> getRelatedLives(@QueryMap final Map<String, Object> map);

    @FormUrlEncoded
    @POST("broad/like_api.php")
    Observable<LiveUpCode> sendLikeDevice(@Field("szWork") final String szWork
            , @Field("szFileType") final String szFileType
            , @Field("szBjId") final String bjId
            , @Field("nBroadNo") final String nBroadNo
            , @Field("szDeviceId") final String szDeviceId
            , @Field("szData") final String szData);
}
