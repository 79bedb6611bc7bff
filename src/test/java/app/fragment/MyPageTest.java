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
import kr.co.pelvanex.atv.TvResources;
import kr.co.pelvanex.atv.activity.LiveVideoActivity;
import kr.co.pelvanex.atv.activity.LoginActivity;
import kr.co.pelvanex.atv.activity.VodVideoActivity;
import kr.co.pelvanex.atv.model.VideoInfo;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * My page against the stand-ins: each tab offers the login while logged out, lists tvtester's data
 * from the stand-ins once logged in through it, and opens the item that is clicked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TvResources.class)
public class MyPageTest extends ScreenTestBase {
    /** From the launcher, Down to the main menu's My row, Right to its tabs and Down to the tab given. */
    private AppRunner openMyTab(int tab) throws Exception {
        app = AppRunner.launch().settle();
        for (int i = 0; i < 3; i++) app.key(KeyEvent.KEYCODE_DPAD_DOWN).settle();
        app.key(KeyEvent.KEYCODE_DPAD_RIGHT).settle();
        for (int i = 0; i < tab; i++) app.key(KeyEvent.KEYCODE_DPAD_DOWN).settle();
        return app;
    }

    /** The tab asks for the login; its button opens it for that tab, and tvtester's code logs in. */
    private AppRunner logIn(AppRunner app, int tab, int message) {
        assertTrue(app.texts().toString(), app.texts().contains(context.getString(message)));
        app.key(KeyEvent.KEYCODE_DPAD_RIGHT);
        app.key(KeyEvent.KEYCODE_DPAD_CENTER).run(300);
        assertTrue(app.activity() instanceof LoginActivity);
        assertEquals(tab, app.activity().getIntent().getIntExtra("extra_menu_type", -1));
        for (char digit : "123456".toCharArray()) app.key(KeyEvent.KEYCODE_0 + digit - '0');
        return app.key(KeyEvent.KEYCODE_DPAD_CENTER).settle();
    }

    /** The focused item is clicked: the player it opens and the extras it is given. */
    private static VideoInfo click(AppRunner app, Class<?> player, int path) {
        app.key(KeyEvent.KEYCODE_DPAD_CENTER).run(300);
        assertEquals(player, app.activity().getClass());
        assertEquals(path, app.activity().getIntent().getIntExtra("PATH", 0));
        return (VideoInfo) app.activity().getIntent().getSerializableExtra("extra_broad_info");
    }

    @Test
    public void favouritesListTheFavouriteBjsLivesAndVods() throws Exception {
        logIn(openMyTab(0), 0, R.string.need_login_favorite);

        assertTrue(app.texts().containsAll(List.of("Evening talk with Mira", "Mira talk replay",
                context.getString(R.string.favorite_all, 1), "mira_live")));
        VideoInfo live = click(app.key(KeyEvent.KEYCODE_DPAD_RIGHT).run(500), LiveVideoActivity.class, 1001);
        assertEquals("5001", live.broadNo);
        assertEquals("mira_live", live.bjId);
    }

    @Test
    public void subscriptionsListTheSubscribedBjsLivesAndVods() throws Exception {
        logIn(openMyTab(1), 1, R.string.need_login_subscribe);

        assertTrue(app.texts().containsAll(List.of("Strategy night: ranked games", "Ranked games full replay")));
        assertFalse(app.texts().contains("Evening talk with Mira"));
        app.key(KeyEvent.KEYCODE_DPAD_RIGHT).run(500).key(KeyEvent.KEYCODE_DPAD_DOWN).run(500);
        VideoInfo vod = click(app, VodVideoActivity.class, 34);
        assertEquals("7003", vod.nTitleNo);
    }

    @Test
    public void fanClubsListTheirLivesAndVods() throws Exception {
        logIn(openMyTab(2), 2, R.string.need_login_fan);

        assertTrue(app.texts().containsAll(List.of("Evening talk with Mira", "Cooking noodles live", "Quick noodle recipe")));
        VideoInfo live = click(app.key(KeyEvent.KEYCODE_DPAD_RIGHT).run(500), LiveVideoActivity.class, 1003);
        assertEquals("5001", live.broadNo);
    }

    @Test
    public void recentListsTheLivesWatched() throws Exception {
        logIn(openMyTab(3), 3, R.string.need_login_recently);
        assertFalse(app.texts().contains("Action league watch party"));

        watch("5004");
        app.key(KeyEvent.KEYCODE_DPAD_UP).key(KeyEvent.KEYCODE_DPAD_DOWN).settle();
        assertTrue(app.texts().contains("Action league watch party"));
        VideoInfo live = click(app.key(KeyEvent.KEYCODE_DPAD_RIGHT).run(500), LiveVideoActivity.class, 1006);
        assertEquals("5004", live.broadNo);
    }

    /** The live player's broad info for the logged-in user, which the stand-in counts as watched. */
    private void watch(String broadNo) throws IOException {
        Request request = new Request.Builder().url("http://api.example/api/broad/get_broad_info.php")
                .header("Cookie", AppPreferences.getInstance().getSzTicket(context))
                .post(new FormBody.Builder().add("broad_no", broadNo).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        }
    }
}
