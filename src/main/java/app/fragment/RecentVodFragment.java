/*
 * Shows recently watched videos in a horizontal list, together with a sort box, a delete-all
 * header and a header container that sends focus to the menu, all driven by D-pad keys and bus
 * events. onCreateView wires the list and the key and click listeners, creates
 * WatchLaterPresenter, requests page 1 with 40 items in the current sort order and subscribes to
 * nine bus event types until getLoadingState emits. Results return through onWatchLaterVod, which
 * appends each page and keeps two padding copies at the end of the list. onWatchLaterResult
 * restarts from page 1 after a successful delete-all. A sort change clears the list and restarts
 * paging. hasMore gates scroll paging, and a value of true blocks requests.
 */
package app.fragment;

import app.presenter.WatchLaterView;
import app.presenter.WatchLaterPresenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.common.WrapLinearLayoutManager;
import kr.co.pelvanex.atv.model.ResultWatchLater;
import kr.co.pelvanex.atv.model.Sort;
import kr.co.pelvanex.atv.model.Video;
import kr.co.pelvanex.atv.model.Vod;

import app.common.AppUtils;

import app.event.ErrorHandlers;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

import app.databinding.SectionListBinding;

import app.adapter.VodAdapter;

import app.dialog.SortDialog;

import app.log.Logger;

public class RecentVodFragment extends BaseFragment<SectionListBinding> implements WatchLaterView.WatchLaterListener {
    // 정렬방번호 0:최신순 1:조회순
    private static int sortType = 0;
    private VodAdapter vodAdapter;
    private WatchLaterView vodLoader;
    /**
     * vodAdapter is built on this same list. After a non-empty page, the last two entries are
     * copies of the last real item.
     */
    private ArrayList<Video> vodList = new ArrayList<>();
    /**
     * Defaults to 0, so the first ++pageNo requests page 1.
     */
    private int pageNo;

    /**
     * While true, the scroll listener sends no request. onWatchLaterVod sets it false only when
     * more_yn is "Y", and it is set back to true before each paging request.
     */
    private boolean hasMore = true;
    /**
     * Set after a successful delete-all so that the next page response clears the old list before
     * adding items.
     */
    private boolean reloadPending;
    /**
     * Limits VOD_LIBRARY_EMPTY_RECENTLY_VOD to one post per load; it is cleared again together
     * with reloadPending.
     */
    private boolean emptyEventSent = false;

    // Click handlers

    private void showDeleteAllConfirm(View view) {
        String msg = getString(R.string.question_delete_all_recently_vod);
        String ok = getString(R.string.confirm);
        String cancel = getString(R.string.cancel);
        // Only shows the dialog. The deletion itself runs in onDeleteAllEvent when a
        // LIBRARY_DELETE_ALL_RECENTLY_VOD event arrives.
        showConfirmDialog(msg, ok, cancel);
    }

