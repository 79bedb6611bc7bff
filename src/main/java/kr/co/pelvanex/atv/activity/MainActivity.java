/*
 * Hosts the main TV screen: a vertical menu of rows on the left and a single fragment container,
 * R.id.main_view, whose fragment follows the focused row. Moving focus with selectMenu triggers
 * the row's focus listener, which calls showFragment to swap in that menu's fragment. The D-pad
 * key listeners move along the menu, or post an event that hands focus into the content and
 * collapses the menu. onCreate subscribes to EventBus messages from other screens until destroy;
 * these reselect menus, toggle the menu's visibility, update the title text or open dialogs.
 * onResume refreshes the login and onLogin stores or clears the returned user data.
 */
package kr.co.pelvanex.atv.activity;

import static android.view.KeyEvent.ACTION_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_CENTER;
import static android.view.KeyEvent.KEYCODE_DPAD_DOWN;
import static android.view.KeyEvent.KEYCODE_DPAD_RIGHT;
import static android.view.KeyEvent.KEYCODE_DPAD_UP;
import static android.view.KeyEvent.KEYCODE_ENTER;

import app.presenter.AppStartContract;
import app.presenter.AppStartPresenter;
import app.presenter.LoginPresenter;
import app.presenter.LoginView;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentTransaction;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.Login;
import kr.co.pelvanex.atv.model.VideoInfo;

import app.common.AppUtils;
import app.common.DeviceInfo;

import app.log.Logger;

import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

import app.databinding.ChannelRowsBinding;

import app.fragment.ESportsFragment;
import app.fragment.HomeFragment;
import app.fragment.LiveCategoryFragment;
import app.fragment.LoginFragment;
import app.fragment.LogoutFragment;
import app.fragment.MyPageFragment;
import app.fragment.SearchFragment;
import app.fragment.SettingsMenuFragment;
import app.fragment.VodMenuFragment;

import app.preferences.AppPreferences;

/**
 * Also receives app-start callbacks from AppStartPresenter and login results from LoginPresenter
 * through onLogin.
 */
public class MainActivity extends BaseBindingActivity<ChannelRowsBinding> implements AppStartContract.AppStartListener, LoginView.LoginListener {
    /**
     * Menu indices shared by selectMenu, showFragment and the event payloads; MENU_LOGIN and
     * MENU_LOGOUT both map to the same row in selectMenu.
     */
    private static final int MENU_SEARCH = 0;
    private static final int MENU_LIVE = 1;
    private static final int MENU_VOD = 2;
    private static final int MENU_ESPORTS = 3;
    private static final int MENU_SETTINGS = 4;
    private static final int MENU_LOGIN = 5;
    private static final int MENU_LOGOUT = 6;
    private static final int MENU_HOME = 7;
    private static final int MENU_MY = 8;

    private AppStartContract presenter;
    private LoginView statusPresenter;
    /**
     * Index of the fragment now in main_view; starting at -1 matches no menu, so the first
     * showFragment call always commits a transaction.
     */
    private int currentMenu = -1;

    /**
     * The event carries the VideoInfo in first and an Integer position in second; a non-Integer
     * second fails the cast with ClassCastException.
     */
    private void showAgeCallbackStatus(EventMessage eventMessage) {
        VideoInfo videoInfo = (VideoInfo) eventMessage.first;
        int callbackPosition = (Integer) eventMessage.second;

        startVideoActivityWithAdultSkip(videoInfo, -1, callbackPosition);
    }

    /**
     * Same as the age callback, but the second field is a String password that is forwarded with
     * the video.
     */
    private void showPasswordCallbackStatus(EventMessage eventMessage) {
        VideoInfo videoInfo = (VideoInfo) eventMessage.first;
        String password = (String) eventMessage.second;

        startVideoActivityWithPassword(videoInfo, -1, password);
    }

    /**
     * Refreshes the title from the stored login state, then shows the menu and moves focus to
     * Home, which also reloads HomeFragment if another menu was current.
     */
    private void onLoginStatusChanged(EventMessage eventMessage) {
        if (DeviceInfo.isLoggedIn(this)) {
            binding.titleText.setText(AppPreferences.getInstance().getUserName(this));
        } else {
            binding.titleText.setText(R.string.logging);
        }

        showContent();
        selectMenu(MENU_HOME);
    }

