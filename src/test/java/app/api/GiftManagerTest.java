/*
 * Stores a balloon effect version of 9 and a chocolate version of 0, then fetches the gift
 * catalogue from StandIns. It passes the catalogue's effect data to download and expects a
 * chocolate image file to appear under the app's files directory.
 */
package app.api;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import app.preferences.AppPreferences;

import kr.co.pelvanex.atv.model.GiftSenderThumbData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.http.StandIns;

@RunWith(RobolectricTestRunner.class)
public class GiftManagerTest {

    @Test
    public void chocolateThumbnailsAreFetchedAgainstTheStoredChocolateVersion() throws Exception {
        StandIns.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppPreferences.getInstance().setGiftEffectBalloonVersion(activity, 9);
        AppPreferences.getInstance().setGiftEffectChocolateVersion(activity, 0);
        AtomicReference<GiftSenderThumbData> catalogue = new AtomicReference<>();
        GiftManager.getInstance().getGiftList().subscribe(catalogue::set);
        // Polls at most 100 times, each time idling the main looper by 100 ms of virtual time and
        // sleeping 50 ms of real time, and stops once the subscriber has stored the catalogue.
        for (int i = 0; i < 100 && catalogue.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        GiftManager.getInstance().download(activity, null, false, catalogue.get().getGiftEffectData());

        File chocolate = new File(activity.getFilesDir(), "gifteffect/img_choco_1.png");
        // Waits up to 100 × 50 ms, about 5 s, for the background download to write the file.
        for (int i = 0; i < 100 && !chocolate.exists(); i++) Thread.sleep(50);
        assertTrue(chocolate.exists());
    }
}
