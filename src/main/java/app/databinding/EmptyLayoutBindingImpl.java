/*
 * Binds a layout whose only mapped view is its RelativeLayout root. mapBindings fills a one-slot
 * array, the root's tag is cleared and this binding is recorded on it, then invalidateAll marks it
 * dirty. With no variables, a binding pass just resets dirtyFlags to 0.
 */
package app.databinding;

import android.view.View;

public class EmptyLayoutBindingImpl extends EmptyLayoutBinding2 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because no child view is looked up by id; the root still fills slot 0.
        sViewsWithIds = null;
    }
    private final android.widget.RelativeLayout rootLayout;
    private long dirtyFlags = -1;
    public EmptyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private EmptyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0b1;
        }
        requestRebind();
    }

    /**
     * Returns false for any id because the layout declares no variables.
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
