/*
 * Data binding for a ConstraintLayout screen with a container, title, message, time text and top
 * logo. The public constructor has ViewDataBinding.mapBindings gather the root and the five
 * id-mapped views into a six-slot array. The private constructor passes those slots to
 * TimeBindingBase. The layout declares no variables, so its binding cycle only moves a dirty flag:
 * invalidateAll marks it and requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class ContainerBindingImpl extends TimeBindingBase {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the layout root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    /**
     * Starts nonzero so that a new binding counts as pending even before invalidateAll runs.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout root;

    static {
        viewsWithIds.put(R.id.container, 1);
        viewsWithIds.put(R.id.title, 2);
        viewsWithIds.put(R.id.message, 3);
        viewsWithIds.put(R.id.time, 4);
        viewsWithIds.put(R.id.top_logo, 5);
    }

    public ContainerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private ContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.time maps to slot 4, so bindings[4] is passed as the second text view,
        // which TimeBindingBase keeps as time.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatImageView) bindings[5]);
        this.root = (ConstraintLayout) bindings[0];
        // Clears the tag on the root view, then setRootTag records this binding on it so the
        // binding can be found from the view.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because this layout has no binding variables to accept.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
