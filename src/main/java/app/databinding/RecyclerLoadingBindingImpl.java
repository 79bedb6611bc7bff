/*
 * Maps an inflated RelativeLayout with a RecyclerView and a loading animation onto
 * RecyclerLoadingBinding. The public constructor maps the two ids into a 3-slot array. The private
 * one passes slot 2 and then slot 1 to the superclass, keeps slot 0 as its root container,
 * registers itself on the root and marks itself dirty. invalidateAll, hasPendingBindings and
 * executeBindings coordinate only through mDirtyFlags under the instance lock.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class RecyclerLoadingBindingImpl extends RecyclerLoadingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.recycler_view, 1);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.loading, 2);
    }

    private final RelativeLayout relativeLayout;
    // Non-zero while bindings are pending
    private long mDirtyFlags = -1L;

    public RecyclerLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RecyclerLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the reverse of slot order: loading (slot 2) comes before recycler_view
        // (slot 1).
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.relativeLayout = (RelativeLayout) bindings[0];
        this.relativeLayout.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1 until executeBindings() clears it.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending, including the -1 the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
