/*
 * Tests VodVideoActivity, and an adult-VOD and a password-live flow started from the main screen,
 * against the StandIns services. Before each test a pass-through H.264 decoder is registered with
 * Robolectric's MediaCodec shadows, so ExoPlayer can decode the media. Each test opens the app
 * through open(), which records the runner for teardown. Many tests sign in on the login screen to
 * store a ticket in AppPreferences, then use ask/read to POST forms carrying that ticket as a
 * cookie. These requests seed or query server state, such as saved positions, favourites, up and
 * watch later. Assertions poll with app.until on texts, player state, seek bar progress and the
 * logs endpoint.
 */
package kr.co.pelvanex.atv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowToast;

import app.preferences.AppPreferences;
import kr.co.pelvanex.atv.AppRunner;
import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.VideoInfo;
import stubs.http.StandIns;

/**
 * The VOD player against the stand-ins, whose media are four seconds of plain frames a file: the
 * player's H.264 track is decoded by Robolectric's MediaCodec shadow, given a decoder here.
 */
@RunWith(RobolectricTestRunner.class)
public class VodVideoActivityTest {
    /**
     * Base of the station endpoints; every use appends a path to it.
     */
    private static final String STATION = "https://api.m.streaming.example/";

    /**
     * Every runner this class opens, including those launched directly, so teardown closes all of
     * them.
     */
    private final List<AppRunner> runners = new ArrayList<>();

    @BeforeClass
    public static void startStandIns() throws Exception {
        StandIns.start();
    }

    @After
    public void closeTheApp() {
        // Closes each runner, so no screen or player carries over into the next test.
        for (AppRunner app : runners) app.close();
    }

    private AppRunner open(Intent intent) throws ClassNotFoundException {
        AppRunner app = AppRunner.launch(intent);
        runners.add(app);
        return app;
    }

    @Before
    public void addVideoDecoder() {
        // The decoder declares the AVC MIME type only.
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        // The one profile and level pair the decoder advertises. ExoPlayer checks a track's
        // profile and level against these when it picks a decoder.
        MediaCodecInfo.CodecProfileLevel high = new MediaCodecInfo.CodecProfileLevel();
        high.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
        high.level = MediaCodecInfo.CodecProfileLevel.AVCLevel31;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("stand-in.avc")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format)
                        .setProfileLevels(new MediaCodecInfo.CodecProfileLevel[] {high})
                        .setColorFormats(new int[] {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
                .build());
        // 64,000-byte input and output buffers, and a codec that copies each input buffer to the
        // output unchanged.
        ShadowMediaCodec.addDecoder("stand-in.avc", new ShadowMediaCodec.CodecConfig(64_000, 64_000, (in, out) -> out.put(in)));
        // the player keeps the decoders it found for a type; an earlier test's player found none
        MediaCodecUtil.clearDecoderInfoCache();
    }

    /** The extras that a VOD list item gives the player. */
    private static Intent vod(String titleNo, String bjId) {
        // Only the fields a VOD list item sets are filled.
        VideoInfo info = new VideoInfo();
        info.broadType = "vod";
        info.nTitleNo = titleNo;
        info.bjId = bjId;
        return new Intent(RuntimeEnvironment.getApplication(), VodVideoActivity.class)
                .putExtra("extra_broad_info", info)
                .putExtra("PATH", 1);
    }

    /**
     * Null until the activity attaches a player, so callers check for null first.
     */
    private static ExoPlayer player(AppRunner app) {
        return (ExoPlayer) ((PlayerView) app.activity().findViewById(R.id.player_view)).getPlayer();
    }

    /**
     * Takes the number after /vod/<n>/ in the media URI, e.g. ".../vod/7003/2/..." gives 2. A URI
     * without that shape leaves the whole string, which parseInt rejects.
     */
    private static int fileOf(AppRunner app) {
        String uri = player(app).getCurrentMediaItem().localConfiguration.uri.toString();
        return Integer.parseInt(uri.replaceAll(".*/vod/\\d+/(\\d+)/.*", "$1"));
    }

