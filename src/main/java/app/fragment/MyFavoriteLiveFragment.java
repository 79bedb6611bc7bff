/*
 * Shows the user's favorite live broadcasts in a horizontally scrolling list with a sort button,
 * loading them page by page from a presenter. onCreateView requests page 1 sorted by view count;
 * each onFavoriteLive response appends its items and sets noMoreData from the response, and the
 * scroll listener requests the next page when the list reaches its right end. A VOD_SORT_RESULT
 * event with menu type 5 switches between "view_cnt" and "reg_date", clears the list and restarts
 * from page 1. Responses are reported on MY_FAVORITE_API_STATE, and focus moves back to the menu
 * through MY_FOCUS_MENU.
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
import app.presenter.FavoriteContract2;
import app.presenter.FavoritePresenter3;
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
import kr.co.pelvanex.atv.model.FavoriteBJ;
import kr.co.pelvanex.atv.model.FavoriteIf;
import kr.co.pelvanex.atv.model.FavoriteLive;
import kr.co.pelvanex.atv.model.FavoriteLiveData;
import kr.co.pelvanex.atv.model.FavoriteVOD;
import kr.co.pelvanex.atv.model.Sort;

public class MyFavoriteLiveFragment extends BaseFragment<SortRecyclerBinding> implements FavoriteContract2.FavoriteListener {

    private ArrayList<FavoriteLiveData.Item> items = new ArrayList<>();
    private FavoriteListAdapter adapter;
    private FavoriteContract2 presenter;

    /**
     * Starts true so scrolling requests nothing before the first response; each response sets it
     * from isHasMore, and it is set true again whenever a request is sent.
     */
    private boolean noMoreData = true;
    /**
     * One-based page index: callers reset it to 0 and pre-increment when requesting, so the first
     * request uses page 1.
     */
    private int page;
    /**
     * Either "view_cnt" (sort type 1) or "reg_date" (sort type 0); set in onCreateView before any
     * event can read it.
     */
    private String sortKey;

    /**
     * Maps a sort type to the button text: 1 gives viewing order, while 0 and any other value give
     * newest.
     */
    private String sortLabel(int type) {
        String label = getString(R.string.newest2);
        switch (type) {
            case 1:
                label = getString(R.string.viewing_order2);
                break;
            default:
            case 0:
                label = getString(R.string.newest2);
                break;
        }
        return label;
    }

    private void setupList() {

        binding.title.setText(R.string.live);

        binding.sortTitle.setText(R.string.viewing_order2);

        SpacingItemDecoration spacingItemDecoration
                = new SpacingItemDecoration(requireContext());
        spacingItemDecoration.setFirstItemLeft(39);

        // The adapter holds the same items list that this fragment appends to and clears.
        adapter = new FavoriteListAdapter(requireContext(), binding.list, items, 0);

        adapter
                .clicks()
                .takeUntil(getLoadingState())
                .subscribe(this::onItemClick, ErrorHandlers.errorHandler);

        RecyclerView.LayoutManager layoutManager = new WrapLinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setAutoMeasureEnabled(false);

        binding.list.addItemDecoration(spacingItemDecoration);
        binding.list.setLayoutManager(layoutManager);
        binding.list.setAdapter(adapter);
        binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // No request is sent while one is in flight or after the server reported that
                // there is nothing more.
                if (noMoreData) {
                    return;
                }

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                Logger.log("jdoe MyFavoriteLiveFragment addOnScrollListener - getItemCount: " + adapter.getItemCount());
                Objects.requireNonNull(layoutManager);
                Logger.log("jdoe MyFavoriteLiveFragment addOnScrollListener - findLastVisibleItemPosition" + layoutManager.findLastVisibleItemPosition());
                // load the next page once the list can no longer scroll right
                if (!recyclerView.canScrollHorizontally(1)) {
                    // Set before the request so further scroll events do not send duplicates;
                    // onFavoriteLive sets it from isHasMore when the page arrives.
                    noMoreData = true;
                    presenter.requestFavoriteLives(++page, sortKey);
                }
            }
        });
    }

    private void onItemClick(Integer position) {
        Logger.log("MyFavoriteLiveFragment.getItemClickObservable() - position : " + position);
        Logger.log("MyFavoriteLiveFragment.getItemClickObservable() - list.get(position) : " + items.get(position));
        startLiveVideoActivity(items.get(position).cateNo,
                String.valueOf(items.get(position).broadNo),
                items.get(position).userId,
                items.get(position).userNickname,
                items.get(position).broadImg,
                items.get(position).viewCount,
                1001);
    }

    private void onFocusLive(EventMessage eventMessage) {
        if (isAdded()) {
            adapter.refocus();
        }
    }

    private void onSortResult(EventMessage eventMessage) {
        Sort sortResult = (Sort) eventMessage.first;
        // Menu type 5 is what showSortDialog passes, so results for other menu types are ignored,
        // as are results that arrive after detach.
        if (!isAdded() || sortResult.menuType != 5) {
            return;
        }

        Logger.log("VOD_SORT_RESULT - sort : " + sortResult.sortType);
        
        // Maps the current key back to a sort type to compare; for example, key "view_cnt" and a
        // result type of 1 give 1 == 1, so nothing reloads.
        boolean sameSort = (sortKey.equals("view_cnt") ? 1 : 0) == sortResult.sortType;
        if (sameSort) {
            return;
        }

        // Any sort type other than 0 selects "view_cnt".
        sortKey = sortResult.sortType == 0 ? "reg_date" : "view_cnt";
        
        int sortType = sortResult.sortType;
        
        binding.sortTitle.setText(sortLabel(sortType));

        // Cleared and notified before the request, so the old order is not mixed with the new
        // pages that onFavoriteLive appends.
        items.clear();
        adapter.notifyDataSetChanged();

        // Reset, then pre-incremented, so the new sort starts at page 1; noMoreData blocks scroll
        // paging until that page arrives.
        page = 0;
        noMoreData = true;
        presenter.requestFavoriteLives(++page, sortKey);
    }

    /**
     * Static handler for the sort button: on key down, left or back posts MY_FOCUS_MENU with 0 and
     * consumes the key; other keys and key-up pass through.
     */
    private static boolean onFocusMenuKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_BACK)) {
            EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FOCUS_MENU, 0));
            return true;
        }
        return false;
    }

    private void onSortButtonClick(View v) {
        showSortDialog();
    }

    public static MyFavoriteLiveFragment newInstance() {
        return new MyFavoriteLiveFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_sort_recycler;
    }

    private void setupKeyListener() {
        binding.sort.setOnKeyListener((v, keyCode, event) -> onFocusMenuKey(v, keyCode, event));
    }

    private void setupClickListener() {
        binding.sort.setOnClickListener(this::onSortButtonClick);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setupList();

        setupKeyListener();

        setupClickListener();

        presenter = new FavoritePresenter3(this, getLoadingState());
        sortKey = "view_cnt";
        page = 0;
        // page becomes 1 here, and the literal matches the sortKey just set.
        presenter.requestFavoriteLives(++page, "view_cnt");

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.MY_FAVORITE_FOCUS_LIVE.toFilter())
                .subscribe(this::onFocusLive);

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_SORT_RESULT.toFilter())
                .subscribe(this::onSortResult);

        return view;
    }

    @Override
    public void onFavoriteLive(FavoriteLive responseLiveList) {
        if (!isAdded()) {
            return;
        }

        Logger.log("responseLiveList : " + responseLiveList);

        // A failed result or an empty list ends paging and reports false with index 2, leaving the
        // existing items in place.
        if (responseLiveList.result != 1 || responseLiveList.data.list.size() <= 0) {
            noMoreData = true;
            EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FAVORITE_API_STATE, 2, false));
        } else {
            EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FAVORITE_API_STATE, 2, true));

            // When isHasMore is false, noMoreData stays true, so the scroll listener stops
            // requesting pages.
            noMoreData = !responseLiveList.data.isHasMore;

            for (FavoriteLiveData.Item item : responseLiveList.data.list) {
                // random query string so the image is not served from cache
                item.broadImg = AppUtils.addHttpPrefix(item.broadImg) + "?" + AppUtils.randomInt(8);
                items.add(item);
                adapter.notifyItemInserted(items.size() - 1);
            }
        }
    }

    public void showSortDialog() {
        // Passes menu type 5 so that onSortResult recognises the result, and the current sort as
        // type 1 for "view_cnt" and 0 otherwise.
        SortDialog sortDialog =
                SortDialog.newInstance(5,
                        sortKey.equals("view_cnt") ? 1 : 0,
                        -1);
        sortDialog.show(getParentFragmentManager(), "SortDialogFragment");
    }

    @Override
    public void onFavoriteVods(FavoriteVOD favoriteVOD) {
        
    }

    @Override
    public void onFavoriteClips(FavoriteVOD favoriteVOD) {
        
    }

    @Override
    public void onFavoriteIf(FavoriteIf responseFavorite) {
        
    }

    @Override
    public void onFavoriteBj(FavoriteBJ responseFavorite) {
        
    }
}
