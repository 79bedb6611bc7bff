/*
 * Shows a three-column grid of VOD videos for one category given in the fragment arguments,
 * loading 40 at a time through CategoryVodPresenter. Sort type and period are static, so a choice
 * made in one category carries into the next instance. The loading flag gates scroll paging, and
 * onCategoryVod clears it only while the server reports more pages. Event-bus messages move focus
 * between the category menu, the list and the sort control, apply sort results, and remove the
 * fragment. After each page arrives, a 200 ms timer shows the sort container and its label.
 */
package app.fragment;

import app.adapter.VodListAdapter;
import app.databinding.ListWithEmptyBinding;
import app.dialog.SortDialog;
import app.event.ErrorHandlers;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.presenter.CategoryVodContract;
import app.presenter.CategoryVodPresenter;
import app.log.Logger;

import android.annotation.SuppressLint;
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
import kr.co.pelvanex.atv.model.CategoryVod;
import kr.co.pelvanex.atv.model.CategoryVodData;
import kr.co.pelvanex.atv.model.Sort;
import kr.co.pelvanex.atv.model.Video;

public class VodCategoryFragment extends BaseFragment<ListWithEmptyBinding> implements CategoryVodContract.CategoryVodListener {

    private ArrayList<Video> videoList = new ArrayList<>();
    private VodListAdapter adapter;
    private CategoryVodContract presenter;

    /**
     * Static, so every instance shares the chosen sort and period; the default of 1 for both means
     * "view_cnt" and "1week".
     */
    private static int sortType = 1;
    private static int sortPeriod = 1;
    /**
     * Pre-incremented on each request and starting at 0, so the first request asks for page 1.
     */
    private int pageNumber;

    private String categoryNumber;

    /**
     * Set from categoryNumber in initViews and passed along when a video is opened; a category not
     * in the table leaves it 0.
     */
    private int contentType;
    /**
     * Starts true so scrolling cannot request a page before the first page arrives.
     */
    private boolean loading = true;
    /**
     * Holds only the most recent label timer.
     */
    private Disposable timerDisposable;
    private int categoryIndex;

    /**
     * Period 3 gives total, 2 one month, 1 one week and 0 one day; other values give total.
     */
    private String getPeriodTitle(int period) {
        String title = getString(R.string.total);
        switch (period) {
            case 3 :
                title = getString(R.string.total);
                break;
            case 2 :
                title = getString(R.string.one_month);
                break;
            case 1 :
                title = getString(R.string.one_week);
                break;
            case 0 :
                title = getString(R.string.one_day);
                break;
        }
        return title;
    }

    /**
     * Turns a period index into the request parameter; any index outside 0–3 yields "1month".
     */
    private String getPeriodParam(int period) {
        String param = "1month";
        switch (period) {
            case 3 :
                param = "all";
                break;
            case 2 :
                param = "1month";
                break;
            case 1 :
                param = "1week";
                break;
            case 0 :
                param = "1day";
                break;
        }
        return param;
    }

    private String getSortTitle(int position) {
        String sortType = getString(R.string.newest);
        switch (position) {
            case 0:
                sortType = getString(R.string.newest);
                break;
            case 1:
                sortType = getString(R.string.viewing_order);
                break;
            case 2:
                sortType = getString(R.string.up_order);
                break;
        }
        return sortType;
    }

