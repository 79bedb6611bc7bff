package kr.co.pelvanex.atv.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.emoticon.EmoticonManager;
import app.preferences.AppPreferences;

import kr.co.pelvanex.atv.AppRunner;
import kr.co.pelvanex.atv.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.http.StandIns;

/**
 * From the launcher through the intro to the main menu, against the stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * The Robolectric application, used here for strings, preferences, connectivity and the files
     * directory.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startStandIns() throws IOException {
        StandIns.start();
    }

    /** Asks the stand-in of the main API, or its test hook (stand-in/: maintenance window, usage logs). */
    private static String api(String path) throws IOException {
        // Synchronous GET through a new OkHttpClient. The body comes back as text with no check of
        // the status code.
        Request request = new Request.Builder().url("http://api.example/" + path).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    private static String minutesFromNow(int minutes) {
        // The minutes are multiplied as a long; for example, -5 gives the current time less 300000
        // ms. Locale.US keeps the twelve digits in ASCII.
        return new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(new Date(System.currentTimeMillis() + minutes * 60_000L));
    }

    @Test
    public void theIntroOpensTheMainMenuOnHomeAndLogsTheStart() throws Exception {
        // settle returns once the screen's texts have been stable for a second, so the intro has
        // already handed over to the main menu.
        AppRunner app = AppRunner.launch().settle();

        assertTrue(app.activity() instanceof MainActivity);
        List<String> texts = app.texts();
        assertTrue(texts.contains(context.getString(R.string.esports)));
        assertTrue(texts.contains("Evening talk with Mira"));
        // (?s) lets .* span newlines in the log dump. The pattern requires an init entry whose
        // uuid is 32 lowercase hex digits.
        assertTrue(api("stand-in/logs").matches("(?s).*\"action_type\":\"init\",\"uuid\":\"[0-9a-f]{32}\".*"));
    }

    @Test
    public void aSignedInUserIsSignedInAgainAndSignsOutFromTheMenu() throws Exception {
        String code = new JSONObject(api("api/login/otp_login.php?type=auth&otpCode=123456")).getString("code");
        JSONObject info = new JSONObject(api("api/login/otp_login.php?type=token&authCode=" + code)).getJSONObject("info");
        AppPreferences.getInstance().setUserId(context, "tvtester");
        AppPreferences.getInstance().setRefreshToken(context, info.getString("refresh_token"));

        AppRunner app = AppRunner.launch().settle();

        assertTrue(app.texts().contains("TV Tester"));
        // Up twice, then right and center, then center again; settling after each group lets the
        // next screen or dialog appear before more keys arrive.
        app.key(KeyEvent.KEYCODE_DPAD_UP).key(KeyEvent.KEYCODE_DPAD_UP).settle();
        app.key(KeyEvent.KEYCODE_DPAD_RIGHT).key(KeyEvent.KEYCODE_DPAD_CENTER).settle();
        app.key(KeyEvent.KEYCODE_DPAD_CENTER).settle();

        // After the sign-out, the R.string.logging text shows and the home content is still
        // listed.
        assertTrue(app.texts().contains(context.getString(R.string.logging)));
        assertTrue(app.texts().contains("Evening talk with Mira"));
    }

    @Test
    public void aMaintenanceWindowShowsItsTimesAndQuits() throws Exception {
        // The window opened 5 minutes ago and closes in 60, so it is active at launch.
        api("stand-in/maintenance?name=PM_FULL_MAIN&start_time=" + minutesFromNow(-5) + "&end_time=" + minutesFromNow(60));
        try {
            AppRunner app = AppRunner.launch().settle();

            // The app stays on a finishing IntroActivity, whose last screen AppRunner keeps, so
            // its texts can still be read.
            assertTrue(app.activity() instanceof IntroActivity);
            assertTrue(app.activity().isFinishing());
            String message = String.join("\n", app.texts());
            assertTrue(message, message.contains(context.getString(R.string.server_check_pm)));
        } finally {
            // Resets the hook to a window that has already ended, so later tests launch outside
            // maintenance.
            api("stand-in/maintenance?name=PM_FULL_MAIN&start_time=202001010000&end_time=202001010200");
        }
    }

    @Test
    public void withoutANetworkTheIntroSaysSoAndQuits() throws Exception {
        // With no active network info, this launch sees the device as offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppRunner app = AppRunner.launch().settle();

        assertTrue(app.activity().isFinishing());
        assertTrue(app.texts().contains(context.getString(R.string.quit_app_network_disconnect_please_check_network_status)));
    }

    @Test
    public void backAsksToQuitAndTheQuitIsLogged() throws Exception {
        AppRunner app = AppRunner.launch().settle();

        // key runs the app 100 ms afterwards, so the quit dialog's text is already on screen.
        app.key(KeyEvent.KEYCODE_BACK);
        assertTrue(app.texts().contains(context.getString(R.string.quit_app)));
        // Left then center confirms the quit; the second of run time lets the app finish and post
        // its exit log.
        app.key(KeyEvent.KEYCODE_DPAD_LEFT).key(KeyEvent.KEYCODE_DPAD_CENTER).run(1000);

        assertTrue(app.activity().isFinishing());
        assertTrue(api("stand-in/logs").contains("\"action_type\":\"exit\""));
    }

    @Test
    public void theDpadMovesThroughTheMenuAndSwapsTheContent() throws Exception {
        AppRunner app = AppRunner.launch().settle();
        MainActivity main = (MainActivity) app.activity();

        // The first down moves focus to live_button and swaps the content, so the live rows show
        // and the replay rows are gone.
        app.key(KeyEvent.KEYCODE_DPAD_DOWN).settle();

        assertTrue(main.findViewById(R.id.live_button).isFocused());
        assertTrue(app.texts().contains("Games"));
        assertFalse(app.texts().contains("Mira talk replay"));
        // Four more downs reach the menu entry that shows the R.string.language text.
        app.key(KeyEvent.KEYCODE_DPAD_DOWN).key(KeyEvent.KEYCODE_DPAD_DOWN).key(KeyEvent.KEYCODE_DPAD_DOWN).key(KeyEvent.KEYCODE_DPAD_DOWN).settle();
        assertTrue(app.texts().contains(context.getString(R.string.language)));
    }

    @Test
    public void theEsportsRowShowsOnlyInKorean() throws Exception {
        // Set before launch, so the main menu is built for English from the start.
        AppPreferences.getInstance().setLanguage(context, "en");
        AppRunner app = AppRunner.launch().settle();

        assertFalse(app.texts().contains(context.getString(R.string.esports)));
    }

    @Test
    public void theEmoticonPackIsDownloadedAndUnpackedOnce() throws Exception {
        // the manager keeps the first context it is given: one of this test's
        Field manager = EmoticonManager.class.getDeclaredField("instance");
        // Clearing the static field makes the next launch create a new manager with this test's
        // context.
        manager.setAccessible(true);
        manager.set(null, null);
        // File that the pack's unpacking leaves in the app's files directory.
        File pack = new File(context.getFilesDir(), "emoticon/api.json");
        AppRunner.launch().settle();
        assertTrue(pack.exists());

        // Once the unpacked file is deleted, a second launch must not recreate it, so the download
        // and unpack run only once.
        pack.delete();
        AppRunner.launch().settle();

        assertFalse(pack.exists());
    }
}
