/*
 * Shows popular VOD videos in a three-column grid with a sort label that opens a sort dialog,
 * loading 40 items per page from a presenter. onCreateView requests the first page with the
 * current sort and period. onVodListItem appends each page, re-enables paging only when more_yn is
 * "Y", and shows the label after a short timer. The scroll listener requests the next page when
 * the last visible item is within 20 of the end. Sort results with menu type 0 replace the sort
 * and period, clear the grid and restart at page 1, and several event bus messages move focus or
 * remove the fragment.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SortedVideoGridAdapter;
import app.databinding.LottieRecyclerBaseBinding;
import app.dialog.SortDialog;
import app.event.ErrorHandlers;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.presenter.VodListContract;
import app.presenter.VodRecordPresenter;
import app.log.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.Sort;
import kr.co.pelvanex.atv.model.Video;
import kr.co.pelvanex.atv.model.Vod;

public class VodPopularFragment extends BaseFragment<LottieRecyclerBaseBinding> implements VodListContract.VodListListener {

    /**
     * Static, so the chosen sort type and period are shared by every instance of this fragment and
     * outlive a single view; a new instance starts with the last chosen values.
     */
    private static int sortType = 0;
    private static int period = 0;
    private ArrayList<Video> items = new ArrayList<>();
    /**
     * Starts true so scrolling sends nothing before the first page; it is set true with each
     * request and false only when a response has more_yn "Y".
     */
    private boolean loading = true;
    private SortedVideoGridAdapter adapter;
    private VodListContract presenter;
    private int page;
    /**
     * Set as a side effect of sortLabel (1 to 4 for sort types 0 to 3) and passed on when a video
     * is opened; it stays 0 until sortLabel first runs.
     */
    private int category;
    private Disposable disposable;

    /**
     * Maps a sort type to its request parameter: 0 to 3 become "1" to "4", and any other value
     * falls back to "1".
     */
    private String sortParam(int type) {
        String sort = "1";
        switch (type) {
            case 3:
                sort = "4";
                break;
            case 2:
                sort = "3";
                break;
            case 1:
                sort = "2";
                break;
            case 0:
                sort = "1";
                break;
        }
        return sort;
    }

    /**
     * Besides returning the text, this updates category, so calling it is what keeps category in
     * step with sortType.
     */
    private String sortLabel(int type) {
        String label = getString(R.string.total);
        switch (type) {
            case 3:
                category = 4;
                label = getString(R.string.user_clip);
                break;
            case 2:
                category = 3;
                label = getString(R.string.upload);
                break;
            case 1:
                category = 2;
                label = getString(R.string.review);
                break;
            case 0:
                category = 1;
                label = getString(R.string.total);
                break;
        }
        return label;
    }

    /**
     * Maps a period type to its request parameter: 0 gives "1day", 1 gives "1week", and 2 or any
     * other value keeps the "1month" default.
     */
    private String periodParam(int type) {
        String period = "1month";
        switch (type) {
            case 0:
                period = "1day";
                break;
            case 1:
                period = "1week";
        }
        return period;
    }

    private String periodLabel(int type) {
        String label = getString(R.string.one_month);
        switch (type) {
            case 2:
                label = getString(R.string.one_month);
                break;
            case 1:
                label = getString(R.string.one_week);
                break;
            case 0:
                label = getString(R.string.one_day);
                break;
        }
        return label;
    }

    @SuppressLint("SetTextI18n")
    private void setupGrid() {
        adapter = new SortedVideoGridAdapter(requireContext(), binding.recyclerView, items);

        adapter
                .clickEvents()
                .takeUntil(getLoadingState())
                .subscribe(this::onItemClick, ErrorHandlers.errorHandler);

        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        layoutManager.setAutoMeasureEnabled(false);

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (loading) {
                    return;
                }

                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                Objects.requireNonNull(layoutManager);

                // request the next page when close to the end of the list
                if (layoutManager.findLastVisibleItemPosition() > adapter.getItemCount() - 20) {
                    // With one page of 40 items, a last visible position of 21 or more gives 21 >
                    // 20 - 0 and requests page 2; loading blocks repeat requests until the
                    // response arrives.
                    loading = true;
                    presenter.loadVodList(++page, 40, sortParam(sortType), periodParam(period));
                }
            }
        });
    }

    private void onItemClick(Integer position) {
        Logger.log("vodPopularAdapter.getItemClickObservable() - position : " + position);
        Logger.log("vodPopularAdapter.getItemClickObservable() - vodList.get(position) : " + items.get(position));
        startVideoActivityFromInfo(items.get(position), "vod", items.get(position).category, category);
    }

    private void onPopularListFocus(EventMessage eventMessage) {
        adapter.requestFocusRefresh();
    }

    private void onSortButtonFocus(EventMessage eventMessage) {
        binding.container.requestFocus();
    }

    private void onSortFocusableChanged(EventMessage eventMessage) {
        // The event's first value is a Boolean that turns the sort container's focusability on or
        // off.
        binding.container.setFocusable((Boolean) eventMessage.first);
    }

    private void onSortResult(EventMessage eventMessage) {
        Sort sortResult = (Sort) eventMessage.first;
        // Results for other menu types, and unchanged selections below, post LOADING_FINISH before
        // returning; a reload instead gets it from onVodListItem once the page arrives.
        if (sortResult.menuType != 0) {
            EventBus.getInstance().postType(EventType.VOD_POPULAR_LIST_LOADING_FINISH);
            return;
        }

        Logger.log("VOD_SORT_RESULT - sort : " + sortResult);
        if (sortType == sortResult.sortType && period == sortResult.period) {
            EventBus.getInstance().postType(EventType.VOD_POPULAR_LIST_LOADING_FINISH);
            return;
        }

        // Written to the static fields, so the new choice also applies to later instances.
        sortType = sortResult.sortType;
        period = sortResult.period;

        binding.label.setText(sortLabel(sortType) + " / " + periodLabel(period));

        // Cleared before the request, so page 1 of the new sort does not append after the old
        // results.
        items.clear();
        adapter.notifyDataSetChanged();

        // page restarts at 0 and is pre-incremented to 1; loading stays true until the response
        // decides whether paging continues.
        page = 0;
        loading = true;
        presenter.loadVodList(++page, 40, sortParam(sortType), periodParam(period));
    }

    private void onRemoveFragment(EventMessage eventMessage) {
        FragmentManager fragmentManager = getParentFragmentManager();
        Objects.requireNonNull(fragmentManager);
        fragmentManager.beginTransaction().remove(this).commit();
    }

    /**
     * Called by the timer with its tick value, which is unused; it does nothing if the fragment
     * has been detached, otherwise it reveals the sort container and refreshes its label.
     */
    private void showResultCount(Long aLong) {
        if (!isAdded()) {
            return;
        }

        binding.container.setVisibility(View.VISIBLE);

        binding.label.setText(sortLabel(sortType) + " / " + periodLabel(period));
    }

    private void onSortClick(View v) {
        // Menu type 0 is the value onSortResult accepts, and the dialog receives the current sort
        // and period.
        SortDialog sortDialog =
                SortDialog.newInstance(0,
                        sortType,
                        period);
        sortDialog.show(getParentFragmentManager(), "SortDialogFragment");
    }

    /**
     * Handles key-down only: right and up are consumed so focus stays on the sort container, while
     * back and left post VOD_FOCUS_MENU with 1 and are also consumed; all other keys pass through.
     */
    private static boolean onKeyEvent(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        Logger.log("setOnKeyListener - keyCode : " + keyCode);

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
                return true;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 1));
                return true;
        }
        return false;
    }

    public static VodPopularFragment newInstance() {
        return new VodPopularFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_vod_popular;
    }

    private void setupClickListener() {
        binding.container.setOnClickListener(this::onSortClick);
    }

    private void setupKeyListener() {
        binding.container.setOnKeyListener((v, keyCode, event) -> onKeyEvent(v, keyCode, event));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setupGrid();

        setupKeyListener();

        setupClickListener();

        presenter = new VodRecordPresenter(this, getLoadingState());
        // page starts at 0, so this first request is page 1, using the static sort and period.
        presenter.loadVodList(++page, 40, sortParam(sortType), periodParam(period));

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_POPULAR_LIST_FOCUS.toFilter())
                .subscribe(this::onPopularListFocus);

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_SORT_BUTTON_FOCUS.toFilter())
                .subscribe(this::onSortButtonFocus);

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_SORT_BUTTON_FOCUSABLE.toFilter())
                .subscribe(this::onSortFocusableChanged);

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_SORT_RESULT.toFilter())
                .subscribe(this::onSortResult);

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.REMOVE_VOD_FRAGMENT.toFilter())
                .subscribe(this::onRemoveFragment);

        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onVodListItem(Vod vodList) {
        if (!isAdded()) {
            return;
        }

        Logger.log("responsePopularVodList - vod : " + vodList);

        // Paging resumes only when more_yn is "Y", compared case-insensitively; any other value
        // leaves loading true, so the scroll listener sends no further requests.
        if ("Y".equalsIgnoreCase(vodList.data.more_yn)) {
            loading = false;
        }

        for (Video video : vodList.data.list) {
            items.add(video);
            adapter.notifyItemInserted(items.size() - 1);
        }

        // show the sort label shortly after the list has been filled
        disposable = io.reactivex.Observable.timer(200L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::showResultCount);

        // Posted right after the items are added, without waiting for the 200 ms label timer.
        EventBus.getInstance().postType(EventType.VOD_POPULAR_LIST_LOADING_FINISH);
    }

    @Override
    public void onDestroyView() {

        // Disposes the most recently started label timer so showResultCount does not run against a
        // destroyed view binding.
        if (disposable != null) {
            disposable.dispose();
        }

        super.onDestroyView();
    }
}
