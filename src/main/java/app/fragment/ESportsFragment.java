/*
 * Shows a list of esports categories beside a pane that holds the video list for one category.
 * onCreateView resets state, asks an ESportsPresenter to load the categories, and subscribes to
 * four EventBus message types that change the rows' focusability, selection and focus or switch
 * the pane. The presenter answers through onESportsCategory, which fills the categories list and
 * selects the first row. Every path that changes the pane goes through showVideoList, which uses
 * selectedIndex to skip replacing the pane when that category is already shown.
 */
package app.fragment;

import app.adapter.ESportsCategoryAdapter;
import app.presenter.ESportsPresenter;
import app.presenter.ESportsView;
import app.databinding.LoadingListBinding;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.log.Logger;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.common.WrapLinearLayoutManager;
import kr.co.pelvanex.atv.model.ESports;
import kr.co.pelvanex.atv.model.ESportsCategory;

public class ESportsFragment extends BaseFragment<LoadingListBinding> implements ESportsView.ESportsListener {
    /**
     * Passed to the adapter in setupRecyclerView; every handler changes the rows' flags in place
     * and then calls notifyDataSetChanged so the list redraws.
     */
    private ArrayList<ESportsCategory> categories = new ArrayList<>();
    private ESportsCategoryAdapter adapter;
    private ESportsView esportsView;
    /**
     * Index of the category whose video list is in the pane, or -1 before any has been shown.
     */
    private int selectedIndex = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_esports;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        setupRecyclerView();

        // Clearing the list and resetting selectedIndex when the view is rebuilt keeps the new
        // load from appending to old rows and keeps showVideoList(0) from being skipped as already
        // shown.
        categories.clear();
        selectedIndex = -1;
        esportsView = new ESportsPresenter(this, getLoadingState());
        esportsView.loadESportsCategories(requireContext());

        // Each subscription lasts until the getLoadingState observable emits; each message carries
        // its value in first, cast to boolean for focusability and to int for a row index.
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.ESPORTS_MENU_FOCUSABLE.toFilter())
                .subscribe(message -> onMenuFocusableChanged(message));

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.ESPORTS_SELECT_MENU.toFilter())
                .subscribe(message -> onSelectMenu(message));

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.ESPORTS_FOCUS_MENU.toFilter())
                .subscribe(message -> onFocusMenu(message));

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.SHOW_ESPORTS_VIDEO_LIST.toFilter())
                .subscribe(message -> onShowVideoList(message));

        return rootView;
    }

    private void onMenuFocusableChanged(EventMessage eventMessage) {
        for (ESportsCategory esportsCategory : categories) {
            esportsCategory.isFocusable = (boolean) eventMessage.first;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears focus and selection on every row, then marks only the given row selected; unlike
     * onFocusMenu it leaves the pane as it is.
     */
    private void onSelectMenu(EventMessage eventMessage){
        if (categories.isEmpty() == true) {
            return;
        }

        for (ESportsCategory esportsCategory : categories) {
            esportsCategory.isFocused = false;
            esportsCategory.isSelected = false;
        }
        int index = (int) eventMessage.first;
        categories.get(index).isSelected = true;
        adapter.notifyDataSetChanged();
    }

    private void onFocusMenu(EventMessage eventMessage){
        if (categories.isEmpty() == true) {
            return;
        }

        int index = (int) eventMessage.first;

        for (ESportsCategory esportsCategory : categories) {
            esportsCategory.isFocused = false;
            esportsCategory.isSelected = false;
        }

        // An index of -1 means focus returns to the list without a chosen row, so it goes to the
        // category already shown, or to row 0 if none has been shown; with selectedIndex 2, row 2
        // gets focus and showVideoList(2) returns early.
        if (index == -1) {
            if (selectedIndex != -1) {
                index = selectedIndex;
            } else {
                index = 0;
            }

            categories.get(index).isFocused = true;
            adapter.notifyDataSetChanged();

            showVideoList(index);
        } else {
            categories.get(index).isFocused = true;
            adapter.notifyDataSetChanged();

            showVideoList(index);
        }
    }

    private void onShowVideoList(EventMessage eventMessage){
        int index = (int) eventMessage.first;
        showVideoList(index);
    }

    private void setupRecyclerView() {
        adapter = new ESportsCategoryAdapter(requireContext(), categories);

        RecyclerView.LayoutManager layoutManager = new WrapLinearLayoutManager(requireContext());
        layoutManager.setAutoMeasureEnabled(false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onESportsCategory(ESports eSports) {
        if(!isAdded()){
            return;
        }

        Logger.debug("responseESportsCategory - eSports : " + eSports);
        // New categories are appended to whatever the list holds, then the first row is selected
        // and its videos are shown.
        categories.addAll(eSports.data.categories);

        categories.get(0).isSelected = true;
        adapter.notifyDataSetChanged();

        showVideoList(0);
    }

    private void showVideoList(int index) {
        // Repeated focus or show events for the category already shown return here, so the pane
        // fragment is replaced only when the index changes.
        if (selectedIndex == index) {
            return;
        }

        selectedIndex = index;
        Logger.debug("showVideoList - eSportsIndex : " + categories.get(index));

        // The pane in R.id.esports_view is replaced rather than stacked, since no back-stack entry
        // is added.
        getFragmentManager().beginTransaction()
                .replace(
                        R.id.esports_view,
                        EsportsVideoListFragment.newInstance(index, categories.get(index)),
                        "ESportsVideoListFragment"
                )
                .commit();
    }

    public static ESportsFragment newInstance() {
        return new ESportsFragment();
    }
}
