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
 * Holds the views of row_vod_library_list. The field names are the ones VodAdapter reads: the
 * thumbnail is shareIcon, the viewers icon thumb, the date dot menuButton and the type badge
 * arrowIcon.
 */
public abstract class RowVodLibraryListBinding extends ViewDataBinding {
  public final TextView bjName;

  public final View bottomMargin;

  public final LinearLayout container;

  public final View divider;

  public final ImageView thumb;

  public final View leftMargin;

  public final ImageView menuButton;

  public final TextView playTime;

  public final ProgressBar progressBar;

  public final TextView regDate;

  public final View rightMargin;

  public final ImageView shareIcon;

  public final ImageView arrowIcon;

  public final TextView title;

  public final RelativeLayout item;

  public final View topMargin;

  public final TextView viewCount;

  public final ImageView viewType;

  /**
   * Parameters come in the alphabetical order of the layout ids, as VodItemPlayIconBinding passes
   * them; each view goes to the field under which VodAdapter reads it. Its seven ImageViews and
   * four TextViews swap without a compile error.
   */
  protected RowVodLibraryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bjName, View bottomMargin, View firstItemLeftMargin, LinearLayout item,
      View leftMargin, ImageView peopleIcon, ImageView playIcon, TextView playTime,
      ProgressBar progressBar, TextView regDate, ImageView regDateDot, View rightMargin,
      ImageView thumb, TextView title, RelativeLayout titleBox, View topMargin,
      TextView viewCount, ImageView viewType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bjName = bjName;
    this.bottomMargin = bottomMargin;
    this.topMargin = firstItemLeftMargin;
    this.container = item;
    this.leftMargin = leftMargin;
    this.thumb = peopleIcon;
    this.viewType = playIcon;
    this.title = playTime;
    this.progressBar = progressBar;
    this.playTime = regDate;
    this.menuButton = regDateDot;
    this.rightMargin = rightMargin;
    this.shareIcon = thumb;
    this.viewCount = title;
    this.item = titleBox;
    this.divider = topMargin;
    this.regDate = viewCount;
    this.arrowIcon = viewType;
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
