/*
 * Opens the settings menu from the main menu with the device set to Korean, and checks deleting
 * the search history through its question dialog, switching the app to English, and the pages
 * reached by walking down the menu. openSettings starts each test from a fresh launch and leaves
 * the focus on the menu's first entry. The Korean texts are the labels expected before the switch.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.common.DeviceInfo;
import app.preferences.AppPreferences;
import kr.co.pelvanex.atv.AppRunner;
import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.ScreenTestBase;
import kr.co.pelvanex.atv.TvResources;

/** The TV's own language is Korean. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+ko-rKR", shadows = TvResources.class)
public class SettingsMenuFragmentTest extends ScreenTestBase {
    private void openSettings() throws Exception {
        app = AppRunner.launch().settle();
        // Home, Live, VOD, My, Esports, Settings, whose Right hands the focus to the settings menu
        for (int i = 0; i < 5; i++) app.key(KeyEvent.KEYCODE_DPAD_DOWN).settle();
        // run(300) after Right lets the focus move onto the settings menu's first entry, deleting
        // the search history.
        app.key(KeyEvent.KEYCODE_DPAD_RIGHT).run(300);
    }

    @Test
    public void deletingTheSearchHistoryAsksFirstThenEmptiesIt() throws Exception {
        AppPreferences.getInstance().setSearchHistory(context, new ArrayList<>(Arrays.asList("mira", "noodle")));
        openSettings();

        // Two centres on that entry bring up the question dialog.
        app.key(KeyEvent.KEYCODE_DPAD_CENTER).key(KeyEvent.KEYCODE_DPAD_CENTER).settle();
        assertTrue(app.texts().contains(context.getString(R.string.question_delete_all_search_history)));
        // the focus starts on Cancel
        app.key(KeyEvent.KEYCODE_DPAD_CENTER).settle();
        // Cancel leaves both words saved, in their order.
        assertEquals(Arrays.asList("mira", "noodle"), AppPreferences.getInstance().getSearchHistory(context));

        // Centre asks again, Left moves from Cancel to the confirm button, and centre deletes the
        // whole history and shows the done toast.
        app.key(KeyEvent.KEYCODE_DPAD_CENTER).key(KeyEvent.KEYCODE_DPAD_LEFT).key(KeyEvent.KEYCODE_DPAD_CENTER).settle();
        assertTrue(AppPreferences.getInstance().getSearchHistory(context).isEmpty());
        assertEquals(context.getString(R.string.deleted_all_search_history), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void choosingEnglishRelabelsTheMenus() throws Exception {
        openSettings();
        assertTrue(app.texts().contains("언어"));

        app.key(KeyEvent.KEYCODE_DPAD_DOWN).settle();
        assertTrue(app.texts().contains("앱에서 사용할 언어를 선택하세요."));
        // Centre opens the language choices, Down moves to English, and centre applies it; the
        // visible labels switch at once.
        app.key(KeyEvent.KEYCODE_DPAD_CENTER).key(KeyEvent.KEYCODE_DPAD_DOWN).key(KeyEvent.KEYCODE_DPAD_CENTER).settle();

        assertTrue(app.texts().containsAll(Arrays.asList("Language", "Delete search history", "Choose the language of the app.")));
        // The app's stored locale becomes en-US while the device stays Korean.
        assertEquals("en-US", DeviceInfo.getLocale(context));

        // Left, Left: back to the settings menu, then to the main menu
        app.key(KeyEvent.KEYCODE_DPAD_LEFT).key(KeyEvent.KEYCODE_DPAD_LEFT).settle();
        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Live", "Esports", "Settings", "Language")));
        // No Korean label remains after going back, so the main menu was relabelled too.
        assertFalse(texts.contains("설정") || texts.contains("언어"));
    }

    @Test
    public void downWalksThePagesInTurn() throws Exception {
        openSettings();

        // The five pages below the language entry, in menu order.
        int[] titles = {R.string.mobile_app, R.string.terms, R.string.customer_center, R.string.open_source, R.string.app_info};
        // One Down first moves from deleting the history to the language entry, so each Down in
        // the loop lands on the next page in the array.
        app.key(KeyEvent.KEYCODE_DPAD_DOWN);
        for (int title : titles) {
            app.key(KeyEvent.KEYCODE_DPAD_DOWN).settle();
            List<String> texts = app.texts();
            // the entry's label in the menu and the page's title
            assertEquals(texts.toString(), 2, Collections.frequency(texts, context.getString(title)));
            // RxJava shows only on the open source page and 1.0 only on the app info page; both
            // are checked false on every other page, so a page left on screen fails.
            assertEquals(title == R.string.open_source, texts.contains("RxJava"));
            assertEquals(title == R.string.app_info, texts.contains("1.0"));
        }
    }
}
