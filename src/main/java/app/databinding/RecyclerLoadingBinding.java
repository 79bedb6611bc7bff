/*
 * Abstract holder that exposes the RecyclerView of a list-with-loading layout as a final field,
 * assigned once by the constructor from a subclass that has already found the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerLoadingBinding extends ViewDataBinding {

    protected RecyclerLoadingBinding(Object bindingComponent, View root, int localFieldCount
                , com.airbnb.lottie.LottieAnimationView loading
                , RecyclerView recyclerView
                ) {
        super(bindingComponent, root, localFieldCount);
            this.recyclerView = recyclerView;
    }

    public final androidx.recyclerview.widget.RecyclerView recyclerView;
}
