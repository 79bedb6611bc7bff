/*
 * Plays one live broadcast and runs its chat room beside it, driven by the results
 * LiveBroadcastPresenter sends back through BroadcastView.BroadcastListener. onCreate reads the
 * intent extras and asks for the broadcast's details. onLiveVideoInfo then either closes the
 * player and posts a question for the screen below, or fills the controller, starts chat and shows
 * the controller; onStreamAssigned starts HLS playback of the assigned URL. The callbacks and
 * lifecycle methods share the fields ended, player and chatClient: showEndBroadcast, onStop and
 * onDestroy tear playback and chat down, and onStart builds chat again. A 3-second timer that keys
 * reset hides the controller, and D-pad down moves between the controller, the quick-chat words
 * and the recommendation rows.
 */
package kr.co.pelvanex.atv.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.pelvanex.mobile.sdk.chat.ChatClient;
import com.pelvanex.mobile.sdk.chat.ChatClientBuilderImpl;
import com.pelvanex.mobile.sdk.chat.info.ChatDumbInfo;
import com.pelvanex.mobile.sdk.chat.info.ChatSlowModeInfo;
import com.pelvanex.mobile.sdk.chat.input.ChatCommand;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.adapter.ChattingAdapter2;
import app.adapter.LiveShortChatAdapter;
import app.adapter.RecommendAdapter;
import app.common.AppUtils;
import app.common.DeviceInfo;
import app.databinding.ChattingBinding;
import app.dialog.ChatBanDialogFragment;
import app.dialog.ChatBlindDialogFragment;
import app.dialog.EndBroadcastDialog;
import app.emoticon.CountChangeListener;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.log.Logger;
import app.preferences.AppPreferences;
import app.presenter.BroadcastView;
import app.presenter.LiveBroadcastPresenter;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.common.WrapLinearLayoutManager;
import kr.co.pelvanex.atv.model.BjLive;
import kr.co.pelvanex.atv.model.BjLiveVideo;
import kr.co.pelvanex.atv.model.BroadStreamAssign;
import kr.co.pelvanex.atv.model.ChattingLiveItem;
import kr.co.pelvanex.atv.model.GiftSenderThumbData;
import kr.co.pelvanex.atv.model.ItemDataSubscribe;
import kr.co.pelvanex.atv.model.LiveShortChatListData;
import kr.co.pelvanex.atv.model.LiveUpCode;
import kr.co.pelvanex.atv.model.LiveVideoInfo;
import kr.co.pelvanex.atv.model.LiveVideoInfoDataInfo;
import kr.co.pelvanex.atv.model.Logout;
import kr.co.pelvanex.atv.model.RecommendationLive;
import kr.co.pelvanex.atv.model.RecommendationLiveList;
import kr.co.pelvanex.atv.model.ResultFavorite;
import kr.co.pelvanex.atv.model.ResultFavoriteCheck;
import kr.co.pelvanex.atv.model.ResultWatchLater;
import kr.co.pelvanex.atv.model.SignatureBalloonData;
import kr.co.pelvanex.atv.model.Video;
import kr.co.pelvanex.atv.model.VideoInfo;

/**
 * The live player: plays the broadcast that a live list passes in extra_broad_info, beside its
 * chat room. An adult or password broadcast closes the player and asks on the screen below.
 */
public class LiveVideoActivity extends BaseBindingActivity<ChattingBinding> implements BroadcastView.BroadcastListener {
    /**
     * How long the controller stays after the last key or showController call;
     * resetControllerTimer reads it in milliseconds.
     */
    private static final int PLAYER_CONTROLLER_TIMEOUT_MS = 3000;
    /**
     * Raw chat packets that the chat list shows; every other service code is dropped.
     */
    private static final List<String> CHAT_LIST_CODES = Arrays.asList("0004", "0005", "0008", "0012", "0021", "0023");
    /**
     * Values of ChatDumbInfo.getType() that onChatDumb answers with the ban dialog or the blind
     * dialog; any other type shows nothing.
     */
    private static final int CHAT_BAN = 7;
    private static final int CHAT_BLIND = 5;

    /**
     * Views inside binding.playerView's controller layout, looked up once in bindViews. Whether
     * playerContainer is shown is what the key handling treats as the controller being open.
     */
    View playerContainer;
    TextView titleView;
    TextView bjNameView;
    TextView viewingCountView;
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
    View playerControlContainer;
    ScrollView scrollView;
    View recommendationTopMargin;
    View recommendationContainer;
    TextView recommendedLiveVod;
    RecyclerView recommendationList;
    View bjVodContainer;
    RecyclerView bjVodList;

    /**
     * Read from the intent. skipAdultType is 0 when the extra is absent, and
     * IndexedInfoDialogFragment's play answer sends 1 or 2; broadPassword is never null after
     * onCreate.
     */
    private VideoInfo videoInfo;
    private int skipAdultType;
    private String broadPassword;
    /**
     * Null until onLiveVideoInfo accepts a response; showStarBalloonDialog and onStart check it
     * before using it.
     */
    private LiveVideoInfoDataInfo broadInfo;

