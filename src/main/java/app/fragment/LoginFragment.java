/*
 * Runs a six-character OTP login screen built for remote-control navigation: the input's
 * background steps through drawables as characters are typed, and reaching six moves focus to the
 * confirm button. Confirming sends the typed code to the presenter's loginOtp. Its callback
 * onOtpAuth then either calls presenter.login with the returned code or shows a failure dialog,
 * which onActivityResult answers by clearing and refocusing the input. A successful onLogin stores
 * the user's details in AppPreferences and posts CHANGE_LOGIN_STATUS_MAIN. Back and left keys post
 * MAIN_FOCUS_MENU to hand focus out, and a LOGIN_LOGOUT_FOCUS_MENU event brings it back to the
 * input.
 */
package app.fragment;

import app.common.AppUtils;
import app.databinding.LoginFragmentBinding;
import app.dialog.CommonDialogFragment;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.log.Logger;
import app.preferences.AppPreferences;
import app.presenter.LoginContract;
import app.presenter.OtpLoginPresenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.Login;
import kr.co.pelvanex.atv.model.OTPAuth;

public class LoginFragment extends BaseFragment<LoginFragmentBinding> implements LoginContract.OtpLoginView {

    /**
     * Created in onCreateView after setupInputs, so it is null until then; the listeners only read
     * it when the user acts, which is after the view exists.
     */
    private LoginContract loginPresenter;

