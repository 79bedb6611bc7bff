package kr.co.pelvanex.atv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import app.event.EventBus;
import app.event.EventMessage;
import app.preferences.AppPreferences;

import kr.co.pelvanex.atv.AppRunner;
import kr.co.pelvanex.atv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.http.StandIns;

/**
 * The OTP login screen that the VOD and My screens open, against the stand-ins' seeded codes.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<EventMessage> posted = new ArrayList<>();

    @Before
    public void startStandIns() throws Exception {
        StandIns.start();
        EventBus.getInstance().getStream().subscribe(posted::add);
    }

    private static AppRunner openLogin(String extra, int menuType) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        intent.putExtra(extra, menuType);
        return AppRunner.launch(intent).settle();
    }

    /** Types the code digit by digit on the OTP field; the sixth moves focus to confirm, which is pressed. */
    private static AppRunner enter(AppRunner app, String code) {
        for (char digit : code.toCharArray()) app.key(KeyEvent.KEYCODE_0 + digit - '0');
        return app.key(KeyEvent.KEYCODE_DPAD_CENTER).settle();
    }

    @Test
    public void aSeededCodeLogsInAndSendsTheFavouriteTabBack() throws Exception {
        AppRunner app = enter(openLogin("extra_menu_type", 0), "123456");

        assertTrue(app.activity().isFinishing());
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
        AppRunner app = enter(openLogin("extra_vod_menu_type", 3), "111111");

        assertFalse(app.activity().isFinishing());
        assertTrue(app.texts().contains(context.getString(R.string.otp_fail)));
        assertEquals("", AppPreferences.getInstance().getUserId(context));

        app.key(KeyEvent.KEYCODE_DPAD_CENTER).settle();
        EditText otpCode = app.activity().findViewById(R.id.activity_login_otpCode);
        assertEquals("", otpCode.getText().toString());
        assertTrue(otpCode.isFocused());

        enter(app, "654321");
        assertTrue(app.activity().isFinishing());
        assertEquals("guest2", AppPreferences.getInstance().getUserId(context));
    }
}
