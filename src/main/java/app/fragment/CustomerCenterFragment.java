/*
 * Shows the fragment_setting_customer_center layout and removes itself from its fragment manager
 * when a REMOVE_SETTING_FRAGMENT event arrives on the event bus.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Objects;

import kr.co.pelvanex.atv.R;

import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

import app.databinding.RelativeRootBinding;

public class CustomerCenterFragment extends BaseFragment<RelativeRootBinding> {

    /**
     * The event's content is not used. requireNonNull throws when the fragment has no fragment
     * manager. commit, unlike commitAllowingStateLoss, throws if the host's state is already
     * saved.
     */
    private void removeSettingFragment(EventMessage eventMessage) {
        Objects.requireNonNull(getFragmentManager())
                .beginTransaction().remove(this).commit();
    }

    public static CustomerCenterFragment newInstance() {
        return new CustomerCenterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView runs first so that binding exists before the subscription starts.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Lasts until getLoadingState() emits, when the view is destroyed.
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.REMOVE_SETTING_FRAGMENT.toFilter())
                .subscribe(lambdaEvent -> this.removeSettingFragment(lambdaEvent));

        return v;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setting_customer_center;
    }
}
