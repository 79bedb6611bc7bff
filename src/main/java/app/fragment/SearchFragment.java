/*
 * Runs a search bar, made up of a text field, a clear button and a voice button, above a container
 * that holds either a recommendation list or a result list. Searches come from the keyboard's
 * go/search action, voice results and SEARCH_WORD events, and all pass through search(), which
 * asks the presenter to check the word. onSearchChecked then either shows a blocked-word message
 * or fills the field, records history and swaps in the result list. showingRecommendation, set by
 * the two swap methods, decides which SEARCH_FOCUS value the down key posts and what back does in
 * the field. onCreateView subscribes to EventBus streams for focusability, empty results, external
 * searches, focus and voice results, and onDestroyView removes both child list fragments by their
 * tags.
 */
package app.fragment;

import app.common.AppUtils;
import app.databinding.SearchBarBinding;
import app.dialog.VoiceDialogFragment;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.log.Logger;
import app.preferences.AppPreferences;
import app.presenter.SearchContract;
import app.presenter.SearchPresenter;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Objects;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.CheckSearch;

public class SearchFragment extends BaseFragment<SearchBarBinding> implements SearchContract.SearchView {
    private SearchContract searchPresenter;

    /**
     * Guards against opening a second voice dialog; it is set when the dialog is shown and cleared
     * only when onVoiceResult gets code 6 or 7.
     */
    private boolean voiceDialogShown = false;

    /**
     * True after showRecommendation and false after showSearchResult, so it tracks which child
     * list currently fills the container.
     */
    private boolean showingRecommendation;

    private void setupViews() {
        // 검색어 입력
        bindEditorActionListener();

        // 포커스 리스너
        bindFocusListeners();

        // key 이벤트
        bindKeyListeners();

        // 입력 감시 - x버튼
        bindTextWatcher();

        // x버튼 클릭 리스너
        bindClearListener();

        //음성 버튼 클릭
        bindVoiceButtonClick();

        // Fills the container with the recommendation list as soon as the views are set up;
        // isAdded() in that method skips the swap if the fragment isn't attached.
        this.showRecommendation(false);
    }

    //음성결과
    private void onVoiceResult(View view, EventMessage evt) {
        // Code 6 shows a custom toast in the top-right corner, offset 20dp from each edge; code 7
        // runs a search with evt.second as the word and evt.third as the type. Any other code
        // returns early and keeps voiceDialogShown set.
        if ((int) evt.first == 6) {
            View layout = getLayoutInflater().inflate(R.layout.search_voice_toast, view.findViewById(R.id.toast_root));
            Toast toast = new Toast(requireContext());

            toast.setGravity(Gravity.TOP | Gravity.RIGHT, AppUtils.dpToPx(requireContext(), 20), AppUtils.dpToPx(requireContext(), 20));
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();
        } else if ((int) evt.first == 7) {
            search((String) evt.second, (int) evt.third);
        } else {
            return;
        }
        voiceDialogShown = false;
    }

