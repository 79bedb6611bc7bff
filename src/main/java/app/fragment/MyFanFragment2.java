/*
 * Shows a horizontal, paged row of favourite live broadcasts and lets the user re-sort it or open
 * one. onCreateView wires the list, the sort key and click handlers, creates the presenter and
 * asks for page 1 sorted by view_cnt. Each reply arrives in onFavoriteLive, which appends items
 * and decides whether paging goes on. sortKey, pageIndex and endReached are shared by the scroll
 * listener, the sort handler and the reply callback, and every request sets endReached first, so
 * no further page is asked for until a reply clears it. A new sort comes back from SortDialog as a
 * VOD_SORT_RESULT event with menu type 7 and restarts from page 1.
 */
package app.fragment;

import app.adapter.FavoriteListAdapter;
import app.common.AppUtils;
import app.common.SpacingItemDecoration;
import app.databinding.SortRecyclerBinding;
import app.dialog.SortDialog;
import app.event.ErrorHandlers;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.presenter.FavoriteContentPresenter;
import app.presenter.FavoriteContractAlt;
import app.log.Logger;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.common.WrapLinearLayoutManager;
import kr.co.pelvanex.atv.model.FavoriteLive;
import kr.co.pelvanex.atv.model.FavoriteLiveData;
import kr.co.pelvanex.atv.model.FavoriteVOD;
import kr.co.pelvanex.atv.model.Sort;

public class MyFanFragment2 extends BaseFragment<SortRecyclerBinding> implements FavoriteContractAlt.FavoriteAltView {

    private FavoriteListAdapter adapter;
    /**
     * Either "view_cnt" or "reg_date"; openSortDialog and onSortResult map these to dialog index 1
     * and 0.
     */
    private String sortKey;
    /**
     * Last page number requested; it is reset to 0 and pre-incremented at each request, so the
     * first request of a sort is page 1.
     */
    private int pageIndex;
    private boolean endReached;

    private FavoriteContractAlt presenter;

    /**
     * Backing list shared with the adapter; clicked positions index into it, so each change is
     * followed by an adapter notification.
     */
    private ArrayList<FavoriteLiveData.Item> items = new ArrayList<>();

    /**
     * A sortType of 1 gives viewing_order2, while 0 and any other value fall back to newest2.
     */
    private String getSortTitle(int sortType) {

        String title = getString(R.string.newest2);

        switch (sortType) {
            case 0:
                title = getString(R.string.newest2);
                break;
            case 1:
                title = getString(R.string.viewing_order2);
                break;
        }

        return title;
    }

