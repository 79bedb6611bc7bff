/*
 * Shows a full-screen dialog with a broadcaster name, a message and a round profile image, and
 * turns the OK button and the back key into event posts. newInstance packs the message, id and
 * name into the arguments. onCreate fixes the theme and creates the Glide request manager;
 * onCreateView then fills the views from the arguments and wires the button. Both exits post
 * LIVE_END_BROADCAST and then FINISH_VIDEO_ACTIVITY on the shared EventBus, and neither dismisses
 * the dialog itself.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.request.RequestOptions;

import kr.co.pelvanex.atv.R;

import app.event.EventBus;
import app.event.EventType;

import app.databinding.StreamEndBaseBinding;

public class EndBroadcastDialog extends BaseDialogFragment<StreamEndBaseBinding> {
    /**
     * Created in onCreate and used by bindMessage, so it must exist before onCreateView runs.
     */
    public RequestManager requestManager;
    private String bjId;
    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_fragment_close;
    }

    private void bindMessage() {
        String bhName = getArguments().getString("extra_common_dialog_bh_name");
        // htmlEncode escapes the name so that only the font tag styles it; the nick text from
        // resources follows after a space, outside the colored span.
        binding.bjName.setText(
                Html.fromHtml("<font color='#4279ff'>" + TextUtils.htmlEncode(String.valueOf(bhName))
                + " </font>" + getString(R.string.end_broad_nick)));
        String message = getArguments().getString("extra_common_dialog_message");
        binding.message.setText(message);
        bjId = getArguments().getString("extra_common_dialog_BJ_ID");
        // The path uses the id's first two characters as a folder, so the id needs at least two
        // characters; for an id abcd the path ends in ab/abcd/abcd.jpg.
        String imageUrl = "http://profile.img.example/LOGO/" + (bjId.substring(0, 2)
                + "/" + bjId + "/" + bjId + ".jpg");
        // The image is circle-cropped, and bg_thumbnail_error replaces it when loading fails.
        requestManager.load(imageUrl).apply(RequestOptions.circleCropTransform()).error(R.drawable.bg_thumbnail_error).into(binding.bjProfileImg);
    }

    /**
     * Posts in the same order as onBackPressed, so listeners see the end event before the finish
     * event.
     */
    private static void onEndBroadcastClick(View v) {
        EventBus.getInstance().postType(EventType.LIVE_END_BROADCAST);
        EventBus.getInstance().postType(EventType.FINISH_VIDEO_ACTIVITY);
    }

    public static EndBroadcastDialog newInstance(String message, String bjId, String bhName) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_common_dialog_message", message);
        bundle.putString("extra_common_dialog_BJ_ID", bjId);
        bundle.putString("extra_common_dialog_bh_name", bhName);
        EndBroadcastDialog dialog = new EndBroadcastDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    private void setupListeners() {
        binding.okButton.setOnClickListener(v -> onEndBroadcastClick(v));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getTheme() returns the style that setStyle set in onCreate, so setStyle has to run
        // before this.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                // super.onBackPressed is not called, so back does not cancel the dialog; it only
                // posts the two events.
                EventBus.getInstance().postType(EventType.LIVE_END_BROADCAST);
                EventBus.getInstance().postType(EventType.FINISH_VIDEO_ACTIVITY);
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        requestManager = Glide.with(this);
        setupDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Both steps touch binding, so they follow the super call that creates the view.
        bindMessage();
        setupListeners();
        return v;
    }
}
