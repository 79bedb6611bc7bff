/*
 * Exposes seven views of one layout as typed fields: two TextViews, one RelativeLayout, three
 * LinearLayouts and a RecyclerView. The constructor copies each argument into its field and
 * renames three of them: _root0 becomes bottomContainer, _root1 becomes emptyContainer and _title
 * becomes countText.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionListBinding extends ViewDataBinding {
  /**
   * A subclass must pass views in this parameter order; with three LinearLayout parameters, a swap
   * would compile but store the wrong container.
   */
  protected SectionListBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, TextView _header, RelativeLayout _headerContainer,
      LinearLayout _listContainer, RecyclerView _recyclerView, LinearLayout _root0,
      LinearLayout _root1, TextView _title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = _header;
    this.headerContainer = _headerContainer;
    this.listContainer = _listContainer;
    this.recyclerView = _recyclerView;
    this.bottomContainer = _root0;
    this.emptyContainer = _root1;
    this.countText = _title;
  }

  // views
  @NonNull
  public final TextView header;
  @NonNull
  public final RelativeLayout headerContainer;
  @NonNull
  public final LinearLayout listContainer;
  @NonNull
  public final RecyclerView recyclerView;
  @NonNull
  public final LinearLayout bottomContainer;
  @NonNull
  public final LinearLayout emptyContainer;
  @NonNull
  public final TextView countText;
}
