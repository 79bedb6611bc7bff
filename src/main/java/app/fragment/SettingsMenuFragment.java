/*
 * Runs the settings screen: seven menu rows plus a container, R.id.settings_view, that holds the
 * sub fragment for the row in focus. Focus drives everything. A row gaining focus swaps its
 * regular and bold labels and calls showFragment. D-pad up and down move between rows through
 * selectMenu, whose focus request ends in that same focus listener. selectedIndex remembers which
 * sub fragment is shown, so refocusing the same row does not replace it again. Left or Back on any
 * row, and Center on the first two rows, hand control elsewhere through EventBus messages.
 */
package app.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;

import app.databinding.AbstractSettingsBinding;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import kr.co.pelvanex.atv.R;
import app.log.Logger;

/**
 * Rows and sub fragments share the indices 0 to 6 in this order: delete search history, language,
 * mobile app, terms, customer center, open source, app info. The same numbers are used in
 * showFragment, selectMenu, the key listeners and the SETTINGS_FOCUS_MENU payload.
 */
public class SettingsMenuFragment extends BaseFragment<AbstractSettingsBinding> {

    // index of the menu whose sub fragment is currently shown, -1 for none
    private int selectedIndex = -1;

    public static SettingsMenuFragment newInstance() {
        return new SettingsMenuFragment();
    }
    
    @Override
    protected int getLayoutResId() { return R.layout.fragment_settings; }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        
        // The first row starts out marked selected and its sub fragment is shown at once, so the
        // screen opens on row 0 before any row has taken focus.
        binding.deleteSearchHistory.setSelected(true);
        // selectedIndex is still -1 here, so the guard in showFragment lets this call through and
        // stores 0.
        showFragment(0);

        bindFocusListeners();
        bindKeyListeners();
        
