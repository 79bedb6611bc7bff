/*
 * Shows a three-column grid of recently watched live broadcasts, paged from FavoritePresenter,
 * with an empty state that offers either going home or logging in. onCreateView builds the grid
 * and key handlers, then requests page 1 if the user is logged in and otherwise shows the login
 * prompt without any request. Replies arrive in onFavoriteLive, which fills the grid or shows the
 * empty state for page 1 and posts MY_RECENT_LIST_LOADING_FINISH. Login changes, focus requests
 * and sort results arrive as event-bus events; sort changes and logins both clear the list and
 * restart from page 1. endReached blocks the scroll listener from the moment a request is made
 * until a reply reports more pages.
 */
package app.fragment;

import app.adapter.FavoriteAdapter2;
import app.common.AppUtils;
import app.common.DeviceInfo;
import app.databinding.RecentlyWatchedFragmentBinding;
import app.dialog.SortDialog;
import app.event.ErrorHandlers;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.presenter.FavoritePresenter;
import app.presenter.FavoriteView;
import app.log.Logger;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.activity.LoginActivity;
import kr.co.pelvanex.atv.model.FavoriteLive;
import kr.co.pelvanex.atv.model.FavoriteLiveData;
import kr.co.pelvanex.atv.model.Sort;

public class MyRecentlyFragment extends BaseFragment<RecentlyWatchedFragmentBinding> implements FavoriteView.FavoriteListener {


    private ArrayList<FavoriteLiveData.Item> items = new ArrayList<>();
    private FavoriteAdapter2 adapter;
    private int pageIndex = 0;
    /**
     * Starts true and is cleared only by onFavoriteLive when isHasMore is set, so no page is
     * requested by scrolling before the first reply.
     */
    private boolean endReached = true;
    private FavoriteView presenter;

    /**
     * Static, so the chosen sort is kept by every later instance in the same process; it starts at
     * 1, which means view_cnt.
     */
    private static int sortType = 1;

    /**
     * A sortType of 1 gives viewing_order2, while 0 and any other value give newest2.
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

    /**
     * A sortType of 1 gives "view_cnt", while 0 and any other value give "reg_date".
     */
    private String getSortKey(int sortType) {

        String sortKey = "reg_date";

        switch (sortType) {
            case 0:
                sortKey = "reg_date";
                break;
            case 1:
                sortKey = "view_cnt";
                break;
        }

        return sortKey;
    }

