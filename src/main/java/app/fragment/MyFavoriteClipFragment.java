/*
 * Shows the user's favorite clips in one horizontal row and loads them a page at a time through
 * FavoriteContract2. onCreateView builds the row, creates FavoritePresenter3 with this fragment as
 * listener and asks for page 1. The scroll listener asks for the next page once the row can no
 * longer scroll right, and onFavoriteClips appends each page to clipList, the list the adapter
 * reads. hasMore is the paging gate: while it is true, scrolling requests nothing, and only a
 * response whose moreYn is "Y" sets it false. MY_FAVORITE_FOCUS_CLIP bus events refresh the
 * adapter's focus.
 */
package app.fragment;

import app.presenter.FavoriteContract2;
import app.presenter.FavoritePresenter3;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.common.WrapLinearLayoutManager;
import kr.co.pelvanex.atv.model.FavoriteBJ;
import kr.co.pelvanex.atv.model.FavoriteIf;
import kr.co.pelvanex.atv.model.FavoriteLive;
import kr.co.pelvanex.atv.model.FavoriteVOD;
import kr.co.pelvanex.atv.model.FavoriteVODData;
import kr.co.pelvanex.atv.model.Video;

import app.adapter.FavoriteVodAdapter;

import app.common.SpacingItemDecoration;

import app.event.ErrorHandlers;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

import app.databinding.AbstractItemTitleRecyclerBinding;

import app.log.Logger;

/**
 * Horizontal list of favorite clips paged through FavoriteContract2. Of the FavoriteListener
 * callbacks, only onFavoriteClips does any work.
 */