        // A language change re-reads every row label. SETTINGS_FOCUS_MENU lets other screens move
        // focus into this menu. Both subscriptions end when getLoadingState() emits.
        EventBus.getInstance().getStream().takeUntil(getLoadingState()).filter(EventType.CHANGE_LANGUAGE.toFilter()).subscribe(this::onChangeLanguage);
        EventBus.getInstance().getStream().takeUntil(getLoadingState()).filter(EventType.SETTINGS_FOCUS_MENU.toFilter()).subscribe(this::onFocusMenuChanged);
        return root;
    }
    
    private void bindFocusListeners() {
        // Each row has two text views with the same label, one regular and one bold. Gaining focus
        // shows the bold one and hides the regular one, and losing focus reverses this. Only
        // gaining focus changes the sub fragment; losing focus leaves the current one in place.
        binding.deleteSearchHistory.setOnFocusChangeListener((v, hasFocus) -> {
            binding.deleteSearchHistoryRegularFont.setVisibility(hasFocus ? View.GONE : View
                    .VISIBLE);
            binding.deleteSearchHistoryBoldFont.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            if (hasFocus) {
                showFragment(0);
            }
        });
        binding.language.setOnFocusChangeListener((v, hasFocus) -> {
            binding.languageRegularFont.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
            binding.languageBoldFont.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            if (hasFocus) {
                showFragment(1);
            }
        });
        binding.mobileApp.setOnFocusChangeListener((v, hasFocus) -> {
            binding.mobileAppRegularFont.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
            binding.mobileAppBoldFont.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            if (hasFocus) {
                showFragment(2);
            }
        });
        binding.terms.setOnFocusChangeListener((v, hasFocus) -> {
            binding.termsRegularFont.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
            binding.termsBoldFont.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            if (hasFocus) {
                showFragment(3);
            }
        });
        binding.customerCenter.setOnFocusChangeListener((v, hasFocus) -> {
            binding.customerCenterRegularFont.setVisibility(hasFocus ? View.GONE : View
                    .VISIBLE);
            binding.customerCenterBoldFont.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            if (hasFocus) {
                showFragment(4);
            }
        });
        binding.openSource.setOnFocusChangeListener((v, hasFocus) -> {
            binding.openSourceRegularFont.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
            binding.openSourceBoldFont.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            if (hasFocus) {
                showFragment(5);
            }
        });
        binding.appInfo.setOnFocusChangeListener((v, hasFocus) -> {
            binding.appInfoRegularFont.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
            binding.appInfoBoldFont.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            if (hasFocus) {
                showFragment(6);
            }
        });
    }
    
    /**
     * Each listener acts only on ACTION_DOWN and returns false for other actions, so a press is
     * handled once. Returning true consumes the key so the framework does not also move focus on
     * its own. Returning false leaves the key to default handling. Middle rows send Up to index-1
     * and Down to index+1 through selectMenu.
     */
    private void bindKeyListeners() {
        binding.deleteSearchHistory.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
            
            Logger.log("deleteSearchHistory.setOnKeyListener - keyCode : " + keyCode);
            switch (keyCode) {
                // Center or Enter posts SUB_MENU_FOCUS_BY_CENTER_BUTTON with this row's index: 0
                // here and 1 on the language row. Rows 2 to 6 have no such case and return false
                // for these keys.
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    EventBus.getInstance().postEvent(new EventMessage(EventType.SUB_MENU_FOCUS_BY_CENTER_BUTTON, 0));
                    return true;
                // Up on the first row is consumed without action, so focus cannot leave the top of
                // the menu.
                case KeyEvent.KEYCODE_DPAD_UP:
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    selectMenu(1);
                    return true;
                // Left and Back both post MAIN_FOCUS_MENU with 4. Only this row also marks itself
                // selected first, so it keeps its selected state after focus moves away.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_BACK:
                    binding.deleteSearchHistory.setSelected(true);
                    EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 4));
                    return true;
                // Right marks the row selected but only breaks out of the switch. The listener
                // therefore returns false, and the framework's default focus search still handles
                // the key.
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    binding.deleteSearchHistory.setSelected(true);
                    break;
            }
            return false;
        });
        
        binding.language.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
            
            Logger.log("language.setOnKeyListener - keyCode : " + keyCode);
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    EventBus.getInstance().postEvent(new EventMessage(EventType.SUB_MENU_FOCUS_BY_CENTER_BUTTON, 1));
                    return true;
                // The language row is a middle row: Up goes to row 0 and Down goes to row 2.
                case KeyEvent.KEYCODE_DPAD_UP:
                    selectMenu(0);
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    selectMenu(2);
                    return true;
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 4));
                    return true;
            }
            return false;
        });
        
        binding.mobileApp.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
            
            Logger.log("mobileApp.setOnKeyListener - keyCode : " + keyCode);
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    selectMenu(1);
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    selectMenu(3);
                    return true;
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 4));
                    return true;
            }
            return false;
        });
        
        binding.terms.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
            
            Logger.log("terms.setOnKeyListener - keyCode : " + keyCode);
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    selectMenu(2);
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    selectMenu(4);
                    return true;
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 4));
                    return true;
            }
            return false;
        });
        
        binding.customerCenter.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
            
            Logger.log("customerCenter.setOnKeyListener - keyCode : " + keyCode);
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    selectMenu(3);
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    selectMenu(5);
                    return true;
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 4));
                    return true;
            }
            return false;
        });
        
        binding.openSource.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
            
            Logger.log("openSource.setOnKeyListener - keyCode : " + keyCode);
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    selectMenu(4);
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    selectMenu(6);
                    return true;
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 4));
                    return true;
            }
            return false;
        });
        
        binding.appInfo.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
            
            Logger.log("appInfo.setOnKeyListener - keyCode : " + keyCode);
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    selectMenu(5);
                    return true;
                // Down on the last row is consumed without action, mirroring Up on the first row.
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return true;
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 4));
                    return true;
            }
            return false;
        });
    }
    
    /**
     * Both text views of each row get the same string, since either may be the visible one
     * depending on focus. Called after a language change so that every label is read again from
     * resources.
     */
    private void setMenuTitles() {
        binding.deleteSearchHistoryRegularFont.setText(R.string.delete_search_history);
        binding.deleteSearchHistoryBoldFont.setText(R.string.delete_search_history);
        binding.languageRegularFont.setText(R.string.language);
        binding.languageBoldFont.setText(R.string.language);
        binding.mobileAppRegularFont.setText(R.string.mobile_app);
        binding.mobileAppBoldFont.setText(R.string.mobile_app);
        binding.termsRegularFont.setText(R.string.terms);
        binding.termsBoldFont.setText(R.string.terms);
        binding.customerCenterRegularFont.setText(R.string.customer_center);
        binding.customerCenterBoldFont.setText(R.string.customer_center);
        binding.openSourceRegularFont.setText(R.string.open_source);
        binding.openSourceBoldFont.setText(R.string.open_source);
        binding.appInfoRegularFont.setText(R.string.app_info);
        binding.appInfoBoldFont.setText(R.string.app_info);
    }
    
    /**
     * Replaces the content of R.id.settings_view with a new instance of the sub fragment for the
     * index, under a fixed tag per index.
     */
    private void showFragment(int index) {
        // A row's focus listener calls this each time the row regains focus. An unchanged index
        // therefore returns early instead of building and committing a new fragment.
        if (selectedIndex == index) return;
        // Stored before the switch, so the next call with the same index is skipped even though
        // this transaction has only been scheduled.
        selectedIndex = index;
        BaseFragment fragment = null;
        FragmentTransaction transaction = null;
        String tag = null;
        switch (index) {
            case 0:
                // requireNonNull makes a call while the fragment has no fragment manager throw
                // NullPointerException here.
                transaction = Objects.requireNonNull(getFragmentManager()).beginTransaction();
                fragment = SearchHistoryDeletionFragment.newInstance();
                tag = "SettingSearchHistoryDeletionFragment";
                break;
            case 1:
                transaction = Objects.requireNonNull(getFragmentManager()).beginTransaction();
                fragment = SettingLanguageFragment.newInstance();
                tag = "SettingLanguageFragment";
                break;
            case 2:
                transaction = Objects.requireNonNull(getFragmentManager()).beginTransaction();
                fragment = MobileAppSettingFragment.newInstance();
                tag = "SettingMobileAppFragment";
                break;
            case 3:
                transaction = Objects.requireNonNull(getFragmentManager()).beginTransaction();
                fragment = SettingTermsFragment.newInstance();
                tag = "SettingTermsFragment";
                break;
            case 4:
                transaction = Objects.requireNonNull(getFragmentManager()).beginTransaction();
                fragment = CustomerCenterFragment.newInstance();
                tag = "SettingCustomerCenterFragment";
                break;
            case 5:
                transaction = Objects.requireNonNull(getFragmentManager()).beginTransaction();
                fragment = OpenSourceFragment.newInstance();
                tag = "SettingOpenSoureceFragment";
                break;
            case 6:
                transaction = Objects.requireNonNull(getFragmentManager()).beginTransaction();
                fragment = AppInfoFragment.newInstance();
                tag = "SettingAppInfoFragment";
                break;
            default:
                return;
        }
        // replace removes fragments previously added to the container before adding the new one,
        // so the container holds one sub fragment. commit schedules the transaction rather than
        // running it at once.
        transaction.replace(R.id.settings_view, fragment, tag).commit();
    }

    /**
     * The event's payload is not used; only the row labels are refreshed.
     */
    private void onChangeLanguage(EventMessage eventMessage) {
        setMenuTitles();
    }

    /**
     * Moves focus to the row given by the event's first value, which is cast to Integer, so any
     * other payload type fails with ClassCastException.
     */
    private void onFocusMenuChanged(EventMessage eventMessage) {
        int index = (Integer) eventMessage.first;
        // -1 means: focus the menu that was shown last
        if (index == -1) {
            // Clearing the stored index means that when selectMenu focuses the row, showFragment
            // no longer treats it as already shown and builds its sub fragment again. For example,
            // with selectedIndex 3 and payload -1, row 3 gets focus and a new terms fragment
            // replaces the old one, provided the row actually gains focus.
            index = selectedIndex;
            selectedIndex = -1;
        }
        selectMenu(index);
    }

    /**
     * Clears the selected state on all seven rows, so only the row chosen next stays selected.
     */
    private void clearMenuSelection() {
        binding.deleteSearchHistory.setSelected(false);
        binding.language.setSelected(false);
        binding.mobileApp.setSelected(false);
        binding.terms.setSelected(false);
        binding.customerCenter.setSelected(false);
        binding.openSource.setSelected(false);
        binding.appInfo.setSelected(false);
    }

    /**
     * Makes one row the selected and focused row. When the row gains focus this way, its focus
     * listener shows its sub fragment through showFragment, which is how D-pad navigation updates
     * the right-hand content.
     */
    private void selectMenu(int index) {
        clearMenuSelection();
        View v = null;
        switch (index) {
            case 0:
                binding.deleteSearchHistory.setSelected(true);
                v = binding.deleteSearchHistory;
                break;
            case 1:
                binding.language.setSelected(true);
                v = binding.language;
                break;
            case 2:
                binding.mobileApp.setSelected(true);
                v = binding.mobileApp;
                break;
            case 3:
                binding.terms.setSelected(true);
                v = binding.terms;
                break;
            case 4:
                binding.customerCenter.setSelected(true);
                v = binding.customerCenter;
                break;
            case 5:
                binding.openSource.setSelected(true);
                v = binding.openSource;
                break;
            case 6:
                binding.appInfo.setSelected(true);
                v = binding.appInfo;
                break;
            // An index outside 0 to 6 returns here after the clear, leaving no row selected and
            // focus where it was.
            default:
                return;
        }
        v.requestFocus();
    }
}
