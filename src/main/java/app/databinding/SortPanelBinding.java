/*
 * Holds typed references to a panel layout with top and bottom RelativeLayouts, left and right
 * LinearLayout containers and a RecyclerView. A subclass passes the views by position to the
 * protected constructor, which keeps them in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class SortPanelBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final RecyclerView panelList;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final RelativeLayout topPanel;

  /**
   * bottomPanel comes first and topPanel third, and the two LinearLayouts share a type. So the
   * argument order alone decides which view each field receives.
   */
  protected SortPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomPanel, LottieAnimationView loading, RelativeLayout topPanel,
      LinearLayout leftContainer, LinearLayout rightContainer, RecyclerView panelList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomPanel = bottomPanel;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.topPanel = topPanel;
    this.panelList = panelList;
  }
}
