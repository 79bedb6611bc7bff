/*
 * Shows the user's fan lists as two child fragments, a live list and a VOD list, or else an empty
 * or login prompt. Creating the view starts loading. After 200 ms the login check either attaches
 * both children or shows the login prompt. A 3-second timer forces a result from whatever has
 * loaded by then. The children report back through MY_FAN_API_STATE events, and two reports end
 * loading early and cancel the timer. Focus moves between the two lists and the empty button
 * through focusState and bus events.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.DeviceInfo;
import app.databinding.FanBinding;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.activity.LoginActivity;

public class MyFanFragment extends BaseFragment<FanBinding> {

    /**
     * Set from MY_FAN_API_STATE reports of type 1 and 2 and read when choosing between the lists
     * and the empty prompt. startLoading does not reset it, so a reload starts from the previous
     * values.
     */
    private boolean liveLoaded = false;
    private boolean vodLoaded = false;

    /**
     * Pending 3-second fallback that ends loading. It is held so it can be cancelled when both
     * children have reported, when the login prompt is shown, or when the view is destroyed.
     */
    private Disposable timerDisposable;
    /**
     * Counts MY_FAN_API_STATE reports since the last startLoading, whatever their type; reaching 2
     * ends loading early.
     */
    private int responseCount;
    /**
     * 0 means no target chosen yet, 1 the live list, 2 the VOD list and 3 the empty-state button.
     * startLoading resets it to 0, so the next main-focus event picks from what is visible at that
     * time.
     */
    private int focusState;

    public static MyFanFragment newInstance() {
        return new MyFanFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_fan;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The timers started here fire later, so the subscriptions below are already in place when
        // checkLogin and the child reports run.
        startLoading();
        bindKeys();

        // Each subscription ends when getLoadingState() emits, and each handler receives only its
        // own event type.
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.CHANGE_LOGIN_STATUS.toFilter())
                .subscribe(this::onLoginStatusChanged);

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.MY_FAN_FOCUS_MAIN.toFilter())
                .subscribe(this::onFanFocusMain);

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.MY_FAN_LIST_FOCUS.toFilter())
                .subscribe(this::onFanListFocus);

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.MY_FAN_API_STATE.toFilter())
                .subscribe(this::onFanApiState);

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Disposing here keeps the fallback from touching the views of a destroyed layout.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }

        // Child fragments are found by the tags that checkLogin gave them.
        removeFragmentByTag("MyFanLiveFragment");
        removeFragmentByTag("MyFanVODFragment");
    }

    private void bindKeys() {
        binding.emptyButton.setOnKeyListener(this::onLoginKey);
    }

    private void cancelTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    private void startLoading() {
        // Hides any earlier empty or login prompt while the new load runs.
        binding.emptyGroup.setVisibility(View.GONE);
        showLoadingView();
        responseCount = 0;
        focusState = 0;
        cancelTimer();
        // If fewer than two reports arrive within 3000 ms, showLoadingResult decides from
        // whichever flags are set. doOnComplete clears the field after the single tick.
        timerDisposable = Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::cancelTimer)
                .subscribe(this::showLoadingResult);
        // This 200 ms timer is not stored, so cancelTimer does not stop it; checkLogin guards with
        // isAdded for the case where the fragment has gone.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::checkLogin);
    }

    /**
     * Reached only from the 3-second fallback. Example: if only the live child has reported true
     * by then, the live container shows, VOD is hidden and the scroll view is shown.
     */
    private void showLoadingResult(Long aLong) {
        hideLoading();
        EventBus.getInstance().postType(EventType.MY_FAN_LIST_LOADING_FINISH);
        binding.liveContainer.setVisibility(liveLoaded ? View.VISIBLE : View.GONE);
        binding.vodContainer.setVisibility(vodLoaded ? View.VISIBLE : View.GONE);
        if (!liveLoaded && !vodLoaded) {
            binding.emptyTitle.setText(R.string.fan_empty);
            binding.emptyButton.setText(R.string.go_to_home);
            binding.scrollView.setVisibility(View.GONE);
            binding.emptyGroup.setVisibility(View.VISIBLE);
        } else {
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.emptyGroup.setVisibility(View.GONE);
        }
    }

    private void checkLogin(Long aLong) {
        if (!isAdded()) {
            return;
        }
        // Logged in: both lists are loaded into their containers, and their MY_FAN_API_STATE
        // reports then drive onFanApiState.
        if (DeviceInfo.isLoggedIn(requireContext())) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_fan_live, MyFanFragment2.newInstance(), "MyFanLiveFragment")
                    .commit();
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fragment_fan_vod, MyFanVodFragment.newInstance(), "MyFanVODFragment")
                    .commit();
        } else {
            // Logged out: no child will report, so loading ends now with the login prompt, and the
            // empty button then opens LoginActivity through onLoginKey.
            cancelTimer();
            hideLoading();
            EventBus.getInstance().postType(EventType.MY_FAN_LIST_LOADING_FINISH);

            binding.emptyTitle.setText(R.string.need_login_fan);
            binding.emptyButton.setText(R.string.logging);
            binding.scrollView.setVisibility(View.GONE);
            binding.emptyGroup.setVisibility(View.VISIBLE);
        }
    }

    private void onLoginStatusChanged(EventMessage msg) {
        // Only a change to logged-in reloads; a change to logged-out leaves the current view as it
        // is.
        if (DeviceInfo.isLoggedIn(requireContext())) {
            startLoading();
        }
    }

    private void onFanFocusMain(EventMessage msg) {
        if (!isAdded()) {
            return;
        }
        // A target is chosen only while focusState is 0, preferring the empty button, then live,
        // then VOD. If nothing is visible yet, focusState stays 0 and the event does nothing.
        if (focusState <= 0) {
            if (binding.emptyGroup.getVisibility() == View.VISIBLE) {
                focusState = 3;
            } else if (binding.liveContainer.getVisibility() == View.VISIBLE) {
                focusState = 1;
            } else if (binding.vodContainer.getVisibility() == View.VISIBLE) {
                focusState = 2;
            }
        }

        // Live and VOD focus is handed to the child fragments by event, while the empty button is
        // focused directly.
        switch (focusState) {
            case 1:
                EventBus.getInstance().postType(EventType.MY_FAN_FOCUS_LIVE);
                break;
            case 2:
                EventBus.getInstance().postType(EventType.MY_FAN_FOCUS_VOD);
                break;
            case 3:
                binding.emptyButton.requestFocus();
                break;
        }
    }

    private void onFanListFocus(EventMessage msg) {
        if (!isAdded()) {
            return;
        }
        // From live, focus moves to VOD only if VOD is visible, scrolling down by the live
        // container's height to bring VOD into view. From VOD it returns to live and scrolls to
        // the top. With only one list visible, focus stays where it is.
        switch (focusState) {
            case 1:
                if (binding.vodContainer.getVisibility() == View.VISIBLE) {
                    binding.scrollView.smoothScrollTo(0, binding.liveContainer.getHeight());
                    focusState = 2;
                    EventBus.getInstance().postType(EventType.MY_FAN_FOCUS_VOD);
                }
                break;
            case 2:
                if (binding.liveContainer.getVisibility() == View.VISIBLE) {
                    focusState = 1;
                    binding.scrollView.smoothScrollTo(0, 0);
                    EventBus.getInstance().postType(EventType.MY_FAN_FOCUS_LIVE);
                }
                break;
            case 3:
                binding.emptyButton.requestFocus();
                break;
        }
    }

    private void onFanApiState(EventMessage msg) {
        if (!isAdded()) {
            return;
        }
        // first holds the list type (1 live, 2 VOD) and second whether it loaded. Reports of any
        // other type only add to the count.
        int apiType = (int) msg.first;
        boolean loaded = (boolean) msg.second;

        switch (apiType) {
            case 1:
                liveLoaded = loaded;
                binding.liveContainer.setVisibility(loaded ? View.VISIBLE : View.GONE);
                break;
            case 2:
                vodLoaded = loaded;
                binding.vodContainer.setVisibility(loaded ? View.VISIBLE : View.GONE);
                break;
        }

        // Example: live reports true, then VOD reports false. The second report hides VOD, shows
        // the scroll view and cancels the fallback.
        responseCount++;
        if (responseCount >= 2) {
            cancelTimer();
            hideLoading();
            EventBus.getInstance().postType(EventType.MY_FAN_LIST_LOADING_FINISH);
            if (!liveLoaded && !vodLoaded) {
                binding.emptyTitle.setText(R.string.fan_empty);
                binding.emptyButton.setText(R.string.go_to_home);
                binding.scrollView.setVisibility(View.GONE);
                binding.emptyGroup.setVisibility(View.VISIBLE);
            } else {
                binding.scrollView.setVisibility(View.VISIBLE);
                binding.emptyGroup.setVisibility(View.GONE);
            }
        }
    }

    private boolean onLoginKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled; key-up and unlisted keys fall through to default handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                // The action follows the current login state, matching the "go to home" or
                // "logging" label set when the prompt was shown.
                if (DeviceInfo.isLoggedIn(requireContext())) {
                    EventBus.getInstance().postType(EventType.LNB_GO_TO_HOME);
                } else {
                    Intent intent = new Intent(requireContext(), LoginActivity.class);
                    intent.putExtra("extra_menu_type", 2);
                    startActivity(intent);
                }
                return true;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Back or left returns focus to the side menu with value 2.
                EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FOCUS_MENU, 2));
                return true;
        }
        return false;
    }
}
