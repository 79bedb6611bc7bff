/*
 * Runs a search for the word passed in the arguments and shows the results in two horizontal rows,
 * live in contentList and VOD in secondaryList. Live page 1 is requested first. Its result
 * triggers VOD page 1, and the first VOD result decides which rows show and where focus goes, or
 * reports that nothing was found. Each row pages on scroll: reaching the right end while the row
 * is unblocked requests the next page of 40 and blocks the row until a response says more pages
 * exist. Bus events move focus between the rows and reload the live results when a broadcast ends.
 */
package app.fragment;

import app.presenter.SearchContract2;
import app.presenter.SearchPresenter2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.common.WrapLinearLayoutManager;
import kr.co.pelvanex.atv.model.Search;
import kr.co.pelvanex.atv.model.Video;

import app.adapter.LiveSearchResultAdapter;
import app.adapter.VodSearchAdapter;

import app.databinding.ContentListBinding;

import app.event.ErrorHandlers;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

import app.log.Logger;

public class SearchVideoFragment extends BaseFragment<ContentListBinding> implements SearchContract2.SearchListener {

    /**
     * Results come back to onSearchLiveResult and onSearchVodResult, each with the firstPage flag
     * the request was made with.
     */
    private SearchContract2 searchPresenter;
    private LiveSearchResultAdapter liveAdapter;
    private VodSearchAdapter vodAdapter;
    private ArrayList<Video> liveList = new ArrayList<>();
    private ArrayList<Video> vodList = new ArrayList<>();
    /**
     * The last page requested. It starts at 0 and is pre-incremented, so the first request is for
     * page 1.
     */
    private int livePage;
    private int vodPage;
    /**
     * True until a response has has_more_list set. It is set to true again on each page request,
     * so reaching the end once sends only one request.
     */
    private boolean livePageBlocked = true;
    private boolean vodPageBlocked = true;
    /**
     * Set by onLiveEndBroadcast so that the next live response replaces the list instead of
     * appending to it.
     */
    private boolean isNewSearch = false;
    /**
     * Holds only the most recent focus timer from updateResultVisibility. It is disposed in
     * onDestroyView.
     */
    private Disposable searchTimer;
    private String searchWord;

