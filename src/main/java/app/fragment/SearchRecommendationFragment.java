/*
 * Shows a search recommendation screen driven by remote-control (D-pad) keys. It has up to ten
 * quick-word buttons, filled from stored search history or from a popular-search response, and a
 * horizontal list of recommended videos filled from a hot-issue response. onCreateView builds the
 * video list and presenter first, then binds key and click listeners, loads history and subscribes
 * to the shared EventBus for focus and focusability events. arrangeQuickWords wraps the visible
 * words into rows against the screen width and writes a row code into each word's view tag, which
 * the up and down key handlers read back to move focus between rows. Clicking a word posts its
 * full text as a SEARCH_WORD event, while BACK or moving above the first row posts SEARCH_FOCUS
 * with 0.
 */
package app.fragment;

import app.presenter.HotIssueContract;

import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.common.WrapLinearLayoutManager;
import kr.co.pelvanex.atv.model.HotIssueVod;
import kr.co.pelvanex.atv.model.HotIssueVodData;
import kr.co.pelvanex.atv.model.PopularSearchWord;
import kr.co.pelvanex.atv.model.Video;

import app.adapter.VideoListAdapter2;

import app.common.AppUtils;

import app.event.ErrorHandlers;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

import app.databinding.ListPanelBinding;

import app.log.Logger;

import app.preferences.AppPreferences;

import app.presenter.PopularSearchPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Receives the presenter callbacks onHotIssue and onPopularSearch, and both return early once the
 * fragment is no longer added.
 */
