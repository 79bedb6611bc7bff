/*
 * Shows a titled horizontal row of clips and opens playback for the one clicked. onCreateView
 * builds the adapter and layout first, then starts a VodListPresenter; the reply to loadRecentVods
 * comes back through onRecentVod. That callback reports success or failure on the event bus as
 * HOME_API_STATE and refills the shared clipList. A HOME_FOCUS_CLIP event asks the adapter to take
 * focus after a delay, and every subscription here runs until getLoadingState() emits.
 */
package app.fragment;

import app.databinding.AbstractItemTitleRecyclerBinding;
import app.presenter.VodListPresenter;
import app.presenter.VodListView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapter.VideoListAdapter;
import app.common.SpacingItemDecoration;
import app.event.ErrorHandlers;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.log.Logger;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.common.WrapLinearLayoutManager;
import kr.co.pelvanex.atv.model.Live2;
import kr.co.pelvanex.atv.model.Video;
import kr.co.pelvanex.atv.model.Vod;

/**
 * Horizontal row of user clips. Of the list callbacks, only onRecentVod fills it; the other three
 * ignore their data.
 */
public class HomeClipFragment extends BaseFragment<AbstractItemTitleRecyclerBinding> implements VodListView.VodListListener {
    /**
     * Passed to clipAdapter and refilled in place, so the list the adapter shows and the one
     * onClipClick indexes stay the same object.
     */
    private final ArrayList<Video> clipList = new ArrayList<>();

    private VideoListAdapter clipAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.item_title_recycler;
    }

    @Override
    public void onPopularVod(final Vod vod) {
    }

    @Override
    public void onFollowingVod(final Vod vod) {
    }

    /**
     * 사용자 클립
     */
    @Override
    public void onRecentVod(final Vod vod) {
        Logger.log("responseClip - vod : " + vod);
        // Any result other than 1 posts HOME_API_STATE with false and returns, leaving clipList
        // and the row as they were. Both branches send the same value 2; only the boolean differs.
        if (vod.result != 1) {
            EventBus.getInstance().postEvent(new EventMessage(EventType.HOME_API_STATE, 2, false));
            return;
        }

        EventBus.getInstance().postEvent(new EventMessage(EventType.HOME_API_STATE, 2, true));
        // Clear then addAll replaces the previous clips instead of appending. notifyDataSetChanged
        // then redraws the whole row, since no finer change is tracked.
        clipList.clear();
        clipList.addAll(vod.data.list);
        clipAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLiveReplay(final Live2 live) {
    }

    /**
     * position is the adapter index emitted by the click observable and is used directly on
     * clipList. The item's category is passed along with the "vod" type and the fixed value 29.
     */
    private void onClipClick(final Integer position) {
        Logger.log("HomeClipFragment.getItemClickObservable() - position : " + position);
        Logger.log("HomeClipFragment.getItemClickObservable() - list.get(position) : " + String.valueOf(clipList.get(position)));

        // VOD Play
        startVideoActivityFromInfo(clipList.get(position), "vod", clipList.get(position).category, 29);
    }

    private void onHomeFocusClip(final EventMessage message) {
        // Does nothing when isAdded() is false.
        if (!isAdded()) return;
        clipAdapter.requestFocusDelayed();
    }

    private void setupRecycler() {
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(requireContext());
        itemDecoration.setFirstItemLeft(39);
        RecyclerView.LayoutManager layoutManager = new WrapLinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setAutoMeasureEnabled(false);

        // The adapter is handed the same clipList instance that onRecentVod clears and refills.
        clipAdapter = new VideoListAdapter(requireContext(), binding.itemTitleRecyclerList, clipList, 0);
        // Clicks go to onClipClick until getLoadingState() emits; errors in the stream go to the
        // shared ErrorHandlers.errorHandler.
        clipAdapter.getClickObservable().takeUntil(getLoadingState()).subscribe(this::onClipClick, ErrorHandlers.errorHandler);

        binding.itemTitleRecyclerList.setAdapter(clipAdapter);
        binding.itemTitleRecyclerList.addItemDecoration(itemDecoration);
        binding.itemTitleRecyclerList.setLayoutManager(layoutManager);
        binding.itemTitleRecyclerTitle.setText(R.string.home_user_clip);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // Must run before the presenter is created, because onRecentVod uses clipAdapter, which
        // stays null until setupRecycler.
        setupRecycler();

        // The presenter gets this fragment as its listener, so its replies return through the four
        // VodListListener methods. Only the recent list is requested here.
        VodListPresenter vodListPresenter = new VodListPresenter(this, getLoadingState());
        vodListPresenter.loadRecentVods(); // 사용자클립

        // 홈 - 포커스
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.HOME_FOCUS_CLIP.toFilter())
                .subscribe(this::onHomeFocusClip);

        return view;
    }

    public static HomeClipFragment newInstance() {
        return new HomeClipFragment();
    }
}
