/*
 * Concrete binding for the video category layout. The list and its frame are found by id into a
 * three-slot array and passed to VodCategoryBinding, and slot 0 is kept as the root layout. There
 * are no variables or observed fields, so bind passes only clear a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.pelvanex.atv.R;

public class VodCategoryBindingImpl extends VodCategoryBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdIndex;

    static {
        viewIdIndex = new SparseIntArray();
        // Slot 1 is the list and slot 2 is the frame, matching the casts in the private
        // constructor.
        viewIdIndex.put(R.id.recycler_view, 1);
        viewIdIndex.put(R.id.vod_category_view, 2);
    }

    /**
     * Nonzero while a pass is pending: -1 at creation, 1 after invalidateAll, 0 after
     * executeBindings.
     */
    private long dirtyBits = -1;

    private final RelativeLayout rootLayout;

    public VodCategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root at 0, then the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdIndex));
    }

    private VodCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,

                (RecyclerView) bindings[1],
                (FrameLayout) bindings[2]);

        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the mapping tag on the root; setRootTag then stores this binding there.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyBits = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyBits != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyBits = 1;
        }
        // Schedules the pass after the flag is set and outside the lock.
        this.requestRebind();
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
