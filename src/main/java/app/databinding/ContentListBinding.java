/*
 * Holds typed references to a content screen with a ScrollView, two RecyclerViews, title and
 * subtitle TextViews, and content and footer LinearLayouts. A subclass passes the views by
 * position to the protected constructor, which stores them in final fields for direct access.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ContentListBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final TextView titleView;

  /**
   * The two RecyclerView arguments share a type, and so do the two TextView arguments, so their
   * relative order decides which field each view reaches. contentList takes the first list and
   * titleView the first text.
   */
  protected ContentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentContainer, LottieAnimationView loading, RecyclerView contentList,
      RecyclerView secondaryList, ScrollView contentScrollView, TextView titleView,
      TextView subtitleView, LinearLayout footerContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.contentList = contentList;
    this.secondaryList = secondaryList;
    this.contentScrollView = contentScrollView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.footerContainer = footerContainer;
  }
}
