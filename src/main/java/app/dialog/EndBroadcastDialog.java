package app.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import e2.i_2;

import kr.co.pelvanex.atv.R;

import app.event.EventBus;
import app.event.EventType;

import app.databinding.StreamEndBaseBinding;

public class EndBroadcastDialog extends BaseDialogFragment<StreamEndBaseBinding> {
    public RequestManager requestManager;
    private String bjId;
    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_fragment_close;
    }

    /**
     * String.valueOf turns a null name into "null". htmlEncode escapes the name, so Html.fromHtml
     * renders it as plain text inside the coloured font.
     */
    private void bindMessage() {
        String bhName = c0().getString("extra_common_dialog_bh_name");
        ((StreamEndBaseBinding) binding).bjName.setText(
                Html.fromHtml("<font color='#4279ff'>" + TextUtils.htmlEncode(String.valueOf(bhName))
                + " </font>" + F0(R.string.end_broad_nick)));
        String message = c0().getString("extra_common_dialog_message");
        ((StreamEndBaseBinding) binding).message.setText(message);
        bjId = c0().getString("extra_common_dialog_BJ_ID");
        // The path is the first two characters, then the id, then id.jpg, so "abcd" gives
        // ab/abcd/abcd.jpg. bjId must be non-null with at least two characters, or substring
        // throws.
        String imageUrl = "http://profile.img.example/LOGO/" + (bjId.substring(0, 2)
                + "/" + bjId + "/" + bjId + ".jpg");
        ((RequestBuilder) requestManager.load(imageUrl).a(i_2.s0()).k(R.drawable.bg_thumbnail_error)).into(((StreamEndBaseBinding) binding).bjProfileImg);
    }

    /**
     * Posts LIVE_END_BROADCAST before FINISH_VIDEO_ACTIVITY, the same order the back press uses.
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
        dialog.n2(bundle);
        return dialog;
    }

    private void setupListeners() {
        ((StreamEndBaseBinding) binding).okButton.setOnClickListener(v -> onEndBroadcastClick(v));
    }

    @Override
    public Dialog G2(Bundle savedInstanceState) {
        return new Dialog(X(), F2()) {
            @Override
            public void onBackPressed() {
                EventBus.getInstance().postType(EventType.LIVE_END_BROADCAST);
                EventBus.getInstance().postType(EventType.FINISH_VIDEO_ACTIVITY);
            }
        };
    }

    @Override
    public void f1(Bundle savedInstanceState) {
        super.f1(savedInstanceState);
        L2(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // bindMessage loads images through this field, so it must be set before bindMessage runs.
        requestManager = Glide.with(this);
        setupDialog();
    }

    @Override
    public View j1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.j1(inflater, container, savedInstanceState);

        bindMessage();
        setupListeners();
        return v;
    }
}
