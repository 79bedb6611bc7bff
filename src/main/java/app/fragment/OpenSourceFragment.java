/*
 * Shows the open-source settings layout and removes itself from its fragment manager when a
 * REMOVE_SETTING_FRAGMENT event is posted on the event bus.
 */
package app.fragment;

import app.databinding.OpenSourceBaseBinding;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import kr.co.pelvanex.atv.R;

public class OpenSourceFragment extends BaseFragment<OpenSourceBaseBinding> {

    /**
     * The event payload is ignored, and commit() schedules the removal instead of running it at
     * once.
     */
    private void removeSelf(EventMessage eventType) {
        // Throws NullPointerException right here if getFragmentManager() returns null.
        Objects.requireNonNull(this.getFragmentManager()).beginTransaction().remove(this).commit();
    }

    public static OpenSourceFragment newInstance() {
        return new OpenSourceFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        final OpenSourceFragment fragment = this;

        // The subscription ends once getLoadingState() emits, after which the event no longer
        // removes the fragment.
        EventBus.getInstance().getStream().takeUntil(getLoadingState()).filter(EventType.REMOVE_SETTING_FRAGMENT.toFilter()).subscribe(fragment::removeSelf);

        return view;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setting_open_source;
    }
}
