/*
 * Finds a dialog layout's message view and its two button views and hands them to
 * MessageDialogBinding. mapBindings fills a four-slot array, with the root at slot 0 and the ids
 * from sViewsWithIds in slots 1 to 3. The private constructor casts and passes the slots, records
 * this binding on the root and marks it dirty. With no variables, executeBindings only clears
 * mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class MessageDialogBindingImpl extends MessageDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.message, 1);
        sViewsWithIds.put(R.id.left_button, 2);
        sViewsWithIds.put(R.id.right_button, 3);
    }

    private final RelativeLayout mboundView0;
    /**
     * The constructor's invalidateAll sets this to 1 and executeBindings sets it back to 0; while
     * it is nonzero, hasPendingBindings reports true.
     */
    private long mDirtyFlags = -1;

    public MessageDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private MessageDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes left button, message, right button in that order, so the slots go
        // in as 2, 1, 3 rather than in id order.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1],
            (TextView) bindings[3]);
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
