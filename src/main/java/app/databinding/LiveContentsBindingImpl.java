/*
 * Connects a layout's views to the fields of FrameRecyclerBaseBinding: mapBindings walks the
 * inflated tree into an array using the slot numbers in sViewsWithIds. The private constructor
 * then casts each slot, passes it to the superclass and marks the binding dirty. There are no
 * variables or observed fields, so the only state is mDirtyFlags: invalidateAll sets it to 1,
 * hasPendingBindings reports any nonzero value, and executeBindings resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import kr.co.pelvanex.atv.R;

public class LiveContentsBindingImpl extends FrameRecyclerBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers start at 1 because slot 0 holds the root view; three ids plus the root give
        // the array size of 4 passed to mapBindings.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.live_contents_view, 2);
        sViewsWithIds.put(R.id.loading, 3);
    }

    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1;

    public LiveContentsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LiveContentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor: slot 2 (live_contents_view) as
        // FrameLayout, slot 3 (loading) as the Lottie view, then slot 1 (recycler_view) as
        // RecyclerView. A cast to the wrong type throws ClassCastException at construction.
        super(bindingComponent, root, 0, (FrameLayout) bindings[2],
            (LottieAnimationView) bindings[3], (RecyclerView) bindings[1]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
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
