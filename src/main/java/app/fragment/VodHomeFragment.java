/*
 * Shows VOD videos in a three-column grid, loading them 40 at a time and asking for the next page
 * when scrolling nears the end. The presenter's onVodCount callback appends each page to vodList,
 * the list the adapter was built with. The same callback decides through isLoadingMore whether
 * scrolling may request another page. A click opens the chosen video, and bus events either
 * refocus the grid or remove this fragment.
 */
package app.fragment;

import app.presenter.VodCountPresenter;
import app.presenter.VodCountView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.Video;
import kr.co.pelvanex.atv.model.Vod;

import app.adapter.VodVideoAdapter;

import app.event.ErrorHandlers;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.databinding.RecyclerLoadingBinding;
import app.log.Logger;

public class VodHomeFragment extends BaseFragment<RecyclerLoadingBinding> implements VodCountView.VodCountListener {

    private VodCountView vodHomePresenter;
    
    private int pageIndex;
    /**
     * Starts true, so the scroll listener requests nothing until the first page answers. It
     * returns to false only when a page reports more_yn equal to "Y" in any case. Any other reply
     * leaves it true and stops paging.
     */
    private boolean isLoadingMore = true;
    private VodVideoAdapter vodHomeAdapter;
    private ArrayList<Video> vodList = new ArrayList<>();
    
    public static VodHomeFragment newInstance() {
        return new VodHomeFragment();
    }
    
    @Override
    protected int getLayoutResId() { return R.layout.fragment_vod_home; }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        
        setupRecyclerView();
        
        vodHomePresenter = new VodCountPresenter(this, getLoadingState());
        
        // pageIndex starts at 0, so the pre-increment asks for page 1 with 40 items.
        vodHomePresenter.loadVodCount(++pageIndex, 40);
        
        EventBus.getInstance().getStream().takeUntil(getLoadingState()).filter(EventType.VOD_HOME_LIST_FOCUS.toFilter()).subscribe(this::onVodListFocus);
        EventBus.getInstance().getStream().takeUntil(getLoadingState()).filter(EventType.REMOVE_VOD_FRAGMENT.toFilter()).subscribe(this::onRemoveVodFragment);
        
        return root;
    }

    private void setupRecyclerView() {
        
        vodHomeAdapter = new VodVideoAdapter(requireContext(), binding.recyclerView, vodList);
        vodHomeAdapter.getItemClicks()
                .takeUntil(getLoadingState())
                .subscribe(this::onVodItemClick, ErrorHandlers.errorHandler);
        
        RecyclerView.LayoutManager layoutmanager = new GridLayoutManager(requireContext(), 3);
        layoutmanager.setAutoMeasureEnabled(false);
        
        binding.recyclerView.setLayoutManager(layoutmanager);
        binding.recyclerView.setAdapter(vodHomeAdapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // onScrolled fires for every scroll step. This guard keeps a single scroll from
                // asking for further pages while one request is still pending.
                if (isLoadingMore) return;
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                Logger.log("orrin VodHomeFragment addOnScrollListener - " + "getItemCount: " + vodHomeAdapter.getItemCount());
                Objects.requireNonNull(layoutManager);
                Logger.log("orrin VodHomeFragment addOnScrollListener - " + "findLastVisibleItemPosition"
                        + layoutManager.findLastVisibleItemPosition());
                // load the next page when the end of the list comes near
                if (layoutManager.findLastVisibleItemPosition() > vodHomeAdapter.getItemCount() - 20) {
                    // Set before the request, so later scroll events cannot repeat it before
                    // onVodCount answers.
                    isLoadingMore = true;
                    Logger.log("orrin VodHomeFragment addOnScrollListener - " + "pageIndex: " + pageIndex);
                    vodHomePresenter.loadVodCount(++pageIndex, 40);
                }
            }
        });
    }
    
    private void onVodItemClick(Integer position) {
        Logger.log("vodHomeAdapter.getItemClickObservable() - position : " + position);
        Logger.log("vodHomeAdapter.getItemClickObservable() - vodList.get(position) : " + String.valueOf
                (vodList.get(position)));
        
        // Opens the clicked video as type "vod" with its own category and the value 0.
        startVideoActivityFromInfo(vodList.get(position), "vod", vodList.get(position).category, 0);
    }

    private void onVodListFocus(EventMessage eventMessage) {
        vodHomeAdapter.focusAndRefresh();
    }

    private void onRemoveVodFragment(EventMessage eventMessage) {
        // Removes this fragment through its parent fragment manager when REMOVE_VOD_FRAGMENT is
        // posted. commit schedules the removal rather than running it immediately.
        Objects.requireNonNull(getParentFragmentManager()).beginTransaction().remove(this).commit();
    }

    /**
     * vod data callback
     */
    @Override
    public void onVodCount(Vod vodCount) {
        // A reply that arrives after the fragment is gone is ignored, and isLoadingMore keeps its
        // current value.
        if (!isAdded()) return;
        
        Logger.log("responseVodHomeList - vod : " + vodCount);
        if ("Y".equalsIgnoreCase(vodCount.data.more_yn)) isLoadingMore = false;
        
        // Each item gets its own notifyItemInserted at its new last position. For example, the
        // first item of page 2 is inserted at position 40. VOD_HOME_LIST_LOADING_FINISH is posted
        // after every page, including a page with no items.
        for (Video info : vodCount.data.list) {
            vodList.add(info);
            vodHomeAdapter.notifyItemInserted(vodList.size() - 1);
        }
        EventBus.getInstance().postType(EventType.VOD_HOME_LIST_LOADING_FINISH);
    }
}
