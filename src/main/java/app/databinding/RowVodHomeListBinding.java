/*
 * Holds typed references to all fourteen views its constructor receives for a list row; its static
 * inflate methods build it from R.layout.row_vod_home_list.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public abstract class RowVodHomeListBinding extends ViewDataBinding {
  public final TextView bjName;

  public final View bottomMargin;

  public final RelativeLayout item;

  public final View leftMargin;

  public final TextView playTime;

  public final ProgressBar progressBar;

  public final TextView regDate;

  public final View rightMargin;

  public final ImageView thumb;

  public final TextView title;

  public final RelativeLayout titleBox;

  public final View topMargin;

  public final TextView viewCount;

  public final ImageView viewType;

  /**
   * Parameters are in alphabetical order of the field names, and RowVodHomeListBindingImpl passes
   * its casts in that order. There are five TextViews, four plain Views, two RelativeLayouts and
   * two ImageViews, so a reordered argument compiles and binds the wrong view.
   */
  protected RowVodHomeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bjName, View bottomMargin, RelativeLayout item, View leftMargin, TextView playTime,
      ProgressBar progressBar, TextView regDate, View rightMargin, ImageView thumb, TextView title,
      RelativeLayout titleBox, View topMargin, TextView viewCount, ImageView viewType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bjName = bjName;
    this.bottomMargin = bottomMargin;
    this.item = item;
    this.leftMargin = leftMargin;
    this.playTime = playTime;
    this.progressBar = progressBar;
    this.regDate = regDate;
    this.rightMargin = rightMargin;
    this.thumb = thumb;
    this.title = title;
    this.titleBox = titleBox;
    this.topMargin = topMargin;
    this.viewCount = viewCount;
    this.viewType = viewType;
  }

  /**
   * Uses the default DataBindingComponent and defers to the four-argument overload.
   */
  public static RowVodHomeListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowVodHomeListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates row_vod_home_list and attaches it to root only when attachToRoot is
    // true.
    return inflateInternal(inflater, R.layout.row_vod_home_list, root, attachToRoot, component);
  }
}
