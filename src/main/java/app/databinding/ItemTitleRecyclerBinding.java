/*
 * Binds a layout with a ConstraintLayout root that holds a title text view and a RecyclerView. The
 * public constructor collects the views into an array with mapBindings, and the private one casts
 * each slot and passes it to AbstractItemTitleRecyclerBinding. invalidateAll then flags the
 * binding dirty and schedules a rebind, which only clears the flag because the binding accepts no
 * variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class ItemTitleRecyclerBinding extends AbstractItemTitleRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    // view id -> index into the bindings array
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {

        // The title lands in bindings[1]. The private constructor casts it to AppCompatTextView
        // and passes it as the second view argument, itemTitleRecyclerTitle.
        viewIdMap.put(R.id.item_title_recycler_title, 1);

        viewIdMap.put(R.id.item_title_recycler_list, 2);

    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public ItemTitleRecyclerBinding(DataBindingComponent bindingComponent, View root) {

        // Three slots: 0 for the root, and 1 and 2 for the mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    private ItemTitleRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marking everything dirty here makes the first rebind run executeBindings once.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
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
