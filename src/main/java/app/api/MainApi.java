package app.api;

import java.util.Map;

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

import o8.m_2;

import r8.c_2;
import r8.d_2;
import r8.f_2;
import r8.k_2;
import r8.o_2;
import r8.u_2;

public interface MainApi {

    @r8.e_2
    @o_2("login/otp_login.php")
    c6.e_2<OTPAuth> otpLoginAuth(@d_2 final Map<String, Object> map);

    @r8.e_2
    @o_2("item/check_balance.php")
    c6.e_2<StarBalloon> checkStarBalance(@c_2("type") final String type
            , @c_2("bj_id") final String bjId);

    @r8.e_2
    @o_2("item/check_pm.php")
    c6.e_2<Result> checkPmItem(@c_2("szFunction") final String function
            , @c_2("szItem") final String szItem);

    @r8.e_2
    @o_2("login/otp_login.php")
    c6.e_2<Login> otpLogin(@d_2 final Map<String, Object> map);

    @o_2("vod/get_vod_list.php")
    c6.e_2<Vod> getVodListRaw(@u_2 final Map<String, Object> map);

    @r8.e_2
    @o_2("vod/get_vod_list.php")
    c6.e_2<Vod> getVodList(@d_2 final Map<String, Object> map);

    @r8.e_2
    @o_2("vod/get_esports_category_list.php")
    c6.e_2<ESports> getEsportsCategories(@c_2("locale") final String locale);

    @o_2("vod/get_vod_list.php")
    c6.e_2<Vod> getVodListPlain(@u_2 final Map<String, Object> requestMap);

    @o_2("vod/get_vod_list.php")
    c6.e_2<Vod> getVodListAlt(@u_2 final Map<String, Object> map);

    @r8.e_2
    @o_2("login/otp_login.php")
    c6.e_2<Logout> otpLogout(@d_2 final Map<String, Object> map);

    @o_2("vod/search_vod_list.php")
    c6.e_2<Search> searchVods(@u_2 final Map<String, Object> map);

    @r8.e_2
    @o_2("http://board.example/api/set_vod_list.php")
    c6.e_2<ResultWatchLater> setVodList(@c_2("szWork") final String szWork,
                                        @c_2("szDataType") final String szDataType);

    @r8.e_2
    @o_2("login/check_pm.php")
    c6.e_2<CheckPM> checkPmLogin(@d_2 final Map<String, Object> map);

    @r8.e_2
    @o_2("broad/get_broad_category_list.php")
    c6.e_2<LiveContentsListCategory> getBroadCategories(@c_2("locale") final String locale);

    @r8.e_2
    @o_2("vod/get_vod_list.php")
    c6.e_2<FavoriteVOD> getFavoriteVodList(@d_2 final Map<String, Object> map);

    @r8.e_2
    @o_2("vod/get_vod_list.php")
    c6.e_2<Vod> getVodListForm(@d_2 final Map<String, Object> map);

    @r8.e_2
    @o_2("my/get_favorite_broad_list.php")
    c6.e_2<FavoriteLive> getFavoriteBroads(@d_2 final Map<String, Object> map);

    @r8.e_2
    @o_2("my/get_fanclub_live_list.php")
    c6.e_2<FavoriteLive> getFanclubLives(@d_2 final Map<String, Object> map);

    @f_2("http://search.example/api.php")
    c6.e_2<CheckSearch> getCheckSearch(@u_2 final Map<String, Object> requestMap);

    @o_2("vod/get_vod_list.php")
    c6.e_2<Vod> getVodListQuery(@u_2 final Map<String, Object> map);

    @r8.e_2
    @o_2("vod/get_vod_list.php")
    c6.e_2<Vod> getVodListByDate(@d_2 final Map<String, Object> map);

    @r8.e_2
    @o_2("vod/get_other_ucc.php")
    c6.e_2<BjLive> getOtherUcc(@c_2("nStationNo") final String stationNo
            , @c_2("szBjId") final String bjId
            , @c_2("szViewType") final String viewType
            , @c_2("szType") final String type
            , @c_2("szExceptType") final String exceptType);

    @r8.e_2
    @o_2("my/get_subscribe_broad_list.php")
    c6.e_2<FavoriteLive> getSubscribedBroads(@d_2 final Map<String, Object> map);