    /**
     * Tests treat the progress as seconds across all files, e.g. at least 5 once file 2 plays
     * after file 1's 4 seconds.
     */
    private static int seconds(AppRunner app) {
        return ((SeekBar) app.activity().findViewById(R.id.seek_bar)).getProgress();
    }

    /**
     * Runs the app after the click, so the click's effects land before the next step.
     */
    private static void click(AppRunner app, int id) {
        app.activity().findViewById(id).performClick();
        app.run(100);
    }

    /** Signs tvtester in on the login screen. */
    private static void signIn(AppRunner app) throws Exception {
        signIn(app, "123456");
    }

    /**
     * Types nothing: the OTP is set on the field directly and confirm is clicked.
     */
    private static void signIn(AppRunner app, String otp) throws Exception {
        Activity login = app.activity();
        ((EditText) login.findViewById(R.id.activity_login_otpCode)).setText(otp);
        login.findViewById(R.id.activity_login_confirm).performClick();
        // Finishing marks a successful login; the run then lets the screen below resume.
        app.until(login::isFinishing);
        app.run(500);
    }

    /**
     * Opens the login screen alone, so the user is signed in before any player opens.
     */
    private void signIn(String otp) throws Exception {
        signIn(open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)), otp);
    }

    /** A request with the signed-in user's ticket, as the app sends it; returns the JSON answer. */
    private static JsonObject ask(String url, String form) throws IOException {
        // Parses the body as a JSON object; a body that is not an object throws.
        return JsonParser.parseString(read(url, form)).getAsJsonObject();
    }

    private static String read(String url) throws IOException {
        return read(url, "");
    }

    private static String read(String url, String form) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // POST with the form as body and the stored ticket as the Cookie header, which is how the
        // server recognises the user.
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Cookie", AppPreferences.getInstance().getSzTicket(RuntimeEnvironment.getApplication()));
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static boolean isFavourite(String bjId) throws IOException {
        // Reads the boolean "data" field of the check answer.
        return ask(STATION + "station/favorite/a/check", "id=" + bjId).get("data").getAsBoolean();
    }

    private static JsonObject videoInfo(String titleNo) throws IOException {
        // Returns the "data" object, whose is_recommend and is_later_view flags the tests compare.
        return ask("http://api.example/api/vod/get_video_info.php", "nTitleNo=" + titleNo).getAsJsonObject("data");
    }

    private static String savedPosition(String titleNo) throws IOException {
        // A string, so it can be compared with the seek bar progress turned into a string.
        return ask(STATION + "vod/position/a/get", "type=station&title_no=" + titleNo).get("data").getAsString();
    }

    @Test
    public void aVodPlaysItsFilesOneAfterAnother() throws Exception {
        AppRunner app = open(vod("7003", "jun_plays"));
        app.until(() -> player(app) != null && player(app).getPlaybackState() == Player.STATE_READY);
        // The seeded media decodes at 160 pixels wide, proof that the shadow decoder was used.
        assertEquals(160, player(app).getVideoFormat().width);
        assertEquals(1, fileOf(app));

        app.key(KeyEvent.KEYCODE_DPAD_UP);
        assertTrue(app.texts().contains("Ranked games full replay"));
        // Two files of 4 seconds each give the 00:08 total.
        assertTrue(app.texts().contains("00:08"));

        // After file 1 ends, playback must move on to file 2 by itself; 4 seconds of file 1 plus
        // some of file 2 make the at-least-5 progress.
        app.until(() -> fileOf(app) == 2 && player(app).isPlaying());
        assertTrue(seconds(app) >= 5);
    }

    @Test
    public void theSavedPositionIsOfferedAndPlayedFrom() throws Exception {
        signIn("123456");
        // A saved time of 6 falls 2 seconds into file 2, since file 1 covers 0 to 4.
        ask(STATION + "vod/position/a/set", "type=station&time=6&title_no=7003");

        AppRunner app = open(vod("7003", "jun_plays"));
        String prompt = app.activity().getString(R.string.would_you_like_to_continue_at_the_point_you_have_watched_before);
        app.until(() -> app.texts().contains(prompt));
        // Playback waits while the prompt is shown.
        assertFalse(player(app).getPlayWhenReady());

        // the prompt's focus starts on "no"
        app.key(KeyEvent.KEYCODE_DPAD_LEFT).key(KeyEvent.KEYCODE_DPAD_CENTER);

        assertFalse(app.texts().contains(prompt));
        assertTrue(player(app).getPlayWhenReady());
        // Continuing seeks across files, to file 2 at 6 seconds or later.
        assertEquals(2, fileOf(app));
        assertTrue(seconds(app) >= 6);
    }

    @Test
    public void leftOnTheSeekBarGoesBackAndLeavingSavesThePosition() throws Exception {
        signIn("123456");
        // Seeds 0, so a position saved by an earlier test cannot satisfy the final check.
        ask(STATION + "vod/position/a/set", "type=station&time=0&title_no=7004");
        AppRunner app = open(vod("7004", "jun_plays"));
        // From 3 seconds or more, a 10-second step back would go below zero and clamps to the
        // start, giving a position under 1000 ms.
        app.until(() -> seconds(app) >= 3);

        // the first press shows the controller on the seek bar, the second steps back 10 s
        app.key(KeyEvent.KEYCODE_DPAD_LEFT).key(KeyEvent.KEYCODE_DPAD_LEFT);
        assertTrue(player(app).getCurrentPosition() < 1000);
        assertTrue(seconds(app) <= 1);

        app.until(() -> seconds(app) >= 2);
        Activity first = app.activity();
        // Next replaces this screen with one for 7009 and destroys the first.
        click(app, R.id.next);
        assertEquals("7009", ((VideoInfo) app.activity().getIntent().getSerializableExtra("extra_broad_info")).nTitleNo);
        assertTrue(first.isDestroyed());
        // The destroyed screen's seek bar still holds its last progress, which is the value that
        // must reach the server.
        String left = String.valueOf(((SeekBar) first.findViewById(R.id.seek_bar)).getProgress());
        app.until(() -> savedPosition("7004").equals(left));
    }

    @Test
    public void anAdultVodAsksForLoginThenForAConfirmationAndThenPlays() throws Exception {
        // Launched directly and not through open(), so it is added to runners by hand.
        AppRunner app = AppRunner.launch().settle();
        runners.add(app);
        app.activity().startActivity(vod("7011", "sora_cook"));
        // Signed out, the adult VOD stops at a notice on the main screen, and the player never
        // opens.
        app.until(() -> app.texts().contains("This VOD is for viewers aged 19 or over.\nLog in to watch it."));
        assertTrue(app.activity() instanceof MainActivity);

        // The left button leads to the login screen, where signIn(app) then works on the top
        // activity.
        dialogButton(R.id.left_button).performClick();
        app.run(300);
        signIn(app);
        // Once signed in, the same notice asks for a confirmation.
        app.until(() -> app.texts().contains("This VOD is for viewers aged 19 or over.\nWatch it?"));

        dialogButton(R.id.right_button_play).performClick();
        app.until(() -> app.activity() instanceof VodVideoActivity && player(app) != null && player(app).isPlaying());
    }

    @Test
    public void aLiveWithAPasswordAsksForItAndThenPlays() throws Exception {
        AppRunner app = AppRunner.launch().settle();
        runners.add(app);
        VideoInfo live = new VideoInfo();
        live.broadType = "live";
        live.broadNo = "5006";
        live.bjId = "kai_esports";
        app.activity().startActivity(new Intent(app.activity(), LiveVideoActivity.class).putExtra("extra_broad_info", live).putExtra("PATH", 1000));
        // dialogButton finds any view of the top window, here the password field.
        app.until(() -> app.activity() instanceof MainActivity && dialogButton(R.id.password_editor) != null);

        ((EditText) dialogButton(R.id.password_editor)).setText("2580");
        dialogButton(R.id.left_button).performClick();
        app.until(() -> app.activity() instanceof LiveVideoActivity
                && ((PlayerView) app.activity().findViewById(R.id.player_view)).getPlayer() != null
                && ((PlayerView) app.activity().findViewById(R.id.player_view)).getPlayer().isPlaying());
    }

    /** A button of the dialog on top. */
    private static View dialogButton(int id) {
        // The last window is the topmost; the result is null when it lacks the id, which lets
        // callers poll for it.
        return AppRunner.windows().get(AppRunner.windows().size() - 1).findViewById(id);
    }

    @Test
    public void leavingForAnotherAppPausesAndComingBackPlays() throws Exception {
        AppRunner app = open(vod("7004", "jun_plays"));
        app.until(() -> player(app) != null && player(app).isPlaying());

        // the home key: the user leaves, then the activity pauses
        Instrumentation android = InstrumentationRegistry.getInstrumentation();
        // Leaving and then pausing must clear playWhenReady, and resuming must set it again.
        android.callActivityOnUserLeaving(app.activity());
        android.callActivityOnPause(app.activity());
        assertFalse(player(app).getPlayWhenReady());
        android.callActivityOnResume(app.activity());
        assertTrue(player(app).getPlayWhenReady());
    }

    @Test
    public void openingAVodOfTheWatchLaterListMarksItWatched() throws Exception {
        signIn("123456");
        // Puts 7005 on the watch later list before it is opened.
        ask(STATION + "station/video/later/a/add", "type=VOD&title_no=7005");
        AppRunner app = open(vod("7005", "sora_cook"));
        app.until(() -> player(app) != null && player(app).isPlaying());
        // Gives the app time to send its request marking the VOD watched.
        app.run(500);

        // the stand-in drops the VODs marked watched from the list
        assertEquals(1, ask(STATION + "station/video/later/a/delete", "action=view").getAsJsonObject("data").get("count").getAsInt());
    }

    @Test
    public void theBjsSignatureEmoticonShowsAsAnImageInTheChatReplay() throws Exception {
        AppRunner app = open(vod("7007", "kai_esports"));
        app.until(() -> app.texts().contains("What a match /kai_gg/"));

        Spanned line = (Spanned) shown(app.activity().getWindow().getDecorView(), "What a match /kai_gg/").getText();
        // The emoticon code stays in the text but is drawn by exactly one ImageSpan.
        assertEquals(1, line.getSpans(0, line.length(), ImageSpan.class).length);
    }

    /**
     * Depth-first search in child order; it returns the first TextView whose text equals the
     * string, or null.
     */
    private static TextView shown(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theChatReplayShowsEachLineAtItsTime() throws Exception {
        AppRunner app = open(vod("7001", "mira_live"));

        // Each line shows only once playback passes its time: "Hello Mira!" at 500 ms or later,
        // before "Welcome everyone" appears.
        app.until(() -> app.texts().contains("Hello Mira!"));
        assertTrue(player(app).getCurrentPosition() >= 500);
        assertFalse(app.texts().contains("Welcome everyone"));

        app.until(() -> app.texts().contains("Welcome everyone"));
        assertTrue(player(app).getCurrentPosition() >= 1500);
        assertFalse(app.texts().contains("Great stream"));

        app.until(() -> app.texts().contains("Great stream"));
        assertTrue(player(app).getCurrentPosition() >= 2500);
    }

    @Test
    public void favouriteUpAndWatchLaterChangeTheStandIn() throws Exception {
        signIn("123456");
        // The states are read before toggling, so the test holds whatever the seed is.
        boolean favourite = isFavourite("mira_live");
        boolean up = videoInfo("7002").get("is_recommend").getAsBoolean();
        boolean later = videoInfo("7002").get("is_later_view").getAsBoolean();
        AppRunner app = open(vod("7002", "mira_live"));
        app.until(() -> player(app) != null);

        // More opens the panel whose favourite, up and watch later items are clicked below.
        click(app, R.id.more);
        click(app, R.id.more_favorite_container);
        click(app, R.id.more_up_container);
        click(app, R.id.more_watch_later_container);
        // Gives the three requests time to reach the server before it is queried.
        app.run(1000);

        assertNotEquals(favourite, isFavourite("mira_live"));
        assertNotEquals(up, videoInfo("7002").get("is_recommend").getAsBoolean());
        assertNotEquals(later, videoInfo("7002").get("is_later_view").getAsBoolean());

        // and back, so the seed stays as it was for the other tests
        click(app, R.id.more_favorite_container);
        click(app, R.id.more_up_container);
        click(app, R.id.more_watch_later_container);
        app.run(1000);
        assertEquals(favourite, isFavourite("mira_live"));
        assertEquals(up, videoInfo("7002").get("is_recommend").getAsBoolean());
        assertEquals(later, videoInfo("7002").get("is_later_view").getAsBoolean());
    }

    @Test
    public void logInIsAskedFirstWhenLoggedOut() throws Exception {
        AppRunner app = open(vod("7005", "sora_cook"));
        app.until(() -> player(app) != null);

        click(app, R.id.more);
        click(app, R.id.more_favorite_container);
        app.run(300);
        // Signed out, favourite opens the login screen in place of toggling.
        assertTrue(app.activity() instanceof LoginActivity);

        signIn(app);
        // After login the player is back on top, and favourite now toggles.
        assertTrue(app.activity() instanceof VodVideoActivity);
        boolean favourite = isFavourite("sora_cook");
        click(app, R.id.more_favorite_container);
        app.run(1000);
        assertNotEquals(favourite, isFavourite("sora_cook"));
        click(app, R.id.more_favorite_container);
        app.run(1000);
        assertEquals(favourite, isFavourite("sora_cook"));
    }

    @Test
    public void theEndCountsDownToTheNextVideoUnlessCancelledAndPrevGoesBack() throws Exception {
        AppRunner app = open(vod("7010", "jun_plays"));
        // Found once, because the same view is reused after replay.
        View cancel = app.activity().findViewById(R.id.tv_cancel_auto_play);
        // At the end of 7010 the countdown shows, with the next video's title and a cancel button.
        app.until(() -> cancel.isShown());
        assertTrue(app.texts().contains("Action League final"));
        assertTrue(app.texts().contains(app.activity().getString(R.string.cancel)));

        cancel.performClick();
        // Longer than the countdown, so a cancelled countdown leaves 7010 on screen with replay
        // shown.
        app.run(6000);
        assertTrue(app.activity().findViewById(R.id.replay).isShown());
        // The message prints the extra's toString when the check fails.
        assertTrue(app.activity().getIntent().getSerializableExtra("extra_broad_info").toString(),
                ((VideoInfo) app.activity().getIntent().getSerializableExtra("extra_broad_info")).nTitleNo.equals("7010"));

        // Replay plays 7010 again; this time the countdown runs out and opens 7007.
        app.activity().findViewById(R.id.replay).performClick();
        app.until(() -> cancel.isShown());
        app.run(6000);
        assertEquals("7007", ((VideoInfo) app.activity().getIntent().getSerializableExtra("extra_broad_info")).nTitleNo);

        // the previous button goes back along the videos watched
        click(app, R.id.prev);
        assertEquals("7010", ((VideoInfo) app.activity().getIntent().getSerializableExtra("extra_broad_info")).nTitleNo);
    }

    @Test
    public void theBroadcastInfoShowsTheVodsDetails() throws Exception {
        AppRunner app = open(vod("7002", "mira_live"));
        app.until(() -> player(app) != null);

        click(app, R.id.more);
        click(app, R.id.more_broad_info);
        // The info panel shows the BJ id in parentheses, the nick and the category.
        app.until(() -> app.texts().contains("(mira_live)"));
        assertTrue(app.texts().contains("Mira"));
        assertTrue(app.texts().contains("Talk"));
    }

    @Test
    public void aStarBalloonGiftIsRefusedWithoutBalloons() throws Exception {
        signIn("123456");
        AppRunner app = open(vod("7006", "sora_cook"));
        app.until(() -> player(app) != null);

        click(app, R.id.star);
        // With no balloons, the gift dialog shows the shortage text.
        String lack = app.activity().getString(R.string.lack_balloon);
        app.until(() -> app.texts().contains(lack));
        View dialog = AppRunner.windows().get(AppRunner.windows().size() - 1);
        // Presenting anyway returns the server's refusal, with the balance of 0.
        dialog.findViewById(R.id.present).performClick();
        app.until(() -> app.texts().contains("Not enough star balloons: you have 0."));
    }

    @Test
    public void theBjsSignatureBalloonsAreOfferedWithTheirImages() throws Exception {
        signIn("123456");
        AppRunner app = open(vod("7002", "mira_live"));
        File images = new File(app.activity().getFilesDir(), "gifteffect");
        // The app downloads the BJ's signature balloon images for 77 and 777 before the gift
        // dialog is opened.
        app.until(() -> new File(images, "m_balloon_mira_live_77.png").exists() && new File(images, "m_balloon_mira_live_777.png").exists());

        click(app, R.id.star);
        app.until(() -> app.texts().contains(app.activity().getString(R.string.lack_balloon)));
        // The dialog offers both signature amounts.
        assertTrue(app.texts().contains("77"));
        assertTrue(app.texts().contains("777"));
    }

    @Test
    public void thePageViewInflowAndViewingLogsReachTheStandIn() throws Exception {
        AppRunner app = open(vod("7008", "kai_esports").putExtra("PATH", 22));
        // VOUT:end is awaited before the page view and inflow logs are checked.
        app.until(() -> logs("7008").contains("VOUT:end"));
        assertTrue(logs("7008").contains("VOD:sch/total/vod"));
        assertTrue(logs("7008").contains("INFLOW_PATH:sch/total/vod"));

        // the auto-next closes the player, which logs its exit as it goes
        app.until(() -> logs("7008").contains("VOUT:exit"));
    }

    /** The logs of one VOD that reached the stand-in, as "szWork:path1/path2/path3" or "VOUT:send_type". */
    private static List<String> logs(String titleNo) throws IOException {
        // Logs without an nTitleNo, or of another VOD, are skipped.
        List<String> logs = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(read("http://api.example/stand-in/logs")).getAsJsonArray()) {
            JsonObject log = e.getAsJsonObject();
            if (!log.has("nTitleNo") || !log.get("nTitleNo").getAsString().equals(titleNo)) continue;
            String work = log.get("szWork").getAsString();
            // VOUT logs give e.g. "VOUT:end"; the others give their three paths, e.g.
            // "INFLOW_PATH:sch/total/vod".
            logs.add(work + ":" + (work.equals("VOUT") ? log.get("send_type").getAsString()
                    : log.get("path1").getAsString() + "/" + log.get("path2").getAsString() + "/" + log.get("path3").getAsString()));
        }
        return logs;
    }

    @Test
    public void aSuspendedAccountIsSignedOut() throws Exception {
        // Code 999999 signs in an account that the server reports as suspended.
        signIn("999999");
        AppRunner app = open(vod("7002", "mira_live"));

        app.until(() -> app.texts().contains("This account is suspended."));
        // The app signs out by itself, which clears the stored user id and shows the logout toast.
        app.until(() -> AppPreferences.getInstance().getUserId(app.activity()).isEmpty());
        assertEquals(app.activity().getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
    }
}
