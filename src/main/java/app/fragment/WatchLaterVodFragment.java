/*
 * Shows the watch-later videos as a horizontal, paged list, loaded through WatchLaterPresenter2
 * and driven by app bus events. onCreateView builds the list, binds keys and clicks, and requests
 * page 1 of 40 items in the current sort. Each response arrives in onWatchLaterVod, which appends
 * the page with two trailing padding copies; scrolling near the end requests the next page. Delete
 * events go to the presenter, and each successful delete reloads from page 1 with refreshPending
 * set. A sort change clears the list and starts over. Focus moves through D-pad key handlers and
 * focus events, using page, hasMore, refreshPending, emptyReported and the static sortType.
 */
package app.fragment;

import app.presenter.WatchLaterContract;
import app.presenter.WatchLaterPresenter2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.VodAdapter;
import app.common.AppUtils;
import app.databinding.VodListBaseBinding;
import app.dialog.SortDialog;
import app.event.ErrorHandlers;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

import java.util.ArrayList;
import java.util.Objects;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.common.WrapLinearLayoutManager;
import kr.co.pelvanex.atv.model.ResultWatchLater;
import kr.co.pelvanex.atv.model.Sort;
import kr.co.pelvanex.atv.model.Video;
import kr.co.pelvanex.atv.model.Vod;

import app.log.Logger;

