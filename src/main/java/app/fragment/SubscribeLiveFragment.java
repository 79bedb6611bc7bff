/*
 * Shows the user's favorite live broadcasts in a horizontal list that loads page by page through a
 * FavoriteContract presenter, sorted by either "view_cnt" or "reg_date". onCreateView builds the
 * list and wires the sort button, creates the presenter, requests page 1, and then listens on the
 * event bus for focus and sort-result events until getLoadingState() emits. The scroll listener
 * and the sort handler both request pages. onFavoriteLive appends the results and resets
 * endReached from the response, so endReached tells both whether more pages exist and whether a
 * request is still waiting.
 */
package app.fragment;

import app.common.AppUtils;
import app.common.SpacingItemDecoration;
import app.adapter.FavoriteListAdapter;
import app.databinding.SortRecyclerBinding;
import app.dialog.SortDialog;
import app.event.ErrorHandlers;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.presenter.FavoriteContract;
import app.presenter.FavoritePresenter2;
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

public class SubscribeLiveFragment extends BaseFragment<SortRecyclerBinding> implements FavoriteContract.FavoriteView {

    /**
     * Backing list shared with the adapter; it is only appended to or cleared here, and each
     * change is followed by an adapter notify call so positions stay in step.
     */
    private ArrayList<FavoriteLiveData.Item> liveList = new ArrayList<>();
    private FavoriteListAdapter liveAdapter;

    /**
     * Last requested page, counted from 1: every request pre-increments it, so the first request
     * after a reset to 0 asks for page 1.
     */
    private int pageNumber;
    /**
     * Paging gate: set true before each scroll or sort request so no duplicate fires, then reset
     * from the response's isHasMore. A failed or empty response leaves it as it was, so after such
     * a request paging stops.
     */
    private boolean endReached;
    private FavoriteContract subscribePresenter;

    /**
     * Either "view_cnt" or "reg_date"; it is sent with each request and compared with the dialog's
     * choice to skip reloading an unchanged sort.
     */
    private String sortKey;

    /**
     * Position 0 gives the newest label and 1 the viewing-order label; any other position falls
     * back to the newest label.
     */
    private String getSortTitle(int position) {
        String value = getString(R.string.newest2);
        switch (position) {
            case 0:
                value = getString(R.string.newest2);
                break;
            case 1:
                value = getString(R.string.viewing_order2);
                break;
        }
        return value;
    }