    private BroadcastView broadcastView;
    private ExoPlayer player;
    private Disposable controllerTimer;
    /**
     * Set by showEndBroadcast so the end dialog shows once, and read by onStart so chat does not
     * restart after the broadcast ended.
     */
    private boolean ended;

    /**
     * Button states for the more panel. recommended and watchLater come from broadInfo and
     * favorite from onFavoriteCheck; after that each changes only in a result callback.
     */
    private boolean recommended;
    private boolean watchLater;
    private boolean favorite;
    private SignatureBalloonData signatureData;
    private RecommendAdapter recommendAdapter;
    private RecommendAdapter bjVodAdapter;
    /**
     * Backing lists shared with the two RecommendAdapters. Click positions index into them, so
     * they include the two padding entries that addPadding appends.
     */
    private final ArrayList<Video> recommendVideos = new ArrayList<>();
    private final ArrayList<Video> bjVideos = new ArrayList<>();

    private ChatClient chatClient;
    private ChattingAdapter2 chattingAdapter;
    private LiveShortChatAdapter shortChatAdapter;
    /**
     * Position of the quick-chat word that last had focus; D-pad down focuses it again when the
     * words come back.
     */
    private int shortChatPosition;
    private boolean chatEnabled;

    /**
     * Handed to the profile dialog; when its count changes, the presenter's login prompt is shown.
     */
    private final CountChangeListener signatureCountListener = () -> broadcastView.showLoginPrompt(this);

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_live_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are bound first because the click listeners are set on those fields.
        bindViews();
        bindClickListeners();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // videoInfo has to be present: its broadNo and bjId are read without a null check below
        // and in requestBroadInfo.
        videoInfo = (VideoInfo) getIntent().getSerializableExtra("extra_broad_info");
        skipAdultType = getIntent().getIntExtra("extra_skip_adult", 0);
        broadPassword = getIntent().getStringExtra("extra_broad_password");
        if (TextUtils.isEmpty(broadPassword)) {
            broadPassword = "";
        }

        setupChatting();
        setupRecommendations();
        binding.mainContainer.setOnKeyListener((container, keyCode, event) -> onContainerKey(keyCode, event));

        // Created after the adapters exist, since its result callbacks, such as onBjLive, write
        // into them.
        broadcastView = new LiveBroadcastPresenter(this, getDestroyObservable());

        // PATH -1 means no inflow logging; live lists pass 1000 and above.
        if (getIntent().getIntExtra("PATH", -1) != -1) {
            broadcastView.sendBroadcastReport("INFLOW_PATH", "LIVE", "", videoInfo.broadNo, videoInfo.bjId, "", "", "", AppPreferences.getInstance().getDeviceUuid(this));
        }

        // Each bus subscription ends when getDestroyObservable emits, so none outlives the
        // activity.
        EventBus.getInstance().getStream().takeUntil(getDestroyObservable())
                .filter(EventType.FINISH_VIDEO_ACTIVITY.toFilter())
                .subscribe(v -> finish());
        EventBus.getInstance().getStream().takeUntil(getDestroyObservable())
                .filter(EventType.LIVE_SHORT_MORE_FOCUS.toFilter())
                .subscribe(this::onShortChatFocusLeft);
        EventBus.getInstance().getStream().takeUntil(getDestroyObservable())
                .filter(EventType.LIVE_SHORT_FOCUS_CLEAR.toFilter())
                .subscribe(this::onShortChatFocusLeft);
        EventBus.getInstance().getStream().takeUntil(getDestroyObservable())
                .filter(EventType.PLAYER_FOCUS.toFilter())
                .subscribe(v -> showController());
        EventBus.getInstance().getStream().takeUntil(getDestroyObservable())
                .filter(EventType.PLAYER_RECOMMENDATION.toFilter())
                .subscribe(this::onPlayerRecommendationEvent);

        // Asks for the broadcast details; the answer arrives in onLiveVideoInfo.
        requestBroadInfo();
        broadcastView.showGiftDialog(this, Boolean.FALSE);
        broadcastView.showShareLink(this, videoInfo.bjId);
        broadcastView.showProfileDialog(this, signatureCountListener, videoInfo.bjId);

