/*
 * Runs the favourites screen. It attaches child list fragments, waits for each to report whether
 * it has data, and shows only the sections that have data inside a scroll view. resetAndLoad
 * starts two timers: a 200 ms timer attaches the children, and a 3 s timer ends the loading state
 * if the reports don't all arrive. onApiState counts reports and ends loading on its own at five.
 * The visibility flags, the report counter and focusedTabIndex are shared by these paths and by
 * the focus handlers. Those handlers move up/down focus between sections by posting focus events
 * and scrolling to the summed height of the sections above the target. Non-tablet devices skip the
 * lists and show only the empty section.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.databinding.FragmentFavoriteBinding;
import app.common.DeviceInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kr.co.pelvanex.atv.R;

public class MyFavoriteFragment extends BaseFragment<FragmentFavoriteBinding> {

    /**
     * Section that owns focus: 1 empty, 2 live, 3 clip, 4 vod, 5 if, 6 bj. 0 means none is chosen
     * yet, so onFocusMain picks the first visible section.
     */
    private int focusedTabIndex = 0;
    /**
     * Fallback timer from resetAndLoad; it is non-null only while a load is still waiting for its
     * reports.
     */
    private Disposable loadTimeout;

    /**
     * Last hasData reported for each section by onApiState. showTabs applies these flags when the
     * timeout fires, so they must be reset before each load.
     */
    private boolean liveVisible = false;
    private boolean clipVisible = false;
    private boolean vodVisible = false;
    private boolean ifVisible = false;
    private boolean bjVisible = false;
    /**
     * Number of MY_FAVORITE_API_STATE events handled since the last reset; reaching five ends the
     * loading state. Every event counts, including repeats for the same section and indices
     * outside 2-6.
     */
    private int apiStateCount = 0;
    /**
     * Set from the bj report: true when it had no data. While true, onListFocus only lets index 5
     * move up to the empty section.
     */
    private boolean loggedOut = false;

    /**
     * Idempotent, so the timeout, the non-tablet path, the fifth API report and onDestroyView can all call it
     * in any order.
     */
    private void cancelTimeout() {
        if (loadTimeout != null) {
            loadTimeout.dispose();
            loadTimeout = null;
        }
    }

    /**
     * Restarts the whole load. Old children are removed first, then every per-load field returns
     * to its start value, so a reload needs a fresh set of five reports and focus restarts from
     * the first visible section.
     */
    private void resetAndLoad() {
        removeFragments();
        showLoadingView();
        apiStateCount = 0;
        liveVisible = false;
        clipVisible = false;
        vodVisible = false;
        ifVisible = false;
        bjVisible = false;
        focusedTabIndex = 0;

        // Disposes any timer left from an earlier load before the field is overwritten; otherwise
        // that older timer could still call showTabs.
        cancelTimeout();
        // The timer emits a single tick at 3 s. showTabs runs on the main thread because it
        // touches views, and doOnComplete then clears the field once that tick is done.
        loadTimeout = Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::cancelTimeout)
                .subscribe(tick -> showTabs(tick));

        // Child fragments are attached after 200 ms; the tabs are shown after 3 s at the latest
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showFavoriteContent);
    }

    /**
     * Timeout path: each section is shown from its flag, so a section whose report never arrived
     * stays hidden. emptyLayout is left as it is.
     */
    private void showTabs(Long tick) {
        hideLoading();
        EventBus.getInstance().postType(EventType.MY_FAVORITE_LIST_LOADING_FINISH);
        binding.liveLayout.setVisibility(liveVisible ? View.VISIBLE : View.GONE);
        binding.clipLayout.setVisibility(clipVisible ? View.VISIBLE : View.GONE);
        binding.vodLayout.setVisibility(vodVisible ? View.VISIBLE : View.GONE);
        binding.ifLayout.setVisibility(ifVisible ? View.VISIBLE : View.GONE);
        binding.bjLayout.setVisibility(bjVisible ? View.VISIBLE : View.GONE);
        binding.scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Runs 200 ms after resetAndLoad. The isAdded check skips the work if the fragment was
     * detached during that delay, since requireContext and the child manager need an attached
     * fragment.
     */
    private void showFavoriteContent(Long tick) {
        if (!isAdded()) return;

        // The empty fragment is attached on every device type; the list fragments are attached
        // only on tablets.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_favorite_empty, FavoriteEmptyFragment.newInstance(), "MyFavoriteEmptyFragment")
                .commit();
        if (DeviceInfo.isTablet(requireContext())) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_favorite_live, MyFavoriteLiveFragment.newInstance(), "MyFavoriteLiveFragment")
                    .commit();
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_favorite_clip, MyFavoriteClipFragment.newInstance(), "MyFavoriteClipFragment")
                    .commit();
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_favorite_vod, MyFavoriteVODFragment.newInstance(), "MyFavoriteVODFragment")
                    .commit();
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_favorite_if, FavoriteIfFragment.newInstance(), "MyFavoriteIfFragment")
                    .commit();
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_favorite_bj, MyFavoriteBJFragment.newInstance(), "MyFavoriteBJFragment")
                    .commit();
        } else {
            // Non-tablet devices get no lists and therefore no reports. Loading ends here at once,
            // with focus on index 1, instead of waiting for the 3 s timeout.
            focusedTabIndex = 1;
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.liveLayout.setVisibility(View.GONE);
            binding.clipLayout.setVisibility(View.GONE);
            binding.vodLayout.setVisibility(View.GONE);
            binding.bjLayout.setVisibility(View.GONE);
            binding.ifLayout.setVisibility(View.GONE);
            cancelTimeout();
            hideLoading();
            EventBus.getInstance().postType(EventType.MY_FAVORITE_LIST_LOADING_FINISH);
            binding.scrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Login changes reload only on tablets; non-tablet screens never show lists, so there is
     * nothing to refresh.
     */
    private void onLoginStatusChanged(EventMessage event) {
        if (!DeviceInfo.isTablet(requireContext())) return;
        resetAndLoad();
    }

    /**
     * Focuses the stored section. When none is stored (index 0 or below), it focuses the first
     * visible one in the order empty, live, clip, vod, if, bj. If nothing is visible, the index
     * stays 0 and no focus event is posted.
     */
    private void onFocusMain(EventMessage event) {
        if (!isAdded()) return;
        if (this.focusedTabIndex <= 0) {
            if (this.binding.emptyLayout.getVisibility() == View.VISIBLE) {
                this.focusedTabIndex = 1;
            } else if (this.binding.liveLayout.getVisibility() == View.VISIBLE) {
                this.focusedTabIndex = 2;
            } else if (this.binding.clipLayout.getVisibility() == View.VISIBLE) {
                this.focusedTabIndex = 3;
            } else if (this.binding.vodLayout.getVisibility() == View.VISIBLE) {
                this.focusedTabIndex = 4;
            } else if (this.binding.ifLayout.getVisibility() == View.VISIBLE) {
                this.focusedTabIndex = 5;
            } else if (this.binding.bjLayout.getVisibility() == View.VISIBLE) {
                this.focusedTabIndex = 6;
            }
        }
        switch (this.focusedTabIndex) {
            case 1: EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_EMPTY); break;
            case 2: EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_LIVE); break;
            case 3: EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_CLIP); break;
            case 4: EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_VOD); break;
            case 5: EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_IF); break;
            case 6: EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_BJ); break;
        }
    }

    /**
     * Called when a child list reaches its edge: event.first is that list's index and event.second
     * is true for up. The index is stored first, so focus stays on the reporting list when no
     * neighbour is visible. Each move scrolls to the summed heights of the sections above the
     * target; for example, going down from clip (live 300 px, clip 250 px) to vod scrolls to 550.
     */
    private void onListFocus(EventMessage event) {
        if (!isAdded()) return;
        this.focusedTabIndex = (Integer) event.first;
        boolean isUp = (Boolean) event.second;

        switch (this.focusedTabIndex) {
            // From the empty section the only move, in either direction, is to if, scrolling past
            // the empty section.
            case 1: // empty
                if (this.binding.ifLayout.getVisibility() == View.VISIBLE) {
                    this.binding.scrollView.smoothScrollTo(0, this.binding.emptyLayout.getHeight());
                    this.focusedTabIndex = 5;
                    EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_IF);
                }
                break;
            // Live is the top list, so either direction moves to the next visible list below it.
            case 2: // live
                if (this.binding.clipLayout.getVisibility() == View.VISIBLE) {
                    this.binding.scrollView.smoothScrollTo(0, this.binding.liveLayout.getHeight());
                    this.focusedTabIndex = 3;
                    EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_CLIP);
                } else if (this.binding.vodLayout.getVisibility() == View.VISIBLE) {
                    this.binding.scrollView.smoothScrollTo(0, this.binding.liveLayout.getHeight());
                    this.focusedTabIndex = 4;
                    EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_VOD);
                } else if (this.binding.ifLayout.getVisibility() == View.VISIBLE) {
                    this.binding.scrollView.smoothScrollTo(0, this.binding.liveLayout.getHeight());
                    this.focusedTabIndex = 5;
                    EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_IF);
                } else if (this.binding.bjLayout.getVisibility() == View.VISIBLE) {
                    this.binding.scrollView.smoothScrollTo(0, this.binding.liveLayout.getHeight());
                    this.focusedTabIndex = 6;
                    EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_BJ);
                }
                break;
            case 3: // clip
                // Up stops at live; if live is hidden, focus stays on clip.
                if (isUp) {
                    if (this.binding.liveLayout.getVisibility() == View.VISIBLE) {
                        this.binding.scrollView.smoothScrollTo(0, 0);
                        this.focusedTabIndex = 2;
                        EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_LIVE);
                    }
                } else if (this.binding.vodLayout.getVisibility() == View.VISIBLE) {
                    this.binding.scrollView.smoothScrollTo(0, this.binding.liveLayout.getHeight() + this.binding.clipLayout.getHeight());
                    this.focusedTabIndex = 4;
                    EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_VOD);
                } else if (this.binding.ifLayout.getVisibility() == View.VISIBLE) {
                    this.binding.scrollView.smoothScrollTo(0, this.binding.liveLayout.getHeight() + this.binding.clipLayout.getHeight());
                    this.focusedTabIndex = 5;
                    EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_IF);
                } else if (this.binding.bjLayout.getVisibility() == View.VISIBLE) {
                    this.binding.scrollView.smoothScrollTo(0, this.binding.liveLayout.getHeight() + this.binding.clipLayout.getHeight());
                    this.focusedTabIndex = 6;
                    EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_BJ);
                }
                break;
            case 4: // vod
                if (isUp) {
                    if (this.binding.clipLayout.getVisibility() == View.VISIBLE) {
                        this.binding.scrollView.smoothScrollTo(0, this.binding.liveLayout.getHeight());
                        this.focusedTabIndex = 3;
                        EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_CLIP);
                    } else if (this.binding.liveLayout.getVisibility() == View.VISIBLE) {
                        this.binding.scrollView.smoothScrollTo(0, 0);
                        this.focusedTabIndex = 2;
                        EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_LIVE);
                    }
                } else if (this.binding.ifLayout.getVisibility() == View.VISIBLE) {
                    this.binding.scrollView.smoothScrollTo(0, this.binding.liveLayout.getHeight() + this.binding.clipLayout.getHeight() + this.binding.vodLayout.getHeight());
                    this.focusedTabIndex = 5;
                    EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_IF);
                } else if (this.binding.bjLayout.getVisibility() == View.VISIBLE) {
                    this.binding.scrollView.smoothScrollTo(0, this.binding.liveLayout.getHeight() + this.binding.clipLayout.getHeight() + this.binding.vodLayout.getHeight());
                    this.focusedTabIndex = 6;
                    EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_BJ);
                }
                break;
            case 5: // if
                // While loggedOut, only up is handled here, and it returns to the empty section.
                // Otherwise, down goes to index 6 without checking bjLayout's visibility.
                if (this.loggedOut) {
                    if (isUp) {
                        this.binding.scrollView.smoothScrollTo(0, 0);
                        this.focusedTabIndex = 1;
                        EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_EMPTY);
                    }
                } else if (isUp) {
                    if (this.binding.vodLayout.getVisibility() == View.VISIBLE) {
                        this.binding.scrollView.smoothScrollTo(0, this.binding.liveLayout.getHeight() + this.binding.clipLayout.getHeight());
                        this.focusedTabIndex = 4;
                        EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_VOD);
                    } else if (this.binding.clipLayout.getVisibility() == View.VISIBLE) {
                        this.binding.scrollView.smoothScrollTo(0, this.binding.liveLayout.getHeight());
                        this.focusedTabIndex = 3;
                        EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_CLIP);
                    } else if (this.binding.liveLayout.getVisibility() == View.VISIBLE) {
                        this.binding.scrollView.smoothScrollTo(0, 0);
                        this.focusedTabIndex = 2;
                        EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_LIVE);
                    }
                } else {
                    this.focusedTabIndex = 6;
                    this.binding.scrollView.smoothScrollTo(0, this.binding.liveLayout.getHeight() + this.binding.clipLayout.getHeight() + this.binding.vodLayout.getHeight() + this.binding.ifLayout.getHeight());
                    EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_BJ);
                }
                break;
            // Bj is the bottom list, so either direction moves to the nearest visible list above
            // it.
            case 6: // bj
                if (this.binding.ifLayout.getVisibility() == View.VISIBLE) {
                    this.binding.scrollView.smoothScrollTo(0, this.binding.liveLayout.getHeight() + this.binding.clipLayout.getHeight() + this.binding.vodLayout.getHeight());
                    this.focusedTabIndex = 5;
                    EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_IF);
                } else if (this.binding.vodLayout.getVisibility() == View.VISIBLE) {
                    this.binding.scrollView.smoothScrollTo(0, this.binding.liveLayout.getHeight() + this.binding.clipLayout.getHeight());
                    this.focusedTabIndex = 4;
                    EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_VOD);
                } else if (this.binding.clipLayout.getVisibility() == View.VISIBLE) {
                    this.binding.scrollView.smoothScrollTo(0, this.binding.liveLayout.getHeight());
                    this.focusedTabIndex = 3;
                    EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_CLIP);
                } else if (this.binding.liveLayout.getVisibility() == View.VISIBLE) {
                    this.binding.scrollView.smoothScrollTo(0, 0);
                    this.focusedTabIndex = 2;
                    EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_LIVE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handles one child's report: event.first is the section index 2-6 and event.second says
     * whether it has data. The section is shown or hidden at once, then the counter advances. For
     * example, reports for 2, 3, 4, 5 and 6 bring the count to 5, which cancels the timeout and
     * ends loading.
     */
    private void onApiState(EventMessage event) {
        if (!isAdded()) return;
        int type = (Integer) event.first;
        boolean hasData = (Boolean) event.second;

        switch (type) {
            case 2: // live
                this.liveVisible = hasData;
                this.binding.liveLayout.setVisibility(hasData ? View.VISIBLE : View.GONE);
                break;
            case 3: // clip
                this.clipVisible = hasData;
                this.binding.clipLayout.setVisibility(hasData ? View.VISIBLE : View.GONE);
                break;
            case 4: // vod
                this.vodVisible = hasData;
                this.binding.vodLayout.setVisibility(hasData ? View.VISIBLE : View.GONE);
                break;
            case 5: // if
                this.ifVisible = hasData;
                this.binding.ifLayout.setVisibility(hasData ? View.VISIBLE : View.GONE);
                break;
            case 6: // bj
                // A bj report without data switches to the empty layout with focus on index 1. It
                // hides live, clip, vod and bj directly but leaves their flags as they were.
                this.loggedOut = !hasData;
                this.bjVisible = hasData;
                this.binding.bjLayout.setVisibility(hasData ? View.VISIBLE : View.GONE);
                if (this.loggedOut) {
                    this.focusedTabIndex = 1;
                    this.binding.emptyLayout.setVisibility(View.VISIBLE);
                    this.binding.liveLayout.setVisibility(View.GONE);
                    this.binding.clipLayout.setVisibility(View.GONE);
                    this.binding.vodLayout.setVisibility(View.GONE);
                    this.binding.bjLayout.setVisibility(View.GONE);
                } else {
                    this.binding.emptyLayout.setVisibility(View.GONE);
                }
                break;
        }

        this.apiStateCount++;
        // Reports after the fifth run this block again; cancelTimeout is then a no-op.
        if (this.apiStateCount >= 5) {
            cancelTimeout();
            hideLoading();
            EventBus.getInstance().postType(EventType.MY_FAVORITE_LIST_LOADING_FINISH);
            this.binding.scrollView.setVisibility(View.VISIBLE);
        }
    }

    public static MyFavoriteFragment newInstance() {
        return new MyFavoriteFragment();
    }

    private void removeFragments() {
        removeFragmentByTag("MyFavoriteEmptyFragment");
        removeFragmentByTag("MyFavoriteLiveFragment");
        removeFragmentByTag("MyFavoriteClipFragment");
        removeFragmentByTag("MyFavoriteVODFragment");
        removeFragmentByTag("MyFavoriteBJFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        resetAndLoad();
        // Each subscription ends when getLoadingState() emits. They are set up in this call,
        // before the 200 ms timer attaches the children, so the first reports are received.
        EventBus.getInstance().getStream().takeUntil(getLoadingState())
                .filter(EventType.CHANGE_LOGIN_STATUS.toFilter())
                .subscribe(this::onLoginStatusChanged);
        EventBus.getInstance().getStream().takeUntil(getLoadingState())
                .filter(EventType.MY_FAVORITE_FOCUS_MAIN.toFilter())
                .subscribe(this::onFocusMain);
        EventBus.getInstance().getStream().takeUntil(getLoadingState())
                .filter(EventType.MY_FAVORITE_LIST_FOCUS.toFilter())
                .subscribe(this::onListFocus);
        EventBus.getInstance().getStream().takeUntil(getLoadingState())
                .filter(EventType.MY_FAVORITE_API_STATE.toFilter())
                .subscribe(this::onApiState);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the timeout stops showTabs from running after the view is destroyed.
        if (this.loadTimeout != null) {
            this.loadTimeout.dispose();
            this.loadTimeout = null;
        }
        removeFragments();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_favorite;
    }
}
