package kr.co.pelvanex.atv;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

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

    /** Asks the stand-in's own test entry, such as copies of a live, and checks that it answered. */
    protected static void standIn(String path) throws IOException {
        Request request = new Request.Builder().url("http://api.example/stand-in/" + path).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
        }
    }
}
