/*
 * Holds final references to the views of a recently-watched list: a sort row with its title, the
 * list and its group, and an empty-state title, button and group. An instance comes only from a
 * subclass, which passes nine views by position to the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class RecentlyWatchedFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton emptyButton;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final AppCompatTextView emptyTitle;

  @NonNull
  public final Group recentlyGroup;

  @NonNull
  public final RecyclerView recentlyList;

  @NonNull
  public final LinearLayout sortContainer;

  @NonNull
  public final TextView sortTitle;

  /**
   * The two Group parameters are easy to mix up: emptyGroup is the second view argument and
   * recentlyGroup the fourth, and swapping them still compiles.
   */
  protected RecentlyWatchedFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton emptyButton, Group emptyGroup, AppCompatTextView emptyTitle,
      Group recentlyGroup, RecyclerView recentlyList, HorizontalScrollView recentlyScroll,
      LinearLayout sortContainer, TextView sortTitle, LottieAnimationView loadingAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyButton = emptyButton;
    this.emptyGroup = emptyGroup;
    this.emptyTitle = emptyTitle;
    this.recentlyGroup = recentlyGroup;
    this.recentlyList = recentlyList;
    this.sortContainer = sortContainer;
    this.sortTitle = sortTitle;
  }
}
