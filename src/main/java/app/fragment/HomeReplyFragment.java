/*
 * Shows a titled horizontal row of replay videos and opens the player for the one the user picks.
 * onCreateView binds the views first and then asks a VodListPresenter for following VODs. The
 * answer comes back through onFollowingVod, which reports success or failure on the event bus and
 * refills the list the adapter was built with. Adapter clicks and HOME_FOCUS_REPLAY bus events are
 * each subscribed with takeUntil on the loading state, so both subscriptions end when that stream
 * emits. setupViews must run before the request, because onFollowingVod calls the adapter it
 * creates.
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

import app.adapter.VideoListAdapter;
import app.common.SpacingItemDecoration;
import app.databinding.AbstractItemTitleRecyclerBinding;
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

public class HomeReplyFragment extends BaseFragment<AbstractItemTitleRecyclerBinding> implements VodListView.VodListListener {

    private VideoListAdapter adapter;
    /**
     * Final and only ever cleared and refilled, so the list object passed to the adapter in
     * setupViews stays the same one that later responses fill.
     */
    private final ArrayList<Video> items = new ArrayList<>();

    @Override
    protected int getLayoutResId(){
        return R.layout.item_title_recycler;
    }

    /**
     * These callbacks are left empty because this row only shows the following VODs delivered to
     * onFollowingVod.
     */
    @Override
    public void onPopularVod(Vod vod) { }
    @Override
    public void onRecentVod(Vod vod) { }
    @Override
    public void onLiveReplay(Live2 live) { }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupViews();
        // The presenter is held only in this local variable, and the fragment itself is passed as
        // the listener that receives the results.
        VodListPresenter presenter = new VodListPresenter(this, getLoadingState());
        presenter.loadFollowingVods();
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.HOME_FOCUS_REPLAY.toFilter())
                .subscribe(this::onFocusRequested);
        return view;
    }

    private void setupViews(){
        SpacingItemDecoration spacing = new SpacingItemDecoration(getContext());
        spacing.setFirstItemLeft(39);
        RecyclerView.LayoutManager layoutManager = new WrapLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        layoutManager.setAutoMeasureEnabled(false);
        adapter = new VideoListAdapter(getContext(), binding.itemTitleRecyclerList, items, 2);
        adapter.getClickObservable()
                .takeUntil(getLoadingState())
                .subscribe(this::onItemClicked, ErrorHandlers.errorHandler);
        binding.itemTitleRecyclerList.setAdapter(adapter);
        binding.itemTitleRecyclerList.addItemDecoration(spacing);
        binding.itemTitleRecyclerList.setLayoutManager(layoutManager);
        binding.itemTitleRecyclerTitle.setText(R.string.replay);
    }

    @Override
    public void onFollowingVod(Vod vod) {
        Logger.log("responseReplay - vod : " + vod);
        // Any result other than 1 counts as failure: only the false state is posted and the items
        // already shown stay as they were. On 1 the list is cleared before the new entries are
        // added, so a repeated response replaces the row instead of doubling it.
        if (vod.result != 1){
            EventBus.getInstance().postEvent(new EventMessage(EventType.HOME_API_STATE, 4, false));
        } else {
            EventBus.getInstance().postEvent(new EventMessage(EventType.HOME_API_STATE, 4, true));
            items.clear();
            items.addAll(vod.data.list);
            adapter.notifyDataSetChanged();
        }
    }

    private void onItemClicked(Integer position){
        Logger.log("HomeReplyFragment.getItemClickObservable() - position : " + position);
        Logger.log("HomeReplyFragment.getItemClickObservable() - list.get(position) : " + items.get(position));
        // The click position indexes items directly, so the adapter's positions must match the
        // order of this list.
        startVideoActivityFromInfo(items.get(position), "vod", items.get(position).category, 31);
    }

    private void onFocusRequested(EventMessage message){
        // A bus event can arrive after the fragment has been detached, and this check keeps the
        // adapter call from running then.
        if (!isAdded()) return;
        adapter.requestFocusDelayed();
    }

    public static HomeReplyFragment newInstance(){
        return new HomeReplyFragment();
    }
}
