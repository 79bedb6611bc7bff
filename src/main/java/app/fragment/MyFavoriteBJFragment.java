/*
 * Shows a paged horizontal row of favorite broadcasters and starts live playback for one that has
 * a broadcast number. onCreateView builds the views and then requests page 1 from a
 * FavoritePresenter3. Each response arrives in onFavoriteBj, which appends its entries and records
 * whether more pages exist. A scroll listener asks for the next page once the row can no longer
 * scroll right, but only while noMoreData is false. Adapter clicks and MY_FAVORITE_FOCUS_BJ bus
 * events are subscribed until the loading state emits.
 */
package app.fragment;

import app.presenter.FavoriteContract2;
import app.presenter.FavoritePresenter3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import app.adapter.FavoriteAdapter3;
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
import kr.co.pelvanex.atv.model.FavoriteBJData;
import kr.co.pelvanex.atv.model.FavoriteIf;
import kr.co.pelvanex.atv.model.FavoriteLive;
import kr.co.pelvanex.atv.model.FavoriteVOD;

public class MyFavoriteBJFragment extends BaseFragment<AbstractItemTitleRecyclerBinding> implements FavoriteContract2.FavoriteListener {

    /**
     * List shared with the adapter, which is created in setupViews. Pages are appended to it and
     * never cleared, so positions stay stable while more pages are loaded.
     */
    private ArrayList<FavoriteBJData.Item> items = new ArrayList<>();
    private FavoriteAdapter3 adapter;
    private FavoriteContract2 presenter;
    /**
     * Number of the last page requested. It is set to 1 for the first request and grows by one
     * with every request made from the scroll listener.
     */
    private int page;
    /**
     * Starts true so that scrolling sends no request before the first successful response. After
     * that, each successful page sets it to the inverse of isHasMore.
     */
    private boolean noMoreData = true;

    @Override
    protected int getLayoutResId(){
        return R.layout.item_title_recycler;
    }

    @Override
    public void onFavoriteVods(FavoriteVOD favoriteVOD) {

    }

    @Override
    public void onFavoriteClips(FavoriteVOD favoriteVOD) {

    }

    @Override
    public void onFavoriteLive(FavoriteLive favoriteLive) {

    }

    @Override
    public void onFavoriteBj(FavoriteBJ favoriteBJ) {
        // The response can arrive after the fragment is detached. Returning early avoids touching
        // the binding or calling getString then.
        if (!isAdded()) return;
        Logger.log("responseFavoriteBJList : " + favoriteBJ);
        // Success needs both result 1 and a positive bjCount. In any other case only the false
        // state is posted, and noMoreData keeps whatever value it had before.
        if (favoriteBJ.result == 1 && favoriteBJ.data.bjCount > 0){
            EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FAVORITE_API_STATE, 6, true));
            // Replaces the plain favorite_bj title set in setupViews with the favorite_all string,
            // formatted with the total bjCount.
            binding.itemTitleRecyclerTitle.setText(getString(R.string.favorite_all, favoriteBJ.data.bjCount));
            noMoreData = !favoriteBJ.data.isHasMore;
            // Appended items are announced at their real positions. For example, a first page of
            // 20 gives start 0, and a second page of 20 gives start 20, so
            // notifyItemRangeInserted(20, 20) covers positions 20 to 39.
            int start = items.size();
            items.addAll(favoriteBJ.data.list);
            adapter.notifyItemRangeInserted(start, favoriteBJ.data.list.size());
        } else {
            EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FAVORITE_API_STATE, 6, false));
        }
    }

    @Override
    public void onFavoriteIf(FavoriteIf favoriteIf) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupViews();
        presenter = new FavoritePresenter3(this, getLoadingState());
        // Reset to 0 and then incremented, so the first request is always for page 1.
        page = 0;
        page++;
        presenter.requestFavoriteBjs(page);
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.MY_FAVORITE_FOCUS_BJ.toFilter())
                .subscribe(this::onFocusRequested);
        return view;
    }

    private void setupViews(){
        binding.itemTitleRecyclerTitle.setText(R.string.favorite_bj);
        SpacingItemDecoration spacing = new SpacingItemDecoration(getContext());
        spacing.setFirstItemLeft(39);
        adapter = new FavoriteAdapter3(getContext(), binding.itemTitleRecyclerList, items);
        adapter.observeClicks()
                .takeUntil(getLoadingState())
                .subscribe(this::onItemClicked, ErrorHandlers.errorHandler);
        RecyclerView.LayoutManager layoutManager = new WrapLinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        layoutManager.setAutoMeasureEnabled(false);
        binding.itemTitleRecyclerList.addItemDecoration(spacing);
        binding.itemTitleRecyclerList.setLayoutManager(layoutManager);
        binding.itemTitleRecyclerList.setAdapter(adapter);
        binding.itemTitleRecyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Once the last page has been reported, or before any page has succeeded,
                // scrolling triggers nothing.
                if (noMoreData) return;

                // Used only for the log line below. requireNonNull throws if the list has no
                // layout manager, but setupViews sets one before the listener is added.
                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                Logger.log("ferro MyFavoriteBJFragment addOnScrollListener - getItemCount: " + adapter.getItemCount());
                Logger.log("ferro MyFavoriteBJFragment addOnScrollListener - findLastVisibleItemPosition" + Objects.requireNonNull(layoutManager).findLastVisibleItemPosition());
                // reached the right end: request the next page
                if (!recyclerView.canScrollHorizontally(1)){
                    // The counter moves forward before the call, so each request asks for the page
                    // after the previous one.
                    page++;
                    presenter.requestFavoriteBjs(page);
                }
            }
        });
    }

    private void onItemClicked(Integer position){
        Logger.log("MyFavoriteBJFragment.getItemClickObservable() - position : " + position);
        Logger.log("MyFavoriteBJFragment.getItemClickObservable() - list.get(position) : " + items.get(position));
        FavoriteBJData.Item favorite = items.get(position);
        // Only entries with a non-zero broadNo start playback; clicking an entry whose broadNo is
        // 0 does nothing.
        if (favorite.broadNo != 0) {
            startLiveVideoActivity("", String.valueOf(favorite.broadNo), favorite.userId, favorite.userNickname,
                    "", "", 1005);
        }
    }

    private void onFocusRequested(EventMessage message){
        if (!isAdded()) return;
        // Same isAdded guard as in onFavoriteBj, since focus events come from the bus
        // independently of the view's lifetime.
        adapter.scheduleFocusRestore();
    }

    public static MyFavoriteBJFragment newInstance(){
        return new MyFavoriteBJFragment();
    }
}