        // Focus starts on the main container, so the first D-pad key reaches onContainerKey and
        // opens the controller.
        binding.mainContainer.requestFocus();
    }

    private void bindViews() {
        playerContainer = binding.playerView.findViewById(R.id.player_container);
        titleView = binding.playerView.findViewById(R.id.title);
        bjNameView = binding.playerView.findViewById(R.id.bj_name);
        viewingCountView = binding.playerView.findViewById(R.id.viewing_count);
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
        playerControlContainer = binding.playerView.findViewById(R.id.player_control_container);
        scrollView = binding.playerView.findViewById(R.id.scroll_view);
        recommendationTopMargin = binding.playerView.findViewById(R.id.recommendation_top_margin);
        recommendationContainer = binding.playerView.findViewById(R.id.recommendation_container);
        recommendedLiveVod = binding.playerView.findViewById(R.id.recommended_live_vod);
        recommendationList = binding.playerView.findViewById(R.id.recycler_view);
        bjVodContainer = binding.playerView.findViewById(R.id.bj_vod_container);
        bjVodList = binding.playerView.findViewById(R.id.bj_vod_recycler_view);

        // A live stream has no position, no neighbours and no VOD details.
        binding.playerView.findViewById(R.id.time_container).setVisibility(View.GONE);
        binding.playerView.findViewById(R.id.play_pause_container).setVisibility(View.GONE);
        binding.playerView.findViewById(R.id.more_broad_info).setVisibility(View.GONE);
        binding.playerView.findViewById(R.id.date).setVisibility(View.GONE);
        binding.playerView.findViewById(R.id.recommendation_dim).setVisibility(View.GONE);
        binding.playerView.findViewById(R.id.live_label).setVisibility(View.VISIBLE);
        binding.playerView.findViewById(R.id.vod_view_count_date_container).setVisibility(View.VISIBLE);
        // The player view's own auto-hide is pushed out to about 11.6 days (1,000,000 seconds),
        // which leaves hiding to resetControllerTimer's 3-second timer.
        binding.playerView.setControllerShowTimeoutMs(1000000000);
    }

    private void bindClickListeners() {
        starButton.setOnClickListener(v -> showStarBalloonDialog());
        chattingButton.setOnClickListener(v -> toggleChatting());
        moreButton.setOnClickListener(v -> toggleMorePanel());
        moreUpContainer.setOnClickListener(v -> onUpToggle());
        moreWatchLaterContainer.setOnClickListener(v -> onWatchLaterToggle());
        moreFavoriteContainer.setOnClickListener(v -> onFavoriteClick());
    }

    private void setupChatting() {
        chattingAdapter = new ChattingAdapter2(this, AppPreferences.getInstance().getGiftEffectDir(this));
        binding.rvChatting.setLayoutManager(new WrapLinearLayoutManager(this));
        binding.rvChatting.setAdapter(chattingAdapter);

        ArrayList<LiveShortChatListData> words = new ArrayList<>();
        for (String word : getResources().getStringArray(R.array.live_short_chat_words)) {
            words.add(new LiveShortChatListData(word));
        }
        // The quick-chat row is horizontal and lists the live_short_chat_words strings in resource
        // order.
        shortChatAdapter = new LiveShortChatAdapter(this, binding.rvChattingSend, words);
        binding.rvChattingSend.setLayoutManager(new WrapLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.rvChattingSend.setAdapter(shortChatAdapter);
        // Tapping a quick-chat word sends its text as a chat message; sendChatMessage drops it
        // when nobody is signed in or no chat client runs.
        shortChatAdapter.observeClicks().takeUntil(getDestroyObservable())
                .subscribe(v -> sendChatMessage(((TextView) v).getText().toString()));
        // Whether the chat panel shows is a saved preference, which toggleChatting flips.
        chatEnabled = AppPreferences.getInstance().getLiveChatEnable(this);
        showChatting(chatEnabled);
    }

    private void setupRecommendations() {
        // Type 1 is the recommended-lives row and type 2 the BJ's VOD row; clicks open the picked
        // entry with path 24 or 25.
        recommendAdapter = new RecommendAdapter(this, recommendationList, recommendVideos, 1);
        recommendAdapter.getItemClicks().takeUntil(getDestroyObservable()).subscribe(pos -> openVideo(recommendVideos.get(pos), 24));
        recommendationList.setLayoutManager(new WrapLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recommendationList.setAdapter(recommendAdapter);

        bjVodAdapter = new RecommendAdapter(this, bjVodList, bjVideos, 2);
        bjVodAdapter.getItemClicks().takeUntil(getDestroyObservable()).subscribe(pos -> openVideo(bjVideos.get(pos), 25));
        bjVodList.setLayoutManager(new WrapLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        bjVodList.setAdapter(bjVodAdapter);

        recommendedLiveVod.setText(R.string.recommended_live);
    }

    /**
     * finish comes before startVideoActivity, so this player is already closing when the next
     * video screen starts.
     */
    private void openVideo(Video video, int path) {
        finish();
        startVideoActivity(video, video.broad_type, video.category, path);
    }

    private void requestBroadInfo() {
        // confirm_adult, password, broad_no, bj_id, szExceptType, changeType.
        broadcastView.sendBalloonRequest(skipAdultType, broadPassword, videoInfo.broadNo, videoInfo.bjId, "", "");
    }

    @Override
    public void onLiveVideoInfo(LiveVideoInfo liveVideoInfo) {
        Logger.debug("responseLiveVideoInfo - liveVideoInfo : " + liveVideoInfo);
        // Any failed or empty response ends the player. The server's message is shown when there
        // is one, and the default end message otherwise; for example, result 0 with data.message
        // "x" shows "x".
        if (liveVideoInfo.result != 1 || liveVideoInfo.data == null || liveVideoInfo.data.info == null) {
            String message = liveVideoInfo.data != null ? liveVideoInfo.data.message : null;
            showEndBroadcast(TextUtils.isEmpty(message) ? getString(R.string.broadcast_end_message) : message);
            return;
        }
        // Stored before the checks below, so later callbacks read the accepted details.
        broadInfo = liveVideoInfo.data.info;

        // The broadcast asks before it plays: the screen below shows the question, and its answer
        // opens the player again with extra_skip_adult or extra_broad_password.
        // Kind 6 offers to play, which comes back with extra_skip_adult 1.
        if (broadInfo.is_adult && skipAdultType == 0) {
            // finish comes before the post, so this player is already closing when the screen
            // below receives the question.
            finish();
            EventBus.getInstance().postEvent(new EventMessage(EventType.SHOW_AGE_DIALOG_INFO_ALERT, liveVideoInfo.data.message, 6, videoInfo));
            return;
        }
        // A password broadcast closes the player either way. With no password in the intent, the
        // prompt is asked for; a password that came with the intent but still met
        // is_password_check posts SHOW_COMMON_DIALOG_PASSWORD_ALERT instead.
        if (broadInfo.is_password_check) {
            finish();
            if (TextUtils.isEmpty(broadPassword)) {
                EventBus.getInstance().postEvent(new EventMessage(EventType.SHOW_PASSWORD_DIALOG_ALERT, liveVideoInfo.data.message, videoInfo));
            } else {
                EventBus.getInstance().postType(EventType.SHOW_COMMON_DIALOG_PASSWORD_ALERT);
            }
            return;
        }

        // Only a broadcast that passed both checks fills the controller, starts chat and shows the
        // controller.
        titleView.setText(broadInfo.broad_title);
        bjNameView.setText(broadInfo.user_nick);
        viewingCountView.setText(AppUtils.formatNumber(broadInfo.view_cnt));
        recommended = broadInfo.is_recommend;
        watchLater = broadInfo.is_later_view;
        updateUpIcon();
        updateWatchLaterIcon();
        updateFavoriteIcon();
        if (broadInfo.subscription_personalcon != null) {
            chattingAdapter.setPersonalCons(broadInfo.subscription_personalcon);
        }

        broadcastView.showBroadcastNotice(broadInfo.cdn, broadInfo.broad_no, broadInfo.hls_authentication_key);
        // The stream is requested only for a signed-in user; its answer comes back in
        // onStreamAssigned.
        if (DeviceInfo.isLoggedIn(this)) {
            broadcastView.requestStreamInfo(videoInfo.bjId);
        }
        broadcastView.requestBroadcastData(videoInfo.bjId, videoInfo.broadNo, broadInfo.broad_cate_no);
        broadcastView.showShareDialog(String.valueOf(broadInfo.station_no), videoInfo.bjId);
        // startChat returns at once when a client already runs or relay_ip is empty.
        startChat();
        showController();
    }

    @Override
    public void onStreamAssigned(BroadStreamAssign broadStreamAssign, String aid) {
        Logger.debug("responseBroadStreamAssign - broadStreamAssign : " + broadStreamAssign);
        // A failed assignment or an empty view_url ends the player the same way a finished
        // broadcast does.
        if (broadStreamAssign.result != 1 || TextUtils.isEmpty(broadStreamAssign.view_url)) {
            showEndBroadcast(getString(R.string.broadcast_end_message));
            return;
        }
        String url = broadStreamAssign.view_url;
        // aid joins as a query parameter: a view_url with no "?" gets "?aid=", and one that
        // already has a query gets "&aid=".
        if (!TextUtils.isEmpty(aid)) {
            url = url + (url.contains("?") ? "&" : "?") + "aid=" + aid;
        }
        play(url);
    }

    private void play(String url) {
        // Any earlier player is released first, so only one ExoPlayer is bound to the view.
        releasePlayer();
        player = new ExoPlayer.Builder(this).build();
        binding.playerView.setPlayer(player);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Logger.debug("onPlaybackStateChanged - playbackState : " + playbackState);
                // A live stream ends only when its broadcast does.
                if (playbackState == Player.STATE_ENDED) {
                    showEndBroadcast(getString(R.string.broadcast_end_message));
                } else if (playbackState == Player.STATE_IDLE && !AppUtils.isNetworkConnected(getApplicationContext())) {
                    showMessage(getString(R.string.network_disconnect_please_check_network_status));
                }
            }
        });
        // The stream is fetched as HLS with the app's user agent; playWhenReady starts it as soon
        // as it is prepared.
        DefaultHttpDataSource.Factory dataSource = new DefaultHttpDataSource.Factory().setUserAgent(DeviceInfo.getUserAgent());
        player.setMediaSource(new HlsMediaSource.Factory(dataSource).createMediaSource(MediaItem.fromUri(Uri.parse(url))));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    /**
     * Detaches the view before releasing the player; when no player exists, nothing happens.
     */
    private void releasePlayer() {
        if (player != null) {
            binding.playerView.setPlayer(null);
            player.release();
            player = null;
        }
    }

    /**
     * Shown once; playback stops with it, and its button or back closes the player.
     */
    private void showEndBroadcast(String message) {
        if (ended) {
            return;
        }
        ended = true;
        // Loading, playback and chat all stop before the end dialog appears.
        hideLoading();
        releasePlayer();
        stopChat();
        EndBroadcastDialog.newInstance(message, videoInfo.bjId, videoInfo.bjName)
                .show(getSupportFragmentManager(), "LiveBroadCloseDialogFragment");
    }

    // ---- chat ----

    private void startChat() {
        // A second call while a client exists does nothing, and a broadcast with no relay_ip gets
        // no chat.
        if (chatClient != null || TextUtils.isEmpty(broadInfo.relay_ip)) {
            return;
        }
        boolean loggedIn = DeviceInfo.isLoggedIn(this);
        // Built with the saved user id and ticket; a null fan ticket becomes an empty string.
        chatClient = new ChatClientBuilderImpl()
                .setUserId(AppPreferences.getInstance().getUserId(this))
                .setCookie(AppPreferences.getInstance().getSzTicket(this))
                .setFanTicket(broadInfo.ftk == null ? "" : broadInfo.ftk)
                .setFlag(0)
                .build();
        // Events arrive as Messages on the main looper, so onChatEvent can change views directly.
        chatClient.setCallback(new Handler(Looper.getMainLooper(), this::onChatEvent));
        // Raw packets are turned on so that event 1002 arrives and onChatPacket can fill the chat
        // list.
        chatClient.setReceivePacket(true);
        // The second flag is the inverse of the sign-in state; the relay address, port and chat_no
        // come from broadInfo.
        chatClient.processCommand(new ChatCommand.Start(false, !loggedIn, broadInfo.relay_ip, broadInfo.relay_port, broadInfo.chat_no, ""));
    }

    /**
     * Stops, releases and then clears the field so that startChat can build a new client; when no
     * client runs, nothing happens.
     */
    private void stopChat() {
        if (chatClient != null) {
            chatClient.processCommand(ChatCommand.Stop.INSTANCE);
            chatClient.release();
            chatClient = null;
        }
    }

    private void sendChatMessage(String word) {
        // Words are sent only when a client runs and a user is signed in; otherwise the tap is
        // ignored.
        if (chatClient != null && DeviceInfo.isLoggedIn(this)) {
            chatClient.processCommand(new ChatCommand.Message(word, 0));
        }
    }

    /**
     * Always returns true, which marks every message as handled, including codes it does not list.
     */
    private boolean onChatEvent(Message message) {
        switch (message.what) {
            case 2:         // joined
                binding.clChatErrorView.setVisibility(View.GONE);
                break;
            case 9:         // ban or blind
                onChatDumb((ChatDumbInfo) message.obj);
                break;
            case 56:        // slow mode
                int seconds = ((ChatSlowModeInfo) message.obj).getManualTime();
                // The notice text is HTML with the seconds filled in, and it hides when slow mode
                // is 0 seconds.
                binding.tvRowSpeedNoti.setText(Html.fromHtml(String.format(getString(R.string.chat_row_speed_msg_noti), seconds)));
                binding.tvRowSpeedNoti.setVisibility(seconds > 0 ? View.VISIBLE : View.GONE);
                break;
            case 1000:      // error
            case 1001:      // disconnected
                binding.tvErrorMessage.setText(R.string.network_disconnect_please_check_network_status);
                binding.clChatErrorView.setVisibility(View.VISIBLE);
                break;
            case 1002:      // raw packet
                onChatPacket((String) message.obj);
                break;
        }
        return true;
    }

    /**
     * A packet is its service code and fields, split by form feeds; field i is the item's value i.
     */
    private void onChatPacket(String packet) {
        // Example: "0005", form feed, "A", form feed, "B" gives the code "0005" and sets A and B
        // as values 0 and 1.
        String[] fields = packet.trim().split("\f");
        // A code outside CHAT_LIST_CODES returns before any item is built.
        if (!CHAT_LIST_CODES.contains(fields[0])) {
            return;
        }
        ChattingLiveItem item = new ChattingLiveItem();
        for (int i = 1; i < fields.length; i++) {
            item.setValue(i - 1, fields[i]);
        }
        // convertValue runs after all values are set and receives the service code.
        item.convertValue(fields[0]);
        // The new item goes to the end of the list, and the list scrolls to it.
        chattingAdapter.addItem(item);
        chattingAdapter.notifyItemInserted(chattingAdapter.getItemCount() - 1);
        binding.rvChatting.scrollToPosition(chattingAdapter.getItemCount() - 1);
    }

    private void onChatDumb(ChatDumbInfo info) {
        // Ban and blind notices about other users are ignored; only the signed-in user's own are
        // shown.
        if (!TextUtils.equals(info.getUserId(), AppPreferences.getInstance().getUserId(this))) {
            return;
        }
        // The ban dialog receives the count as text and the nick from getReqNick.
        if (info.getType() == CHAT_BAN) {
            ChatBanDialogFragment.newInstance(String.valueOf(info.getCount()), info.getReqNick())
                    .show(getSupportFragmentManager(), "ChatBanDialogFragment");
        } else if (info.getType() == CHAT_BLIND) {
            ChatBlindDialogFragment.newInstance().show(getSupportFragmentManager(), "ChatBlindDialogFragment");
        }
    }

    void toggleChatting() {
        chatEnabled = !chatEnabled;
        // The choice is saved, so a later live player starts with the same setting.
        AppPreferences.getInstance().setLiveChatEnable(this, chatEnabled);
        showChatting(chatEnabled);
    }

    private void showChatting(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        binding.chattingGradient.setVisibility(visibility);
        binding.chattingContainer.setVisibility(visibility);
        // Only a signed-in user sends words.
        binding.rvChattingSend.setVisibility(show && DeviceInfo.isLoggedIn(this) ? View.VISIBLE : View.GONE);
    }

    // ---- controller and keys ----

    private boolean onContainerKey(int keyCode, KeyEvent event) {
        // Only key-down events are handled; key-up falls through.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // Back closes an open controller; while the controller is hidden, back is left to the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (playerContainer.isShown()) {
                hideController();
                return true;
            }
            return false;
        }
        // Any D-pad direction, center or enter opens the controller and is consumed.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN || keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            showController();
            return true;
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // dispatchKeyEvent sees every key before the focused view, so these D-pad-down cases take
        // precedence over that view's own handling.
        boolean down = event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN;
        // Down from the controller's buttons goes to the rows under them.
        if (down && playerControlContainer.hasFocus()) {
            showRecommendations();
            return true;
        }
        // Down without the controller goes to the quick-chat words, when they show, on the one
        // focused last.
        if (down && !playerContainer.isShown()
                && binding.rvChattingSend.getVisibility() == View.VISIBLE && !binding.rvChattingSend.hasFocus()) {
            hideController();
            shortChatAdapter.activateFocus();
            // The words are bound again before they can take focus.
            binding.rvChattingSend.post(() -> {
                // When the remembered word is not laid out, no view is found and focus stays where
                // it was.
                View word = binding.rvChattingSend.getLayoutManager().findViewByPosition(shortChatPosition);
                if (word != null) {
                    word.findViewById(R.id.chatting_word).requestFocus();
                }
            });
            return true;
        }
        // Any key keeps an open controller open.
        if (playerContainer.isShown()) {
            // Restarting the timer means the controller hides 3 seconds after the last key.
            resetControllerTimer();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the controller; only a second back leaves the player.
        if (playerContainer.isShown()) {
            hideController();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Focus leaves the quick-chat words for the controller; the word it left is focused next time.
     */
    private void onShortChatFocusLeft(EventMessage eventMessage) {
        // The event's first value is the position of the word that focus left.
        shortChatPosition = (Integer) eventMessage.first;
        showController();
    }

    private void showController() {
        // Opening the controller takes list focus from the quick-chat words and starts the hide
        // timer.
        shortChatAdapter.setListFocus(false);
        resetControllerTimer();
        binding.playerView.showController();
        playerContainer.setVisibility(View.VISIBLE);
        playerControlContainer.setVisibility(View.VISIBLE);
        // Hidden while the controller is up; resetControllerTimer reads this view's visibility to
        // decide whether to hide the controller.
        recommendedLiveVod.setVisibility(View.INVISIBLE);
        scrollView.scrollTo(0, 0);
        (moreContainer.getVisibility() == View.VISIBLE ? moreUpContainer : starButton).requestFocus();
    }

    private void hideController() {
        // Hiding also closes the more panel and returns focus to the main container, so the next
        // D-pad key reopens the controller through onContainerKey.
        cancelControllerTimer();
        moreContainer.setVisibility(View.GONE);
        playerContainer.setVisibility(View.GONE);
        binding.mainContainer.requestFocus();
    }

    /**
     * The controller stays while the rows under it are shown.
     */
    private void resetControllerTimer() {
        // Each call replaces the pending timer, so only the most recent one can fire.
        cancelControllerTimer();
        controllerTimer = Observable.timer(PLAYER_CONTROLLER_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> {
                    // Runs on the main thread. The controller stays when recommendedLiveVod is
                    // visible, which showRecommendations sets.
                    if (recommendedLiveVod.getVisibility() != View.VISIBLE) {
                        hideController();
                    }
                });
    }

    /**
     * The recommended lives, or the BJ's VODs when there are none, take the controller's place.
     */
    private void showRecommendations() {
        // With both rows empty, down leaves the controller as it is.
        if (recommendVideos.isEmpty() && bjVideos.isEmpty()) {
            return;
        }
        playerControlContainer.setVisibility(View.GONE);
        recommendedLiveVod.setVisibility(View.VISIBLE);
        // The event comes back to onPlayerRecommendationEvent through the bus: 1 when recommended
        // lives exist, 2 when only the BJ's VODs do.
        EventBus.getInstance().postEvent(new EventMessage(EventType.PLAYER_RECOMMENDATION, recommendVideos.isEmpty() ? 2 : 1));
    }

    /**
     * 1 focuses the recommended lives (the controller when there are none), 2 the BJ's VODs below
     * them.
     */
    private void onPlayerRecommendationEvent(EventMessage eventMessage) {
        // For 1 it scrolls by the height of the margin above the rows, and for 2 by the first
        // row's container height, which brings that row into view; a 2 with no BJ videos does
        // nothing.
        if ((Integer) eventMessage.first == 1) {
            if (recommendVideos.isEmpty()) {
                showController();
                return;
            }
            scrollView.smoothScrollTo(0, recommendationTopMargin.getHeight());
            recommendAdapter.refreshFocusedItem();
        } else if (!bjVideos.isEmpty()) {
            scrollView.smoothScrollTo(0, recommendationContainer.getHeight());
            bjVodAdapter.refreshFocusedItem();
        }
    }

    private void cancelControllerTimer() {
        // Disposing cancels a pending hide, and clearing the field makes a second call do nothing.
        if (controllerTimer != null) {
            controllerTimer.dispose();
            controllerTimer = null;
        }
    }

    private void toggleMorePanel() {
        // Opening the panel focuses its first button; closing it returns focus to the more button.
        boolean show = moreContainer.getVisibility() != View.VISIBLE;
        moreContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        (show ? moreUpContainer : moreButton).requestFocus();
    }

    /**
     * Returns true, having opened the login screen, when nobody is signed in.
     */
    private boolean requireLogin() {
        // A signed-in user passes at once; otherwise the login screen opens with menu type 5, and
        // the caller stops.
        if (DeviceInfo.isLoggedIn(this)) {
            return false;
        }
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("extra_vod_menu_type", 5);
        startActivity(intent);
        return true;
    }

    void showStarBalloonDialog() {
        // Needs a signed-in user and loaded broadcast info; signatureData is still null when no
        // signature balloon result with result 1 has come back.
        if (requireLogin() || broadInfo == null) {
            return;
        }
        app.dialog.StarBalloonDialog.newInstance(videoInfo.broadNo, videoInfo.bjId, videoInfo.bjName, videoInfo.nStationNo,
                videoInfo.nBbsNo, videoInfo.nTitleNo, videoInfo.fileType, broadInfo.broad_cate_no, signatureData)
                .show(getSupportFragmentManager(), "StarBalloonDialogFragment");
    }

    void onUpToggle() {
        // Up works one way only: once recommended is true, further clicks do nothing.
        if (requireLogin() || recommended) {
            return;
        }
        broadcastView.sendSubscribeRequest("LIKE", "LIVE", videoInfo.bjId, videoInfo.broadNo);
    }

    void onWatchLaterToggle() {
        if (requireLogin()) {
            return;
        }
        // The watchLater flag picks which presenter call runs; the flag itself changes only in
        // onWatchLaterChanged or onWatchLaterResult.
        if (watchLater) {
            broadcastView.showQualityMenu("LIVE", videoInfo.broadNo, "");
        } else {
            broadcastView.showWatchLaterDialog("LIVE", videoInfo.broadNo, "");
        }
    }

    void onFavoriteClick() {
        if (requireLogin()) {
            return;
        }
        // The favorite flag picks the presenter call; only onFavoriteCheck, onFavoriteChanged and
        // onFavoriteResult change the flag.
        if (favorite) {
            broadcastView.requestPlayUrl(videoInfo.bjId);
        } else {
            broadcastView.requestChannelInfo(videoInfo.bjId);
        }
    }

    private void updateUpIcon() {
        moreUpIcon.setImageResource(recommended ? R.drawable.ic_more_up_checked_selector : R.drawable.ic_more_up_selector);
    }

    private void updateWatchLaterIcon() {
        moreWatchLaterIcon.setImageResource(watchLater ? R.drawable.ic_more_watch_later_checked_selector : R.drawable.ic_more_watch_later_selector);
    }

    private void updateFavoriteIcon() {
        moreFavoriteIcon.setImageResource(favorite ? R.drawable.ic_more_favorite_checked_selector : R.drawable.ic_more_favorite_selector);
    }

    // ---- presenter results ----

    /**
     * The BJ's VODs, in the second row under the controller.
     */
    @Override
    public void onBjLive(BjLive bjLive) {
        // Only the first channel entry's list is used; a missing or empty channel adds nothing.
        if (bjLive.channel == null || bjLive.channel.dataList == null || bjLive.channel.dataList.isEmpty()) {
            return;
        }
        // Each BjLiveVideo is copied field by field into a Video; its ucc_type becomes broad_type,
        // which openVideo passes on.
        for (BjLiveVideo item : bjLive.channel.dataList.get(0).list) {
            Video video = new Video();
            video.station_no = item.station_no;
            video.bbs_no = item.bbs_no;
            video.title_no = item.title_no;
            video.thumb = item.thumb;
            video.title_name = item.title;
            video.user_id = item.bj_id;
            video.user_nick = item.bj_nick;
            video.read_cnt = item.view_cnt;
            video.category = item.category;
            video.duration = item.vod_duration;
            video.file_type = item.file_type;
            video.broad_type = item.ucc_type;
            bjVideos.add(video);
        }
        // Padding comes after all the items, and the row stays hidden when nothing was ever added.
        addPadding(bjVideos);
        bjVodAdapter.notifyDataSetChanged();
        bjVodContainer.setVisibility(bjVideos.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * The other lives, in the first row under the controller.
     */
    @Override
    public void onRecommendationLive(RecommendationLive recommendationLive) {
        // A null list adds nothing and leaves the row as it was.
        if (recommendationLive.list == null) {
            return;
        }
        for (RecommendationLiveList item : recommendationLive.list) {
            Video video = new Video();
            video.broad_no = item.broadno;
            video.user_id = item.bj;
            video.user_nick = item.usernick;
            video.title_name = item.broadtitle;
            video.read_cnt = item.currentviewcnt;
            video.thumb = String.format(getString(R.string.live_thumb_url), item.broadno, AppUtils.randomInt(8));
            // Every entry is marked as a live, and openVideo passes broad_type on to
            // startVideoActivity.
            video.file_type = "LIVE";
            video.broad_type = "live";
            recommendVideos.add(video);
        }
        addPadding(recommendVideos);
        // Unlike the VOD row, nothing here changes the row's visibility.
        recommendAdapter.notifyDataSetChanged();
    }

    /**
     * RecommendAdapter binds the last two entries invisible: two copies of the last one.
     */
    private static void addPadding(ArrayList<Video> videos) {
        // Example: [A, B] becomes [A, B, B, B]; an empty list stays empty.
        if (!videos.isEmpty()) {
            videos.add(videos.get(videos.size() - 1));
            videos.add(videos.get(videos.size() - 1));
        }
    }

    @Override
    public void onFavoriteCheck(ResultFavoriteCheck resultFavoriteCheck) {
        // favorite changes only on result 1 with non-empty data. Boolean.valueOf gives true only
        // for "true", ignoring case, and false for any other text; the icon is redrawn either way.
        if (resultFavoriteCheck.result == 1 && !TextUtils.isEmpty(resultFavoriteCheck.data)) {
            favorite = Boolean.valueOf(resultFavoriteCheck.data);
        }
        updateFavoriteIcon();
    }

    @Override
    public void onFavoriteChanged(ResultFavorite resultFavorite) {
        // Result 1 marks the BJ as a favorite; the server's message is shown as a toast whatever
        // the result.
        if (resultFavorite.result == 1) {
            favorite = true;
            updateFavoriteIcon();
        }
        Toast.makeText(this, resultFavorite.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFavoriteResult(ResultFavorite resultFavorite) {
        // Result 1 clears the favorite mark; the message is shown as a toast in every case.
        if (resultFavorite.result == 1) {
            favorite = false;
            updateFavoriteIcon();
        }
        Toast.makeText(this, resultFavorite.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWatchLaterChanged(ResultWatchLater watchLaterResult) {
        // Result 1 sets watchLater; the message is shown as a toast in every case.
        if (watchLaterResult.result == 1) {
            watchLater = true;
            updateWatchLaterIcon();
        }
        Toast.makeText(this, watchLaterResult.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWatchLaterResult(ResultWatchLater watchLaterResult) {
        // Result 1 clears watchLater; the message is shown as a toast in every case.
        if (watchLaterResult.result == 1) {
            watchLater = false;
            updateWatchLaterIcon();
        }
        Toast.makeText(this, watchLaterResult.message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLiveUpCodeChanged(LiveUpCode liveUpCode) {
        // Result 1 sets recommended, after which onUpToggle does nothing.
        if (liveUpCode.result == 1) {
            recommended = true;
            updateUpIcon();
        }
        Toast.makeText(this, liveUpCode.msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLiveUpCode(LiveUpCode liveUpCode) {
        // Both up-code callbacks are handled the same way.
        onLiveUpCodeChanged(liveUpCode);
    }

    @Override
    public void onLogout(Logout logout) {
        Logger.debug("responseLogout - logout : " + logout);
    }

    @Override
    public void onSignatureBalloon(SignatureBalloonData balloonData) {
        // Only a successful result replaces signatureData; a failure keeps the previous value,
        // which may be null.
        if (balloonData.result == 1) {
            signatureData = balloonData;
        }
    }

    @Override
    public void onGiftSender(GiftSenderThumbData giftSender, Boolean isGift) {
        // A response without effect data shows nothing.
        if (giftSender == null || giftSender.getGiftEffectData() == null) {
            return;
        }
        broadcastView.showGiftEffect(this, isGift, giftSender.getGiftEffectData());
    }

    @Override
    public void onSubscribeGift(ItemDataSubscribe subscribeOption, Boolean isOn, GiftSenderThumbData.GiftEffectData giftEffectData) {
        if (subscribeOption == null) {
            return;
        }
        broadcastView.showSubscribeDialog(this, subscribeOption, isOn, giftEffectData);
    }

    @Override
    public void onGiftDone() {
        Logger.debug("responseGiftDone");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStop only stops the player, so prepare reloads the same media source; playWhenReady is
        // still true, so playback resumes.
        if (player != null) {
            player.prepare();
        }
        // Chat restarts only after broadInfo has loaded and before the broadcast has ended, since
        // onStop released the client.
        if (broadInfo != null && !ended) {
            startChat();
        }
    }

    @Override
    protected void onStop() {
        // The player is stopped rather than released so that onStart can prepare it again, while
        // chat is torn down completely.
        if (player != null) {
            player.stop();
        }
        stopChat();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases what onStop may have left behind: the hide timer, any chat client and the
        // player.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        cancelControllerTimer();
        stopChat();
        releasePlayer();
        super.onDestroy();
    }
}
