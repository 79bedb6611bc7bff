/*
 * Holds final references to the views of one search recommendation row. These are a thumbnail with
 * a type icon, play time and progress bar; a title box with title, name, view count and date; and
 * five plain View margins. The inflate methods inflate row_search_recommendation_list and return
 * its binding, with the three-argument form supplying the default component.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public abstract class SearchRecommendationItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView bjName;

  @NonNull
  public final View bottomMargin;

  @NonNull
  public final View firstItemLeftMargin;

  @NonNull
  public final LinearLayout item;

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

  /**
   * Fifteen views arrive by position, five of them plain View. The margin arguments are mixed in
   * with the others (bottomMargin second, firstItemLeftMargin third), so a misplaced one compiles
   * and binds the wrong margin.
   */
  protected SearchRecommendationItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bjName, View bottomMargin, View firstItemLeftMargin,
      LinearLayout item, View leftMargin, TextView playTime, ProgressBar progressBar,
      TextView regDate, View rightMargin, ImageView thumb, TextView title, RelativeLayout titleBox,
      View topMargin, TextView viewCount, ImageView viewType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bjName = bjName;
    this.bottomMargin = bottomMargin;
    this.firstItemLeftMargin = firstItemLeftMargin;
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

  @NonNull
  public static SearchRecommendationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchRecommendationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the row to root while inflating. Code that adds the row
    // itself passes false, so that root only supplies layout parameters.
    return (SearchRecommendationItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_search_recommendation_list, root, attachToRoot, component);
  }
}
