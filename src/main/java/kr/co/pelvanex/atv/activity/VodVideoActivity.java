/*
 * Plays an on-demand video on a remote-driven TV screen, where the video may be split into several
 * files. It can also replay the video's timed chat, and it shows recommendation rows and
 * previous/next navigation. Startup runs requestVodPosition, then onVodPosition, then
 * requestVodInfo, then onVodVideoInfo, which fills the parallel fileUrls and fileDurations lists
 * and calls playFileAt; all later work depends on vodVideoInfo and those lists. The seek bar holds
 * one position in seconds across all files, and seekToTime, getFileRemainder and
 * getCurrentFileStartTime convert between it and a 1-based file index plus an offset inside the
 * current ExoPlayer file. Chat replay downloads one XML document per file and hour, and a 100 ms
 * timer moves its nodes into the visible list as the player passes each node's time.
 */
package kr.co.pelvanex.atv.activity;

import app.presenter.VodActionView;
import app.presenter.VodPresenter2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kr.co.pelvanex.atv.PelvaNexApplication;
import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.common.WrapLinearLayoutManager;
import kr.co.pelvanex.atv.model.ChattingVodItem;
import kr.co.pelvanex.atv.model.Copyright;
import kr.co.pelvanex.atv.model.GiftData;
import kr.co.pelvanex.atv.model.GiftSenderThumbData;
import kr.co.pelvanex.atv.model.ItemDataSubscribe;
import kr.co.pelvanex.atv.model.Logout;
import kr.co.pelvanex.atv.model.RecommendationVod;
import kr.co.pelvanex.atv.model.Result;
import kr.co.pelvanex.atv.model.ResultFavorite;
import kr.co.pelvanex.atv.model.ResultFavoriteCheck;
import kr.co.pelvanex.atv.model.ResultUp;
import kr.co.pelvanex.atv.model.ResultWatchLater;
import kr.co.pelvanex.atv.model.SignatureBalloonData;
import kr.co.pelvanex.atv.model.Video;
import kr.co.pelvanex.atv.model.VideoInfo;
import kr.co.pelvanex.atv.model.VodGetPosition;
import kr.co.pelvanex.atv.model.VodSetPosition;
import kr.co.pelvanex.atv.model.VodVideoInfo;
import kr.co.pelvanex.atv.model.VodVideoInfoDataFile;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import app.adapter.ChattingAdapter;
import app.adapter.RecommendAdapter;

import com.google.gson.Gson;

import app.common.AppUtils;
import app.common.DeviceInfo;
import app.common.GiftEffectDownloader;
import app.common.VideoStack;

import app.emoticon.CountChangeListener;

import app.event.ErrorHandlers;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.databinding.AutoNextPlayBinding;

import app.dialog.BroadInfoDialogFragment;
import app.dialog.StarBalloonDialog;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import app.api.VodXmlDownloadTask;
import app.api.VodXmlListener;

import app.preferences.AppPreferences;

import app.log.Logger;

/**
 * Acts as the presenter's listener through VodActionListener, the chat XML task's listener through
 * VodXmlListener, and the listener for signature image downloads; each callback runs the UI step
 * for one reply. Playback, seeking and chat share mutable fields such as currentFileIndex,
 * chatIndex and the Rx Disposables, so a change to one flow must keep the others' expectations
 * about those fields intact.
 */
public class VodVideoActivity extends BaseBindingActivity<AutoNextPlayBinding> implements VodActionView.VodActionListener, VodXmlListener, GiftEffectDownloader.DownloadListener {
    /**
     * Delay before resetControllerTimer hides the controls; each handled key press restarts it, so
     * the controls stay up while the user keeps pressing keys.
     */
    private static final int PLAYER_CONTROLLER_TIMEOUT_MS = 3000;
    /**
     * Start value of the auto-next countdown in seconds; updateCountdown shows it and counts it
     * down once per second.
     */
    private static final int PLAY_NEXT_VIDEO_TIME = 5;

    View playerContainer;
    View playerControlContainer;
    TextView bjNameView;
    TextView viewingCountView;
    View vodViewCountDateContainer;
    TextView dateView;
    TextView titleView;
    ImageView exoPauseIcon;
    SeekBar seekBar;
    View playPauseContainer;
    View prevButton;
    View exoPlayButton;
    View exoPauseButton;
    TextView exoPauseText;
    View nextButton;
    View starButton;
    View chattingButton;
    View moreButton;

    View moreContainer;
    View moreUpContainer;
    ImageView moreUpIcon;
    View moreWatchLaterContainer;
    ImageView moreWatchLaterIcon;
    View moreFavoriteContainer;
    ImageView moreFavoriteIcon;
    View moreBroadInfoButton;
    RecyclerView recommendationList;
    View bjVodContainer;
    RecyclerView bjVodList;
    View prevVideoContainer;
    ImageView prevVideoThumb;
    TextView prevVideoTitle;
    TextView prevVideoBjName;
    TextView prevVideoViewCount;
    ImageView prevVideoViewType;
    View nextVideoContainer;
    ImageView nextVideoThumb;
    TextView nextVideoTitle;
    TextView nextVideoBjName;
    TextView nextVideoViewCount;
    ImageView nextVideoViewType;
    View timeContainer;
    TextView positionText;
    TextView durationText;
    ScrollView scrollView;
    View recommendationContainer;
    View recommendationTopMargin;
    View recommendationDim;
    TextView recommendedLiveVod;
    View leftPeopleIcon;
    View leftPlayIcon;
    View rightPeopleIcon;
    View rightPlayIcon;
    View blackScreen;
    View preTitle;

    private VideoInfo videoInfo;
    /**
     * Read from the intent in onCreate and replaced with an empty string when missing, so it is
     * never null after startup.
     */
    private String broadPassword = "";
    /**
     * The three log fields are filled by setInflowPath from the PATH extra and sent with every
     * page view, inflow and player log; they stay empty strings when no path is given or the path
     * number is not one of the listed cases.
     */
    private String logCategory = "";
    private String logSection = "";
    private String logDetail = "";
    /**
     * Set from the video info reply and passed to the broadcast info dialog; it stays 0 until
     * onVodVideoInfo succeeds.
     */
    private int titleNo;
    /**
     * From the extra_skip_adult extra: 1 sends the "SKIP_ADULT" API type, 2 sends "ALL_ADULT", and
     * any other value sends an empty type in requestVodInfo.
     */
    private int skipAdultType = 0;

    private VodVideoInfo vodVideoInfo;
    /**
     * Built in onVodVideoInfo from the reply; it is pushed on VideoStack before leaving for
     * another video, so the previous button can come back to it.
     */
    private Video currentVideo;
    /**
     * The first entry of the latest recommendation reply; it stays null when there are no
     * recommendations, and playNextVideo then only shows a toast.
     */
    private Video nextVideo;
    private boolean watchLater;
    private boolean recommended;
    private boolean favorite; //즐겨찾기

    private VodActionView vodActionView;
    private RecommendAdapter recommendAdapter;
    private RecommendAdapter bjVodAdapter;
    private ArrayList<Video> recommendVideos = new ArrayList<>();
    private ArrayList<Video> bjVideos = new ArrayList<>();

    /**
     * Set just before finishing to open another video; onDestroy keeps VideoStack only when this
     * is true, so a plain exit clears the history.
     */
    private boolean navigatingToVideo;

    private ExoPlayer player;
    private boolean paused = false;
    /**
     * Set when center or enter reaches the pause button on a live broadcast, and cleared on the
     * matching key release in onPauseKey.
     */
    private boolean livePauseRequested;

    private Disposable controllerTimer;
    private Disposable countdownTimer;
    private Disposable progressTimer;
    private Disposable chattingTimer;
    private Disposable replayTimer;

    /**
     * Copied from the player on release and applied to each new player, so a rebuilt player keeps
     * the previous play or pause intent.
     */
    private boolean playWhenReady = true;
    /**
     * currentUrl is the file chosen by the latest playFileAt and loadedUrl the file the player was
     * last prepared with; a new player is built only when they differ.
     */
    private String currentUrl = "";
    private String loadedUrl = "";
    private int countdownSeconds;

    /**
     * Total length in ms of all files with a non-empty path; it stays -1 until onVodVideoInfo
     * succeeds and is used to format the position label.
     */
    private int totalDurationMs = -1;
    /**
     * Target position in seconds chosen by left or right key-down presses on the seek bar, and
     * applied only when the key is released.
     */
    private int seekProgress;

    /**
     * fileIndexes holds the 1-based numbers 1..n. fileUrls and fileDurations are parallel lists in
     * file order, with durations in ms.
     */
    private ArrayList<Integer> fileIndexes = new ArrayList<>();
    private ArrayList<String> fileUrls = new ArrayList<>();
    private ArrayList<Integer> fileDurations = new ArrayList<>();

    /**
     * Count of repeated key-down events in one direction; a higher count makes each step larger,
     * and key release resets both counts.
     */
    private int rightSeekCount, leftSeekCount;
    /**
     * Set when a hidden-controller key press moves focus to the seek bar, so the release of that
     * same press does not count as a seek.
     */
    private boolean seekKeyHandled = false;

    private boolean chatEnabled = false;
    /**
     * chatNodes and chatTimes are filled together from the XML, with each time in seconds relative
     * to the XML's highlight start; chatItems is the visible list and is trimmed to 30 entries.
     */
    private ArrayList<Node> chatNodes = new ArrayList<>();
    private ArrayList<Double> chatTimes = new ArrayList<>();
    private ArrayList<ChattingVodItem> chatItems = new ArrayList<>();
    private ChattingAdapter chattingAdapter;
    /**
     * True from the first seek key-down until release; appendChatItem adds nothing while it is
     * set.
     */
    private boolean seekActive = false;
    private VodXmlDownloadTask xmlTask;
    /**
     * Set when a downloaded XML has no root element, so the next seek release downloads again
     * instead of resyncing.
     */
    private boolean chatReloadNeeded = false;
    /**
     * The chat base URL joined with the hour of the player position; buildChatUrl returns "same"
     * when the key it builds equals this one.
     */
    private String lastChatKey = "";
    /**
     * Player position in ms inside the current file, as recorded by updateSeekProgress or reset to
     * 0 when a file ends.
     */
    private long lastPositionMs;
    /**
     * Index into chatNodes and chatTimes of the next chat entry to show; syncChattingIndex moves
     * it after a seek or reload.
     */
    private int chatIndex = 1;

    /**
     * 1-based index of the playing file; seekToTime sets it, and playFileAt reads fileUrls at this
     * index minus one.
     */
    private int currentFileIndex = 0;
    /**
     * Holds currentFileIndex from before a seek, so the release handler can tell whether the seek
     * crossed into another file.
     */
    private int seekFileIndex;
    /**
     * Set on login change; the next successful onVodVideoInfo then only refreshes the up and
     * watch-later icons and returns, and a failing reply clears it.
     */
    private boolean refreshOnly;
    private SignatureBalloonData signatureData;
    /**
     * Hour of the player position, in whole hours, when chat was last reloaded; appendChatItem
     * reloads whenever the current hour differs.
     */
    private int lastChatHour = 0;
    /**
     * Set by onUserLeaveHint; onPause then pauses playback and onResume resumes it and clears the
     * flag.
     */
    private boolean leftByUser;
    /**
     * Position in seconds sent with the previous player log; each sendPlayerLog sends it with the
     * new position and then replaces it.
     */
    private String lastLogPosition = "0";

    /**
     * Passed with the signature balloon request; each change it reports triggers a presenter login
     * check.
     */
    private CountChangeListener loginCheckCallback = new CountChangeListener() {
        @Override
        public void onChanged() {
            requestLoginCheck();
        }
    };

