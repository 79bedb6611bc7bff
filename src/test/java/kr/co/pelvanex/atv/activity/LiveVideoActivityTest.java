/*
 * Drives LiveVideoActivity through AppRunner with the extras a live list item gives it. The
 * StandIns HTTP services start once per class, and a fresh ChatServer is built for each test on
 * the host that StandIns.start() returns. Tests press D-pad keys and poll with app.until until the
 * visible texts, the server's room users, the player's state or the logs endpoint show the
 * outcome. Some tests first sign in by OTP through AtvApi, storing the user in AppPreferences, or
 * join a second ChatClient to the room. Teardown closes the app, then releases the second client,
 * then closes the server.
 */
package kr.co.pelvanex.atv.activity;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;

import org.robolectric.RuntimeEnvironment;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvanex.mobile.sdk.chat.ChatClient;
import com.pelvanex.mobile.sdk.chat.ChatClientBuilderImpl;
import com.pelvanex.mobile.sdk.chat.input.ChatCommand;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.api.AtvApi;
import app.preferences.AppPreferences;
import kr.co.pelvanex.atv.AppRunner;
import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.VideoInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.chat.ChatServer;
import stubs.http.StandIns;

/**
 * The live screen as a live list opens it, against the HTTP stand-ins and the chat server on the
 * address and port that the broad info names.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoActivityTest {
    /**
     * Rebuilt for every test, so room membership and bans from one test never reach the next.
     */
    private ChatServer chatServer;
    /**
     * Stays null unless joinAs ran, which is why teardown checks it.
     */
    private ChatClient otherViewer;
    /**
     * Assigned by each test. leavingTheScreenLeavesTheRoom closes it itself and sets it back to
     * null, so teardown skips it.
     */
    private AppRunner app;

    @BeforeClass
    public static void startStandIns() throws IOException {
        // startChatServer calls StandIns.start() again and uses its return value as the chat host.
        StandIns.start();
    }

    @Before
    public void startChatServer() throws IOException {
        // Default port with empty properties, on the host that StandIns.start() returns.
        chatServer = new ChatServer(StandIns.start(), ChatServer.DEFAULT_PORT, new Properties());
    }

    @After
    public void stopChatServer() throws IOException {
        // the screens left open go, so that no chat client outlives the test
        if (app != null) app.close();
        if (otherViewer != null) otherViewer.release();
        chatServer.close();
    }

    /** The extras that BaseFragment.startVideoActivityFromVideo gives a live item of a list. */
    private static Intent liveItem(String broadNo, String bjId, String bjName) {
        Context context = RuntimeEnvironment.getApplication();
        // Only the fields a list item sets are filled; broadNo picks the seeded broadcast, e.g.
        // 5999 gives the ended one and 5005 the adult one in the tests below.
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.broadType = "live";
        videoInfo.broadNo = broadNo;
        videoInfo.bjId = bjId;
        videoInfo.bjName = bjName;
        videoInfo.fileType = "LIVE";
        videoInfo.date = "";
        return new Intent(context, LiveVideoActivity.class)
                .putExtra("extra_broad_info", videoInfo)
                .putExtra("PATH", 1000);
    }

    @Test
    public void aLiveItemShowsItsTitleAndPlaysItsStream() throws Exception {
        // Waits until ExoPlayer reaches STATE_READY and plays before any key is pressed.
        app = AppRunner.launch(liveItem("5002", "jun_plays", "Jun"));
        awaitPlaying(app);

        // any arrow opens the controller, which shows the broadcast's title
        app.key(KeyEvent.KEYCODE_DPAD_UP);
        // The message lists every text on screen, so a failure shows what appeared instead.
        assertTrue(app.texts().toString(), app.texts().contains("Strategy night: ranked games"));
    }

    @Test
    public void downFromTheControllerShowsTheOtherLivesAndTheBjsVods() throws Exception {
        app = AppRunner.launch(liveItem("5002", "jun_plays", "Jun"));
        // The title shows once the info arrives and the controller opens. Waiting for it to close
        // makes the UP below open it afresh.
        app.until(() -> app.texts().contains("Strategy night: ranked games"));
        awaitControllerClosed(app);

        // UP opens the controller, and DOWN from it moves to the rows beneath, which hold the
        // other lives and the BJ's VODs.
        app.key(KeyEvent.KEYCODE_DPAD_UP).key(KeyEvent.KEYCODE_DPAD_DOWN);
        app.until(() -> app.texts().containsAll(List.of("Recommended live", "Evening talk with Mira", "Ranked games full replay")));
    }

    @Test
    public void anAdultBroadcastAsksFirstAndPlaysOnTheAnswer() throws Exception {
        // Starts from the main screen, because the age notice shows there and the live screen
        // opens only after the answer.
        app = fromTheMainScreen(liveItem("5005", "kai_esports", "Kai"));
        // the main screen shows the server's message in the age notice, which offers to play
        app.until(() -> app.activity() instanceof MainActivity && app.texts().contains("Adults only: confirm that you are 19 or over to watch."));

        // The last window is the topmost one, which is the age notice; its play button is the
        // answer that opens the live screen.
        List<android.view.View> windows = AppRunner.windows();
        windows.get(windows.size() - 1).findViewById(R.id.right_button_play).performClick();
        app.until(() -> app.activity() instanceof LiveVideoActivity);
        awaitPlaying(app);
    }

    @Test
    public void anEndedBroadcastShowsTheEndDialog() throws Exception {
        app = AppRunner.launch(liveItem("5999", "mira_live", "Mira"));
        // 5999 is seeded as ended, so the end dialog shows in place of playback.
        app.until(() -> app.texts().contains("The broadcast has ended."));
        assertTrue(app.texts().toString(), app.texts().contains("Mira 's broadcast has ended."));

        // Kept before BACK because app.activity() may name a different screen once this one
        // finishes.
        android.app.Activity live = app.activity();
        app.key(KeyEvent.KEYCODE_BACK);
        assertTrue(live.isFinishing());
    }

    @Test
    public void twoViewersInOneRoomSeeEachOthersMessages() throws Exception {
        // Signs in before launch, so that the app joins the chat as tvtester and not anonymously.
        signIn("123456");
        app = AppRunner.launch(liveItem("5001", "mira_live", "Mira"));
        // The app must be in the room before the second viewer joins, or it would miss the join
        // notice checked below.
        app.until(() -> chatServer.users(5001).contains("tvtester"));
        // The second viewer's received messages, collected on the main looper.
        List<Message> atOther = joinAs("guest2");
        app.until(() -> chatServer.users(5001).contains("guest2"));
        // an ordinary viewer's join is not announced as a top fan's
        app.until(() -> app.texts().contains("guest2 (guest2) has joined."));

        // Sent from the second client, so the app's chat list must show a message that came
        // through the server.
        otherViewer.processCommand(new ChatCommand.Message("hello from the sofa", 0));
        app.until(() -> app.texts().contains("hello from the sofa"));
        awaitControllerClosed(app);

        // with the controller closed, down to the quick-chat words, then the first one
        app.key(KeyEvent.KEYCODE_DPAD_DOWN);
        app.key(KeyEvent.KEYCODE_DPAD_CENTER);
        // The quick-chat word reaches the other viewer as a message with code 1002 whose payload
        // begins with the prefix shown. Both the code and the prefix are matched as they stand.
        app.until(() -> atOther.stream().anyMatch(m -> m.what == 1002 && ((String) m.obj).startsWith("0005\ftvtester\fHello")));
    }

    @Test
    public void aBanFromTheServerShowsTheBanDialog() throws Exception {
        signIn("123456");
        app = AppRunner.launch(liveItem("5001", "mira_live", "Mira"));
        app.until(() -> chatServer.users(5001).contains("tvtester"));

        // A 60-second ban issued in the BJ's name; the dialog shows it as "1 minute" in both parts
        // of the text checked below.
        chatServer.ban(5001, "tvtester", 60, "mira_live", "Mira");
        app.until(() -> app.texts().contains("Chat ban no. 1"));
        assertTrue(app.texts().contains("Mira banned you from the chat.\nYou cannot chat for 1 minute and can enter again after 1 minute."));
    }

    @Test
    public void aBlindFromTheServerShowsTheBlindDialog() throws Exception {
        signIn("123456");
        app = AppRunner.launch(liveItem("5001", "mira_live", "Mira"));
        app.until(() -> chatServer.users(5001).contains("tvtester"));

        // 120 seconds shows as the 02:00 countdown of the blind dialog.
        chatServer.blind(5001, "tvtester", 120);
        app.until(() -> app.texts().contains("Press OK within 02:00 or you will leave the broadcast."));
    }

    @Test
    public void slowModeFromTheServerShowsUnderTheChat() throws Exception {
        app = AppRunner.launch(liveItem("5003", "sora_cook", "Sora"));
        // Signed out, the app still joins the room, as the only user, so a count of one means it
        // has joined.
        app.until(() -> chatServer.users(5003).size() == 1);

        // A 5-second interval shows as "every 5 seconds".
        chatServer.slowMode(5003, 5);
        app.until(() -> app.texts().contains("Slow mode: one message every 5 seconds."));
    }

    @Test
    public void aLostChatConnectionShowsTheChatError() throws Exception {
        app = AppRunner.launch(liveItem("5003", "sora_cook", "Sora"));
        app.until(() -> chatServer.users(5003).size() == 1);

        // Closing the server drops the app's connection, which the chat error then reports.
        chatServer.close();
        app.until(() -> app.texts().contains("The network connection was lost. Please check the network."));
    }

    @Test
    public void aLiveOpenedFromAListLogsItsInflow() throws Exception {
        app = AppRunner.launch(liveItem("5004", "kai_esports", "Kai"));
        // Polls the logs endpoint until an INFLOW_PATH log of type LIVE for 5004 appears.
        app.until(() -> inflowLogged("5004"));
    }

    @Test
    public void leavingTheScreenLeavesTheRoom() throws Exception {
        // A snapshot taken before launch, so the later check looks only at threads this test
        // started.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        app = AppRunner.launch(liveItem("5001", "mira_live", "Mira"));
        app.until(() -> chatServer.users(5001).size() == 1);
        awaitControllerClosed(app);

        app.key(KeyEvent.KEYCODE_BACK);
        // BACK from the live screen with the controller closed finishes the activity.
        assertTrue(app.activity().isFinishing());
        // the screen below is not built here: the finished screen goes as the system ends it
        app.close();
        // Set to null so that teardown does not close the runner again.
        app = null;
        // One 10-second deadline shared by both waits below.
        long end = System.currentTimeMillis() + 10_000;
        // Leaving shows on the server side as an empty room for 5001.
        while (!chatServer.users(5001).isEmpty()) {
            assertTrue("still in the room", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // the release queued behind the Stop ends the chat client's own threads
        while (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("AppToSDK_Chat_") && !before.contains(t))) {
            assertTrue("the chat client's thread still runs", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Test
    public void theLoginScreenOverTheLiveLeavesTheRoomAndBackRejoinsIt() throws Exception {
        app = AppRunner.launch(liveItem("5003", "sora_cook", "Sora"));
        app.until(() -> chatServer.users(5003).size() == 1);
        awaitPlaying(app);
        awaitControllerClosed(app);

        // signed out, the controller's star opens the login screen over the live one
        app.key(KeyEvent.KEYCODE_DPAD_CENTER).key(KeyEvent.KEYCODE_DPAD_CENTER);
        // Both conditions must hold together: the login screen on top and the app out of the room.
        app.until(() -> app.activity() instanceof LoginActivity && chatServer.users(5003).isEmpty());
        app.key(KeyEvent.KEYCODE_BACK);
        // Coming back must rejoin, giving exactly one user again, and restart playback.
        app.until(() -> app.activity() instanceof LiveVideoActivity && chatServer.users(5003).size() == 1);
        awaitPlaying(app);
    }

    @Test
    public void aNoticeFromTheServerShowsInTheChatList() throws Exception {
        app = AppRunner.launch(liveItem("5003", "sora_cook", "Sora"));
        app.until(() -> chatServer.users(5003).size() == 1);

        // The notice text arrives through the chat server and must show in the chat list.
        chatServer.notice(5003, "The stream restarts at nine.");
        app.until(() -> app.texts().contains("The stream restarts at nine."));
    }

    @Test
    public void theControllersFavouriteAddsAndRemovesTheBj() throws Exception {
        signIn("123456");
        app = AppRunner.launch(liveItem("5003", "sora_cook", "Sora"));
        app.until(() -> chatServer.users(5003).contains("tvtester"));
        awaitControllerClosed(app);

        // the controller opens on the star; then chat, more; the more panel opens on up, then
        // watch later, favourite
        app.key(KeyEvent.KEYCODE_DPAD_CENTER).key(KeyEvent.KEYCODE_DPAD_RIGHT).key(KeyEvent.KEYCODE_DPAD_RIGHT);
        app.key(KeyEvent.KEYCODE_DPAD_CENTER).key(KeyEvent.KEYCODE_DPAD_RIGHT).key(KeyEvent.KEYCODE_DPAD_RIGHT);
        app.key(KeyEvent.KEYCODE_DPAD_CENTER);
        // The toast confirms that the server accepted the add.
        app.until(() -> "Added to favourites.".equals(ShadowToast.getTextOfLatestToast()));
        // Focus stays on the favourite item, so a second press toggles it back.
        app.key(KeyEvent.KEYCODE_DPAD_CENTER);
        app.until(() -> "Removed from favourites.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theControllersUpAndWatchLaterReachTheServer() throws Exception {
        signIn("123456");
        app = AppRunner.launch(liveItem("5004", "kai_esports", "Kai"));
        app.until(() -> chatServer.users(5004).contains("tvtester"));
        awaitControllerClosed(app);

        // the controller opens on the star; then chat, more; the more panel opens on up
        app.key(KeyEvent.KEYCODE_DPAD_CENTER).key(KeyEvent.KEYCODE_DPAD_RIGHT).key(KeyEvent.KEYCODE_DPAD_RIGHT);
        // The first CENTER opens the more panel with focus on up; the second presses up.
        app.key(KeyEvent.KEYCODE_DPAD_CENTER).key(KeyEvent.KEYCODE_DPAD_CENTER);
        app.until(() -> "Liked.".equals(ShadowToast.getTextOfLatestToast()));
        // RIGHT moves from up to watch later.
        app.key(KeyEvent.KEYCODE_DPAD_RIGHT).key(KeyEvent.KEYCODE_DPAD_CENTER);
        app.until(() -> "Added to watch later.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Whether the stand-in received the live inflow log of the broadcast. */
    private static boolean inflowLogged(String broadNo) {
        // Fetches every log the StandIns services received, as a JSON array of objects.
        try (InputStream in = new URL("http://api.example/stand-in/logs").openStream()) {
            for (JsonElement log : JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray()) {
                JsonObject fields = log.getAsJsonObject();
                // A log counts only when its work, code type and broadcast number all match.
                if (fields.get("szWork").getAsString().equals("INFLOW_PATH") && fields.get("code_type").getAsString().equals("LIVE")
                        && fields.get("nBroadNo").getAsString().equals(broadNo)) return true;
            }
            return false;
        } catch (IOException e) {
            // Rethrown unchecked so the method can run inside an app.until lambda.
            throw new IllegalStateException(e);
        }
    }

    /** Signs in through the OTP the TV shows, and keeps the user and ticket as the app's login does. */
    private static void signIn(String otp) throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // A one-element array, so that the subscriber lambda can set the flag.
        boolean[] done = new boolean[1];
        // The OTP gives an auth code, which the login call then trades for the user's info and
        // ticket.
        AtvApi.getInstance().authenticateOtp(otp)
                .flatMap(auth -> AtvApi.getInstance().login(context, auth.code))
                .subscribe(login -> {
                    // Stores the nick, uid and ticket, which the app's later requests and the chat
                    // join read.
                    AppPreferences.getInstance().setUserName(context, login.info.unick);
                    AppPreferences.getInstance().setUserId2(context, login.info.uid);
                    AppPreferences.getInstance().setSzTicket(context, login.info.szTicket);
                    done[0] = true;
                });
        // Gives up after 10 seconds with a "no login" failure.
        long end = System.currentTimeMillis() + 10_000;
        while (!done[0]) {
            assertTrue("no login", System.currentTimeMillis() < end);
            Thread.sleep(20);
            // Idles the main looper each round, so callbacks posted to it can run.
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A second viewer in the room of broadcast 5001, with a client as the app builds it. */
    private List<Message> joinAs(String userId) throws IOException {
        // Kept in the field so that teardown releases it.
        otherViewer = new ChatClientBuilderImpl().setUserId(userId).setCookie("").setFanTicket("").setFlag(0).build();
        List<Message> received = new CopyOnWriteArrayList<>();
        // Message.obtain copies each message, because the Looper recycles the original once the
        // handler returns.
        otherViewer.setCallback(new Handler(Looper.getMainLooper(), message -> received.add(Message.obtain(message))));
        otherViewer.setReceivePacket(true);
        // Joins room 5001 on the same host and port the app uses.
        otherViewer.processCommand(new ChatCommand.Start(false, false, StandIns.start(), ChatServer.DEFAULT_PORT, 5001, ""));
        return received;
    }

    /** The main screen, from the launcher, with a live item opened on it as its lists open one. */
    private static AppRunner fromTheMainScreen(Intent liveItem) throws ClassNotFoundException {
        // Settles first, so the main screen is up before the live item is started over it.
        AppRunner app = AppRunner.launch().settle();
        app.activity().startActivity(liveItem);
        // Runs the app so the start request is processed before the runner is returned.
        return app.run(100);
    }

    private static void awaitPlaying(AppRunner app) throws Exception {
        // The view is looked up once; the lambda reads getPlayer() again on each check, because
        // the player is attached later.
        PlayerView view = app.activity().findViewById(R.id.player_view);
        app.until(() -> view.getPlayer() != null && view.getPlayer().getPlaybackState() == Player.STATE_READY);
        // STATE_READY alone does not mean playing, so isPlaying is asserted as well.
        assertTrue(view.getPlayer().isPlaying());
    }

    /** The controller opens as the broadcast's info arrives, and closes by itself. */
    private static void awaitControllerClosed(AppRunner app) throws Exception {
        // Waits until the "LIVE" text the controller shows is gone.
        app.until(() -> !app.texts().contains("LIVE"));
    }
}
