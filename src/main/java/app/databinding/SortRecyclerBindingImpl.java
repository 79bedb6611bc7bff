/*
 * Binding for the sortable list section's ConstraintLayout. mapBindings gathers the root and four
 * id-mapped views into five slots. The private constructor passes the list, sort row, sort label
 * and title to SortRecyclerBinding in that parameter order. With no variables, binding only
 * toggles a dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.pelvanex.atv.R;

public class SortRecyclerBindingImpl extends SortRecyclerBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot numbers for title, sort row, sort label and list; slot 0 is the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;
    private final ConstraintLayout root;

    static {
        viewsWithIds.put(R.id.item_sort_recycler_title, 1);
        viewsWithIds.put(R.id.item_sort_recycler_sort, 2);
        viewsWithIds.put(R.id.item_sort_recycler_sort_title, 3);
        viewsWithIds.put(R.id.item_sort_recycler_list, 4);
    }

    public SortRecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private SortRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: item_sort_recycler_list maps to 4, so bindings[4] becomes list, and
        // item_sort_recycler_title maps to 1, so bindings[1] becomes title.
        super(bindingComponent, root, 0, (RecyclerView) bindings[4], (LinearLayout) bindings[2], (TextView) bindings[3], (AppCompatTextView) bindings[1]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        // Records this binding on the root view after clearing that view's tag, so the binding can
        // be found from the view.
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
            // Returns false once executeBindings has cleared the flag.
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
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
