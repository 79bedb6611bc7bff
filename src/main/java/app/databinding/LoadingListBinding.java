/*
 * Abstract binding for a layout holding a list, a loading animation and a container; of the views
 * handed to its constructor it keeps only the RecyclerView as a public field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LoadingListBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected LoadingListBinding(Object _internalDataBindingComponent, View _root, int _localFieldCount,
                                 FrameLayout emptyText,
                                 LottieAnimationView loading,
                                 RecyclerView recyclerView) {
        super(_internalDataBindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
