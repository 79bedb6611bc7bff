/*
 * Shows the VOD library: a login prompt when signed out, or, when signed in, three stacked
 * sections (watch later, recently, up) added as child fragments. An empty-state panel replaces
 * them when all three report no items. Each child reports emptiness on the bus; the three state
 * fields collect those replies, and updateLibraryVisibility decides once all have arrived. Focus
 * and scrolling between sections run through bus events, with selectedTab recording which section
 * onLibraryInitFocus should hand focus to. Child fragments are added after a 200 ms delay and
 * removed by tag in onDestroyView.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.DeviceInfo;
import app.databinding.FragmentVodHomeBinding;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.log.Logger;

import java.util.concurrent.TimeUnit;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.activity.LoginActivity;

public class VodLibraryFragment extends BaseFragment<FragmentVodHomeBinding> {

    // -1: 응답 대기, 0: 목록 없음, 1: 목록 있음
    private int watchLaterState = -1;
    /**
     * Same encoding as watchLaterState. All three start at -1, so nothing is decided until every
     * section has replied.
     */
    private int recentlyState = -1;
    private int upState = -1;

    /**
     * Defaults to 0 (TAB_WATCH_LATER). It is written only by onLibraryListFocus and read only by
     * onLibraryInitFocus.
     */
    private int selectedTab;

    /**
     * These values also serve as the section type carried in VOD_LIBRARY_LIST_FOCUS messages.
     */
    private static final int TAB_WATCH_LATER = 0;
    private static final int TAB_RECENTLY = 1;
    private static final int TAB_UP = 2;

    public static VodLibraryFragment newInstance() {
        return new VodLibraryFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_vod_library;
    }

    /**
     * Opens LoginActivity with extra_vod_menu_type set to 3. A later CHANGE_LOGIN_STATUS event
     * runs updateLoginState again.
     */
    private void onLoginClick(final View v) {
        Logger.log("login");
        final Intent loginIntent = new Intent(requireContext(), LoginActivity.class);
        loginIntent.putExtra("extra_vod_menu_type", 3);
        startActivity(loginIntent);
    }

    private static void onVodMenuClick(final View v) {
        EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 0, true));
    }

    /**
     * Handles key-down only. UP, DOWN and RIGHT are swallowed so focus stays on the login button.
     * LEFT and BACK post VOD_FOCUS_MENU with 3 and no second value, and any other key passes
     * through.
     */
    private static boolean onLoginKey(final View v, final int keyCode, final KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Logger.log("login.setOnKeyListener - keyCode : " + keyCode);
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_BACK:
                EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 3));
                return true;
            default:
                return false;
        }
    }

    /**
     * Same key map as onLoginKey, except that the VOD_FOCUS_MENU message for LEFT and BACK also
     * carries false.
     */
    private static boolean onVodHomeKey(final View v, final int keyCode, final KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Logger.log("goVodHome.setOnKeyListener - keyCode : " + keyCode);
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_BACK:
                EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 3, false));
                return true;
            default:
                return false;
        }
    }

    /**
     * Returns while any section is still -1. Example: states 0, -1, 1 do nothing; once up reports,
     * 0, 0, 1 shows the scroll, while 0, 0, 0 shows the empty panel. Whichever branch runs,
     * VOD_LIBRARY_LIST_LOADING_FINISH is posted after it.
     */
    private void updateLibraryVisibility() {
        if (watchLaterState == -1 || recentlyState == -1 || upState == -1) return;
        // When all three sections are empty, the empty panel takes over and focus is enabled right
        // away.
        if (watchLaterState == 0 && recentlyState == 0 && upState == 0) {
            binding.noLibraryContainer.setVisibility(View.VISIBLE);
            binding.scroll.setVisibility(View.GONE);
            EventBus.getInstance().postType(EventType.VOD_LIBRARY_LIST_FOCUS_ENABLE);
        } else {
            binding.noLibraryContainer.setVisibility(View.GONE);
            binding.scroll.setVisibility(View.VISIBLE);
            EventBus.getInstance().postType(EventType.SHOW_VOD_LIBRARY);
            // When there is content, focus is enabled 300 ms later on the main thread, through the
            // static onFocusTimerTick, which touches no view.
            io.reactivex.Observable.timer(300L, TimeUnit.MILLISECONDS)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(VodLibraryFragment::onFocusTimerTick);
        }
        EventBus.getInstance().postType(EventType.VOD_LIBRARY_LIST_LOADING_FINISH);
    }

    private static void onFocusTimerTick(final Long ignored) {
        EventBus.getInstance().postType(EventType.VOD_LIBRARY_LIST_FOCUS_ENABLE);
    }

    private void updateLoginState() {
        // When signed out, no children are added, so none will report emptiness; focus enable and
        // loading finish are posted here directly instead.
        if (!DeviceInfo.isLoggedIn(requireContext())) {
            binding.loginContainer.setVisibility(View.VISIBLE);
            binding.scroll.setVisibility(View.GONE);
            EventBus.getInstance().postType(EventType.VOD_LIBRARY_LIST_FOCUS_ENABLE);
            EventBus.getInstance().postType(EventType.VOD_LIBRARY_LIST_LOADING_FINISH);
        } else {
            binding.loginContainer.setVisibility(View.GONE);
            binding.scroll.setVisibility(View.VISIBLE);
            // When signed in, the scroll is shown and the sections arrive after a delay.
            scheduleShowLibraries();
        }
    }

    private void scheduleShowLibraries() {
        // Waits 200 ms and then runs showLibraryFragments on the main thread; the emitted tick
        // value is not used.
        io.reactivex.Observable.timer(200L, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::showLibraryFragments);
    }

    /**
     * Runs from a delayed tick, so the view may already be gone. It returns without adding
     * children when the scroll view or the watch-later placeholder is missing, or when isAdded() is
     * false.
     */
    private void showLibraryFragments(final Long sec) {
        if (binding.scroll == null || binding.scroll.findViewById(R.id.watch_later_vod_view) == null || !isAdded()) {
            Logger.log("showLibraryFragments - scrollView.findViewById(R.id.watch_later_vod_view) is null- return");
            return;
        }

        // These three tags must match the ones removed in onDestroyView; changing one here leaves
        // that child behind.
        getChildFragmentManager().beginTransaction().replace(R.id.watch_later_vod_view, WatchLaterVodFragment.newInstance(), "VodLibraryWatchLaterFragment").commit();
        // Each section is added in its own transaction, and each is committed asynchronously.
        getChildFragmentManager().beginTransaction().replace(R.id.recently_vod_view, RecentVodFragment.newInstance(), "VodLibraryRecentlyFragment").commit();
        getChildFragmentManager().beginTransaction().replace(R.id.up_vod_view, VodUpLibraryFragment.newInstance(), "VodLibraryUpFragment").commit();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // Login state is applied before the key, click and bus listeners are attached.
        updateLoginState();

        binding.login.setOnKeyListener((v, keyCode, event) -> onLoginKey(v, keyCode, event));
        binding.goVodHome.setOnKeyListener((v, keyCode, event) -> onVodHomeKey(v, keyCode, event));

        binding.login.setOnClickListener((v) -> onLoginClick(v));
        binding.goVodHome.setOnClickListener((v) -> onVodMenuClick(v));

        // 로그인 상태 변경
        EventBus.getInstance().getStream().takeUntil(getLoadingState())
                .filter(EventType.CHANGE_LOGIN_STATUS.toFilter())
                .subscribe(this::onLoginStatusChanged);

        // 포커스
        EventBus.getInstance().getStream().takeUntil(getLoadingState())
                .filter(EventType.VOD_LIBRARY_INIT_FOCUS.toFilter())
                .subscribe(this::onLibraryInitFocus);

        EventBus.getInstance().getStream().takeUntil(getLoadingState())
                .filter(EventType.VOD_LIBRARY_EMPTY_WATCH_LATER_VOD.toFilter())
                .subscribe(this::onWatchLaterEmpty);

        EventBus.getInstance().getStream().takeUntil(getLoadingState())
                .filter(EventType.VOD_LIBRARY_EMPTY_RECENTLY_VOD.toFilter())
                .subscribe(this::onRecentlyEmpty);

        EventBus.getInstance().getStream().takeUntil(getLoadingState())
                .filter(EventType.VOD_LIBRARY_EMPTY_UP_VOD.toFilter())
                .subscribe(this::onUpEmpty);

        EventBus.getInstance().getStream().takeUntil(getLoadingState())
                .filter(EventType.VOD_LIBRARY_LIST_FOCUS.toFilter())
                .subscribe(this::onLibraryListFocus);

        EventBus.getInstance().getStream().takeUntil(getLoadingState())
                .filter(EventType.SHOW_LOADING_PROGRESS.toFilter())
                .subscribe(this::onShowLoading);

        EventBus.getInstance().getStream().takeUntil(getLoadingState())
                .filter(EventType.HIDE_LOADING_PROGRESS.toFilter())
                .subscribe(this::onHideLoading);

        EventBus.getInstance().getStream().takeUntil(getLoadingState())
                .filter(EventType.REMOVE_VOD_FRAGMENT.toFilter())
                .subscribe(this::onRemoveFragment);

        return view;
    }

    private void onLoginStatusChanged(final EventMessage message) {
        updateLoginState();
    }

    /**
     * Focus goes to the login button if that panel is visible, or else to the go-home button if
     * the empty panel is visible. Only when the sections are showing is a per-section init event
     * posted, chosen by selectedTab.
     */
    private void onLibraryInitFocus(final EventMessage message) {
        if (binding.loginContainer.getVisibility() == View.VISIBLE) {
            binding.login.requestFocus();
        } else if (binding.noLibraryContainer.getVisibility() == View.VISIBLE) {
            binding.goVodHome.requestFocus();
        } else {
            if (selectedTab == TAB_WATCH_LATER) {
                EventBus.getInstance().postType(EventType.VOD_LIBRARY_INIT_WATCH_LATER_VOD_FOCUS);
            } else if (selectedTab == TAB_RECENTLY) {
                EventBus.getInstance().postType(EventType.VOD_LIBRARY_INIT_RECENTLY_VOD_FOCUS);
            } else if (selectedTab == TAB_UP) {
                EventBus.getInstance().postType(EventType.VOD_LIBRARY_INIT_UP_VOD_FOCUS);
            }
        }
    }

    private void onWatchLaterEmpty(final EventMessage message) {
        // message.first is a Boolean: true means empty and is stored as 0, false is stored as 1.
        // Every report runs updateLibraryVisibility again.
        boolean isEmpty = (boolean) message.first;
        watchLaterState = isEmpty ? 0 : 1;
        updateLibraryVisibility();
    }

    private void onRecentlyEmpty(final EventMessage message) {
        boolean isEmpty = (boolean) message.first;
        recentlyState = isEmpty ? 0 : 1;
        updateLibraryVisibility();
    }

    private void onUpEmpty(final EventMessage message) {
        boolean isEmpty = (boolean) message.first;
        upState = isEmpty ? 0 : 1;
        updateLibraryVisibility();
    }

    private void onLibraryListFocus(final EventMessage message) {
        // type is the section that asked to move on. second, when present and true, sends the
        // recently section upward instead of down.
        int type = (int) message.first;
        boolean forceTop = message.second != null && (boolean) message.second;
        // Example with watch later 400 px and recently 300 px tall: from watch later the scroll
        // goes to y 400 and recently is selected. From recently it goes to 700 for up, or to 0 for
        // watch later when forceTop is set. From up it goes back to 400. Unknown types change
        // nothing.
        switch (type) {
            case TAB_WATCH_LATER:
                selectedTab = TAB_RECENTLY;
                binding.scroll.smoothScrollTo(0, binding.watchLaterVod.getHeight());
                break;
            case TAB_RECENTLY:
                if (forceTop) {
                    selectedTab = TAB_WATCH_LATER;
                    binding.scroll.smoothScrollTo(0, 0);
                } else {
                    selectedTab = TAB_UP;
                    binding.scroll.smoothScrollTo(0, binding.watchLaterVod.getHeight() + binding.recentlyVod.getHeight());
                }
                break;
            case TAB_UP:
                selectedTab = TAB_RECENTLY;
                binding.scroll.smoothScrollTo(0, binding.watchLaterVod.getHeight());
                break;
        }
    }

    private void onShowLoading(final EventMessage message) {
        showLoadingView();
    }

    private void onHideLoading(final EventMessage message) {
        hideLoading();
    }

    private void onRemoveFragment(final EventMessage message) {
        // Removes this fragment from its parent, which leads to onDestroyView and the removal of
        // the three children there.
        getParentFragmentManager().beginTransaction().remove(this).commit();
    }

    @Override
    public void onDestroyView() {
        // Children are removed by the tags used in showLibraryFragments, before
        // super.onDestroyView runs.
        removeFragmentByTag("VodLibraryWatchLaterFragment");
        removeFragmentByTag("VodLibraryRecentlyFragment");
        removeFragmentByTag("VodLibraryUpFragment");

        super.onDestroyView();
    }
}
