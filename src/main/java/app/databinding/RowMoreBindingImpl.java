/*
 * Binding for a row_more view. mapBindings gathers the layout root and four id-mapped views (the
 * row's root container, image, title and plus icon) into five slots. The private constructor
 * passes the child slots to RowMoreBinding and keeps slot 0 itself. As in the other bindings here,
 * there are no variables, so the only state is a dirty flag. invalidateAll sets it and requests a
 * rebind, and executeBindings clears it.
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

public class RowMoreBindingImpl extends RowMoreBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;
    /**
     * Named root2 because the base class already has root, which here is the row_more_root view
     * from slot 1, while root2 is the layout root from slot 0.
     */
    private final ConstraintLayout root2;

    static {
        viewsWithIds.put(R.id.row_more_root, 1);
        viewsWithIds.put(R.id.row_more_image, 2);
        viewsWithIds.put(R.id.row_more_title, 3);
        viewsWithIds.put(R.id.row_more_plus, 4);
    }

    public RowMoreBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private RowMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the id map: image 2, plus 4, row_more_root 1, title 3, passed in the
        // base constructor's parameter order.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[4], (ConstraintLayout) bindings[1], (AppCompatTextView) bindings[3]);
        this.root2 = (ConstraintLayout) bindings[0];
        this.root2.setTag(null);
        setRootTag(root);
        // Starts the first binding pass; until executeBindings runs, hasPendingBindings reports
        // true.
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
        // Always false, since the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
