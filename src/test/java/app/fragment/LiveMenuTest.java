/*
 * Navigates into the Live menu with D-pad keys and checks its categories, a category's broadcasts
 * in the order the sort dialog sets, the broadcast a click opens, and loading further items as the
 * focus moves down. category() sets up each test from a fresh launch. Two tests change the Cooking
 * list through standIn and set copies back to 0 in a finally block, so a failing assertion does
 * not leave later tests with a longer list.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import java.util.List;

import kr.co.pelvanex.atv.AppRunner;
import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.ScreenTestBase;
import kr.co.pelvanex.atv.TvResources;
import kr.co.pelvanex.atv.activity.LiveVideoActivity;
import kr.co.pelvanex.atv.model.VideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Live menu against the stand-ins: its categories, a category's broadcasts in the order the
 * sort dialog sets, the broadcast an item opens, and the next page as the focus moves down the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TvResources.class)
public class LiveMenuTest extends ScreenTestBase {
    /** From the launcher to the main menu's Live row, Right to its categories, Down as many times as given, then Right into the list. */
    private void category(int downs) throws ClassNotFoundException {
        // Down from Home selects the Live row. Right enters its categories, and each Down moves
        // one category: 1 reaches Games and 3 reaches Cooking, going by the tests' checks. The
        // last Right moves into that category's list.
        app = AppRunner.launch().settle().key(KeyEvent.KEYCODE_DPAD_DOWN).settle();
        app.key(KeyEvent.KEYCODE_DPAD_RIGHT).run(300);
        for (int i = 0; i < downs; i++) app.key(KeyEvent.KEYCODE_DPAD_DOWN).run(300);
        app.key(KeyEvent.KEYCODE_DPAD_RIGHT).settle();
    }

    @Test
    public void aCategoryListsItsBroadcastsInTheOrderChosenInTheSortDialog() throws Exception {
        category(1);

        List<String> texts = app.texts();
        assertTrue(texts.toString(), texts.containsAll(List.of("All", "Games", "Talk", "Cooking", context.getString(R.string.viewing_order2))));
        // Filtering on the two title words keeps just those texts in screen order, so the equality
        // checks the default order.
        assertEquals(List.of("Action league watch party", "Strategy night: ranked games"),
                texts.stream().filter(t -> t.contains("Action") || t.contains("Strategy")).toList());
        // The talk broadcast is in another category and must not be listed under Games.
        assertTrue(!texts.contains("Evening talk with Mira"));

        // Up from the first item reaches the sort button, and centre opens the dialog, whose
        // options include the newest order.
        app.key(KeyEvent.KEYCODE_DPAD_UP).key(KeyEvent.KEYCODE_DPAD_CENTER).settle();
        assertTrue(app.texts().contains(context.getString(R.string.newest2)));
        // A second Up and centre pick in the dialog; afterwards the label shows the newest order
        // and the two titles swap places.
        app.key(KeyEvent.KEYCODE_DPAD_UP).key(KeyEvent.KEYCODE_DPAD_CENTER).settle();

        texts = app.texts();
        assertTrue(texts.contains(context.getString(R.string.newest2)));
        assertEquals(List.of("Strategy night: ranked games", "Action league watch party"),
                texts.stream().filter(t -> t.contains("Action") || t.contains("Strategy")).toList());

        // Down from the sort button lands on the list's first item, now Strategy night, which
        // opens broadcast 5002.
        app.key(KeyEvent.KEYCODE_DPAD_DOWN).run(300).key(KeyEvent.KEYCODE_DPAD_CENTER);

        assertTrue(app.activity() instanceof LiveVideoActivity);
        assertEquals("5002", ((VideoInfo) app.activity().getIntent().getSerializableExtra("extra_broad_info")).broadNo);
        assertEquals(1107, app.activity().getIntent().getIntExtra("PATH", -1));
    }

    @Test
    public void rightOnALoneBroadcastKeepsRightWorkingOnceTheListGrows() throws Exception {
        category(3);
        // Cooking holds one broadcast: Right on it goes nowhere
        app.key(KeyEvent.KEYCODE_DPAD_RIGHT).run(300);
        // Asks for two extra copies of broadcast 5003, so the reload brings three items into the
        // grid that had one.
        standIn("lives?broad_no=5003&copies=2");
        try {
            // the sort dialog reloads the list into the same grid
            app.key(KeyEvent.KEYCODE_DPAD_UP).key(KeyEvent.KEYCODE_DPAD_CENTER).settle();
            app.key(KeyEvent.KEYCODE_DPAD_UP).key(KeyEvent.KEYCODE_DPAD_CENTER).settle();
            // Down returns to the first item. Right must now reach the next copy even though it
            // had nowhere to go before the reload, and centre opens that copy.
            app.key(KeyEvent.KEYCODE_DPAD_DOWN).run(300).key(KeyEvent.KEYCODE_DPAD_RIGHT).run(300).key(KeyEvent.KEYCODE_DPAD_CENTER);

            assertEquals("500301", ((VideoInfo) app.activity().getIntent().getSerializableExtra("extra_broad_info")).broadNo);
        } finally {
            standIn("lives?broad_no=5003&copies=0");
        }
    }

    @Test
    public void theNextPageLoadsAsTheFocusNearsTheEndOfTheList() throws Exception {
        // Forty-five copies make the Cooking list long enough that the last copy's title appears
        // only after more items load.
        standIn("lives?broad_no=5003&copies=45");
        try {
            category(3);
            // At most 20 Downs, stopping as soon as the 45th copy shows, so a list that never
            // grows ends the loop and fails the assertion.
            for (int i = 0; i < 20 && !app.texts().contains("Cooking noodles live 45"); i++) app.key(KeyEvent.KEYCODE_DPAD_DOWN).run(300);

            assertTrue(app.texts().toString(), app.texts().contains("Cooking noodles live 45"));
        } finally {
            standIn("lives?broad_no=5003&copies=0");
        }
    }
}
