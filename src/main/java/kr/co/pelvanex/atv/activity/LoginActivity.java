/*
 * OTP login screen driven by the remote's keys. It remembers which menu opened it, grows the input
 * background as the code is typed, and moves focus to the confirm button at six characters.
 * Confirming runs two presenter steps: loginOtp exchanges the typed code, and onOtpAuth passes the
 * returned code to login. A failed exchange opens a dialog that clears the field for another try.
 * A successful login stores the user's details in preferences, posts bus events that tell other
 * screens which menu to focus, and closes the screen. Back, or left on the button, closes it
 * without logging in.
 */
package kr.co.pelvanex.atv.activity;

import app.presenter.LoginContract;
import app.presenter.OtpLoginPresenter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.Login;
import kr.co.pelvanex.atv.model.OTPAuth;
import kr.co.pelvanex.atv.model.VideoInfo;

import app.common.AppUtils;

import app.databinding.LoginBinding;

import app.event.EventBus;
import app.event.EventType;
import app.event.EventMessage;

import app.dialog.CommonDialogFragment;

import app.preferences.AppPreferences;

import app.log.Logger;

public class LoginActivity extends BaseBindingActivity<LoginBinding> implements LoginContract.OtpLoginView {
    private LoginContract presenter;
    /**
     * These two types and broadInfo are used only after a successful login, to pick the events
     * posted in onLogin.
     */
    private int vodMenuType;
    private int menuType;
    private VideoInfo broadInfo;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    /***
     * 로그인 전후로 각 매뉴에 대한 정보를 등록한다.
     */
    private void readIntentAndSetup() {
        // A missing vod menu type defaults to 0 and a missing menu type to -1, and broadInfo may be null.
        vodMenuType = getIntent().getIntExtra("extra_vod_menu_type", 0);
        menuType = getIntent().getIntExtra("extra_menu_type", -1);
        broadInfo = (VideoInfo) getIntent().getSerializableExtra("extra_broad_info");

        // The focus and key listeners are attached before the text watcher. The click listener is
        // attached later, in onCreate.
        setFocusListeners();
        setKeyListeners();

        binding.otpCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each length has its own background: 0 characters show input_1 through 5
                // characters showing input_6, and typing 3 characters shows input_4. The sixth
                // character moves focus to the confirm button instead. Lengths above 6 match no
                // case and leave the background as it is.
                switch (s.length()) {
                    case 0:
                        binding.otpCode.setBackgroundResource(R.drawable.object_atv_input_1);
                        break;
                    case 1:
                        binding.otpCode.setBackgroundResource(R.drawable.object_atv_input_2);
                        break;
                    case 2:
                        binding.otpCode.setBackgroundResource(R.drawable.object_atv_input_3);
                        break;
                    case 3:
                        binding.otpCode.setBackgroundResource(R.drawable.object_atv_input_4);
                        break;
                    case 4:
                        binding.otpCode.setBackgroundResource(R.drawable.object_atv_input_5);
                        break;
                    case 5:
                        binding.otpCode.setBackgroundResource(R.drawable.object_atv_input_6);
                        break;
                    case 6:
                        binding.confirmButton.requestFocus();
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentAndSetup();
        setClickListeners();

        presenter = new OtpLoginPresenter(this, getDestroyObservable());
        // Another screen can close this one by posting FINISH_LOGIN_ACTIVITY. takeUntil ends the
        // subscription on destroy.
        EventBus.getInstance().getStream()
                .takeUntil(getDestroyObservable())
                .filter(EventType.FINISH_LOGIN_ACTIVITY.toFilter())
                .subscribe(this::onLoginFinishRequested);
    }

    private void closeAgeDialog() {
        // AGE_DIALOG_DELETE is posted before finishing, the same pair of steps a successful login
        // ends with, so listeners on the bus are told either way.
        EventBus.getInstance().postType(EventType.AGE_DIALOG_DELETE);
        finish();
    }

    private void clearIdInput() {
        binding.otpCode.setText("");
    }

    private void onLoginClick(View v) {
        requestLogin();
    }   // end of onLoginClick

    void requestLogin() {
        // The text is sent as typed, with no length check in this class, so an empty or short code
        // still goes to the presenter.
        String otpCode = binding.otpCode.getText().toString();
        presenter.loginOtp(getBaseContext(), otpCode);
    }

    @Override
    public void onOtpAuth(OTPAuth otp) {
        Logger.debug("responseOTPAuth - OTPAuth : " + otp);

        // Only a non-empty code from the OTP exchange moves on to the real login. Otherwise the
        // dialog's result listener calls retryLogin.
        if (!TextUtils.isEmpty(otp.code)) {
            presenter.login(getBaseContext(), otp.code);
        } else {
            CommonDialogFragment fragment = CommonDialogFragment.newInstance(getString(R.string.otp_fail));
            fragment.setResultListener(this::retryLogin);
            fragment.show(getSupportFragmentManager(), "CommonBtnDialogFragment");
        }
    }

    private void onLoginFinishRequested(EventMessage event) {
        finish();
    }

    @Override
    public void onLogin(Login login) {
        Logger.debug("responseLogin - login : " + login);

        // Only result 1 counts as success. Every other value shows the server's message in remsg
        // and leaves the screen open for another try.
        if (login.result == 1) {
            Toast.makeText(this.getBaseContext(), R.string.login_success, Toast.LENGTH_SHORT).show();

            // The photo URL is filled with the first two characters of uid, then uid twice, then
            // the value of AppUtils.randomInt(8). A uid shorter than two characters makes
            // substring throw.
            AppPreferences.getInstance().setUserPhotoUrl(this.getBaseContext(), String.format(getString(R.string.user_thumb_url),
                    login.info.uid.substring(0, 2), login.info.uid, login.info.uid,
                    AppUtils.randomInt(8)));
            AppPreferences.getInstance().setUserNick(this.getBaseContext(), login.info.unick);
            AppPreferences.getInstance().setUserId(this.getBaseContext(), login.info.uid);
            AppPreferences.getInstance().setTicket(this.getBaseContext(), login.info.szTicket);
            AppPreferences.getInstance().setJoinCountryCode(this.getBaseContext(), login.info.join_cc);
            AppPreferences.getInstance().setRefreshToken(this.getBaseContext(), login.info.refreshToken);

            // vodMenuType 6 posts only SHOW_AGE_CALLBACK_STATUS with broadInfo and skips
            // CHANGE_LOGIN_STATUS. Otherwise a menuType of 0 or more wins. With the defaults
            // (menuType -1, vodMenuType 0), VOD_FOCUS_MENU with 0 is posted, followed by
            // CHANGE_LOGIN_STATUS. vodMenuType 5 posts only CHANGE_LOGIN_STATUS.
            if (vodMenuType == 6) {
                EventBus.getInstance().postEvent(new EventMessage(EventType.SHOW_AGE_CALLBACK_STATUS, broadInfo, 0));
            } else {
                if (menuType >= 0) {
                    EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FOCUS_MENU, menuType));
                } else if (vodMenuType != 5) {
                    EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, vodMenuType));
                }
                EventBus.getInstance().postType(EventType.CHANGE_LOGIN_STATUS);
            }

            EventBus.getInstance().postType(EventType.AGE_DIALOG_DELETE);
            finish();
        } else {
            Toast.makeText(this.getBaseContext(), login.remsg, Toast.LENGTH_SHORT).show();
            return;
        }
    }

    private boolean onIdKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled, so one press does not act twice on both the down and up
        // events.
        if (event.getAction() != KeyEvent.ACTION_DOWN)
            return false;
        Logger.debug("idEditor.setOnKeyListener - keyCode : " + keyCode);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                closeAgeDialog();
                return true;
            default:
                return false;
        }
    }

    private boolean onLoginKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN)
            return false;
        Logger.debug("loginButton.setOnKeyListener - keyCode : " + keyCode);
        switch (keyCode) {
            // Down is consumed so that focus cannot leave the confirm button downward.
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return true;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                closeAgeDialog();
                return true;
            default:
                return false;
        }
    }

    private void onIdFocusChanged(View v, boolean hasFocus) {
        // An empty field shows input_1 while focused and input_0 when not. A field with text keeps
        // the background the text watcher set for its length. The soft keyboard follows focus.
        if (hasFocus) {
            showSoftKeyboard(binding.otpCode);
            if (((AppCompatEditText) v).length() == 0) {
                v.setBackgroundResource(R.drawable.object_atv_input_1);
            }
        } else {
            if (((AppCompatEditText) v).length() == 0) {
                v.setBackgroundResource(R.drawable.object_atv_input_0);
            }
            hideSoftKeyboard(binding.otpCode);
        }
    }

    private void retryLogin(int id) {
        // Clearing the text makes the watcher reset the background to input_1. Requesting focus
        // then runs onIdFocusChanged, which shows the keyboard. The dialog's id argument is
        // ignored.
        clearIdInput();
        binding.otpCode.requestFocus();
        binding.otpCode.performClick();
    }// end of retryLogin

    private void setFocusListeners() {
        binding.otpCode.setOnFocusChangeListener((v, hasFocus) -> onIdFocusChanged(v, hasFocus));
    }// end of setFocusListeners

    private void setKeyListeners() {
        binding.otpCode.setOnKeyListener((v, keyCode, event) -> onIdKey(v, keyCode, event));
        binding.confirmButton.setOnKeyListener((v, keyCode, event) -> onLoginKey(v, keyCode, event));
    }// end of setKeyListeners

    private void setClickListeners() {
        binding.confirmButton.setOnClickListener(this::onLoginClick);
    }// end of setClickListeners

}// end of LoginActivity
