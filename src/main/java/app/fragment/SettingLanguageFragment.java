/*
 * Shows the Korean/English choice in settings, marks the current language with a check, and
 * applies a click through LanguageManager. onCreateView sets up the check state and the key and
 * click handlers. It then subscribes to bus events that move focus to the Korean button, reload
 * the labels after a language change, or remove this fragment.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import java.util.Locale;
import java.util.Objects;

import app.common.LanguageManager;

import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

import app.databinding.FragmentSettingLanguageBinding;

import kr.co.pelvanex.atv.R;

import app.log.Logger;

public class SettingLanguageFragment extends BaseFragment<FragmentSettingLanguageBinding> {

    /**
     * Created in initLanguageState; the click handlers depend on it, so clicks only work after
     * onCreateView.
     */
    private LanguageManager languageManager;

    public static SettingLanguageFragment newInstance() {
        return new SettingLanguageFragment();
    }

    private void initLanguageState() {
        this.languageManager = new LanguageManager(requireContext());
        String language2 = this.languageManager.getLanguage2();
        // Any stored language other than Korean's code shows the English check.
        if (language2.equals(Locale.KOREA.getLanguage())) {
            this.binding.koreanCheck.setVisibility(View.VISIBLE);
            this.binding.englishCheck.setVisibility(View.GONE);
        } else {
            this.binding.koreanCheck.setVisibility(View.GONE);
            this.binding.englishCheck.setVisibility(View.VISIBLE);
        }
        onKoreanKeyListeners();
        onEnglishKeyListeners();
        bindClickListeners();
    }

    private void onCenterButtonFocus(EventMessage event) {
        // Only an event whose first value is 1 moves focus to the Korean button.
        if ((Integer) event.first == 1) {
            this.binding.koreanButton.requestFocus();
        }
    }

    private void onChangeLanguage(EventMessage event) {
        updateLabels();
    }

    /**
     * Re-reads the strings from resources so the texts follow the language just applied.
     */
    private void updateLabels() {
        this.binding.languageInfoText.setText(R.string.select_language_info);
        this.binding.koreanText.setText(R.string.korean);
        this.binding.englishText.setText(R.string.english);
    }

    private void onRemoveFragment(EventMessage event) {
        FragmentManager fragmentManager = getFragmentManager();
        // Throws NullPointerException if getFragmentManager() returns null.
        Objects.requireNonNull(fragmentManager);
        fragmentManager.beginTransaction().remove(this).commit();
    }

    private void onKoreanKeyListeners() {
        binding.koreanButton.setOnKeyListener((view, keyCode, keyEvent) -> {
            // Acts only on ACTION_DOWN (0); other actions fall through to default handling.
            if (keyEvent.getAction() != 0) return false;
            Logger.log("korean.setOnKeyListener - keyCode : " + keyCode);
            // DPAD_UP (19) is consumed so focus cannot leave the top button. BACK (4) and
            // DPAD_LEFT (21) send focus back to the settings menu. Any other key keeps its default
            // navigation.
            if (keyCode == 19) return true;
            if (keyCode != 4 && keyCode != 21) return false;
            EventBus.getInstance().postEvent(new EventMessage(EventType.SETTINGS_FOCUS_MENU, 1));
            return true;
        });
    }

    private void onEnglishKeyListeners() {
        binding.englishButton.setOnKeyListener((view, keyCode, keyEvent) -> {
            if (keyEvent.getAction() != 0) return false;
            Logger.log("english.setOnKeyListener - keyCode : " + keyCode);
            // DPAD_DOWN (20) is consumed because English is the bottom button.
            if (keyCode == 20) return true;
            if (keyCode != 4 && keyCode != 21) return false;
            EventBus.getInstance().postEvent(new EventMessage(EventType.SETTINGS_FOCUS_MENU, 1));
            return true;
        });
    }

    private void bindClickListeners() {
        binding.koreanButton.setOnClickListener(this::onKoreanClick);
        binding.englishButton.setOnClickListener(this::onEnglishClick);
    }

    /**
     * The check marks update before the language is set, so the screen shows the choice at once.
     */
    private void onKoreanClick(View v) {
        this.binding.koreanCheck.setVisibility(View.VISIBLE);
        this.binding.englishCheck.setVisibility(View.GONE);
        this.languageManager.setSystemLanguage(Locale.KOREA.getLanguage());
    }

    private void onEnglishClick(View v) {
        this.binding.koreanCheck.setVisibility(View.GONE);
        this.binding.englishCheck.setVisibility(View.VISIBLE);
        this.languageManager.setSystemLanguage(Locale.US.getLanguage());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        initLanguageState();
        EventBus.getInstance().getStream().takeUntil(getLoadingState())
                .filter(EventType.SUB_MENU_FOCUS_BY_CENTER_BUTTON.toFilter())
                .subscribe(this::onCenterButtonFocus);
        EventBus.getInstance().getStream().takeUntil(getLoadingState())
                .filter(EventType.CHANGE_LANGUAGE.toFilter())
                .subscribe(this::onChangeLanguage);
        EventBus.getInstance().getStream().takeUntil(getLoadingState())
                .filter(EventType.REMOVE_SETTING_FRAGMENT.toFilter())
                .subscribe(this::onRemoveFragment);
        return v;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setting_language;
    }
}