public class WatchLaterVodFragment
        extends BaseFragment<VodListBaseBinding>
        implements WatchLaterContract.WatchLaterView
{
    /**
     * Static, so the chosen sort survives recreation of the fragment and is shared by every
     * instance: 0 sorts by reg_date, 1 by view_cnt.
     */
    private static int sortType = 0;

    private VodAdapter vodAdapter;
    private WatchLaterContract vodPresenter;
    /**
     * Holds the shown items, plus two trailing padding copies of the last item once any page has
     * loaded.
     */
    private ArrayList<Video> videos = new ArrayList<>();
    /**
     * Last requested page. It is pre-incremented before each request, so the first request asks
     * for page 1, always with 40 items.
     */
    private int page;
    /**
     * Paging gate: the scroll listener requests the next page only while this is false. It starts
     * true, is set true as each scroll-triggered request goes out, and becomes false only when a
     * response carries more_yn "Y".
     */
    private boolean hasMore = true;
    /**
     * Set after a successful delete so that the next response replaces the list instead of
     * appending to it.
     */
    private boolean refreshPending;
    /**
     * Lets VOD_LIBRARY_EMPTY_WATCH_LATER_VOD go out once per load cycle; it is cleared after a
     * successful delete.
     */
    private boolean emptyReported;

    public static WatchLaterVodFragment newInstance() {
        return new WatchLaterVodFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_vod_library_watch_later;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        setupList();
        bindKeys();
        bindClicks();

        // Created after setupList because the callbacks use vodAdapter. The first request uses the
        // current static sortType.
        vodPresenter = new WatchLaterPresenter2(this, getLoadingState());
        vodPresenter.requestWatchLaterList(++page, 40, sortParam(sortType));

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_BUTTON_FOCUSABLE.toFilter())
                .subscribe(this::setButtonsFocusable);

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.LIBRARY_DELETE_WATCHED_VOD.toFilter())
                .subscribe(this::deleteWatchedVod);

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.LIBRARY_DELETE_ALL_WATCH_LATER_VOD.toFilter())
                .subscribe(this::deleteAllWatchLaterVod);

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_LIBRARY_INIT_WATCH_LATER_VOD_FOCUS.toFilter())
                .subscribe(this::initWatchLaterFocus);

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_LIBRARY_LIST_FOCUS.toFilter())
                .subscribe(this::onLibraryListFocus);

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.SHOW_VOD_LIBRARY.toFilter())
                .subscribe(this::showLibrary);

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_SORT_BUTTON_FOCUSABLE.toFilter())
                .subscribe(this::setSortButtonFocusable);

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_SORT_BUTTON_FOCUS.toFilter())
                .subscribe(this::onSortButtonFocus);

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_SORT_RESULT.toFilter())
                .subscribe(this::onSortResult);

        // This is a second subscriber to VOD_LIBRARY_LIST_FOCUS, so both it and onLibraryListFocus
        // run for each such event.
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_LIBRARY_LIST_FOCUS.toFilter())
                .subscribe(this::onListFocusEvent);

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.REMOVE_VOD_FRAGMENT.toFilter())
                .subscribe(this::removeFragment);

        return v;
    }

    /**
     * The message is unused, which lets onWatchLaterVod call this with null. With no videos, the
     * empty view shows and the delete buttons become INVISIBLE, keeping their layout space;
     * otherwise the list and sort box are shown.
     */
    private void showLibrary(EventMessage message) {
        binding.sortLayout.setVisibility(View.VISIBLE);
        binding.sortText.setText(sortLabel(sortType));
        int buttonVisibility = View.VISIBLE;
        if (videos.isEmpty()) {
            binding.emptyView.setVisibility(View.VISIBLE);
            buttonVisibility = View.INVISIBLE;
            binding.sortBoxContainer.setVisibility(View.INVISIBLE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
            binding.sortBoxContainer.setVisibility(View.VISIBLE);
            binding.videoList.setVisibility(View.VISIBLE);
        }
        binding.deleteWatchedButton.setVisibility(buttonVisibility);
        binding.deleteAllButton.setVisibility(buttonVisibility);
    }

    @Override
    public void onWatchLaterVod(Vod vod) {
        if (!isAdded()) return;

        Logger.log("responseWatchLaterVodList - vod " + vod);

        // more_yn "Y" opens the paging gate in the scroll listener; any other value leaves hasMore
        // as it is.
        if ("Y".equalsIgnoreCase(vod.data.more_yn)) {
            hasMore = false;
        }

        // A reload after a delete starts from page 1, so the old items and their padding are
        // cleared first, which also skips the padding removal below.
        if (refreshPending) {
            videos.clear();
            vodAdapter.notifyDataSetChanged();
        }

        // On an empty page during a refresh, focus moves to the home button. The empty event
        // reports whether anything remains: true after a refresh that returned nothing, false when
        // a later page is empty and earlier items stay.
        if (vod.data.list == null || vod.data.list.isEmpty()) {
            if (refreshPending) {
                binding.goHomeButton.requestFocus();
            }
            refreshPending = false;
            if (!emptyReported) {
                emptyReported = true;
                EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_LIBRARY_EMPTY_WATCH_LATER_VOD, videos.isEmpty()));
            }
            return;
        }

        // drop the two padding items added after the previous page
        if (!videos.isEmpty()) {
            // Each removal notifies the index just vacated, which equals the new size. Example: 42
            // items become 41, then 40.
            for (int i = 0; i < 2; i++) {
                videos.remove(videos.size() - 1);
                vodAdapter.notifyItemRemoved(videos.size());
            }
        }

        for (Video video : vod.data.list) {
            // Live entries, and entries without a thumbnail, get one built from the live_thumb_url
            // format with the broadcast number and AppUtils.randomInt(8).
            if (TextUtils.isEmpty(video.thumb) || "live".equalsIgnoreCase(video.type)) {
                video.thumb = String.format(requireContext().getString(R.string.live_thumb_url), video.broad_no, AppUtils.randomInt(8));
            }
            videos.add(video);
            vodAdapter.notifyItemInserted(videos.size() - 1);
        }

        // pad the end of the list with two copies of the last item
        for (int i = 0; i < 2; i++) {
            // Example: a first page of 40 gives 42 items. A second page of 40 removes the 2, adds
            // 40 and pads again, giving 82.
            videos.add(videos.get(videos.size() - 1));
            vodAdapter.notifyItemInserted(videos.size() - 1);
        }

        // If the library is already showing, refresh its empty and sort views for the new items.
        if (binding.sortLayout.getVisibility() == View.VISIBLE) {
            // Refreshes the empty and sort views only when the library is already showing;
            // otherwise the SHOW_VOD_LIBRARY event does it later.
            showLibrary(null);
        }

        refreshPending = false;
        if (!emptyReported) {
            emptyReported = true;
            EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_LIBRARY_EMPTY_WATCH_LATER_VOD, videos.isEmpty()));
        }
    }

    @Override
    public void onWatchLaterChanged(ResultWatchLater result) {
        if (!isAdded()) return;

        Logger.log("responseWatchedVodDelete - result " + result);

        // A result of 1 counts as success: page resets to 0, so the pre-increment requests page 1,
        // and refreshPending is set. The toast shows the server message whatever the result.
        if (result.result == 1) {
            refreshPending = true;
            emptyReported = false;
            page = 0;
            vodPresenter.requestWatchLaterList(++page, 40, sortParam(sortType));
        }

        Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWatchLaterResult(ResultWatchLater result) {
        if (!isAdded()) return;

        Logger.log("responseWatchLaterDeleteAll - result " + result);

        // Same reload as onWatchLaterChanged, for the response to a delete-all.
        if (result.result == 1) {
            refreshPending = true;
            emptyReported = false;
            page = 0;
            vodPresenter.requestWatchLaterList(++page, 40, sortParam(sortType));
        }
        Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show();
    }

    private void setButtonsFocusable(EventMessage msg) {
        // first carries one Boolean, applied to the sort box and to both delete buttons.
        binding.sortBoxContainer.setFocusable((Boolean) msg.first);
        binding.deleteWatchedButton.setFocusable((Boolean) msg.first);
        binding.deleteAllButton.setFocusable((Boolean) msg.first);
    }

    private void deleteWatchedVod(EventMessage msg) {
        Logger.log("LIBRARY_DELETE_WATCHED_VOD");
        // The response comes back in onWatchLaterChanged.
        vodPresenter.deleteWatchedWatchLater();
    }

    private void removeFragment(EventMessage eventMessage) {
        // Removes only this fragment from its parent manager; the commit is carried out
        // asynchronously.
        getParentFragmentManager().beginTransaction().remove(this).commit();
    }

    private void deleteAllWatchLaterVod(EventMessage msg) {
        Logger.log("LIBRARY_DELETE_ALL_WATCH_LATER_VOD");
        // The response comes back in onWatchLaterResult.
        vodPresenter.deleteAllWatchLater();
    }

    private void initWatchLaterFocus(EventMessage eventMessage) {
        // Focus goes to the empty view when it is shown; otherwise the adapter restores focus on
        // the list.
        if (binding.emptyView.getVisibility() == View.VISIBLE) {
            binding.emptyView.requestFocus();
        } else {
            vodAdapter.refocus();
        }
    }

    private void onLibraryListFocus(EventMessage msg) {
        // Acts only when first is 1 and second is true. A null second counts as false, so the
        // event from onHomeKey, whose first is 0, is ignored.
        int message = (int) msg.first;
        boolean hasFocus = msg.second != null && (boolean) msg.second;
        if (message != 1) {
            return;
        }

        if (hasFocus) {
            if (binding.emptyView.getVisibility() == View.VISIBLE) {
                binding.emptyView.requestFocus();
            } else {
                vodAdapter.refocus();
            }
        }
    }

    private void setupList() {
        // Click positions index into videos. The subscription ends when getLoadingState() emits,
        // and errors go to ErrorHandlers.errorHandler.
        vodAdapter = new VodAdapter(requireContext(), binding.videoList, videos, 0);
        vodAdapter.getClickEvents()
                .takeUntil(getLoadingState())
                .subscribe(this::onItemClick, ErrorHandlers.errorHandler);

        RecyclerView.LayoutManager layoutManager = new WrapLinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false);
        // The list's size is not auto-measured from its items.
        layoutManager.setAutoMeasureEnabled(false);

        binding.videoList.setLayoutManager(layoutManager);
        binding.videoList.setAdapter(vodAdapter);
        binding.videoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (hasMore) return;

                LinearLayoutManager llm = (LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager());
                int lastVisibleItem = llm.findLastVisibleItemPosition();
                // The next page is loaded once the last visible position passes itemCount - 20.
                // Example: with 82 items and position 63 visible, 63 > 62, so page 3 is requested.
                // Setting hasMore first stops later scroll ticks from sending the same request
                // again.
                if (lastVisibleItem > vodAdapter.getItemCount()-20) {
                    hasMore = true;
                    vodPresenter.requestWatchLaterList(++page, 40, sortParam(sortType));
                }
            }
        });
    }

    private void onItemClick(Integer position) {
        Logger.log("vodLibraryAdapter.getItemClickObservable() - position : " + position);
        Logger.log("vodLibraryAdapter.getItemClickObservable() - vodList.get(position) : " + videos.get(position));
        // Items whose type is "live" (in any case) open as live and all others as vod; the
        // category and the value 6 are passed through unchanged.
        startVideoActivityFromInfo(videos.get(position), !"live".equalsIgnoreCase(videos.get(position).type) ? "vod" : "live", videos.get(position).category, 6);
    }

    private void bindKeys() {
        binding.sortBoxContainer.setOnKeyListener(this::onSortKey);
        binding.deleteWatchedButton.setOnKeyListener(this::onDeleteWatchedKey);
        binding.deleteAllButton.setOnKeyListener(this::onDeleteAllKey);
        // The home button handlers are static because they only post bus events and touch no
        // fragment state.
        binding.goHomeButton.setOnKeyListener(WatchLaterVodFragment::onHomeKey);
    }

    private void bindClicks() {
        binding.sortBoxContainer.setOnClickListener(this::openSortDialog);
        binding.deleteWatchedButton.setOnClickListener(this::confirmDeleteWatched);
        binding.deleteAllButton.setOnClickListener(this::confirmDeleteAll);
        binding.goHomeButton.setOnClickListener(WatchLaterVodFragment::requestMenuFocus);
    }

    private void openSortDialog(View view) {
        SortDialog.newInstance(1, sortType).show(getParentFragmentManager(), "SortDialogFragment");
    }

    private void confirmDeleteWatched(View view) {
        // This only asks for confirmation. The deletion itself runs in deleteWatchedVod when
        // LIBRARY_DELETE_WATCHED_VOD arrives, and likewise for delete-all.
        showConfirmDialog(getString(R.string.question_delete_watched_vod), getString(R.string.confirm), getString(R.string.cancel));
    }

    private void confirmDeleteAll(View view) {
        showConfirmDialog(getString(R.string.question_delete_all_watch_later_vod), getString(R.string.confirm), getString(R.string.cancel));
    }

    private static void requestMenuFocus(View v) {
        EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 0, true));
    }

    //sorting

    private boolean onSortKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Logger.log("sortBoxContainer's setOnKeyListener - keyCode : " + keyCode);

        // Up is consumed so that focus cannot leave upward. Back and left hand focus to the menu
        // with value 3, and right moves to the delete-watched button.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:return true;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 3));return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                binding.deleteWatchedButton.requestFocus();return true;
        }

        return false;
    }

    /**
     * Unknown types fall back to the newest label, matching the reg_date default in sortParam.
     */
    private String sortLabel(int type) {
        String sortText = getString(R.string.newest);
        switch (type) {
            case 0: sortText = getString(R.string.newest);break;
            case 1: sortText = getString(R.string.viewing_order);break;
        }
        return sortText;
    }

    /**
     * Gives the server sort key: 1 gives view_cnt, and 0 or any other value gives reg_date.
     */
    private String sortParam(int type) {
        String sort = "reg_date";
        switch (type) {
            case 0: sort = "reg_date";break;
            case 1: sort = "view_cnt";break;
        }
        return sort;
    }

    private void onSortButtonFocus(EventMessage message) {
        // Only type 0 takes focus. The box is also re-enabled in case setSortButtonFocusable
        // disabled it.
        int type = (int) message.first;
        if (type == 0) {
            binding.sortBoxContainer.setFocusable(true);
            binding.sortBoxContainer.setEnabled(true);
            binding.sortBoxContainer.requestFocus();
        }
    }

    private void setSortButtonFocusable(EventMessage message) {
        // Focusable and enabled change together, so a disabled box also stops taking clicks.
        boolean focusable = (Boolean) message.first;
        binding.sortBoxContainer.setFocusable(focusable);
        binding.sortBoxContainer.setEnabled(focusable);
    }

    private void onSortResult(EventMessage message) {
        Sort sort = (Sort) message.first;
        // Results for other menus share this event and are skipped, and choosing the current sort
        // again does nothing.
        if (sort.menuType != 1) {
            return;
        }
        Logger.log("VOD_SORT_RESULT - sort : " + sort);

        if (sortType == sort.sortType) return;
        sortType = sort.sortType;
        binding.sortText.setText(sortLabel(sortType));

        // A new sort clears the list here and starts over at page 1, so refreshPending is not
        // needed. Setting hasMore to true keeps the scroll listener from paging until a response
        // opens the gate again.
        videos.clear();
        vodAdapter.notifyDataSetChanged();
        page = 0;
        hasMore = true;
        vodPresenter.requestWatchLaterList(++page, 40, sortParam(sortType));
    }

    private void onListFocusEvent(EventMessage message) {
        int from = (int) message.first;
        boolean isFocused = message.second != null && (boolean) message.second;
        // Same rule as onLibraryListFocus: it acts only for first 1 with second true.
        if (from != 1) {
            return;
        }

        if (isFocused) {
            if (binding.emptyView.getVisibility() == View.VISIBLE) {
                binding.emptyView.requestFocus();
            } else {
                vodAdapter.refocus();
            }
        }
    }

    //delete watch later vod
    private boolean onDeleteWatchedKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Logger.log("deleteWatchedVod's setOnKeyListener - keyCode : " + keyCode);

        // Left and right step along the row of sort box, this button and delete-all, and down
        // returns to the list. Up is consumed, and back goes to the menu with value 3.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                binding.sortBoxContainer.requestFocus();return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                binding.deleteAllButton.requestFocus();return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                vodAdapter.refocus();return true;
            case KeyEvent.KEYCODE_BACK:
                EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 3));return true;
        }

        return false;
    }

    //delete watch later all
    private boolean onDeleteAllKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Logger.log("deleteAll's setOnKeyListener - keyCode : " + keyCode);

        // Up and right are consumed, which makes this the right end of the row. Left goes back to
        // delete-watched, down goes to the list, and back goes to the menu.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                binding.deleteWatchedButton.requestFocus();return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                vodAdapter.refocus();return true;
            case KeyEvent.KEYCODE_BACK:
                EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 3));return true;
        }

        return false;
    }

    private static boolean onHomeKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Logger.log("goVodHome.setOnKeyListener - keyCode : " + keyCode);

        // Down posts VOD_LIBRARY_LIST_FOCUS with 0 and false, which this fragment's own focus
        // handlers ignore because they need first to be 1. Up and right are consumed, and back and
        // left go to the menu with value 3.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_LIBRARY_LIST_FOCUS, 0, false));return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:return true;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 3));return true;
        }

        return false;
    }
}
