/*
 * Binds an inflated view tree with seven id-tagged views to the ChannelItemBinding fields, and
 * holds no variables or observed data. The static id table tells mapBindings which slot each view
 * goes in. The public constructor maps the tree once and hands the array to the private
 * constructor, which passes the slots to the superclass, registers the binding on the root and
 * marks it dirty. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under
 * the instance lock: it is set to 0x1, reported as pending, then cleared.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AgeRestrictionBindingImpl extends ChannelItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slots run 1 to 7, which
     * leaves slot 0 for the top ConstraintLayout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.image_age_19, 1);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.title, 2);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.message, 3);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.button_parent, 4);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.left_button, 5);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.right_button_back, 6);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.right_button_play, 7);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    // Non-zero while bindings are pending
    private long mDirtyFlags = -1L;

    public AgeRestrictionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 8 is one more than the highest slot in sViewsWithIds, so slots 0 to 7 all fit.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AgeRestrictionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass order differs from slot order: button_parent (slot 4) comes first and title
        // (slot 2) comes last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(root);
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