    public VodVideoActivity() {
        new Gson();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_vod_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindViews();
        bindClickListeners();

        // prevent screen off when play video.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // videoInfo must be present in the intent, because nearly every request and log below
        // reads its fields without a null check.
        videoInfo = (VideoInfo) getIntent().getSerializableExtra("extra_broad_info");
        skipAdultType = getIntent().getIntExtra("extra_skip_adult", 0);
        broadPassword = getIntent().getStringExtra("extra_broad_password");
        if (TextUtils.isEmpty(broadPassword)) {
            broadPassword = "";
        }

        setupRecyclers();
        bindFocusListeners();
        bindKeyListeners();

        // The presenter receives the destroy observable, so its work can be tied to this
        // activity's lifetime.
        vodActionView = new VodPresenter2(this, getDestroyObservable());

        // trackPageView
        int iTabPosition = getIntent().getIntExtra("PATH", -1);
        // -1 means no path was passed, and then no page view or inflow log is sent.
        if (iTabPosition != -1) {
            setInflowPath(iTabPosition);

            // Paths below 1000 are logged as VOD; the esports section sends boardTitleNo as the
            // title, and all other sections send nTitleNo. Paths of 1000 or more send only a LIVE
            // inflow log with the broadcast number.
            if (iTabPosition < 1000) {
                if (logSection.equals("esports")) {
                    vodActionView.sendPageViewLog("VOD", String.valueOf(videoInfo.boardTitleNo), videoInfo.cateNo, videoInfo.fileType, logCategory, logSection, logDetail, AppPreferences.getInstance().getDeviceUuid(this));
                    vodActionView.sendInflowLog("INFLOW_PATH", "VOD", String.valueOf(videoInfo.boardTitleNo), "", videoInfo.bjId, logCategory, logSection, logDetail, AppPreferences.getInstance().getDeviceUuid(this));
                } else {
                    vodActionView.sendPageViewLog("VOD", videoInfo.nTitleNo, videoInfo.cateNo, videoInfo.fileType, logCategory, logSection, logDetail, AppPreferences.getInstance().getDeviceUuid(this));
                    vodActionView.sendInflowLog("INFLOW_PATH", "VOD", videoInfo.nTitleNo, "", videoInfo.bjId, logCategory, logSection, logDetail, AppPreferences.getInstance().getDeviceUuid(this));
                }
            } else {
                vodActionView.sendInflowLog("INFLOW_PATH", "LIVE", videoInfo.nTitleNo, videoInfo.broadNo, videoInfo.bjId, logCategory, logSection, logDetail, AppPreferences.getInstance().getDeviceUuid(this));
            }
        }

        // The favorite state, gift items and signature balloons are requested in parallel with the
        // position request below; their replies update only the more panel and the gift state.
        requestChannelInfo();
        vodActionView.requestGiftItems(this, Boolean.FALSE);
        vodActionView.requestSignatureBalloon(this, loginCheckCallback, videoInfo.bjId);

        // load vod
        requestVodPosition();

        // Starts with the pause icon and label, because playback begins playing by default.
        exoPauseIcon.setBackgroundResource(R.drawable.ic_pause_selector);
        exoPauseText.setText(R.string.pause);

        // Each event subscription ends with takeUntil on the destroy observable, so none of them
        // outlives the activity.
        EventBus.getInstance().getStream().takeUntil(getDestroyObservable())
                .filter(EventType.CHANGE_LOGIN_STATUS.toFilter())
                .subscribe(this::onLoginChangedEvent);
        EventBus.getInstance().getStream().takeUntil(getDestroyObservable())
                .filter(EventType.FINISH_VIDEO_ACTIVITY.toFilter())
                .subscribe(this::onFinishEvent);
        EventBus.getInstance().getStream().takeUntil(getDestroyObservable())
                .filter(EventType.PLAYER_FOCUS.toFilter())
                .subscribe(this::onPlayerFocusEvent);
        EventBus.getInstance().getStream().takeUntil(getDestroyObservable())
                .filter(EventType.PLAYER_RECOMMENDATION.toFilter())
                .subscribe(this::onPlayerRecommendationEvent);
        EventBus.getInstance().getStream().takeUntil(getDestroyObservable())
                .filter(EventType.PLAYER_CONTINUE_VIEW.toFilter())
                .subscribe(this::onContinueViewEvent);
        EventBus.getInstance().getStream().takeUntil(getDestroyObservable())
                .filter(EventType.RETRY_VOD_PLAYER.toFilter())
                .subscribe(this::onRetryVodEvent);
        EventBus.getInstance().getStream().takeUntil(getDestroyObservable())
                .filter(EventType.FIRST_INIT_VIDEO_ACTIVITY.toFilter())
                .subscribe(this::onFirstInitEvent);
    }

    private void onLoginChangedEvent(EventMessage eventMessage) {
        // Setting refreshOnly first makes the next video info reply only refresh the icons; this
        // request itself asks only for the favorite state.
        refreshOnly = true;
        requestChannelInfo();
    }

    private void onContinueViewEvent(EventMessage eventMessage) {
        // first is true when the user chose to continue; playback then jumps to the saved second,
        // and lastLogPosition moves to that point so the next player log starts there. In both
        // cases the play button is clicked and chat is restarted.
        if ((Boolean) eventMessage.first) {
            Logger.debug("jorel PLAYER_CONTINUE_VIEW - 이어보기 클릭: " + videoInfo.lastViewDuration);
            lastLogPosition = String.valueOf(videoInfo.lastViewDuration);
            playFileAt(videoInfo.lastViewDuration);
        }
        exoPlayButton.performClick();
        startVodChatting();
        Logger.debug("jorel exoPlay.setOnKeyListener - index : " + chatIndex);
    }

    private void bindClickListeners() {
        // Click handlers use the same actions that the key handlers below leave to the view's
        // default handling.
        prevButton.setOnClickListener(v -> playPrevVideo());
        binding.replayButton.setOnClickListener(v -> replayVod());
        binding.tvCancelAutoPlay.setOnClickListener(v -> showRecommendationPanel());
        nextButton.setOnClickListener(v -> playNextVideo());
        binding.autoNextVideoThumbContainer.setOnClickListener(v -> playNextVideo());
        starButton.setOnClickListener(v -> showStarBalloonDialog());
        chattingButton.setOnClickListener(v -> toggleChatting());
        moreButton.setOnClickListener(v -> toggleMorePanel());
        moreUpContainer.setOnClickListener(v -> onUpToggle());
        moreWatchLaterContainer.setOnClickListener(v -> onWatchLaterToggle());
        moreFavoriteContainer.setOnClickListener(v -> onFavoriteClick());
        moreBroadInfoButton.setOnClickListener(v -> showBroadInfo());
    }

    private void bindViews() {
        // Every control is looked up inside the player view's layout rather than the activity
        // binding.
        playerContainer = binding.playerView.findViewById(R.id.player_container);
        playerControlContainer = binding.playerView.findViewById(R.id.player_control_container);
        bjNameView = binding.playerView.findViewById(R.id.bj_name);
        viewingCountView = binding.playerView.findViewById(R.id.viewing_count);
        vodViewCountDateContainer = binding.playerView.findViewById(R.id.vod_view_count_date_container);
        dateView = binding.playerView.findViewById(R.id.date);
        titleView = binding.playerView.findViewById(R.id.title);
        binding.playerView.findViewById(R.id.exo_progress);
        seekBar = binding.playerView.findViewById(R.id.seek_bar);
        playPauseContainer = binding.playerView.findViewById(R.id.play_pause_container);
        prevButton = binding.playerView.findViewById(R.id.prev);
        exoPlayButton = binding.playerView.findViewById(R.id.exo_play);
        exoPauseButton = binding.playerView.findViewById(R.id.exo_pause);
        exoPauseIcon = binding.playerView.findViewById(R.id.exo_pause_iv);
        exoPauseText = binding.playerView.findViewById(R.id.exo_pause_tv);
        nextButton = binding.playerView.findViewById(R.id.next);
        starButton = binding.playerView.findViewById(R.id.star);
        chattingButton = binding.playerView.findViewById(R.id.chatting);
        moreButton = binding.playerView.findViewById(R.id.more);
        moreContainer = binding.playerView.findViewById(R.id.more_container);
        moreUpContainer = binding.playerView.findViewById(R.id.more_up_container);
        moreUpIcon = binding.playerView.findViewById(R.id.more_up);
        moreWatchLaterContainer = binding.playerView.findViewById(R.id.more_watch_later_container);
        moreWatchLaterIcon = binding.playerView.findViewById(R.id.more_watch_later);
        moreFavoriteContainer = binding.playerView.findViewById(R.id.more_favorite_container);
        moreFavoriteIcon = binding.playerView.findViewById(R.id.more_favorite);
        moreBroadInfoButton = binding.playerView.findViewById(R.id.more_broad_info);
        recommendationList = binding.playerView.findViewById(R.id.recycler_view);
        bjVodContainer = binding.playerView.findViewById(R.id.bj_vod_container);
        bjVodList = binding.playerView.findViewById(R.id.bj_vod_recycler_view);
        prevVideoContainer = binding.playerView.findViewById(R.id.prev_video_container);
        prevVideoThumb = binding.playerView.findViewById(R.id.prev_video_thumb);
        prevVideoTitle = binding.playerView.findViewById(R.id.prev_video_title);
        prevVideoBjName = binding.playerView.findViewById(R.id.prev_video_bj_name);
        prevVideoViewCount = binding.playerView.findViewById(R.id.prev_video_view_count);
        prevVideoViewType = binding.playerView.findViewById(R.id.prev_video_view_type);
        nextVideoContainer = binding.playerView.findViewById(R.id.next_video_container);
        nextVideoThumb = binding.playerView.findViewById(R.id.next_video_thumb);
        nextVideoTitle = binding.playerView.findViewById(R.id.next_video_title);
        nextVideoBjName = binding.playerView.findViewById(R.id.next_video_bj_name);
        nextVideoViewCount = binding.playerView.findViewById(R.id.next_video_view_count);
        nextVideoViewType = binding.playerView.findViewById(R.id.next_video_view_type);
        binding.playerView.findViewById(R.id.live_label);
        timeContainer = binding.playerView.findViewById(R.id.time_container);
        TextView exoPosition = binding.playerView.findViewById(R.id.exo_position);
        TextView exoDuration = binding.playerView.findViewById(R.id.exo_duration);
        positionText = binding.playerView.findViewById(R.id.tv_position);
        durationText = binding.playerView.findViewById(R.id.tv_duration);
        scrollView = binding.playerView.findViewById(R.id.scroll_view);
        recommendationContainer = binding.playerView.findViewById(R.id.recommendation_container);
        recommendationTopMargin = binding.playerView.findViewById(R.id.recommendation_top_margin);
        recommendationDim = binding.playerView.findViewById(R.id.recommendation_dim);
        recommendedLiveVod = binding.playerView.findViewById(R.id.recommended_live_vod);
        leftPeopleIcon = binding.playerView.findViewById(R.id.left_people_icon);
        leftPlayIcon = binding.playerView.findViewById(R.id.left_play_icon);
        rightPeopleIcon = binding.playerView.findViewById(R.id.right_people_icon);
        rightPlayIcon = binding.playerView.findViewById(R.id.right_play_icon);
        blackScreen = binding.playerView.findViewById(R.id.black_screen);
        preTitle = binding.playerView.findViewById(R.id.pre_title);
    }

