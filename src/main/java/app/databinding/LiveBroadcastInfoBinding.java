/*
 * Exposes typed fields for twenty-one views of one layout. Most values appear as a TextView plus a
 * LinearLayout with the same name and a Container suffix, such as regDate and regDateContainer, so
 * the text and its container can be reached separately. bjPhoto is the only ImageView field,
 * mainContainer the only RelativeLayout, and back is a LinearLayout. A subclass finds the views
 * and passes them to the constructor, which sets each field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LiveBroadcastInfoBinding extends ViewDataBinding {
  /**
   * Takes 23 views in the order LiveBroadcastInfoBindingImpl supplies them. Most share the
   * TextView or LinearLayout type, so reordering parameters would still compile yet put the wrong
   * view in a field.
   */
  protected LiveBroadcastInfoBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, LinearLayout _back, TextView _bjId, TextView _bjName, ImageView _bjPhoto,
      TextView _broadcastBj, LinearLayout _broadcastBjContainer, TextView _category,
      LinearLayout _categoryContainer, LottieAnimationView _loading,
      RelativeLayout _mainContainer, TextView _regDate, LinearLayout _regDateContainer,
      TextView _startTime, LinearLayout _startTimeContainer, TextView _streamTime,
      LinearLayout _streamTimeContainer, ImageView _topLogo, TextView _totalViewers,
      LinearLayout _totalViewersContainer, TextView _up, LinearLayout _upContainer,
      TextView _viewers, LinearLayout _viewersContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = _back;
    this.bjId = _bjId;
    this.bjName = _bjName;
    this.bjPhoto = _bjPhoto;
    this.broadcastBj = _broadcastBj;
    this.broadcastBjContainer = _broadcastBjContainer;
    this.category = _category;
    this.categoryContainer = _categoryContainer;
    this.mainContainer = _mainContainer;
    this.regDate = _regDate;
    this.regDateContainer = _regDateContainer;
    this.startTime = _startTime;
    this.startTimeContainer = _startTimeContainer;
    this.streamTime = _streamTime;
    this.streamTimeContainer = _streamTimeContainer;
    this.totalViewers = _totalViewers;
    this.totalViewersContainer = _totalViewersContainer;
    this.up = _up;
    this.upContainer = _upContainer;
    this.viewers = _viewers;
    this.viewersContainer = _viewersContainer;
  }

  // views
  @NonNull
  public final LinearLayout back;
  /**
   * Field names follow the layout ids in camel case: bjId here receives the view
   * LiveBroadcastInfoBindingImpl maps from bj_id.
   */
  @NonNull
  public final TextView bjId;
  @NonNull
  public final TextView bjName;
  @NonNull
  public final ImageView bjPhoto;
  @NonNull
  public final TextView broadcastBj;
  @NonNull
  public final LinearLayout broadcastBjContainer;
  @NonNull
  public final TextView category;
  @NonNull
  public final LinearLayout categoryContainer;
  /**
   * mainContainer comes from slot 3, not slot 0; the root view itself is held separately by
   * LiveBroadcastInfoBindingImpl.
   */
  @NonNull
  public final RelativeLayout mainContainer;
  @NonNull
  public final TextView regDate;
  @NonNull
  public final LinearLayout regDateContainer;
  @NonNull
  public final TextView startTime;
  @NonNull
  public final LinearLayout startTimeContainer;
  @NonNull
  public final TextView streamTime;
  @NonNull
  public final LinearLayout streamTimeContainer;
  @NonNull
  public final TextView totalViewers;
  @NonNull
  public final LinearLayout totalViewersContainer;
  @NonNull
  public final TextView up;
  @NonNull
  public final LinearLayout upContainer;
  @NonNull
  public final TextView viewers;
  @NonNull
  public final LinearLayout viewersContainer;
}
