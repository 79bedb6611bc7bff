/*
 * Generic message dialog with one or two buttons. The message and optional button labels come from
 * the arguments. A missing left label falls back to the confirm string, and a missing right label
 * hides the right button. Each click dismisses the dialog, then reports RESULT_OK for left or
 * RESULT_CANCELED for right. The result goes to the target fragment's onActivityResult, or to the
 * ResultListener when there is no target.
 */
package app.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.databinding.MessageDialogBinding;

import kr.co.pelvanex.atv.R;

public class CommonDialogFragment extends BaseDialogFragment<MessageDialogBinding> {

	/**
	 * Kept only in a field, not in the arguments, so a re-created fragment has no listener unless
	 * it is set again.
	 */
	private ResultListener resultListener;

	public interface ResultListener {
		void onResult(int result);
	}

	public static CommonDialogFragment newInstance(String message) {
		Bundle args = new Bundle();
		args.putString("extra_common_dialog_message", message);
		CommonDialogFragment fragment = new CommonDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * A null left or right label is treated as absent by bindContent.
	 */
	public static CommonDialogFragment newInstance(String message, String left, String right) {
		Bundle args = new Bundle();
		args.putString("extra_common_dialog_message", message);
		args.putString("extra_common_dialog_left_button_name", left);
		args.putString("extra_common_dialog_right_button_name", right);
		CommonDialogFragment fragment = new CommonDialogFragment();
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
		// Not cancelable, so back or an outside touch cannot close the dialog and a button must be
		// chosen.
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
	}

	private void bindContent() {
		binding.message.setText(getArguments().getString("extra_common_dialog_message"));

		String left = getArguments().getString("extra_common_dialog_left_button_name");
		String right = getArguments().getString("extra_common_dialog_right_button_name");
		if (left == null) binding.leftButton.setText(R.string.confirm);
		else binding.leftButton.setText(left);
		if (right == null) {
			binding.rightButton.setVisibility(View.GONE);
		} else {
			binding.rightButton.setText(right);
			// When two buttons are present the right one starts with focus.
			binding.rightButton.requestFocus();
		}
	}

	private void bindClickListeners() {
		binding.leftButton.setOnClickListener(this::onLeftClicked);
		binding.rightButton.setOnClickListener(this::onRightClicked);
	}

	public void setResultListener(ResultListener resultListener) {
		this.resultListener = resultListener;
	}

	private void onLeftClicked(View v) {
		dismiss();
		// A target fragment takes priority over the listener; it receives the activity's intent as
		// its data.
		if (getTargetFragment() != null)
			getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, getActivity().getIntent());
		else if (resultListener != null)
			resultListener.onResult(Activity.RESULT_OK);
	}

	private void onRightClicked(View v) {
		dismiss();
		if (getTargetFragment() != null)
			getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, getActivity().getIntent());
		else if (resultListener != null)
			resultListener.onResult(Activity.RESULT_CANCELED);
	}
}
