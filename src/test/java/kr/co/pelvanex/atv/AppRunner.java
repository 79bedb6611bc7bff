package kr.co.pelvanex.atv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Runs the app under Robolectric as Android would: the manifest's launcher activity first, then
 * each activity the app starts, on top of the one that started it, until it finishes and hands
 * its result back. The main looper's clock follows real time, so Handler and Rx timers agree.
 */
public final class AppRunner {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** The request code each activity of the stack was started with (-1: no result asked). */
    private final Deque<Integer> requestCodes = new ArrayDeque<>();
    private long lastTick = System.currentTimeMillis();
    /** The last launch's run: a new launch ends it, as a new run of the app is a new process. */
    private static AppRunner last;

    private AppRunner() {
        // its activities are destroyed, so that they take none of the new run's events
        if (last != null) for (ActivityController<? extends Activity> opened : last.stack) end(opened);
        last = this;
    }

    /** Destroys an activity as the removed task's process ends: no view of it takes the focus as its screens go. */
    private static void end(ActivityController<? extends Activity> opened) {
        ((ViewGroup) opened.get().getWindow().getDecorView()).setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        opened.destroy();
    }

    /** Starts the activity that the manifest names as the launcher. */
    public static AppRunner launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // the device's own id, which Android gives every device
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5e7b0c41a9d2f386");
        AppRunner runner = new AppRunner();
        runner.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), -1);
        return runner;
    }

    /** Starts the activity that the intent names, as a menu of the app would. */
    public static AppRunner launch(Intent intent) throws ClassNotFoundException {
        AppRunner runner = new AppRunner();
        runner.start(intent, -1);
        return runner;
    }

    public Activity activity() {
        return stack.peek().get();
    }

    private void start(Intent intent, int requestCode) throws ClassNotFoundException {
        // a TV has no touch screen: its windows are out of touch mode, so D-pad focus moves
        InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null) below.pause();
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> opened = Robolectric.buildActivity(type, intent).setup();
        // the window manager tells a shown app window that it is visible; views wait for it
        ((ViewRootImpl) opened.get().getWindow().getDecorView().getParent()).dispatchAppVisibility(true);
        if (below != null) below.stop();
        // one that finished as it started this one is gone once covered
        if (below != null && below.get().isFinishing()) {
            below.destroy();
            stack.pop();
            requestCodes.pop();
        }
        stack.push(opened);
        requestCodes.push(requestCode);
        // the clock goes on from here: building the activity takes no time on a device
        lastTick = System.currentTimeMillis();
    }

    /** Lets the app run for the given real time, opening and closing activities as it asks. */
    public AppRunner run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            step();
        } while (System.currentTimeMillis() < end);
        return this;
    }

    /** Runs until the screen shows texts that have stayed the same for a second, or at most 20 s. */
    public AppRunner settle() {
        List<String> last = null;
        long stableSince = System.currentTimeMillis(), end = stableSince + 20_000;
        while (System.currentTimeMillis() < end) {
            run(100);
            List<String> now = texts();
            if (!now.equals(last)) {
                last = now;
                stableSince = System.currentTimeMillis();
            } else if (!now.isEmpty() && System.currentTimeMillis() - stableSince > 1000) {
                break;
            }
        }
        return this;
    }

    /** What a test waits for; it may ask the stand-ins, which can fail. */
    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Lets the app run until the condition holds, failing with the screen's texts after 15 s. */
    public AppRunner until(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() >= end) throw new AssertionError("timed out; the screen shows " + texts());
            run(100);
        }
        return this;
    }

    private void step() {
        long now = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - lastTick));
        lastTick = now;
        try {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(activity()).getNextStartedActivityForResult()) != null) {
                start(next.intent, next.requestCode);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // the last one, once finished, keeps its last screen, as Android shows it while the app closes
        while (stack.size() > 1 && activity().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            Activity finished = done.get();
            int requestCode = requestCodes.pop();
            done.pause().stop().destroy();
            if (requestCode >= 0) {
                shadowOf(activity()).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                        shadowOf(finished).getResultIntent());
            }
            stack.peek().restart().resume();
        }
    }

    /** Destroys every activity still open, as Android does when the app's task goes away. */
    public void close() {
        ActivityController<? extends Activity> top = stack.poll();
        if (top != null && !top.get().isDestroyed()) end(top.pause().stop());
        while (!stack.isEmpty()) end(stack.pop());
        requestCodes.clear();
    }

    /** Presses and releases a key in the window on top (a dialog's, when one shows). */
    public AppRunner key(int keyCode) {
        // through the input stages of the window on top, which has the input focus and moves the
        // view focus for a key that no view takes
        ViewRootImpl top = windows().get(windows().size() - 1).getViewRootImpl();
        top.windowFocusChanged(true);
        long t = SystemClock.uptimeMillis();
        top.dispatchInputEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, keyCode, 0));
        top.dispatchInputEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, keyCode, 0));
        return run(100);
    }

    /** The root views of the windows that show, bottom first. */
    public static List<View> windows() {
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        List<View> shown = new ArrayList<>();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.isShown()) shown.add(root);
        }
        return shown;
    }

    /** The texts that the windows show, in the order of their views. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (View root : windows()) collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** Draws the windows that show, one over the other, into a PNG. */
    public void screenshot(File png) throws IOException {
        View screen = activity().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : windows()) {
            canvas.save();
            canvas.translate((screen.getWidth() - root.getWidth()) / 2f, (screen.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
