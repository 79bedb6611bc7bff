/*
 * Settings screen with an empty-layout binding whose only behaviour is to take itself out of its
 * fragment manager. onCreateView subscribes to REMOVE_SETTING_FRAGMENT events on the EventBus, and
 * the subscription ends when getLoadingState() emits.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import kr.co.pelvanex.atv.R;

import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

import app.databinding.EmptyLayoutBinding2;

public class MobileAppSettingFragment extends BaseFragment<EmptyLayoutBinding2> {

    public MobileAppSettingFragment() {
    }

    public static MobileAppSettingFragment newInstance() {
        return new MobileAppSettingFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setting_mobile_app;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class builds the view first; the bus subscription is then added on every view
        // creation.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // remove this fragment on request
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.REMOVE_SETTING_FRAGMENT.toFilter())
                .subscribe(event -> {
                    onRemoveSettingRequested(event);
                });

        return v;
    }

    /**
     * Every live instance removes itself on each such event. requireNonNull throws a
     * NullPointerException if getFragmentManager() returns null.
     */
    private void onRemoveSettingRequested(EventMessage event) {
        // Nothing in the event is read. commit() schedules the removal on the fragment manager
        // instead of running it immediately.
        Objects.requireNonNull(getFragmentManager()).beginTransaction()
                .remove(this)
                .commit();
    }
}
