/*
 * Logs in through the main menu's Login row by typing six-digit codes on the remote's number keys,
 * and checks the menu, the stored user id and logout. openLoginRow and enter do the key presses.
 * The logout test keeps the ticket stored at login and afterwards posts a logout with it over
 * OkHttp, to show the session has ended.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.io.IOException;
import java.util.List;

import app.preferences.AppPreferences;

import kr.co.pelvanex.atv.AppRunner;
import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.ScreenTestBase;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The Login and Logout row of the main menu, from the launcher, against the stand-ins' seeded codes.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuLoginTest extends ScreenTestBase {
    /** From Home, up past Search to the Login row, then right into its content. */
    private static AppRunner openLoginRow(AppRunner app) {
        // The first Up from Home reaches Search and the second reaches Login. settle before Right
        // lets the row's content show before the focus moves into it.
        return app.key(KeyEvent.KEYCODE_DPAD_UP).key(KeyEvent.KEYCODE_DPAD_UP).settle().key(KeyEvent.KEYCODE_DPAD_RIGHT);
    }

    /** Types the code on the focused code field; the sixth digit moves focus to confirm, which is pressed. */
    private static AppRunner enter(AppRunner app, String code) {
        // Each digit maps to its key code by offset from KEYCODE_0, so '7' sends KEYCODE_0 + 7,
        // which is KEYCODE_7; the code string must hold only digits.
        for (char digit : code.toCharArray()) app.key(KeyEvent.KEYCODE_0 + digit - '0');
        return app.key(KeyEvent.KEYCODE_DPAD_CENTER).settle();
    }

    @Test
    public void aSeededCodeLogsInAndMyListsTheUsersFavourites() throws Exception {
        app = enter(openLoginRow(AppRunner.launch().settle()), "123456");

        List<String> texts = app.texts();
        // After login the user's nickname is listed and the login prompt text is gone.
        assertTrue(texts.toString(), texts.contains("TV Tester"));
        assertFalse(texts.contains(context.getString(R.string.logging)));

        // Home, Live, VOD, My
        app.key(KeyEvent.KEYCODE_DPAD_DOWN).key(KeyEvent.KEYCODE_DPAD_DOWN).key(KeyEvent.KEYCODE_DPAD_DOWN).settle();
        // Three Downs reach the My row, which lists Mira for this user.
        assertTrue(app.texts().toString(), app.texts().contains("Mira"));
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        app = enter(openLoginRow(AppRunner.launch().settle()), "000000");

        assertTrue(app.texts().contains(context.getString(R.string.otp_fail)));
        // The refused code leaves the stored user id unset, and the login prompt stays.
        assertEquals("", AppPreferences.getInstance().getUserId(context));
        assertTrue(app.texts().contains(context.getString(R.string.logging)));
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToTheLoggedOutMenu() throws Exception {
        app = enter(openLoginRow(AppRunner.launch().settle()), "654321");
        // Read while logged in, so the ended session can be tried after logout.
        String ticket = AppPreferences.getInstance().getSzTicket(context);

        // Opening the Login row again while logged in shows the user's id, and centre there asks
        // the logout question.
        openLoginRow(app).settle();
        assertTrue(app.texts().contains("guest2"));
        app.key(KeyEvent.KEYCODE_DPAD_CENTER).settle();
        assertTrue(app.texts().contains(context.getString(R.string.logout_question)));
        // Left moves the focus to the confirming button before centre answers the question.
        app.key(KeyEvent.KEYCODE_DPAD_LEFT).key(KeyEvent.KEYCODE_DPAD_CENTER).settle();

        assertEquals(context.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast(context.getString(R.string.logout_fail)));
        assertTrue(app.texts().contains(context.getString(R.string.logging)));
        assertFalse(app.texts().contains("Second Viewer"));
        // The -1 answer to the old ticket shows that the logout reached the server's session.
        assertEquals("{\"result\":-1}", logoutWith(ticket));
    }

    /** What the stand-in answers a logout with the given ticket: -1 once that session has ended. */
    private static String logoutWith(String ticketCookie) throws IOException {
        // Sends type=logout as a form body with the stored ticket as the Cookie header;
        // try-with-resources closes the response.
        Request request = new Request.Builder().url("http://api.example/api/login/otp_login.php")
                .header("Cookie", ticketCookie).post(new FormBody.Builder().add("type", "logout").build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
