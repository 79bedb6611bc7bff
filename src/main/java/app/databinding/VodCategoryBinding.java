/*
 * Abstract binding for the video category layout that exposes only its RecyclerView; the
 * constructor also receives the enclosing FrameLayout but stores no field for it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class VodCategoryBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected VodCategoryBinding(Object _internalDataBindingComponent, View _root, int _localFieldCount,
                                RecyclerView vodCategoryRecyclerView,
                                FrameLayout vodCategoryView) {
        super(_internalDataBindingComponent, _root, _localFieldCount);
        // The vodCategoryRecyclerView argument becomes the public recyclerView field.
        recyclerView = vodCategoryRecyclerView;
    }

}
