/*
 * Holds the views of the live player layout as public final fields, filled once by the constructor
 * with what the generated subclass finds, so callers reach each view directly. Field and parameter
 * names match one for one, and the types are fixed: the player is an ExoPlayer PlayerView, the
 * loading view a Lottie animation, and the two chat lists RecyclerViews. Nothing here changes
 * after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Exposes the live player layout: the player, the chat lists beside it, the chat error view and
 * the loading animation.
 */
public abstract class ChattingBinding extends ViewDataBinding {
    public final FrameLayout chattingContainer;
    public final View chattingGradient;
    public final ConstraintLayout clChatErrorView;
    public final LottieAnimationView loading;
    public final RelativeLayout mainContainer;
    public final PlayerView playerView;
    public final RecyclerView rvChatting;
    public final RecyclerView rvChattingSend;
    public final TextView shortChattingWord;
    public final AppCompatTextView tvErrorMessage;
    public final AppCompatTextView tvRowSpeedNoti;

    protected ChattingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout chattingContainer, View chattingGradient, ConstraintLayout clChatErrorView,
        LottieAnimationView loading, RelativeLayout mainContainer, PlayerView playerView,
        RecyclerView rvChatting, RecyclerView rvChattingSend, TextView shortChattingWord,
        AppCompatTextView tvErrorMessage, AppCompatTextView tvRowSpeedNoti) {
        // ViewDataBinding keeps the component, the root view and the count of observed local
        // fields; the view fields are assigned only after this call.
        super(_bindingComponent, _root, _localFieldCount);
        this.chattingContainer = chattingContainer;
        this.chattingGradient = chattingGradient;
        this.clChatErrorView = clChatErrorView;
        this.loading = loading;
        this.mainContainer = mainContainer;
        this.playerView = playerView;
        this.rvChatting = rvChatting;
        this.rvChattingSend = rvChattingSend;
        this.shortChattingWord = shortChattingWord;
        this.tvErrorMessage = tvErrorMessage;
        this.tvRowSpeedNoti = tvRowSpeedNoti;
    }
}
