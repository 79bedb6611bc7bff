/*
 * Shown when the favorites list is empty; its one button's label and action depend on whether the
 * user is logged in. A confirm press sends a logged-in user home and opens the login screen
 * otherwise. Other key presses on the button become bus events that move focus elsewhere, and a
 * MY_FAVORITE_FOCUS_EMPTY event puts focus back on the button.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.common.DeviceInfo;
import app.databinding.ButtonTextBinding;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.activity.LoginActivity;

public class FavoriteEmptyFragment extends BaseFragment<ButtonTextBinding> {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_favorite_empty;
    }

    private void updateEmptyView() {
        // The texts are set only when the view is created, while the confirm handler checks login
        // state again on each press.
        if(DeviceInfo.isLoggedIn(getContext())) {
            binding.label.setText(R.string.favorite_empty);
            binding.button.setText(R.string.go_to_home);
        } else {
            binding.label.setText(R.string.need_login_favorite);
            binding.button.setText(R.string.logging);
        }
    }

    private void onFocusEvent(EventMessage pEventMessage) {
        binding.button.requestFocus();
    }

    private boolean handleFavoriteKey(View pView, int pKeyCode, KeyEvent pKeyEvent) {
        // Only key-down is acted on, so each press fires once; key-up returns false and goes to
        // default handling.
        if(pKeyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch(pKeyCode) {
            case KeyEvent.KEYCODE_BACK:
            // Back and left both hand focus to the menu through the bus.
            case KeyEvent.KEYCODE_DPAD_LEFT:
                EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FOCUS_MENU, 0));
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FAVORITE_LIST_FOCUS, 1, false));
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if(DeviceInfo.isLoggedIn(getContext())) {
                    EventBus.getInstance().postType(EventType.LNB_GO_TO_HOME);
                } else {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.putExtra("extra_menu_type", 0);
                    startActivity(intent);
                }
                break;
            default:
                // Other keys return false, so the framework's default focus movement handles them.
                return false;
        }
        // Returning true consumes the key, so a handled press does not also trigger default
        // navigation.
        return true;
    }

    public static FavoriteEmptyFragment newInstance() {
        return new FavoriteEmptyFragment();
    }

    private void bindKeyListener() {
        binding.button.setOnKeyListener((pView, pKeyCode, pKeyEvent) -> handleFavoriteKey(pView, pKeyCode, pKeyEvent));
    }

    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {
        View res = super.onCreateView(pInflater, pContainer, pSavedInstanceState);
        // The subscription lasts until the loading-state stream emits.
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.MY_FAVORITE_FOCUS_EMPTY.toFilter())
                .subscribe(pEventMessage -> onFocusEvent(pEventMessage));
        bindKeyListener();
        // Runs after super.onCreateView, which sets binding.
        updateEmptyView();
        return res;
    }
}
