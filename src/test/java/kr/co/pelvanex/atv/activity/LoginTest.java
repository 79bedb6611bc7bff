package kr.co.pelvanex.atv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import app.event.EventBus;
import app.event.EventMessage;
import app.preferences.AppPreferences;

import kr.co.pelvanex.atv.AppRunner;
import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.ScreenTestBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The OTP login screen that the VOD and My pages of the main menu open, against the stand-ins' seeded codes.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ScreenTestBase {
    private final List<EventMessage> posted = new ArrayList<>();

    @Before
    public void watchTheEventBus() {
        EventBus.getInstance().getStream().subscribe(posted::add);
    }

    /**
     * From the launcher, Down the main menu to the row given (VOD: 2, My: 3), Right into its page
     * and on to the login button of the tab that the keys given reach, which opens the login screen.
     */
    private void openLogin(int downs, int... keys) throws Exception {
        app = AppRunner.launch().settle();
        for (int i = 0; i < downs; i++) app.key(KeyEvent.KEYCODE_DPAD_DOWN).settle();
        app.key(KeyEvent.KEYCODE_DPAD_RIGHT).settle();
        for (int key : keys) app.key(key).settle();
        app.key(KeyEvent.KEYCODE_DPAD_RIGHT).key(KeyEvent.KEYCODE_DPAD_CENTER).settle();
        assertTrue(app.activity() instanceof LoginActivity);
    }

    /** Types the code digit by digit on the OTP field; the sixth moves focus to confirm, which is pressed. */
    private void enter(String code) {
        for (char digit : code.toCharArray()) app.key(KeyEvent.KEYCODE_0 + digit - '0');
        app.key(KeyEvent.KEYCODE_DPAD_CENTER).settle();
    }

    @Test
    public void aSeededCodeLogsInAndSendsTheFavouriteTabBack() throws Exception {
        // My's favourites tab
        openLogin(3);
        enter("123456");

        assertTrue(app.activity() instanceof MainActivity);
        assertEquals(context.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertEquals("tvtester", AppPreferences.getInstance().getUserId(context));
        assertEquals("TV Tester", AppPreferences.getInstance().getUserName(context));
        List<String> types = new ArrayList<>();
        for (EventMessage message : posted) types.add(message.type + " " + message.first);
        assertTrue(types.toString(), types.contains("MY_FOCUS_MENU 0"));
        assertTrue(types.toString(), types.contains("CHANGE_LOGIN_STATUS null"));
    }

    @Test
    public void aWrongCodeIsRefusedAndTheUserTriesAgain() throws Exception {
        // VOD's library tab
        openLogin(2, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        enter("111111");

        assertFalse(app.activity().isFinishing());
        assertTrue(app.texts().contains(context.getString(R.string.otp_fail)));
        assertEquals("", AppPreferences.getInstance().getUserId(context));

        app.key(KeyEvent.KEYCODE_DPAD_CENTER).settle();
        EditText otpCode = app.activity().findViewById(R.id.activity_login_otpCode);
        assertEquals("", otpCode.getText().toString());
        assertTrue(otpCode.isFocused());

        enter("654321");
        assertTrue(app.activity() instanceof MainActivity);
        assertEquals("guest2", AppPreferences.getInstance().getUserId(context));
    }
}
