/*
 * Shows a horizontal list of favourite items and opens a live video screen for the one the user
 * clicks. onCreateView empties the shared item list, builds the adapter over that same list, then
 * creates the presenter and asks it for data. The presenter answers through onFavoriteIf, which
 * appends each item and notifies the adapter one insert at a time. onFavoriteIf also posts
 * MY_FAVORITE_API_STATE with true or false, depending on whether items arrived. Adapter clicks and
 * MY_FAVORITE_FOCUS_IF bus events are followed only until getLoadingState() emits; the other
 * presenter callbacks do nothing here.
 */
package app.fragment;

import app.presenter.FavoriteContract2;
import app.presenter.FavoritePresenter3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.common.WrapLinearLayoutManager;
import kr.co.pelvanex.atv.model.FavoriteBJ;
import kr.co.pelvanex.atv.model.FavoriteIf;
import kr.co.pelvanex.atv.model.FavoriteLive;
import kr.co.pelvanex.atv.model.FavoriteVOD;

import app.common.SpacingItemDecoration;
import app.common.AppUtils;

import app.event.ErrorHandlers;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

import app.databinding.AbstractItemTitleRecyclerBinding;

import app.adapter.FavoriteAdapter;

import app.log.Logger;

public class FavoriteIfFragment extends BaseFragment<AbstractItemTitleRecyclerBinding> implements FavoriteContract2.FavoriteListener {

    private FavoriteContract2 presenter;

    /**
     * The adapter is given this same list by reference, so whatever is added here is what the
     * adapter displays; click positions are looked up in it as well.
     */
    private ArrayList<FavoriteIf.Item> favoriteItems = new ArrayList<>();
    private FavoriteAdapter adapter;

    public FavoriteIfFragment() {
    }

    public static FavoriteIfFragment newInstance() {
        return new FavoriteIfFragment();
    }

    /**
     * Runs from onCreateView after super.onCreateView, because it uses binding and
     * requireContext().
     */
    private void initRecyclerView() {
        binding.itemTitleRecyclerTitle.setText(R.string.if_favorite);

        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(requireContext());
        spacingItemDecoration.setFirstItemLeft(39);

        adapter = new FavoriteAdapter(requireContext(), binding.itemTitleRecyclerList, favoriteItems);
        // Clicks arrive as Integer positions and go to onItemClicked; errors go to
        // ErrorHandlers.errorHandler, and the subscription ends when getLoadingState() emits.
        adapter.getClickEvents()
                .takeUntil(getLoadingState())
                .subscribe(this::onItemClicked, ErrorHandlers.errorHandler);

        RecyclerView.LayoutManager layoutManager = new WrapLinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        // With auto-measure off, the RecyclerView does not size itself by measuring its children.
        layoutManager.setAutoMeasureEnabled(false);
        binding.itemTitleRecyclerList.addItemDecoration(spacingItemDecoration);
        binding.itemTitleRecyclerList.setLayoutManager(layoutManager);
        binding.itemTitleRecyclerList.setAdapter(adapter);
    }

    /**
     * The position indexes favoriteItems directly, which matches the adapter only because the
     * adapter was built over the same list. The item's broadcast number, user id, nickname, image
     * and view count go to startLiveVideoActivity with an empty first argument and a fixed last
     * argument.
     */
    private void onItemClicked(Integer position) {
        Logger.log("MyFavoriteIfFragment.getItemClickObservable() - position : " + position);
        Logger.log("MyFavoriteIfFragment.getItemClickObservable() - list.get(position) : " + favoriteItems.get(position));

        FavoriteIf.Item item = favoriteItems.get(position);

        startLiveVideoActivity(
                "",
                item.broadNo,
                item.userId,
                item.userNickname,
                item.broadImg,
                item.viewCount,
                1004
        );
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // The field outlives the fragment's view, so without this clear a recreated view would
        // show items appended on an earlier pass next to the new ones.
        favoriteItems.clear();
        initRecyclerView();

        // The presenter is created after initRecyclerView because its callback, onFavoriteIf,
        // calls adapter.notifyItemInserted, so the adapter has to exist before the request goes
        // out.
        presenter = new FavoritePresenter3(this, getLoadingState());
        presenter.requestFavoriteIfs();

        // refocus the list on request
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.MY_FAVORITE_FOCUS_IF.toFilter())
                .subscribe(event -> {
                    onFocusIfRequested(event);
                });

        return v;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_title_recycler;
    }

    @Override
    public void onFavoriteLive(FavoriteLive response) {

    }

    @Override
    public void onFavoriteBj(FavoriteBJ response) {

    }

    @Override
    public void onFavoriteVods(FavoriteVOD response) {

    }

    @Override
    public void onFavoriteClips(FavoriteVOD response) {

    }

    @Override
    public void onFavoriteIf(FavoriteIf response) {
        // Responses are dropped whenever isAdded() is false.
        if (!isAdded()) {
            return;
        }

        Logger.log("responseFavoriteIf : " + response);

        // Success needs result == 1 and at least one item; any other result, or an empty list,
        // posts false instead.
        if (response.result == 1 && response.data.size() > 0) {
            EventBus.getInstance().postEvent(new EventMessage(
                    EventType.MY_FAVORITE_API_STATE,
                    5,
                    true
            ));

            for (FavoriteIf.Item item : response.data) {
                // The image URL goes through AppUtils.addHttpPrefix and then gets "?" plus
                // AppUtils.randomInt(8) appended, so the URL can differ between loads of the same
                // image.
                item.broadImg = AppUtils.addHttpPrefix(item.broadImg) + "?" + AppUtils.randomInt(8);
                favoriteItems.add(item);
                // Each item is reported at the index it just took. For two items added to an empty
                // list, positions 0 and then 1 are notified.
                adapter.notifyItemInserted(favoriteItems.size() - 1);
            }
        } else {
            EventBus.getInstance().postEvent(new EventMessage(
                    EventType.MY_FAVORITE_API_STATE,
                    5,
                    false
            ));
        }
    }

    private void onFocusIfRequested(EventMessage event) {
        // Refocus requests are ignored whenever isAdded() is false.
        if (!isAdded()) {
            return;
        }

        // Hands the refocus to the adapter; nothing in the event is read.
        adapter.refocus();
    }
}
