package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.preferences.AppPreferences;

import kr.co.pelvanex.atv.AppRunner;
import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.ScreenTestBase;
import kr.co.pelvanex.atv.TvResources;
import kr.co.pelvanex.atv.activity.LoginActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The VOD menu against the stand-ins: its pages' lists in the order their sort dialogs set, a
 * category's videos, and the library's lists as VODs are added and deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TvResources.class)
public class VodMenuTest extends ScreenTestBase {
    /** From the launcher, Down to the main menu's VOD row, Right to its pages and Down from Home as many times as given. */
    private AppRunner page(int downs) throws ClassNotFoundException {
        app = AppRunner.launch().settle();
        app.key(KeyEvent.KEYCODE_DPAD_DOWN).key(KeyEvent.KEYCODE_DPAD_DOWN).settle();
        app.key(KeyEvent.KEYCODE_DPAD_RIGHT).run(300);
        for (int i = 0; i < downs; i++) app.key(KeyEvent.KEYCODE_DPAD_DOWN).run(300);
        return app.settle();
    }

    /** The titles among the texts on the screen, in the order they show. */
    private static List<String> titles(AppRunner app, String... titles) {
        return app.texts().stream().filter(List.of(titles)::contains).toList();
    }

    @Test
    public void homeListsTheVodsNewestFirst() throws Exception {
        page(0);

        assertEquals(List.of("Ranked games full replay", "Action League final", "Strategy Cup semifinal"),
                titles(app, "Strategy Cup semifinal", "Action League final", "Ranked games full replay"));
    }

    @Test
    public void popularListsTheTypeAndPeriodChosenInTheSortDialogMostViewedFirst() throws Exception {
        page(1);
        assertTrue(app.texts().toString(), app.texts().contains("All / 1 day"));
        assertEquals(List.of("Mira talk replay", "Quick noodle recipe"), titles(app, "Mira talk replay", "Quick noodle recipe", "Action League final"));

        // into the list, up to the sort button, open the dialog: Replays, then 1 month, then close
        app.key(KeyEvent.KEYCODE_DPAD_RIGHT).run(300).key(KeyEvent.KEYCODE_DPAD_UP).key(KeyEvent.KEYCODE_DPAD_CENTER).settle();
        app.key(KeyEvent.KEYCODE_DPAD_DOWN).key(KeyEvent.KEYCODE_DPAD_CENTER);
        for (int i = 0; i < 5; i++) app.key(KeyEvent.KEYCODE_DPAD_DOWN);
        app.key(KeyEvent.KEYCODE_DPAD_CENTER).key(KeyEvent.KEYCODE_DPAD_LEFT).settle();

        assertTrue(app.texts().toString(), app.texts().contains("Replays / 1 month"));
        assertEquals(List.of("Action League final", "Ranked games full replay", "Mira talk replay", "Cooking live replay"),
                titles(app, "Action League final", "Ranked games full replay", "Mira talk replay", "Cooking live replay", "Quick noodle recipe"));
    }

    /** The page's login button opens the login for the VOD page it was on; tvtester's code logs in. */
    private static AppRunner logIn(AppRunner app, int page) {
        app.key(KeyEvent.KEYCODE_DPAD_RIGHT).key(KeyEvent.KEYCODE_DPAD_CENTER).run(300);
        assertTrue(app.activity() instanceof LoginActivity);
        assertEquals(page, app.activity().getIntent().getIntExtra("extra_vod_menu_type", -1));
        for (char digit : "123456".toCharArray()) app.key(KeyEvent.KEYCODE_0 + digit - '0');
        return app.key(KeyEvent.KEYCODE_DPAD_CENTER).settle();
    }

    @Test
    public void favouritesOfferTheLoginThenListTheFavouriteBjsVods() throws Exception {
        logIn(page(2), 2);

        assertTrue(app.texts().containsAll(List.of("Mira talk replay", "Best moments of the week")));
        assertFalse(app.texts().contains("Ranked games full replay"));
    }

    @Test
    public void aCategoryShowsItsVideos() throws Exception {
        page(4);

        app.key(KeyEvent.KEYCODE_DPAD_RIGHT).run(300).key(KeyEvent.KEYCODE_DPAD_DOWN).settle();

        assertTrue(app.texts().containsAll(List.of("Talk", "Mira talk replay", "Best moments of the week")));
        assertFalse(app.texts().contains("Ranked games full replay"));
    }

    /** Posts to a stand-in path as the logged-in user, as the VOD player does. */
    private void post(String url, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request request = new Request.Builder().url(url).header("Cookie", AppPreferences.getInstance().getSzTicket(context))
                .post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.isSuccessful());
        }
    }

    /** The library again, from the page above it, as it reloads its lists. */
    private static AppRunner reopen(AppRunner app) {
        return app.key(KeyEvent.KEYCODE_DPAD_UP).run(300).key(KeyEvent.KEYCODE_DPAD_DOWN).settle();
    }

    /** Clicks the button of the library's list, then the confirm of the dialog it asks. */
    private static AppRunner confirm(AppRunner app, int list, int button) {
        app.activity().findViewById(list).findViewById(button).performClick();
        app.settle();
        List<View> windows = AppRunner.windows();
        ArrayList<View> found = new ArrayList<>();
        windows.get(windows.size() - 1).findViewsWithText(found, RuntimeEnvironment.getApplication().getString(R.string.confirm),
                View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        return app.settle();
    }

    /** Whether the library's list shows the title. */
    private static boolean shows(AppRunner app, int list, String title) {
        ArrayList<View> found = new ArrayList<>();
        app.activity().findViewById(list).findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        return found.stream().anyMatch(View::isShown);
    }

    @Test
    public void theLibraryListsChangeAfterAddDeleteWatchedAndDeleteAll() throws Exception {
        logIn(page(3), 3);
        post("https://api.m.streaming.example/station/video/later/a/add", "type", "VOD", "title_no", "7003");
        post("https://api.m.streaming.example/station/video/later/a/add", "type", "VOD", "title_no", "7006");
        post("https://api.m.streaming.example/station/video/later/a/update", "title_no", "7003");
        post("http://api.example/api/vod/get_video_info.php", "nTitleNo", "7001");
        app = reopen(app);
        assertTrue(shows(app, R.id.watch_later_vod_view, "Ranked games full replay"));
        assertTrue(shows(app, R.id.watch_later_vod_view, "Cooking live replay"));
        assertTrue(shows(app, R.id.recently_vod_view, "Mira talk replay"));

        confirm(app, R.id.watch_later_vod_view, R.id.delete_watched_vod);
        assertFalse(shows(app, R.id.watch_later_vod_view, "Ranked games full replay"));
        assertTrue(shows(app, R.id.watch_later_vod_view, "Cooking live replay"));

        confirm(app, R.id.watch_later_vod_view, R.id.delete_all);
        assertFalse(shows(app, R.id.watch_later_vod_view, "Cooking live replay"));
        // the library, all empty, hides its lists, and the focus goes on to the VOD menu's Home: Down to it again
        confirm(app, R.id.recently_vod_view, R.id.delete_all);
        for (int i = 0; i < 3; i++) app.key(KeyEvent.KEYCODE_DPAD_DOWN).settle();
        assertTrue(app.texts().contains(context.getString(R.string.recently_empty)));
        assertFalse(app.texts().contains("Mira talk replay"));
    }
}
