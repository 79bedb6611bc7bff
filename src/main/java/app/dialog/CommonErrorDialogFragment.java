/*
 * Message dialog that cannot be cancelled and whose behaviour depends on its message text. After
 * the labels are bound, detectMessageType compares the message with known string resources and
 * stores an index in messageType, and each button posts the EventBus event for that index.
 * errorCode adds a second rule that onResume applies as soon as the dialog resumes, before any
 * click. bindContent runs in onCreateView, so both fields are set by the time onResume checks
 * them.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.log.Logger;

import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

import app.databinding.MessageDialogBinding;

import kr.co.pelvanex.atv.R;

public class CommonErrorDialogFragment extends BaseDialogFragment<MessageDialogBinding> {
	private int errorCode;
	/**
	 * Stays -1 when no known message matches; the confirm and back actions then post nothing.
	 */
	private int messageType = -1;

	public static CommonErrorDialogFragment newInstance(String message, String left, String right, int errorCode) {
		Bundle args = new Bundle();
		args.putString("extra_common_dialog_message", message);
		args.putString("extra_common_dialog_left_button_name", left);
		args.putString("extra_common_dialog_right_button_name", right);
		args.putInt("extra_common_dialog_error_code", errorCode);
		CommonErrorDialogFragment fragment = new CommonErrorDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.dialog_fragment_common;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(false);
		setup();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View root = super.onCreateView(inflater, container, savedInstanceState);

		bindContent();
		bindClickListeners();
		return root;
	}

	@Override
	public void onResume() {
		super.onResume();

		// Message type 1 or error code 3 quits the app.
		if ((messageType == 1) || (errorCode == 3)) {
			EventBus.getInstance().postType(EventType.QUIT_APP);
			// Returning here means the finish check below is never reached after QUIT_APP.
			return;
		}

		// Runs on every resume: for example, -1 or 2 finishes the video activity, while 0, 1 or 4
		// posts nothing.
		if (errorCode < 0 || errorCode == 2)
			EventBus.getInstance().postType(EventType.FINISH_VIDEO_ACTIVITY);
	}

	private void bindContent() {
		// Missing arguments leave errorCode at 0, which triggers no action in onResume.
		errorCode = getArguments() != null ? getArguments().getInt("extra_common_dialog_error_code") : 0;

		binding.message.setText(getArguments().getString("extra_common_dialog_message"));

		String left = getArguments().getString("extra_common_dialog_left_button_name");
		String right = getArguments().getString("extra_common_dialog_right_button_name");
		if (left == null) binding.leftButton.setText(R.string.confirm);
		else binding.leftButton.setText(left);
		if (right == null) {
			binding.rightButton.setVisibility(View.GONE);
		} else {
			binding.rightButton.setText(right);
			binding.rightButton.requestFocus();
		}
        // Must follow the message setText, because detection reads the text back from the view.
        detectMessageType();
	}

	private void bindClickListeners() {
		binding.leftButton.setOnClickListener(this::onLeftClicked);
		binding.rightButton.setOnClickListener(this::onRightClicked);
	}

	private void onLeftClicked(View v) {
		dismiss();
		dispatchConfirmAction();
	}

	/**
	 * Type 0 quits, 2 finishes the video activity, 3 to 7 post the matching library or settings
	 * delete events, and 8 continues playback with true; 1 and -1 post nothing.
	 */
	private void dispatchConfirmAction() {
		Logger.log("jdoe common messagetype: " + messageType);
		if (messageType == 0) {
			EventBus.getInstance().postType(EventType.QUIT_APP);
		} else if (messageType == 2) {
			EventBus.getInstance().postType(EventType.FINISH_VIDEO_ACTIVITY);
		} else if (messageType == 3) {
			EventBus.getInstance().postType(EventType.LIBRARY_DELETE_WATCHED_VOD);
		} else if (messageType == 4) {
            EventBus.getInstance().postType(EventType.LIBRARY_DELETE_ALL_WATCH_LATER_VOD);
        } else if (messageType == 5) {
            EventBus.getInstance().postType(EventType.LIBRARY_DELETE_ALL_RECENTLY_VOD);
        } else if (messageType == 6) {
            EventBus.getInstance().postType(EventType.LIBRARY_DELETE_ALL_UP_VOD);
        } else if (messageType == 7) {
            EventBus.getInstance().postType(EventType.SETTING_DELETE_ALL_SEARCH_HISTORY);
        } else if (messageType == 8) {
			EventBus.getInstance().postEvent(new EventMessage(EventType.PLAYER_CONTINUE_VIEW, true));
		}
    }

    private void onRightClicked(View v) {
        dismiss();
        onBackAction();
    }

    /**
     * Type 8 posts PLAYER_CONTINUE_VIEW with false, the counterpart of the true sent on confirm;
     * other types do nothing beyond the dismiss.
     */
    private void onBackAction() {
        if (messageType == 0) {
            dismiss();
        } else if (messageType == 8) {
			EventBus.getInstance().postEvent(new EventMessage(EventType.PLAYER_CONTINUE_VIEW, false));
		}
    }

    private void detectMessageType() {
		// The match is exact string equality against the current resources, so any other wording
		// of a passed message leaves messageType at -1.
		if (getString(R.string.quit_app).equals(binding.message.getText().toString())) {
            messageType = 0;
        } else if (getString(R.string.quit_app_network_disconnect_please_check_network_status).equals(binding.message.getText().toString())) {
			messageType = 1;
		} else if (getString(R.string.network_disconnect_please_check_network_status).equals(binding.message.getText().toString())) {
            messageType = 2;
        } else if (getString(R.string.question_delete_watched_vod).equals(binding.message.getText().toString())) {
            messageType = 3;
        } else if (getString(R.string.question_delete_all_watch_later_vod).equals(binding.message.getText().toString())) {
            messageType = 4;
        } else if (getString(R.string.question_delete_all_recently_vod).equals(binding.message.getText().toString())) {
            messageType = 5;
        } else if (getString(R.string.question_delete_all_up_vod).equals(binding.message.getText().toString())) {
            messageType = 6;
        } else if (getString(R.string.question_delete_all_search_history).equals(binding.message.getText().toString())) {
            messageType = 7;
		} else if (getString(R.string.would_you_like_to_continue_at_the_point_you_have_watched_before).equals(binding.message.getText().toString())) {
			messageType = 8;
		}
    }
}
