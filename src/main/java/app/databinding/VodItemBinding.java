/*
 * Binds a Vod item layout to RowEsportsVideoListBinding, using the same fifteen-ID table,
 * sixteen-entry array and argument order as RowVodPopularListBindingImpl. mapBindings gathers the
 * views with the RelativeLayout root at slot 0, and the constructor casts each slot into the
 * parent's parameters. A single dirty flag records whether a binding pass is due; with no
 * variables, a pass only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class VodItemBinding extends RowEsportsVideoListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run 1 to 15, and slot 0 is kept for the root, so the array size passed to
     * mapBindings is 16.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item, 1);
        sViewsWithIds.put(R.id.first_item_left_margin, 2);
        sViewsWithIds.put(R.id.left_margin, 3);
        sViewsWithIds.put(R.id.top_margin, 4);
        sViewsWithIds.put(R.id.thumb, 5);
        sViewsWithIds.put(R.id.view_type, 6);
        sViewsWithIds.put(R.id.play_time, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
        sViewsWithIds.put(R.id.title_box, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.bj_name, 11);
        sViewsWithIds.put(R.id.view_count, 12);
        sViewsWithIds.put(R.id.reg_date, 13);
        sViewsWithIds.put(R.id.bottom_margin, 14);
        sViewsWithIds.put(R.id.right_margin, 15);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Set to -1 so a fresh binding reports pending work; invalidateAll later writes 1 and
     * executeBindings writes 0.
     */
    private long dirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
    public VodItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private VodItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must match the views in the layout: item is cast to LinearLayout and title_box to
        // RelativeLayout. A different view type there throws ClassCastException while the binding
        // is built.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[15]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so that the pass it schedules finds the root linked and every parent field
        // set.
        invalidateAll();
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
