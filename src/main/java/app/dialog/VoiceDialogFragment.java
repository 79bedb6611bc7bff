/*
 * Runs one speech recognition session per dialog view and turns its outcome into a single event.
 * onCreateView starts listening at once; a result and an error both end in dismissDialog, and
 * onDismiss then releases the recognizer and posts whatever the result field holds at that moment.
 * A close for any other reason posts the default value, so each close posts one event.
 */
package app.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import kr.co.pelvanex.atv.R;

import app.databinding.VoiceBinding;

import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

/**
 * Listens for one spoken search word with the platform's SpeechRecognizer. Closing posts
 * SEARCH_VOICE_RESULT: 7 with the word and the search type 0 when a word was heard, 6 otherwise.
 */
public class VoiceDialogFragment extends BaseDialogFragment<VoiceBinding> implements RecognitionListener {
    private SpeechRecognizer recognizer;
    /**
     * Starts as the no-word outcome; only onResults with a non-empty list replaces it.
     */
    private EventMessage result = new EventMessage(EventType.SEARCH_VOICE_RESULT, 6);

    public static VoiceDialogFragment newInstance() {
        return new VoiceDialogFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_fragment_search_voice;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        binding.message.setText(R.string.voice_search_guide);

        recognizer = SpeechRecognizer.createSpeechRecognizer(requireContext());
        // The listener is registered before startListening so the result and error callbacks reach
        // this dialog.
        recognizer.setRecognitionListener(this);
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizer.startListening(intent);
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The recognizer is released on every close, including a back press before any result.
        recognizer.destroy();
        EventBus.getInstance().postEvent(result);
    }

    @Override
    public void onResults(Bundle results) {
        ArrayList<String> words = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (words != null && !words.isEmpty()) {
            // Only the first candidate is kept; a null or empty list leaves the default result in
            // place.
            result = new EventMessage(EventType.SEARCH_VOICE_RESULT, 7, words.get(0), 0);
        }
        dismissDialog();
    }

    @Override
    public void onError(int error) {
        dismissDialog();
    }

    /**
     * The rest of RecognitionListener is left empty: partial results, volume and speech boundaries
     * change nothing.
     */
    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
