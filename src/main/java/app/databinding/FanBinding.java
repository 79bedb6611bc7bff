/*
 * Abstract holder exposing the views of the fan screen: an empty-state button, title and Group,
 * live and VOD FrameLayouts, and the ScrollView. Each field is final and set once in the
 * constructor, which a subclass calls with views it has already looked up.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

public abstract class FanBinding extends ViewDataBinding {

    protected FanBinding(Object bindingComponent, View root, int localFieldCount
                , androidx.appcompat.widget.AppCompatButton emptyButton
                , androidx.constraintlayout.widget.Group emptyGroup
                , androidx.appcompat.widget.AppCompatTextView emptyTitle
                , FrameLayout liveContainer
                , ScrollView scrollView
                , FrameLayout vodContainer
                , com.airbnb.lottie.LottieAnimationView loading
                ) {
        super(bindingComponent, root, localFieldCount);
            this.emptyButton = emptyButton;
            this.emptyGroup = emptyGroup;
            this.emptyTitle = emptyTitle;
            this.liveContainer = liveContainer;
            this.scrollView = scrollView;
            this.vodContainer = vodContainer;
    }

    public final androidx.appcompat.widget.AppCompatButton emptyButton;
    /**
     * A ConstraintLayout Group, so a single visibility change on it applies to every view it
     * references.
     */
    public final androidx.constraintlayout.widget.Group emptyGroup;
    public final androidx.appcompat.widget.AppCompatTextView emptyTitle;
    public final FrameLayout liveContainer;
    public final ScrollView scrollView;
    public final FrameLayout vodContainer;
}