    @f_2("broad_stream_assign.html")
    c6.e_2<BroadStreamAssign> getBroadStreamAssign(@u_2 final Map<String, Object> requestMap);

    @r8.e_2
    @o_2("broad/get_broad_list.php")
    c6.e_2<Live2> getBroadList(@d_2 final Map<String, Object> map);

    @f_2("vod/category_vod_list.php")
    c6.e_2<CategoryVod> getCategoryVods(@u_2 final Map<String, Object> map);

    @r8.e_2
    @o_2("my/get_fanclub_vod_list.php")
    c6.e_2<FavoriteVOD> getFanclubVods(@d_2 final Map<String, Object> map);

    @o_2("vod/get_vod_list.php")
    c6.e_2<Vod> getVodListPaged(@u_2 final Map<String, Object> map);

    @r8.e_2
    @o_2("my/get_recommend_list.php")
    c6.e_2<FavoriteIf> getRecommendList(@d_2 final Map<String, Object> map);

    @o_2("vod/get_hotissue_vod.php")
    c6.e_2<HotIssueVod> getHotIssueVods(@u_2 final Map<String, Object> requestMap);

    @r8.e_2
    @o_2("log/set_log_api.php")
    c6.e_2<m_2<Void>> sendLogDetail(@c_2("szWork") final String szWork
            , @c_2("code_type") final String codeType
            , @c_2("nTitleNo") final String nTitleNo
            , @c_2("nBroadNo") final String nBroadNo
            , @c_2("szBjId") final String szBjId
            , @c_2("path1") final String path1
            , @c_2("path2") final String path2
            , @c_2("path3") final String path3
            , @c_2("uuid") final String uuid);

    @r8.e_2
    @o_2("item/gift_starballoon.php")
    c6.e_2<StarResult> giftStarBalloon(@c_2("count") final int count
            , @c_2("chat_id") final String chatId
            , @c_2("broad_no") final String broadNo
            , @c_2("bj_id") final String bjId
            , @c_2("szWork") final String szWork
            , @c_2("szData") final String szData);

    @r8.e_2
    @o_2("item/gift_vod_starballoon.php")
    @k_2("ChattingPersonalCon-Agent: Mozilla/5.0 (Linux; Android 8.0.0; kr101 Build/OPR6.170623.013; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/70.0.3538.110 Mobile Safari/537.36 Pelvanex_AndroidTV")
    c6.e_2<StarResultVOD> giftVodStarBalloon(@c_2("station_no") final String stationNo
            , @c_2("bbs_no") final String bbsNo
            , @c_2("title_no") final String titleNo
            , @c_2("user_id") final String userId
            , @c_2("count") final int count
            , @c_2("memo") final String memo
            , @c_2("effect") final int effect);

    @o_2("vod/get_vod_list.php")
    c6.e_2<RecommendationVod> getRecommendedVods(@u_2 final Map<String, Object> map);

    @r8.e_2
    @o_2("my/get_recent_list.php")
    c6.e_2<FavoriteLive> getRecentBroads(@d_2 final Map<String, Object> map);

    @r8.e_2
    @o_2("vod/category_esports_vod_list.php")
    c6.e_2<ESportsVod> getEsportsVods(@c_2("code") final String code
            , @c_2("order") final String order
            , @c_2("season_code") final String seasonCode
            , @c_2("row_per_page") final int rowPerPage);

    @o_2("vod/get_vod_list.php")
    c6.e_2<Vod> getVodListSorted(@u_2 final Map<String, Object> map);

    @r8.e_2
    @o_2("my/get_favorite_bj_list.php")
    c6.e_2<FavoriteBJ> getFavoriteBjs(@d_2 final Map<String, Object> map);

    @r8.e_2
    @o_2("log/set_log_api.php")
    c6.e_2<m_2<Void>> sendLogCategory(@c_2("szWork") final String szWork
            , @c_2("nTitleNo") final String nTitleNo
            , @c_2("szCategory") final String szCategory
            , @c_2("szPart") final String szPart
            , @c_2("path1") final String path1
            , @c_2("path2") final String path2
            , @c_2("path3") final String path3
            , @c_2("uuid") final String uuid);

    @r8.e_2
    @o_2("log/set_log_api.php")
    c6.e_2<m_2<Void>> sendLogAction(@c_2("szWork") final String szWork
            , @c_2("action_type") final String actionType
            , @c_2("uuid") final String uuid);

