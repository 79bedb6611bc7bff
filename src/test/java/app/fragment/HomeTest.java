/*
 * Drives the launched app with D-pad key events through AppRunner and checks Home's rows by the
 * texts on screen, then follows an item into the player it starts. Each test begins in home(),
 * which launches, settles and moves the focus Right from the main menu into Home's rows. The tests
 * then press further keys and read the started activity's intent: its class, the VideoInfo under
 * extra_broad_info and the PATH extra.
 */
package app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;

import java.util.Collections;
import java.util.List;

import kr.co.pelvanex.atv.AppRunner;
import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.ScreenTestBase;
import kr.co.pelvanex.atv.TvResources;
import kr.co.pelvanex.atv.activity.LiveVideoActivity;
import kr.co.pelvanex.atv.activity.VodVideoActivity;
import kr.co.pelvanex.atv.model.VideoInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Home against the stand-ins: its four rows, the D-pad across and down them, and the player that
 * an item opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TvResources.class)
public class HomeTest extends ScreenTestBase {
    /** From the launcher to the main menu, which starts on Home, and Right into its rows. */
    private void home() throws ClassNotFoundException {
        // settle() lets the launch finish before the first key is sent, and run(300) after Right
        // lets the focus move complete before the tests press more keys.
        app = AppRunner.launch().settle();
        app.key(KeyEvent.KEYCODE_DPAD_RIGHT).run(300);
    }

    private static VideoInfo opened(AppRunner app) {
        // getSerializableExtra gives null when the activity has no such extra, so the callers'
        // field reads then fail.
        return (VideoInfo) app.activity().getIntent().getSerializableExtra("extra_broad_info");
    }

    @Test
    public void homeShowsItsFourRowsAndTheLiveRowOpensABroadcast() throws Exception {
        home();

        List<String> texts = app.texts();
        // Live: the main menu's row and Home's
        assertEquals(2, Collections.frequency(texts, context.getString(R.string.live)));
        // The message is the whole text list, so a failure prints what was on screen.
        assertTrue(texts.toString(), texts.containsAll(List.of(context.getString(R.string.home_user_clip),
                context.getString(R.string.upload_vod), context.getString(R.string.replay), context.getString(R.string.more))));
        assertTrue(texts.containsAll(List.of("Quick noodle recipe", "Best moments of the week", "Mira talk replay")));
        // A missing title would give indexOf -1, which would pass the ordering check below, so its
        // presence is checked first.
        assertTrue(texts.indexOf("Action league watch party") >= 0);
        assertTrue(texts.indexOf("Action league watch party") < texts.indexOf("Strategy night: ranked games"));
        // Reads the bitmap in the live row's thumbnail view and compares its centre pixel with a
        // fixed colour.
        Bitmap thumb = ((BitmapDrawable) ((ImageView) app.activity().findViewById(R.id.fragment_home_live).findViewById(R.id.thumb)).getDrawable()).getBitmap();
        assertEquals(Color.parseColor("#5b9bd5"), thumb.getPixel(thumb.getWidth() / 2, thumb.getHeight() / 2));

        // Right moves along the live row from the item that first takes the focus, so centre opens
        // the next item, broadcast 5002.
        app.key(KeyEvent.KEYCODE_DPAD_RIGHT).run(300).key(KeyEvent.KEYCODE_DPAD_CENTER);

        assertTrue(app.activity() instanceof LiveVideoActivity);
        assertEquals("5002", opened(app).broadNo);
        assertEquals(1000, app.activity().getIntent().getIntExtra("PATH", -1));
    }

    @Test
    public void downGoesRowByRowAndAVodOpensTheVodPlayer() throws Exception {
        home();

        // Two Downs move the focus two rows below the live row; centre on the item focused there
        // opens the VOD player.
        app.key(KeyEvent.KEYCODE_DPAD_DOWN).run(300).key(KeyEvent.KEYCODE_DPAD_DOWN).run(300).key(KeyEvent.KEYCODE_DPAD_CENTER);

        assertTrue(app.activity() instanceof VodVideoActivity);
        assertEquals("7002", opened(app).nTitleNo);
        assertEquals(30, app.activity().getIntent().getIntExtra("PATH", -1));
    }
}
