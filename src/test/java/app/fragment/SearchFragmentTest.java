/*
 * Exercises the search screen reached from the main menu: typed and spoken words, results that
 * open the live or VOD player, blank and restricted words, the stored history, and the suggestions
 * shown with no history. Words go straight into the search editor and are submitted with the IME
 * search action, and clicks go to the view that owns the click listener. Started players are read
 * off Robolectric's queue of started activities rather than run. Voice input goes through
 * Robolectric's shadow speech recognizer and its permission grants.
 */
package app.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import app.adapter.LiveSearchResultAdapter;
import app.dialog.VoiceDialogFragment;
import app.event.EventBus;
import app.event.EventType;
import app.preferences.AppPreferences;
import kr.co.pelvanex.atv.AppRunner;
import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.ScreenTestBase;
import kr.co.pelvanex.atv.activity.LiveVideoActivity;
import kr.co.pelvanex.atv.activity.VodVideoActivity;
import kr.co.pelvanex.atv.model.VideoInfo;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest extends ScreenTestBase {
    /** From the launcher, Up from Home to the main menu's Search row, and Right into the search box. */
    private void openSearch() throws Exception {
        // Up from Home selects the Search row, and Right moves the focus into the search box.
        app = AppRunner.launch().settle().key(KeyEvent.KEYCODE_DPAD_UP).settle();
        app.key(KeyEvent.KEYCODE_DPAD_RIGHT).run(300);
    }

    private void search(String word) {
        // The word is set on the editor and submitted with IME_ACTION_SEARCH instead of being
        // typed key by key; settle then lets the searches finish.
        EditText editor = app.activity().findViewById(R.id.search_editor);
        editor.requestFocus();
        editor.setText(word);
        editor.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.settle();
    }

    /** Clicks the item that shows the text, as the remote's centre key does. */
    private void click(String text) {
        // The text must match exactly and the view must be shown, so hidden copies of a title are
        // skipped; a text not on screen makes find return null and the test fails on the loop
        // below.
        View view = find(app.activity().getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                && text.equals(((TextView) v).getText().toString()));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** The first view of the tree, in drawing order, that matches. */
    private static View find(View view, Predicate<View> match) {
        // Depth-first in pre-order: a view is tested before its children, and children in index
        // order, so the first match in that order wins.
        if (match.test(view)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    private List<String> quickWords() {
        List<String> words = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            // Looks up the ids quick_word1 to quick_word10 by name; a name with no view, or a
            // hidden word, is left out, so the list holds the visible suggestions in slot order.
            TextView word = app.activity().findViewById(context.getResources().getIdentifier("quick_word" + i, "id", context.getPackageName()));
            if (word != null && word.isShown()) words.add(word.getText().toString());
        }
        return words;
    }

    private VideoInfo opened(Class<?> activity, int path) {
        // taken from the queue: the players are other screens' jobs
        Intent intent = shadowOf(app.activity()).getNextStartedActivityForResult().intent;
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        assertEquals(path, intent.getIntExtra("PATH", -1));
        return (VideoInfo) intent.getSerializableExtra("extra_broad_info");
    }

    private ShadowSpeechRecognizer recognizer() {
        // The shadow of the most recently created SpeechRecognizer, through which the tests
        // deliver results and errors.
        return Shadow.extract(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    }

    private boolean voiceDialogShows() {
        // instanceof is false both when no fragment holds that tag and when another type holds it.
        return ((FragmentActivity) app.activity()).getSupportFragmentManager()
                .findFragmentByTag("SearchVoiceDialogFragment") instanceof VoiceDialogFragment;
    }

    @Test
    public void aWordListsItsLivesAndVodsAndALiveOpensTheLivePlayer() throws Exception {
        openSearch();
        search("league");

        List<String> texts = app.texts();
        assertTrue(texts.containsAll(Arrays.asList("Action league watch party", "Action League final", "Action League spring week 1")));
        // The talk broadcast does not match the word and must be absent.
        assertFalse(texts.contains("Evening talk with Mira"));

        click("Action league watch party");
        VideoInfo info = opened(LiveVideoActivity.class, 1106);
        assertEquals("live", info.broadType);
        assertEquals("5004", info.broadNo);
        assertEquals("kai_esports", info.bjId);
    }

    @Test
    public void afterABroadcastEndsTheLiveRowPagesOnFromItsFirstPage() throws Exception {
        // Fifty copies of broadcast 5004 make the live results run to many pages; the finally
        // block resets them for later tests.
        standIn("lives?broad_no=5004&copies=50");
        try {
            openSearch();
            search("league");
            // The live results row is found by its adapter type among the screen's RecyclerViews.
            RecyclerView lives = (RecyclerView) find(app.activity().getWindow().getDecorView(),
                    v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof LiveSearchResultAdapter);
            // allPages counts the items after paging to the end, and the bound shows that paging
            // went well past the first load.
            int allPages = scrollToTheEnd(lives);
            assertTrue(allPages > 42);

            // the end dialog of a live screen tells the lists that a broadcast ended
            EventBus.getInstance().postType(EventType.LIVE_END_BROADCAST);
            app.settle();
            assertEquals(allPages, scrollToTheEnd(lives));
        } finally {
            standIn("lives?broad_no=5004&copies=0");
        }
    }

    private int scrollToTheEnd(RecyclerView row) {
        // Scrolling to the last item makes the row ask for more, and settle lets the loads that
        // follow finish before the count is read.
        row.scrollToPosition(row.getAdapter().getItemCount() - 1);
        app.settle();
        return row.getAdapter().getItemCount();
    }

    @Test
    public void aVodResultOpensTheVodPlayer() throws Exception {
        openSearch();
        search("strategy");

        click("Strategy Cup semifinal");
        VideoInfo info = opened(VodVideoActivity.class, 22);
        assertEquals("vod", info.broadType);
        assertEquals("7009", info.nTitleNo);
    }

    @Test
    public void aStopWordIsRefusedWithItsMessageAndAnEmptyWordIsNotSent() throws Exception {
        openSearch();
        List<String> before = app.texts();
        // A blank word leaves the screen as it was, so no search was sent.
        search("   ");
        assertEquals(before, app.texts());

        // A restricted word shows its message with the word filled in, is not saved to the
        // history, and leaves the suggestions on screen.
        search("spam");
        assertTrue(app.texts().contains(context.getString(R.string.restricted_search_word, "spam")));
        assertTrue(AppPreferences.getInstance().getSearchHistory(context).isEmpty());
        assertFalse(quickWords().isEmpty());
    }

    @Test
    public void theHistoryShowsTheLastTenWordsNewestFirst() throws Exception {
        // Newest first: searching mira puts it in front and drops w9; searching noodle then moves
        // it from second to first, giving noodle, mira, w1 to w8.
        AppPreferences.getInstance().setSearchHistory(context, new ArrayList<>(Arrays.asList(
                "noodle", "w1", "w2", "w3", "w4", "w5", "w6", "w7", "w8", "w9")));
        openSearch();
        search("mira");
        search("noodle");
        // back from the results' row to the search box, then back to the suggestions
        app.key(KeyEvent.KEYCODE_BACK).key(KeyEvent.KEYCODE_BACK).settle();

        List<String> expected = Arrays.asList("noodle", "mira", "w1", "w2", "w3", "w4", "w5", "w6", "w7", "w8");
        assertEquals(expected, AppPreferences.getInstance().getSearchHistory(context));
        // The suggestions show the same ten words in the same order as the saved history.
        assertEquals(expected, quickWords());
    }

    @Test
    public void withNoHistoryThePopularWordsAndRecommendedVodsShowAndOpen() throws Exception {
        openSearch();
        // With no history the quick words offer popular words, and recommended VODs are listed.
        assertTrue(quickWords().containsAll(Arrays.asList("league", "noodle", "mira")));
        assertTrue(app.texts().contains(context.getString(R.string.recommended_vod)));

        click("Action League final");
        assertEquals("7007", opened(VodVideoActivity.class, 23).nTitleNo);

        // A quick word is clicked like a result and searches that word.
        click("noodle");
        app.settle();
        assertTrue(app.texts().containsAll(Arrays.asList("Cooking noodles live", "Quick noodle recipe")));
    }

    @Test
    public void aWordWithNoResultsBringsBackTheRecommendations() throws Exception {
        openSearch();
        search("nothing-like-this");

        List<String> texts = app.texts();
        assertTrue(texts.contains(context.getString(R.string.no_search_results)));
        assertTrue(texts.contains(context.getString(R.string.recommended_vod)));
        // With no results, no quick words are shown alongside the recommendations.
        assertTrue(quickWords().isEmpty());
    }

    @Test
    public void aVoiceResultSearchesOnceTheMicrophoneIsAllowed() throws Exception {
        openSearch();
        View voiceButton = app.activity().findViewById(R.id.voice_button);
        voiceButton.performClick();
        // Without the permission, the click only asks for RECORD_AUDIO under request code 1000,
        // and no dialog opens.
        ShadowActivity.PermissionsRequest asked = shadowOf(app.activity()).getLastRequestedPermission();
        assertEquals(1000, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, asked.requestedPermissions);
        // the system's permission screen, which the user answers below
        shadowOf(app.activity()).getNextStartedActivityForResult();
        app.run(300);
        assertFalse(voiceDialogShows());

        // Once the application holds the permission, the second click opens the voice dialog
        // directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        voiceButton.performClick();
        app.run(300);
        assertTrue(voiceDialogShows());

        Bundle results = new Bundle();
        // Two candidates are delivered; the first, strategy, is searched and written into the
        // editor, and the dialog closes.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("strategy", "strategic")));
        recognizer().triggerOnResults(results);
        app.settle();

        assertFalse(voiceDialogShows());
        assertTrue(app.texts().containsAll(Arrays.asList("Strategy night: ranked games", "How to open a strategy game")));
        assertEquals("strategy", ((EditText) app.activity().findViewById(R.id.search_editor)).getText().toString());
    }

    @Test
    public void aVoiceFailureShowsItsToastAndTheButtonOpensTheDialogAgain() throws Exception {
        // The permission is granted before the screen opens, so the first click opens the dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        openSearch();
        View voiceButton = app.activity().findViewById(R.id.voice_button);
        voiceButton.performClick();
        app.run(300);

        // ERROR_NO_MATCH closes the dialog and shows exactly one toast.
        recognizer().triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        app.run(300);
        assertFalse(voiceDialogShows());
        assertEquals(1, ShadowToast.shownToastCount());

        // The button works again after the failure and opens a new dialog.
        voiceButton.performClick();
        app.run(300);
        assertTrue(voiceDialogShows());
    }
}
