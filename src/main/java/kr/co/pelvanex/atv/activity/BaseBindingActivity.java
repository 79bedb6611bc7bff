/*
 * Base activity that binds a subclass layout through data binding, shows or hides a shared loading
 * view, and keeps at most one instance of each of three dialog fragments. Each dialog opener and
 * dismisser first hides the loading view and then checks its dialog field, so a second open is
 * ignored until that field is cleared. Activity launches through startActivity(Intent) and calls
 * to finish go through fade animations. The video launchers pick the live or on-demand player from
 * the broadcast type. On destroy it disposes its subscriptions and emits once on a replaying
 * subject that other code can watch.
 */
package kr.co.pelvanex.atv.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.Objects;

import app.dialog.CommonErrorDialogFragment;
import dialog.IndexedInfoDialogFragment;
import dialog.VideoInfoDialogFragment;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.Video;
import kr.co.pelvanex.atv.model.VideoInfo;
import app.log.Logger;

@SuppressLint("Registered")
public abstract class BaseBindingActivity<B extends ViewDataBinding> extends AppCompatActivity {

    /**
     * Null until onCreate sets it, so subclasses should use it only after calling super.onCreate.
     */
    protected B binding;
    /**
     * The view with id loading in the bound layout, or null when the layout has none; showLoading
     * and hideLoading then do nothing.
     */
    View loadingView;

    /**
     * Disposed in onDestroy before the destroy signal is emitted.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    private CommonErrorDialogFragment commonDialog;
    /**
     * Unlike commonDialog, this field and videoInfoDialog are cleared only by their dismiss
     * methods, so until dismissInfoDialog or dismissVideoInfoDialog runs, new show calls for that
     * dialog are dropped.
     */
    private IndexedInfoDialogFragment infoDialog;
    private VideoInfoDialogFragment videoInfoDialog;

    /**
     * A BehaviorSubject replays its latest value, so a subscriber that arrives after onDestroy
     * still receives TRUE at once, while one that subscribes earlier sees nothing until onDestroy.
     */
    private BehaviorSubject<Boolean> destroySubject = BehaviorSubject.create();

