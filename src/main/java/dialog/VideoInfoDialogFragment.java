package dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.databinding.AbstractPasswordDialogBinding;
import app.dialog.BaseDialogFragment;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.activity.BaseBindingActivity;
import kr.co.pelvanex.atv.model.VideoInfo;

/**
 * The password prompt for a video that has one (SHOW_PASSWORD_DIALOG_ALERT). The server's message
 * shows under the title. Confirm re-opens the video with the typed password as
 * extra_broad_password through SHOW_PASSWORD_CALLBACK_STATUS.
 */
public class VideoInfoDialogFragment extends BaseDialogFragment<AbstractPasswordDialogBinding> {
    private VideoInfo videoInfo;

    public static VideoInfoDialogFragment newInstance(String message, VideoInfo videoInfo) {
        Bundle args = new Bundle();
        args.putString("extra_message", message);
        args.putSerializable("extra_broad_info", videoInfo);
        VideoInfoDialogFragment fragment = new VideoInfoDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The player that asks closes as it posts the question, so the screen below adds this while it
     * is still stopped; it shows once that screen starts again.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_fragment_password_limit;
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
        videoInfo = (VideoInfo) requireArguments().getSerializable("extra_broad_info");

        String message = requireArguments().getString("extra_message");
        binding.messageError.setText(message);
        binding.messageError.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);

        binding.leftButton.setOnClickListener(v -> onConfirmClick());
        binding.rightButton.setOnClickListener(v -> close());
        binding.passwordEditor.requestFocus();
        return root;
    }

    private void onConfirmClick() {
        EventBus.getInstance().postEvent(new EventMessage(EventType.SHOW_PASSWORD_CALLBACK_STATUS, videoInfo, binding.passwordEditor.getText().toString()));
        close();
    }

    /**
     * Closes through the activity, so that it can show the next prompt.
     */
    private void close() {
        ((BaseBindingActivity<?>) requireActivity()).dismissVideoInfoDialog();
    }
}
