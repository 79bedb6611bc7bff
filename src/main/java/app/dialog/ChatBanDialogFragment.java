/*
 * Notice shown when the user has been kicked from chat. The kick count and the requester's
 * nickname arrive through the arguments, and bindContent turns them into the title and the
 * message. The close button and the back key both post FINISH_VIDEO_ACTIVITY rather than just
 * dismissing the dialog. show() does nothing if a fragment tagged "ChatBanDialogFragment" already
 * exists.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.event.EventBus;
import app.event.EventType;

import app.databinding.ChatBlindBinding;

import kr.co.pelvanex.atv.R;

public class ChatBanDialogFragment extends BaseDialogFragment<ChatBlindBinding> {

	/**
	 * Holds the raw count from the arguments at first, then is overwritten with its display text
	 * in bindContent.
	 */
	private String kickCount = "";
	private String requesterNick = "";

	public static ChatBanDialogFragment newInstance(String kickCount, String requesterNick) {
		Bundle args = new Bundle();
		args.putString("extra_kick_count", kickCount);
		args.putString("extra_req_nick", requesterNick);
		ChatBanDialogFragment fragment = new ChatBanDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.dialog_fragment_chat_ban;
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		// Looks up a fixed tag, whatever tag is passed in, so the duplicate guard works only when
		// callers show the dialog under that same tag.
		Fragment prev = manager.findFragmentByTag("ChatBanDialogFragment");
		if (prev == null)
			super.show(manager, tag);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses a full-screen theme without a title bar for the dialog window.
		setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		setup();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Back is overridden so it posts FINISH_VIDEO_ACTIVITY instead of running the default
		// cancel.
		Dialog dialog = new Dialog(getActivity(), getTheme()) {
			@Override
			public void onBackPressed() {
				EventBus.getInstance().postType(EventType.FINISH_VIDEO_ACTIVITY);
			}
		};
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View root = super.onCreateView(inflater, container, savedInstanceState);
		// 컨텐츠 데이터 바인딩
		bindContent();
		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	private void bindContent() {
		kickCount = getArguments().getString("extra_kick_count");
		requesterNick = getArguments().getString("extra_req_nick");
		// The title uses the raw count before the mapping below replaces it.
		binding.titleSub.setText(String.format(getString(R.string.kick_clean_ati_title_sub), kickCount));
		// Counts "1" to "7" map to their kick_chat_time strings, so "3" becomes kick_chat_time3.
		// Any other value, including null, stays as it was.
		if (TextUtils.equals(kickCount, "1")) kickCount = getString(R.string.kick_chat_time1);
		else if (TextUtils.equals(kickCount, "2")) kickCount = getString(R.string.kick_chat_time2);
		else if (TextUtils.equals(kickCount, "3")) kickCount = getString(R.string.kick_chat_time3);
		else if (TextUtils.equals(kickCount, "4")) kickCount = getString(R.string.kick_chat_time4);
		else if (TextUtils.equals(kickCount, "5")) kickCount = getString(R.string.kick_chat_time5);
		else if (TextUtils.equals(kickCount, "6")) kickCount = getString(R.string.kick_chat_time6);
		else if (TextUtils.equals(kickCount, "7")) kickCount = getString(R.string.kick_chat_time7);
		// The message format gets the nickname followed by the mapped time text, supplied twice.
		binding.message.setText(String.format(getString(R.string.kick_clean_ati_content), requesterNick, kickCount, kickCount));
		// A static handler is enough here because it touches no state of the fragment.
		binding.closeButton.setOnClickListener(ChatBanDialogFragment::onConfirmClicked);
	}

	private static void onConfirmClicked(View v) {
		EventBus.getInstance().postType(EventType.FINISH_VIDEO_ACTIVITY);
	}
}
