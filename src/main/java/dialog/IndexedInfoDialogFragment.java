package dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import app.common.DeviceInfo;
import app.databinding.ChannelItemBinding;
import app.dialog.BaseDialogFragment;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.activity.BaseBindingActivity;
import kr.co.pelvanex.atv.activity.LoginActivity;
import kr.co.pelvanex.atv.model.VideoInfo;

/**
 * The age-restriction notice for a video the server refused (SHOW_AGE_DIALOG_INFO_ALERT). index is
 * its kind, 3 to 7. Logged out, login opens LoginActivity, which re-opens the video through
 * SHOW_AGE_CALLBACK_STATUS and closes this with AGE_DIALOG_DELETE. Kinds 6 and 7 also offer play,
 * which re-opens it with extra_skip_adult 1 (SKIP_ADULT) or 2 (ALL_ADULT).
 */
public class IndexedInfoDialogFragment extends BaseDialogFragment<ChannelItemBinding> {
    private int index;
    private VideoInfo videoInfo;

    public static IndexedInfoDialogFragment newInstance(String message, int index, VideoInfo videoInfo) {
        Bundle args = new Bundle();
        args.putString("extra_message", message);
        args.putInt("extra_index", index);
        args.putSerializable("extra_broad_info", videoInfo);
        IndexedInfoDialogFragment fragment = new IndexedInfoDialogFragment();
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
        return R.layout.dialog_fragment_age_limit;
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
        index = requireArguments().getInt("extra_index");
        videoInfo = (VideoInfo) requireArguments().getSerializable("extra_broad_info");

        // AgeRestrictionBindingImpl: badge = title, title = message, name = left_button (login),
        // viewer = right_button_back, category = right_button_play.
        binding.channelBadgeView.setText(R.string.live_broad_limit);
        binding.channelTitleView.setText(requireArguments().getString("extra_message"));
        binding.channelNameView.setText(R.string.logging);
        binding.channelViewerView.setText(R.string.back);
        binding.channelCategoryView.setText(R.string.play);
        boolean loggedIn = DeviceInfo.isLoggedIn(requireContext());
        binding.channelNameView.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        binding.channelCategoryView.setVisibility(index >= 6 ? View.VISIBLE : View.GONE);

        binding.channelNameView.setOnClickListener(v -> onLoginClick());
        binding.channelViewerView.setOnClickListener(v -> close());
        binding.channelCategoryView.setOnClickListener(v -> onPlayClick());
        if (index >= 6) {
            binding.channelCategoryView.requestFocus();
        } else if (!loggedIn) {
            binding.channelNameView.requestFocus();
        } else {
            binding.channelViewerView.requestFocus();
        }

        EventBus.getInstance().getStream()
                .takeUntil(bindToLifecycle())
                .filter(EventType.AGE_DIALOG_DELETE.toFilter())
                .subscribe(e -> close());
        return root;
    }

    private void onLoginClick() {
        Intent intent = new Intent(requireContext(), LoginActivity.class);
        intent.putExtra("extra_vod_menu_type", 6);
        intent.putExtra("extra_broad_info", videoInfo);
        startActivity(intent);
    }

    private void onPlayClick() {
        EventBus.getInstance().postEvent(new EventMessage(EventType.SHOW_AGE_CALLBACK_STATUS, videoInfo, index - 5));
        close();
    }

    /**
     * Closes through the activity, so that it can show the next notice.
     */
    private void close() {
        ((BaseBindingActivity<?>) requireActivity()).dismissInfoDialog();
    }
}
