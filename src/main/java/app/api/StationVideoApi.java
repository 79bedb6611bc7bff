package app.api;

import kr.co.pelvanex.atv.model.Result;
import kr.co.pelvanex.atv.model.ResultFavorite;
import kr.co.pelvanex.atv.model.ResultFavoriteCheck;
import kr.co.pelvanex.atv.model.ResultUp;
import kr.co.pelvanex.atv.model.ResultWatchLater;
import kr.co.pelvanex.atv.model.SignatureBalloonData;
import kr.co.pelvanex.atv.model.VodGetPosition;
import kr.co.pelvanex.atv.model.VodSetPosition;

import r8.c_2;
import r8.o_2;

public interface StationVideoApi {

    @r8.e_2
    @o_2("station/video/later/a/update")
    c6.e_2<Result> updateWatchLater(@c_2("title_no") final int titleNo);

    @r8.e_2
    @o_2("station/video/later/a/add")
    c6.e_2<ResultWatchLater> addWatchLaterBroad(@c_2("type") final String type
            , @c_2("broad_no") final String broadNo);

    @r8.e_2
    @o_2("item/starballoon/images/a/list")
    c6.e_2<SignatureBalloonData> getSignatureBalloons(@c_2("bj_id") final String bjId);

    @r8.e_2
    @o_2("station/video/later/a/add")
    c6.e_2<ResultWatchLater> addWatchLaterVod(@c_2("type") final String type
            , @c_2("title_no") final String titleNo);

    @r8.e_2
    @o_2("vod/position/a/get")
    c6.e_2<VodGetPosition> getVodPosition(@c_2("type") final String type
            , @c_2("title_no") final String titleNo);

    @r8.e_2
    @o_2("station/video/later/a/delete")
    c6.e_2<ResultWatchLater> deleteWatchLaterType(@c_2("action") final String action
            , @c_2("type") final String type);

    @r8.e_2
    @o_2("station/favorite/a/delete")
    c6.e_2<ResultFavorite> deleteFavorite(@c_2("id") final String id);

    @r8.e_2
    @o_2("station/favorite/a/check")
    c6.e_2<ResultFavoriteCheck> checkFavorite(@c_2("id") final String id);

    @r8.e_2
    @o_2("station/video/later/a/delete")
    c6.e_2<ResultWatchLater> cancelWatchLaterType(@c_2("action") final String action
            , @c_2("type") final String type);

    @r8.e_2
    @o_2("station/favorite/a/add")
    c6.e_2<ResultFavorite> addFavorite(@c_2("id") final String id);

    @r8.e_2
    @o_2("station/video/later/a/delete")
    c6.e_2<ResultWatchLater> deleteWatchLaterBroad(@c_2("action") final String action
            , @c_2("broad_no") final String broadNo);

    @r8.e_2
    @o_2("vod/position/a/set")
    c6.e_2<VodSetPosition> setVodPosition(@c_2("type") final String type
            , @c_2("time") final long time
            , @c_2("title_no") final String titleNo);

    @r8.e_2
    @o_2("station/video/later/a/delete")
    c6.e_2<ResultWatchLater> deleteWatchLaterVod(@c_2("action") final String action
            , @c_2("title_no") final String titleNo);

    @r8.e_2
    @o_2("station/video/recommend/a/recommendcancel")
    c6.e_2<ResultUp> cancelRecommend(@c_2("nTitleNo") final String nTitleNo);

    @r8.e_2
    @o_2("station/video/recommend/a/recommend")
    c6.e_2<ResultUp> recommendVod(@c_2("nStationNo") final String nStationNo
            , @c_2("nTitleNo") final String nTitleNo
            , @c_2("nBbsNo") final String nBbsNo);
}