    private void setupRecyclers() {
        // The last constructor argument is 1 for the recommendation row and 2 for the channel row
        // below.
        recommendAdapter = new RecommendAdapter(this, recommendationList, recommendVideos, 1);
        recommendAdapter.getItemClicks().takeUntil(getDestroyObservable()).subscribe(pos -> {
            // Pushing currentVideo before finishing lets the previous button come back here.
            // navigatingToVideo keeps onDestroy from clearing that stack, and path 24 makes the
            // new screen log its entry as "associated".
            Video video = recommendVideos.get(pos);
            VideoStack.getInstance().push(currentVideo);
            navigatingToVideo = true;
            finish();
            startVideoActivity(video, video.broad_type, video.category, 24);
        }, ErrorHandlers.errorHandler);
        recommendationList.setLayoutManager(new WrapLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recommendationList.setAdapter(recommendAdapter);

        bjVodAdapter = new RecommendAdapter(this, bjVodList, bjVideos, 2);
        bjVodAdapter.getItemClicks().takeUntil(getDestroyObservable()).subscribe(pos -> {
            Video video = bjVideos.get(pos);
            VideoStack.getInstance().push(currentVideo);
            navigatingToVideo = true;
            finish();
            // Path 25 makes the new screen log its entry as a bj video.
            startVideoActivity(video, video.broad_type, video.category, 25);
        }, ErrorHandlers.errorHandler);
        bjVodList.setLayoutManager(new WrapLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bjVodList.setAdapter(bjVodAdapter);

        chattingAdapter = new ChattingAdapter(this, chatItems);
        binding.chattingList.setLayoutManager(new WrapLinearLayoutManager(this));
        binding.chattingList.setAdapter(chattingAdapter);

        preTitle.setVisibility(View.GONE);
        // The label is chosen once from the broadcast type: "live" in any case gives the live
        // text, and anything else gives the VOD text.
        int stringRes = "live".equalsIgnoreCase(videoInfo.broadType) ? R.string.recommended_live : R.string.recommended_vod;
        recommendedLiveVod.setText(stringRes);
    }

    private void bindKeyListeners() {
        // The main container receives keys only while the controller is hidden, because
        // onBackPressedKey moves focus to it.
        binding.mainContainer.setOnKeyListener((container, keyCode, event) -> onContainerKey(container, keyCode, event));
        seekBar.setOnKeyListener((v, keyCode, event) -> onSeekBarKey(v, keyCode, event));
        prevButton.setOnKeyListener((v, keyCode, event) -> onPrevKey(v, keyCode, event));
        exoPlayButton.setOnKeyListener((v, keyCode, event) -> onPlayKey(v, keyCode, event));
        exoPauseButton.setOnKeyListener((v, keyCode, event) -> onPauseKey(v, keyCode, event));
        nextButton.setOnKeyListener((v, keyCode, event) -> onNextKey(v, keyCode, event));
        starButton.setOnKeyListener((v, keyCode, event) -> onStarKey(v, keyCode, event));
        chattingButton.setOnKeyListener((v, keyCode, event) -> onChattingKey(v, keyCode, event));
        moreButton.setOnKeyListener((v, keyCode, event) -> onMoreKey(v, keyCode, event));
        moreUpContainer.setOnKeyListener((v, keyCode, event) -> onMoreUpKey(v, keyCode, event));
        moreWatchLaterContainer.setOnKeyListener((v, keyCode, event) -> onWatchLaterKey(v, keyCode, event));
        moreFavoriteContainer.setOnKeyListener((v, keyCode, event) -> onFavoriteKey(v, keyCode, event));
        moreBroadInfoButton.setOnKeyListener((v, keyCode, event) -> onBroadInfoKey(v, keyCode, event));
        binding.autoNextVideoThumbContainer.setOnKeyListener((v, keyCode, event) -> onAutoNextKey(v, keyCode, event));
        binding.tvCancelAutoPlay.setOnKeyListener((v, keyCode, event) -> onCancelAutoPlayKey(v, keyCode, event));
        binding.replayButton.setOnKeyListener((v, keyCode, event) -> onReplayKey(v, keyCode, event));
    }

    private void bindFocusListeners() {
        prevButton.setOnFocusChangeListener((v, hasFocus) -> onPrevFocusChanged(v, hasFocus));
        nextButton.setOnFocusChangeListener((v, hasFocus) -> onNextFocusChanged(v, hasFocus));
        binding.autoNextVideoThumbContainer.setOnFocusChangeListener((View v, boolean hasFocus) -> onThumbFocusChanged(v, hasFocus));
    }

    private void onThumbFocusChanged(View v, boolean hasFocus) {
        // With focus the thumbnail loses its 10-pixel padding, so it appears larger, and the play
        // icon is shown on top.
        if (hasFocus) {
            binding.autoNextVideoThumb.setPadding(0, 0, 0, 0);
            binding.autoNextPlayIcon.setVisibility(View.VISIBLE);
        } else {
            binding.autoNextVideoThumb.setPadding(10, 10, 10, 10);
            binding.autoNextPlayIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Sent by onRecommendationVod once the rows are filled; the 100 ms delay lets layout settle
     * before the seek bar takes focus.
     */
    private void onFirstInitEvent(EventMessage eventMessage) {
        // 포커싱을 약간 지연
        Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::focusSeekBar);
    }

    private void setupSeekBarListener() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in seconds and is multiplied by 1000 because the formatter takes ms;
                // with progress 75 and a 600000 ms total it formats 75000 against 600000.
                positionText.setText(AppUtils.formatDurationWithTotal(progress * 1000, totalDurationMs));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void requestChannelInfo() {
        // Logged-out users keep the default non-favorite state, because no check is sent for them.
        if (DeviceInfo.isLoggedIn(this)) {
            vodActionView.requestFavoriteCheck(videoInfo.bjId);
        }
    }

    private void onRetryVodEvent(EventMessage eventMessage) {
        requestVodInfo();
    }

    private void requestVodInfo() {
        // Any one of the four VOD identifiers is enough to use the regular info request; when all
        // four are empty, the video is looked up as esports by boardTitleNo.
        if (!TextUtils.isEmpty(videoInfo.nStationNo) || !TextUtils.isEmpty(videoInfo.nBbsNo) || !TextUtils.isEmpty(videoInfo.nTitleNo) || !TextUtils.isEmpty(videoInfo.fileType)) {
            Logger.debug("requestGetVodVideoInfo");
            String apiType = "";
            if (skipAdultType == 1) {
                apiType = "SKIP_ADULT";
            } else if (skipAdultType == 2) {
                apiType = "ALL_ADULT";
            }

            vodActionView.requestVodVideoInfo(videoInfo.nStationNo, videoInfo.nBbsNo, videoInfo.nTitleNo, videoInfo.fileType, "1", apiType);

        } else {
            Logger.debug("requestGetESportsVideoInfo");
            vodActionView.requestESportsVideoInfo("" + videoInfo.boardTitleNo);
        }
    }

    private void focusSeekBar(Long aLong) {
        // When info has not arrived yet, the seek bar is still hidden and focus is left where it
        // is.
        if (seekBar.getVisibility() == View.VISIBLE) {
            seekBar.requestFocus();
        }
    }

    private void requestVodPosition() {
        Logger.debug("requestGetVodPosition - videoInfo.nTitleNo: " + videoInfo.nTitleNo);

        // Logged-in users first fetch the saved position, and onVodPosition then calls
        // requestVodInfo; logged-out users skip straight to the info request. Either way
        // requestVodInfo runs once.
        if (DeviceInfo.isLoggedIn(this)) {
            if (!TextUtils.isEmpty(videoInfo.nStationNo) || !TextUtils.isEmpty(videoInfo.nBbsNo) || !TextUtils.isEmpty(videoInfo.nTitleNo) || !TextUtils.isEmpty(videoInfo.fileType)) {
                vodActionView.requestVodPosition(videoInfo.nTitleNo);

            } else {
                vodActionView.requestVodPosition("" + videoInfo.boardTitleNo);
            }

        } else {
            requestVodInfo();
        }
    }

    private void onFinishEvent(EventMessage eventMessage) {
        finish();
    }

    private void requestVodStatus() {
        // Falls back to boardTitleNo when nTitleNo is empty, matching the esports case in
        // requestVodInfo.
        String titleNo = TextUtils.isEmpty(videoInfo.nTitleNo) ? "" + videoInfo.boardTitleNo : videoInfo.nTitleNo;
        vodActionView.requestVodStatus(videoInfo.bjId, titleNo);
    }

    private void onPlayerFocusEvent(EventMessage eventMessage) {
        // Focus goes to the auto-next thumbnail first, then to the replay button; only when
        // neither is shown does the screen return to the normal controller.
        if (binding.autoNextPlayContainer.getVisibility() == View.VISIBLE) {
            binding.autoNextVideoThumbContainer.requestFocus();

        } else if (binding.replayButton.getVisibility() == View.VISIBLE) {
            binding.replayButton.requestFocus();

        } else {
            resetRecommendationState();
            showController();
        }
    }

    private void requestLoginCheck() {
        vodActionView.requestLoginCheck(this);
    }

    private void showController() {
        // Restarting the timer first means the controller hides again three seconds after it is
        // shown, unless another key arrives.
        resetControllerTimer();
        Logger.debug("showController");
        playerContainer.setVisibility(View.VISIBLE);
        getActiveControllerView().requestFocus();
    }

    /**
     * Unlike showController, the focus depends on the key that woke the controller. For example,
     * pressing left while the controls are hidden focuses the seek bar and sets seekKeyHandled, so
     * releasing left does not seek. Down, center and enter go to the play or pause button instead.
     */
    private void showControllerForKey(int keyCode) {
        resetControllerTimer();
        Logger.debug("showController");
        playerContainer.setVisibility(View.VISIBLE);
        if (isMorePanelShown()) {
            moreUpContainer.requestFocus();
            return;
        }
        // 아래/확인 키가 아니면 시크바로 포커스를 옮긴다
        if (keyCode != KeyEvent.KEYCODE_DPAD_DOWN && keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER) {
            seekKeyHandled = true;
            seekBar.requestFocus();
            return;
        }
        if (exoPlayButton.getVisibility() == View.VISIBLE) {
            exoPlayButton.requestFocus();
        } else {
            exoPauseButton.requestFocus();
        }
    }

    private void onPlayerRecommendationEvent(EventMessage eventMessage) {
        // first is 1 for the recommendation row and anything else for the channel row; with no
        // recommendations the event becomes a PLAYER_FOCUS event, which returns to the controller.
        if ((Integer) eventMessage.first == 1) {
            if (!recommendVideos.isEmpty()) {
                recommendAdapter.refreshFocusedItem();
                // Scrolling by the top margin's height brings the recommendation row into view;
                // the channel row sits one recommendation container lower.
                scrollView.smoothScrollTo(0, recommendationTopMargin.getHeight());

            } else {
                EventBus.getInstance().postType(EventType.PLAYER_FOCUS);
            }

        } else if (bjVodContainer.getVisibility() == View.VISIBLE) {
            bjVodAdapter.refreshFocusedItem();
            scrollView.smoothScrollTo(0, recommendationContainer.getHeight());
        }
    }

    @SuppressLint("SetTextI18n")
    private void startAutoNextCountdown() {
        // Cancelling first keeps a second countdown from running alongside the old one when it is
        // started again, for example from onResume.
        cancelCountdown();
        countdownSeconds = PLAY_NEXT_VIDEO_TIME;
        countdownTimer = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateCountdown);
    }

    /**
     * interval emits its first tick after one second. Tracing from 5: the ticks show 5, 4, 3, 2
     * and 1 seconds, and on the fifth tick the counter reaches 0 and playNextVideo runs.
     */
    private void updateCountdown(Long aLong) {
        binding.tvAutoNextPlayTime.setText(countdownSeconds + "초");
        countdownSeconds--;
        if (countdownSeconds <= 0) {
            playNextVideo();
        }
    }

    private void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.dispose();
            countdownTimer = null;
        }
    }

    private void resetControllerTimer() {
        cancelControllerTimer();
        // Any running timer is disposed first, so only the latest key press counts toward the
        // three seconds.
        controllerTimer = Observable.timer(PLAYER_CONTROLLER_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::hideControllerTimeout);
    }

    private void hideControllerTimeout(Long aLong) {
        // While the recommendation label is visible the controls stay up, so the user can browse
        // the rows.
        if (recommendedLiveVod.getVisibility() == View.VISIBLE) {
            return;
        }
        // The more panel is closed before hiding, so the next time the controller opens it shows
        // the play and pause row.
        if (isMorePanelShown()) {
            toggleMorePanel();
        }
        onBackPressedKey();
    }

    private void cancelControllerTimer() {
        if (controllerTimer != null) {
            controllerTimer.dispose();
            controllerTimer = null;
        }
    }

    private void startProgressUpdates() {
        // Only one progress subscription is allowed, so repeated playFileAt calls do not stack
        // timers; it stops only when a file ends or the activity is destroyed.
        if (progressTimer != null) return;
        setupSeekBarListener();
        progressTimer = Observable.interval(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateSeekProgress);
    }

    private void cancelProgressUpdates() {
        if (progressTimer != null) {
            progressTimer.dispose();
            progressTimer = null;
        }
    }

    private void updateSeekProgress(Long aLong) {
        if (player == null) return;
        // While the seek bar has focus its progress holds the user's pending target, so the player
        // position must not overwrite it.
        if (seekBar.isFocused()) return;
        lastPositionMs = player.getCurrentPosition();
        // Converts the position inside the current file to a position across all files. For
        // example, if the first file lasts 600000 ms and the second is playing at 30000 ms,
        // progress becomes (600000 + 30000) / 1000 = 630.
        seekBar.setProgress((getCurrentFileStartTime() + (int) lastPositionMs) / 1000);
    }

    private void resetRecommendationState() {
        // Brings the screen back from the recommendation rows: it scrolls to the top, shows the
        // dim and the controls, and hides the recommendation label without removing its space.
        resetControllerTimer();
        scrollView.smoothScrollTo(0, 0);
        recommendationDim.setVisibility(View.VISIBLE);
        playerControlContainer.setVisibility(View.VISIBLE);
        recommendedLiveVod.setVisibility(View.INVISIBLE);
    }

    // 동영상 재생이 끝났을때 다시보기 하러 갈때
    void showRecommendationPanel() {
        // Stopping the countdown before hiding the auto-next box means the next video does not
        // start after the user cancels.
        cancelCountdown();
        binding.autoNextPlayContainer.setVisibility(View.GONE);
        binding.replayButton.setVisibility(View.VISIBLE);
        recommendationDim.setVisibility(View.GONE);
        playerControlContainer.setVisibility(View.GONE);
        recommendedLiveVod.setVisibility(View.VISIBLE);
        recommendAdapter.scrollToTop();
    }

    // 동영상 재생후 다시보기 REPLAY Button Click Event
    void replayVod() {
        // Hides the replay button, restores the controller layout, and restarts from second 0;
        // playFileAt loads the first file again if another one is loaded.
        binding.replayButton.setVisibility(View.GONE);
        resetRecommendationState();
        playFileAt(0);
    }

    void playNextVideo() {
        Logger.debug("next");
        // With no recommendation there is no next video, so only a toast is shown and the screen
        // stays.
        if (nextVideo == null) {
            Toast.makeText(this, R.string.no_next_video, Toast.LENGTH_SHORT).show();
            return;
        }

        // The steps go in this order: push the current video for the previous button, mark the
        // exit as navigation so onDestroy keeps the stack, finish, then open the next video with
        // path 24.
        VideoStack.getInstance().push(currentVideo);
        navigatingToVideo = true;
        finish();
        startVideoActivity(nextVideo, nextVideo.broad_type, videoInfo.cateNo, 24);
    }

    void playPrevVideo() {
        Logger.debug("prev");
        // pop removes the entry, so going back does not push the current video; the history only
        // shrinks while moving backward.
        Video prevVideo = VideoStack.getInstance().pop();
        if (prevVideo == null) {
            Toast.makeText(this, R.string.no_prev_video, Toast.LENGTH_SHORT).show();
            return;
        }

        navigatingToVideo = true;
        Logger.debug("prev click - broad_cate_no : " + prevVideo.cate_no);
        finish();
        startVideoActivity(prevVideo, prevVideo.broad_type, prevVideo.cate_no, 24);
    }

