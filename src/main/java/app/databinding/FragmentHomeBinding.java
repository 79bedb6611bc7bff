/*
 * Exposes a ScrollView and four FrameLayout containers of its layout as typed fields; the
 * LottieAnimationView passed in is kept in no field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  public final FrameLayout clipContainer;

  public final FrameLayout liveContainer;

  public final FrameLayout replyContainer;

  public final ScrollView scroll;

  public final FrameLayout vodContainer;

  /**
   * Four parameters share the FrameLayout type, so passing them in another order compiles and
   * swaps the containers.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout clipContainer, FrameLayout liveContainer, FrameLayout replyContainer,
      ScrollView scroll, FrameLayout vodContainer, LottieAnimationView loading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clipContainer = clipContainer;
    this.liveContainer = liveContainer;
    this.replyContainer = replyContainer;
    this.scroll = scroll;
    this.vodContainer = vodContainer;
  }

}
