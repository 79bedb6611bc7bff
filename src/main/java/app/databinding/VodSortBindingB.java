/*
 * Exposes seven views as typed fields: the RecyclerView, sortContainer, sortBoxContainer,
 * sortTitle, deleteAll, noVodContainer and goVodHome.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class VodSortBindingB extends ViewDataBinding {
  public final TextView deleteAll;

  public final RelativeLayout goVodHome;

  public final LinearLayout noVodContainer;

  public final RecyclerView recyclerView;

  public final LinearLayout sortBoxContainer;

  public final LinearLayout sortContainer;

  public final TextView sortTitle;

  /**
   * VodSortBindingImplB passes the views in this order, and each is stored under the field of the
   * same name. The two TextViews, or the three LinearLayouts, can be swapped without a compile
   * error.
   */
  protected VodSortBindingB(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deleteAll, RelativeLayout goVodHome, LinearLayout noVodContainer,
      RecyclerView recyclerView, LinearLayout sortBoxContainer, LinearLayout sortContainer,
      TextView sortTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteAll = deleteAll;
    this.goVodHome = goVodHome;
    this.noVodContainer = noVodContainer;
    this.recyclerView = recyclerView;
    this.sortBoxContainer = sortBoxContainer;
    this.sortContainer = sortContainer;
    this.sortTitle = sortTitle;
  }

}
