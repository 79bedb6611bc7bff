/*
 * Shows a horizontal row of the user's favorite VOD items and opens a clicked item in the video
 * player. On view creation it builds the adapter over fanVodList, creates the presenter and asks
 * it for page 1. The presenter answers through onFavoriteVod, which appends the items to the list
 * the adapter was given and reports success or failure on the event bus under MY_FAN_API_STATE.
 * The click and focus subscriptions end once getLoadingState() emits.
 */
package app.fragment;

import app.presenter.FavoriteContentPresenter;
import app.presenter.FavoriteContractAlt;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.common.WrapLinearLayoutManager;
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

public class MyFanVodFragment extends BaseFragment<AbstractItemTitleRecyclerBinding> implements FavoriteContractAlt.FavoriteAltView {

    private int pageIndex;
    /**
     * Passed to fanVodAdapter at construction. onFavoriteVod appends here and then notifies the
     * adapter of the inserted range, and onFanVodItemClick reads clicked positions from it.
     */
    private ArrayList<FavoriteVODData.Item> fanVodList = new ArrayList<>();
    private FavoriteContractAlt favoriteVodPresenter;
    private FavoriteVodAdapter fanVodAdapter;

    public static MyFanVodFragment newInstance() {
        return new MyFanVodFragment();
    }

    @Override
    protected int getLayoutResId() { return R.layout.item_title_recycler; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        
        setupViews();
        
        favoriteVodPresenter = new FavoriteContentPresenter(this, getLoadingState());
        
        // Resets the counter so that the pre-increment sends 1 as the first page. pageIndex is not
        // advanced anywhere else in this class, so only that first page is requested.
        pageIndex = 0;
        favoriteVodPresenter.requestFavoriteVod(++pageIndex);

        // Re-applies adapter focus whenever MY_FAN_FOCUS_VOD is posted on the shared bus.
        EventBus.getInstance().getStream().takeUntil(getLoadingState()).filter(EventType.MY_FAN_FOCUS_VOD.toFilter()).subscribe(this::onFanVodFocus);
        return root;
    }

    private void setupViews() {
        binding.itemTitleRecyclerTitle.setText(R.string.fan_vod);

        SpacingItemDecoration recyclerViewDecoration = new SpacingItemDecoration(requireContext());
        recyclerViewDecoration.setFirstItemLeft(39);
        
        fanVodAdapter = new FavoriteVodAdapter(requireContext(), binding.itemTitleRecyclerList, fanVodList, 1, 2);
        // Clicks arrive as adapter positions. Errors in the stream go to the shared
        // ErrorHandlers.errorHandler rather than to the click handler.
        fanVodAdapter.clickEvents()
                .takeUntil(getLoadingState())
                .subscribe(this::onFanVodItemClick, ErrorHandlers.errorHandler);
        
        RecyclerView.LayoutManager layoutmanager = new WrapLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        layoutmanager.setAutoMeasureEnabled(false);
        
        binding.itemTitleRecyclerList.addItemDecoration(recyclerViewDecoration);
        binding.itemTitleRecyclerList.setLayoutManager(layoutmanager);
        binding.itemTitleRecyclerList.setAdapter(fanVodAdapter);
    }

    /**
     * Builds a Video by copying the favorite entry's fields one by one. It then starts playback of
     * type "vod" with the entry's category number and the value 35. The position indexes
     * fanVodList directly, so it has to be a position in the list the adapter shows.
     */
    private void onFanVodItemClick(Integer position) {
        Logger.log("MyFanVODFragment.getItemClickObservable() - position : " + position);
        Logger.log("MyFanVODFragment.getItemClickObservable() - list.get(position) : " + String.valueOf
                (fanVodList.get(position)));

        FavoriteVODData.Item item = fanVodList.get(position);
        Video videoInfo = new Video();
        videoInfo.title_no = item.titleNo;
        videoInfo.station_no = item.stationNo;
        videoInfo.bbs_no = item.bbsNo;
        videoInfo.title_name = item.titleName;
        videoInfo.thumb = item.thumb;
        videoInfo.file_type = item.fileType;
        videoInfo.read_cnt = item.readCount;
        videoInfo.like_cnt = item.likeCount;
        videoInfo.comment_cnt = item.commentCount;
        videoInfo.reg_date = item.registerDate;
        videoInfo.reg_timestamp = item.registerTimeStamp;
        videoInfo.duration = item.duration;
        videoInfo.user_nick = item.userNickname;
        videoInfo.user_id = item.userId;
        videoInfo.ucc_type = item.uccType;
        videoInfo.cate_no = item.categoryNo;
        // grade arrives as a string. Any value Integer.parseInt rejects, null included, is caught
        // and becomes grade 0 instead of aborting the click. For example, "12" gives 12 and "abc"
        // gives 0.
        try {
            videoInfo.grade = Integer.parseInt(item.grade);
        } catch (Exception e) {
            videoInfo.grade = 0;
        }
        videoInfo.last_view_duration = item.lastViewDuration;
        videoInfo.total_duration = item.totalDuration;
        videoInfo.thumb_move = item.thumbMove;
        videoInfo.is_subscribe = item.isSubscribe;
        videoInfo.is_fanclub = item.isFanClub;
        videoInfo.scheme = item.scheme;
        startVideoActivityFromInfo(videoInfo, "vod", item.categoryNo, 35);
    }

    // region: Event handlers

    private void onFanVodFocus(EventMessage eventMessage) {
        // Bus events are app-wide and can arrive while the fragment is not added to an activity;
        // they are ignored then.
        if (!isAdded()) return;
        fanVodAdapter.refreshFocus();
    }

    // endregion

    // region: FavoriteAltView

    @Override
    public void onFavoriteLive(FavoriteLive ALAPI_FavoriteLiveList) {
        // do nothing - used for live channels
    }

    @Override
    public void onFavoriteVod(FavoriteVOD response) {
        // The presenter can answer after the fragment has been removed, so the response is dropped
        // unless the fragment is still added.
        if (!isAdded()) return;
        Logger.log("responseVODList : " + response);
        // Success needs both result 1 and a non-empty list; an empty answer is reported as false.
        // The new rows are announced as positions 0 through size-1, which matches their place in
        // fanVodList when the list was empty before this call. For example, 5 items occupy
        // positions 0 to 4.
        if (response.result == 1 && response.data.list.size() > 0) {
            EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FAN_API_STATE, 2, true));
            fanVodList.addAll(response.data.list);
            fanVodAdapter.notifyItemRangeInserted(0, response.data.list.size());
        } else {
            EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FAN_API_STATE, 2,
                    false));
        }
    }

    // endregion
}
