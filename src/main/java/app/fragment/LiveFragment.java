/*
 * Shows one live category's broadcasts in a three-column grid with paged loading, a sort selector
 * and D-pad key handling. Arguments from newInstance supply the category index and data.
 * onCreateView builds the grid, wires the listeners, creates the presenter and requests page 1 of
 * 40 items. Results come back through onLive2, which appends them, or replaces the list after an
 * end-of-broadcast reload. Sort results with menuType 9 reset paging and reload. sortType is
 * static, so the chosen sort is shared by all instances and kept across recreation.
 */
package app.fragment;

import app.adapter.LiveVideoAdapter;
import app.common.AppUtils;
import app.common.DeviceInfo;
import app.databinding.LiveCategoryBaseBinding;
import app.dialog.SortDialog;
import app.event.ErrorHandlers;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.presenter.Live2Contract;
import app.presenter.Live2Presenter;
import app.log.Logger;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.Live2;
import kr.co.pelvanex.atv.model.LiveCategoryListData;
import kr.co.pelvanex.atv.model.Sort;
import kr.co.pelvanex.atv.model.Video;

public class LiveFragment extends BaseFragment<LiveCategoryBaseBinding> implements Live2Contract.Live2Listener {
    /**
     * 0 means newest ("recent") and 1 means viewing order ("view"); see sortLabel and sortParam.
     */
    private static int sortType = 1;

    private Live2Contract liveLoader;
    private LiveVideoAdapter liveAdapter;
    private LiveCategoryListData categoryData;
    private ArrayList<Video> liveList = new ArrayList<>();
    /**
     * Works as a load guard: while true, scroll-triggered loads are skipped. It is set true before
     * each request and set false only when a response reports has_more_list.
     */
    private boolean hasMoreItems = true;
    /**
     * Last requested page. Every request pre-increments it, so the first request after a reset
     * asks for page 1.
     */
    private int pageIndex = 0;
    /**
     * Passed to the adapter and posted back with LIVE_CATEGORY_FOCUD_MENU, so the category menu
     * can refocus this entry.
     */
    private int categoryIndex;

    private String categoryNo = "1";

    /**
     * Holds the most recent header-update timer so onDestroyView can dispose it.
     */
    private Disposable loadTimer;

    /**
     * Set by an end-of-broadcast event; it makes the next onLive2 clear and replace the list
     * instead of appending to it.
     */
    private boolean reloading = false;

    /**
     * Returns an empty label for any value other than 0 or 1.
     */
    private String sortLabel(int sort) {
        String label = "";
        switch (sort) {
            case 0: label = getString(R.string.newest2); break;
            case 1: label = getString(R.string.viewing_order2); break;
        }
        return label;
    }

    /**
     * Unknown values fall back to "recent", the same as 0.
     */
    private String sortParam(int sort) {
        switch (sort) {
            case 0: return "recent";
            case 1: return "view";
            default: return "recent";
        }
    }

