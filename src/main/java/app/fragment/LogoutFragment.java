/*
 * Shows the signed-in user's photo, name and id from app preferences with one logout button, and
 * logs out after the user confirms. Clicking the button opens a confirm dialog that reports back
 * to this fragment; a RESULT_OK answer for the matching request code asks the presenter to log
 * out, and the presenter replies through onLogout. onLogout shows a success or failure toast,
 * blanks the stored login fields and posts CHANGE_LOGIN_STATUS_MAIN. The presenter is created in
 * onCreateView after the views are bound.
 */
package app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Objects;

import app.presenter.LogoutContract;
import app.presenter.LogoutPresenter;

import app.common.AppUtils;
import app.databinding.AbstractUserProfileBinding;
import app.dialog.CommonDialogFragment;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.preferences.AppPreferences;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.Logout;

import app.log.Logger;

public class LogoutFragment extends BaseFragment<AbstractUserProfileBinding> implements LogoutContract.LogoutView {
    /**
     * Assigned in onCreateView; it is null until then.
     */
    private LogoutContract logoutPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_logout;
    }

    private void bindViews() {
        // The stored URL goes through addHttpPrefix before Glide loads it, and the image is
        // cropped to a circle.
        Glide.with(Objects.requireNonNull(getContext()))
                .load(AppUtils.addHttpPrefix(AppPreferences.getInstance().getProfileImageUrl(getContext())))
                .apply(RequestOptions.circleCropTransform())
                .into(binding.userPhoto);

        binding.userName.setText(AppPreferences.getInstance().getUserName(getContext()));
        binding.userId.setText(AppPreferences.getInstance().getUserId(getContext()));

        bindFocusListener();
        bindKeyListener();
        bindClickListener();
    }

    private void requestButtonFocus(EventMessage pEventMessage) {
        binding.logoutButton.requestFocus();
    }

    private void onLogoutClicked(View pView) {
        showLogoutDialog();
    }
    private void updateButtonVisibility(View pView, boolean pHasFocus) {
        // The regular and bold labels swap on focus change, so exactly one is visible: bold while
        // focused, regular otherwise.
        binding.logoutButtonTextRegular.setVisibility(pHasFocus ? View.GONE : View.VISIBLE);
        binding.logoutButtonTextBold.setVisibility(pHasFocus ? View.VISIBLE: View.GONE);
    }

    /**
     * Static because it uses no fragment state, only the bus.
     */
    private static boolean onLogoutKey(View pView, int pKeyCode, KeyEvent pKeyEvent) {
        if(pKeyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Logger.debug("loginButton.setOnKeyListener - keyCode : "+pKeyCode);
        switch(pKeyCode) {
            // Up and down are consumed with no action, which keeps focus on the button.
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_DOWN:
                break;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 5));
                break;
            default:
                return false;
        }
        return true;
    }

    public static LogoutFragment newInstance() {
        return new LogoutFragment();
    }

    private void bindClickListener() {
        binding.logoutButton.setOnClickListener(pView -> onLogoutClicked(pView));
    }

    private void bindFocusListener() {
        binding.logoutButton.setOnFocusChangeListener((pView, pHasFocus) -> updateButtonVisibility(pView, pHasFocus));
    }

    private void bindKeyListener() {
        binding.logoutButton.setOnKeyListener((pView, pKeyCode, pKeyEvent) -> onLogoutKey(pView, pKeyCode, pKeyEvent));
    }

    void showLogoutDialog() {
        final CommonDialogFragment commonBtnDialogFragment
                = CommonDialogFragment.newInstance(getString(R.string.logout_question), getString(R.string.confirm), getString(R.string.cancel));
        // Request code 10001 must match the check in onActivityResult; the dialog's answer comes
        // back through the target fragment.
        commonBtnDialogFragment.setTargetFragment(this, 10001);
        commonBtnDialogFragment.show(getFragmentManager(), "CommonBtnDialogFragment");
    }

    @Override
    public void onActivityResult(int pRequestCode, int pResultCode, Intent pIntent) {
        super.onActivityResult(pRequestCode, pResultCode, pIntent);

        // Any other request or result code, such as a cancel, does nothing.
        if(pRequestCode == 10001 ) {
            if(pResultCode == Activity.RESULT_OK) {
                logoutPresenter.logout(getContext());
            }
        }
    }

    @Override
    public void onLogout(Logout pLogout) {
        Logger.debug("jdoe responseLogout - logout : "+pLogout);
        // Only a result of 1 counts as success; any other value shows the failure toast.
        if(pLogout.result != 1) {
            Toast.makeText(getContext(), R.string.logout_fail, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), R.string.logout_success, Toast.LENGTH_SHORT).show();
        }
        // Local login data is cleared whatever the server answered
        AppPreferences.getInstance().setUserId(getContext(), "");
        AppPreferences.getInstance().setUserName(getContext(), "");
        AppPreferences.getInstance().setProfileImageUrl(getContext(), "");
        AppPreferences.getInstance().setLoginTicket(getContext(), "");
        AppPreferences.getInstance().setLoginCookie(getContext(), "");
        AppPreferences.getInstance().setLoginToken(getContext(), "");
        AppPreferences.getInstance().setAuthKey(getContext(), "");
        AppPreferences.getInstance().setLoginInfo(getContext(), "");

        // Posted after the fields are blanked, so handlers reading preferences see the logged-out
        // state.
        EventBus.getInstance().postType(EventType.CHANGE_LOGIN_STATUS_MAIN);
    }

    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {
        View res = super.onCreateView(pInflater, pContainer, pSavedInstanceState);

        bindViews();
        // The presenter is given the same loading-state stream that ends the bus subscription
        // below.
        logoutPresenter = new LogoutPresenter(this, getLoadingState());
        // A LOGIN_LOGOUT_FOCUS_MENU event moves focus to the logout button until the loading-state
        // stream emits.
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.LOGIN_LOGOUT_FOCUS_MENU.toFilter())
                .subscribe(pEventMessage -> requestButtonFocus(pEventMessage));
        return res;
    }
}
