/*
 * Base class for data-bound fragments. onCreateView inflates the layout from getLayoutResId into
 * binding and keeps an optional view with id loading for showLoadingView and hideLoading.
 * onDestroyView makes loadingSubject emit true and then swaps in a fresh subject, so subclass
 * subscriptions built with takeUntil(getLoadingState()) end with the view they were made for. The
 * dialog and keyboard helpers cast the host to BaseBindingActivity. The video launchers fill a
 * VideoInfo, put it under extra_broad_info with a PATH extra, and start it through the overridden
 * startActivity, which adds fade transitions.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.activity.BaseBindingActivity;
import kr.co.pelvanex.atv.activity.LiveVideoActivity;
import kr.co.pelvanex.atv.activity.VodVideoActivity;
import kr.co.pelvanex.atv.model.Video;
import kr.co.pelvanex.atv.model.VideoInfo;

import app.event.EventBus;
import app.event.EventType;

import app.log.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

public abstract class BaseFragment<B extends ViewDataBinding> extends Fragment {
    protected B binding;

    /**
     * Splits the string on '&' and returns the value of the first segment that contains station_no
     * anywhere in its text. Null, empty input or no match returns an empty string. Example:
     * 'id=3&station_no=42&x=1' gives '42'; a segment 'station_no' with no '=' gives ''.
     */
    private String extractStationNo(String scheme) {
        if (TextUtils.isEmpty(scheme))
            return "";
        String[] params = scheme.split("&");
        int i = params.length;
        for (int index = 0; index < i; index++) {
            String param = params[index];
            if (param.contains("station_no")) {
                // A limit of 2 keeps any later '=' in the value, so 'station_no=a=b' yields 'a=b'.
                String[] keyValue = param.split("=", 2);
                String stationNo = keyValue.length > 1 ? keyValue[1] : "";
                Logger.debug("getStationNo - stationNo : " + stationNo);
                return stationNo;
            }
        }
        return "";
    }

    private CompositeDisposable disposables;
    private BehaviorSubject<Boolean> loadingSubject;
    /**
     * Emits true when the view is destroyed. As a BehaviorSubject it replays the latest value to
     * new subscribers. Subclasses pass it to takeUntil to end event bus subscriptions.
     */
    public Observable<Boolean> getLoadingState() {
        return this.loadingSubject;
    }

    /**
     * Returns the subject current at call time, so an observable obtained before onDestroyView
     * stays bound to the old subject, which has already emitted true.
     */
    public Observable<Boolean> bindToLifecycle() {
        return getLoadingState();
    }

    public BaseFragment() {
        super();
        // Created once per fragment instance and disposed in onDestroyView, which also gives
        // each new view a new loadingSubject.
        this.disposables = new CompositeDisposable();
        this.loadingSubject = BehaviorSubject.create();
    }

    /**
     * Set in onCreateView. It is null when the layout has no view with id loading, and then
     * showLoadingView and hideLoading do nothing.
     */
    View loadingView;

    public void hideLoading() {
        if (this.loadingView == null)
            return;
        this.loadingView.setVisibility(View.GONE);
    }

    /**
     * Only asks the host activity to hide the soft keyboard for this field; the field's text is
     * not changed here. requireActivity throws IllegalStateException when the fragment is not
     * attached.
     */
    protected void clearEditText(EditText editText) {
        ((BaseBindingActivity)requireActivity())
                .hideSoftKeyboard(editText);
    }

    protected void hideKeyboard(EditText editText) {
        clearEditText(editText);
    }

    public void showMessage(String message) {
        showMessageWithFlag(message, 0);
    }

    public void showMessageWithFlag(String message, int flag) {
        showMessageDialog(message, null, null, flag);
    }

    public void showMessageWithTitle(String message, String title, String buttonText) {
        showMessageDialog(message, title, buttonText, 0);
    }

    /**
     * Passes confirm as the dialog title and cancel as its button text, with flag 0.
     */
    public void showConfirmDialog(String message, String confirm, String cancel) {
        showMessageWithTitle(message, confirm, cancel);
    }

    /**
     * Before the dialog opens, it posts HIDE_LOADING_PROGRESS on the event bus for other listeners
     * and hides this fragment's own loading view. The title and button text may be null, as
     * showMessageWithFlag passes them.
     */
    public void showMessageDialog(String message, String title, String buttonText, int flag) {
        EventBus.getInstance().postType(EventType.HIDE_LOADING_PROGRESS);
        hideLoading();
        ((BaseBindingActivity)requireActivity())
                .showCommonDialog(message, title, buttonText, flag);
    }

    protected void removeFragmentByTag(String tag) {
        Fragment fragment = this.getParentFragmentManager()
                .findFragmentByTag(tag);
        // Does nothing when no fragment has the tag. The removal applies asynchronously, also while the host closes.
        if (fragment != null)
            this.getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    /**
     * Calls super.startActivity because this class overrides startActivity to call this method,
     * and going through the override would recurse without end. overridePendingTransition runs
     * right after the start so the given animations apply to that transition.
     */
    protected void startActivityWithAnimation(Intent intent, int inAnimation, int outAnimation) {
        super.startActivity(intent);
        requireActivity().overridePendingTransition(inAnimation, outAnimation);
    }

    protected abstract int getLayoutResId();

    /**
     * Builds a live VideoInfo from the arguments with a watch position of 0 and an empty date,
     * then starts LiveVideoActivity.
     */
    protected void startLiveVideoActivity(String cateNo, String broadNo, String bjId, String bjName, String thumbUrl, String viewCount, int imageLoadPath) {
        VideoInfo info = new VideoInfo();

        info.broadType = "live";
        info.cateNo = cateNo;
        info.broadNo = broadNo;
        info.bjId = bjId;
        info.bjName = bjName;
        info.thumbUrl = thumbUrl;
        info.lastViewDuration = 0;
        info.fileType = "LIVE";
        info.date = "";
        info.viewCount = viewCount;

        Logger.debug("tester BaseFragment startVideoActivity category no Main: " + info.cateNo);

        Intent intent = new Intent(getContext(), LiveVideoActivity.class);
        intent.putExtra("extra_broad_info", info);
        intent.putExtra("PATH", imageLoadPath);
        startActivity(intent);
    }

    protected void startVideoActivityFromVideo(Video video, int imageLoadPath) {
        VideoInfo videoInfo = new VideoInfo();

        videoInfo.broadType = "live";
        videoInfo.cateNo = video.broad_cate_no;
        videoInfo.broadNo = video.broad_no;
        videoInfo.bjId = video.user_id;
        videoInfo.bjName = video.user_nick;
        videoInfo.thumbUrl = videoInfo.bjPhotoUrl = video.thumbnail;
        videoInfo.lastViewDuration = 0;
        videoInfo.fileType = "LIVE";
        videoInfo.date = "";
        videoInfo.viewCount = video.view_cnt + "";
        videoInfo.grade = video.grade;

        Logger.debug("tester BaseFragment startVideoActivity category no Main: " + videoInfo.cateNo);

        Intent intent = null;
        if ("live".equalsIgnoreCase(videoInfo.broadType)) {
            intent = new Intent(getContext(), LiveVideoActivity.class);
        } else {
            intent = new Intent(getContext(), VodVideoActivity.class);
        }
        intent.putExtra("extra_broad_info", videoInfo);
        intent.putExtra("PATH", imageLoadPath);
        startActivity(intent);
    }

    /**
     * Each field takes the first non-empty source: station_no, else the value parsed from scheme;
     * user_id, else bj_id; user_nick, else bj_nick; thumb, else user_img, else img_url for the
     * thumbnail. Example: an empty station_no with scheme 'a=1&station_no=7' gives nStationNo '7'.
     */
    protected void startVideoActivityFromInfo(Video video, String broadType, String cateNo, int path) {
        Logger.debug("tester BaseFragment startVideoActivity category no LIVE: " + cateNo);

        VideoInfo info = new VideoInfo();
        info.broadType = broadType;
        info.cateNo = cateNo;
        info.broadNo = video.broad_no;
        info.vodNo = video.vod_no;
        info.nStationNo = !TextUtils.isEmpty(video.station_no) ? video.station_no : extractStationNo(video.scheme);
        info.nTitleNo = video.title_no;
        info.nBbsNo = video.bbs_no;
        info.bjId = !TextUtils.isEmpty(video.user_id) ? video.user_id : video.bj_id;
        info.bjName = !TextUtils.isEmpty(video.user_nick) ? video.user_nick : video.bj_nick;

        info.bjPhotoUrl = !TextUtils.isEmpty(video.thumb) ? video.thumb : video.user_img;
        info.thumbUrl = !TextUtils.isEmpty(video.thumb) ? video.thumb : !TextUtils.isEmpty(video.user_img) ? video.user_img : video.img_url;
        info.lastViewDuration = video.last_view_duration;
        info.fileType = video.file_type;
        info.date = video.reg_date;
        // When total_view_cnt is 0 the count comes from read_cnt; either number is turned into a
        // String.
        info.viewCount = video.total_view_cnt != 0L ? (video.total_view_cnt + "") : (video.read_cnt + "");
        info.grade = video.grade;
        info.boardTitleNo = video.board_title_no;

        Intent intent = null;
        // 'live' in any letter case, such as 'LIVE', opens LiveVideoActivity. Any other value,
        // null included, opens VodVideoActivity.
        if ("live".equalsIgnoreCase(broadType)) {
            intent = new Intent(getContext(), LiveVideoActivity.class);
        } else {
            intent = new Intent(getContext(), VodVideoActivity.class);
        }
        intent.putExtra("extra_broad_info", info);
        intent.putExtra("PATH", path);
        startActivity(intent);
    }

    protected void openVideo(Video video, String broadType, String cateNo, int path) {
        startVideoActivityFromInfo(video, broadType, cateNo, path);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        this.binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
        loadingView = this.binding.getRoot().findViewById(R.id.loading);
        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The order matters: the disposables are cleared first, then the true emission ends the
        // takeUntil subscriptions, then the new subject is created, and the framework teardown
        // runs last.
        this.disposables.dispose();
        // Ends every subscription made with takeUntil(getLoadingState()).
        this.loadingSubject.onNext(true);
        // A BehaviorSubject replays its last value. If the old subject were kept, it would hand
        // true to takeUntil in the next onCreateView and end those new subscriptions at once.
        this.loadingSubject = BehaviorSubject.create();
        super.onDestroyView();
    }

    public void showLoadingView() {
        if (this.loadingView == null)
            return;
        this.loadingView.setVisibility(View.VISIBLE);
    }

    protected void showKeyboard(EditText editText) {
        ((BaseBindingActivity)requireActivity())
                .showSoftKeyboard(editText);
    }

    @Override
    public void startActivity(Intent intent) {
        startActivityWithAnimation(intent, R.anim.fade_in, R.anim.fade_out);
    }
}
