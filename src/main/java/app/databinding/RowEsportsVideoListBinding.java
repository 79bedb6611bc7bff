/*
 * Holds typed references to the views of a video list row: thumb, title, bjName, playTime,
 * viewCount, regDate, titleBox, the container and the margin and divider views. Its static methods
 * inflate R.layout.row_esports_video_list.
 */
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

public abstract class RowEsportsVideoListBinding extends ViewDataBinding {
  public final TextView bjName;

  public final View bottomMargin;

  public final LinearLayout container;

  public final View divider;

  public final View leftMargin;

  public final TextView playTime;

  public final TextView regDate;

  public final View rightMargin;

  public final ImageView thumb;

  public final TextView title;

  public final RelativeLayout titleBox;

  public final View topMargin;

  public final TextView viewCount;

  /**
   * Fifteen views are accepted but thirteen are stored; progressBar and viewType are held in no
   * field. Five parameters are TextViews and five are plain Views, so a reordered call compiles
   * and fills the wrong fields.
   */
  protected RowEsportsVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bjName, View bottomMargin, View topMargin, LinearLayout container,
      View leftMargin, TextView playTime, ProgressBar progressBar, TextView viewCount,
      View rightMargin, ImageView thumb, TextView title, RelativeLayout titleBox, View divider,
      TextView regDate, ImageView viewType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bjName = bjName;
    this.bottomMargin = bottomMargin;
    this.topMargin = topMargin;
    this.container = container;
    this.leftMargin = leftMargin;
    this.playTime = playTime;
    this.viewCount = viewCount;
    this.rightMargin = rightMargin;
    this.thumb = thumb;
    this.title = title;
    this.titleBox = titleBox;
    this.divider = divider;
    this.regDate = regDate;
  }

  /**
   * Passes DataBindingUtil's default component to the four-argument overload.
   */
  public static RowEsportsVideoListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowEsportsVideoListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates row_esports_video_list under root, attaching it only when
    // attachToRoot is true, and returns the binding cast to this type.
    return inflateInternal(inflater, R.layout.row_esports_video_list, root, attachToRoot, component);
  }
}
