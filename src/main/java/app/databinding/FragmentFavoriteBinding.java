package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the favorite screen's section containers. Parameters are sorted by name, and each field
 * takes its argument by position: for example, bj gets _fragmentFavoriteBj and ifContainer gets
 * _fragmentFavoriteIf.
 */
public abstract class FragmentFavoriteBinding extends ViewDataBinding {
  protected FragmentFavoriteBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, FrameLayout _fragmentFavoriteBj, FrameLayout _fragmentFavoriteClip,
      FrameLayout _fragmentFavoriteEmpty, FrameLayout _fragmentFavoriteIf,
      FrameLayout _fragmentFavoriteLive, ScrollView _fragmentFavoriteScroll,
      FrameLayout _fragmentFavoriteVod, LottieAnimationView _loading) {
    // The superclass must be constructed before any field is assigned. _localFieldCount is 0 from
    // FragmentFavoriteBindingImpl.
    super(_bindingComponent, _root, _localFieldCount);
    this.bj = _fragmentFavoriteBj;
    this.clip = _fragmentFavoriteClip;
    this.empty = _fragmentFavoriteEmpty;
    this.ifContainer = _fragmentFavoriteIf;
    this.live = _fragmentFavoriteLive;
    this.scroll = _fragmentFavoriteScroll;
    this.vod = _fragmentFavoriteVod;
  }

  // views
  @NonNull
  public final FrameLayout bj;
  @NonNull
  public final FrameLayout clip;
  @NonNull
  public final FrameLayout empty;
  @NonNull
  public final FrameLayout ifContainer;
  @NonNull
  public final FrameLayout live;
  @NonNull
  public final ScrollView scroll;
  @NonNull
  public final FrameLayout vod;
}