    @r8.e_2
    @o_2("broad/get_broad_list.php")
    c6.e_2<Live2> getBroadListPage(@c_2("current_page") int current_page
            , @c_2("rows_per_page") int rows_per_page
            , @c_2("theme_id") String theme_id
            , @c_2("order_by_column") String order_by_column
            , @c_2("szCategory") String szCategory);

    @r8.e_2
    @o_2("broad/get_broad_info.php")
    c6.e_2<LiveVideoInfo> getBroadInfo(@c_2("confirm_adult") int confirm_adult
            , @c_2("password") String password
            , @c_2("broad_no") String broad_no
            , @c_2("bj_id") String bj_id
            , @c_2("szExceptType") String szExceptType
            , @c_2("changeType") String changeType);

    @r8.e_2
    @o_2("log/set_log_api.php")
    c6.e_2<m_2<Void>> sendLogBroad(@c_2("szWork") final String szWork
            , @c_2("nBroadNo") final String nBroadNo
            , @c_2("szBjId") final String szBjId
            , @c_2("logic") final String logic
            , @c_2("uuid") final String uuid);

    @r8.e_2
    @o_2("vod/get_vod_list.php")
    c6.e_2<FavoriteVOD> getFavoriteVodsByPage(@d_2 final Map<String, Object> map);

    @f_2("http://search.example/api.php")
    c6.e_2<PopularSearchWord> getPopularSearchWords(@u_2 final Map<String, Object> map);

    @r8.e_2
    @o_2("vod/get_vod_detail.php")
    c6.e_2<BroadInfo> getVodDetail(@c_2("nTitleNo") final int nTitleNo);

    @r8.e_2
    @o_2("broad/like_api.php")
    c6.e_2<LiveUpCode> sendLike(@c_2("szWork") final String szWork
            , @c_2("szFileType") final String szFileType
            , @c_2("szBjId") final String bjId
            , @c_2("nBroadNo") final String nBroadNo);

    @r8.e_2
    @o_2("log/set_log_api.php")
    c6.e_2<m_2<Void>> sendLogShare(@c_2("szWork") final String szWork
            , @c_2("send_type") final String sendType
            , @c_2("nTitleNo") final String nTitleNo
            , @c_2("szCategory") final String szCategory
            , @c_2("szBjId") final String szBjId
            , @c_2("copyright_id") final String copyrightId
            , @c_2("reg_date") final String regDate
            , @c_2("start") final String start
            , @c_2("end") final String end
            , @c_2("duration") final String duration
            , @c_2("path1") final String path1
            , @c_2("path2") final String path2
            , @c_2("path3") final String path3
            , @c_2("szPart") final String szPart
            , @c_2("uuid") final String uuid);

    @r8.e_2
    @o_2("vod/get_video_info.php")
    c6.e_2<VodVideoInfo> getVodVideoInfo(@c_2("nStationNo") final String stationNo
            , @c_2("nBbsNo") final String bbsNo
            , @c_2("nTitleNo") final String titleNo
            , @c_2("szBbsType") final String bbsType
            , @c_2("szExceptType") final String exceptType
            , @c_2("partialView") final String partialView);

    @r8.e_2
    @o_2("item/gift_starballoon.php")
    c6.e_2<StarBalloonCode> getStarBalloonCode(@c_2("broad_no") final String broadNo
            , @c_2("bj_id") final String bjId
            , @c_2("szWork") final String szWork);

    @r8.e_2
    @o_2("vod/get_vod_category_list.php")
    c6.e_2<VodCategory> getVodCategories(@c_2("locale") final String locale);

    @o_2("vod/search_live_list.php")
    c6.e_2<Search> searchLives(@u_2 final Map<String, Object> map);

    @f_2("broad/get_relationlist.php")
    c6.e_2<RecommendationLive> getRelatedLives(@u_2 final Map<String, Object> map);

    @r8.e_2
    @o_2("broad/like_api.php")
    c6.e_2<LiveUpCode> sendLikeDevice(@c_2("szWork") final String szWork
            , @c_2("szFileType") final String szFileType
            , @c_2("szBjId") final String bjId
            , @c_2("nBroadNo") final String nBroadNo
            , @c_2("szDeviceId") final String szDeviceId
            , @c_2("szData") final String szData);
}
