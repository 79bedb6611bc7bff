/*
 * Concrete binding for the search video row. mapBindings fills a 16-slot array from the ids listed
 * in the static block, and the private constructor passes slots 1 to 15 to SearchVodItemBinding in
 * its alphabetical parameter order. Slot 0 becomes the root layout. With no variables or observed
 * fields, the only state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class SearchVodItemBindingImpl extends SearchVodItemBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdIndex;

    static {
        viewIdIndex = new SparseIntArray();
        // Slots run from the item container at 1 to right_margin at 15; the constructor's indexes
        // must match these.
        viewIdIndex.put(R.id.item, 1);
        viewIdIndex.put(R.id.first_item_left_margin, 2);
        viewIdIndex.put(R.id.left_margin, 3);
        viewIdIndex.put(R.id.top_margin, 4);
        viewIdIndex.put(R.id.thumb, 5);
        viewIdIndex.put(R.id.view_type, 6);
        viewIdIndex.put(R.id.play_time, 7);
        viewIdIndex.put(R.id.progress_bar, 8);
        viewIdIndex.put(R.id.title_box, 9);
        viewIdIndex.put(R.id.title, 10);
        viewIdIndex.put(R.id.bj_name, 11);
        viewIdIndex.put(R.id.view_count, 12);
        viewIdIndex.put(R.id.reg_date, 13);
        viewIdIndex.put(R.id.bottom_margin, 14);
        viewIdIndex.put(R.id.right_margin, 15);
    }

    /**
     * -1 at creation, 1 after invalidateAll, 0 after a pass; hasPendingBindings reports true for
     * any nonzero value.
     */
    private long dirtyBits = -1;

    private final RelativeLayout rootLayout;

    public SearchVodItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 slots: the root at 0 plus the fifteen mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts, viewIdIndex));
    }

    private SearchVodItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example of the reordering: bjName, the first parameter, is slot 11 (bj_name), and
        // viewType, the last, is slot 6 (view_type).
        super(bindingComponent, root, 0,

                (TextView) bindings[11],
                (View) bindings[14],
                (View) bindings[2],
                (LinearLayout) bindings[1],
                (View) bindings[3],
                (TextView) bindings[7],
                (ProgressBar) bindings[8],
                (TextView) bindings[13],
                (View) bindings[15],
                (ImageView) bindings[5],
                (TextView) bindings[10],
                (RelativeLayout) bindings[9],
                (View) bindings[4],
                (TextView) bindings[12],
                (ImageView) bindings[6]);

        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the root's mapping tag; setRootTag then stores this binding on the root.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Schedules the first bind pass.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so the pass just clears the flag.
            this.dirtyBits = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyBits != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyBits = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