    private void onVoiceButtonClick(View view) {
        // Returns early while a voice dialog is marked open, so repeated clicks don't stack
        // dialogs.
        if (voiceDialogShown) return;

        // 퍼미션 체크
        if (ContextCompat.checkSelfPermission(Objects.requireNonNull(requireContext()), android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // Without RECORD_AUDIO the permission is requested with code 1000 and no dialog opens,
            // so once permission is granted the user must press the button again.
            ActivityCompat.requestPermissions(Objects.requireNonNull(getActivity()), new String[]{android.Manifest.permission.RECORD_AUDIO}, 1000);
            voiceDialogShown = false;
        } else {
            //음성검색 실행
            voiceDialogShown = true;
            // The flag is set before show() so a second click that arrives during the dialog
            // transaction is ignored.
            VoiceDialogFragment.newInstance().show(getParentFragmentManager(), "SearchVoiceDialogFragment");
        }
    }

    //검색실행
    private void search(String searchWord, int type) {
        // An empty word (an all-space IME entry becomes empty after trim) only hides the keyboard
        // and sends no request.
        if (TextUtils.isEmpty(searchWord)) {
            hideKeyboard(binding.searchEditor);
            return;
        }
        // type is 0 for keyboard searches and 1 for SEARCH_WORD events; voice searches pass
        // through whatever evt.third holds.
        searchPresenter.requestSearch(requireContext(), searchWord, type);
    }

    //------------------------------------------------------------------------------------------------------------------
    // Bind View and Event Action
    //------------------------------------------------------------------------------------------------------------------
    // 음성검색
    private void bindVoiceButtonClick() {
        binding.voiceButton.setOnClickListener(this::onVoiceButtonClick);
    }

    // 엔터 입력
    private void bindEditorActionListener() {
        //검색어 입력후 실행 키입력했을경우
        binding.searchEditor.setOnEditorActionListener(this::onSearchImeAction);
    }

    // Focus
    private void bindFocusListeners() {
        binding.searchEditor.setOnFocusChangeListener(this::onSearchFocusChanged);
        binding.searchClose.setOnFocusChangeListener(this::onClearButtonFocusChanged);
    }

    // Key
    private void bindKeyListeners() {
        binding.voiceButton.setOnKeyListener(this::onVoiceKey);
        binding.searchEditor.setOnKeyListener(this::onSearchEditorKey);
        binding.searchClose.setOnKeyListener(this::onClearKey);
    }

    private void bindClearListener() {
        binding.searchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.searchEditor.setText("");
                // Hidden directly as well, although setText("") also triggers the watcher that
                // hides it.
                binding.searchClose.setVisibility(View.INVISIBLE);
                binding.searchEditor.requestFocus();
                clearEditText(binding.searchEditor);
            }
        });
    }

    private void bindTextWatcher() {
        // 입력 여부에 따라 x버튼 표시
        binding.searchEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // The clear button is shown only while the field has text; this visibility also
            // decides whether right-arrow from the field can reach it.
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //검색어 입력에 따른 처리
                if (binding.searchEditor.getText().length() > 0)
                    binding.searchClose.setVisibility(View.VISIBLE);
                else
                    binding.searchClose.setVisibility(View.INVISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    //-----------------------------------------------------------------------------------------------
    // Focus Action
    //-----------------------------------------------------------------------------------------------
    private void onSearchFocusChanged(View v, boolean isFocused) {
        // Clearing the hint while focused leaves the field blank for typing, and the search
        // button's selected state follows the field's focus.
        if (!isFocused) hideKeyboard(binding.searchEditor);
        binding.searchEditor.setHint(isFocused ? "" : getString(R.string.search_word));
        binding.searchButton.setSelected(isFocused);
    }

    private void onClearButtonFocusChanged(View v, boolean isFocused) {
        // Keeps the field and search button looking selected while focus is on the clear button,
        // so the bar reads as one control.
        binding.searchEditor.setSelected(isFocused);
        binding.searchButton.setSelected(isFocused);
    }

    //-----------------------------------------------------------------------------------------------
    // Key Action
    //-----------------------------------------------------------------------------------------------
    private boolean onSearchImeAction(TextView v, int actionId, KeyEvent ev) {
        // Only GO and SEARCH actions start a search, yet true is returned for every action, so the
        // IME's default handling never runs here.
        if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH) {
            Logger.log("mirel search IME_ACTION_SEARCH");

            String searchWord = binding.searchEditor.getText().toString().trim();
            //Key보내기
            search(searchWord, 0);
        }
        return true;
    }

    private boolean onVoiceKey(View v, int keyCode, KeyEvent ev) {
        if (ev.getAction() != KeyEvent.ACTION_DOWN) return false;

        Logger.log("voiceButton.setOnKeyListener - keyCode : " + keyCode);
        // Up is consumed so focus can't leave the bar upward from the voice button.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Down hands focus to the list below: SEARCH_FOCUS with 1 while recommendations are
            // shown, 2 while results are shown.
            if (showingRecommendation) {
                EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_FOCUS, 1));
            } else {
                EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_FOCUS, 2));
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_BACK) {
            //메인카테고리 포커스 이동
            EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 0));
            return true;
        }
        return false;
    }

    private boolean onSearchEditorKey(View v, int keyCode, KeyEvent ev) {
        if (ev.getAction() != KeyEvent.ACTION_DOWN) return false;

        Logger.log("searchEditor.setOnKeyListener - keyCode : " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // When the clear button is hidden, right is consumed so focus stays in the field; when
            // it is visible, returning false lets focus move onto it.
            return binding.searchClose.getVisibility() != View.VISIBLE;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (showingRecommendation) {
                EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_FOCUS, 1));
            } else {
                EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_FOCUS, 2));
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back from the field leaves to the main menu only when recommendations are already
            // shown; otherwise it first swaps the result list back to recommendations.
            if (showingRecommendation) {
                EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 0));
            } else {
                this.showRecommendation(false);
            }
            return true;
        }
        return false;
    }

    private boolean onClearKey(View v, int keyCode, KeyEvent ev) {
        if (ev.getAction() != KeyEvent.ACTION_DOWN) return false;

        // Right is consumed because the clear button is the rightmost control in the bar.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (showingRecommendation) {
                EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_FOCUS, 1));
            } else {
                EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_FOCUS, 2));
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back from the clear button returns focus to the field instead of leaving the screen.
            binding.searchEditor.requestFocus();
            return true;
        }
        return false;
    }

    //***************************
    //Search Fragment
    //***************************
    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    //인기 검색어
    private void showRecommendation(boolean isRecommendation) {
        // The transaction is skipped if the fragment is detached, since getFragmentManager() would
        // then be unavailable.
        if (!isAdded()) return;

        // The tag must match the one removed in onDestroyView.
        Objects
                .requireNonNull(getFragmentManager())
                .beginTransaction()
                .replace(R.id.search_view, SearchRecommendationFragment.newInstance(isRecommendation), "SearchRecommendationListFragment")
                .commit();

        // Set to true whatever isRecommendation is, because any call puts the recommendation list
        // in the container.
        showingRecommendation = true;
    }


    private void showSearchResult(String searchWord) {
        if (!isAdded()) return;

        // The tag must match the one removed in onDestroyView; this replaces the recommendation list in the
        // same container.
        Objects
                .requireNonNull(getFragmentManager())
                .beginTransaction()
                .replace(R.id.search_view, SearchVideoFragment.newInstance(searchWord), "SearchVideoListFragment")
                .commit(); //이전상태로 백스택에 넣지 않는다.

        // From here, down keys post SEARCH_FOCUS with 2 and back in the field swaps in
        // recommendations again.
        showingRecommendation = false;
    }

    private void onNoSearchResults(EventMessage evt) {
        // Passes true, so the recommendation fragment is created with that flag when a search
        // finds nothing.
        showRecommendation(true);
    }

    private void onSearchWordEvent(EventMessage evt) {
        // The word arrives in evt.first and is searched with type 1.
        String searchWord = (String) evt.first;
        Logger.log("mirel search Rxbus");
        //검색 요청
        search(searchWord, 1);
    }

    private void onSearchFocusEvent(EventMessage evt) {
        int value = (int) evt.first;
        // Focus goes to the field when evt.first is 0, or when evt.second is 5 whatever evt.first
        // is. Posts from this fragment's own key handlers, with first value 1 or 2, also arrive
        // here and move focus only if second is 5.
        if (value == 0 || ((evt.second != null) && (int) evt.second == 5)) {
            binding.searchEditor.requestFocus();
        }
    }

    /**
     * evt.first must be a Boolean; it sets focusability for the voice button, the field and the
     * clear button together, so the bar can be made unreachable by D-pad while other content has
     * focus.
     */
    private void applyVoiceFocusable(EventMessage evt) {
        // 음성검색 버튼 포커스 세팅
        binding.voiceButton.setFocusable((boolean) evt.first);

        // edit 포커스
        binding.searchEditor.setFocusable((boolean) evt.first);

        // x 포커스
        binding.searchClose.setFocusable((boolean) evt.first);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // 뷰 셋업
        setupViews();

        // Created after setupViews, so a view event that calls search() before this line would hit
        // a null presenter.
        searchPresenter = new SearchPresenter(this, getLoadingState());

        //-------------------------------------------------------------------------------------------
        // EventBus 구독
        //-------------------------------------------------------------------------------------------
        // 음성검색 버튼 포커스 설정
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.SEARCH_VOICE_FOCUSABLE.toFilter())
                .subscribe(this::applyVoiceFocusable);

        // 검생결과가 없을 때 결과 ui 변경 처리
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.NO_SEARCH_RESULTS.toFilter())
                .subscribe(this::onNoSearchResults);

        // 검색어 전달 시 검색요청 처리
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.SEARCH_WORD.toFilter())
                .subscribe(this::onSearchWordEvent);

        // Focus 변경 처리
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.SEARCH_FOCUS.toFilter())
                .subscribe(this::onSearchFocusEvent);

        // 음성검색 결과
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.SEARCH_VOICE_RESULT.toFilter())
                .subscribe(evt -> onVoiceResult(view, evt));

        // Each subscription above ends when the getLoadingState stream emits; the voice-result one
        // keeps this view so the toast layout can be inflated against it.
        return view;
    }

    //recommandFragment, searchVideoFragment 삭제
    @Override
    public void onDestroyView() {
        // Recommand Fragment 삭제
        removeFragmentByTag("SearchRecommendationListFragment");
        // SearchVideo Fragment 삭제
        removeFragmentByTag("SearchVideoListFragment");

        // Both child lists are removed by the same tags used in showRecommendation and
        // showSearchResult before the view is torn down.
        super.onDestroyView();
    }

    //검색어 체크 결과
    @Override
    public void onSearchChecked(CheckSearch result, String searchWord) {
        // The presenter may answer after the fragment is detached, so the response is dropped in
        // that case.
        if (!isAdded()) return;

        Logger.log("responseCheckSearchWord - result : " + result);

        // isstop is compared as the string "1" and must not be null; a match shows the blocked
        // word from stopword and records nothing.
        if (result.isstop.equals("1")) {
            // 차단 키워드
            showMessage(String.format(requireContext().getString(R.string.restricted_search_word), result.stopword));
        } else {
            // For voice and event searches the field may still hold other text, so it is replaced
            // with the searched word and the cursor put at its end; keyboard searches are compared
            // after trim, so surrounding spaces also make this run.
            if (!searchWord.equals(binding.searchEditor.getText().toString())) {
                binding.searchEditor.requestFocus();
                // 검색어를 넣는다.
                binding.searchEditor.setText(searchWord);
                // 커서를 마지막으로 이동
                binding.searchEditor.setSelection(binding.searchEditor.length());
            }

            // 키보드 숨김
            hideKeyboard(binding.searchEditor);
            //최근 검색어 처리
            saveRecentWord(searchWord);

            // 검색 결과 표시
            showSearchResult(searchWord);
        }
    }

    //최근 검색어 처리
    private void saveRecentWord(String searchWord) {
        // Reads the stored history, removes entries equal to the new word, puts the word at index
        // 0 so the newest comes first, trims from index 10 onward, and writes the list back.
        ArrayList<String> searchWords = AppPreferences.getInstance().getSearchHistory(requireContext());

        for (int i = 0; i < searchWords.size(); i++) {
            if (searchWord.equals(searchWords.get(i))) {
                searchWords.remove(i); //중복단어 처리
            }
        }

        searchWords.add(0, searchWord);

        if (searchWords.size() > 10) {
            for (int i = 10; i < searchWords.size(); i++) {
                searchWords.remove(i);
            }
        }

        AppPreferences.getInstance().setSearchHistory(requireContext(), searchWords);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search;
    }

}