    /**
     * Attaches every listener for the OTP field and the confirm button, so it needs binding to be
     * inflated already.
     */
    private void setupInputs() {
        // 입력창 -Key이벤트
        bindKeys();

        // 포커스
        bindIdFocus();

        // 로그인버튼 클릭
        bindLoginClick();

        binding.otpCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each typed length from 0 to 5 picks its own background drawable, so the field
                // shows how many characters are entered; for example, typing the third character
                // gives length 3 and input_4. Length 6 moves focus to the confirm button instead,
                // and lengths above 6 leave the field unchanged.
                switch (editable.length()) {
                    case 0:
                        binding.otpCodeInput.setBackgroundResource(R.drawable.object_atv_input_1);
                        break;
                    case 1:
                        binding.otpCodeInput.setBackgroundResource(R.drawable.object_atv_input_2);
                        break;
                    case 2:
                        binding.otpCodeInput.setBackgroundResource(R.drawable.object_atv_input_3);
                        break;
                    case 3:
                        binding.otpCodeInput.setBackgroundResource(R.drawable.object_atv_input_4);
                        break;
                    case 4:
                        binding.otpCodeInput.setBackgroundResource(R.drawable.object_atv_input_5);
                        break;
                    case 5:
                        binding.otpCodeInput.setBackgroundResource(R.drawable.object_atv_input_6);
                        break;
                    case 6:
                        binding.confirmButton.requestFocus();
                        break;
                }
            }
        });
    }

    /**
     * Empties the field, which runs afterTextChanged with length 0 and resets the background to
     * input_1.
     */
    private void clearIdInput() {
        binding.otpCodeInput.setText("");
    }

    /**
     * The event's contents are ignored; any LOGIN_LOGOUT_FOCUS_MENU event returns focus to the OTP
     * field.
     */
    private void onLoginFocusMenu(EventMessage evt) {
        binding.otpCodeInput.requestFocus();
    }

    //Key
    private void bindKeys() {
        // The button handler is a static method reference because it reads no fragment state.
        binding.otpCodeInput.setOnKeyListener(this::onIdKey);
        binding.confirmButton.setOnKeyListener(LoginFragment::onLoginButtonKey);
    }

    //ID 포커스
    private void bindIdFocus() {
        binding.otpCodeInput.setOnFocusChangeListener(this::onIdFocusChanged);
    }

    //로그인버튼
    private void bindLoginClick() {
        binding.confirmButton.setOnClickListener(this::onLoginClick);
    }

    //------------------------------------------------------------------------------------------------------------------
    // Login
    //------------------------------------------------------------------------------------------------------------------
    private void onLoginClick(View v) {
        // The text is sent as it stands, with no length check, so a click can send fewer than six
        // characters; the result comes back through onOtpAuth.
        loginPresenter.loginOtp(requireContext(), binding.otpCodeInput.getText().toString());

    }

    //-----------------------------------------------------------------------------------------------
    // Focus Action
    //-----------------------------------------------------------------------------------------------
    private void onIdFocusChanged(View v, boolean isFocused) {
        // On gaining focus, an empty field gets the first "active" background. On losing focus, an
        // empty field falls back to input_0, while a field with text keeps the background it was
        // given by its length.
        if (isFocused) {
            showKeyboard(binding.otpCodeInput);
            if (((AppCompatEditText) v).length() == 0) {
                v.setBackgroundResource(R.drawable.object_atv_input_1);
            }
        } else {
            if (((AppCompatEditText) v).length() == 0) {
                v.setBackgroundResource(R.drawable.object_atv_input_0);
            }
            hideKeyboard(binding.otpCodeInput);
        }
    }

    //-----------------------------------------------------------------------------------------------
    // Key Action
    //-----------------------------------------------------------------------------------------------
    private boolean onIdKey(View v, int keyCode, KeyEvent ev) {
        // Only key-down events are handled; returning false for key-up lets the system process
        // those normally.
        if (ev.getAction() != KeyEvent.ACTION_DOWN) return false;

        Logger.log("idEditor.setOnKeyListener - keyCode : " + keyCode);
        // Back and left both leave the screen by posting MAIN_FOCUS_MENU with value 5 and
        // consuming the key.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 5));
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Down is always consumed, but focus moves only once exactly six characters are
            // entered, so the user can't reach the button with a partial code.
            if (binding.otpCodeInput.length() == 6)
                binding.confirmButton.requestFocus();
            return true;
        }
        return false;
    }

    /**
     * Down is consumed so focus stays on the button, while back and left post the same
     * MAIN_FOCUS_MENU value 5 as the input field does.
     */
    private static boolean onLoginButtonKey(View v, int keyCode, KeyEvent ev) {
        if (ev.getAction() != KeyEvent.ACTION_DOWN) return false;

        Logger.log("loginButton.setOnKeyListener - keyCode : " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 5));
            return true;
        }
        return false;
    }

    //***************************
    //Login Fragment
    //***************************
    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    //OTP API
    @Override
    public void onOtpAuth(OTPAuth result) {
        // Reads result.code without a null check on result, so the presenter must always deliver a
        // non-null OTPAuth.
        Logger.log("responseOTPAuth - OTPAuth : " + result);
        // A null or empty code shows a dialog with request code 1001, which onActivityResult handles.
        if (!TextUtils.isEmpty(result.code)) {
            loginPresenter.login(requireContext(), result.code);
        } else {
            CommonDialogFragment commonDialogFragment = CommonDialogFragment.newInstance(getString(R.string.otp_fail));
            commonDialogFragment.setTargetFragment(this, 1001);
            commonDialogFragment.show(getParentFragmentManager(), "CommonBtnDialogFragment");
        }
    }

    //로그인 API 결과
    @Override
    public void onLogin(Login result) {
        Logger.log("responseLogin - login : " + result);

        // Any result value other than 1 counts as a failure and shows the server's remsg text;
        // nothing is stored.
        if (result.result != 1) {
            Toast.makeText(requireContext(), result.remsg, Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(requireContext(), R.string.login_success, Toast.LENGTH_SHORT).show();

        // Builds the photo URL from the user_thumb_url format using the first two characters of
        // uid, the full uid twice, and AppUtils.randomInt(8); substring(0, 2) throws if uid is
        // shorter than two characters.
        AppPreferences.getInstance().setUserPhotoUrl(
                requireContext(),
                String.format(getString(R.string.user_thumb_url),
                        result.info.uid.substring(0, 2),
                        result.info.uid,
                        result.info.uid,
                        AppUtils.randomInt(8)));

        AppPreferences.getInstance().setUserName(requireContext(), result.info.unick);
        AppPreferences.getInstance().setUserId2(requireContext(), result.info.uid);

        // The ticket, join_cc and refresh token are saved before the status event is posted, so
        // listeners that react to it can read them.
        AppPreferences.getInstance().setSzTicket(requireContext(), result.info.szTicket);
        AppPreferences.getInstance().setJoinCc(requireContext(), result.info.join_cc);
        AppPreferences.getInstance().setRefreshToken(requireContext(), result.info.refreshToken);

        // Posted only after every preference is written, letting the main screen switch to the
        // logged-in state.
        EventBus.getInstance().postType(EventType.CHANGE_LOGIN_STATUS_MAIN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 is the request code given to the OTP failure dialog in onOtpAuth; closing that
        // dialog lands here.
        if (requestCode == 1001) {
            // 입력값 초기화
            clearIdInput();
            binding.otpCodeInput.requestFocus();
            // Simulates a click after focusing so the field behaves as if the user had selected it
            // again.
            binding.otpCodeInput.performClick();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setupInputs(); //입력창 이벤트

        // The presenter and the EventBus subscription below share the getLoadingState stream; the
        // subscription ends when that stream emits.
        loginPresenter = new OtpLoginPresenter(this, getLoadingState());

        //------------------------------------------------------------------------------------------------------------------
        // EventBus 구독
        //-------------------------------------------------------------------------------------------------------------------
        // 로그인 포커스 이동
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.LOGIN_LOGOUT_FOCUS_MENU.toFilter())
                .subscribe(this::onLoginFocusMenu);

        return view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login;
    }
}