    /**
     * Loading is hidden even when the call is ignored. While a common dialog is open, new calls
     * are dropped. The reference is cleared when the dialog is destroyed, however it was closed.
     */
    public void showCommonDialog(String title, String msg, String msgDetail, int code) {
        hideLoading();

        if (commonDialog != null) {
            return;
        }

        commonDialog = CommonErrorDialogFragment.newInstance(title, msg, msgDetail, code);
        commonDialog.getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
            // The owner check stops an older dialog's late destroy event from clearing the
            // reference to a newer one: after dismissCommonDialog and a fresh showCommonDialog,
            // the old dialog's ON_DESTROY leaves the new reference in place.
            if (event == Lifecycle.Event.ON_DESTROY && owner == commonDialog) commonDialog = null;
        });
        commonDialog.show(getSupportFragmentManager(), "CommonDialogFragment");
    }

    public void showLoading() {
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    public void showVideoInfo(String bjId, VideoInfo videoInfo) {
        showVideoInfoDialog(bjId, videoInfo);
    }

    public void showVideoInfoDialog(String bjId, VideoInfo videoInfo) {
        hideLoading();

        if (videoInfoDialog != null) {
            return;
        }

        videoInfoDialog = VideoInfoDialogFragment.newInstance(bjId, videoInfo);
        videoInfoDialog.show(getSupportFragmentManager(), "CommonDialogFragment");
    }

    public void showSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // requireNonNull throws NullPointerException if the input method service is unavailable;
        // the forced show is followed by a toggle with the same forced flag.
        Objects.requireNonNull(imm).showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public void dismissVideoInfoDialog() {
        hideLoading();

        if (videoInfoDialog == null) {
            return;
        }

        // The dialog is dismissed before the field is dropped, so a later showVideoInfoDialog can
        // open a new one.
        videoInfoDialog.dismissDialog();
        videoInfoDialog = null;
    }

    public void hideSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The EditText's window token selects the window whose keyboard is hidden; flags 0 add no
        // extra condition.
        Objects.requireNonNull(imm).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void showIndexedInfo(String bjId, int index, VideoInfo videoInfo) {
        showIndexedInfoDialog(bjId, index, videoInfo);
    }

    public void showIndexedInfoDialog(String bjId, int index, VideoInfo videoInfo) {
        hideLoading();

        if (infoDialog != null) {
            return;
        }

        infoDialog = IndexedInfoDialogFragment.newInstance(bjId, index, videoInfo);
        infoDialog.show(getSupportFragmentManager(), "CommonDialogFragment");
    }

    public void showMessage(String msg) {
        // Example: showMessage("Error") becomes showCommonDialog("Error", null, null, 0), so the
        // text is passed as the title and the message and detail are null.
        showMessageWithCode(msg, 0);
    }

    public void showMessageWithCode(String msg, int code) {
        showCommonDialog(msg, null, null, code);
    }

    public void showMessageWithDetails(String title, String msg, String msgDetail) {
        showCommonDialog(title, msg, msgDetail, 0);
    }

    protected void startActivityWithAnimation(Intent intent, int inAnimation, int outAnimation) {
        // super.startActivity is used because this class overrides startActivity to call back
        // here, and calling the override would recurse without end.
        super.startActivity(intent);
        overridePendingTransition(inAnimation, outAnimation);
    }

    protected void startVideoActivity(Video video, String broadType, String cateNo, int nPath) {
        Logger.log("devuser BaseActivity startVideoActivity category no : " + cateNo);
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.broadType = broadType;
        videoInfo.cateNo = cateNo;
        videoInfo.broadNo = video.broad_no;
        videoInfo.vodNo = video.vod_no;
        videoInfo.nStationNo = video.station_no;
        videoInfo.nTitleNo = video.title_no;
        videoInfo.nBbsNo = video.bbs_no;
        // A non-empty user_id wins over bj_id: user_id "" with bj_id "abc" gives "abc", while
        // user_id "u1" gives "u1". The nickname on the next line follows the same rule.
        videoInfo.bjId = !TextUtils.isEmpty(video.user_id) ? video.user_id : video.bj_id;
        videoInfo.bjName = !TextUtils.isEmpty(video.user_nick) ? video.user_nick : video.bj_nick;
        // The thumbnail and the profile photo URL both take the video's thumb value.
        videoInfo.thumbUrl = videoInfo.bjPhotoUrl = video.thumb;
        videoInfo.lastViewDuration = video.last_view_duration;
        videoInfo.fileType = video.file_type;
        videoInfo.date = video.reg_date;
        videoInfo.viewCount = video.read_cnt;
        videoInfo.grade = video.grade;
        videoInfo.boardTitleNo = video.board_title_no;

        Intent intent;
        // The match ignores case, so "LIVE" or "Live" opens LiveVideoActivity; any other value,
        // null included, opens VodVideoActivity.
        if ("live".equalsIgnoreCase(videoInfo.broadType)) {
            intent = new Intent(BaseBindingActivity.this, LiveVideoActivity.class);
        } else {
            intent = new Intent(BaseBindingActivity.this, VodVideoActivity.class);
        }
        intent.putExtra("extra_broad_info", videoInfo);
        intent.putExtra("PATH", nPath);

        // This goes through the overridden startActivity, so the launch uses the fade animation.
        startActivity(intent);
    }

    /**
     * Unlike startVideoActivity, the caller passes a ready VideoInfo; the same live or on-demand
     * choice is made and the skip flag is added as an extra.
     */
    protected void startVideoActivityWithAdultSkip(VideoInfo videoInfo, int nPath, int skipAdult) {
        Intent intent;
        if ("live".equalsIgnoreCase(videoInfo.broadType)) {
            intent = new Intent(BaseBindingActivity.this, LiveVideoActivity.class);
        } else {
            intent = new Intent(BaseBindingActivity.this, VodVideoActivity.class);
        }
        intent.putExtra("extra_broad_info", videoInfo);
        intent.putExtra("extra_skip_adult", skipAdult);
        intent.putExtra("PATH", nPath);

        startActivity(intent);
    }

    /**
     * Same routing as the method above, with the password added as a string extra.
     */
    protected void startVideoActivityWithPassword(VideoInfo videoInfo, int nPath, String password) {
        Intent intent;
        if ("live".equalsIgnoreCase(videoInfo.broadType)) {
            intent = new Intent(BaseBindingActivity.this, LiveVideoActivity.class);
        } else {
            intent = new Intent(BaseBindingActivity.this, VodVideoActivity.class);
        }
        intent.putExtra("extra_broad_info", videoInfo);
        intent.putExtra("extra_broad_password", password);
        intent.putExtra("PATH", nPath);

        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Views are inflated through ViewPump, so Calligraphy gives them the default font.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
    }

    @Override
    public void finish() {
        // Every call to finish on this activity goes through the fade_in and fade_out pair.
        finishWithAnimation(R.anim.fade_in, R.anim.fade_out);
    }

    protected void finishWithAnimation(int inAnimation, int outAnimation) {
        // super.finish is used because calling the overridden finish would come straight back
        // here.
        super.finish();
        overridePendingTransition(inAnimation, outAnimation);
    }

    protected abstract int getLayoutResId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created right after super.onCreate, so subclass code that runs after its
        // own super.onCreate call can rely on binding and loadingView.
        binding = DataBindingUtil.setContentView(this, getLayoutResId());

        loadingView = binding.getRoot().findViewById(R.id.loading);
    }

    @Override
    protected void onDestroy() {
        // Subscriptions are disposed first, then TRUE is emitted, then the platform teardown runs.
        disposables.dispose();

        destroySubject.onNext(Boolean.TRUE);

        super.onDestroy();
    }

    /**
     * Returns the subject itself typed as an Observable; it emits TRUE when onDestroy runs.
     */
    public Observable<Boolean> getDestroyObservable() {
        return destroySubject;
    }

    public void dismissInfoDialog() {
        hideLoading();

        if (infoDialog == null) {
            return;
        }

        infoDialog.dismissDialog();
        infoDialog = null;
    }

    public void dismissCommonDialog() {
        hideLoading();

        if (commonDialog == null) {
            return;
        }

        commonDialog.dismissDialog();
        commonDialog = null;
    }

    public void hideLoading() {
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void startActivity(Intent intent) {
        // Each call to startActivity(Intent) on this activity or a subclass, the video launchers
        // included, gets the fade transition.
        startActivityWithAnimation(intent, R.anim.fade_in, R.anim.fade_out);
    }
}
