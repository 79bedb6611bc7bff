/*
 * Settings pane with a single focusable row that, when clicked, shows a prompt about deleting all
 * saved search history. The root layout is the only focus target. Its focus changes swap which of
 * two texts is visible, and its key listener decides which D-pad keys may take focus away. Three
 * event-bus subscriptions, each ended when the loading state emits, let outside code focus the
 * row, clear the history, and remove this fragment.
 */
package app.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.Objects;

import app.databinding.RelativeTextsBaseBinding;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.preferences.AppPreferences;
import app.log.Logger;

import kr.co.pelvanex.atv.R;

public class SearchHistoryDeletionFragment extends BaseFragment<RelativeTextsBaseBinding> {

    @Override
    protected int getLayoutResId(){
        return R.layout.fragment_setting_search_history_deletion;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setupListeners();
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.SUB_MENU_FOCUS_BY_CENTER_BUTTON.toFilter())
                .subscribe(this::onCenterButtonFocus);
        // The history is cleared only when a SETTING_DELETE_ALL_SEARCH_HISTORY event arrives. The
        // click handler itself only shows the prompt.
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.SETTING_DELETE_ALL_SEARCH_HISTORY.toFilter())
                .subscribe(this::onDeleteAllHistory);
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.REMOVE_SETTING_FRAGMENT.toFilter())
                .subscribe(this::onRemoveSetting);
        return view;
    }

    private void setupListeners(){
        setupDeleteButton();
        binding.rootLayout.setOnFocusChangeListener(this::onFocusChanged);
        binding.rootLayout.setOnKeyListener(SearchHistoryDeletionFragment::onKeyPressed);
    }

    private void setupDeleteButton(){
        binding.rootLayout.setOnClickListener(this::onDeleteClicked);
    }

    private void onFocusChanged(View v, boolean focused){
        // When focused, firstText is shown and secondText is hidden; when unfocused, it is the
        // other way around.
        binding.secondText.setVisibility(focused ? View.GONE : View.VISIBLE);
        binding.firstText.setVisibility(focused ? View.VISIBLE : View.GONE);
    }

    // Focus 하나만 있으므로 하나의 view에서 모든 동작 처리.
    private static boolean onKeyPressed(View rootLayout, int keyCode, KeyEvent event){
        // Only key-down events are handled. Key-up events return false and pass through untouched.
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        Logger.log("searchHistoryDeletion.setOnKeyListener - keyCode : " + keyCode);
        // Up, down and right are consumed, so focus cannot move out of the row in those
        // directions.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP ||
            keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
            keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK ||
                keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Back and left hand focus to the settings menu through the bus, and returning true
            // stops the key from doing anything else.
            EventBus.getInstance().postEvent(new EventMessage(EventType.SETTINGS_FOCUS_MENU, 0));
            return true;
        } else {
            // Any other key, such as center or enter, returns false so the view's own handling,
            // including the click listener, still runs.
            return false;
        }
    }

    private void onDeleteClicked(View view){
        // Uses the shared base-class dialog with a question, a confirm label and a cancel label;
        // nothing is deleted here.
        showMessageWithTitle(getString(R.string.question_delete_all_search_history),
                getString(R.string.confirm), getString(R.string.cancel));
    }

    private void onCenterButtonFocus(EventMessage message){
       // message.first is cast to int, so it must hold an Integer. Only the value 0 moves focus to
       // this row; any other value is ignored.
       int parent = (int)message.first;
       if (parent == 0){
           binding.rootLayout.requestFocus();
       }
    }

    private void onDeleteAllHistory(EventMessage message){
        // The saved history is set to null for the current context, and then a short toast
        // confirms the deletion.
        AppPreferences.getInstance().setSearchHistory( getContext(), null );
        Toast.makeText( getContext(), R.string.deleted_all_search_history, Toast.LENGTH_SHORT ).show();
    }

    private void onRemoveSetting(EventMessage message){
        // requireNonNull throws if the fragment has no activity when the event arrives. commit
        // only schedules the removal on the fragment manager.
        Objects.requireNonNull(getActivity()).getSupportFragmentManager().beginTransaction().remove(this).commit();
    }

    public static SearchHistoryDeletionFragment newInstance(){
        return new SearchHistoryDeletionFragment();
    }
}
