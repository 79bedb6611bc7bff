/*
 * Abstract base for a layout with a Lottie loading animation and a list: a subclass passes in the
 * views, and the constructor keeps the container, label and RecyclerView as final public fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LottieRecyclerBaseBinding extends ViewDataBinding {
    public final android.widget.LinearLayout container;
    public final android.widget.TextView label;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    protected LottieRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
         , com.airbnb.lottie.LottieAnimationView loading, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.LinearLayout container, android.widget.TextView label
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.label = label;
        this.recyclerView = recyclerView;
    }
}