    /**
     * Shows the menu only when DeviceInfo reports offline and collapses it when online, then
     * focuses the row for the Integer index in first.
     */
    private void onMainFocusMenu(EventMessage eventMessage) {
        int menuIndex = (Integer) eventMessage.first;

        if (DeviceInfo.isOnline()) {
            hideContent();
        } else {
            showContent();
        }

        selectMenu(menuIndex);
    }

    /**
     * Re-reads four row labels from resources so they pick up the new locale; the rows are
     * otherwise only labelled by the layout.
     */
    private void onLanguageChanged(EventMessage eventMessage) {
        binding.detailText.setText(R.string.live);
        binding.extraText.setText(R.string.vod);
        binding.headerText.setText(R.string.esports);
        binding.subtitleText.setText(R.string.settings);
    }

    /**
     * Logs an exit with the same tag and device UUID used for the init log in onCreate before
     * closing the activity.
     */
    private void onQuitApp(EventMessage eventMessage) {
        presenter.logAppStart("OTT_UV", "exit", AppPreferences.getInstance().getDeviceUuid(this));
        finish();
    }

    private void showAdultAlert(EventMessage eventMessage) {
        showMessage(getString(R.string.live_broad_limit));
    }

    private void showCategoryAlert(EventMessage eventMessage) {
        showMessage(getString(R.string.live_broad_limit_category));
    }

    private void showPasswordAlert(EventMessage eventMessage) {
        showMessage(getString(R.string.live_broad_limit_password));
    }

    private void showKickAlert(EventMessage eventMessage) {
        showMessage((String) eventMessage.first);
    }