    private void setupRecyclerView() {
        // requireNonNull throws when no arguments are set, so instances must come from
        // newInstance; the category data must be present too, or the next lines throw.
        categoryIndex = Objects.requireNonNull(getArguments()).getInt("extra_live_contents_index");
        categoryData = (LiveCategoryListData) getArguments().getSerializable("extra_live_contents_category");

        categoryNo = categoryData.cate_no;

        // The sort button stays unfocusable until a LIVE_SORT_BUTTON_FOCUS or FOCUSABLE event
        // enables it.
        setSortEnabled(false);

        liveAdapter = new LiveVideoAdapter(requireContext(), binding.recyclerView, liveList, categoryIndex);
        liveAdapter.getItemClicks().takeUntil(getLoadingState()).subscribe(this::onItemClick, ErrorHandlers.errorHandler);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), 3);
        gridLayoutManager.setAutoMeasureEnabled(false);

        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(liveAdapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Logger.log("jdoe LiveFragment addOnScrollListener - getItemCount:" + liveAdapter.getItemCount());
                if (hasMoreItems) {
                    return;
                }
                GridLayoutManager layoutManager = (GridLayoutManager)recyclerView.getLayoutManager();
                Objects.requireNonNull(layoutManager);
                // Prefetch threshold of 10 items. Example: with 40 items, a last visible position
                // of 31 is above 30 and requests the next page.
                if (layoutManager.findLastVisibleItemPosition() > liveAdapter.getItemCount() - 10) {
                    Logger.log("jdoe LiveFragment addOnScrollListener - findLastVisibleItemPosition"
                            + layoutManager.findLastVisibleItemPosition());
                    // Set before the request so that later scroll events do not issue the same
                    // page again before a response clears it.
                    hasMoreItems = true;
                    Logger.log("jdoe LiveFragment addOnScrollListener - pageIndex: " + pageIndex);
                    liveLoader.loadLive2(++pageIndex, 40,
                            LiveFragment.this.sortParam(sortType), categoryNo);
                }
            }
        });
    }

    private void onItemClick(Integer position) {
        Logger.log("liveAdapter.getItemClickObservable() - position : " + position);
        Logger.log("liveAdapter.getItemClickObservable() - liveList.get(position) : " + liveList.get(position));
        startVideoActivityFromVideo(liveList.get(position), 1107);
    }

    private void onCenterButton(EventMessage eventMessage) {
        // Only code 2 is handled. With an empty list, focus goes back to the category menu and the
        // sort button is made unfocusable; otherwise the grid takes focus.
        switch ((Integer)eventMessage.first) {
            case 2:
                if (liveList.isEmpty()) {
                    EventBus.getInstance().postEvent(new EventMessage(EventType.LIVE_SORT_BUTTON_FOCUSABLE, Boolean.FALSE));
                    EventBus.getInstance().postEvent(new EventMessage(EventType.LIVE_CATEGORY_FOCUD_MENU, categoryIndex));
                } else {
                    liveAdapter.requestRowFocus();
                }
                break;
        }
    }

    private void onSortFocus(EventMessage em) {
        setSortEnabled(true);
        binding.sortPeriodContainer.requestFocus();
    }

    private void setSortFocusable(EventMessage eventMessage) {
        boolean focused = (boolean)eventMessage.first;
        setSortEnabled(focused);
    }

    private void onSortResult(EventMessage eventMessage) {
        Sort sort = (Sort)eventMessage.first;

        // 9 is the menuType that showSortDialog passes to SortDialog, so results from other
        // dialogs posting VOD_SORT_RESULT are ignored.
        if (sort.menuType != 9) {
            return;
        }

        Logger.log("LIVE_SORT_RESULT - sort : " + sort);

        // Choosing the current sort again does not reload.
        if (sortType == sort.sortType) {
            return;
        }
        sortType = sort.sortType;
        binding.sortPeriodTitle.setText(sortLabel(sortType));

        // Clearing the list and resetting the paging before the request makes the new sort start
        // from page 1 with an empty grid.
        liveList.clear();
        liveAdapter.notifyDataSetChanged();
        pageIndex = 0;
        hasMoreItems = true;
        liveLoader.loadLive2(++pageIndex, 40, sortParam(sortType), categoryNo);
    }

    private void onEndBroadcast(EventMessage eventMessage) {
        // The list is not cleared here; onLive2 clears it when the response arrives, so the old
        // items stay on screen until then.
        reloading = true;
        pageIndex = 0;
        liveLoader.loadLive2(++pageIndex, 40, sortParam(sortType), categoryNo);
    }

    private void updateHeader(Long tick) {
        binding.liveCategoryTitle.setText(categoryData.cate_name);

        // An empty list shows the empty view and hides the sort button, so nothing in the grid can
        // take focus.
        if (liveList.size() == 0) {
            binding.emptyContainer.setVisibility(View.VISIBLE);
            binding.sortPeriodContainer.setVisibility(View.GONE);
        }
        else {
            binding.emptyContainer.setVisibility(View.GONE);
            binding.sortPeriodContainer.setVisibility(View.VISIBLE);
            binding.sortPeriodTitle.setText(sortLabel(sortType));
        }
    }

    private void scrollToTop(Long tick) {
        liveAdapter.requestRowFocus();
    }

    private void onSortClick(View view) {
        showSortDialog();
    }

    private boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only key-down is handled; key-up returns false and passes through.
        if (KeyEvent.ACTION_DOWN != event.getAction()) {
            return false;
        }

        Logger.log("setOnKeyListener - keyCode : " + keyCode);
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_BACK:
                setSortEnabled(false);
                EventBus.getInstance().postEvent(new EventMessage(EventType.LIVE_CATEGORY_FOCUD_MENU, categoryIndex));
                return true;
            // Right and up are consumed so that focus stays on the sort button.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                liveAdapter.requestRowFocus();
                return true;
        }
        return false;
    }

    public static LiveFragment newInstance(int index, LiveCategoryListData data) {
        Bundle args = new Bundle();
        args.putInt("extra_live_contents_index", index);
        args.putSerializable("extra_live_contents_category", data);
        LiveFragment frag = new LiveFragment();
        frag.setArguments(args);
        return frag;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live;
    }

    private void setClickListener() {
        binding.sortPeriodContainer.setOnClickListener(view -> {
            onSortClick(view);
        });
    }

    private void setKeyListener() {
        binding.sortPeriodContainer.setOnKeyListener((view, keyCode, event) -> {
            return onKey(view, keyCode, event);
        });
    }

    private void setSortEnabled(boolean enabled) {
        binding.sortPeriodContainer.setFocusable(enabled);
        binding.sortPeriodContainer.setEnabled(enabled);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setupRecyclerView();
        setKeyListener();
        setClickListener();

        Logger.log("LivdFragment - request Live2");
        liveLoader = new Live2Presenter(this, getLoadingState());
        liveLoader.loadLive2(++pageIndex, 40, sortParam(sortType), categoryNo);

        EventBus.getInstance().getStream().takeUntil(getLoadingState())
                .filter(EventType.SUB_MENU_FOCUS_BY_CENTER_BUTTON.toFilter())
                .subscribe(this::onCenterButton);

        EventBus.getInstance().getStream().takeUntil(getLoadingState())
                .filter(EventType.LIVE_SORT_BUTTON_FOCUS.toFilter())
                .subscribe(this::onSortFocus);

        EventBus.getInstance().getStream().takeUntil(getLoadingState())
                .filter(EventType.LIVE_SORT_BUTTON_FOCUSABLE.toFilter())
                .subscribe(this::setSortFocusable);

        EventBus.getInstance().getStream().takeUntil(getLoadingState())
                .filter(EventType.VOD_SORT_RESULT.toFilter())
                .subscribe(this::onSortResult);

        EventBus.getInstance().getStream().takeUntil(getLoadingState())
                .filter(EventType.LIVE_END_BROADCAST.toFilter())
                .subscribe(this::onEndBroadcast);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Only the latest header timer is held; the one-shot focus timer in onLive2 is not kept.
        if (loadTimer != null) {
            loadTimer.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onLive2(Live2 live2) {
        if (!isAdded()) {
            return;
        }

        // Clearing happens before the result check below.
        if (reloading) {
            liveList.clear();
            liveAdapter.notifyDataSetChanged();
        }

        int startIndex;

        Logger.log("responseLive2List - live2 : " + live2);

        // Any result other than 1 leaves the list and the paging unchanged.
        if (live2.result != 1) {
            return;
        }
        if (live2.data.has_more_list) {
            hasMoreItems = false;
        }

        // Marks where this page's items begin, so only the inserted range is notified.
        startIndex = liveList.size();
        // Only the first group's contents are used.
        if (null != live2.data.groups.get(0).contents) {
            for (Video item : live2.data.groups.get(0).contents) {
                // A random 8-digit query suffix gives each load a distinct thumbnail URL, so a
                // cache keyed on the URL fetches the image again.
                item.thumbnail = AppUtils.addHttpPrefix(item.thumbnail) + "?" + AppUtils.randomInt(8);
                liveList.add(item);
            }
        }

        // A reload refreshes the whole grid, returns it to the top and sends focus back to the
        // category menu.
        if (reloading) {
            liveAdapter.resetFocusPosition();
            liveAdapter.notifyDataSetChanged();
            binding.recyclerView.smoothScrollToPosition(0);
            EventBus.getInstance().postEvent(new EventMessage(EventType.LIVE_CATEGORY_FOCUD_MENU, categoryIndex));

            reloading = false;
        }
        else
            liveAdapter.notifyItemRangeInserted(startIndex, liveList.size() - startIndex);

        // Header and empty state are updated 200 ms after each response, using the list size at
        // that time.
        loadTimer = Observable.timer(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateHeader);

        // One-shot flag in DeviceInfo: it is cleared right after the focus request is scheduled,
        // so only the first response after it was set moves focus.
        if (DeviceInfo.isListFocusPending()) {
            Observable.timer(150L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::scrollToTop);

            DeviceInfo.setListFocusPending(Boolean.FALSE);
        }
    }

    void showSortDialog() {
        // 9 identifies this fragment's sort menu; onSortResult only accepts results tagged with
        // it.
        SortDialog sortDialog = SortDialog.newInstance(9, sortType);
        sortDialog.show(getParentFragmentManager(), "SortDialogFragment");
    }
}