public class SearchRecommendationFragment extends BaseFragment<ListPanelBinding>
		implements HotIssueContract.HotIssueView {

	/**
	 * Created in setupRecommendationList and null before it, so any call that uses it must run
	 * after that method.
	 */
	private HotIssueContract presenter;
	private VideoListAdapter2 recommendationAdapter;
	/**
	 * Videos shown in the horizontal list, handed to the adapter when it is built. onHotIssue
	 * appends here with one notifyItemInserted per new index, and clicks read back by adapter
	 * position.
	 */
	private ArrayList<Video> recommendationList = new ArrayList<>();
	/**
	 * Full, untruncated words in the order they were shown, so index i belongs to view
	 * quick_word(i+1). sendQuickWordSearch reads it by that index, and every showQuickWords call
	 * appends to it.
	 */
	private ArrayList<String> recentWords = new ArrayList<>();
	/**
	 * Row number written into word tags by arrangeQuickWords. It starts at 1 for the first row,
	 * goes up by one on each wrap and is never lowered.
	 */
	private int groupIndex = 1;

	/**
	 * Android needs a public no-argument constructor to recreate the fragment, but callers should
	 * use newInstance so that the argument bundle read in setupRecommendationList is present.
	 */
	public SearchRecommendationFragment() {
	}

	/**
	 * Like every quick-word click handler, this only forwards the clicked view, and
	 * sendQuickWordSearch turns its id into the word index.
	 */
	private void onQuickWord5Click(View view) {
		sendQuickWordSearch(view);
	}

	private void onQuickWord6Click(View view) {
		sendQuickWordSearch(view);
	}

	private void onQuickWord7Click(View view) {
		sendQuickWordSearch(view);
	}

	/**
	 * Handles keys on the first quick word. Only ACTION_DOWN is acted on, so each press moves
	 * focus once and the matching ACTION_UP goes unconsumed. Up and down cast the view's tag to
	 * Integer, which relies on arrangeQuickWords having tagged the word; showQuickWords does that
	 * before the word can be seen.
	 */
	private boolean onQuickWord1Key(View view, int keyCode, KeyEvent keyEvent) {
		if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		Logger.debug("quickWord1.setOnKeyListener - keyCode : " + keyCode);
		switch (keyCode) {
			// BACK posts SEARCH_FOCUS with 0 instead of leaving the screen. This is the same event
			// focusQuickWordAbove posts when there is no row above.
			case KeyEvent.KEYCODE_BACK:
				EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_FOCUS, 0));
				return true;
			case KeyEvent.KEYCODE_DPAD_UP:
				focusQuickWordAbove((Integer) view.getTag());
				return true;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				focusQuickWordBelow((Integer) view.getTag());
				return true;
			// The first word has no left neighbour, and consuming LEFT keeps the framework's own
			// focus search from moving focus out of the panel.
			case KeyEvent.KEYCODE_DPAD_LEFT:
				return true;
			// Focus moves only to a visible neighbour. When quickWord2 is hidden the key is still
			// consumed, so focus stays where it is.
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (binding.headerLayout.quickWord2.getVisibility() == View.VISIBLE) {
					binding.headerLayout.quickWord2.requestFocus();
				}
				return true;
		}
		return false;
	}

	/**
	 * Left and right follow word index, not screen position, so from the first word of a wrapped
	 * row LEFT lands on the last word of the row above.
	 */
	private boolean onQuickWord2Key(View view, int keyCode, KeyEvent keyEvent) {
		if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		Logger.debug("quickWord2.setOnKeyListener - keyCode : " + keyCode);
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_FOCUS, 0));
				return true;
			case KeyEvent.KEYCODE_DPAD_UP:
				focusQuickWordAbove((Integer) view.getTag());
				return true;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				focusQuickWordBelow((Integer) view.getTag());
				return true;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (binding.headerLayout.quickWord1.getVisibility() == View.VISIBLE) {
					binding.headerLayout.quickWord1.requestFocus();
				}
				return true;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (binding.headerLayout.quickWord3.getVisibility() == View.VISIBLE) {
					binding.headerLayout.quickWord3.requestFocus();
				}
				return true;
		}
		return false;
	}

	/**
	 * For quickWord3 the neighbours are quickWord2 on the left and quickWord4 on the right, each
	 * used only when visible.
	 */
	private boolean onQuickWord3Key(View view, int keyCode, KeyEvent keyEvent) {
		if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		Logger.debug("quickWord3.setOnKeyListener - keyCode : " + keyCode);
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_FOCUS, 0));
				return true;
			case KeyEvent.KEYCODE_DPAD_UP:
				focusQuickWordAbove((Integer) view.getTag());
				return true;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				focusQuickWordBelow((Integer) view.getTag());
				return true;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (binding.headerLayout.quickWord2.getVisibility() == View.VISIBLE) {
					binding.headerLayout.quickWord2.requestFocus();
				}
				return true;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (binding.headerLayout.quickWord4.getVisibility() == View.VISIBLE) {
					binding.headerLayout.quickWord4.requestFocus();
				}
				return true;
		}
		return false;
	}

	/**
	 * For quickWord4 the neighbours are quickWord3 and quickWord5, and hidden ones are skipped
	 * while the key is still consumed.
	 */
	private boolean onQuickWord4Key(View view, int keyCode, KeyEvent keyEvent) {
		if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		Logger.debug("quickWord4.setOnKeyListener - keyCode : " + keyCode);
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_FOCUS, 0));
				return true;
			case KeyEvent.KEYCODE_DPAD_UP:
				focusQuickWordAbove((Integer) view.getTag());
				return true;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				focusQuickWordBelow((Integer) view.getTag());
				return true;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (binding.headerLayout.quickWord3.getVisibility() == View.VISIBLE) {
					binding.headerLayout.quickWord3.requestFocus();
				}
				return true;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (binding.headerLayout.quickWord5.getVisibility() == View.VISIBLE) {
					binding.headerLayout.quickWord5.requestFocus();
				}
				return true;
		}
		return false;
	}

	/**
	 * For quickWord5, left goes to quickWord4 and right to quickWord6. Up and down go through the
	 * shared tag-based helpers.
	 */
	private boolean onQuickWord5Key(View view, int keyCode, KeyEvent keyEvent) {
		if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		Logger.debug("quickWord5.setOnKeyListener - keyCode : " + keyCode);
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_FOCUS, 0));
				return true;
			case KeyEvent.KEYCODE_DPAD_UP:
				focusQuickWordAbove((Integer) view.getTag());
				return true;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				focusQuickWordBelow((Integer) view.getTag());
				return true;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (binding.headerLayout.quickWord4.getVisibility() == View.VISIBLE) {
					binding.headerLayout.quickWord4.requestFocus();
				}
				return true;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (binding.headerLayout.quickWord6.getVisibility() == View.VISIBLE) {
					binding.headerLayout.quickWord6.requestFocus();
				}
				return true;
		}
		return false;
	}

	/**
	 * For quickWord6 the neighbours are quickWord5 and quickWord7.
	 */
	private boolean onQuickWord6Key(View view, int keyCode, KeyEvent keyEvent) {
		if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		Logger.debug("quickWord6.setOnKeyListener - keyCode : " + keyCode);
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_FOCUS, 0));
				return true;
			case KeyEvent.KEYCODE_DPAD_UP:
				focusQuickWordAbove((Integer) view.getTag());
				return true;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				focusQuickWordBelow((Integer) view.getTag());
				return true;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (binding.headerLayout.quickWord5.getVisibility() == View.VISIBLE) {
					binding.headerLayout.quickWord5.requestFocus();
				}
				return true;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (binding.headerLayout.quickWord7.getVisibility() == View.VISIBLE) {
					binding.headerLayout.quickWord7.requestFocus();
				}
				return true;
		}
		return false;
	}

	/**
	 * For quickWord7 the neighbours are quickWord6 and quickWord8.
	 */
	private boolean onQuickWord7Key(View view, int keyCode, KeyEvent keyEvent) {
		if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		Logger.debug("quickWord7.setOnKeyListener - keyCode : " + keyCode);
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_FOCUS, 0));
				return true;
			case KeyEvent.KEYCODE_DPAD_UP:
				focusQuickWordAbove((Integer) view.getTag());
				return true;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				focusQuickWordBelow((Integer) view.getTag());
				return true;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (binding.headerLayout.quickWord6.getVisibility() == View.VISIBLE) {
					binding.headerLayout.quickWord6.requestFocus();
				}
				return true;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (binding.headerLayout.quickWord8.getVisibility() == View.VISIBLE) {
					binding.headerLayout.quickWord8.requestFocus();
				}
				return true;
		}
		return false;
	}

	/**
	 * For quickWord8 the neighbours are quickWord7 and quickWord9.
	 */
	private boolean onQuickWord8Key(View view, int keyCode, KeyEvent keyEvent) {
		if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		Logger.debug("quickWord8.setOnKeyListener - keyCode : " + keyCode);
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_FOCUS, 0));
				return true;
			case KeyEvent.KEYCODE_DPAD_UP:
				focusQuickWordAbove((Integer) view.getTag());
				return true;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				focusQuickWordBelow((Integer) view.getTag());
				return true;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (binding.headerLayout.quickWord7.getVisibility() == View.VISIBLE) {
					binding.headerLayout.quickWord7.requestFocus();
				}
				return true;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (binding.headerLayout.quickWord9.getVisibility() == View.VISIBLE) {
					binding.headerLayout.quickWord9.requestFocus();
				}
				return true;
		}
		return false;
	}

	/**
	 * For quickWord9 the neighbours are quickWord8 and quickWord10.
	 */
	private boolean onQuickWord9Key(View view, int keyCode, KeyEvent keyEvent) {
		if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		Logger.debug("quickWord9.setOnKeyListener - keyCode : " + keyCode);
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_FOCUS, 0));
				return true;
			case KeyEvent.KEYCODE_DPAD_UP:
				focusQuickWordAbove((Integer) view.getTag());
				return true;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				focusQuickWordBelow((Integer) view.getTag());
				return true;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (binding.headerLayout.quickWord8.getVisibility() == View.VISIBLE) {
					binding.headerLayout.quickWord8.requestFocus();
				}
				return true;
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (binding.headerLayout.quickWord10.getVisibility() == View.VISIBLE) {
					binding.headerLayout.quickWord10.requestFocus();
				}
				return true;
		}
		return false;
	}

	/**
	 * The last word has only a left neighbour. The final return consumes DPAD_RIGHT so focus
	 * cannot leave the panel that way, while other unhandled keys fall through.
	 */
	private boolean onQuickWord10Key(View view, int keyCode, KeyEvent keyEvent) {
		if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
			return false;
		}
		Logger.debug("quickWord10.setOnKeyListener - keyCode : " + keyCode);
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_FOCUS, 0));
				return true;
			case KeyEvent.KEYCODE_DPAD_UP:
				focusQuickWordAbove((Integer) view.getTag());
				return true;
			case KeyEvent.KEYCODE_DPAD_DOWN:
				focusQuickWordBelow((Integer) view.getTag());
				return true;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (binding.headerLayout.quickWord9.getVisibility() == View.VISIBLE) {
					binding.headerLayout.quickWord9.requestFocus();
				}
				return true;
		}
		return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
	}

	/**
	 * Stores the flag as a Serializable Boolean under the key that setupRecommendationList reads
	 * with getBoolean. True shows the header title and hides the quick-word panel.
	 */
	public static SearchRecommendationFragment newInstance(boolean isShowNoSearchResultsText) {
		final Bundle args = new Bundle();
		args.putSerializable("extra_is_show_no_search_results", isShowNoSearchResultsText);
		final SearchRecommendationFragment fragment = new SearchRecommendationFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Rebuilds parentLayout as a stack of horizontal rows, putting each word in its own wrapper
	 * with a bottom margin. Word widths are summed, and once the sum reaches maxWidth the current
	 * row is committed and the word opens a new row. The first word of each wrapped row is tagged
	 * row*100; every other word is tagged with the plain row number.
	 */
	private void arrangeQuickWords(LinearLayout parentLayout, TextView[] childViews) {
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		parentLayout.removeAllViews();

		// The width budget is the display width in pixels minus 600. On a 1920 px display that is
		// 1320. Words of 500, 500 and 400 px sum to 500 and 1000 (tag 1 each), then 1400 ≥ 1320,
		// so the third word opens row 2 with tag 200. A fourth word of 300 px brings the sum to
		// 700 and gets tag 2.
		int maxWidth = display.getWidth() - 600;
		LinearLayout rowLayout = new LinearLayout(getContext());
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each row spans the panel's width and is
		// as tall as its words.
		rowLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
		rowLayout.setGravity(Gravity.LEFT);
		rowLayout.setOrientation(LinearLayout.HORIZONTAL);

		int accWidth = 0;
		for (int i = 0; i < childViews.length; ++i) {
			LinearLayout wordLayout = new LinearLayout(getContext());
			wordLayout.setOrientation(LinearLayout.HORIZONTAL);
			wordLayout.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			LinearLayout.LayoutParams wordLayoutParam = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			wordLayoutParam.setMargins(0, 0, 0, (int) AppUtils.scaleForDensity(getContext(), 13.5f));
			wordLayout.setLayoutParams(wordLayoutParam);
			wordLayout.addView(childViews[i]);

			// Passing 0 twice means MeasureSpec UNSPECIFIED, so the wrapper and its TextView take
			// their natural size. That makes getMeasuredWidth valid before any layout pass.
			wordLayout.measure(0, 0);

			accWidth += childViews[i].getMeasuredWidth();
			// If the very first word alone reaches maxWidth, the still-empty first row is added
			// before it.
			if (accWidth >= maxWidth) {
				parentLayout.addView(rowLayout);

				rowLayout = new LinearLayout(getContext());
				rowLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
				rowLayout.setOrientation(LinearLayout.HORIZONTAL);
				rowLayout.setGravity(Gravity.LEFT);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						wordLayout.getMeasuredWidth(),
						wordLayout.getMeasuredHeight());

				rowLayout.addView(wordLayout, params);

				// The sum restarts at the moved word's wrapper width, so the new row already
				// counts that word.
				accWidth = wordLayout.getMeasuredWidth();

				// the first word of a wrapped row is tagged with its row number times 100
				childViews[i].setTag(++groupIndex * 100);
			} else {
				rowLayout.addView(wordLayout);

				childViews[i].setTag(groupIndex);
			}
		}

		// The last row is never committed inside the loop, so it is added here. With an empty
		// array this is the only child, and it is empty.
		parentLayout.addView(rowLayout);
	}

	/**
	 * Turns a tag into its row number, dividing first-word codes by 100, then looks for the word
	 * holding the next row's first-word code, (row+1)*100. A tag of 2 or 200 gives row 2, so the
	 * search is for 300. quickWord1 is not searched. When nothing matches there is no row below,
	 * and focus goes to the video list through refocus.
	 */
	private void focusQuickWordBelow(int id) {
		int i = id;
		if (i >= 100) {
			i /= 100;
		}
		i++;
		int pos = i * 100;
		if (binding.headerLayout.quickWord2.getTag() != null &&
				pos == (Integer) binding.headerLayout.quickWord2.getTag()) {
			binding.headerLayout.quickWord2.requestFocus();
		} else if (binding.headerLayout.quickWord3.getTag() != null &&
				pos == (Integer) binding.headerLayout.quickWord3.getTag()) {
			binding.headerLayout.quickWord3.requestFocus();
		} else if (binding.headerLayout.quickWord4.getTag() != null &&
				pos == (Integer) binding.headerLayout.quickWord4.getTag()) {
			binding.headerLayout.quickWord4.requestFocus();
		} else if (binding.headerLayout.quickWord5.getTag() != null &&
				pos == (Integer) binding.headerLayout.quickWord5.getTag()) {
			binding.headerLayout.quickWord5.requestFocus();
		} else if (binding.headerLayout.quickWord6.getTag() != null &&
				pos == (Integer) binding.headerLayout.quickWord6.getTag()) {
			binding.headerLayout.quickWord6.requestFocus();
		} else if (binding.headerLayout.quickWord7.getTag() != null &&
				pos == (Integer) binding.headerLayout.quickWord7.getTag()) {
			binding.headerLayout.quickWord7.requestFocus();
		} else if (binding.headerLayout.quickWord8.getTag() != null &&
				pos == (Integer) binding.headerLayout.quickWord8.getTag()) {
			binding.headerLayout.quickWord8.requestFocus();
		} else if (binding.headerLayout.quickWord9.getTag() != null &&
				pos == (Integer) binding.headerLayout.quickWord9.getTag()) {
			binding.headerLayout.quickWord9.requestFocus();
		} else if (binding.headerLayout.quickWord10.getTag() != null &&
				pos == (Integer) binding.headerLayout.quickWord10.getTag()) {
			binding.headerLayout.quickWord10.requestFocus();
		} else {
			recommendationAdapter.refocus();
		}
	}

	/**
	 * Turns a tag into its own row's first-word code (a plain row r becomes r*100, codes of 100 or
	 * more stay as they are), finds the word holding it and focuses the word just before it by
	 * index, which is the last word of the previous row. A tag of 2 becomes 200, and if quickWord4
	 * holds 200 then quickWord3 gets focus. No word is ever tagged 100, so from row 1 nothing
	 * matches and SEARCH_FOCUS with 0 is posted.
	 */
	private void focusQuickWordAbove(int id) {
		int i = id;
		if (i < 100) {
			i *= 100;
		}

		if (binding.headerLayout.quickWord2.getTag() != null &&
				i == (Integer) binding.headerLayout.quickWord2.getTag()) {
			binding.headerLayout.quickWord1.requestFocus();
		} else if (binding.headerLayout.quickWord3.getTag() != null &&
				i == (Integer) binding.headerLayout.quickWord3.getTag()) {
			binding.headerLayout.quickWord2.requestFocus();
		} else if (binding.headerLayout.quickWord4.getTag() != null &&
				i == (Integer) binding.headerLayout.quickWord4.getTag()) {
			binding.headerLayout.quickWord3.requestFocus();
		} else if (binding.headerLayout.quickWord5.getTag() != null &&
				i == (Integer) binding.headerLayout.quickWord5.getTag()) {
			binding.headerLayout.quickWord4.requestFocus();
		} else if (binding.headerLayout.quickWord6.getTag() != null &&
				i == (Integer) binding.headerLayout.quickWord6.getTag()) {
			binding.headerLayout.quickWord5.requestFocus();
		} else if (binding.headerLayout.quickWord7.getTag() != null &&
				i == (Integer) binding.headerLayout.quickWord7.getTag()) {
			binding.headerLayout.quickWord6.requestFocus();
		} else if (binding.headerLayout.quickWord8.getTag() != null &&
				i == (Integer) binding.headerLayout.quickWord8.getTag()) {
			binding.headerLayout.quickWord7.requestFocus();
		} else if (binding.headerLayout.quickWord9.getTag() != null &&
				i == (Integer) binding.headerLayout.quickWord9.getTag()) {
			binding.headerLayout.quickWord8.requestFocus();
		} else if (binding.headerLayout.quickWord10.getTag() != null &&
				i == (Integer) binding.headerLayout.quickWord10.getTag()) {
			binding.headerLayout.quickWord9.requestFocus();
		} else {
			EventBus.getInstance().postEvent(
					new EventMessage(EventType.SEARCH_FOCUS, 0));
		}
	}

	/**
	 * Maps the clicked view's id to a zero-based index into recentWords, and quick_word1 keeps the
	 * default 0. The word posted is the full stored one, not the possibly shortened button text.
	 */
	private void sendQuickWordSearch(View view) {
		int index = 0;
		switch (view.getId()) {
			case R.id.quick_word10:
				index = 9;
				break;
			case R.id.quick_word2:
				index = 1;
				break;
			case R.id.quick_word3:
				index = 2;
				break;
			case R.id.quick_word4:
				index = 3;
				break;
			case R.id.quick_word5:
				index = 4;
				break;
			case R.id.quick_word6:
				index = 5;
				break;
			case R.id.quick_word7:
				index = 6;
				break;
			case R.id.quick_word8:
				index = 7;
				break;
			case R.id.quick_word9:
				index = 8;
				break;
		}

		EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_WORD,
				recentWords.get(index)));
	}

	/**
	 * Called once from onCreateView, and every listener routes to its per-word handler.
	 */
	private void bindClickListeners() {
		binding.headerLayout.quickWord1.setOnClickListener(view -> onQuickWord1Click(view));
		binding.headerLayout.quickWord2.setOnClickListener(view -> onQuickWord2Click(view));
		binding.headerLayout.quickWord3.setOnClickListener(view -> onQuickWord3Click(view));
		binding.headerLayout.quickWord4.setOnClickListener(view -> onQuickWord4Click(view));
		binding.headerLayout.quickWord5.setOnClickListener(view -> onQuickWord5Click(view));
		binding.headerLayout.quickWord6.setOnClickListener(view -> onQuickWord6Click(view));
		binding.headerLayout.quickWord7.setOnClickListener(view -> onQuickWord7Click(view));
		binding.headerLayout.quickWord8.setOnClickListener(view -> onQuickWord8Click(view));
		binding.headerLayout.quickWord9.setOnClickListener(view -> onQuickWord9Click(view));
		binding.headerLayout.quickWord10.setOnClickListener(view -> onQuickWord10Click(view));
	}

	/**
	 * Each word gets its own handler because left and right neighbours differ per word. Up, down
	 * and BACK behave the same for all of them.
	 */
	private void bindKeyListeners() {
		binding.headerLayout.quickWord1.setOnKeyListener(
				(view, keyCode, keyEvent) -> onQuickWord1Key(view, keyCode, keyEvent));

		binding.headerLayout.quickWord2.setOnKeyListener(
				(view, keyCode, keyEvent) -> onQuickWord2Key(view, keyCode, keyEvent));

		binding.headerLayout.quickWord3.setOnKeyListener(
				(view, keyCode, keyEvent) -> onQuickWord3Key(view, keyCode, keyEvent));

		binding.headerLayout.quickWord4.setOnKeyListener(
				(view, keyCode, keyEvent) -> onQuickWord4Key(view, keyCode, keyEvent));

		binding.headerLayout.quickWord5.setOnKeyListener(
				(view, keyCode, keyEvent) -> onQuickWord5Key(view, keyCode, keyEvent));

		binding.headerLayout.quickWord6.setOnKeyListener(
				(view, keyCode, keyEvent) -> onQuickWord6Key(view, keyCode, keyEvent));

		binding.headerLayout.quickWord7.setOnKeyListener(
				(view, keyCode, keyEvent) -> onQuickWord7Key(view, keyCode, keyEvent));

		binding.headerLayout.quickWord8.setOnKeyListener(
				(view, keyCode, keyEvent) -> onQuickWord8Key(view, keyCode, keyEvent));

		binding.headerLayout.quickWord9.setOnKeyListener(
				(view, keyCode, keyEvent) -> onQuickWord9Key(view, keyCode, keyEvent));

		binding.headerLayout.quickWord10.setOnKeyListener(
				(view, keyCode, keyEvent) -> onQuickWord10Key(view, keyCode, keyEvent));
	}

	/**
	 * Fills the first min(10, size) quick-word views, found by resource name quick_word1 to
	 * quick_word10, gives them text, makes them visible and then lays them out. Words longer than
	 * 7 characters show as their first 7 plus "...", so "abcdefghij" becomes "abcdefg...". Words
	 * past the tenth are neither shown nor stored in recentWords.
	 */
	private void showQuickWords(ArrayList<String> quickWords) {
		// The array is sized to the number of words filled, so arrangeQuickWords never meets a
		// null entry.
		TextView[] quickWordViews = 10 < quickWords.size()
				? new TextView[10]
				: new TextView[quickWords.size()];
		for (int i = 0; i < 10 && i < quickWords.size(); ++i) {
			String word = quickWords.get(i);
			recentWords.add(word);

			TextView quickWordView = binding.headerLayout.quickWordPanel.findViewById(
					getResources().getIdentifier("quick_word" + (i + 1), "id",
							getContext().getPackageName()));

			String text = word;
			if (word.length() > 7) {
				text = text.substring(0, 7) + "...";
			}

			quickWordView.setText(text);
			quickWordView.setVisibility(View.VISIBLE);

			quickWordViews[i] = quickWordView;
		}
		arrangeQuickWords(binding.headerLayout.quickWordPanel, quickWordViews);
	}

	/**
	 * Stored history fills the panel at once when it has words. When it is empty, hot-issue videos
	 * are requested here instead, and the words come only from onPopularSearch. The popular-search
	 * request is made in setupRecommendationList either way.
	 */
	private void loadSearchHistory() {
		ArrayList<String> quickWords = AppPreferences.getInstance()
				.getSearchHistory(getContext());
		Logger.debug("initData - searchHistoryList size : " + quickWords.size());
		if (quickWords.isEmpty()) {
			presenter.requestHotIssue();
		} else {
			showQuickWords(quickWords);
		}
	}

	private void setupRecommendationList() {
		// getArguments() must be non-null, which newInstance guarantees. The flag picks between
		// the header title and the quick-word panel, never showing both.
		if (getArguments().getBoolean("extra_is_show_no_search_results")) {
			binding.headerTitle.setVisibility(View.VISIBLE);
			binding.headerLayout.quickWordPanel.setVisibility(View.GONE);
		} else {
			binding.headerTitle.setVisibility(View.GONE);
			binding.headerLayout.quickWordPanel.setVisibility(View.VISIBLE);
		}

		recommendationAdapter = new VideoListAdapter2(getContext(), binding.contentList, recommendationList);

		// Item clicks arrive as adapter positions, and takeUntil ends the subscription with the
		// fragment's lifecycle.
		recommendationAdapter.getItemClickObservable()
				.takeUntil(bindToLifecycle())
				.subscribe(this::onRecommendationClicked, ErrorHandlers.errorHandler);

		binding.contentList.setLayoutManager(new WrapLinearLayoutManager(getContext(),
				LinearLayoutManager.HORIZONTAL, false));
		binding.contentList.setAdapter(recommendationAdapter);

		// The presenter gets the lifecycle signal as well. Building it here is why
		// loadSearchHistory, which may call requestHotIssue, must run after this method.
		presenter = new PopularSearchPresenter(this, bindToLifecycle());

		presenter.requestPopularSearch();
	}

	/**
	 * Opens the video at the clicked position in recommendationList. The two duplicated tail
	 * entries open the same video as the last loaded item.
	 */
	private void onRecommendationClicked(Integer position) {
		Logger.debug("recommendationAdapter.getItemClickObservable() - position : "
				+ position);
		Logger.debug("recommendationAdapter.getItemClickObservable() - recommendationList.get(position) : "
				+ recommendationList.get(position));

		openVideo(recommendationList
						.get(position), "vod",
				recommendationList.get(position).category, 23);
	}

	/**
	 * Applies message.first, which must be a Boolean, to all ten words at once, whether or not
	 * they are visible.
	 */
	private void updateQuickWordFocusable(EventMessage message) {
		binding.headerLayout.quickWord1.setFocusable((Boolean) message.first);
		binding.headerLayout.quickWord2.setFocusable((Boolean) message.first);
		binding.headerLayout.quickWord3.setFocusable((Boolean) message.first);
		binding.headerLayout.quickWord4.setFocusable((Boolean) message.first);
		binding.headerLayout.quickWord5.setFocusable((Boolean) message.first);
		binding.headerLayout.quickWord6.setFocusable((Boolean) message.first);
		binding.headerLayout.quickWord7.setFocusable((Boolean) message.first);
		binding.headerLayout.quickWord8.setFocusable((Boolean) message.first);
		binding.headerLayout.quickWord9.setFocusable((Boolean) message.first);
		binding.headerLayout.quickWord10.setFocusable((Boolean) message.first);
	}

	/**
	 * Acts only on SEARCH_FOCUS events whose first value is 1, so the events with 0 that this
	 * fragment posts are ignored here. quickWord1 is preferred when both it and the panel are
	 * visible. Otherwise focus returns to the video list, unless the second value is 5.
	 */
	private void onSearchFocusEvent(EventMessage message) {
		if ((Integer) message.first != 1) {
			return;
		}
		if (binding.headerLayout.quickWordPanel.getVisibility() == View.VISIBLE &&
				binding.headerLayout.quickWord1.getVisibility() == View.VISIBLE) {
			binding.headerLayout.quickWord1.requestFocus();
		} else {
			if (message.second == null ||
					(Integer) message.second != 5) {
				recommendationAdapter.refocus();
			}
		}
	}

	/**
	 * Makes footerText visible when the binding has one. The timer tick value passed in is unused.
	 */
	private void showQuickWordPanel(Long v) {
		if (binding.footerText != null) {
			binding.footerText.setVisibility(View.VISIBLE);
		}
	}

	private void onQuickWord8Click(View view) {
		sendQuickWordSearch(view);
	}

	private void onQuickWord9Click(View view) {
		sendQuickWordSearch(view);
	}

	private void onQuickWord10Click(View view) {
		sendQuickWordSearch(view);
	}

	private void onQuickWord1Click(View view) {
		sendQuickWordSearch(view);
	}

	private void onQuickWord2Click(View view) {
		sendQuickWordSearch(view);
	}

	private void onQuickWord3Click(View view) {
		sendQuickWordSearch(view);
	}

	private void onQuickWord4Click(View view) {
		sendQuickWordSearch(view);
	}

	/**
	 * Converts the hot-issue entries into Video items and appends them to the list.
	 */
	@Override
	public void onHotIssue(HotIssueVod data) {
		if (!isAdded()) return;

		Logger.debug("jdoe responseSearchRecommendationList - vod : " + data);

		// Runs only for the first batch, when the list is still empty. It schedules the footer
		// text to appear 200 ms later on the main thread.
		if (recommendationList.isEmpty()) {
			Observable.timer(200, TimeUnit.MILLISECONDS)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(v -> showQuickWordPanel(v));
		}

		// Each entry is copied into a new Video, and paired alias fields get the same value. The
		// view count is parsed with AppUtils.parseNumber into the numeric fields, while read_cnt
		// keeps the raw value.
		for (HotIssueVodData search : data.list) {
			Video tmpVideo = new Video();
			tmpVideo.bj_id
					= tmpVideo.user_id = search.user_id;

			tmpVideo.bj_nick
					= tmpVideo.user_nick = search.user_nick;

			tmpVideo.title
					= tmpVideo.title_name = search.broad_title;

			tmpVideo.total_view_cnt
					= tmpVideo.view_cnt = AppUtils.parseNumber(search.view_cnt);

			tmpVideo.read_cnt = search.view_cnt;

			tmpVideo.thumb
					= tmpVideo.thumbnail = search.thumb;

			tmpVideo.duration = search.vod_duration;
			tmpVideo.category
					= tmpVideo.cate_no = search.category;

			tmpVideo.file_type = search.file_type;
			tmpVideo.title_no = search.title_no;
			tmpVideo.reg_date = search.reg_date;
			tmpVideo.station_no = search.station_no;

			recommendationList.add(tmpVideo);

			// The adapter is told about each insert as it happens, so items appear one by one
			// rather than through a full refresh.
			recommendationAdapter.notifyItemInserted(recommendationList.size() - 1);
		}

		// append the last item twice more
		for (int k = 0; k < 2 && !recommendationList.isEmpty(); ++k) {
			// Skipped while the list is empty. For example, three loaded items become
			// five, with the last one appearing three times.
			recommendationList.add(recommendationList
					.get(recommendationList.size() - 1));

			recommendationAdapter.notifyItemInserted(recommendationList.size() - 1);
		}
	}

	/**
	 * Turns the popular-search response into the list of keywords shown as quick words.
	 */
	@Override
	public void onPopularSearch(PopularSearchWord data) {
		if (!isAdded()) return;

		Logger.debug("responseSearchRecommendationList - words : " + data);

		// An empty response leaves the panel exactly as it was, including any history words
		// already shown.
		if (data.list.isEmpty()) return;

		ArrayList<String> quickWords = new ArrayList<>();

		// Keywords keep their response order, so the first keyword becomes quick_word1.
		// showQuickWords then caps them at ten.
		for (int i = 0; i < data.list.size(); ++i) {
			String keyword = data.list.get(i).keyword;
			quickWords.add(keyword);
		}

		showQuickWords(quickWords);
	}

	/**
	 * Sets up the screen once the view exists, in an order that matters.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// Must run before loadSearchHistory, because it creates the presenter and the adapter that
		// later callbacks use.
		setupRecommendationList();

		bindKeyListeners();
		bindClickListeners();

		loadSearchHistory();

		// Both EventBus subscriptions filter by event type and end with the fragment lifecycle
		// through takeUntil.
		EventBus.getInstance()
				.getStream()
				.takeUntil(bindToLifecycle())
				.filter(EventType.SEARCH_VOICE_FOCUSABLE.toFilter())
				.subscribe(message -> updateQuickWordFocusable(message));

		EventBus.getInstance()
				.getStream()
				.takeUntil(bindToLifecycle())
				.filter(EventType.SEARCH_FOCUS.toFilter())
				.subscribe(message -> onSearchFocusEvent(message));
		return view;
	}

	/**
	 * Layout used to build the binding for this fragment.
	 */
	@Override
	protected int getLayoutResId() { return R.layout.fragment_search_recommendation_list; }
}
