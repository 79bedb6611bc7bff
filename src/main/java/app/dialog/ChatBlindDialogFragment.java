/*
 * Chat-blind notice with a two-minute countdown. startCountdown, called from onCreateView, shows
 * the remaining time and subscribes to a one-second RxJava interval observed on the main thread.
 * Each tick redraws the subtitle and lowers waitTime by 1000 ms. When the time runs out, the
 * countdown is disposed, PLAYER_CONTINUE_VIEW_CHAT_BLIND is posted and the dialog dismisses
 * itself. Clicking the title or pressing back instead disposes the countdown and posts
 * FINISH_VIDEO_ACTIVITY. The single Disposable is released through disposeCountdown on every exit,
 * including onDestroyView.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.common.AppUtils;

import app.event.EventBus;
import app.event.EventType;

import app.databinding.ChatNoticeBinding;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import app.log.Logger;

import kr.co.pelvanex.atv.R;

public class ChatBlindDialogFragment extends BaseDialogFragment<ChatNoticeBinding> {

	/**
	 * Time remaining in milliseconds; it is checked before it is reduced on each tick.
	 */
	private int waitTime;
	private Disposable disposable;

	public static ChatBlindDialogFragment newInstance() {
		Bundle args = new Bundle();
		ChatBlindDialogFragment fragment = new ChatBlindDialogFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.dialog_fragment_chat_blind;
	}

	@Override
	public void show(FragmentManager manager, String tag) {
		Fragment prev = manager.findFragmentByTag("ChatBlindDialogFragment");
		if (prev == null)
			super.show(manager, tag);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		setup();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), getTheme()) {
			@Override
			public void onBackPressed() {
				disposeCountdown();
				EventBus.getInstance().postType(EventType.FINISH_VIDEO_ACTIVITY);
			}
		};
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View root = super.onCreateView(inflater, container, savedInstanceState);
		// 컨텐츠 데이터 바인딩
		startCountdown();
		return root;
	}

	@Override
	public void onDestroyView() {
		disposeCountdown();
		super.onDestroyView();
	}

	// 2분 카운트 시작 및 제한시간내 확인버튼 클릭 이벤트 초기 법인
	private void startCountdown() {
		// 1000 × 60 × 2 = 120000 ms, two minutes.
		waitTime = 1000 * 60 * 2;

		binding.subtitle.setText(Html.fromHtml(String.format(getString(R.string.kick_chat_more_input), AppUtils.formatDuration(waitTime))));
		// The interval first fires one second after subscription; observeOn keeps the binding
		// updates on the main thread.
		disposable = Observable.interval(1L, TimeUnit.SECONDS)
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(this::onCountdownTick);
		// The title view serves as the confirm button.
		binding.title.setOnClickListener(this::onConfirmClicked);
	}

	private void onCountdownTick(Long tick) {
		Logger.log("jdoe ChatBlindDialogFragment - waitTime : " + waitTime);
		binding.subtitle.setText(Html.fromHtml(String.format(getString(R.string.kick_chat_more_input), AppUtils.formatDuration(waitTime))));
		// A tick sees 120000 − (k−1)·1000 on its k-th call, so tick 121, about 121 s after start,
		// is the first to see 0 and end the countdown.
		if (waitTime <= 0) {
			disposeCountdown();
			EventBus.getInstance().postType(EventType.PLAYER_CONTINUE_VIEW_CHAT_BLIND);
			// Allowing state loss lets the timer dismiss the dialog even if the fragment state has
			// already been saved.
			dismissAllowingStateLoss();
		}
		waitTime -= 1000;
	}

	private void onConfirmClicked(View v) {
		disposeCountdown();
		EventBus.getInstance().postType(EventType.FINISH_VIDEO_ACTIVITY);
	}

	private void disposeCountdown() {
		// The null check and reset let the back, confirm, timeout and destroy paths all call this
		// without double disposal.
		if (disposable != null) {
			disposable.dispose();
			disposable = null;
		}
	}
}
