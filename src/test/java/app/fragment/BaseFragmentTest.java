/*
 * Checks that a BaseFragment subscriber bounded by takeUntil(getLoadingState()) receives bus
 * events while the fragment is added and none after it is removed. The fragment subscribes in
 * onCreateView, after the base class has built its view. The test posts one event before removal
 * and one after.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import kr.co.pelvanex.atv.R;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    /** The smallest screen on BaseFragment: it listens to the bus the way every fragment does. */
    public static class ListeningFragment extends BaseFragment<ViewDataBinding> {
        /**
         * Collects every event the subscription delivers, so the count shows exactly how many got
         * through.
         */
        final List<EventMessage> received = new ArrayList<>();

        @Override
        protected int getLayoutResId() {
            return R.layout.fragment_setting_app_info;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View root = super.onCreateView(inflater, container, savedInstanceState);
            // takeUntil ends the subscription once getLoadingState emits; only HOME_API_STATE
            // events pass the filter.
            EventBus.getInstance().getStream()
                    .takeUntil(getLoadingState())
                    .filter(EventType.HOME_API_STATE.toFilter())
                    .subscribe(received::add);
            return root;
        }
    }

    @Test
    public void subscriptionDeliversAfterResumeUntilTheViewIsDestroyed() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        ListeningFragment fragment = new ListeningFragment();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();

        EventBus.getInstance().postType(EventType.HOME_API_STATE);
        // commitNow has already run onCreateView, and the count being 1 right after the post shows
        // the event reached the subscriber before postType returned.
        assertEquals(1, fragment.received.size());

        host.get().getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        EventBus.getInstance().postType(EventType.HOME_API_STATE);
        // Still 1: removing the fragment ended the subscription, so the second post is not
        // received.
        assertEquals(1, fragment.received.size());
    }
}
