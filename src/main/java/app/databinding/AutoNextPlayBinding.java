/*
 * Holds typed, non-null references to the views of an auto-next-play screen: a PlayerView, a chat
 * area made of a FrameLayout, a gradient View and a RecyclerView, and a next-video panel with a
 * thumbnail, an icon, a replay ImageView and several TextViews. A subclass finds the views in the
 * inflated tree and passes them to the protected constructor. The constructor stores them once in
 * final fields, so callers can reach each view directly without a lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;

public abstract class AutoNextPlayBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout autoNextPlayContainer;

  @NonNull
  public final ImageView autoNextPlayIcon;

  @NonNull
  public final ImageView autoNextVideoThumb;

  @NonNull
  public final RelativeLayout autoNextVideoThumbContainer;

  @NonNull
  public final FrameLayout chattingContainer;

  @NonNull
  public final View chattingGradient;

  @NonNull
  public final RecyclerView chattingList;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ImageView replayButton;

  @NonNull
  public final TextView tvAutoNextPlayTime;

  @NonNull
  public final TextView tvAutoNextVideoBjName;

  @NonNull
  public final TextView tvAutoNextVideoTitle;

  @NonNull
  public final TextView tvCancelAutoPlay;

  /**
   * Arguments are matched by position, not by name, so a subclass must pass each view in exactly
   * this order. Swapping two TextView arguments still compiles but would point, for example,
   * tvAutoNextVideoTitle at a different text view.
   */
  protected AutoNextPlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout autoNextPlayContainer, ImageView autoNextPlayIcon,
      RelativeLayout autoNextVideoThumbContainer, FrameLayout chattingContainer,
      View chattingGradient, ConstraintLayout chatErrorView, ImageView autoNextVideoThumb,
      LottieAnimationView loading, RelativeLayout mainContainer, PlayerView playerView,
      ImageView replayButton, RecyclerView chattingList, RecyclerView shortChattingList,
      TextView shortChattingWord, TextView tvAutoNextPlayTime, TextView tvAutoNextVideoBjName,
      TextView tvAutoNextVideoTitle, TextView tvCancelAutoPlay,
      AppCompatTextView tvErrorMessage) {
    // The base constructor must run before any field is set. It records the binding component, the
    // root view and the count of observable local fields, which is zero from the shown subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.autoNextPlayContainer = autoNextPlayContainer;
    this.autoNextPlayIcon = autoNextPlayIcon;
    this.autoNextVideoThumbContainer = autoNextVideoThumbContainer;
    this.chattingContainer = chattingContainer;
    this.chattingGradient = chattingGradient;
    this.autoNextVideoThumb = autoNextVideoThumb;
    this.mainContainer = mainContainer;
    this.playerView = playerView;
    this.replayButton = replayButton;
    this.chattingList = chattingList;
    this.tvAutoNextPlayTime = tvAutoNextPlayTime;
    this.tvCancelAutoPlay = tvCancelAutoPlay;
    this.tvAutoNextVideoTitle = tvAutoNextVideoTitle;
    this.tvAutoNextVideoBjName = tvAutoNextVideoBjName;
  }
}