    private void setupRecyclerView() {
        binding.title.setText(R.string.broadcasting);
        // Starts at viewing order to match the initial "view_cnt" request in onCreateView.
        binding.sortTitle.setText(R.string.viewing_order2);
        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(getContext());  //아이템 간 간격 조정을 위해 decoration 추가
        itemDecoration.setFirstItemLeft(39);
        liveAdapter = new FavoriteListAdapter(getContext(), binding.list, liveList, 1);
        // Clicks stop being delivered once getLoadingState() emits.
        liveAdapter.clicks()
                .takeUntil(getLoadingState())
                .subscribe(this::onItemClicked, ErrorHandlers.errorHandler);
        RecyclerView.LayoutManager layoutManager = new WrapLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        layoutManager.setItemPrefetchEnabled(false);
        binding.list.addItemDecoration(itemDecoration);
        binding.list.setLayoutManager(layoutManager);
        binding.list.setAdapter(liveAdapter);
        // The listener reads sortKey and subscribePresenter, which onCreateView assigns after this
        // setup, so it relies on them being set before the first scroll.
        binding.list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (endReached) return;

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                Logger.log("jdoe MySubscribeFragment addOnScrollListener - getItemCount: " + liveAdapter.getItemCount());
                Logger.log("jdoe MySubscribeFragment addOnScrollListener - findLastVisibleItemPosition" + Objects.requireNonNull(layoutManager).findLastVisibleItemPosition());
                // canScrollHorizontally(1) turns false only when the list cannot move further
                // right, which is the trigger for the next page.
                if (!recyclerView.canScrollHorizontally(1)) {
                    // Blocks further requests until this page arrives and sets endReached again.
                    endReached = true;
                    subscribePresenter.requestFavoriteLive(sortKey, ++pageNumber);
                }
            }
        });
    }

    /**
     * position comes from the adapter's click stream and indexes liveList directly, so both must
     * hold the same items.
     */
    private void onItemClicked(Integer position) {
        Logger.log("favoriteLiveAdapter.getItemClickObservable() - position : " + position);
        Logger.log("favoriteLiveAdapter.getItemClickObservable() - liveList.get(position) : " + liveList.get(position));
        FavoriteLiveData.Item item = liveList.get(position);
        startLiveVideoActivity(item.cateNo, String.valueOf(item.broadNo), item.userId, item.userNickname, item.broadImg, item.viewCount, 1002);
    }

    private void onFocusLive(EventMessage eventMessage) {
        // Events that arrive while the fragment is not added are ignored.
        if(!isAdded()) return;
        liveAdapter.refocus();
    }

    private void onSortResult(EventMessage eventMessage) {
        Sort sort = (Sort) eventMessage.first;
        if(!isAdded()) return;
        // Only results from a dialog opened with menu type 6, as onSortClick does, are handled;
        // results for other menus on the shared bus are ignored.
        if(sort.menuType == 6) {
            Logger.log("VOD_SORT_RESULT - sort : " + sort);

            // Dialog position 1 means "view_cnt" and 0 means "reg_date": with sortKey "view_cnt",
            // sortType 1 skips the reload, while sortType 0 switches to "reg_date" and reloads.
            boolean sortTypeUnchanged = sortKey.equals("view_cnt") ? 1 == sort.sortType : 0 == sort.sortType;
            if(sortTypeUnchanged)
                return;

            // Any sortType other than 0 maps to "view_cnt".
            sortKey = sort.sortType == 0 ? "reg_date" : "view_cnt";
            binding.sortTitle.setText(getSortTitle(sort.sortType));
            // Clearing, resetting the page to 0 and closing the gate before the request makes the
            // new order start from an empty list with no overlapping scroll request.
            liveList.clear();
            liveAdapter.notifyDataSetChanged();
            pageNumber = 0;
            endReached = true;
            subscribePresenter.requestFavoriteLive(sortKey, ++pageNumber);
        }
    }

    private void onSortClick(View v) {
        // Preselects position 1 for "view_cnt" and 0 otherwise; -1 is passed as the third
        // argument.
        SortDialog dialog = SortDialog.newInstance(6, sortKey.equals("view_cnt") ? 1 : 0, -1);
        dialog.show(getFragmentManager(), "SortDialogFragment");
    }

    /**
     * Consumes only key-down DPAD_LEFT and BACK, posting MY_FOCUS_MENU with 1; every other key and
     * every key-up returns false so normal handling continues.
     */
    private static boolean onMenuKey(View view, int keyCode, KeyEvent event) {
        boolean flag = true;
        if(event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_BACK:
                    EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FOCUS_MENU, 1));
                    break;
                default:
                    flag = false;
                    break;
            }
        } else {
            flag = false;
        }
        return flag;
    }

    public static SubscribeLiveFragment newInstance() {
        return new SubscribeLiveFragment();
    }

    private void setupSortClick() {
        binding.sort.setOnClickListener(this::onSortClick);
    }

    private void setupKeyListener() {
        binding.sort.setOnKeyListener(((v, keyCode, event) -> onMenuKey(v, keyCode, event)));
    }

    @Override
    public void onFavoriteLive(FavoriteLive responseFavoriteLive) {
        if(!isAdded()) return;
        Logger.log("responseLiveList : " + responseFavoriteLive);
        // Success needs result 1 and a non-empty list; otherwise the state event reports false and
        // nothing is appended.
        if ( responseFavoriteLive.result == 1 && responseFavoriteLive.data.list.size() > 0) {
            EventBus.getInstance().postEvent(new EventMessage(EventType.MY_SUBSCRIBE_API_STATE, 2, true));
            endReached = !responseFavoriteLive.data.isHasMore;
            for (FavoriteLiveData.Item item : responseFavoriteLive.data.list) {
                // The suffix from AppUtils.randomInt(8) makes each item's image URL differ from
                // one load to the next.
                item.broadImg = AppUtils.addHttpPrefix(item.broadImg) + "?" + AppUtils.randomInt(8);
                liveList.add(item);
                // Each item is notified as an insert at the end, so existing rows are not rebound.
                liveAdapter.notifyItemInserted(liveList.size()-1);
            }
        } else {
            EventBus.getInstance().postEvent(new EventMessage(EventType.MY_SUBSCRIBE_API_STATE, 2, false));
        }
    }

    @Override
    public void onFavoriteVod(FavoriteVOD response) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_sort_recycler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layoutView = super.onCreateView(inflater, container, savedInstanceState);

        setupRecyclerView();
        setupKeyListener();
        setupSortClick();
        // 구독 목록 요청
        subscribePresenter = new FavoritePresenter2(this, this.getLoadingState());
        // Must be set before any scroll or sort result, since both read it.
        sortKey = "view_cnt";
        pageNumber = 0;
        subscribePresenter.requestFavoriteLive("view_cnt", ++pageNumber);

        // Both bus subscriptions end once getLoadingState() emits.
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.MY_SUBSCRIBE_FOCUS_LIVE.toFilter())
                .subscribe(this::onFocusLive);
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_SORT_RESULT.toFilter())
                .subscribe(this::onSortResult);

        return layoutView;
    }
}
