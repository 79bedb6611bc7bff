/*
 * Drives the launched app with D-pad keys to the Esports section and checks which categories,
 * seasons and VOD titles are shown. It also checks where focus lands on Right and Left. Choosing a
 * VOD must open VodVideoActivity with a PATH extra of 20 and video info marking a VOD with the
 * expected title number.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kr.co.pelvanex.atv.AppRunner;
import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.ScreenTestBase;
import kr.co.pelvanex.atv.TvResources;
import kr.co.pelvanex.atv.activity.VodVideoActivity;
import kr.co.pelvanex.atv.model.VideoInfo;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TvResources.class)
public class ESportsFragmentTest extends ScreenTestBase {
    @Test
    public void eachCategoryListsItsSeasonsVodsAndAVodOpensTheVodPlayer() throws Exception {
        // The app field comes from ScreenTestBase, and settle lets the launch finish before any
        // key is sent.
        app = AppRunner.launch().settle();
        // Home, Live, VOD, My, Esports
        for (int i = 0; i < 4; i++) app.key(KeyEvent.KEYCODE_DPAD_DOWN).settle();

        List<String> texts = app.texts();
        // Only the first category's seasons and VODs are shown at the start, so a VOD from the
        // second category must be absent.
        assertTrue(texts.containsAll(Arrays.asList("Action League", "Strategy Cup",
                "2024 Spring", "Action League spring week 1", "2024 Fall", "Action League final")));
        assertFalse(texts.contains("Strategy Cup semifinal"));

        // Right gives the focus to the category shown
        app.key(KeyEvent.KEYCODE_DPAD_RIGHT).run(300);
        // Looks for the bold name view inside the focused view; if there is none, the value
        // compared is null and the assert fails.
        TextView category = app.activity().getWindow().getDecorView().findFocus().findViewById(R.id.name_bold_font);
        assertEquals("Action League", category == null ? null : category.getText().toString());
        // Right again goes into the first season's row, Left back to the categories
        app.key(KeyEvent.KEYCODE_DPAD_RIGHT).run(300).key(KeyEvent.KEYCODE_DPAD_LEFT).run(300).key(KeyEvent.KEYCODE_DPAD_DOWN).settle();
        texts = app.texts();
        assertTrue(texts.containsAll(Arrays.asList("2024", "Strategy Cup semifinal")));
        assertFalse(texts.contains("Action League final"));

        // Right moves focus onto the second category's first VOD, and Center opens it.
        app.key(KeyEvent.KEYCODE_DPAD_RIGHT).key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(VodVideoActivity.class, app.activity().getClass());
        Intent intent = app.activity().getIntent();
        // A default of -1 makes a missing PATH extra fail the assert instead of passing silently.
        assertEquals(20, intent.getIntExtra("PATH", -1));
        VideoInfo info = (VideoInfo) intent.getSerializableExtra("extra_broad_info");
        assertEquals("vod", info.broadType);
        // The title number is compared as a string, the same way the VideoInfo field holds it.
        assertEquals("7009", info.nTitleNo);
    }
}
