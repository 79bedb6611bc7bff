/*
 * Gives callers typed fields for the views of the layout whose ids start with fragment_favorite:
 * six FrameLayouts named bj, clip, empty, if, live and vod, plus a ScrollView. A subclass locates
 * the views and hands them to the constructor, which sets each field from its matching argument.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FragmentFavoriteBinding extends ViewDataBinding {
  /**
   * FragmentFavoriteBindingImpl passes its array entries in exactly this parameter order. Six
   * parameters share the FrameLayout type, so swapping two would still compile but bind the wrong
   * section to a field.
   */
  protected FragmentFavoriteBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, FrameLayout _fragmentFavoriteBj, FrameLayout _fragmentFavoriteClip,
      FrameLayout _fragmentFavoriteEmpty, FrameLayout _fragmentFavoriteIf,
      FrameLayout _fragmentFavoriteLive, ScrollView _fragmentFavoriteScroll,
      FrameLayout _fragmentFavoriteVod, LottieAnimationView _loading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bjLayout = _fragmentFavoriteBj;
    this.clipLayout = _fragmentFavoriteClip;
    this.emptyLayout = _fragmentFavoriteEmpty;
    this.ifLayout = _fragmentFavoriteIf;
    this.liveLayout = _fragmentFavoriteLive;
    this.scrollView = _fragmentFavoriteScroll;
    this.vodLayout = _fragmentFavoriteVod;
  }

  // views
  @NonNull
  public final FrameLayout bjLayout;
  @NonNull
  public final FrameLayout clipLayout;
  @NonNull
  public final FrameLayout emptyLayout;
  @NonNull
  public final FrameLayout ifLayout;
  @NonNull
  public final FrameLayout liveLayout;
  @NonNull
  public final ScrollView scrollView;
  @NonNull
  public final FrameLayout vodLayout;
}
