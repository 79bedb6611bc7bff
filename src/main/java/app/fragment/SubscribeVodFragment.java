/*
 * Shows a horizontal row of subscribed VODs that loads page by page and opens a video when an item
 * is clicked. onCreateView builds the list and asks a FavoritePresenter2 for page 1; the scroll
 * listener asks for the next page when the row reaches its right end, and onFavoriteVod appends
 * each page and decides whether more pages exist. These steps share page, isLoading and
 * isLastPage: isLoading blocks a second request while one is pending, and isLastPage stops paging
 * for good. Each answer also posts MY_SUBSCRIBE_API_STATE with 3 and a flag telling whether the
 * page held items.
 */
package app.fragment;

import app.adapter.FavoriteVodAdapter;
import app.common.SpacingItemDecoration;
import app.databinding.AbstractItemTitleRecyclerBinding;
import app.event.ErrorHandlers;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.presenter.FavoriteContract;
import app.presenter.FavoritePresenter2;
import app.log.Logger;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.common.WrapLinearLayoutManager;
import kr.co.pelvanex.atv.model.FavoriteLive;
import kr.co.pelvanex.atv.model.FavoriteVOD;
import kr.co.pelvanex.atv.model.FavoriteVODData;
import kr.co.pelvanex.atv.model.Video;

public class SubscribeVodFragment extends BaseFragment<AbstractItemTitleRecyclerBinding> implements FavoriteContract.FavoriteView {

    /**
     * Passed to the adapter; click positions index into it, and each new page is appended to its
     * end.
     */
    private ArrayList<FavoriteVODData.Item> vodList = new ArrayList<>();
    private FavoriteVodAdapter adapter;
    private FavoriteContract presenter;
    /**
     * Number of the most recently requested page, starting at 1.
     */
    private int page;
    private boolean isLastPage;
    private boolean isLoading;

    @Override
    protected int getLayoutResId() {
        return R.layout.item_title_recycler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        setupRecyclerView();

        presenter = new FavoritePresenter2(this, getLoadingState());

        // page goes from 0 to 1, so the first request is for page 1; isLoading is set before the
        // call so scrolling cannot request page 2 until that answer arrives.
        page = 0;
        page++;
        isLoading = true;
        presenter.requestFavoriteVod(page);

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.MY_SUBSCRIBE_FOCUS_VOD.toFilter())
                .subscribe(message -> onFocusVod(message));

