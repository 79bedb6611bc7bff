/*
 * Shows the user's subscribed live and VOD lists, or an empty screen with a single button.
 * requestSubscribeList shows the loading view and starts a 3-second fallback timer. After 200 ms
 * it either installs the two child fragments or shows a login prompt. The children report back
 * through MY_SUBSCRIBE_API_STATE. After two reports, or when the fallback timer fires first,
 * loading ends and either the scroll view or the empty group is shown. focusedSection records
 * which area has D-pad focus, and bus events move focus between the live and VOD rows or pass it
 * on to the children.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import app.common.DeviceInfo;
import app.databinding.SubscribeBinding;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.activity.LoginActivity;

public class MySubscribeFragment extends BaseFragment<SubscribeBinding> {

    /**
     * Set only in onApiState and read when the final layout is chosen. Both stay false until a
     * child reports success.
     */
    private boolean liveSubscribed;
    private boolean vodSubscribed;
    // 1: 빈 화면 버튼, 2: 라이브 목록, 3: VOD 목록
    private int focusedSection;
    /**
     * Counts API reports since the last requestSubscribeList. Two are expected, one from each
     * child fragment.
     */
    private int apiResponseCount;
    /**
     * Holds only the 3-second fallback timer. disposeTimer nulls it, so calling it again is
     * harmless.
     */
    private Disposable disposable;

    public MySubscribeFragment() {
    }

    public static MySubscribeFragment newInstance() {
        return new MySubscribeFragment();
    }

    private void disposeTimer() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_subscribe;
    }

    private void bindKeyListener() {
        // The empty-screen button is the only view that gets a key listener here.
        binding.emptyButton.setOnKeyListener((view, i, event) -> onSubscribeKey(view, i, event));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        requestSubscribeList();
        bindKeyListener();
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.CHANGE_LOGIN_STATUS.toFilter())
                .subscribe(this::onLoginStatusChanged);

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.MY_SUBSCRIBE_FOCUS_MAIN.toFilter())
                .subscribe(this::onFocusMain);

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.MY_SUBSCRIBE_LIST_FOCUS.toFilter())
                .subscribe(this::onFocusListMove);

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.MY_SUBSCRIBE_API_STATE.toFilter())
                .subscribe(this::onApiState);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the fallback timer, so showSubscribeContent cannot run against a destroyed view.
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        // These tags match the ones used in loadSubscribeTabs, so both child fragments are
        // removed.
        removeFragmentByTag("MySubscribeLiveFragment");
        removeFragmentByTag("MySubscribeVODFragment");
    }

    private void requestSubscribeList() {
        binding.emptyGroup.setVisibility(View.GONE);
        showLoadingView();

        // 0 means no section has been chosen yet, so the next onFocusMain picks one from what is
        // visible.
        focusedSection = 0;
        apiResponseCount = 0;

        // Disposing first means a repeated request, such as one after a login change, never leaves
        // two fallback timers running.
        disposeTimer();
        // The timer emits once and then completes. showSubscribeContent runs on that emission, and
        // doOnComplete then clears the field.
        disposable = Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(this::disposeTimer)
                .subscribe(this::showSubscribeContent);

        // The delay lets the loading view show before the child fragments are installed. This
        // subscription is not stored, so disposeTimer does not cancel it.
        Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::loadSubscribeTabs);
    }

    /**
     * Fallback for when fewer than two reports arrive within 3 seconds. It uses whatever flags are
     * set so far. For example, if only the live child has reported success, the live row shows,
     * the VOD row is hidden and the scroll view is visible.
     */
    private void showSubscribeContent(Long i) {
        hideLoading();
        EventBus.getInstance().postType(EventType.MY_SUBSCRIBE_LIST_LOADING_FINISH);
        binding.liveContainer.setVisibility(liveSubscribed ? View.VISIBLE : View.GONE);
        binding.vodContainer.setVisibility(vodSubscribed ? View.VISIBLE : View.GONE);

        if (!liveSubscribed && !vodSubscribed) {
            binding.emptyTitle.setText(R.string.subscribe_empty);
            binding.emptyButton.setText(R.string.go_to_home);
            binding.scrollView.setVisibility(View.GONE);
            binding.emptyGroup.setVisibility(View.VISIBLE);
        } else {
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.emptyGroup.setVisibility(View.GONE);
        }
    }

    private void loadSubscribeTabs(Long l) {
        // The timer can fire after the fragment is detached, and requireContext would throw then.
        if (!isAdded()) return;

        // 로그인 정보를 확인
        if (DeviceInfo.isLoggedIn(requireContext())) {
            // replace uses fixed tags, so each container keeps at most one child across repeated
            // requests.
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_subscribe_live, SubscribeLiveFragment.newInstance(), "MySubscribeLiveFragment").commit();
            getChildFragmentManager().beginTransaction().replace(R.id.fragment_subscribe_vod, SubscribeVodFragment.newInstance(), "MySubscribeVODFragment").commit();
        } else {
            // When not logged in, no children are added and no reports will come. The fallback
            // timer is cancelled and the login prompt is shown at once.
            disposeTimer();
            hideLoading();
            EventBus.getInstance().postType(EventType.MY_SUBSCRIBE_LIST_LOADING_FINISH);
            binding.emptyTitle.setText(R.string.need_login_subscribe);
            binding.emptyButton.setText(R.string.logging);
            binding.scrollView.setVisibility(View.GONE);
            binding.emptyGroup.setVisibility(View.VISIBLE);
        }
    }

    private void onLoginStatusChanged(EventMessage msg) {
        // Only a change to the logged-in state reloads the lists. A logout changes nothing here.
        if (DeviceInfo.isLoggedIn(requireContext())) {
            requestSubscribeList();
        }
    }

    private void onFocusMain(EventMessage msg) {
        if (!isAdded()) return;

        // With no section chosen, the first visible area is picked in the order empty button, live
        // row, VOD row. Otherwise the previous section is kept. If nothing is visible, it stays 0
        // and the switch does nothing.
        if (focusedSection <= 0) {
            if (binding.emptyGroup.getVisibility() == View.VISIBLE) {
                focusedSection = 1;
            } else if (binding.liveContainer.getVisibility() == View.VISIBLE) {
                focusedSection = 2;
            } else if (binding.vodContainer.getVisibility() == View.VISIBLE) {
                focusedSection = 3;
            }
        }

        switch (focusedSection) {
            case 1 -> binding.emptyButton.requestFocus();
            case 2 -> EventBus.getInstance().postType(EventType.MY_SUBSCRIBE_FOCUS_LIVE);
            case 3 -> EventBus.getInstance().postType(EventType.MY_SUBSCRIBE_FOCUS_VOD);
        }
    }

    private void onFocusListMove(EventMessage msg) {
        if (!isAdded()) return;

        // Moves between the live and VOD rows. For example, in section 2 with the VOD row visible,
        // it scrolls down by the live container's height, sets section 3 and asks the VOD child to
        // take focus.
        switch (focusedSection) {
            case 1 -> binding.emptyButton.requestFocus();
            case 2 -> {
                // If the other row is hidden, focus stays where it is and nothing scrolls.
                if (binding.vodContainer.getVisibility() != View.VISIBLE) return;
                binding.scrollView.smoothScrollTo(0, binding.liveContainer.getHeight());
                focusedSection = 3;
                EventBus.getInstance().postType(EventType.MY_SUBSCRIBE_FOCUS_VOD);
            }
            case 3 -> {
                if (binding.liveContainer.getVisibility() != View.VISIBLE) return;
                focusedSection = 2;
                binding.scrollView.smoothScrollTo(0, 0);
                EventBus.getInstance().postType(EventType.MY_SUBSCRIBE_FOCUS_LIVE);
            }
        }
    }

    private void onApiState(EventMessage msg) {
        if (!isAdded()) return;

        // first is the row code, 2 for live or 3 for VOD, and second is the success flag. The
        // casts throw if the event carries other types.
        int type = (Integer) msg.first;
        boolean success = (Boolean) msg.second;

        switch (type) {
            case 2:
                liveSubscribed = success;
                binding.liveContainer.setVisibility(success ? View.VISIBLE : View.GONE);
                break;
            case 3:
                vodSubscribed = success;
                binding.vodContainer.setVisibility(success ? View.VISIBLE : View.GONE);
                break;
        }

        // Every report is counted, including codes other than 2 and 3. For example, live fails and
        // then VOD succeeds: the count reaches 2, vodSubscribed is true and the scroll view is
        // shown.
        apiResponseCount++;
        // Uses >=, so any report after the second runs the final layout again.
        if (apiResponseCount >= 2) {
            disposeTimer();
            hideLoading();
            EventBus.getInstance().postType(EventType.MY_SUBSCRIBE_LIST_LOADING_FINISH);

            if (liveSubscribed || vodSubscribed) {
                binding.scrollView.setVisibility(View.VISIBLE);
                binding.emptyGroup.setVisibility(View.GONE);
            } else {
                binding.emptyTitle.setText(R.string.subscribe_empty);
                binding.emptyButton.setText(R.string.go_to_home);
                binding.scrollView.setVisibility(View.GONE);
                binding.emptyGroup.setVisibility(View.VISIBLE);
            }
        }
    }

    private boolean onSubscribeKey(View view, int keyCode, KeyEvent event) {
        // Only key presses are handled, so each press acts once. Key releases return false.
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_BACK: {
                // Left and back both return focus to the menu, passing 1.
                EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FOCUS_MENU, 1));
                return true;
            }
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER: {
                // The same button does two jobs, matching the text set earlier: go to home when
                // logged in with no subscriptions, or open the login screen when logged out.
                if (DeviceInfo.isLoggedIn(requireContext())) {
                    EventBus.getInstance().postType(EventType.LNB_GO_TO_HOME);
                } else {
                    Intent intent = new Intent(requireContext(), LoginActivity.class);
                    intent.putExtra("extra_menu_type", 1);
                    startActivity(intent);
                }

                return true;
            }
        }

        return false;
    }
}
