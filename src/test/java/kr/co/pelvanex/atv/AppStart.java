package kr.co.pelvanex.atv;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.chat.ChatServer;
import stubs.http.StandIns;

/**
 * The README's start command: runs the manifest's launcher under Robolectric with the real
 * Application, manifest and resources, lets the app run until its screen settles, prints the
 * texts the screen shows and writes target/start-screen.png. The app talks to the stand-in
 * servers of stubs/, started first.
 */
public final class AppStart {

    public static void main(String[] args) throws IOException {
        StandIns.start();
        ChatServer.start();
        Result result = JUnitCore.runClasses(Screen.class);
        for (Failure failure : result.getFailures()) failure.getException().printStackTrace();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Screen {
        @Test
        public void show() throws Exception {
            AppRunner app = AppRunner.launch().settle();
            System.out.println("Screen of " + app.activity().getClass().getSimpleName() + ":");
            for (String text : app.texts()) System.out.println("  " + text);
            File png = new File("target/start-screen.png");
            app.screenshot(png);
            System.out.println("Picture of the window: " + png.getPath());
        }
    }
}
