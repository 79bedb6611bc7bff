/*
 * Shows a horizontal row of live replay videos on the home screen and opens a video when one is
 * clicked. onCreateView builds the list, creates a presenter that loads the replays, and
 * subscribes to two event bus messages until the loading-state observable emits. The presenter
 * calls back onLiveReplay, which refills the shared items list and reports success or failure on
 * HOME_API_STATE. A LIVE_END_BROADCAST event triggers a reload that also resets focus and scrolls
 * back to the first item.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.HomeVideoAdapter;
import app.common.AppUtils;
import app.common.SpacingItemDecoration;
import app.databinding.AbstractItemTitleRecyclerBinding;
import app.event.ErrorHandlers;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.presenter.VodListPresenter;
import app.presenter.VodListView;
import app.log.Logger;

import java.util.ArrayList;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.common.WrapLinearLayoutManager;
import kr.co.pelvanex.atv.model.Live2;
import kr.co.pelvanex.atv.model.Video;
import kr.co.pelvanex.atv.model.Vod;

public class LiveHomeFragment extends BaseFragment<AbstractItemTitleRecyclerBinding> implements VodListView.VodListListener {

    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by a
     * notify call rather than replaced.
     */
    private final ArrayList<Video> items = new ArrayList<>();
    private HomeVideoAdapter adapter;
    /**
     * Set by onLiveEnd and cleared by onLiveReplay, so only the reload that follows an ended
     * broadcast resets focus and scroll.
     */
    private boolean scrollPending = false;

    private void setupList() {
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(requireContext());
        spacingItemDecoration.setFirstItemLeft(39);

        RecyclerView.LayoutManager layoutManager = new WrapLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        layoutManager.setAutoMeasureEnabled(false);

        adapter = new HomeVideoAdapter(requireContext(), binding.itemTitleRecyclerList, items);
        // The click subscription ends once getLoadingState() emits, and errors go to the shared
        // handler instead of ending the stream unhandled.
        adapter
                .observeClicks()
                .takeUntil(getLoadingState())
                .subscribe(this::onItemClick, ErrorHandlers.errorHandler);

        binding.itemTitleRecyclerList.setAdapter(adapter);
        binding.itemTitleRecyclerList.addItemDecoration(spacingItemDecoration);
        binding.itemTitleRecyclerList.setLayoutManager(layoutManager);
        binding.itemTitleRecyclerTitle.setText(R.string.live);
    }

    private void onItemClick(Integer position) {
        Logger.log("liveAdapter.getItemClickObservable() - position : " + position);
        Logger.log("liveAdapter.getItemClickObservable() - liveList.get(position) : " + items.get(position));
        // Positions from the adapter index this fragment's items list, which the adapter shares.
        startVideoActivityFromVideo(items.get(position), 1000);
    }

    private void onFocusLive(EventMessage eventMessage) {
        if (isAdded()) {
            // Skips the focus request when the fragment is not attached to an activity.
            adapter.requestListFocus();
        }
    }

    private void onLiveEnd(VodListView vodListPresenter, EventMessage ignore) {
        scrollPending = true;
        vodListPresenter.loadLiveReplays();
    }

    public static LiveHomeFragment newInstance() {
        return new LiveHomeFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_title_recycler;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setupList();

        // Created once per view; the same instance is captured by the LIVE_END_BROADCAST lambda,
        // so reloads go through it.
        VodListView presenter = new VodListPresenter(this, getLoadingState());
        presenter.loadLiveReplays();

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.HOME_FOCUS_LIVE.toFilter())
                .subscribe(this::onFocusLive);

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.LIVE_END_BROADCAST.toFilter())
                .subscribe(eventMessage -> onLiveEnd(presenter, eventMessage));

        return view;
    }

    @Override
    public void onRecentVod(Vod vodList) {
    }

    @Override
    public void onLiveReplay(Live2 live) {
        Logger.log("responseLive - live2 : " + live);

        // Any result other than 1 counts as failure: HOME_API_STATE is posted with false and the
        // current items are left unchanged.
        if (live.result != 1) {
            EventBus.getInstance().postEvent(new EventMessage(EventType.HOME_API_STATE, 1, false));
            return;
        }

        EventBus.getInstance().postEvent(new EventMessage(EventType.HOME_API_STATE, 1, true));

        items.clear();
        // Only the first group's contents are shown, and the list is rebuilt from scratch on each
        // successful response.
        for (Video video : live.data.groups.get(0).contents) {
            // random query string so the thumbnail is not served from cache
            video.thumbnail = AppUtils.addHttpPrefix(video.thumbnail) + "?" + AppUtils.randomInt(8);
            items.add(video);
        }
        // after a broadcast ended, move focus and scroll back to the start
        if (scrollPending) {
            adapter.resetFocusPosition();
            EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 7));
            binding.itemTitleRecyclerList.smoothScrollToPosition(0);
            scrollPending = false;
        }
        // Needed after the full rebuild, since items were cleared and refilled without per-item
        // notifications.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFollowingVod(Vod vodList) {
        
    }

    @Override
    public void onPopularVod(Vod vodList) {
        
    }
}
