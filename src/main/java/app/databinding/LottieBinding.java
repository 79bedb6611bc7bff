/*
 * Base binding for a layout with a single Lottie animation view, exposed as animation so callers
 * can control playback.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBinding extends ViewDataBinding {
    public final LottieAnimationView animation;

    protected LottieBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView lottieAnimationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animation = lottieAnimationView;
    }
}
