/*
 * Exposes the views of the row_chatting_item_balloon_text layout as final public fields, and
 * offers static inflate methods that create the layout and its binding in one call. The
 * three-argument inflate fills in the default binding component and forwards to the four-argument
 * form. That form asks ViewDataBinding to inflate the resource and returns the result cast to this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public abstract class ChatBalloonTextBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout giftTextLayout;

  @NonNull
  public final AppCompatImageView balloonEffectImage;

  @NonNull
  public final RelativeLayout balloonLayout;

  @NonNull
  public final TextView messageBalloon;

  @NonNull
  public final TextView effectText;

  @NonNull
  public final TextView stickerEffectFrom;

  @NonNull
  public final TextView stickerEffectId;

  /**
   * The seven views arrive by position and four of them share the TextView type, so their order is
   * the only thing that keeps messageBalloon, effectText and the two sticker texts apart.
   */
  protected ChatBalloonTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout giftTextLayout, AppCompatImageView balloonEffectImage,
      RelativeLayout balloonLayout, TextView messageBalloon, TextView effectText,
      TextView stickerEffectFrom, TextView stickerEffectId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftTextLayout = giftTextLayout;
    this.balloonEffectImage = balloonEffectImage;
    this.balloonLayout = balloonLayout;
    this.messageBalloon = messageBalloon;
    this.effectText = effectText;
    this.stickerEffectFrom = stickerEffectFrom;
    this.stickerEffectId = stickerEffectId;
  }

  @NonNull
  public static ChatBalloonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // getDefaultComponent returns whatever component was set through DataBindingUtil, which may be
    // null; this call only forwards it.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChatBalloonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return (ChatBalloonTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_chatting_item_balloon_text, root, attachToRoot, component);
  }
}
