/*
 * Settings page that shows the app's version name and removes itself when a
 * REMOVE_SETTING_FRAGMENT event arrives on the shared event bus. The bus subscription is made in
 * onCreateView and ends when the loading-state stream emits.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import app.common.AppUtils;
import app.databinding.AppVersionBinding;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

import kr.co.pelvanex.atv.R;

public class AppInfoFragment extends BaseFragment<AppVersionBinding> {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setting_app_info;
    }

    private void showAppVersion() {
        // requireNonNull throws if the fragment is detached, so this must run while attached, as
        // it does from onCreateView.
        String appVersionName = AppUtils.getAppVersionName(Objects.requireNonNull(getContext()));
        binding.appVersionName.setText(appVersionName);
    }

    private void removeSettingFragment(EventMessage pEventMessage) {
        // The event payload is not read; any matching event removes this fragment.
        Objects.requireNonNull(getFragmentManager()).beginTransaction().remove(this).commit();
    }

    public static AppInfoFragment newInstance() {
        return new AppInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater pInflater, ViewGroup pContainer, Bundle pSavedInstanceState) {
        // The base class inflates the layout and sets binding, which showAppVersion needs first.
        View res = super.onCreateView(pInflater, pContainer, pSavedInstanceState);
        showAppVersion();
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.REMOVE_SETTING_FRAGMENT.toFilter())
                .subscribe(pEventMessage -> removeSettingFragment(pEventMessage));

        return res;
    }
}
