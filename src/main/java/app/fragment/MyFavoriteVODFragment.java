/*
 * Shows a horizontal row of favorite VODs and opens the player for the one that is clicked.
 * onCreateView binds the views and makes a single requestFavoriteVods call on a
 * FavoritePresenter3. The response is handled in onFavoriteVods, which appends to the list the
 * adapter was given and posts the outcome on the event bus. A click builds a Video from the chosen
 * favorite entry, copying field by field, before playback starts. Adapter clicks and
 * MY_FAVORITE_FOCUS_VOD events are subscribed until the loading state emits.
 */
package app.fragment;

import app.presenter.FavoriteContract2;
import app.presenter.FavoritePresenter3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapter.FavoriteVodAdapter;
import app.common.SpacingItemDecoration;
import app.databinding.AbstractItemTitleRecyclerBinding;
import app.event.ErrorHandlers;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.log.Logger;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.common.WrapLinearLayoutManager;
import kr.co.pelvanex.atv.model.FavoriteBJ;
import kr.co.pelvanex.atv.model.FavoriteIf;
import kr.co.pelvanex.atv.model.FavoriteLive;
import kr.co.pelvanex.atv.model.FavoriteVOD;
import kr.co.pelvanex.atv.model.FavoriteVODData;
import kr.co.pelvanex.atv.model.Video;

/**
 * Horizontal row of favorite VODs, filled from onFavoriteVods in response to the presenter
 * call made in onCreateView.
 */
public class MyFavoriteVODFragment extends BaseFragment<AbstractItemTitleRecyclerBinding> implements FavoriteContract2.FavoriteListener {

    private FavoriteVodAdapter adapter;
    private FavoriteContract2 presenter;
    /**
     * Backing list handed to the adapter in setupViews. It is only ever appended to, never cleared
     * or reassigned.
     */
    private ArrayList<FavoriteVODData.Item> items = new ArrayList<>();

    @Override
    protected int getLayoutResId(){
        return R.layout.item_title_recycler;
    }

    @Override
    public void onFavoriteVods(FavoriteVOD favoriteVOD) {
        // The response may arrive after the fragment is detached, and nothing is touched then.
        if (!isAdded()) return;
        Logger.log("responseFavoriteVOD : " + favoriteVOD);
        // Success needs result 1 and a non-empty list. An empty list is reported on the bus with
        // false, the same as a failed request, and the row keeps its current items.
        if (favoriteVOD.result == 1 && favoriteVOD.data.list.size() > 0){
            EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FAVORITE_API_STATE, 4, true));
            items.addAll(favoriteVOD.data.list);
            adapter.notifyItemRangeInserted(0, favoriteVOD.data.list.size());
        } else {
            EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FAVORITE_API_STATE, 4, false));
        }
    }

    @Override
    public void onFavoriteClips(FavoriteVOD favoriteVOD) {

    }

    @Override
    public void onFavoriteLive(FavoriteLive favoriteLive) {

    }

    @Override
    public void onFavoriteBj(FavoriteBJ favoriteBJ) {

    }

    @Override
    public void onFavoriteIf(FavoriteIf favoriteIf) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupViews();
        // Unlike in the broadcaster row, only one request is made here, and this fragment attaches
        // no scroll listener that would request more.
        presenter = new FavoritePresenter3(this, getLoadingState());
        presenter.requestFavoriteVods();
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.MY_FAVORITE_FOCUS_VOD.toFilter())
                .subscribe(this::onFocusRequested);
        return view;
    }

    private void setupViews(){
        binding.itemTitleRecyclerTitle.setText(R.string.favorite_vod);
        SpacingItemDecoration spacing = new SpacingItemDecoration(getContext());
        spacing.setFirstItemLeft(39);
        adapter = new FavoriteVodAdapter(getContext(), binding.itemTitleRecyclerList, items, 1, 0);
        adapter.clickEvents()
                .takeUntil(getLoadingState())
                .subscribe(this::onItemClicked, ErrorHandlers.errorHandler);
        RecyclerView.LayoutManager layoutManager = new WrapLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        layoutManager.setAutoMeasureEnabled(false);
        binding.itemTitleRecyclerList.addItemDecoration(spacing);
        binding.itemTitleRecyclerList.setLayoutManager(layoutManager);
        binding.itemTitleRecyclerList.setAdapter(adapter);
    }

    private void onItemClicked(Integer position){
        Logger.log("MyFavoriteVODFragment.getItemClickObservable() - position : " + position);
        Logger.log("MyFavoriteVODFragment.getItemClickObservable() - list.get(position) : " + items.get(position));
        FavoriteVODData.Item favorite = items.get(position);
        // The favorite entry uses camelCase fields while Video uses underscore names. Each value
        // is copied across one to one so the player receives a Video, the same type the replay row
        // passes.
        Video video = new Video();
        video.title_no = favorite.titleNo;
        video.station_no = favorite.stationNo;
        video.bbs_no = favorite.bbsNo;
        video.title_name = favorite.titleName;
        video.thumb = favorite.thumb;
        video.file_type = favorite.fileType;
        video.read_cnt = favorite.readCount;
        video.like_cnt = favorite.likeCount;
        video.comment_cnt = favorite.commentCount;
        video.reg_date = favorite.registerDate;
        video.reg_timestamp = favorite.registerTimeStamp;
        video.duration = favorite.duration;
        video.user_nick = favorite.userNickname;
        video.user_id = favorite.userId;
        video.ucc_type = favorite.uccType;
        video.cate_no = favorite.categoryNo;
        // grade arrives as a string. Any value that fails to parse, including null, is turned into
        // 0 by the catch. For example, "15" becomes 15 and "abc" becomes 0.
        try {
            video.grade = Integer.parseInt(favorite.grade);
        } catch (Exception e){
            video.grade = 0;
        }
        video.last_view_duration = favorite.lastViewDuration;
        video.total_duration = favorite.totalDuration;
        video.thumb_move = favorite.thumbMove;
        video.is_subscribe = favorite.isSubscribe;
        video.is_fanclub = favorite.isFanClub;
        video.scheme = favorite.scheme;

        // categoryNo goes in as the category argument, and "vod" and 33 are passed through
        // unchanged.
        startVideoActivityFromInfo(video,"vod", favorite.categoryNo ,33);
    }

    private void onFocusRequested(EventMessage message){
        if (!isAdded()) return;
        // Focus is only restored while the fragment is attached, because bus events may outlive
        // the view.
        adapter.refreshFocus();
    }

    public static MyFavoriteVODFragment newInstance(){
        return new MyFavoriteVODFragment();
    }
}
