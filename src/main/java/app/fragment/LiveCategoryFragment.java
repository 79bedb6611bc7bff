/*
 * Shows live categories in a RecyclerView and hosts, in live_contents_view, a child LiveFragment
 * for the chosen category. onCreateView clears the list, builds the adapter and has
 * LiveCategoryPresenter load categories. The result comes back through onLiveCategories, which
 * fills categoryList, selects the first entry and shows its videos. Four event bus streams select,
 * focus or show a category by index, or toggle adapter focusability; the select and focus handlers
 * rewrite the isSelected and isFocusable flags on the shared list before notifyDataSetChanged. All
 * four streams end through takeUntil when the view is destroyed.
 */
package app.fragment;

import app.presenter.LiveCategoryContract;
import app.presenter.LiveCategoryPresenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.common.WrapLinearLayoutManager;
import kr.co.pelvanex.atv.model.LiveCategoryListData;
import kr.co.pelvanex.atv.model.LiveContentsListCategory;

import app.adapter.LiveCategoryAdapter;
import app.databinding.FrameRecyclerBaseBinding;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

import app.log.Logger;

public class LiveCategoryFragment extends BaseFragment<FrameRecyclerBaseBinding> implements LiveCategoryContract.LiveCategoryListener {
    private LiveCategoryAdapter listAdapter;
    private LiveCategoryContract presenter;
    /**
     * Passed to the adapter in setupRecyclerView and changed in place by the handlers, which then
     * call notifyDataSetChanged.
     */
    private ArrayList<LiveCategoryListData> categoryList = new ArrayList();
    /**
     * Index of the category whose LiveFragment was last shown, or -1 before any. showLiveVideoList
     * uses it to skip repeats.
     */
    private int selectedIndex = -1;

    private void setupRecyclerView() {
        this.listAdapter = new LiveCategoryAdapter(this.getContext(), this.categoryList);
        RecyclerView.LayoutManager wrapLayoutManager = new WrapLinearLayoutManager(this.getContext());
        wrapLayoutManager.setItemPrefetchEnabled(false);
        binding.recyclerView.setLayoutManager(wrapLayoutManager);
        binding.recyclerView.setAdapter(listAdapter);
    }

    /**
     * Clears both flags on every entry and marks only the event's index as selected. An
     * out-of-range index throws IndexOutOfBoundsException. The child LiveFragment is not changed.
     */
    private void onCategorySelected(EventMessage eventMessage) {
        for (LiveCategoryListData liveCategoryListData : this.categoryList) {
            liveCategoryListData.isSelected = false;
            liveCategoryListData.isFocusable = false;
        }
        this.categoryList.get((Integer)eventMessage.first).isSelected = true;
        this.listAdapter.notifyDataSetChanged();
    }

    /**
     * Clears both flags, then makes one entry focusable and shows its videos. Example: with
     * selectedIndex 2, an event of -1 focuses entry 2, and showLiveVideoList changes nothing
     * because entry 2 is already shown. An event of 4 focuses entry 4 and replaces the child with
     * entry 4's LiveFragment.
     */
    private void onCategoryFocused(EventMessage eventMessage) {
        int categoryIndex = (Integer)eventMessage.first;
        for (LiveCategoryListData liveCategoryListData : this.categoryList) {
            liveCategoryListData.isSelected = false;
            liveCategoryListData.isFocusable = false;
        }
        // -1 means focus the last shown category, or the first one if none was shown yet.
        if (categoryIndex == -1) {
            if (this.categoryList.isEmpty()) {
                return;
            }
            categoryIndex = this.selectedIndex;
            if (categoryIndex == -1)
                categoryIndex = 0;
            this.categoryList.get(categoryIndex).isFocusable = true;
            this.listAdapter.notifyDataSetChanged();
            showLiveVideoList(categoryIndex);
        } else {
            this.categoryList.get(categoryIndex).isFocusable = true;
            this.listAdapter.notifyDataSetChanged();
            showLiveVideoList(categoryIndex);
        }
    }

    private void onShowLiveVideoList(EventMessage eventMessage) {
        showLiveVideoList((Integer)eventMessage.first);
    }

    private void onFocusableChanged(EventMessage eventMessage) {
        this.listAdapter.setFocusableEnabled(((Boolean)eventMessage.first));
    }

    public static LiveCategoryFragment newInstance() {
        return new LiveCategoryFragment();
    }

    /**
     * Example: with selectedIndex 1, index 1 returns at once, while index 3 records 3 and replaces
     * the child tagged LiveFragment. The child fragment manager keeps the LiveFragment inside this
     * fragment's view. commit applies the replacement asynchronously.
     */
    private void showLiveVideoList(int index) {
        if (this.selectedIndex == index)
            return;
        this.selectedIndex = index;
        Logger.debug("showVideoList - liveContentsIndex : " + this.categoryList.get(index));
        Objects.requireNonNull(getChildFragmentManager())
                .beginTransaction().replace( R.id.live_contents_view, LiveFragment.newInstance(index, this.categoryList.get(index)), "LiveFragment").commit();
    }

    /**
     * Results that arrive after the fragment is no longer added are dropped. An empty result
     * leaves nothing selected and no child fragment.
     */
    @Override
    public void onLiveCategories(LiveContentsListCategory liveContents) {
        if (!this.isAdded())
            return;
        Logger.debug("responseLiveContentsCategory - LiveContents : " + liveContents);
        this.categoryList.addAll(liveContents.data);
        if (this.categoryList.isEmpty())
            return;
        this.categoryList.get(0).isSelected = true;
        this.listAdapter.notifyDataSetChanged();
        showLiveVideoList(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Each new view starts with an empty list, so categories from an earlier view are not kept
        // next to the newly loaded ones.
        this.categoryList.clear();
        setupRecyclerView();
        // The adapter is created before loading starts because onLiveCategories calls
        // notifyDataSetChanged on it. The presenter receives the lifecycle observable of this
        // view.
        this.presenter = new LiveCategoryPresenter(this, this.getLoadingState());
        this.presenter.loadLiveCategories(this.getContext());

        EventBus.getInstance().getStream()
                .takeUntil(this.getLoadingState())
                .filter(EventType.LIVE_CATEGORY_SELECT_MENU.toFilter())
                .subscribe(lambdaEvent -> this.onCategorySelected(lambdaEvent));
        EventBus.getInstance().getStream()
                .takeUntil(this.getLoadingState())
                .filter(EventType.LIVE_CATEGORY_FOCUD_MENU.toFilter())
                .subscribe(lambdaEvent -> this.onCategoryFocused(lambdaEvent));
        EventBus.getInstance().getStream()
                .takeUntil(this.getLoadingState())
                .filter(EventType.SHOW_LIVE_VIDEO_LIST.toFilter())
                .subscribe(lambdaEvent -> this.onShowLiveVideoList(lambdaEvent));
        EventBus.getInstance().getStream()
                .takeUntil(this.getLoadingState())
                .filter(EventType.LIVE_CATEGORY_FOCUSABLE.toFilter())
                .subscribe(lambdaEvent -> this.onFocusableChanged(lambdaEvent));

        return v;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live_contents_list;
    }
}