    private void onPrevFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            // Focus on previous or next shows a preview card; losing focus hides it with
            // INVISIBLE, so the layout keeps its space.
            showPrevVideoInfo();
        } else {
            hidePrevPanel();
        }
    }

    private void onNextFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            showNextVideoInfo();
        } else {
            hideNextPanel();
        }
    }

    private void showPrevVideoInfo() {
        // peek reads the entry without removing it, so a preview does not change the history that
        // playPrevVideo will pop.
        Video video = VideoStack.getInstance().peek();
        if (video == null) {
            return;
        }

        prevVideoContainer.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(AppUtils.addHttpPrefix(video.thumb))
                .transform(new CenterCrop(), new RoundedCorners(2))
                .into(prevVideoThumb);
        prevVideoTitle.setText(video.title_name);
        prevVideoBjName.setText(video.user_nick);
        prevVideoViewCount.setText(AppUtils.formatNumberString(video.read_cnt));
        // A live entry gets the live badge and the viewer icon. Other entries get a badge only for
        // REVIEW or HIGHLIGHT file types, otherwise a transparent image, and show the play icon.
        if ("LIVE".equalsIgnoreCase(video.broad_type)) {
            prevVideoViewType.setImageResource(R.drawable.ic_row_video_live);
            leftPeopleIcon.setVisibility(View.VISIBLE);
            leftPlayIcon.setVisibility(View.GONE);
        } else {
            if ("REVIEW".equalsIgnoreCase(video.file_type)) {
                prevVideoViewType.setImageResource(R.drawable.ic_row_video_review);
            } else if ("HIGHLIGHT".equalsIgnoreCase(video.file_type)) {
                prevVideoViewType.setImageResource(R.drawable.ic_row_video_highlight);
            } else {
                prevVideoViewType.setImageResource(android.R.color.transparent);
            }
            leftPeopleIcon.setVisibility(View.GONE);
            leftPlayIcon.setVisibility(View.VISIBLE);
        }
    }

    private void showNextVideoInfo() {
        if (nextVideo == null) {
            return;
        }

        nextVideoContainer.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(AppUtils.addHttpPrefix(nextVideo.thumb))
                .transform(new CenterCrop(), new RoundedCorners(2))
                .into(nextVideoThumb);
        nextVideoTitle.setText(nextVideo.title_name);
        nextVideoBjName.setText(nextVideo.user_nick);
        nextVideoViewCount.setText(AppUtils.formatNumberString(nextVideo.read_cnt));
        if ("LIVE".equalsIgnoreCase(nextVideo.broad_type)) {
            nextVideoViewType.setImageResource(R.drawable.ic_row_video_live);
            rightPeopleIcon.setVisibility(View.VISIBLE);
            rightPlayIcon.setVisibility(View.GONE);
        } else {
            if ("REVIEW".equalsIgnoreCase(nextVideo.file_type)) {
                nextVideoViewType.setImageResource(R.drawable.ic_row_video_review);
            } else if ("HIGHLIGHT".equalsIgnoreCase(nextVideo.file_type)) {
                nextVideoViewType.setImageResource(R.drawable.ic_row_video_highlight);
            } else {
                nextVideoViewType.setImageResource(android.R.color.transparent);
            }
            rightPeopleIcon.setVisibility(View.GONE);
            rightPlayIcon.setVisibility(View.VISIBLE);
        }
    }

    private void hidePrevPanel() {
        prevVideoContainer.setVisibility(View.INVISIBLE);
    }

    private void hideNextPanel() {
        nextVideoContainer.setVisibility(View.INVISIBLE);
    }

    void onFavoriteClick() {
        // Logged-out users are sent to login. The up button is made unfocusable for 100 ms so
        // focus does not land on it while the login screen opens. The null check covers a view
        // cleared before the timer fires.
        if (!DeviceInfo.isLoggedIn(this)) {

            moreUpContainer.setFocusable(false);

            // 포커싱을 약간 지연
            Observable.timer(100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        if (moreUpContainer != null) {
                            moreUpContainer.setFocusable(true);
                        }
                    });

            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("extra_vod_menu_type", 5);
            startActivity(intent);
            return;
        }
        // Whether to add or delete follows the cached favorite flag, and the icon changes only
        // when the presenter's reply reports success.
        if (favorite) {
            vodActionView.requestFavoriteDelete(videoInfo.bjId);

        } else {
            vodActionView.requestFavoriteAdd(videoInfo.bjId);
        }
    }

    void onUpToggle() {
        if (!DeviceInfo.isLoggedIn(this)) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("extra_vod_menu_type", 5);
            startActivity(intent);
            return;
        }
        // recommended mirrors the server's is_recommend value; a cancel goes by title number only,
        // while adding also sends the station and board numbers.
        if (recommended) {
            vodActionView.requestVodUpCancel(videoInfo.nTitleNo);

        } else {
            vodActionView.requestVodUp(videoInfo.nStationNo, videoInfo.nTitleNo, videoInfo.nBbsNo);
        }
    }

    void onWatchLaterToggle() {
        if (!DeviceInfo.isLoggedIn(this)) {

            moreUpContainer.setFocusable(false);

            // 포커싱을 약간 지연
            Observable.timer(100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        if (moreUpContainer != null) {
                            moreUpContainer.setFocusable(true);
                        }
                    });

            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("extra_vod_menu_type", 5);
            startActivity(intent);
            return;
        }
        // A live broadcast is added by broadcast number with type "LIVE"; anything else uses the
        // title number with type "VOD". The title number is sent as the third argument in both
        // cases.
        String type = "live".equalsIgnoreCase(videoInfo.broadType) ? "LIVE" : "VOD";
        if (watchLater) {
            vodActionView.requestWatchLaterDelete(type, "live".equalsIgnoreCase(videoInfo.broadType) ? videoInfo.broadNo : videoInfo.nTitleNo, videoInfo.nTitleNo);

        } else {
            vodActionView.requestWatchLaterAdd(type, "live".equalsIgnoreCase(videoInfo.broadType) ? videoInfo.broadNo : videoInfo.nTitleNo, videoInfo.nTitleNo);
        }
    }

    private void showRecommendations() {
        // When there are no recommendations but channel videos exist, the PLAYER_RECOMMENDATION
        // event with value 2 scrolls to the channel row. When both lists are empty nothing
        // changes.
        if (recommendVideos.isEmpty()) {

            // 추천이 없으면 채널VOD 목록을 보여준다
            if (!bjVideos.isEmpty()) {
                recommendationDim.setVisibility(View.GONE);
                playerControlContainer.setVisibility(View.GONE);
                recommendedLiveVod.setVisibility(View.VISIBLE);
                EventBus.getInstance().postEvent(new EventMessage(EventType.PLAYER_RECOMMENDATION, 2));
            }
            return;
        }

        Logger.debug("showRecommendationVideoList");
        // Hides the dim and the controls and shows the label, which also stops
        // hideControllerTimeout from closing the screen.
        scrollView.smoothScrollTo(0, recommendationTopMargin.getHeight());
        recommendationDim.setVisibility(View.GONE);
        playerControlContainer.setVisibility(View.GONE);
        recommendedLiveVod.setVisibility(View.VISIBLE);
        recommendAdapter.refreshFocusedItem();
    }

    private boolean isMorePanelShown() {
        return moreContainer.getVisibility() == View.VISIBLE;
    }

    private View getActiveControllerView() {
        // The focus target follows what is visible: the up button in the more panel, otherwise
        // whichever of play or pause is currently shown.
        if (isMorePanelShown()) {
            return moreUpContainer;
        } else if (exoPlayButton.getVisibility() == View.VISIBLE) {
            return exoPlayButton;
        } else {
            return exoPauseButton;
        }
    }

    void toggleMorePanel() {
        if (moreContainer.getVisibility() == View.GONE) {
            playPauseContainer.setVisibility(View.GONE);
            starButton.setVisibility(View.INVISIBLE);
            // The try covers a missing info reply or an empty file list; both hide the chat
            // button. With the panel open, a chat-capable video keeps its button INVISIBLE so the
            // row layout does not shift.
            try {
                chattingButton.setVisibility(vodVideoInfo.data.files.get(0).chat.equals("") ? View.GONE : View.INVISIBLE);
            } catch (Exception e) {
                chattingButton.setVisibility(View.GONE);
            }
            moreButton.setVisibility(View.INVISIBLE);
            moreContainer.setVisibility(View.VISIBLE);
            moreUpContainer.requestFocus();

        } else {
            playPauseContainer.setVisibility(View.VISIBLE);
            starButton.setVisibility(View.VISIBLE);
            try {
                chattingButton.setVisibility(vodVideoInfo.data.files.get(0).chat.equals("") ? View.GONE : View.VISIBLE);
            } catch (Exception e) {
                chattingButton.setVisibility(View.GONE);
            }
            moreButton.setVisibility(View.VISIBLE);
            moreContainer.setVisibility(View.GONE);
        }
    }

    void showBroadInfo() {
        // performClick on pause stops playback. The chat timer is stopped and the list emptied so
        // no messages pile up behind the dialog.
        exoPauseButton.performClick();  // 방송정보를 클릭하면 멈춤상태가 되고 재생버튼을 나타낸다.
        cancelChattingTimer();
        chatItems.clear();
        chattingAdapter.notifyDataSetChanged();

        BroadInfoDialogFragment broadInfoDialogFragment = BroadInfoDialogFragment.newInstance(titleNo, null);
        broadInfoDialogFragment.show(getSupportFragmentManager(), "BroadInfoDialogFragment");
    }

    private boolean onContainerKey(View v, int keyCode, KeyEvent event) { //컨트롤러 화면이 보이지 않을때 버튼 누를경우
        // Only key-down events wake the controller; the releases of the same keys fall through
        // unhandled.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Logger.debug("mainContainer.setOnKeyListener - keyCode : " + keyCode);

        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            showControllerForKey(keyCode);
            return true;
        }
        return false;
    }

    private boolean onSeekBarKey(View v, int keyCode, KeyEvent event) {
        // On release the acceleration counters and seekActive are reset before the
        // direction-specific handling below, so the next press starts again at 10-second steps.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            Logger.debug("jorel seekBar - ACTIONUP");
            leftSeekCount = 0;
            rightSeekCount = 0;
            seekActive = false;

        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            // A left release applies the pending target with playFileAt, which also switches files
            // when the target lies in another file, and then resyncs or reloads chat.
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && !seekKeyHandled) {
                Logger.debug("jorel seekBar Left Up");
                seekFileIndex = currentFileIndex;
                playFileAt(seekProgress);
                if (!chatEnabled) return false;
                // After a rootless XML, the release always downloads again and clears the flag.
                if (chatReloadNeeded) {
                    reloadChat();
                    chatReloadNeeded = false;
                    return false;
                }
                // When the stored chat hour equals the hour of lastPositionMs and the seek stayed
                // in the same file, the loaded nodes still apply, so only chatIndex moves.
                // Otherwise a new XML is loaded for the new file or hour.
                if (lastChatHour == (int) lastPositionMs / 3600000 && seekFileIndex == currentFileIndex) {
                    syncChattingIndex();
                    chatItems.clear();
                    chattingAdapter.notifyDataSetChanged();
                } else {
                    reloadChat();
                }
            }
            // Any other key release, or one flagged as waking the controller, only clears
            // seekKeyHandled and is not consumed.
            if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT || seekKeyHandled) {
                seekKeyHandled = false;
                return false;
            }
            Logger.debug("jorel seekBar Right Up");
            seekFileIndex = currentFileIndex;
            playFileAt(seekProgress);
            if (!chatEnabled) return false;
            if (chatReloadNeeded) {
                reloadChat();
                chatReloadNeeded = false;
                return false;
            }
            if (lastChatHour == (int) lastPositionMs / 3600000 && seekFileIndex == currentFileIndex) {
                syncChattingIndex();
                chatItems.clear();
                chattingAdapter.notifyDataSetChanged();
            } else {
                reloadChat();
            }
            seekKeyHandled = false;
            return false;
        }

        if (event.getAction() != KeyEvent.ACTION_DOWN){
            return false;
        }
        Logger.debug("seekBar.setOnKeyListener - keyCode : " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedKey();
            return true;
        }
        resetControllerTimer();
        // The first left press of a sequence logs a "seek" with the position before seeking;
        // seekActive keeps repeats from logging again.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (!seekActive && player != null)
                sendPlayerLog("seek", String.valueOf(player.getCurrentPosition() / 1000L));
            seekActive = true;

            seekProgress = seekBar.getProgress();
            // Already at 0, the press is consumed without changing anything.
            if (seekProgress == 0)
                return true;

            // The step grows with repeated key-downs: 10 seconds for the first 10 events, 60 for
            // the next 10, 180 for the next 10, then 300. For example, twelve presses from 500 go
            // 490 … 400 after ten, then 340 and 280.
            if (leftSeekCount < 10)
                seekProgress -= 10;
            else if (leftSeekCount < 20)
                seekProgress -= 60;
            else if (leftSeekCount < 30)
                seekProgress -= 180;
            else
                seekProgress -= 300;
            leftSeekCount++;

            // The result is clamped at 0, so a large step near the start lands on the beginning.
            if (seekProgress < 0)
                seekProgress = 0;

        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (!seekActive && player != null)
                sendPlayerLog("seek", String.valueOf(player.getCurrentPosition() / 1000L));

            seekActive = true;
            seekProgress = seekBar.getProgress();
            // At the end the press is consumed without moving; otherwise the same step sizes apply
            // forward, and the result is clamped to the seek bar's max.
            if (seekProgress == seekBar.getMax())
                return true;

            if (rightSeekCount < 10)
                seekProgress += 10;
            else if (rightSeekCount < 20)
                seekProgress += 60;
            else if (rightSeekCount < 30)
                seekProgress += 180;
            else
                seekProgress += 300;
            rightSeekCount++;

            if (seekProgress > seekBar.getMax())
                seekProgress = seekBar.getMax();

        } else {
            return false;
        }
        // Only the bar moves here; the player seeks when the key is released.
        seekBar.setProgress(seekProgress);
        return true;
    }

    private boolean onPrevKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN){
            return false;

        }
        Logger.debug("prev.setOnKeyListener - keyCode : " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedKey();
            return true;

        }
        resetControllerTimer();
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            showRecommendations();
            return true;

        }
        // Left is consumed so focus cannot leave the row past its first button; other keys keep
        // their default handling.
        return keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
    }

    private boolean onPlayKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN){
            return false;

        }
        Logger.debug("play.setOnKeyListener - keyCode : " + keyCode);
        // Center or enter on play clears paused, so player logs are sent again, and restarts chat.
        // Returning false leaves the actual play to the view's own handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            paused = false;
            startVodChatting();
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedKey();
            return true;

        }
        resetControllerTimer();
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            showRecommendations();
            return true;
        }
        return false;
    }

    private void onBackPressedKey() {
        // Hiding the controller moves focus to the main container, so the next key goes to
        // onContainerKey and shows the controller again.
        cancelControllerTimer();
        playerContainer.setVisibility(View.GONE);
        binding.mainContainer.requestFocus();
    }

    private boolean onPauseKey(View v, int keyCode, KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_UP &&
                (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER && livePauseRequested)) {
            livePauseRequested = false;
            cancelControllerTimer();
        }

        if (event.getAction() != KeyEvent.ACTION_DOWN){
            return false;
        }

        // paused is set before the log, because sendPlayerLog drops every action except "pause"
        // while paused is true.
        if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            paused = true;
            cancelChattingTimer();
            if (player != null) {
                sendPlayerLog("pause", String.valueOf(player.getCurrentPosition() / 1000L));
            }
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            Logger.debug("jorel exoPause.setOnKeyListener2");
            if ("live".equalsIgnoreCase(videoInfo.broadType)) {
                Logger.debug("jorel exoPause.setOnKeyListener3");
                livePauseRequested = true;
            }
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedKey();
            return true;
        }

        resetControllerTimer();
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            showRecommendations();
            return true;
        }
        return false;
    }

    private boolean onNextKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN){
            return false;
        }
        Logger.debug("next.setOnKeyListener - keyCode : " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedKey();
            return true;
        }

        resetControllerTimer();
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            showRecommendations();
            return true;

        }
        return false;
    }

    private boolean onStarKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN){
            return false;
        }
        Logger.debug("star.setOnKeyListener - keyCode : " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedKey();
            return true;
        }

        resetControllerTimer();
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            showRecommendations();
            return true;
        }
        return false;
    }

    private boolean onChattingKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN){
            return false;
        }
        Logger.debug("chatting.setOnKeyListener - keyCode : " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressedKey();
            return true;
        }

        resetControllerTimer();
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            showRecommendations();
            return true;
        }
        return false;
    }

    private boolean onMoreKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN){
            return false;
        }
        Logger.debug("more.setOnKeyListener - keyCode : " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open more panel and returns focus to the more button; only a
            // second back hides the controller.
            if (isMorePanelShown()) {
                toggleMorePanel();
                moreButton.requestFocus();
            } else {
                onBackPressedKey();
            }
            return true;
        }

        resetControllerTimer();
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            showRecommendations();
            return true;
        }
        // Right is consumed on the last button so focus stays inside the row.
        return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
    }

    private boolean onMoreUpKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN){
            return false;
        }
        Logger.debug("moreUpContainer.setOnKeyListener - keyCode : " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In the more panel, back closes the panel and puts focus back on the more button
            // instead of hiding the controller.
            toggleMorePanel();
            moreButton.requestFocus();
            return true;
        }

        resetControllerTimer();
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            showRecommendations();
            return true;
        }
        return keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
    }

    private boolean onWatchLaterKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN){
            return false;
        }
        Logger.debug("moreWatchlaterContainer.setOnKeyListener - keyCode : " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toggleMorePanel();
            moreButton.requestFocus();
            return true;
        }
        resetControllerTimer();
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            showRecommendations();
            return true;
        }
        return false;
    }

    private boolean onFavoriteKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN){
            return false;
        }
        Logger.debug("moreFavoriteContainer.setOnKeyListener - keyCode : " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toggleMorePanel();
            moreButton.requestFocus();
            return true;
        }

        resetControllerTimer();
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            showRecommendations();
            return true;
        }
        return false;
    }

    private boolean onBroadInfoKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN){
            return false;
        }
        Logger.debug("moreBroadInfo.setOnKeyListener - keyCode : " + keyCode);
        // Opening the broadcast info stops chat and clears the list, as showBroadInfo also does.
        if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) || keyCode == KeyEvent.KEYCODE_ENTER) {
            cancelChattingTimer();
            chatItems.clear();
            chattingAdapter.notifyDataSetChanged();
        }

        // Back closes the panel, and right is consumed; both then return focus to the more button.
        // Down opens the recommendations, and other keys fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toggleMorePanel();
        } else {
            resetControllerTimer();
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                showRecommendations();
                return true;
            } else if (keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
                return false;
            }
        }
        moreButton.requestFocus();
        return true;
    }

    private boolean onAutoNextKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN){
            return false;
        }
        Logger.debug("autoNextVideoThumbContainer.setOnKeyListener - keyCode : " + keyCode);
        // In the auto-next box, down moves to the recommendations, while up and left are consumed
        // so focus stays on the thumbnail.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            showRecommendations();
            return true;
        }
        return keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_LEFT;
    }

    private boolean onCancelAutoPlayKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN){
            return false;
        }
        Logger.debug("tvCancelAutoPlay.setOnKeyListener - keyCode : " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            showRecommendations();
            return true;
        }
        return keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
    }

    private boolean onReplayKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN){
            return false;
        }
        Logger.debug("replay.setOnKeyListener - keyCode : " + keyCode);
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            showRecommendations();
            return true;
        }
        return keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When the user left the app, playback is paused, and a PLAYER_FOCUS event restores a
        // sensible focus for the return.
        if (leftByUser) {
            exoPauseButton.performClick();
            EventBus.getInstance().postType(EventType.PLAYER_FOCUS);

        }
        // The countdown stops while the screen is not in front; onResume starts it again from five
        // seconds.
        if (binding.autoNextPlayContainer.getVisibility() == View.VISIBLE) {
            cancelCountdown();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the flag before resuming, so a normal pause and resume without leaving the app
        // does not press play.
        if (leftByUser) {
            leftByUser = false;
            exoPlayButton.performClick();

        }
        if (binding.autoNextPlayContainer.getVisibility() == View.VISIBLE) {
            startAutoNextCountdown();
        }
    }

    @Override
    protected void onUserLeaveHint() {
        Logger.debug("onUserLeaveHint");
        super.onUserLeaveHint();
        leftByUser = true;
    }

    @Override
    protected void onDestroy() {
        // The exit log is sent before releasePlayer, because it needs the player's position; the
        // try keeps a failure there from skipping the cleanup below.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        try {
            ExoPlayer p = player;
            if (p != null) {
                sendPlayerLog("exit", String.valueOf(p.getCurrentPosition() / 1000L));
            }
        } catch (Exception ignored) {}
        // Only a navigation to another video keeps the history; closing the player in any other
        // way empties it.
        if (!navigatingToVideo) {
            VideoStack.getInstance().clear();
        }
        // The watch position is reported before the timers are disposed and the player is
        // released.
        reportWatchEnd();
        cancelControllerTimer();
        cancelProgressUpdates();
        cancelCountdown();
        cancelChattingTimer();
        cancelReplayTimer();
        releasePlayer();
        chatEnabled = false;
        super.onDestroy();
    }

    private void releasePlayer() {
        // The player's current play intent is kept in playWhenReady before release, so the next
        // player built by playFileAt starts the same way.
        ExoPlayer p = player;
        if (p != null) {
            playWhenReady = p.getPlayWhenReady();
            binding.playerView.setPlayer(null);
            player.release();
            player = null;
        }
    }

    private int getTotalDuration() {
        // Sums the raw per-file durations in ms, including entries with an empty path, unlike
        // getTotalFileDuration.
        int duration = 0;
        for (int i = 0; i < fileUrls.size(); i++) {
            duration += fileDurations.get(i);
        }
        Logger.debug("jorel getFileTotalDuration - duration: " + duration);
        return duration;
    }

    private void reportWatchEnd() {
        // Only logged-in users get their position saved, and never for a live broadcast; the value
        // is seconds across all files, read from the seek bar.
        if (!DeviceInfo.isLoggedIn(this)) {
            return;
        }

        if ("live".equalsIgnoreCase(videoInfo.broadType)) {
            return;
        }
        vodActionView.requestSetVodPosition(getCurrentPosition(), videoInfo.nTitleNo);
    }

    private long getCurrentPosition() {
        Logger.debug("tomek_test_log - seekBar.getProgress() : " + seekBar.getProgress());
        // Seek bar progress is in seconds across all files, not the player's position inside one
        // file.
        return seekBar.getProgress();
    }

    private void startReplayTimer() {
        cancelReplayTimer();
        // Once per second the visible chat list is trimmed and scrolled, separately from the 100
        // ms timer that adds items.
        replayTimer = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::flushChatItems);
    }

    private void cancelReplayTimer() {
        if (replayTimer != null) {
            replayTimer.dispose();
            replayTimer = null;
        }
    }

    private void flushChatItems(Long aLong) {
        trimChatItems();
    }

    /**
     * Also restarts the trim subscription through startReplayTimer. Each cancels its previous
     * subscription first.
     */
    private void startVodChatting() {
        Logger.debug("startVodChatting");
        startReplayTimer();
        cancelChattingTimer();
        // Each 100 ms tick adds at most one chat item, so a burst of messages with the same time
        // appears one tick apart.
        chattingTimer = Observable.interval(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::appendChatItem);
    }

    private void cancelChattingTimer() {
        if (chattingTimer != null) {
            chattingTimer.dispose();
            chattingTimer = null;
        }
    }

    /**
     * Converts a position in seconds across all files to ms inside the file that contains it. For
     * example, with files of 600000 and 400000 ms, 700 seconds gives 700000; the first end of
     * 600000 is too early, and the second end of 1000000 gives 400000 - 300000 = 100000 ms. A
     * position past the last file gives 0.
     */
    private int getFileRemainder(int currentPosition) {
        currentPosition *= 1000;
        int fileEnd = 0;
        for (VodVideoInfoDataFile file : vodVideoInfo.data.files) {
            fileEnd += file.duration;
            if (currentPosition <= fileEnd) {
                return file.duration - (fileEnd - currentPosition);
            }
        }
        return 0;
    }

    private int getCurrentFileStartTime() {
        // Returns the summed durations of the files before the first one whose URL equals
        // currentUrl. For example, with durations 600000 and 400000 and the second file playing,
        // it returns 600000. When no URL matches it returns 0.
        int fileStart = 0;
        int startTime = 0;
        for (int i = 0; i < fileUrls.size(); i++) {
            if (i != 0) {
                fileStart += fileDurations.get(i - 1);
            }
            if (fileUrls.get(i).equals(currentUrl)) {
                if (i == 0) {
                    startTime = 0;
                } else {
                    startTime = fileStart;
                    Logger.debug("tomek_test_log - duration : " + fileStart);

                }
                break;
            }
        }
        return startTime;
    }

    private int getTotalFileDuration() {
        // Only files with a non-empty path count, so the seek bar's range covers just the playable
        // files.
        int total = 0;
        for (VodVideoInfoDataFile file : vodVideoInfo.data.files) {
            if (!TextUtils.isEmpty(file.file)) {
                total += file.duration;
            }
        }
        return total;
    }

    /**
     * Stops the per-item chat subscription, then either resyncs from the loaded list or starts a
     * download. onDocumentLoaded restarts chat once the download arrives. lastChatHour is taken from
     * the player, so appendChatItem reloads again only when the hour value changes.
     */
    private void reloadChat() {
        cancelChattingTimer();
        // The URL is built from the seek bar and player positions, so the player must already be
        // on the new position when this runs.
        String chatUrl = buildChatUrl();
        if (chatUrl.equals("same")) {
            syncChattingIndex();
            startVodChatting();
        } else {
            xmlTask = new VodXmlDownloadTask(this);
            xmlTask.execute(new String[]{chatUrl});
        }
        ExoPlayer p = player;
        if (p != null) {
            lastChatHour = (int) p.getCurrentPosition() / 3600000;
        }
    }

    private String buildChatUrl() {
        // Finds the file containing the seek bar position; with no player the loop finds nothing
        // and "end" is returned.
        int currentPosition = seekBar.getProgress() * 1000;
        int fileEnd = 0;
        for (VodVideoInfoDataFile file : vodVideoInfo.data.files) {
            fileEnd += file.duration;
            if (currentPosition <= fileEnd && player != null) {
                // The key uses the hour of the player position inside the current file. For
                // example, a chat base of X at 3725000 ms gives the key X1, and the URL
                // X&startTime=3725.
                if (lastChatKey.equals(file.chat + (int) player.getCurrentPosition() / 3600000)) {
                    Logger.debug("getVodChattingXmlUrl: 중복 XML파일");
                    return "same";
                }
                String url = file.chat + "&startTime=" + (int) player.getCurrentPosition() / 1000;
                // The key is stored before the download finishes, so calling this twice without
                // the position moving returns "same" the second time. onDocumentLoaded clears it
                // when the XML has no root.
                lastChatKey = file.chat + (int) player.getCurrentPosition() / 3600000;
                Logger.debug("getVodChattingXmlUrl: GET VOD XML URL 새로 가져오기: " + url);
                return url;
            }
        }
        return "end";
    }

    private void trimChatItems() {
        // Keeps only the newest 30 entries: 34 items give a difference of 4, and the four oldest
        // are removed from the front.
        int diff = chatItems.size() - 30;
        if (diff > 0) {
            for (; diff != 0; diff--)
                chatItems.remove(0);
        }
        try {
            // The adapter refresh and scroll run in a try, and any exception there is dropped.
            chattingAdapter.notifyDataSetChanged();
            binding.chattingList.scrollToPosition(chatItems.size() - 1);
        } catch (Exception ignored) { }
    }

    private void appendChatItem(Long aLong) {
        // Nothing is added while chat is off or the user is seeking; a tick with a null player
        // also skips the hour check below.
        if (!chatEnabled) return;
        if (seekActive) return;
        if (player != null) {
            // The next node is shown only once the player's position in seconds is past that
            // node's time, and each tick advances by at most one node.
            if (chatIndex < chatTimes.size() && player.getCurrentPosition() / 1000.0 > chatTimes.get(chatIndex)) {
                NodeList nodeList = chatNodes.get(chatIndex).getChildNodes();
                ChattingVodItem item = new ChattingVodItem();
                // A "chat" node with exactly six children fills slots 0 and 2 to 6, leaving slot 1
                // empty; any other node fills slots in child order. convertValue then receives the
                // node name.
                if (chatNodes.get(chatIndex).getNodeName().equals("chat")
                        && nodeList.getLength() == 6) {
                    item.setValue(0, nodeList.item(0).getTextContent());
                    item.setValue(2, nodeList.item(1).getTextContent());
                    item.setValue(3, nodeList.item(2).getTextContent());
                    item.setValue(4, nodeList.item(3).getTextContent());
                    item.setValue(5, nodeList.item(4).getTextContent());
                    item.setValue(6, nodeList.item(5).getTextContent());
                } else {
                    for (int j = 0; j < nodeList.getLength(); j++) {
                        item.setValue(j, nodeList.item(j).getTextContent());
                    }
                }
                item.convertValue(chatNodes.get(chatIndex).getNodeName());
                chatItems.add(item);
                chatIndex++;
            }
            // When the player crosses into another hour, the chat for the new hour is loaded,
            // because each XML download covers one file and hour.
            if (lastChatHour != (int) player.getCurrentPosition() / 3600000) {
                reloadChat();
            }
        }
    }

    private void showAutoNextVideo() {
        Logger.debug("showAutoNextVideo");
        // Without a next video nothing is shown, so the screen stays on the black end frame with
        // the controller.
        if (nextVideo == null) return;

        // With recommendations, the row scrolls into view behind the auto-next box.
        if (!recommendVideos.isEmpty()) {
            // 다음 추천목록을 보여주기 위한 처리데이터
            scrollView.smoothScrollTo(0, recommendationTopMargin.getHeight());
            recommendationDim.setVisibility(View.GONE);
            playerControlContainer.setVisibility(View.GONE);
            recommendedLiveVod.setVisibility(View.VISIBLE);
        }

        binding.autoNextPlayContainer.setVisibility(View.VISIBLE);
        // The thumbnail takes focus, so center starts the next video at once, and the countdown
        // below starts it after five seconds.
        binding.autoNextVideoThumbContainer.requestFocus();

        Glide.with(this)
                .load(AppUtils.addHttpPrefix(nextVideo.thumb))
                .transform(new CenterCrop(), new RoundedCorners(2))
                .into(binding.autoNextVideoThumb);
        binding.tvAutoNextVideoTitle.setText(nextVideo.title_name);
        binding.tvAutoNextVideoBjName.setText(nextVideo.user_nick);

        startAutoNextCountdown();
    }

    private void sendPlayerLog(String actionType, String positionSeconds) {
        // A null position is dropped. While paused, only the "pause" action is sent, so seek, exit
        // or end events after a pause are not logged until play clears paused.
        if (positionSeconds == null)
            return;

        if (paused && !actionType.equals("pause"))
            return;

        String copyRight = "";
        try {
            Copyright copyright = vodVideoInfo.data.copyright;
            if (copyright != null && !TextUtils.isEmpty(copyright.user_id)) {
                copyRight = vodVideoInfo.data.copyright.user_id;
            }
        } catch (Exception ignored) {}

        // The esports section logs by boardTitleNo, other sections by nTitleNo; the total is
        // getTotalDuration in ms divided by 1000, giving seconds.
        if (logSection.equals("esports")) {
            vodActionView.sendVodLog("VOUT", actionType, String.valueOf(videoInfo.boardTitleNo), videoInfo.cateNo, videoInfo.bjId, copyRight, videoInfo.date, lastLogPosition, positionSeconds, String.valueOf(getTotalDuration() / 1000), logCategory, logSection, logDetail, videoInfo.fileType, AppPreferences.getInstance().getDeviceUuid(this));
        } else {
            vodActionView.sendVodLog("VOUT", actionType, videoInfo.nTitleNo, videoInfo.cateNo, videoInfo.bjId, copyRight, videoInfo.date, lastLogPosition, positionSeconds, String.valueOf(getTotalDuration() / 1000), logCategory, logSection, logDetail, videoInfo.fileType, AppPreferences.getInstance().getDeviceUuid(this));
        }

        // The position just sent becomes the "previous" position of the next log.
        lastLogPosition = positionSeconds;
    }

    private void setInflowPath(int iTabPositon) {
        // Maps the PATH number to the three log strings. Case 0 depends on login state, and any
        // number not listed, including 1000 and above, leaves the fields as they were.
        switch (iTabPositon) {
            case 0:                 //메인
                if (!DeviceInfo.isLoggedIn(this)) {
                    logCategory = "vod_main";
                    logSection = "";
                } else {
                    logCategory = "vod";
                    logSection = "home";
                }
                logDetail = "";
                break;
            case 1:                 //인기동영상탭 VOD 전체
                logCategory = "vod";
                logSection = "popular";
                logDetail = "total";
                break;
            case 2:                 //인기동영상탭 VOD 다시보기
                logCategory = "vod";
                logSection = "popular";
                logDetail = "review";
                break;
            case 3:
                logCategory = "vod";
                logSection = "popular";
                logDetail = "normal";
                break;
            case 4:                 //인기동영상탭 VOD 클립
                logCategory = "vod";
                logSection = "popular";
                logDetail = "clip";
                break;
            case 5:                 //즐겨찾기탭 VOD
                logCategory = "vod";
                logSection = "fav";
                logDetail = "";
                break;
            case 6:                 //나중에 보기탭 VOD
                logCategory = "vod";
                logSection = "afterward";
                logDetail = "";
                break;
            case 7:                 //최신동영상탭 VOD
                logCategory = "vod";
                logSection = "recent";
                logDetail = "";
                break;
            case 8:                 //up탭 VOD
                logCategory = "vod";
                logSection = "up";
                logDetail = "";
                break;
            case 9:                 //VOD 카테고리 전체
                logCategory = "vod";
                logSection = "cate";
                logDetail = "all";
                break;
            case 10:                 //VOD 카테고리 게임
                logCategory = "vod";
                logSection = "cate";
                logDetail = "game";
                break;
            case 11:                 //VOD 카테고리 모바일게임
                logCategory = "vod";
                logSection = "cate";
                logDetail = "mobilegame";
                break;
            case 12:                 //VOD 카테고리 캠방
                logCategory = "vod";
                logSection = "cate";
                logDetail = "camtalk";
                break;
            case 13:                 //VOD 카테고리 애완
                logCategory = "vod";
                logSection = "cate";
                logDetail = "pet";
                break;
            case 14:                 //VOD 카테고리 음악
                logCategory = "vod";
                logSection = "cate";
                logDetail = "music";
                break;
            case 15:                 //VOD 카테고리 교육
                logCategory = "vod";
                logSection = "cate";
                logDetail = "education";
                break;
            case 16:                 //VOD 카테고리 일상
                logCategory = "vod";
                logSection = "cate";
                logDetail = "life";
                break;
            case 17:                 //VOD 카테고리 라디오
                logCategory = "vod";
                logSection = "cate";
                logDetail = "radio";
                break;
            case 18:                 //VOD 카테고리 증권
                logCategory = "vod";
                logSection = "cate";
                logDetail = "stock";
                break;
            case 19:                 //VOD 카테고리 기타
                logCategory = "vod";
                logSection = "cate";
                logDetail = "etc";
                break;
            case 20:                 //e스포츠 HOME
                logCategory = "vod";
                logSection = "esports";
                logDetail = "home";
                break;
            case 21:               // VOD > 채널정보 팝업
                logCategory = "player";
                logSection = "bj";
                logDetail = "";
                break;
            case 22:              // 검색 > VOD
                logCategory = "sch";
                logSection = "total";
                logDetail = "vod";
                break;
            case 23:              // 검색 > 추천
                logCategory = "sch";
                logSection = "total";
                logDetail = "recommend";
                break;
            case 24:               // vod player > 추천 VOD
                logCategory = "vod_player";
                logSection = "associated";
                logDetail = "";
                break;
            case 25:               // vod player > BJ VOD
                logCategory = "vod_player";
                logSection = "bj";
                logDetail = "";
                break;
            case 26:
                logCategory = "etc";
                logSection = "";
                logDetail = "";
                break;
            case 27:              // VOD > 카테고리 먹방
                logCategory = "vod";
                logSection = "cate";
                logDetail = "eat";
                break;
            case 28:              // VOD > 카테고리 스포츠
                logCategory = "vod";
                logSection = "cate";
                logDetail = "sports";
                break;
            case 29:              // HOME > 클립
                logCategory = "home";
                logSection = "clip";
                logDetail = "";
                break;
            case 30:              // HOME > 일반VOD
                logCategory = "home";
                logSection = "nomal";
                logDetail = "";
                break;
            case 31:              // HOME > 다시보기
                logCategory = "home";
                logSection = "review";
                logDetail = "";
                break;
            case 32:              // MY > 즐겨찾기 > 클립
                logCategory = "MY";
                logSection = "fav";
                logDetail = "clip";
                break;
            case 33:              // MY > 즐겨찾기 > VOD
                logCategory = "MY";
                logSection = "fav";
                logDetail = "VOD";
                break;
            case 34:
                logCategory = "MY";
                logSection = "subbj";
                logDetail = "Vod";
                break;
            case 35:
                logCategory = "MY";
                logSection = "fanbj";
                logDetail = "Vod";
                break;
            default:
                break;
        }
    }

    @Override
    public void onDocumentLoaded(Document document) {
        // A null document, as from a failed download, changes nothing, so chat keeps its current
        // nodes.
        if (document == null) {
            Logger.debug("onPostExecute: XML 다운로드 파일 없음");
            return;
        }
        Logger.debug("onPostExecute: XML 다운로드 테스크 실행: ");
        NodeList childNodes;
        try {
            // Without a root element the chat is emptied, lastChatKey is cleared so buildChatUrl
            // will not answer "same", and chatReloadNeeded makes the next seek release download
            // again.
            childNodes = document.getElementsByTagName("root").item(0).getChildNodes();
        } catch (Exception e) {
            chatItems.clear();
            chattingAdapter.notifyDataSetChanged();
            lastChatKey = "";
            chatReloadNeeded = true;
            return;
        }
        // The old nodes and times are replaced, and chatIndex is reset by syncChattingIndex below.
        chatNodes.clear();
        chatTimes.clear();
        double highlightStart = 0.0;
        Logger.debug("vodXmlResult : " + childNodes.getLength());
        try {
            // A highlight_start value at child position 1 is subtracted from every node time. For
            // example, a start of 120.0 and a node time of "150.5" give 30.5. Without that child,
            // the offset stays 0.
            if (childNodes.item(1).getNodeName().equals("highlight_start")) {
                highlightStart = Double.valueOf(childNodes.item(1).getTextContent());
            }
        } catch (Exception ignored) {}
        if (childNodes.getLength() > 0) {
            for (int i = 0; i < childNodes.getLength(); i++) {
                String nodeName = childNodes.item(i).getNodeName();
                // Only these ten node names become chat entries; any other children are skipped.
                if (nodeName.equals("chat") || nodeName.equals("balloon") || nodeName.equals("adballoon")
                        || nodeName.equals("fanletter") || nodeName.equals("choco") || nodeName.equals("topfan")
                        || nodeName.equals("fanclub") || nodeName.equals("supporter") || nodeName.equals("follow")
                        || nodeName.equals("quickview")) {
                    chatNodes.add(childNodes.item(i));
                    try {
                        // A node's time is the text of its last child; when that text does not
                        // parse, the node is kept but no time is added.
                        chatTimes.add(Double.valueOf(childNodes.item(i).getLastChild().getTextContent()) - highlightStart);
                    } catch (Exception e) {
                        Logger.debug("jorel chattingTimeList - error : " + e.getMessage());
                    }
                }
            }
        }
        Logger.debug("onPostExecute: XML 다운로드 직후 TimeListSize: " + chatTimes.size());
        // After parsing, the index is set to the first node still ahead of the player, the visible
        // list is cleared, and the timers are restarted.
        syncChattingIndex();
        chatItems.clear();
        chattingAdapter.notifyDataSetChanged();
        startVodChatting();
    }

    @Override
    public void onVodPosition(VodGetPosition vodGetPosition) {
        Logger.debug("jorel BasePresenterImpl - responseGetVodPosition");
        // A result of 1 parses data as a decimal and truncates it to whole seconds, so "123.9"
        // gives 123; any other result means no saved position and gives 0. The info request is
        // then sent either way.
        videoInfo.lastViewDuration = vodGetPosition.result == 1 ? (int) Double.valueOf(vodGetPosition.data).doubleValue() : 0;
        requestVodInfo();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onVodVideoInfo(VodVideoInfo vodVideoInfo) {
        Logger.debug("responseGetVodVideoInfo - vodVideoInfo : " + vodVideoInfo);

        try {
            // Chat is offered only when the first file has a non-empty chat URL; a missing file
            // list throws and the button is hidden.
            chattingButton.setVisibility(vodVideoInfo.data.files.get(0).chat.equals("") ? View.GONE : View.VISIBLE);
        } catch (Exception e) {
            chattingButton.setVisibility(View.GONE);
        }

        int dataCode = vodVideoInfo.data.code;
        // Codes -5 and -14 start a suspension check, and the rest of the reply is still processed.
        if (dataCode == -5 || dataCode == -14) {
            Logger.debug("responseGetVodVideoInfo - 영구정지체크");
            vodActionView.requestSuspensionCheck(this);
        }

        // With result -1, each of the codes -24, -23, -22, -25 and -26 closes the screen and posts
        // the age dialog event with its own number from 3 to 7, along with the server message and
        // videoInfo. Any other code falls through to the generic failure below.
        if (vodVideoInfo.result == -1) {
            int resultCode = vodVideoInfo.data.code;
            if (resultCode == -24) {
                finish();
                EventBus.getInstance().postEvent(new EventMessage(EventType.SHOW_AGE_DIALOG_INFO_ALERT, vodVideoInfo.data.message, 3, videoInfo));
                return;

            } else if (resultCode == -23) {
                finish();
                EventBus.getInstance().postEvent(new EventMessage(EventType.SHOW_AGE_DIALOG_INFO_ALERT, vodVideoInfo.data.message, 4, videoInfo));
                return;

            } else if (resultCode == -22) {
                finish();
                EventBus.getInstance().postEvent(new EventMessage(EventType.SHOW_AGE_DIALOG_INFO_ALERT, vodVideoInfo.data.message, 5, videoInfo));
                return;

            } else if (resultCode == -25) {
                finish();
                EventBus.getInstance().postEvent(new EventMessage(EventType.SHOW_AGE_DIALOG_INFO_ALERT, vodVideoInfo.data.message, 6, videoInfo));
                return;

            } else if (resultCode == -26) {
                finish();
                EventBus.getInstance().postEvent(new EventMessage(EventType.SHOW_AGE_DIALOG_INFO_ALERT, vodVideoInfo.data.message, 7, videoInfo));
                return;

            }
        }

        if (vodVideoInfo.result != 1) {
            Logger.debug("responseGetVodVideoInfo - vodVideoInfo : " + vodVideoInfo.data.message);
            // The server message carries escaped line breaks as literal backslash sequences. The
            // pair is replaced first so that "\r\n" becomes a single CRLF; each lone sequence is
            // then replaced.
            String test = vodVideoInfo.data.message.replace("\\r\\n", "\r\n");
            test = test.replace("\\n", "\n");
            test = test.replace("\\r", "\r");
            showMessageWithCode(test, 2);
            refreshOnly = false;
            return;
        }

        // A refresh after a login change only updates the up and watch-later state, leaving
        // playback and file lists untouched.
        if (refreshOnly) { // for following refreshing
            refreshOnly = false;
            recommended = vodVideoInfo.data.is_recommend;
            watchLater = vodVideoInfo.data.is_later_view;
            updateUpIcon();
            updateWatchLaterIcon();
            return;
        }

        // vod status check
        requestVodStatus();

        // From here the reply becomes the active video: it is stored, and the file numbers 1..n
        // are rebuilt.
        this.vodVideoInfo = vodVideoInfo;
        fileIndexes.clear();

        for (int i = 0; i < vodVideoInfo.data.files.size(); i++) {
            fileIndexes.add(i + 1);
        }

        seekBar.setVisibility(View.VISIBLE);

        vodViewCountDateContainer.setVisibility(View.VISIBLE);
        timeContainer.setVisibility(View.VISIBLE);

        bjNameView.setText(vodVideoInfo.data.writer_nick);
        titleView.setText(vodVideoInfo.data.title);
        viewingCountView.setText(String.format(getString(R.string.views),
                AppUtils.formatNumber(vodVideoInfo.data.view_cnt)));
        // Takes the first ten characters; a shorter value is shown whole.
        dateView.setText(TextUtils.isEmpty(vodVideoInfo.data.write_tm) ? "" : vodVideoInfo.data.write_tm.substring(0, Math.min(10, vodVideoInfo.data.write_tm.length())));

        recommended = vodVideoInfo.data.is_recommend;
        watchLater = vodVideoInfo.data.is_later_view;
        updateUpIcon();
        updateWatchLaterIcon();
        titleNo = vodVideoInfo.data.title_no;
        // The ids in videoInfo are replaced with the server's numbers, so later position, up and
        // watch-later requests use them.
        videoInfo.nStationNo = "" + vodVideoInfo.data.station_no;
        videoInfo.nBbsNo = "" + vodVideoInfo.data.bbs_no;
        videoInfo.nTitleNo = "" + vodVideoInfo.data.title_no;

        // The file lists must be filled before getTotalDuration and playFileAt, because both read
        // them.
        loadFileList();

        // lastViewDuration is in seconds and the total is in ms; a saved point at or past the end
        // is reset to 0, so no resume is offered. For example, 600 seconds against a 600000 ms
        // total gives 600000 >= 600000, so it is reset.
        if (videoInfo.lastViewDuration * 1000 >= getTotalDuration()) videoInfo.lastViewDuration = 0;

        // for previous video
        Video video = new Video();
        video.broad_type = videoInfo.broadType;
        video.category = videoInfo.cateNo;
        video.broad_no = videoInfo.broadNo;
        video.station_no = videoInfo.nStationNo;
        video.bbs_no = videoInfo.nBbsNo;
        video.title_no = videoInfo.nTitleNo;
        video.title_name = vodVideoInfo.data.title;
        video.user_id = vodVideoInfo.data.writer_id;
        video.user_nick = vodVideoInfo.data.writer_nick;
        video.read_cnt = "" + vodVideoInfo.data.view_cnt;
        video.file_type = vodVideoInfo.data.file_type;
        video.last_view_duration = videoInfo.lastViewDuration;
        video.thumb = vodVideoInfo.data.thumb;
        video.board_title_no = videoInfo.boardTitleNo;
        currentVideo = video;

        // The seek bar's max is the playable total in whole seconds; for example, 1000500 ms gives
        // 1000.
        totalDurationMs = getTotalFileDuration();
        seekBar.setMax(totalDurationMs / 1000);
        durationText.setText(AppUtils.formatDuration(totalDurationMs));
        positionText.setText(AppUtils.formatDurationWithTotal(0, totalDurationMs));

        // Playback always starts at 0 first. When a saved point remains, playback is paused and
        // the resume question is shown; onContinueViewEvent performs the jump.
        playFileAt(0);

        if (videoInfo.lastViewDuration >= getTotalDuration() / 1000) videoInfo.lastViewDuration = 0;

        if (videoInfo.lastViewDuration > 0) {
            exoPauseButton.performClick();
            showMessageWithDetails(getString(R.string.would_you_like_to_continue_at_the_point_you_have_watched_before),
                    getString(R.string.continue_view),
                    getString(R.string.no));
        }

        // A video on the watch-later list is reported as watched once its info loads.
        if (vodVideoInfo.data.is_later_view) {
            vodActionView.requestWatchLaterWatched(vodVideoInfo.data.title_no);
        }
    }

    @Override
    public void onVodPositionSet(VodSetPosition vodSetPosition) {
        Logger.debug("responseSetVodPosition - vodSetPosition : " + vodSetPosition);
    }

    private void loadFileList() {
        // Appends to the lists without clearing them, one URL and one duration per file, in the
        // reply's order.
        for (VodVideoInfoDataFile file : vodVideoInfo.data.files) {
            fileUrls.add(file.file);
            fileDurations.add(file.duration);
        }
    }

    private void playFileAt(int seekTime) {
        // seekToTime sets currentFileIndex first, and currentUrl is then read from it, so the file
        // is always chosen from the target position.
        seekToTime(seekTime);
        currentUrl = fileUrls.get(currentFileIndex - 1);
        Logger.debug("tomek_test_log - currentUrl : " + currentUrl);
        Logger.debug("tomek_test_log - seekTime : " + seekTime);

        blackScreen.setVisibility(View.GONE);

        // A new player is built only when the target file differs from the loaded one; within the
        // same file only the seek below runs.
        if (!loadedUrl.equals(currentUrl)) {
            Logger.debug("initializePlayerVod - currentUrl : " + currentUrl);

            if (player != null) {
                player.release();
            }

            player = new ExoPlayer.Builder(getApplicationContext()).build();

            binding.playerView.setPlayer(player);
            // The very long timeout keeps the player view's own controller from hiding itself;
            // hiding is handled by this screen's own timer.
            binding.playerView.setControllerShowTimeoutMs(1000000000);

            player.addListener(new Player.Listener() {
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    Logger.debug("onPlayerStateChanged - playWhenReady : " + playWhenReady + ", playbackState : " + playbackState);

                    switch (playbackState) {
                        // Idle with no network shows a message. Idle while playback is wanted
                        // presses play so playback starts again.
                        case 1:                // idle
                            if (!AppUtils.isNetworkConnected(getApplicationContext())) {
                                showMessage(getString(R.string.network_disconnect_please_check_network_status));
                            } else if (playWhenReady) {
                                exoPlayButton.performClick();
                            }
                            break;
                        case 3:                // ready
                            // When ready, chat is switched on automatically if it is off, the
                            // first file has chat, and the saved preference is on.
                            if (!chatEnabled && !vodVideoInfo.data.files.get(0).chat.equals("")
                                    && AppPreferences.getInstance().getVodChatEnable(VodVideoActivity.this)) {
                                toggleChatting();
                            }
                            break;
                        case 4:                // ended
                            // The end of a file stops progress and chat and saves the position
                            // before deciding what comes next.
                            cancelProgressUpdates();
                            cancelChattingTimer();
                            reportWatchEnd();

                            // seek to next file
                            Iterator<Integer> iter = fileIndexes.iterator();
                            while (iter.hasNext()) {
                                int index = iter.next();
                                // The first file number greater than the current one is the next
                                // file. Adding one second to the progress pushes the target past
                                // the ended file's end, so seekToTime selects the next file. For
                                // example, progress 600 at the end of a 600000 ms first file gives
                                // 601000, which selects file 2 at offset 1000 ms.
                                if (currentFileIndex < index) {
                                    currentFileIndex = index;
                                    lastPositionMs = 0L;
                                    playFileAt(seekBar.getProgress() + 1);
                                    if (chatEnabled) {
                                        // Chat continues in the new file: resync when the key
                                        // matches, otherwise download that file's XML.
                                        String chatUrl = buildChatUrl();
                                        if (chatUrl.equals("same")) {
                                            syncChattingIndex();
                                            chatItems.clear();
                                            chattingAdapter.notifyDataSetChanged();
                                            startVodChatting();
                                        }
                                        else {
                                            xmlTask = new VodXmlDownloadTask(VodVideoActivity.this);
                                            xmlTask.execute(new String[]{chatUrl});
                                        }
                                    }
                                    return;
                                }
                            }
                            // no more files
                            chatEnabled = false;
                            binding.chattingGradient.setVisibility(View.GONE);
                            binding.chattingContainer.setVisibility(View.GONE);
                            dismissCommonDialog();
                            showController();
                            showAutoNextVideo();
                            blackScreen.setVisibility(View.VISIBLE);
                            sendPlayerLog("end", String.valueOf(getTotalDuration() / 1000));
                            break;
                    }
                }
            });

            // prepare with resetPosition true and resetState false starts from the beginning of
            // the new file, and the seekTo below then moves to the offset.
            player.prepare(buildMediaSource(Uri.parse(currentUrl)), true, false);
            player.setPlayWhenReady(playWhenReady);
        }

        // The player seeks to the offset inside its file while the bar shows the position across
        // all files; progress updates start here if they are not already running.
        player.seekTo(getFileRemainder(seekTime));
        seekBar.setProgress(seekTime);
        startProgressUpdates();
        loadedUrl = currentUrl;
    }

    private MediaSource buildMediaSource(Uri uri) {
        String userAgent = DeviceInfo.getUserAgent();

        // The choice depends only on the last path segment: mp3 or mp4 gives a progressive HTTP
        // source, m3u8 gives HLS, and anything else gives a progressive source through the default
        // factory. A URL with no path segment makes requireNonNull throw.
        String uriString = uri.getLastPathSegment();
        Objects.requireNonNull(uriString);
        if (uriString.contains("mp3") || uri.getLastPathSegment().contains("mp4")) {

            return new ProgressiveMediaSource.Factory(new DefaultHttpDataSource.Factory().setUserAgent(userAgent)).createMediaSource(MediaItem.fromUri(uri));

        } else if (uri.getLastPathSegment().contains("m3u8")) {

            return new HlsMediaSource.Factory(new DefaultHttpDataSource.Factory().setUserAgent(userAgent)).createMediaSource(MediaItem.fromUri(uri));

        } else {

            return new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this, userAgent)).createMediaSource(MediaItem.fromUri(uri));

        }
    }

    private void seekToTime(int currentPosition) {
        // Converts seconds to ms and picks the first file whose cumulative end reaches that point.
        // A position exactly on a boundary belongs to the earlier file; for example, 600 seconds
        // with a 600000 ms first file gives file 1. A position past every file leaves
        // currentFileIndex unchanged.
        currentPosition = currentPosition * 1000;
        int fileEnd = 0;
        for (int i = 0; i < vodVideoInfo.data.files.size(); i++) {
            fileEnd += vodVideoInfo.data.files.get(i).duration;
            if (currentPosition <= fileEnd) {
                currentFileIndex = i + 1;
                break;
            }
        }
    }

    /**
     * Points chatIndex at the first entry, starting from index 0, whose time is still ahead of the
     * player reading. If every entry is already past, or there is no player, chatIndex keeps its
     * old value.
     */
    private void syncChattingIndex() {
        for (int i = 0; i < chatTimes.size(); i++) {
            if (player != null && player.getCurrentPosition() / 1000.0 < chatTimes.get(i)) {
                chatIndex = i;
                break;
            }
        }
    }

    void toggleChatting() {
        // The flag and both views flip independently, so they stay in step only while they start
        // in step; the new state is saved for the next video.
        chatEnabled = !chatEnabled;
        binding.chattingGradient.setVisibility(binding.chattingGradient.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        binding.chattingContainer.setVisibility(binding.chattingContainer.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        AppPreferences.getInstance().setVodChatEnable(this, chatEnabled);
        Logger.debug("chattingOn VOD");
        // Both switching on and switching off reach the chat load below; while chatEnabled is
        // false, appendChatItem ignores every tick.
        String chatUrl = buildChatUrl();
        if (chatUrl.equals("same")) {
            syncChattingIndex();
            chatItems.clear();
            chattingAdapter.notifyDataSetChanged();
            startVodChatting();
        }
        else {
            xmlTask = new VodXmlDownloadTask(this);
            xmlTask.execute(new String[]{chatUrl});
        }
    }

    private void updateUpIcon() {
        // The three icon helpers draw the checked variant only from their cached flag, so each
        // must run after that flag changes.
        moreUpIcon.setImageResource(recommended ? R.drawable.ic_more_up_checked_selector : R.drawable.ic_more_up_selector);
    }

    private void updateWatchLaterIcon() {
        moreWatchLaterIcon.setImageResource(watchLater ? R.drawable.ic_more_watch_later_checked_selector : R.drawable.ic_more_watch_later_selector);
    }

    private void updateFavoriteIcon() {
        moreFavoriteIcon.setImageResource(favorite ? R.drawable.ic_more_favorite_checked_selector : R.drawable.ic_more_favorite_selector);
    }

    @Override
    public void onVodResult(Result watchLaterResult) {
        Logger.debug("responseWatchLaterWatched - result : " + watchLaterResult);
    }

    @Override
    public void onVodUpChanged(ResultUp resultUp) {
        Logger.debug("responseVodUp - result : " + resultUp);
        // A result of 1 marks the video as recommended; the server message is shown as a toast
        // whatever the result.
        if (resultUp.result == 1) {
            recommended = true;
            updateUpIcon();
        }
        Toast.makeText(this, resultUp.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onVodUp(ResultUp resultUp) {
        Logger.debug("responseVodUpCancel - result : " + resultUp);
        // A result of 1 clears the recommended state; the toast is shown either way.
        if (resultUp.result == 1) {
            recommended = false;
            updateUpIcon();
        }
        Toast.makeText(this, resultUp.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onVodFavoriteResult(ResultFavorite resultFavorite) {
        Logger.debug("responseFavoriteDelete - result : " + resultFavorite);
        // Success clears favorite. On failure, data is serialized back to JSON and its "message"
        // field is shown; a non-object or a missing field raises JSONException, which is only
        // logged.
        if (resultFavorite.result == 1) {
            favorite = false;
            updateFavoriteIcon();
            Toast.makeText(this, resultFavorite.message, Toast.LENGTH_SHORT).show();
        } else {
            try {
                JSONObject jsonObject = new JSONObject(new Gson().toJson(resultFavorite.data));
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

            } catch (JSONException e) {
                Logger.error("responseFavoriteAdd - JSONException : " + e.getMessage());
            }
        }
    }

    @Override
    public void onVodWatchLaterChanged(ResultWatchLater resultWatchLater) {
        Logger.debug("responseWatchLaterAdd - result : " + resultWatchLater);
        // Success sets watchLater, so the next press on the button sends a delete.
        if (resultWatchLater.result == 1) {
            watchLater = true;
            updateWatchLaterIcon();
            Toast.makeText(this, resultWatchLater.message, Toast.LENGTH_SHORT).show();

        } else {
            try {
                JSONObject jsonObject = new JSONObject(new Gson().toJson(resultWatchLater.data));
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

            } catch (JSONException e) {
                Logger.error("responseWatchLaterAdd - JSONException : " + e.getMessage());
            }
        }
    }

    @Override
    public void onVodFavoriteChanged(ResultFavorite resultFavorite) {
        Logger.debug("responseFavoriteAdd - result : " + resultFavorite);
        if (resultFavorite.result == 1) {
            // Success sets favorite, so the next press sends a delete; failures are reported as in
            // the delete reply.
            favorite = true;
            updateFavoriteIcon();
            Toast.makeText(this, resultFavorite.message, Toast.LENGTH_SHORT).show();

        } else {
            try {
                JSONObject jsonObject = new JSONObject(new Gson().toJson(resultFavorite.data));
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

            } catch (JSONException e) {
                Logger.error("responseFavoriteAdd - JSONException : " + e.getMessage());
            }
        }
    }

    @Override
    public void onVodFavoriteCheck(ResultFavoriteCheck favoriteCheck) {
        Logger.debug("responseFavoriteCheck - result : " + favoriteCheck);
        if (favoriteCheck.result == 1) {
            // data is read with Boolean.valueOf, so "true" in any case means favorite and any
            // other text means not; empty data keeps the current flag but still redraws the icon.
            if (!TextUtils.isEmpty(favoriteCheck.data)) {
                favorite = Boolean.valueOf(favoriteCheck.data);
            }
            updateFavoriteIcon();
            Logger.debug("responseFavoriteCheck - isFavorite : " + favorite);

        } else {
            try {
                JSONObject jsonObject = new JSONObject(new Gson().toJson(favoriteCheck.data));
                String message = jsonObject.getString("message");
                Logger.debug("responseFavoriteCheck - error message : " + message);

            } catch (JSONException e) {
                Logger.error("responseFavoriteCheck - JSONException : " + e.getMessage());
            }
        }
    }

    @Override
    public void onVodWatchLaterResult(ResultWatchLater resultWatchLater) {
        Logger.debug("responseWatchLaterDelete - result : " + resultWatchLater);
        if (resultWatchLater.result == 1) {
            // Success clears watchLater, so the next press sends an add.
            watchLater = false;
            updateWatchLaterIcon();
            Toast.makeText(this, resultWatchLater.message, Toast.LENGTH_SHORT).show();

        } else {
            try {
                JSONObject jsonObject = new JSONObject(new Gson().toJson(resultWatchLater.data));
                Toast.makeText(this, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();

            } catch (JSONException e) {
                Logger.error("responseWatchLaterDelete - JSONException : " + e.getMessage());
            }
        }
    }

    @Override
    public void onVodSignature(SignatureBalloonData balloonData) {
        // Without signature data nothing is stored, and the star dialog later receives a null
        // signatureData.
        if (balloonData.result == 1 && balloonData.getSignatureData() != null) {
            ArrayList<String> fileNames = ((PelvaNexApplication) getApplicationContext()).getBalloonFileNames();
            signatureData = balloonData;
            if (fileNames != null) {
                // Downloads run on a pool of three threads. shutdown at the end lets queued
                // downloads finish but accepts no new ones.
                ExecutorService service = Executors.newFixedThreadPool(3);
                String prefix = videoInfo.bjId + "_";
                for (SignatureBalloonData.SignatureData signature : balloonData.getSignatureData()) {
                    // Each balloon's file name is the bj id, an underscore and the signature
                    // number; it is added to the application's list once, with duplicates skipped.
                    String versionKey = "1" + prefix + signature.getNumber();
                    String fileName = prefix + signature.getNumber();
                    if (!fileNames.contains(fileName)) {
                        fileNames.add(fileName);
                    }
                    // 새 버전이면 이미지를 다시 받는다
                    if (signature.getDate() > AppPreferences.getInstance().getSignatureVersion(this, versionKey)) {
                        AppPreferences.getInstance().setSignatureVersion(this, versionKey, signature.getDate());
                        GiftData giftData = new GiftData();
                        giftData.setDownloadUrl(signature.getSignature_url());
                        giftData.setVersion(signature.getDate());
                        giftData.setDownloadFileType(0);
                        giftData.setDownloadFileName("m_balloon_" + fileName + ".png");
                        service.execute(new GiftEffectDownloader(giftData, this, this));
                        continue;
                    }
                    onFinished();
                }
                if (balloonData.getEventData() != null && balloonData.getEventData().getList() != null) {
                    // Event images follow the same version check, keyed by their own file name.
                    for (SignatureBalloonData.EventData.EventDataList eventItem : balloonData.getEventData().getList()) {
                        String versionKey = "1" + eventItem.getFilename();
                        String fileName = eventItem.getFilename();
                        if (!fileNames.contains(fileName)) {
                            fileNames.add(fileName);
                        }
                        if (eventItem.getDate() > AppPreferences.getInstance().getEventVersion(this, versionKey)) {
                            AppPreferences.getInstance().setEventVersion(this, versionKey, eventItem.getDate());
                            GiftData giftData = new GiftData();
                            giftData.setDownloadUrl(eventItem.getImg_url());
                            giftData.setVersion(eventItem.getDate());
                            giftData.setDownloadFileType(0);
                            giftData.setDownloadFileName("m_balloon_" + fileName + ".png");
                            service.execute(new GiftEffectDownloader(giftData, this, this));
                            continue;
                        }
                        onFinished();
                    }
                }
                service.shutdown();
            }
        }
    }

    @Override
    public void onRecommendationVod(RecommendationVod recommendationVod) {
        Logger.debug("responseVodRecommendationList - recommendationVod : " + recommendationVod);
        // Refreshing a filled list first removes its two trailing entries, then appends the new
        // items, and then appends two copies of the last item again. For example, a first reply of
        // 5 items gives 7 entries; a second reply of 3 removes 2 and adds 3 plus 2, giving 10.
        if (!recommendationVod.data.recommend.list.isEmpty()) {
            recommendationDim.setVisibility(View.VISIBLE);

            if (!recommendVideos.isEmpty()) {
                for (int i = 0; i < 2; i++) {
                    recommendVideos.remove(recommendVideos.size() - 1);
                    recommendAdapter.notifyItemRemoved(recommendVideos.size());
                }
            }

            for (int i = 0; i < recommendationVod.data.recommend.list.size(); i++) {
                Video video = recommendationVod.data.recommend.list.get(i);
                Logger.debug("responseVodRecommendationList - category: " + video.category);
                // The first recommendation becomes the next video for the next button and
                // auto-next.
                if (i == 0) {
                    nextVideo = video;
                }
                recommendVideos.add(video);
                recommendAdapter.notifyItemInserted(recommendVideos.size() - 1);
            }

            for (int i = 0; i < 2; i++) {
                Video dummy = recommendVideos.get(recommendVideos.size() - 1);
                recommendVideos.add(dummy);
                recommendAdapter.notifyItemInserted(recommendVideos.size() - 1);
            }
        }

        if (!recommendationVod.data.bj.list.isEmpty()) {

            if (!bjVideos.isEmpty()) {
                for (int i = 0; i < 2; i++) {
                    bjVideos.remove(bjVideos.size() - 1);
                    bjVodAdapter.notifyItemRemoved(bjVideos.size());
                }
            }

            // The channel row is padded the same way and becomes visible only when its list is not
            // empty.
            for (Video video : recommendationVod.data.bj.list) {
                bjVideos.add(video);
                bjVodAdapter.notifyItemInserted(bjVideos.size() - 1);
            }

            for (int i = 0; i < 2; i++) {
                Video dummy = bjVideos.get(bjVideos.size() - 1);
                bjVideos.add(dummy);
                bjVodAdapter.notifyItemInserted(bjVideos.size() - 1);
            }
            bjVodContainer.setVisibility(View.VISIBLE);
        }

        // Restarting the hide timer and posting FIRST_INIT_VIDEO_ACTIVITY gives the seek bar focus
        // 100 ms later, once the rows exist.
        resetControllerTimer();
        exoPauseButton.setFocusable(true);

        EventBus.getInstance().postType(EventType.FIRST_INIT_VIDEO_ACTIVITY);
    }

    @Override
    public void onVodLogout(Logout logout) {
        Logger.debug("jorel responseLogout - logout : " + logout);

        // The stored user details and tokens are cleared whatever the result, and the main screen
        // is told that the login state changed.
        if (logout.result != 1) {
            Toast.makeText(this, R.string.logout_fail, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.logout_success, Toast.LENGTH_SHORT).show();
        }
        AppPreferences.getInstance().setUserPhotoUrl(this, "");
        AppPreferences.getInstance().setUserName(this, "");
        AppPreferences.getInstance().setUserId2(this, "");
        AppPreferences.getInstance().setUserPw(this, "");
        AppPreferences.getInstance().setUserSecondaryPw(this, "");
        AppPreferences.getInstance().setSzTicket(this, "");
        AppPreferences.getInstance().setJoinCc(this, "");

        // refreshToken 제거
        AppPreferences.getInstance().setRefreshToken(this, "");

        // main change login status
        EventBus.getInstance().postType(EventType.CHANGE_LOGIN_STATUS_MAIN);
    }

    void showStarBalloonDialog() {

        // Logged-out users go to login with menu type 5; otherwise the dialog gets the current ids
        // and the cached signature balloon data.
        if (!DeviceInfo.isLoggedIn(this)) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("extra_vod_menu_type", 5);
            startActivity(intent);

        } else {
            String rcvId       = videoInfo.bjId;
            String broadTitle  = videoInfo.bjName;
            String broadNo     = videoInfo.broadNo;
            String category    = videoInfo.cateNo;
            String nStationNo  = videoInfo.nStationNo;
            String nBbsNo      = videoInfo.nBbsNo;
            String nTitleNo    = videoInfo.nTitleNo;
            String fileType    = videoInfo.fileType;

            StarBalloonDialog balloonDialogFragment = StarBalloonDialog.newInstance(broadNo, rcvId, broadTitle, nStationNo, nBbsNo, nTitleNo, fileType, category, signatureData);
            balloonDialogFragment.show(getSupportFragmentManager(), "StarBalloonDialogFragment");
        }
    }

    @Override
    public void onVodGiftSender(GiftSenderThumbData senderData, Boolean b1) {                            // 팬보드 선물

        // A missing sender or effect is ignored; otherwise the presenter plays the effect with the
        // flag it passed in.
        if (null == senderData) return;

        GiftSenderThumbData.GiftEffectData giftEffectData = senderData.getGiftEffectData();
        if (null == giftEffectData) return;

        vodActionView.showGiftEffect(this, b1, giftEffectData);
    }

    @Override
    public void onVodGiftDone() {
        // When a gift finishes, the sender thumbnail is requested for the current bj id.
        vodActionView.requestGiftSenderThumb(this, videoInfo.bjId);
    }

    @Override
    public void onVodSubscribeGift(ItemDataSubscribe senderData, Boolean b1, GiftSenderThumbData.GiftEffectData giftEffectData) {

        if (null == senderData) return;
        vodActionView.showSubscribeGift(this, senderData, b1, giftEffectData);
    }

    /**
     * Called for each image that needs no download and by the download listener; it does nothing
     * here.
     */
    @Override
    public void onFinished() {

    }

}
