package kr.co.pelvanex.atv;

import android.content.Context;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import stubs.http.StandIns;

/**
 * What every test of a screen opened from the launcher shares: the stand-ins answer before it
 * starts, and the run it launched is closed after it, so the next class starts on no open screen.
 */
public abstract class ScreenTestBase {
    protected final Context context = RuntimeEnvironment.getApplication();
    protected AppRunner app;

    @Before
    public void startStandIns() throws IOException {
        StandIns.start();
    }

    @After
    public void closeApp() {
        app.close();
    }
}
