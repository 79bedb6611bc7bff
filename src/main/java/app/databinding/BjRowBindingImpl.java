/*
 * Connects the row_bj layout to BjRowBinding. A static table gives each view ID an array slot,
 * ViewDataBinding.mapBindings fills that array from the inflated tree, and the private constructor
 * casts the slots into the superclass constructor and keeps the root. setVariable accepts nothing
 * and executeBindings writes no view, so the only binding state is the mDirtyFlags long:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class BjRowBindingImpl extends BjRowBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is kept for the root, so IDs start at 1; row_bj_item takes slot 1 and
        // row_bj_bot_group slot 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.row_bj_item, 1);
        sViewsWithIds.put(R.id.row_bj_profile_img, 2);
        sViewsWithIds.put(R.id.row_bj_nickname, 3);
        sViewsWithIds.put(R.id.row_bj_id, 4);
        sViewsWithIds.put(R.id.row_bj_live, 5);
        sViewsWithIds.put(R.id.row_bj_divider, 6);
        sViewsWithIds.put(R.id.row_bj_last_board_date, 7);
        sViewsWithIds.put(R.id.row_bj_bot_group, 8);
    }
    // views
    private final ConstraintLayout mboundView0;

    public BjRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 9 is the highest slot, 8, plus one for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private BjRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the alphabetical order of the IDs rather than slot order, so
        // bindings[8] (row_bj_bot_group) comes first.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Runs after the flag has been set under the lock, so the rebind it schedules finds work
        // pending.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