public class MyFavoriteClipFragment
        extends BaseFragment<AbstractItemTitleRecyclerBinding>
        implements FavoriteContract2.FavoriteListener {
    /**
     * Created in onCreateView, which passes this fragment as the listener for its results.
     */
    private FavoriteContract2 clipLoader;
    private FavoriteVodAdapter clipAdapter;
    /**
     * clipAdapter is built on this same list, so appending here and then notifying the adapter is
     * how new clips appear.
     */
    private ArrayList<FavoriteVODData.Item> clipList = new ArrayList<>();
    /**
     * Page of the last request; every request pre-increments it, so the first request asks for
     * page 1.
     */
    private int pageNo;
    /**
     * While true, the scroll listener sends no request. Starting true means nothing is requested
     * by scrolling before the first page arrives.
     */
    private boolean hasMore = true;

    // Lifecycle

    public static MyFavoriteClipFragment newInstance() {
        return new MyFavoriteClipFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setupRecyclerView();

        clipLoader = new FavoritePresenter3(this, getLoadingState());
        pageNo = 0;
        // Resetting to 0 and then pre-incrementing makes the first request page 1.
        clipLoader.requestFavoriteClips(++pageNo);

        MyFavoriteClipFragment self = this;

        // The subscription lasts until getLoadingState emits, so events stop reaching this
        // fragment after that.
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.MY_FAVORITE_FOCUS_CLIP.toFilter())
                .subscribe(event -> self.onFocusEvent(event));

        return view;
    }

    // Setup

    private void setupRecyclerView() {
        binding.itemTitleRecyclerTitle.setText(R.string.favorite_clip);

        SpacingItemDecoration spacing = new SpacingItemDecoration(requireContext());
        spacing.setFirstItemLeft(39);

        MyFavoriteClipFragment self = this;

        // Click positions from this adapter index straight into clipList.
        clipAdapter = new FavoriteVodAdapter(requireContext(), binding.itemTitleRecyclerList, clipList, 0, 0);
        clipAdapter.clickEvents()
            .takeUntil(getLoadingState())
            .subscribe(position -> self.onItemClick(position), ErrorHandlers.errorHandler);

        binding.itemTitleRecyclerList.addOnScrollListener(
            new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Returns early while a request is outstanding or the last response did not
                    // say "Y".
                    if (hasMore) return;

                    LinearLayoutManager l = (LinearLayoutManager) recyclerView.getLayoutManager();
                    Logger.log(
                        "jdoe MyFavoriteClipFragment addOnScrollListener - getItemCount: "
                        + clipAdapter.getItemCount());
                    // The cast assumes the layout manager set on the list further down is a
                    // LinearLayoutManager; this call throws if the list has none.
                    Objects.requireNonNull(l);
                    Logger.log(
                        "jdoe MyFavoriteClipFragment addOnScrollListener - findLastVisibleItemPosition"
                        + l.findLastVisibleItemPosition());
                    // canScrollHorizontally(1) is false when the row is at its right end. The gate
                    // is set before the request so later scroll callbacks send no duplicate until
                    // the response opens it again.
                    if (!recyclerView.canScrollHorizontally(1)) {
                        hasMore = true;
                        clipLoader.requestFavoriteClips(++pageNo);
                    }
                }
        });

        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(requireContext(), WrapLinearLayoutManager.HORIZONTAL, false);
        layoutManager.setAutoMeasureEnabled(false);

        binding.itemTitleRecyclerList.addItemDecoration(spacing);
        binding.itemTitleRecyclerList.setLayoutManager(layoutManager);
        binding.itemTitleRecyclerList.setAdapter(clipAdapter);
    }

    // Click callbacks

    private void onItemClick(Integer position) {
        Logger.log("MyFavoriteClipFragment.getItemClickObservable() - position : " + position);
        Logger.log("MyFavoriteClipFragment.getItemClickObservable() - list.get(position) : " + clipList.get(position));

        // Copies the clicked favorite's fields into a Video, the type startVideoActivityFromInfo
        // accepts.
        FavoriteVODData.Item item = clipList.get(position);
        Video video = new Video();
        video.title_no = item.titleNo;
        video.station_no = item.stationNo;
        video.bbs_no = item.bbsNo;
        video.title_name = item.titleName;
        video.thumb = item.thumb;
        video.file_type = item.fileType;
        video.read_cnt = item.readCount;
        video.like_cnt = item.likeCount;
        video.comment_cnt = item.commentCount;
        video.reg_date = item.registerDate;
        video.reg_timestamp = item.registerTimeStamp;
        video.duration = item.duration;
        video.user_nick = item.userNickname;
        video.user_id = item.userId;
        video.ucc_type = item.uccType;
        video.cate_no = item.categoryNo;

        // grade is parsed from a string; a null or non-numeric value makes parseInt throw, and the
        // catch stores 0 instead.
        try {
            video.grade = Integer.parseInt(item.grade);
        } catch (Exception e) {
            video.grade = 0;
        }
        video.last_view_duration = item.lastViewDuration;
        video.total_duration = item.totalDuration;
        video.thumb_move = item.thumbMove;
        video.is_subscribe = item.isSubscribe;
        video.is_fanclub = item.isFanClub;
        video.scheme = item.scheme;

        // Always opens the clip as "vod", passing its category and the fixed value 32.
        startVideoActivityFromInfo(video, "vod", item.categoryNo, 32);
    }

    // Event callbacks

    private void onFocusEvent(EventMessage event) {
        // Ignored while isAdded() is false.
        if (!isAdded()) return;
        clipAdapter.refreshFocus();
    }

    // FavoriteListener

    @Override
    public void onFavoriteVods(FavoriteVOD vod) {}

    @Override
    public void onFavoriteClips(FavoriteVOD vod) {
        // Responses that arrive after the fragment is detached are dropped.
        if (!isAdded()) return;

        Logger.log("responseFavoriteClip : " + vod);
        // A failed result or an empty page ends paging, posts FALSE and returns, leaving the list
        // unchanged.
        if (vod.result != 1 || vod.data.list.size() <= 0) {
            hasMore = true;
            EventBus.getInstance()
                .postEvent(new EventMessage(EventType.MY_FAVORITE_API_STATE, 3, Boolean.FALSE));
            return;
        }

        // Posted with TRUE for each successful non-empty page; a failed or empty page posts FALSE
        // above.
        EventBus.getInstance()
                .postEvent(new EventMessage(EventType.MY_FAVORITE_API_STATE, 3, Boolean.TRUE));

        // moreYn is upper-cased before the compare, so "y" and "Y" both set the gate false and let
        // the next scroll to the end request another page; any other value keeps paging stopped.
        hasMore = !TextUtils.equals(vod.data.moreYn.toUpperCase(), "Y");

        clipList.addAll(vod.data.list);
        // The insert range starts at the old size: 20 clips plus a page of 10 gives size 30, so 10
        // items are inserted from position 20.
        clipAdapter.notifyItemRangeInserted(clipList.size() - vod.data.list.size(), vod.data.list.size());
    }

    @Override
    public void onFavoriteLive(FavoriteLive live) {}

    @Override
    public void onFavoriteBj(FavoriteBJ bj) {}

    @Override
    public void onFavoriteIf(FavoriteIf _if) {}

    // BaseFragment

    @Override
    protected int getLayoutResId() {
        return R.layout.item_title_recycler;
    }
}
