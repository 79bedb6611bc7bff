/*
 * Shows the terms layout and removes itself from its fragment manager when REMOVE_SETTING_FRAGMENT
 * is posted on the event bus.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import app.databinding.EmptyLayoutBinding;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

import kr.co.pelvanex.atv.R;

public class SettingTermsFragment extends BaseFragment<EmptyLayoutBinding> {

    public SettingTermsFragment() {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setting_terms;
    }

    public static SettingTermsFragment newInstance() {
        return new SettingTermsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The subscription lasts only until getLoadingState emits, so a removal event posted after
        // that is not received.
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.REMOVE_SETTING_FRAGMENT.toFilter())
                .subscribe(this::onRemoveSettingFragment);

        return view;
    }

    /**
     * Removes only this fragment and ignores the message content. Any instance of this fragment
     * still subscribed removes itself.
     */
    private void onRemoveSettingFragment(EventMessage msg) {
        // The message content is ignored. Objects.requireNonNull throws NullPointerException if
        // getFragmentManager() returns null.
        Objects.requireNonNull(getFragmentManager()).beginTransaction().remove(this).commit();
    }
}
