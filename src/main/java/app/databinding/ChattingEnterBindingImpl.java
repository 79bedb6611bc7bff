/*
 * Maps an inflated tree with a LinearLayout root and one id-tagged TextView onto
 * ChattingItemEnterBinding. The public constructor calls mapBindings once and forwards the array;
 * slot 1 becomes the superclass's text view and slot 0 the root container. No variables or
 * observed fields exist, so setVariable and onFieldChange always return false and executeBindings
 * only clears mDirtyFlags.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ChattingEnterBindingImpl extends ChattingItemEnterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.txtview_enter_txt, 1);
    }

    private final android.widget.LinearLayout linearLayout;
    // Non-zero while bindings are pending
    private long mDirtyFlags = -1L;

    public ChattingEnterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 2 holds slot 0 for the LinearLayout root and slot 1 for txtview_enter_txt from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ChattingEnterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        setRootTag(root);
        // Leaves exactly one dirty bit set before requestRebind() runs.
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
        // Returns false for every id, telling the caller this binding accepts no variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
