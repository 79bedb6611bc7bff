package kr.co.pelvanex.atv.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import app.databinding.ChattingBinding;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.VideoInfo;

/**
 * The live player: plays the broadcast that a live list passes in extra_broad_info, beside its
 * chat.
 */
public class LiveVideoActivity extends BaseBindingActivity<ChattingBinding> {
    private VideoInfo videoInfo;
    private int skipAdultType;
    private String broadPassword;
    private int inflowPath;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_live_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        videoInfo = (VideoInfo) getIntent().getSerializableExtra("extra_broad_info");
        skipAdultType = getIntent().getIntExtra("extra_skip_adult", 0);
        broadPassword = getIntent().getStringExtra("extra_broad_password");
        if (TextUtils.isEmpty(broadPassword)) {
            broadPassword = "";
        }
        inflowPath = getIntent().getIntExtra("PATH", -1);
    }
}