    /**
     * Indexes 0, 1 and 2 map to "reg_date", "view_cnt" and "recomm_cnt"; any other index yields
     * "1".
     */
    private String getSortParam(int position) {
        String param = "1";
        switch (position) {
            case 0:
                param = "reg_date";;
                break;
            case 1:
                param = "view_cnt";;
                break;
            case 2:
                param = "recomm_cnt";;
                break;
        }
        return param;
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        // requireNonNull throws when the fragment has no arguments; newInstance always supplies
        // both keys.
        categoryIndex = Objects.requireNonNull(getArguments()).getInt("extra_vod_category_index");
        categoryNumber = getArguments().getString("extra_vod_category_number");
        Logger.log("initViews - categoryIndex : " + categoryIndex + ", categoryNumber : " + categoryNumber);
        // Categories not listed here keep contentType at 0.
        switch (categoryNumber) {
            case "00010000":
                contentType = 10;
                break;
            case "00080000":
                contentType = 14;
                break;
            case "00140000":
                contentType = 19;
                break;
            case "00210000":
                contentType = 12;
                break;
            case "00220000":
                contentType = 27;
                break;
            case "00230000":
                contentType = 15;
                break;
            case "00240000":
                contentType = 18;
                break;
            case "00310000":
                contentType = 13;
                break;
            case "00320000":
                contentType = 11;
                break;
            case "00340000":
                contentType = 16;
                break;
            case "00350000":
                contentType = 17;
                break;
            case "00370000":
                contentType = 28;
                break;
        }

        // The sort container starts unfocusable and becomes focusable only through a
        // VOD_SORT_BUTTON_FOCUSABLE event.
        setSortEnabled(false);

        adapter = new VodListAdapter(getContext(), binding.recyclerView, videoList, categoryIndex);
        adapter.observeSelectedPosition()
                .takeUntil(getLoadingState())
                .subscribe(this::onVideoClicked, ErrorHandlers.errorHandler);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setItemPrefetchEnabled(false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // While a request is outstanding, or no pages remain, scrolling requests nothing.
                if(loading) return;

                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                // Loads early: with 40 items, once the last visible position passes 20 the next 40
                // are requested, so new rows arrive before the user reaches the end.
                if(Objects.requireNonNull(layoutManager).findLastVisibleItemPosition() > adapter.getItemCount() - 20) {
                    loading = true;
                    presenter.loadCategoryVod(categoryNumber, getSortParam(VodCategoryFragment.sortType), getPeriodParam(VodCategoryFragment.sortPeriod), ++pageNumber, 40);
                }
            }
        });
    }

    /**
     * position indexes videoList directly; the video's broad_type and category travel with it.
     */
    private void onVideoClicked(Integer position) {
        startVideoActivityFromInfo(videoList.get(position), videoList.get(position).broad_type, videoList.get(position).category, contentType);
    }

    /**
     * Runs when focus should enter the list. An empty list cannot take focus, so the sort control
     * is made unfocusable and focus returns to the category menu entry at categoryIndex.
     */
    private void onCategoryListFocus(EventMessage eventMessage) {
        if(videoList.isEmpty()) {
            EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_SORT_BUTTON_FOCUSABLE, false));
            EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_CATEGORY_FOCUS_MENU, categoryIndex));
        } else {
            adapter.requestInitialFocus();
        }
    }

    /**
     * listContainer carries the sort click and key listeners, so focusing it focuses the sort
     * control.
     */
    private void onSortButtonFocus(EventMessage eventMessage) {
        binding.listContainer.requestFocus();
    }

    private void onSortButtonFocusable(EventMessage eventMessage) {
        setSortEnabled((Boolean)eventMessage.first);
    }

    private void onSortResult(EventMessage eventMessage) {
        Sort sort = (Sort) eventMessage.first;
        // Results for other menu types on the shared bus are ignored; 4 is the type onSortClick
        // passes.
        if(sort.menuType != 4) return;

        Logger.log("VOD_SORT_RESULT - sort : " + sort);
        // No reload when both sort type and period are unchanged; a change to either one restarts
        // paging.
        if(sortType == sort.sortType && sortPeriod == sort.period) return;

        sortType = sort.sortType;
        sortPeriod = sort.period;
        // The label updates at once here, and each arriving page sets it again through
        // showSortLabel.
        binding.emptyText.setText(getSortTitle(sortType) + " / " + getPeriodTitle(sortPeriod));
        videoList.clear();
        adapter.notifyDataSetChanged();
        pageNumber = 0;
        // Setting loading before the request keeps scrolling from asking for another page while
        // the new page 1 is pending.
        loading = true;
        presenter.loadCategoryVod(categoryNumber, getSortParam(sortType), getPeriodParam(sortPeriod), ++pageNumber, 40);
    }

    /**
     * The event payload is not checked, so every instance still subscribed removes itself.
     */
    private void removeCategoryFragment(EventMessage eventMessage) {
        Objects.requireNonNull(getFragmentManager()).beginTransaction()
                .remove(this)
                .commit();
    }

    /**
     * The timer's Long value is unused; this makes the sort container visible and refreshes its
     * label.
     */
    private void showSortLabel(Long aLong) {
        binding.listContainer.setVisibility(View.VISIBLE);
        binding.emptyText.setText(getSortTitle(sortType) + " / " + getPeriodTitle(sortPeriod));
    }

    private void onSortClick(View view) {
        SortDialog dialog = SortDialog.newInstance(4, sortType, sortPeriod);
        dialog.show(getFragmentManager(), "SortDialogFragment");
    }

    /**
     * RIGHT and UP are consumed so focus stays on the sort control; LEFT and BACK disable it and
     * send focus to the category menu entry at categoryIndex. Key-ups and other keys fall through.
     */
    private boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        if(keyEvent.getAction() != KeyEvent.ACTION_DOWN)
            return false;
        Logger.log("setOnKeyListener - keyCode : " + keyCode);
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_BACK:
                setSortEnabled(false);
                EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_CATEGORY_FOCUS_MENU, categoryIndex));
                return true;
            default:
                return false;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_vod_category_video_list;
    }

    /**
     * initViews reads these arguments back under the same keys.
     */
    public static VodCategoryFragment newInstance(int position, String categoryNumber) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_vod_category_index", position);
        bundle.putString("extra_vod_category_number", categoryNumber);
        VodCategoryFragment fragment = new VodCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupSortClick() {
        binding.listContainer.setOnClickListener(this::onSortClick);
    }

    private void setupKeyListener() {
        binding.listContainer.setOnKeyListener(this::onKey);
    }

    private void setSortEnabled(boolean enabled) {
        binding.listContainer.setFocusable(enabled);
        binding.listContainer.setEnabled(enabled);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Must run before the first request, because it sets categoryNumber and creates the
        // adapter that the responses fill.
        initViews();

        setupKeyListener();
        setupSortClick();

        presenter = new CategoryVodPresenter(this, this.getLoadingState());
        // The first page uses the static sort and period, so an earlier choice also applies to
        // this category.
        presenter.loadCategoryVod(categoryNumber, getSortParam(sortType), getPeriodParam(sortPeriod), ++pageNumber, 40);

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_CATEGORY_LIST_FOCUS.toFilter())
                .subscribe(this::onCategoryListFocus);
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_SORT_BUTTON_FOCUS.toFilter())
                .subscribe(this::onSortButtonFocus);
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_SORT_BUTTON_FOCUSABLE.toFilter())
                .subscribe(this::onSortButtonFocusable);
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_SORT_RESULT.toFilter())
                .subscribe(this::onSortResult);
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.REMOVE_VOD_CATEGOTY_VIDEO_LIST_FRAGMENT.toFilter())
                .subscribe(this::removeCategoryFragment);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposing the pending timer keeps showSortLabel from touching the binding after the view
        // is destroyed.
        if(timerDisposable != null) timerDisposable.dispose();

        super.onDestroyView();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCategoryVod(CategoryVod responseCategoryVod) {
        if(!isAdded()) return;
        Logger.log("responseVodCategoryVodList - categoryVod : " + responseCategoryVod);
        CategoryVodData data = responseCategoryVod.data;
        // When has_more_list is false, loading stays true and scrolling never requests again until
        // a new sort result resets paging.
        if(data.has_more_list)
            loading = false;
        // Only the first group's contents are appended, each notified as an insert at the end.
        for (Video video : data.groups.get(0).contents) {
            Logger.log("jdoe responseVodCategoryVodList :" + video.toString());
            videoList.add(video);
            adapter.notifyItemInserted(videoList.size()-1);
        }
        // After a 200 ms delay, on the main thread, the sort container and label are shown for the
        // rows just inserted.
        timerDisposable = Observable.timer(200L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSortLabel);
    }
}
