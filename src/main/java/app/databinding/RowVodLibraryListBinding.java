package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

/**
 * Holds the views of row_vod_library_list, including the check mark, share icon and right icon
 * used per row.
 */
public abstract class RowVodLibraryListBinding extends ViewDataBinding {
  public final TextView bjName;

  public final View bottomMargin;

  public final LinearLayout container;

  public final View divider;

  public final ImageView leftChecked;

  public final View leftMargin;

  public final ImageView shareIcon;

  public final TextView playTime;

  public final ProgressBar progressBar;

  public final TextView regDate;

  public final View rightMargin;

  public final ImageView rightIcon;

  public final ImageView thumb;

  public final TextView title;

  public final RelativeLayout item;

  public final View topMargin;

  public final TextView viewCount;

  public final ImageView viewType;

  /**
   * Parameter order differs from field order, for example title before progressBar and thumb last.
   * Callers must follow this signature exactly. Its seven ImageViews and four TextViews swap
   * without a compile error.
   */
  protected RowVodLibraryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bjName, View bottomMargin, View topMargin, LinearLayout container,
      View leftMargin, ImageView leftChecked, ImageView viewType, TextView title,
      ProgressBar progressBar, TextView playTime, ImageView shareIcon, View rightMargin,
      ImageView rightIcon,
      TextView viewCount, RelativeLayout item, View divider, TextView regDate,
      ImageView thumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bjName = bjName;
    this.bottomMargin = bottomMargin;
    this.topMargin = topMargin;
    this.container = container;
    this.leftMargin = leftMargin;
    this.leftChecked = leftChecked;
    this.viewType = viewType;
    this.title = title;
    this.progressBar = progressBar;
    this.playTime = playTime;
    this.shareIcon = shareIcon;
    this.rightMargin = rightMargin;
    this.rightIcon = rightIcon;
    this.viewCount = viewCount;
    this.item = item;
    this.divider = divider;
    this.regDate = regDate;
    this.thumb = thumb;
  }

  /**
   * Uses the default binding component. attachToRoot follows LayoutInflater, so pass false when
   * inflating for a RecyclerView row.
   */
  public static RowVodLibraryListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowVodLibraryListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The binding class returned is the one registered for R.layout.row_vod_library_list.
    return inflateInternal(inflater, R.layout.row_vod_library_list, root, attachToRoot, component);
  }
}