    /**
     * Each focus handler reacts only to gaining focus; losing focus leaves the current fragment in
     * place until the next row gains focus.
     */
    private void onSearchFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            showFragment(MENU_SEARCH);
        }
    }

    private void onLiveFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            showFragment(MENU_LIVE);
        }
    }

    private void onVodFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            showFragment(MENU_VOD);
        }
    }

    private void onEsportsFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            showFragment(MENU_ESPORTS);
        }
    }

    private void onSettingsFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            showFragment(MENU_SETTINGS);
        }
    }

    private void onLoginFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            showFragment(MENU_LOGIN);
        }
    }

    private void onHomeFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            showFragment(MENU_HOME);
        }
    }

    private void onMyFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            showFragment(MENU_MY);
        }
    }

    /**
     * Key handlers act only on ACTION_DOWN and return false for the matching up event, so each
     * press is handled once. Up and down walk a ring of rows: Login, Search, Home, Live, VOD, My,
     * eSports (skipped when hidden), Settings, back to Login. Center, Enter or Right hand focus to
     * the content.
     */
    private boolean onLoginKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() != ACTION_DOWN) {
            return false;
        }

        Logger.d("loginButton.setOnKeyListener - keyCode : " + keyCode);

        if (keyCode == KEYCODE_DPAD_UP) {
            selectMenu(MENU_SETTINGS);
            return true;
        } else if (keyCode == KEYCODE_DPAD_DOWN) {
            selectMenu(MENU_SEARCH);
            return true;
        } else if (keyCode == KEYCODE_DPAD_CENTER || keyCode == KEYCODE_ENTER || keyCode == KEYCODE_DPAD_RIGHT) {
            // -1 in first is passed to the listener of this event; the menu then collapses so the
            // content takes the screen.
            EventBus.getInstance().postEvent(new EventMessage(EventType.LOGIN_LOGOUT_FOCUS_MENU, -1));
            hideContent();
            return true;
        }

        return false;
    }

    /**
     * Up goes to Login, down goes to Home; selecting posts SEARCH_FOCUS with 0 in first.
     */
    private boolean onSearchKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() != ACTION_DOWN) {
            return false;
        }

        Logger.d("searchButton.setOnKeyListener - keyCode : " + keyCode);

        if (keyCode == KEYCODE_DPAD_UP) {
            selectMenu(MENU_LOGIN);
            return true;
        } else if (keyCode == KEYCODE_DPAD_DOWN) {
            selectMenu(MENU_HOME);
            return true;
        } else if (keyCode == KEYCODE_DPAD_CENTER || keyCode == KEYCODE_ENTER || keyCode == KEYCODE_DPAD_RIGHT) {
            // Offline, the key is still consumed and returns true but no event is posted, so focus
            // stays on the menu.
            if (AppPreferences.getInstance().getConnectNetwork(this)) {
                EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_FOCUS, 0));
            }
            return true;
        }

        return false;
    }

    /**
     * Unlike most other rows, selecting Home or Search posts its focus event without collapsing
     * the menu.
     */
    private boolean onHomeKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() != ACTION_DOWN) {
            return false;
        }

        Logger.d("homeButton.setOnKeyListener - keyCode : " + keyCode);

        if (keyCode == KEYCODE_DPAD_UP) {
            selectMenu(MENU_SEARCH);
            return true;
        } else if (keyCode == KEYCODE_DPAD_DOWN) {
            selectMenu(MENU_LIVE);
            return true;
        } else if (keyCode == KEYCODE_DPAD_CENTER || keyCode == KEYCODE_ENTER || keyCode == KEYCODE_DPAD_RIGHT) {
            if (AppPreferences.getInstance().getConnectNetwork(this)) {
                EventBus.getInstance().postType(EventType.HOME_FOCUS_MAIN);
            }
            return true;
        }

        return false;
    }

    /**
     * Live hands over focus and collapses the menu only when the stored network flag is set;
     * otherwise the press is swallowed.
     */
    private boolean onLiveKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() != ACTION_DOWN) {
            return false;
        }

        Logger.d("liveButton.setOnKeyListener - keyCode : " + keyCode);

        if (keyCode == KEYCODE_DPAD_UP) {
            selectMenu(MENU_HOME);
            return true;
        } else if (keyCode == KEYCODE_DPAD_DOWN) {
            selectMenu(MENU_VOD);
            return true;
        } else if (keyCode == KEYCODE_DPAD_CENTER || keyCode == KEYCODE_ENTER || keyCode == KEYCODE_DPAD_RIGHT) {
            if (AppPreferences.getInstance().getConnectNetwork(this)) {
                EventBus.getInstance().postEvent(new EventMessage(EventType.LIVE_CATEGORY_FOCUD_MENU, -1));
                hideContent();
            }
            return true;
        }

        return false;
    }

    /**
     * VOD posts its focus event and collapses the menu without checking the network flag.
     */
    private boolean onVodKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() != ACTION_DOWN) {
            return false;
        }

        Logger.d("vodButton.setOnKeyListener - keyCode : " + keyCode);

        if (keyCode == KEYCODE_DPAD_UP) {
            selectMenu(MENU_LIVE);
            return true;
        } else if (keyCode == KEYCODE_DPAD_DOWN) {
            selectMenu(MENU_MY);
            return true;
        } else if (keyCode == KEYCODE_DPAD_CENTER || keyCode == KEYCODE_ENTER || keyCode == KEYCODE_DPAD_RIGHT) {
            EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, -1));
            hideContent();
            return true;
        }

        return false;
    }

    /**
     * Down skips eSports when firstRow is hidden, which initMenu does for non-Korean locales, and
     * goes straight to Settings.
     */
    private boolean onMyKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() != ACTION_DOWN) {
            return false;
        }

        Logger.d("myButton.setOnKeyListener - keyCode : " + keyCode);

        if (keyCode == KEYCODE_DPAD_UP) {
            selectMenu(MENU_VOD);
            return true;
        } else if (keyCode == KEYCODE_DPAD_DOWN) {
            selectMenu(binding.firstRow.getVisibility() == View.VISIBLE ? MENU_ESPORTS : MENU_SETTINGS);
            return true;
        } else if (keyCode == KEYCODE_DPAD_CENTER || keyCode == KEYCODE_ENTER || keyCode == KEYCODE_DPAD_RIGHT) {
            EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FOCUS_MENU, -1));
            hideContent();
            return true;
        }

        return false;
    }

    /**
     * Reached only while firstRow is visible, since hidden views cannot take focus and the
     * neighbouring handlers route around it.
     */
    private boolean onEsportsKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() != ACTION_DOWN) {
            return false;
        }

        Logger.d("esportsButton.setOnKeyListener - keyCode : " + keyCode);

        if (keyCode == KEYCODE_DPAD_UP) {
            selectMenu(MENU_MY);
            return true;
        } else if (keyCode == KEYCODE_DPAD_DOWN) {
            selectMenu(MENU_SETTINGS);
            return true;
        } else if (keyCode == KEYCODE_DPAD_CENTER || keyCode == KEYCODE_ENTER || keyCode == KEYCODE_DPAD_RIGHT) {
            if (AppPreferences.getInstance().getConnectNetwork(this)) {
                EventBus.getInstance().postEvent(new EventMessage(EventType.ESPORTS_FOCUS_MENU, -1));
                hideContent();
            }
            return true;
        }

        return false;
    }

    /**
     * Up mirrors the My row's down logic: eSports if its row is visible, otherwise My.
     */
    private boolean onSettingsKey(View view, int keyCode, KeyEvent keyEvent) {
        if (keyEvent.getAction() != ACTION_DOWN) {
            return false;
        }

        Logger.d("settingsButton.setOnKeyListener - keyCode : " + keyCode);

        if (keyCode == KEYCODE_DPAD_UP) {
            selectMenu(binding.firstRow.getVisibility() == View.VISIBLE ? MENU_ESPORTS : MENU_MY);
            return true;
        } else if (keyCode == KEYCODE_DPAD_DOWN) {
            selectMenu(MENU_LOGIN);
            return true;
        } else if (keyCode == KEYCODE_DPAD_CENTER || keyCode == KEYCODE_ENTER || keyCode == KEYCODE_DPAD_RIGHT) {
            EventBus.getInstance().postEvent(new EventMessage(EventType.SETTINGS_FOCUS_MENU, -1));
            hideContent();
            return true;
        }

        return false;
    }

    /**
     * Deselects all eight menu rows so that exactly one row is highlighted after selectMenu.
     */
    private void clearMenuSelection() {
        binding.sixthRow.setSelected(false);
        binding.thirdRow.setSelected(false);
        binding.footerRow.setSelected(false);
        binding.firstRow.setSelected(false);
        binding.seventhRow.setSelected(false);
        binding.fourthRow.setSelected(false);
        binding.secondRow.setSelected(false);
        binding.fifthRow.setSelected(false);
    }

    /**
     * Highlights and focuses the row for menuIndex; requestFocus fires that row's focus listener,
     * which swaps the fragment. Example: selectMenu(MENU_LIVE) focuses thirdRow,
     * onLiveFocusChanged calls showFragment(1) and LiveCategoryFragment replaces the content. An
     * index outside 0..8 clears the highlight and moves no focus.
     */
    private void selectMenu(int menuIndex) {
        clearMenuSelection();

        switch (menuIndex) {
            case MENU_SEARCH:
                binding.sixthRow.setSelected(true);
                binding.sixthRow.requestFocus();
                break;
            case MENU_LIVE:
                binding.thirdRow.setSelected(true);
                binding.thirdRow.requestFocus();
                break;
            case MENU_VOD:
                binding.footerRow.setSelected(true);
                binding.footerRow.requestFocus();
                break;
            case MENU_ESPORTS:
                binding.firstRow.setSelected(true);
                binding.firstRow.requestFocus();
                break;
            case MENU_SETTINGS:
                binding.seventhRow.setSelected(true);
                binding.seventhRow.requestFocus();
                break;
            // Login and logout share fourthRow; its focus listener always calls
            // showFragment(MENU_LOGIN), which picks the login or logout fragment itself.
            case MENU_LOGIN:
            case MENU_LOGOUT:
                binding.fourthRow.setSelected(true);
                binding.fourthRow.requestFocus();
                break;
            case MENU_HOME:
                binding.secondRow.setSelected(true);
                binding.secondRow.requestFocus();
                break;
            case MENU_MY:
                binding.fifthRow.setSelected(true);
                binding.fifthRow.requestFocus();
                break;
        }
    }

    /**
     * Pairs each row with the focus handler for its menu; the row-to-menu pairing must match the
     * one in selectMenu, or focusing a row shows another menu.
     */
    private void bindFocusListeners() {
        binding.sixthRow.setOnFocusChangeListener((view, hasFocus) -> onSearchFocusChanged(view, hasFocus));
        binding.thirdRow.setOnFocusChangeListener((view, hasFocus) -> onLiveFocusChanged(view, hasFocus));
        binding.footerRow.setOnFocusChangeListener((view, hasFocus) -> onVodFocusChanged(view, hasFocus));
        binding.firstRow.setOnFocusChangeListener((view, hasFocus) -> onEsportsFocusChanged(view, hasFocus));
        binding.seventhRow.setOnFocusChangeListener((view, hasFocus) -> onSettingsFocusChanged(view, hasFocus));
        binding.fourthRow.setOnFocusChangeListener((view, hasFocus) -> onLoginFocusChanged(view, hasFocus));
        binding.secondRow.setOnFocusChangeListener((view, hasFocus) -> onHomeFocusChanged(view, hasFocus));
        binding.fifthRow.setOnFocusChangeListener((view, hasFocus) -> onMyFocusChanged(view, hasFocus));
    }

    /**
     * Pairs each row with the key handler that moves up and down from that row.
     */
    private void bindKeyListeners() {
        binding.fourthRow.setOnKeyListener((view, keyCode, keyEvent) -> onLoginKey(view, keyCode, keyEvent));
        binding.sixthRow.setOnKeyListener((view, keyCode, keyEvent) -> onSearchKey(view, keyCode, keyEvent));
        binding.secondRow.setOnKeyListener((view, keyCode, keyEvent) -> onHomeKey(view, keyCode, keyEvent));
        binding.thirdRow.setOnKeyListener((view, keyCode, keyEvent) -> onLiveKey(view, keyCode, keyEvent));
        binding.footerRow.setOnKeyListener((view, keyCode, keyEvent) -> onVodKey(view, keyCode, keyEvent));
        binding.fifthRow.setOnKeyListener((view, keyCode, keyEvent) -> onMyKey(view, keyCode, keyEvent));
        binding.firstRow.setOnKeyListener((view, keyCode, keyEvent) -> onEsportsKey(view, keyCode, keyEvent));
        binding.seventhRow.setOnKeyListener((view, keyCode, keyEvent) -> onSettingsKey(view, keyCode, keyEvent));
    }

    /**
     * Shows the menu rows and the divider above them; hideContent is the exact reverse.
     */
    private void showContent() {
        binding.rowsContainer.setVisibility(View.VISIBLE);
        binding.topDivider.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces main_view with a fresh fragment for the menu; refocusing the row of the current
     * menu does nothing, so a fragment is not rebuilt each time focus returns. Indices with no
     * case, such as MENU_LOGOUT, still update currentMenu but commit nothing.
     */
    private void showFragment(int menu) {
        if (currentMenu == menu) {
            return;
        }

        currentMenu = menu;
        FragmentTransaction transaction;

        switch (menu) {
            case MENU_SEARCH:
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.main_view, SearchFragment.newInstance(), "SearchFragment");
                transaction.commit();
                break;
            case MENU_LIVE:
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.main_view, LiveCategoryFragment.newInstance(), "LiveContentsListFragment");
                transaction.commit();
                break;
            case MENU_VOD:
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.main_view, VodMenuFragment.newInstance(), "VodFragment");
                transaction.commit();
                break;
            case MENU_ESPORTS:
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.main_view, ESportsFragment.newInstance(), "ESportsFragment");
                transaction.commit();
                break;
            case MENU_SETTINGS:
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.main_view, SettingsMenuFragment.newInstance(), "SettingsFragment");
                transaction.commit();
                break;
            case MENU_LOGIN:
                // Empty or null stored user ID shows LoginFragment, otherwise LogoutFragment;
                // because of the currentMenu check, this choice is only re-evaluated after another
                // menu has been shown.
                if (TextUtils.isEmpty(AppPreferences.getInstance().getUserId(this))) {
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.main_view, LoginFragment.newInstance(), "LoginFragment");
                    transaction.commit();
                } else {
                    transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.main_view, LogoutFragment.newInstance(), "LogoutFragment");
                    transaction.commit();
                }
                break;
            case MENU_HOME:
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.main_view, HomeFragment.newInstance(), "HomeFragment");
                transaction.commit();
                break;
            case MENU_MY:
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.main_view, MyPageFragment.newInstance(), "VodFragment");
                transaction.commit();
                break;
        }
    }

    private void hideContent() {
        binding.rowsContainer.setVisibility(View.GONE);
        binding.topDivider.setVisibility(View.GONE);
    }

    /**
     * Must run before the first selectMenu: hiding firstRow here is what the My and Settings key
     * handlers check to skip the eSports row. Binding listeners before selectMenu(MENU_HOME) lets
     * that focus request load HomeFragment.
     */
    private void initMenu() {
        // Any locale string other than exactly "ko-KR" hides the eSports row.
        if (!DeviceInfo.getLocale(this).equals("ko-KR")) {
            binding.firstRow.setVisibility(View.GONE);
        }

        if (DeviceInfo.isLoggedIn(this)) {
            binding.titleText.setText(AppPreferences.getInstance().getUserName(this));
        }

        bindFocusListeners();
        bindKeyListeners();
        selectMenu(MENU_HOME);
    }

    /**
     * Builds a message of the given type with menuIndex as first and positionId as second.
     */
    private static void postMoveMore(EventType type, int menuIndex, int positionId, Long timeMillis) {
        EventBus.getInstance().postEvent(new EventMessage(type, menuIndex, positionId));
    }

    /**
     * Reads the target menu from first, the follow-up event type from second, a position from
     * third and an optional division from fourth. A null division counts as 1010, the one value
     * that keeps the menu visible; any other value collapses it.
     */
    private void onMoveMore(EventMessage eventMessage) {
        int menuIndex = (Integer) eventMessage.first;
        EventType eventType = (EventType) eventMessage.second;
        int positionId = (Integer) eventMessage.third;
        Integer divisionValue = (Integer) eventMessage.fourth;
        int divisionId = divisionValue != null ? divisionValue : 1010;

        if (divisionId == 1010) {
            showContent();
        } else {
            hideContent();
        }

        // Focusing the row starts the fragment replacement; commit is asynchronous, so the new
        // fragment may not exist yet when this method returns.
        selectMenu(menuIndex);

        final int finalDivisionId = divisionId;

        // After 150 ms on the main thread, re-posts positionId and the division id under the event
        // type taken from second. Example: first 2, second VOD_FOCUS_MENU, third 5, fourth null
        // focuses VOD, shows the menu, then posts VOD_FOCUS_MENU with 5 and 1010.
        Observable.timer(150, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> postMoveMore(eventType, positionId, finalDivisionId, t));
    }

    /**
     * Expects a String or null in first, an Integer dialog type in second and a VideoInfo in
     * third.
     */
    private void onShowAgeDialogInfo(EventMessage eventMessage) {
        String message = (String) eventMessage.first;

        if (message != null) {
            // Turns literal backslash sequences in the text, such as backslash followed by n, into
            // real line breaks so the dialog wraps them; a null message becomes an empty string.
            message = message.replace("\\r\\n", "\r\n");
            message = message.replace("\\n", "\n");
            message = message.replace("\\r", "\r");
        } else {
            message = "";
        }

        int type = (Integer) eventMessage.second;
        VideoInfo videoInfo = (VideoInfo) eventMessage.third;

        showIndexedInfo(message, type, videoInfo);
    }

    /**
     * Same text cleanup as the age dialog; the VideoInfo here comes from the second field.
     */
    private void onShowPasswordDialog(EventMessage eventMessage) {
        String message = (String) eventMessage.first;

        if (message != null) {
            message = message.replace("\\r\\n", "\r\n");
            message = message.replace("\\n", "\n");
            message = message.replace("\\r", "\r");
        } else {
            message = "";
        }

        VideoInfo videoInfo = (VideoInfo) eventMessage.second;
        showVideoInfo(message, videoInfo);
    }

    /**
     * Forwards the original first field unchanged as the payload of VOD_FOCUS_MENU.
     */
    private static void postVodFocus(EventMessage eventMessage, Long timeMillis) {
        EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, eventMessage.first));
    }

    /**
     * Focuses VOD first, then waits 100 ms on the main thread before asking the VOD content to
     * take focus, so the fragment replacement queued by selectMenu can run first.
     */
    private void onLnbGoToVod(EventMessage eventMessage) {
        selectMenu(MENU_VOD);

        Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> postVodFocus(eventMessage, t));
    }

    /**
     * Unlike the VOD jump, returning to Home also makes sure the menu rows are visible again.
     */
    private void onLnbGoToHome(EventMessage eventMessage) {
        showContent();
        selectMenu(MENU_HOME);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    /**
     * Replaces the default back action with a quit confirmation, so back never closes the activity
     * directly; quitting goes through the dialog.
     */
    @Override
    public void onBackPressed() {
        showMessageWithDetails(getString(R.string.quit_app), getString(R.string.confirm), getString(R.string.cancel));
    }

    /**
     * Menu setup comes right after the base class creates the layout binding and before the
     * presenters, so HomeFragment is requested first. Each subscription ends with
     * getDestroyObservable, so handlers stop when the activity is destroyed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMenu();
        // Both presenters also receive the destroy stream, and the activity passes itself as their
        // listener.
        presenter = new AppStartPresenter(this, getDestroyObservable());
        statusPresenter = new LoginPresenter(this, getDestroyObservable());
        presenter.logAppStart("OTT_UV", "init", AppPreferences.getInstance().getDeviceUuid(this));
        presenter.startApp(this);
        Logger.d("mireth MainActivity - oncreate");

        // One filtered subscription per event type; a payload of the wrong shape throws
        // ClassCastException inside the handler.
        EventBus.getInstance().getStream().takeUntil(getDestroyObservable()).filter(EventType.MOVE_MORE.toFilter()).subscribe(v -> onMoveMore(v));
        EventBus.getInstance().getStream().takeUntil(getDestroyObservable()).filter(EventType.CHANGE_LOGIN_STATUS_MAIN.toFilter()).subscribe(v -> onLoginStatusChanged(v));
        EventBus.getInstance().getStream().takeUntil(getDestroyObservable()).filter(EventType.MAIN_FOCUS_MENU.toFilter()).subscribe(v -> onMainFocusMenu(v));
        EventBus.getInstance().getStream().takeUntil(getDestroyObservable()).filter(EventType.CHANGE_LANGUAGE.toFilter()).subscribe(v -> onLanguageChanged(v));
        EventBus.getInstance().getStream().takeUntil(getDestroyObservable()).filter(EventType.QUIT_APP.toFilter()).subscribe(v -> onQuitApp(v));
        EventBus.getInstance().getStream().takeUntil(getDestroyObservable()).filter(EventType.SHOW_COMMON_DIALOG_ADULT_ALERT.toFilter()).subscribe(v -> showAdultAlert(v));
        EventBus.getInstance().getStream().takeUntil(getDestroyObservable()).filter(EventType.SHOW_COMMON_DIALOG_CATEGORY_ALERT.toFilter()).subscribe(v -> showCategoryAlert(v));
        EventBus.getInstance().getStream().takeUntil(getDestroyObservable()).filter(EventType.SHOW_COMMON_DIALOG_PASSWORD_ALERT.toFilter()).subscribe(v -> showPasswordAlert(v));
        EventBus.getInstance().getStream().takeUntil(getDestroyObservable()).filter(EventType.SHOW_COMMON_DIALOG_KICK_ALERT.toFilter()).subscribe(v -> showKickAlert(v));
        EventBus.getInstance().getStream().takeUntil(getDestroyObservable()).filter(EventType.SHOW_AGE_DIALOG_INFO_ALERT.toFilter()).subscribe(v -> onShowAgeDialogInfo(v));
        EventBus.getInstance().getStream().takeUntil(getDestroyObservable()).filter(EventType.SHOW_PASSWORD_DIALOG_ALERT.toFilter()).subscribe(v -> onShowPasswordDialog(v));
        EventBus.getInstance().getStream().takeUntil(getDestroyObservable()).filter(EventType.LNB_GO_TO_VOD.toFilter()).subscribe(v -> onLnbGoToVod(v));
        EventBus.getInstance().getStream().takeUntil(getDestroyObservable()).filter(EventType.LNB_GO_TO_HOME.toFilter()).subscribe(v -> onLnbGoToHome(v));
        EventBus.getInstance().getStream().takeUntil(getDestroyObservable()).filter(EventType.SHOW_AGE_CALLBACK_STATUS.toFilter()).subscribe(v -> showAgeCallbackStatus(v));
        EventBus.getInstance().getStream().takeUntil(getDestroyObservable()).filter(EventType.SHOW_PASSWORD_CALLBACK_STATUS.toFilter()).subscribe(v -> showPasswordCallbackStatus(v));
    }

    /**
     * Runs on every return to the screen, so the title and login session are refreshed after other
     * activities close.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (DeviceInfo.isLoggedIn(this)) {
            binding.titleText.setText(AppPreferences.getInstance().getUserName(this));

            // A stored login is refreshed with its refresh token only when a network connection is
            // available; the result arrives in onLogin.
            if (AppUtils.isNetworkConnected(getApplicationContext())) {
                statusPresenter.startLogin(this, AppPreferences.getInstance().getRefreshToken(this));
            }
        } else {
            binding.titleText.setText(R.string.logging);
        }

        // The stored time is updated only when the event fires, so LIVE_END_BROADCAST is posted at
        // most once per hour however often the screen resumes.
        long currentTime = System.currentTimeMillis();
        long lastRefreshTime = AppPreferences.getInstance().getLiveRefreshTime(this);

        // more than an hour since the stored live refresh time
        if (currentTime - lastRefreshTime > 3600000) {
            EventBus.getInstance().postType(EventType.LIVE_END_BROADCAST);
            AppPreferences.getInstance().setLiveRefreshTime(this, currentTime);
        }
    }

    /**
     * Result 1 stores the new profile and tokens; -1 clears stored credentials only if the token
     * has expired; any other result changes nothing.
     */
    @Override
    public void onLogin(Login response) {
        switch (response.result) {
            case 1:
                // The thumbnail URL template gets the first two characters of uid, uid twice and a
                // value from AppUtils.randomInt(8), so uid must be at least two characters long.
                AppPreferences.getInstance().setUserPhotoUrl(this, String.format(
                        getString(R.string.user_thumb_url),
                        response.info.uid.substring(0, 2),
                        response.info.uid,
                        response.info.uid,
                        AppUtils.randomInt(8)
                ));

                AppPreferences.getInstance().setUserName(this, response.info.unick);
                AppPreferences.getInstance().setUserId2(this, response.info.uid);
                AppPreferences.getInstance().setSzTicket(this, response.info.szTicket);
                AppPreferences.getInstance().setJoinCc(this, response.info.join_cc);
                // The new refresh token is saved here for the next startLogin call made from
                // onResume.
                AppPreferences.getInstance().setRefreshToken(this, response.info.refreshToken);
                binding.titleText.setText(AppPreferences.getInstance().getUserName(this));
                break;

            case -1:
                // A -1 result while the token is still valid keeps the stored session and title
                // unchanged.
                if (AppPreferences.getInstance().isTokenExpired(this)) {
                    AppPreferences.getInstance().setUserPhotoUrl(this, "");
                    AppPreferences.getInstance().setUserName(this, "");
                    AppPreferences.getInstance().setUserId2(this, "");
                    AppPreferences.getInstance().setUserPw(this, "");
                    AppPreferences.getInstance().setUserSecondaryPw(this, "");
                    AppPreferences.getInstance().setSzTicket(this, "");
                    AppPreferences.getInstance().setJoinCc(this, "");
                    AppPreferences.getInstance().setRefreshToken(this, "");
                    // Resets the title to the text used when no user is logged in, matching
                    // onResume and onLoginStatusChanged.
                    binding.titleText.setText(R.string.logging);
                }
                break;
        }
    }
}