    public SearchVideoFragment() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search_video_list;
    }

    private void setupLists() {
        liveAdapter = new LiveSearchResultAdapter(requireContext(), binding.contentList, liveList);
        liveAdapter.getItemClicks().takeUntil(getLoadingState()).subscribe(this::onLiveItemClicked, ErrorHandlers.errorHandler);
        binding.contentList.setLayoutManager(new WrapLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        binding.contentList.setAdapter(liveAdapter);
        binding.contentList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // onScrolled fires many times in a row. The flag stops requests while one is
                // pending or when no more pages exist.
                if (livePageBlocked) return;

                // 끝까지 스크롤하면 다음 페이지 요청
                if (!recyclerView.canScrollHorizontally(1)) {
                    // Blocking before the request keeps further scroll callbacks from asking for
                    // the same page again before its response arrives.
                    livePageBlocked = true;
                    // firstPage is false, so this page does not start a VOD search.
                    searchPresenter.searchLive(searchWord, ++livePage, 40, false);
                }
            }
        });

        vodAdapter = new VodSearchAdapter(requireContext(), binding.secondaryList, vodList);
        vodAdapter.getItemClicks().takeUntil(getLoadingState()).subscribe(this::onVodItemClicked, ErrorHandlers.errorHandler);
        binding.secondaryList.setLayoutManager(new WrapLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        binding.secondaryList.setAdapter(vodAdapter);
        binding.secondaryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (vodPageBlocked) return;

                // 끝까지 스크롤하면 다음 페이지 요청
                if (!recyclerView.canScrollHorizontally(1)) {
                    vodPageBlocked = true;
                    // Same as the live row: block first, then request the next VOD page without
                    // chaining anything.
                    searchPresenter.searchVod(searchWord, ++vodPage, 40, false);
                }
            }
        });
    }

    private void onLiveItemClicked(Integer position) {
        Logger.log("searchLiveAdapter.getItemClickObservable() - position : " + position);
        Logger.log("searchLiveAdapter.getItemClickObservable() - searchLiveList.get(position) : " + liveList.get(position));
        // The position indexes liveList, which may include the trailing copies of the last item.
        startVideoActivityFromVideo(liveList.get(position), 1106);
    }

    private void onVodItemClicked(Integer position) {
        Logger.log("searchVodAdapter.getItemClickObservable() - position : " + position);
        startVideoActivityFromInfo(vodList.get(position), "vod", vodList.get(position).category, 22);
    }

    private void onSearchFocus(EventMessage msg) {
        // The first value picks the target. 3 focuses the live row and scrolls to the top, or
        // posts SEARCH_FOCUS with 0 when there are no live results. 4 focuses the VOD row. 2
        // focuses the first row that has results. The cast throws if first is not an Integer.
        int order = (int) msg.first;
        if (order == 3) {
            if (!liveList.isEmpty()) {
                liveAdapter.requestRowFocus();
                // Each non-empty response appends the last item twice more. The two copies are removed
                // before a non-empty page is added. Example: A,B,C,C,C plus page D,E gives
                // A,B,C,D,E,E,E. An empty page leaves A,B,C,C,C unchanged.
                binding.contentScrollView.smoothScrollTo(0, 0);
            } else {
                EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_FOCUS, 0));
            }
        } else if (order == 4) {
            if (!vodList.isEmpty()) {
                vodAdapter.requestRowFocus();
                // Scrolling by the live container's height brings the VOD section into view.
                binding.contentScrollView.smoothScrollTo(0, binding.contentContainer.getHeight());
            }
        } else if (order == 2) {
            if (!liveList.isEmpty()) {
                liveAdapter.requestRowFocus();
            } else if (!vodList.isEmpty()) {
                vodAdapter.requestRowFocus();
            }
        }
    }

    private void onLiveEndBroadcast(EventMessage msg) {
        isNewSearch = true;
        // Page 1 again with firstPage false, so no VOD search follows. isNewSearch makes the
        // response replace the live list, and paging goes on from it.
        livePage = 0;
        searchPresenter.searchLive(searchWord, ++livePage, 40, false);
    }

    /**
     * Runs 200 ms after the first results arrive. It shows the headings and focuses the first row
     * that has results, preferring live.
     */
    private void showResultsFocus(Long i) {
        binding.titleView.setVisibility(View.VISIBLE);
        binding.subtitleView.setVisibility(View.VISIBLE);

        if (!liveList.isEmpty()) {
            liveAdapter.requestRowFocus();
        } else if (!vodList.isEmpty()) {
            vodAdapter.requestRowFocus();
        }
    }

    public static SearchVideoFragment newInstance(String searchWord) {
        Bundle args = new Bundle();
        // The key must match the one read in onCreateView. requireNonNull there throws if no arguments were
        // set.
        args.putString("extra_search_word", searchWord);
        SearchVideoFragment fragment = new SearchVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void updateResultVisibility() {
        // A row with no results is hidden. When both are empty, NO_SEARCH_RESULTS is posted and no
        // focus timer starts.
        binding.contentContainer.setVisibility(liveList.isEmpty() ? View.GONE : View.VISIBLE);
        binding.footerContainer.setVisibility(vodList.isEmpty() ? View.GONE : View.VISIBLE);

        if (liveList.isEmpty() && vodList.isEmpty()) {
            EventBus.getInstance().postType(EventType.NO_SEARCH_RESULTS);
        } else {
            searchTimer = Observable.timer(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::showResultsFocus);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupLists();

        // searchWord is set before the first request because the paging listeners and later
        // requests reuse it.
        searchWord = Objects.requireNonNull(getArguments()).getString("extra_search_word");
        searchPresenter = new SearchPresenter2(this, getLoadingState());
        // firstPage true makes the live result chain into VOD page 1.
        searchPresenter.searchLive(searchWord, ++livePage, 40, true);

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.SEARCH_FOCUS.toFilter())
                .subscribe(this::onSearchFocus);

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.LIVE_END_BROADCAST.toFilter())
                .subscribe(this::onLiveEndBroadcast);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Disposed before super so a pending showResultsFocus cannot touch views that are being
        // destroyed.
        if (searchTimer != null) {
            searchTimer.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onSearchLiveResult(Search search, boolean firstPage) {
        // Responses can arrive after the fragment is detached.
        if (!isAdded()) return;

        // Once the list is cleared, the copy-removal step below is skipped because the list is
        // empty.
        if (isNewSearch) {
            liveList.clear();
        }

        Logger.log("responseLiveSearchList - search : " + search);

        // Responses only ever unblock paging. A response without more pages leaves the row
        // blocked.
        if (search.data.has_more_list) {
            livePageBlocked = false;
        }

        // 이전에 덧붙인 마지막 항목 복제본 2개를 제거
        if (!liveList.isEmpty() && !search.data.groups.get(0).contents.isEmpty()) {
            for (int i = 0; i < 2; i++) {
                // Each pass removes the current last element. After removal, size equals the index
                // that was removed, and that index is passed to notifyItemRemoved.
                liveList.remove(liveList.size() - 1);
                liveAdapter.notifyItemRemoved(liveList.size());
            }
        }

        // groups must have at least one entry, or get(0) throws. Unlike the VOD path, contents is
        // not null-checked here.
        for (Video video : search.data.groups.get(0).contents) {
            liveList.add(video);
            liveAdapter.notifyItemInserted(liveList.size() - 1);
        }

        // 마지막 항목을 2번 더 덧붙임
        if (!liveList.isEmpty() && !search.data.groups.get(0).contents.isEmpty()) {
            for (int i = 0; i < 2; i++) {
                // Adds the same Video reference again and notifies one insertion per copy.
                liveList.add(liveList.get(liveList.size() - 1));
                liveAdapter.notifyItemInserted(liveList.size() - 1);
            }
        }

        // After a reload, the adapter is fully refreshed, focus is reset, the row scrolls back to
        // the start, its visibility is recomputed and focus goes back to the main menu. The flag
        // is then cleared so later pages append.
        if (isNewSearch) {
            liveAdapter.resetFocus();
            liveAdapter.notifyDataSetChanged();
            binding.contentList.smoothScrollToPosition(0);
            binding.contentContainer.setVisibility(liveList.isEmpty() ? View.GONE : View.VISIBLE);
            EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 0));
            isNewSearch = false;
        }

        // Only the initial request chains into the VOD search. Paging and reloads pass false.
        if (firstPage) {
            searchPresenter.searchVod(searchWord, ++vodPage, 40, true);
        }
    }

    @Override
    public void onSearchVodResult(Search search, boolean firstPage) {
        if (!isAdded()) return;

        Logger.log("responseVodSearchList - search : " + search);

        if (search.data.has_more_list) {
            vodPageBlocked = false;
        }

        // 이전에 덧붙인 마지막 항목 복제본 2개를 제거
        if (!vodList.isEmpty() && search.data.groups.get(0).contents != null && !search.data.groups.get(0).contents.isEmpty()) {
            for (int i = 0; i < 2; i++) {
                vodList.remove(vodList.size() - 1);
                vodAdapter.notifyItemRemoved(vodList.size());
            }
        }

        if (search.data.groups.get(0).contents != null) {
            for (Video video : search.data.groups.get(0).contents) {
                vodList.add(video);
                vodAdapter.notifyItemInserted(vodList.size() - 1);
            }
        }

        // 마지막 항목을 2번 더 덧붙임
        if (!vodList.isEmpty() && search.data.groups.get(0).contents != null && !search.data.groups.get(0).contents.isEmpty()) {
            for (int i = 0; i < 2; i++) {
                vodList.add(vodList.get(vodList.size() - 1));
                vodAdapter.notifyItemInserted(vodList.size() - 1);
            }
        }

        // Visibility and focus are decided only after the first VOD page, so the first pages of
        // both rows are in by then.
        if (firstPage) {
            updateResultVisibility();
        }
    }
}
