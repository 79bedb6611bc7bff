/*
 * Abstract base for a frame layout binding: a subclass finds the views and passes them in, and the
 * constructor keeps the RecyclerView as a final public field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FrameRecyclerBaseBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected FrameRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
         , android.widget.FrameLayout container, com.airbnb.lottie.LottieAnimationView loading, androidx.recyclerview.widget.RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
