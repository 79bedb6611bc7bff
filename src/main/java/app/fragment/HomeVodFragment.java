/*
 * Shows a titled horizontal row of popular VOD videos. On view creation it builds the recycler and
 * asks a VodListPresenter for popular VODs, and it listens on the event bus for a focus request.
 * The presenter calls back onPopularVod, which refills the shared videos list, refreshes the
 * adapter and posts HOME_API_STATE with success or failure. Clicks use the same list to open the
 * chosen video. Every subscription ends when getLoadingState emits.
 */
package app.fragment;

import app.presenter.VodListPresenter;
import app.presenter.VodListView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.common.WrapLinearLayoutManager;
import kr.co.pelvanex.atv.model.Live2;
import kr.co.pelvanex.atv.model.Video;
import kr.co.pelvanex.atv.model.Vod;

import app.adapter.VideoListAdapter;

import app.common.SpacingItemDecoration;

import app.event.ErrorHandlers;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

import app.databinding.AbstractItemTitleRecyclerBinding;

import app.log.Logger;

public class HomeVodFragment extends BaseFragment<AbstractItemTitleRecyclerBinding> implements VodListView.VodListListener {

    /**
     * Final, and cleared and refilled in place in onPopularVod rather than reassigned, so the
     * reference handed to the adapter in setupRecycler is always the one that gets updated.
     */
    private final ArrayList<Video> videos = new ArrayList<>();
    private VideoListAdapter adapter;

    public HomeVodFragment() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_title_recycler;
    }

    private void setupRecycler() {
        SpacingItemDecoration decoration = new SpacingItemDecoration(requireContext());
        // Sets a left inset that applies only to the first item of the row.
        decoration.setFirstItemLeft(39);
        RecyclerView.LayoutManager lm = new WrapLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        lm.setAutoMeasureEnabled(false);
        adapter = new VideoListAdapter(requireContext(), binding.itemTitleRecyclerList, videos, 1);
        // The click stream ends when getLoadingState emits, and errors go to the shared handler
        // instead of the subscriber.
        adapter.getClickObservable().takeUntil(getLoadingState()).subscribe(this::onVodClicked, ErrorHandlers.errorHandler);
        binding.itemTitleRecyclerList.setAdapter(adapter);
        binding.itemTitleRecyclerList.addItemDecoration(decoration);
        binding.itemTitleRecyclerList.setLayoutManager(lm);
        binding.itemTitleRecyclerTitle.setText(R.string.upload_vod);
    }

    private void onVodClicked(Integer position) {
        Logger.log("HomeVODFragment.getItemClickObservable() - position : " + position);
        Logger.log("HomeVODFragment.getItemClickObservable() - liveList.get(position) : " + videos.get(position));
        // The position indexes the same videos list the adapter was built with, so it has to stay
        // in step with the adapter's contents.
        startVideoActivityFromInfo(videos.get(position), "vod", videos.get(position).category, 30);
    }

    private void onFocusVod(EventMessage msg) {
        // Bus events can arrive after the fragment is detached, so the guard keeps this from
        // touching the adapter then.
        if (!isAdded()) return;

        adapter.requestFocusDelayed();
    }

    public static HomeVodFragment newInstance() {
        return new HomeVodFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // setupRecycler must run before the presenter call because onPopularVod calls
        // adapter.notifyDataSetChanged, so the adapter has to exist before a result arrives.
        setupRecycler();
        new VodListPresenter(this, getLoadingState()).loadPopularVods();
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.HOME_FOCUS_VOD.toFilter())
                .subscribe(this::onFocusVod);

        return view;
    }

    @Override
    public void onPopularVod(Vod vod) {
        Logger.log("responseVOD - vod : " + vod);

        // A result of 1 takes the success path. In both branches the event carries 3 as its first
        // value and the success flag as its second.
        if (vod.result == 1) {
            EventBus.getInstance().postEvent(new EventMessage(EventType.HOME_API_STATE, 3, true));
            videos.clear();
            videos.addAll(vod.data.list);
            adapter.notifyDataSetChanged();
        } else {
            EventBus.getInstance().postEvent(new EventMessage(EventType.HOME_API_STATE, 3, false));
        }
    }

    /**
     * Only loadPopularVods is requested, so this callback and the two after it are left empty.
     */
    @Override
    public void onRecentVod(Vod vod) {
    }

    @Override
    public void onFollowingVod(Vod vod) {
    }

    @Override
    public void onLiveReplay(Live2 live) {
    }
}