    private static void focusMenu(View view) {
        EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 0, Boolean.TRUE));
    }

    // Key handlers

    private boolean onSortBoxKey(View view, int keyCode, KeyEvent event) {
        // Only key-down is handled, so each press acts once; key-up returns false.
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        Logger.log("sortBoxContainer's setOnKeyListener - keyCode : " + keyCode);
        // Returning true consumes the key: BACK and LEFT send focus to the menu, UP posts a
        // list-focus event, and RIGHT moves focus to the delete-all header.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 3));
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_LIBRARY_LIST_FOCUS, 1, Boolean.TRUE));
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                binding.header.requestFocus();
                return true;
            default:
                return false;
        }
    }

    private boolean onDeleteAllKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        Logger.log("deleteAll's setOnKeyListener - keyCode : " + keyCode);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 3));
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                binding.bottomContainer.requestFocus();
                return true;
            // RIGHT and UP are consumed without any action, so focus cannot leave the header in
            // those directions.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // DOWN moves focus back into the video list.
                vodAdapter.refocus();
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                return true;
            default:
                return false;
        }
    }

    private static boolean onGoHomeKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        Logger.log("goVodHome.setOnKeyListener - keyCode : " + keyCode);
        switch (keyCode) {
            // onListFocusEvent in this fragment ignores direction 1, so the UP and DOWN events
            // posted here do not move focus within this fragment.
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return true;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 3));
                return true;
            case KeyEvent.KEYCODE_DPAD_UP:
                EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_LIBRARY_LIST_FOCUS, 1, Boolean.TRUE));
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_LIBRARY_LIST_FOCUS, 1, Boolean.FALSE));
                return true;
            default:
                return false;
        }
    }

    // Lifecycle

    public static RecentVodFragment newInstance() {
        return new RecentVodFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setupRecyclerView();
        bindKeyListeners();
        bindClickListeners();

        vodLoader = new WatchLaterPresenter(this, getLoadingState());
        // Sends the first request with 40 items per page, ordered by the stored sort type.
        vodLoader.requestRecentVods(++pageNo, 40, sortParam(sortType));

        RecentVodFragment self = this;

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_BUTTON_FOCUSABLE.toFilter())
                .subscribe(e -> self.onFocusableEvent(e));
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.LIBRARY_DELETE_ALL_RECENTLY_VOD.toFilter())
                .subscribe(e -> self.onDeleteAllEvent(e));
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_LIBRARY_INIT_RECENTLY_VOD_FOCUS.toFilter())
                .subscribe(e -> self.onInitFocusEvent(e));
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.SHOW_VOD_LIBRARY.toFilter())
                .subscribe(e -> self.onShowLibraryEvent(e));
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_SORT_BUTTON_FOCUSABLE.toFilter())
                .subscribe(e -> self.onSortButtonFocusable(e));
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_SORT_BUTTON_FOCUS.toFilter())
                .subscribe(e -> self.onSortButtonFocus(e));
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_SORT_RESULT.toFilter())
                .subscribe(e -> self.onSortResult(e));
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_LIBRARY_LIST_FOCUS.toFilter())
                .subscribe(e -> self.onListFocusEvent(e));
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.REMOVE_VOD_FRAGMENT.toFilter())
                .subscribe(e -> self.onRemoveFragment(e));

        return view;
    }

    // Setup

    private void bindClickListeners() {
        RecentVodFragment self = this;

        // The sort box opens the sort dialog, the header asks to confirm delete-all, and the
        // header container posts a menu-focus event.
        binding.bottomContainer.setOnClickListener(v -> self.openSortDialog(v));
        binding.header.setOnClickListener(v -> self.showDeleteAllConfirm(v));
        binding.headerContainer.setOnClickListener(v -> focusMenu(v));
    }

    private void bindKeyListeners() {
        RecentVodFragment self = this;

        binding.bottomContainer.setOnKeyListener((v, k, e) -> self.onSortBoxKey(v, k, e));
        binding.header.setOnKeyListener((v, k, e) -> self.onDeleteAllKey(v, k, e));
        binding.headerContainer.setOnKeyListener((v, k, e) -> RecentVodFragment.onGoHomeKey(v, k, e));
    }

    /**
     * Every type other than 1 gets the newest-first label.
     */
    private String sortLabel(int type) {
        switch (type) {
            case 1:
                return getString(R.string.viewing_order);
            case 0:
                break;
            default:
                break;
        }
        return getString(R.string.newest);
    }

    /**
     * Maps the sort type to the request's order field: 1 gives "view_cnt", and any other value
     * gives "reg_date".
     */
    private String sortParam(int type) {
        switch (type) {
            case 1:
                return "view_cnt";
            case 0:
            default:
                return "reg_date";
        }
    }

    private void setupRecyclerView() {
        RecentVodFragment self = this;

        // Click positions from this adapter index into vodList, padding entries included.
        vodAdapter =
                new VodAdapter(
                        requireContext(), binding.recyclerView, vodList, 1);
        vodAdapter
                .getClickEvents()
                .takeUntil(getLoadingState())
                .subscribe(position -> self.onItemClick(position), ErrorHandlers.errorHandler);

        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(requireContext(), WrapLinearLayoutManager.HORIZONTAL, false);
        layoutManager.setAutoMeasureEnabled(false);

        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(vodAdapter);
        binding.recyclerView.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                        if (hasMore) return;

                        LinearLayoutManager l = (LinearLayoutManager) recyclerView.getLayoutManager();
                        Objects.requireNonNull(l);
                        int lastItem = l.findLastVisibleItemPosition();
                        int count = vodAdapter.getItemCount();
                        // Prefetches before the end is reached. After one page, the count is 42
                        // (40 items plus 2 padding), so 42 - 20 = 22, and a last visible position
                        // of 23 requests page 2.
                        if (lastItem > count - 20) {
                            hasMore = true;
                            vodLoader.requestRecentVods(
                                    ++pageNo, 40, RecentVodFragment.this.sortParam(RecentVodFragment.sortType));
                        }
                    }
                });
    }

    // Click callbacks

    private void onItemClick(Integer position) {
        Logger.log("vodLibraryAdapter.getItemClickObservable() - position : " + position);
        Logger.log("vodLibraryAdapter.getItemClickObservable() - vodList.get(position) : " + vodList.get(position));

        // A type of "live" in any case opens as live; anything else opens as vod. The fixed value
        // 7 is passed along.
        String type =
                "live".equalsIgnoreCase(vodList.get(position).type)
                        ? "live"
                        : "vod";
        startVideoActivityFromInfo(
                vodList.get(position), type, vodList.get(position).category, 7);
    }

    // Event callbacks

    private void onFocusableEvent(EventMessage e) {
        // e.first must be a Boolean; both the sort box and the header take the same focusable
        // value.
        binding.bottomContainer.setFocusable((boolean) e.first);
        binding.header.setFocusable((boolean) e.first);
    }

    private void onDeleteAllEvent(EventMessage e) {
        Logger.log("LIBRARY_DELETE_ALL_RECENTLY_VOD");
        vodLoader.deleteAllRecentVods();
    }

    private void onInitFocusEvent(EventMessage e) {
        // If the listContainer view is visible, it takes focus; otherwise the adapter restores
        // focus in the list.
        if (binding.listContainer.getVisibility() == View.VISIBLE) {
            binding.listContainer.requestFocus();
        } else {
            vodAdapter.refocus();
        }
    }

    private void onShowLibraryEvent(EventMessage e) {
        binding.emptyContainer.setVisibility(View.VISIBLE);
        binding.countText.setText(RecentVodFragment.this.sortLabel(RecentVodFragment.sortType));
        // With no videos, listContainer is shown and the sort box is hidden; otherwise the
        // recycler view is shown. The delete-all header is visible only when there are videos.
        if (vodList.isEmpty()) {
            binding.listContainer.setVisibility(View.VISIBLE);
            binding.bottomContainer.setVisibility(View.INVISIBLE);
        } else {
            binding.recyclerView.setVisibility(View.VISIBLE);
        }
        binding.header.setVisibility(vodList.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    private void onSortButtonFocusable(EventMessage e) {
        // Enabling follows focusability, so a sort box that cannot be focused also ignores clicks.
        boolean focusable = (boolean) e.first;
        binding.bottomContainer.setFocusable(focusable);
        binding.bottomContainer.setEnabled(focusable);
    }

    private void onSortButtonFocus(EventMessage e) {
        // Only a value of 1 makes the sort box focusable, enables it and focuses it.
        if ((int) e.first == 1) {
            binding.bottomContainer.setFocusable(true);
            binding.bottomContainer.setEnabled(true);
            binding.bottomContainer.requestFocus();
        }
    }

    private void onSortResult(EventMessage e) {
        Sort sort = (Sort) e.first;
        // Only results for menu type 2 are handled, the value openSortDialog passes to SortDialog.
        // Choosing the current sort again is ignored, so no reload happens.
        if (sort.menuType != 2) return;
        Logger.log("VOD_SORT_RESULT - sort : " + sort);
        if (RecentVodFragment.sortType == sort.sortType) return;

        RecentVodFragment.sortType = sort.sortType;
        binding.countText.setText(sortLabel(sort.sortType));
        // The list is cleared and the gate and page are reset before page 1 is requested in the
        // new order.
        vodList.clear();
        vodAdapter.notifyDataSetChanged();

        pageNo = 0;
        hasMore = true;
        vodLoader.requestRecentVods(++pageNo, 40, sortParam(RecentVodFragment.sortType));
    }

    private void onListFocusEvent(EventMessage e) {
        int direction = (int) e.first;
        // A missing second value counts as false.
        boolean flag = e.second != null && (boolean) e.second;
        // Acts only on direction 2 with true, or on direction 0 with false or no second value; for
        // example, (2, FALSE) is ignored.
        if (direction == 2 && flag || direction == 0 && !flag) {
            if (binding.listContainer.getVisibility() == View.VISIBLE) {
                binding.listContainer.requestFocus();
            } else {
                vodAdapter.refocus();
            }
        }
    }

    private void onRemoveFragment(EventMessage e) {
        // Throws NullPointerException if getParentFragmentManager() returns null.
        Objects.requireNonNull(getParentFragmentManager()).beginTransaction().remove(this).commit();
    }

    // Helpers

    private void openSortDialog(View view) {
        SortDialog dlg =
                SortDialog.newInstance(
                        2, RecentVodFragment.sortType);
        // The dialog is shown on the parent fragment manager; its choice comes back through the
        // VOD_SORT_RESULT event.
        dlg.show(getParentFragmentManager(), "SortDialogFragment");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_vod_library_recently;
    }

    // WatchLaterListener

    @Override
    public void onWatchLaterVod(Vod vod) {
        // Responses are dropped while isAdded() is false.
        if (!isAdded()) return;

        Logger.log("responseRecentlyVodList - vod " + vod);
        // "Y" in any case opens the paging gate; any other value leaves it closed after the
        // request that set it.
        if ("Y".equalsIgnoreCase(vod.data.more_yn)) hasMore = false;

        // After a delete-all, the previous items are removed before this response is applied.
        if (reloadPending) {
            vodList.clear();
            vodAdapter.notifyDataSetChanged();
        }

        if (vod.data.list != null && !vod.data.list.isEmpty()) {
            // drop the two padding entries added by the previous page
            if (!vodList.isEmpty()) {
                for (int i = 0; i < 2; i++) {
                    vodList.remove(vodList.size() - 1);
                    vodAdapter.notifyItemRemoved(vodList.size());
                }
            }

            for (Video video : vod.data.list) {
                // A video with an empty thumb, or one whose type is live, gets a thumb built from
                // the live_thumb_url format, its broad_no and AppUtils.randomInt(8).
                if (TextUtils.isEmpty(video.thumb) || "live".equalsIgnoreCase(video.type)) {
                    video.thumb =
                            String.format(
                                    requireContext().getString(R.string.live_thumb_url),
                                    video.broad_no,
                                    AppUtils.randomInt(8));
                }
                vodList.add(video);
                vodAdapter.notifyItemInserted(vodList.size() - 1);
            }
            // pad the end of the list with two copies of the last item
            for (int i = 0; i < 2; i++) {
                vodList.add(vodList.get(vodList.size() - 1));
                vodAdapter.notifyItemInserted(vodList.size() - 1);
            }
        } else if (reloadPending) {
            binding.headerContainer.requestFocus();
        }
        reloadPending = false;

        // Posted once per load, telling other subscribers whether the list ended up empty.
        if (!emptyEventSent) {
            emptyEventSent = true;
            EventBus.getInstance()
                    .postEvent(new EventMessage(EventType.VOD_LIBRARY_EMPTY_RECENTLY_VOD, vodList.isEmpty()));
        }
    }

    @Override
    public void onWatchLaterResult(ResultWatchLater result) {
        if (!isAdded()) return;

        Logger.log("responseRecentlyVodDeleteAll - result " + result);
        // A result of 1 restarts loading from page 1 with the list to be cleared and the empty
        // event re-armed; the toast with result.message is shown either way.
        if (result.result == 1) {
            reloadPending = true;
            emptyEventSent = false;
            pageNo = 0;
            vodLoader.requestRecentVods(++pageNo, 40, sortParam(sortType));
        }
        Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show();
    }
}