    private void setupViews() {
        binding.title.setText(R.string.broadcasting);
        // Matches the view_cnt sortKey that onCreateView sets before the first request.
        binding.sortTitle.setText(R.string.viewing_order2);

        final SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(requireContext());
        spacingItemDecoration.setFirstItemLeft(39);

        final MyFanFragment2 fragment = this;

        adapter = new FavoriteListAdapter(requireContext(), binding.list, items, 2);
        // Click positions reach onItemClick until getLoadingState() emits; errors go to the shared
        // handler.
        adapter.clicks().takeUntil(getLoadingState())
                .subscribe(fragment::onItemClick, ErrorHandlers.errorHandler);

        RecyclerView.LayoutManager layoutManager = new WrapLinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setAutoMeasureEnabled(false);

        binding.list.addItemDecoration(spacingItemDecoration);
        binding.list.setLayoutManager(layoutManager);
        binding.list.setAdapter(adapter);

        binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // endReached is set while a page is loading and only cleared by a non-empty response
                // that reports more pages, so this stops paging while a page loads and after the
                // last page.
                if (endReached) {
                    return;
                }

                final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                Logger.log("jdoe MyFanFragment addOnScrollListener - getItemCount: " + adapter.getItemCount());
                Logger.log("jdoe MyFanFragment addOnScrollListener - findLastVisibleItemPosition" + Objects.requireNonNull(layoutManager).findLastVisibleItemPosition());

                // Request the next page once the row cannot scroll further right
                if (!recyclerView.canScrollHorizontally(1)) {
                    endReached = true;
                    presenter.requestFavoriteLive(sortKey, ++pageIndex);
                }
            }
        });
    }

    /**
     * Opens the live player for items[position] with 1003 as the last argument; the position must
     * still be valid in items.
     */
    private void onItemClick(Integer position) {

        Logger.log("MyFanLiveFragment.getItemClickObservable() - position : " + position);
        Logger.log("MyFanLiveFragment.getItemClickObservable() - list.get(position) : " + items.get(position));

        FavoriteLiveData.Item liveItem = items.get(position);
        startLiveVideoActivity(liveItem.cateNo,
                String.valueOf(liveItem.broadNo),
                liveItem.userId,
                liveItem.userNickname,
                liveItem.broadImg,
                liveItem.viewCount, 1003);
    }

    /**
     * Runs on MY_FAN_FOCUS_LIVE and does nothing once the fragment is detached, so a late event
     * cannot reach the adapter.
     */
    private void onFocusLive(final EventMessage eventType) {
        if (!isAdded()) {
            return;
        }

        adapter.refocus();
    }

    private void onSortResult(final EventMessage eventType) {

        final Sort sort = (Sort) eventType.first;

        // Only results from this fragment's dialog, menu type 7, are handled; other menus share
        // the VOD_SORT_RESULT event.
        if (!isAdded() || sort.menuType != 7) {
            return;
        }

        Logger.log("VOD_SORT_RESULT - sort : " + sort);

        // Example: with sortKey "view_cnt" the current index is 1, so a result with sortType 1
        // returns early; a result with sortType 0 switches to "reg_date".
        final boolean isSameSort = (sortKey.equals("view_cnt") ? 1 : 0) == sort.sortType;
        if (isSameSort) return;

        sortKey = sort.sortType == 0 ? "reg_date" : "view_cnt";
        binding.sortTitle.setText(getSortTitle(sort.sortType));

        // Old-sort items are cleared before page 1 of the new sort is requested, so the two orders
        // never mix.
        items.clear();
        adapter.notifyDataSetChanged();

        pageIndex = 0;
        endReached = true;
        presenter.requestFavoriteLive(sortKey, ++pageIndex);
    }

    private void onSortClick(View view) {
        openSortDialog();
    }

    /**
     * On key down, DPAD_LEFT or BACK posts MY_FOCUS_MENU with 2 and consumes the key; key-up
     * events and other keys return false and get default handling.
     */
    private static boolean onSortKey(View v, int keyCode, KeyEvent event) {

        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_BACK:
                EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FOCUS_MENU, 2));
                return true;
        }

        return false;
    }

    public static MyFanFragment2 newInstance() {
        return new MyFanFragment2();
    }

    private void bindSortClick() {
        binding.sort.setOnClickListener(this::onSortClick);
    }

    private void bindKeyListener() {
        binding.sort.setOnKeyListener((v, keyCode, event) -> onSortKey(v, keyCode, event));
    }

    @Override
    public void onFavoriteLive(FavoriteLive responseLiveList) {
        if (!isAdded()) {
            return;
        }

        Logger.log("responseLiveList : " + responseLiveList);

        // A failed result or an empty page reports false, leaves the list unchanged and, with
        // endReached still set, ends paging.
        if (responseLiveList.result == 1 && responseLiveList.data.list.size() > 0) {
            EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FAN_API_STATE, 1, true));

            // Example: a page with isHasMore true sets endReached to false, so the next right-edge
            // scroll requests pageIndex + 1; false keeps paging stopped.
            endReached = !responseLiveList.data.isHasMore;

            for (FavoriteLiveData.Item item : responseLiveList.data.list) {
                // Adds the HTTP prefix and a "?" plus AppUtils.randomInt(8) query suffix to the
                // image URL before the item is stored.
                item.broadImg = AppUtils.addHttpPrefix(item.broadImg) + "?" + AppUtils.randomInt(8);
                items.add(item);
                // Each append is announced at its own new last index rather than by redrawing the
                // whole row.
                adapter.notifyItemInserted(items.size() - 1);
            }
        } else {
            EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FAN_API_STATE, 1, false));
        }
    }

    @Override
    public void onFavoriteVod(FavoriteVOD responseVodList) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setupViews();
        bindKeyListener();
        bindSortClick();

        // Created after setupViews, but the scroll listener does nothing while endReached is true,
        // and endReached is set before the first request.
        presenter = new FavoriteContentPresenter(this, getLoadingState());

        sortKey = "view_cnt";
        pageIndex = 0;
        endReached = true;
        presenter.requestFavoriteLive(sortKey, ++pageIndex);

        final MyFanFragment2 fragment = this;

        // Both subscriptions last until getLoadingState() emits.
        EventBus.getInstance().getStream().takeUntil(getLoadingState()).filter(EventType.MY_FAN_FOCUS_LIVE.toFilter()).subscribe(fragment::onFocusLive);
        EventBus.getInstance().getStream().takeUntil(getLoadingState()).filter(EventType.VOD_SORT_RESULT.toFilter()).subscribe(fragment::onSortResult);

        return view;
    }

    public void openSortDialog() {

        // Passes menu type 7, which onSortResult checks, and the current sort index: 1 for
        // view_cnt and 0 otherwise.
        SortDialog.newInstance(7, sortKey.equals("view_cnt") ? 1 : 0, -1)
                .show(getParentFragmentManager(), "SortDialogFragment");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_sort_recycler;
    }

}
