/*
 * Gives callers typed fields for seven views of a layout: two RelativeLayouts, two LinearLayouts,
 * two FrameLayouts and a ScrollView. A subclass locates the views and passes them to the
 * constructor, which sets each field from its matching argument.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FragmentVodHomeBinding extends ViewDataBinding {
  /**
   * Some arguments are renamed on storage, e.g. _recentlyVodView becomes recentlyVod and
   * _scrollView becomes scroll. FragmentVodHomeBindingImpl must pass views in exactly this
   * parameter order.
   */
  protected FragmentVodHomeBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, RelativeLayout _goVodHome, LottieAnimationView _loading,
      RelativeLayout _login, LinearLayout _loginContainer, LinearLayout _noLibraryContainer,
      FrameLayout _recentlyVodView, ScrollView _scrollView, FrameLayout _upVodView,
      FrameLayout _watchLaterVodView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goVodHome = _goVodHome;
    this.login = _login;
    this.loginContainer = _loginContainer;
    this.noLibraryContainer = _noLibraryContainer;
    this.recentlyVod = _recentlyVodView;
    this.scroll = _scrollView;
    this.watchLaterVod = _watchLaterVodView;
  }

  // views
  @NonNull
  public final RelativeLayout goVodHome;
  @NonNull
  public final RelativeLayout login;
  @NonNull
  public final LinearLayout loginContainer;
  @NonNull
  public final LinearLayout noLibraryContainer;
  @NonNull
  public final FrameLayout recentlyVod;
  @NonNull
  public final ScrollView scroll;
  @NonNull
  public final FrameLayout watchLaterVod;
}
