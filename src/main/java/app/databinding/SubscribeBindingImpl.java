/*
 * Connects the subscribe layout to SubscribeBinding. Seven view IDs get slots 1 to 7, mapBindings
 * fills an 8-slot array from the inflated tree, and the private constructor casts the slots into
 * the superclass constructor, keeping the ConstraintLayout root. No variable is accepted and
 * executeBindings writes no view, so binding state is one dirty-flag long that invalidateAll sets
 * and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class SubscribeBindingImpl extends SubscribeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The scroll view takes slot 1 and loading slot 7; slot 0 is the root's.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_subscribe_scroll, 1);
        sViewsWithIds.put(R.id.fragment_subscribe_live, 2);
        sViewsWithIds.put(R.id.fragment_subscribe_vod, 3);
        sViewsWithIds.put(R.id.fragment_subscribe_empty_title, 4);
        sViewsWithIds.put(R.id.fragment_subscribe_empty_btn, 5);
        sViewsWithIds.put(R.id.fragment_subscribe_empty_group, 6);
        sViewsWithIds.put(R.id.loading, 7);
    }
    // views
    private final ConstraintLayout mboundView0;

    public SubscribeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SubscribeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Alphabetical ID order puts fragment_subscribe_empty_btn (slot 5) first and loading (slot
        // 7) last, so the casts read 5, 6, 4, 2, 1, 3, 7.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Lowers the all-ones initial flag to 1 and requests a rebind, so a later pass runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Unknown variable IDs return false, which here means every ID.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