        return rootView;
    }

    private void setupRecyclerView() {
        binding.itemTitleRecyclerTitle.setText(R.string.subscribe_vod);

        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(requireContext());
        spacingItemDecoration.setFirstItemLeft(39);

        // Click positions go to onItemClick, errors in the click stream go to
        // ErrorHandlers.DEFAULT, and the subscription ends when getLoadingState emits.
        adapter = new FavoriteVodAdapter(requireContext(), binding.itemTitleRecyclerList, vodList, 1, 1);
        adapter.clickEvents()
                .takeUntil(getLoadingState())
                .subscribe(position -> onItemClick(position), ErrorHandlers.DEFAULT);

        RecyclerView.LayoutManager layoutManager = new WrapLinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setAutoMeasureEnabled(false);

        binding.itemTitleRecyclerList.addItemDecoration(spacingItemDecoration);
        binding.itemTitleRecyclerList.setLayoutManager(layoutManager);
        binding.itemTitleRecyclerList.setAdapter(adapter);
        binding.itemTitleRecyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Once the last page has loaded, scrolling never requests again.
                if (isLastPage) {
                    return;
                }

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                Logger.debug("jdoe MySubscribeFragment addOnScrollListener - getItemCount: " + adapter.getItemCount());
                Logger.debug("jdoe MySubscribeFragment addOnScrollListener - findLastVisibleItemPosition" + layoutManager.findLastVisibleItemPosition());

                // request the next page once the list can no longer scroll to the right
                if (!recyclerView.canScrollHorizontally(1) && !isLoading) {
                    // Each request moves page forward by one; after pages 1 and 2 have loaded,
                    // reaching the end asks for page 3.
                    page++;
                    isLoading = true;
                    presenter.requestFavoriteVod(page);
                }
            }
        });
    }

    private void onItemClick(Integer position){
        Logger.debug("favoriteVodAdapter.getItemClickObservable() - position : " + position);
        Logger.debug("favoriteVodAdapter.getItemClickObservable() - vodList.get(position) : " + vodList.get(position));

        // Copies the clicked item's fields into a Video that startVideoActivityFromInfo uses to
        // open playback.
        FavoriteVODData.Item vodInfo = vodList.get(position);

        Video videoInfo = new Video();
        videoInfo.title_no = vodInfo.titleNo;           //영상 번호
        videoInfo.station_no = vodInfo.stationNo;       //방송국 번호
        videoInfo.bbs_no = vodInfo.bbsNo;               //게시글 번호
        videoInfo.title_name = vodInfo.titleName;       //영상 제목
        videoInfo.thumb = vodInfo.thumb;                //영상 썸네일 URL
        videoInfo.file_type = vodInfo.fileType;         //파일 타입
        videoInfo.read_cnt = vodInfo.readCount;     //영상 읽은 수
        videoInfo.like_cnt = vodInfo.likeCount ;    //영상 추천 수
        videoInfo.comment_cnt = vodInfo.commentCount;   //영상 댓글 수
        videoInfo.reg_date = vodInfo.registerDate;      //영상 등록일
        videoInfo.reg_timestamp = vodInfo.registerTimeStamp;
        videoInfo.duration = vodInfo.duration;          //영상 시간
        videoInfo.user_nick = vodInfo.userNickname;     //유저 닉네임
        videoInfo.user_id = vodInfo.userId;             //유저 아이디
        videoInfo.ucc_type = vodInfo.uccType;           //UCC 타입
        videoInfo.cate_no = vodInfo.categoryNo;         //카테고리 번호
        // grade arrives as text; a missing or non-numeric value such as "abc" sets grade to 0
        // instead of ending the click with an exception.
        try {
            videoInfo.grade = Integer.parseInt(vodInfo.grade);             //시청 등급
        } catch (Exception e) {
            videoInfo.grade = 0;
        }
        videoInfo.last_view_duration = vodInfo.lastViewDuration ;   //VOD의 마지막 시청 시간
        videoInfo.total_duration = vodInfo.totalDuration;       //VOD의 총 시간
        videoInfo.thumb_move = vodInfo.thumbMove;            //VOD의 움직이는 썸네일
        videoInfo.is_subscribe = vodInfo.isSubscribe;       //구독 여부
        videoInfo.is_fanclub = vodInfo.isFanClub;           //팬클럽 가입 여부
        videoInfo.scheme = vodInfo.scheme;              //스키마값

        startVideoActivityFromInfo(videoInfo, "vod", vodInfo.categoryNo, 34);
    }

    @Override
    public void onFavoriteLive(FavoriteLive favoriteLive) {

    }

    @Override
    public void onFavoriteVod(FavoriteVOD favoriteVOD) {
        // isLoading is cleared before the isAdded check, so an answer that arrives after the
        // fragment was removed still releases the guard.
        isLoading = false;
        if(!isAdded()){
            return;
        }

        Logger.debug("responseVODList : " + favoriteVOD);

        // Only a result of 1 with a non-empty list counts as success. Any other response posts
        // false and ends paging.
        if (favoriteVOD.result == 1 && favoriteVOD.data.list.size() > 0) {

            EventBus.getInstance().postEvent(new EventMessage(EventType.MY_SUBSCRIBE_API_STATE, 3, true));

            // TextUtils.equals is null-safe, so a missing moreYn ends paging just like any value
            // other than "Y".
            if (TextUtils.equals(favoriteVOD.data.moreYn, "Y")) {
                isLastPage = false;
            } else {
                isLastPage = true;
            }

            // Only the new rows are announced; with 20 items shown and a page of 15, rows 20 to 34
            // are inserted.
            int fromPosition = vodList.size();
            vodList.addAll(favoriteVOD.data.list);
            adapter.notifyItemRangeInserted(fromPosition, favoriteVOD.data.list.size());
        } else {
            // An empty page or any result other than 1 ends paging, so scrolling does not retry a
            // failed request.
            isLastPage = true;
            EventBus.getInstance().postEvent(new EventMessage(EventType.MY_SUBSCRIBE_API_STATE, 3, false));
        }
    }

    /**
     * Focus events are ignored once the fragment is detached; otherwise the adapter refreshes its
     * focus state.
     */
    private void onFocusVod(EventMessage eventMessage) {
        if(!isAdded()){
            return;
        }

        adapter.refreshFocus();
    }

    public static SubscribeVodFragment newInstance() {
        return new SubscribeVodFragment();
    }
}
