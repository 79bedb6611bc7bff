/*
 * Shows a list of VOD categories beside a container that holds the video list for one category at
 * a time. onCreateView sets up the recycler and asks the presenter for categories; onVodCategory
 * fills the categories list, marks the first as selected and shows its videos. EventBus events
 * then change the selected or focused flags, switch the video list, or remove this fragment.
 * selectedIndex records the position whose list is shown, so asking for the same position again
 * doesn't rebuild it.
 */
package app.fragment;

import app.adapter.VodCategoryAdapter;
import app.databinding.VodCategoryBinding;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.log.Logger;
import app.presenter.VodCategoryContract;
import app.presenter.VodCategoryPresenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.common.WrapLinearLayoutManager;
import kr.co.pelvanex.atv.model.VodCategory;
import kr.co.pelvanex.atv.model.VodCategoryData;

public class VodCategoryFragment2 extends BaseFragment<VodCategoryBinding> implements VodCategoryContract.VodCategoryView {
    /**
     * Handed to the adapter, then filled only when the categories response arrives; the select and
     * focus handlers change its items' flags.
     */
    private ArrayList<VodCategoryData> categories = new ArrayList<>();
    private VodCategoryAdapter categoryAdapter;

    private VodCategoryContract vodCategoryPresenter;

    /**
     * -1 means no video list has been shown yet; after onVodCategory it is 0 or a later chosen
     * position.
     */
    private int selectedIndex = -1;

    private void setupRecycler() {
        categoryAdapter = new VodCategoryAdapter(requireContext(), categories);

        // 레이아웃 매니저
        RecyclerView.LayoutManager linearLayoutManager = new WrapLinearLayoutManager(requireContext());
        // Auto-measure is turned off on the custom layout manager before it is attached to the
        // recycler.
        linearLayoutManager.setAutoMeasureEnabled(false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);

        // 아답터 연결
        binding.recyclerView.setAdapter(categoryAdapter);
    }

    //리스트 선택
    private void onVodCategorySelect(EventMessage evt) {
        // Clears both flags on every item so only the chosen index ends up selected; evt.first
        // must be a valid position.
        for (VodCategoryData vodCategoryData : categories) {
            vodCategoryData.isFocused = false;
            vodCategoryData.isSelected = false;
        }

        categories.get((int) evt.first).isSelected = true;
        categoryAdapter.notifyDataSetChanged();
    }

    //포커스
    private void onVodCategoryFocus(EventMessage evt) {
        for (VodCategoryData vodCategoryData : categories) {
            vodCategoryData.isFocused = false;
            vodCategoryData.isSelected = false;
        }

        // -1 restores focus to the last shown category, or to 0 if none was shown. For example,
        // with selectedIndex 3, item 3 is focused and showVideoList(3) returns early because that
        // list is already displayed.
        if ((int) evt.first == -1) {
            categories.get(selectedIndex == -1 ? 0 : selectedIndex).isFocused = true;
            categoryAdapter.notifyDataSetChanged();

            showVideoList(selectedIndex == -1 ? 0 : selectedIndex);
        } else {
            categories.get((int) evt.first).isFocused = true;
            categoryAdapter.notifyDataSetChanged();

            showVideoList((int) evt.first);
        }
    }

    private void onShowVodCategoryVideoList(EventMessage evt) {
        showVideoList((int) evt.first);
    }

    private void onRemoveVodFragment(EventMessage evt) {
        // Removes this fragment through the parent manager, the same one that holds the video list
        // fragment.
        Objects
                .requireNonNull(getParentFragmentManager())
                .beginTransaction()
                .remove(this)
                .commit();
    }

    //*******************************************
    //VodCategoryFragment2
    //*******************************************
    public static VodCategoryFragment2 newInstance() {
        return new VodCategoryFragment2();
    }

    private void showVideoList(int position) {
        // A repeated position returns before the transaction, so moving focus back and forth onto
        // the same item doesn't recreate its list.
        if (selectedIndex == position) return;

        selectedIndex = position;

        Logger.log("showVideoList - categoryIndex : " + position);

        // Uses the same tag on every call, so each replace swaps the previous category's list out
        // of vod_category_view.
        Objects
                .requireNonNull(getParentFragmentManager())
                .beginTransaction()
                .replace(R.id.vod_category_view, VodCategoryFragment.newInstance(position, categories.get(position).category_no), "VodCategoryVideoListFragment")
                .commit(); //Fragment 관리를 백스택에 넣지 않는다.
    }

    //리스트 api결과값
    @Override
    public void onVodCategory(VodCategory result) {
        if (!isAdded()) return;

        Logger.log("responseVodCategory - vodCategory : " + result);

        // Appends to any items already present, then get(0) requires result.data to be non-empty;
        // showVideoList(0) runs because selectedIndex starts at -1.
        categories.addAll(result.data);
        categories.get(0).isSelected = true;
        categoryAdapter.notifyDataSetChanged();

        showVideoList(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setupRecycler();

        vodCategoryPresenter = new VodCategoryPresenter(this, getLoadingState());
        // The request is sent before the subscriptions below, and its answer comes back through
        // onVodCategory.
        vodCategoryPresenter.requestVodCategory(requireContext()); //api

        // 선택 변경
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_CATEGORY_SELECT_MENU.toFilter())
                .subscribe(this::onVodCategorySelect);

        // 포커스 변경
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_CATEGORY_FOCUS_MENU.toFilter())
                .subscribe(this::onVodCategoryFocus); //포커스

        // 비디오 리스트 보여주기
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.SHOW_VOD_CATEGORY_VIDEO_LIST.toFilter())
                .subscribe(this::onShowVodCategoryVideoList);

        // 삭제
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.REMOVE_VOD_FRAGMENT.toFilter())
                .subscribe(this::onRemoveVodFragment);

        return view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_vod_category;
    }
}
