/*
 * Exposes fourteen views of the row_vod_favorite_list layout as fields and creates bindings for it
 * through static inflate methods. Five are TextViews (bjName, playTime, regDate, title,
 * viewCount), two are ImageViews (thumb, viewType), one is a ProgressBar, two are RelativeLayouts
 * (item, titleBox), and four are plain Views named as margins. The three-argument inflate supplies
 * DataBindingUtil's default component to the four-argument one, which hands the layout resource to
 * inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public abstract class RowVodFavoriteListBinding extends ViewDataBinding {
  /**
   * Each of the fourteen arguments is stored in the field of the same name;
   * RowVodFavoriteListBindingImpl must pass its slots in exactly this order.
   */
  protected RowVodFavoriteListBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, TextView _bjName, View _bottomMargin, RelativeLayout _item,
      View _leftMargin, TextView _playTime, ProgressBar _progressBar, TextView _regDate,
      View _rightMargin, ImageView _thumb, TextView _title, RelativeLayout _titleBox,
      View _topMargin, TextView _viewCount, ImageView _viewType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bjName = _bjName;
    this.bottomMargin = _bottomMargin;
    this.item = _item;
    this.leftMargin = _leftMargin;
    this.playTime = _playTime;
    this.progressBar = _progressBar;
    this.regDate = _regDate;
    this.rightMargin = _rightMargin;
    this.thumb = _thumb;
    this.title = _title;
    this.titleBox = _titleBox;
    this.topMargin = _topMargin;
    this.viewCount = _viewCount;
    this.viewType = _viewType;
  }

  // views
  @NonNull
  public final TextView bjName;
  /**
   * The margin fields are typed only as View, so only general View operations, such as visibility
   * or layout parameters, are available without a cast.
   */
  @NonNull
  public final View bottomMargin;
  @NonNull
  public final RelativeLayout item;
  @NonNull
  public final View leftMargin;
  @NonNull
  public final TextView playTime;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final TextView regDate;
  @NonNull
  public final View rightMargin;
  @NonNull
  public final ImageView thumb;
  @NonNull
  public final TextView title;
  @NonNull
  public final RelativeLayout titleBox;
  @NonNull
  public final View topMargin;
  @NonNull
  public final TextView viewCount;
  @NonNull
  public final ImageView viewType;

  @NonNull
  public static RowVodFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component parameter is typed Object and is passed to inflateInternal unchanged.
   */
  @Deprecated
  @NonNull
  public static RowVodFavoriteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.row_vod_favorite_list, root, attachToRoot, component);
  }
}
