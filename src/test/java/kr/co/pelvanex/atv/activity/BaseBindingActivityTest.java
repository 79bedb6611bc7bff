/*
 * Checks that BaseBindingActivity can show a second message dialog after the first one is closed.
 * A minimal subclass borrows an existing layout so that the activity can be built. Each dialog is
 * found by its fragment tag once the main looper has drained. The test clicks the first dialog's
 * left button, then asserts the text of the second dialog.
 */
package kr.co.pelvanex.atv.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import kr.co.pelvanex.atv.R;

@RunWith(RobolectricTestRunner.class)
public class BaseBindingActivityTest {

    /**
     * Gives the base class the layout resource it asks for, so that the activity can be set up
     * without a screen of its own.
     */
    public static class MessageActivity extends BaseBindingActivity<ViewDataBinding> {
        @Override
        protected int getLayoutResId() {
            return R.layout.fragment_setting_app_info;
        }
    }

    /**
     * Queued fragment transactions run only when the paused main looper is idled, so the lookup
     * comes after idle().
     */
    private static DialogFragment shownDialog(MessageActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CommonDialogFragment");
    }

    @Test
    public void aMessageAfterTheFirstOneClosedIsShown() {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();

        activity.showMessage("first");
        DialogFragment first = shownDialog(activity);
        first.requireView().findViewById(R.id.left_button).performClick();
        // Lets the dismissal finish before the second message is shown, so the later tag lookup
        // finds the new dialog and not the closing one.
        shadowOf(Looper.getMainLooper()).idle();

        activity.showMessage("second");
        TextView message = shownDialog(activity).requireView().findViewById(R.id.message);
        assertEquals("second", message.getText().toString());
    }
}
