/*
 * Holds typed references to the views of one channel row: an AppCompatImageView and five
 * AppCompatTextViews named for name, title, viewer, category and badge. A subclass passes the
 * views to the protected constructor, which stores them in final fields so row code can set them
 * directly.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ChannelItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView channelImage;

  @NonNull
  public final AppCompatTextView channelNameView;

  @NonNull
  public final AppCompatTextView channelTitleView;

  @NonNull
  public final AppCompatTextView channelViewerView;

  @NonNull
  public final AppCompatTextView channelCategoryView;

  @NonNull
  public final AppCompatTextView channelBadgeView;

  /**
   * The views are matched by position. The five AppCompatTextView arguments share a type, so
   * passing them in a different order compiles but would swap which field gets which view.
   */
  protected ChannelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AppCompatImageView channelImage,
      AppCompatTextView channelNameView, AppCompatTextView channelTitleView,
      AppCompatTextView channelViewerView, AppCompatTextView channelCategoryView,
      AppCompatTextView channelBadgeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.channelImage = channelImage;
    this.channelNameView = channelNameView;
    this.channelTitleView = channelTitleView;
    this.channelViewerView = channelViewerView;
    this.channelCategoryView = channelCategoryView;
    this.channelBadgeView = channelBadgeView;
  }
}