    private void setupGrid() {

        binding.sortTitle.setText(getSortTitle(sortType));

        final MyRecentlyFragment fragment = this;

        adapter = new FavoriteAdapter2(requireContext(), binding.recentlyList, items);
        adapter.getClickObservable().takeUntil(getLoadingState())
                .subscribe(fragment::onItemClick, ErrorHandlers.errorHandler);

        // Three columns, so one grid row holds three items when the next-page threshold is
        // checked.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        layoutManager.setAutoMeasureEnabled(false);

        binding.recentlyList.setLayoutManager(layoutManager);
        binding.recentlyList.setAdapter(adapter);

        binding.recentlyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                Logger.log("jdoe MyRecentlyFragment addOnScrollListener - getItemCount:" + adapter.getItemCount());

                if (endReached) {
                    return;
                }

                final GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();

                Objects.requireNonNull(layoutManager);

                final int lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition();

                // Load the next page when nearing the last ten items
                if (lastVisibleItemIndex > adapter.getItemCount() - 10) {

                    Logger.log("jdoe MyRecentlyFragment addOnScrollListener - findLastVisibleItemPosition" + layoutManager.findLastVisibleItemPosition());

                    endReached = true;

                    Logger.log("jdoe MyRecentlyFragment addOnScrollListener - pageIndex: " + pageIndex);

                    presenter.requestRecentLives(getSortKey(sortType), ++pageIndex);
                }
            }
        });
    }

    /**
     * Opens the live player for items[position] with 1006 as the last argument.
     */
    private void onItemClick(Integer position) {

        Logger.log("vodLibraryAdapter.getItemClickObservable() - position : " + position);
        Logger.log("vodLibraryAdapter.getItemClickObservable() - vodList.get(position) : " + items.get(position));

        FavoriteLiveData.Item item = items.get(position);
        startLiveVideoActivity(item.cateNo,
                String.valueOf(item.broadNo),
                item.userId,
                item.userNickname,
                item.broadImg,
                item.viewCount, 1006);
    }

    /**
     * Runs on every CHANGE_LOGIN_STATUS event and re-checks the device login state itself.
     */
    private void onLoginChanged(EventMessage eventType) {

        if (DeviceInfo.isLoggedIn(requireContext())) {
            binding.emptyGroup.setVisibility(View.GONE);
            showLoadingView();
            // The list and paging are reset first, so this always asks for page 1.
            // A logout event does nothing here.
            items.clear();
            adapter.notifyDataSetChanged();
            pageIndex = 0;
            endReached = true;
            presenter.requestRecentLives(getSortKey(sortType), ++pageIndex);
        }

    }

    /**
     * A visible grid gets delayed focus on an item; when the grid is gone or invisible, focus goes
     * to the empty-state button instead.
     */
    private void onFocusRequest(EventMessage eventType) {

        switch (binding.recentlyGroup.getVisibility()) {
            case View.VISIBLE:
                Logger.log("vodLibraryAdapter.requestFocusItem()");
                adapter.requestFocusDelayed();
                break;
            default:
                Logger.log("goToHome.requestFocusItem()");
                binding.emptyButton.requestFocus();
                break;
        }
    }

    private void onSortResult(final EventMessage eventType) {

        final Sort sort = (Sort) eventType.first;

        // Only results from this fragment's dialog, menu type 8, are handled.
        if (!isAdded() || sort.menuType != 8) {
            return;
        }

        Logger.log("VOD_SORT_RESULT - sort : " + sort);

        final boolean isSameSort = sortType == sort.sortType;
        if (isSameSort) return;
        // Writing the static field also changes the sort used by later instances.
        sortType = sort.sortType;

        binding.sortTitle.setText(getSortTitle(sort.sortType));

        items.clear();
        adapter.notifyDataSetChanged();

        pageIndex = 0;
        endReached = true;
        presenter.requestRecentLives(getSortKey(sortType), ++pageIndex);
    }

    private void onSortClick(View view) {

        // Passes menu type 8, which onSortResult checks, and the current sort index.
        SortDialog.newInstance(8, sortType)
                .show(getParentFragmentManager(), "SortDialogFragment");
    }

    /**
     * On key down, DPAD_LEFT or BACK posts MY_FOCUS_MENU with 3 and consumes the key; all other
     * keys return false.
     */
    private static boolean onSortKey(View v, int keyCode, KeyEvent event) {

        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        Logger.log("sortBoxContainer's setOnKeyListener - keyCode : " + keyCode);

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_BACK:
                EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FOCUS_MENU, 3));
                return true;
        }

        return false;
    }

    /**
     * The empty button serves two states: when logged in it posts LNB_GO_TO_HOME, and when logged
     * out it opens LoginActivity with extra_menu_type 3. Both are checked at press time.
     */
    private boolean onHomeKey(View v, int keyCode, KeyEvent event) {

        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        Logger.log("Home Button setOnKeyListener - keyCode : " + keyCode);

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:

                if (DeviceInfo.isLoggedIn(requireContext())) {
                    EventBus.getInstance().postType(EventType.LNB_GO_TO_HOME);
                } else {
                    final Intent intent = new Intent(requireContext(), LoginActivity.class);
                    intent.putExtra("extra_menu_type", 3);
                    startActivity(intent);
                }

                return true;

            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_BACK:
                EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FOCUS_MENU, 3));
                return true;
        }

        return false;
    }

    public static MyRecentlyFragment newInstance() {
        return new MyRecentlyFragment();
    }

    private void bindSortClick() {
        binding.sortContainer.setOnClickListener(this::onSortClick);
    }

    private void bindKeyListeners() {
        binding.sortContainer.setOnKeyListener((v, keyCode, event) -> onSortKey(v, keyCode, event));
        binding.emptyButton.setOnKeyListener((v, keyCode, event) -> onHomeKey(v, keyCode, event));
    }

    @Override
    public void onFavoriteLive(FavoriteLive responseLiveList) {
        Logger.log("responseLiveList -  " + responseLiveList);

        if (responseLiveList.result == 1 && responseLiveList.data.list.size() > 0) {

            binding.recentlyGroup.setVisibility(View.VISIBLE);
            binding.emptyGroup.setVisibility(View.GONE);

            FavoriteLiveData.Item item;

            // endReached was already set to true by the request, so a reply without more pages
            // leaves scrolling stopped.
            if (responseLiveList.data.isHasMore) {
                endReached = false;
            }

            for (FavoriteLiveData.Item element : responseLiveList.data.list) {
                item = element;
                // The server's image is replaced by the live_thumb_url format, filled with broadNo
                // and AppUtils.randomInt(8).
                item.broadImg = String.format(requireContext().getString(R.string.live_thumb_url), String.valueOf(item.broadNo), AppUtils.randomInt(8));
                items.add(item);
            }

            // All items of the page are added before a single full refresh.
            adapter.notifyDataSetChanged();
            EventBus.getInstance().postType(EventType.MY_RECENT_LIST_LOADING_FINISH);

        } else {
            // The empty state and the loading-finish event appear only when page 1 fails or is
            // empty. A failed or empty later page leaves the shown grid as it is.
            if (pageIndex == 1) {
                binding.emptyTitle.setText(R.string.recently_empty);

                binding.emptyButton.setText(R.string.go_to_home);

                binding.emptyGroup.setVisibility(View.VISIBLE);
                EventBus.getInstance().postType(EventType.MY_RECENT_LIST_LOADING_FINISH);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        setupGrid();
        bindKeyListeners();
        bindSortClick();

        presenter = new FavoritePresenter(this, getLoadingState());

        // When logged out, pageIndex stays 0 and onLoginChanged later starts from page 1 after a
        // login.
        if (DeviceInfo.isLoggedIn(requireContext())) {
            presenter.requestRecentLives(getSortKey(sortType), ++pageIndex);
        } else {
            binding.emptyTitle.setText(R.string.need_login_recently);
            binding.emptyButton.setText(R.string.logging);
            binding.emptyGroup.setVisibility(View.VISIBLE);
            // Hides the loading view here because no reply will arrive to end it.
            hideLoading();
            EventBus.getInstance().postType(EventType.MY_RECENT_LIST_LOADING_FINISH);
        }

        final MyRecentlyFragment fragment = this;

        // Each subscription lasts until getLoadingState() emits.
        EventBus.getInstance().getStream().takeUntil(getLoadingState()).filter(EventType.CHANGE_LOGIN_STATUS.toFilter()).subscribe(fragment::onLoginChanged);
        EventBus.getInstance().getStream().takeUntil(getLoadingState()).filter(EventType.MY_RECENT_LIST_FOCUS.toFilter()).subscribe(fragment::onFocusRequest);
        EventBus.getInstance().getStream().takeUntil(getLoadingState()).filter(EventType.VOD_SORT_RESULT.toFilter()).subscribe(fragment::onSortResult);

        return view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recently;
    }

}
