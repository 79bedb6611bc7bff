/*
 * Connects the search live row layout to SearchLiveRowBinding. Twelve view IDs get slots 1 to 12,
 * and mapBindings fills a 13-slot array from the inflated tree. The private constructor casts the
 * slots into the superclass constructor and keeps the RelativeLayout root from slot 0. setVariable
 * rejects every ID and executeBindings only clears mDirtyFlags, so hasPendingBindings reports true
 * from construction until the first executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class SearchLiveRowBindingImpl extends SearchLiveRowBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots follow the table, from item at 1 to right_margin at 12; slot 0 stays free for the
        // root.
        sViewsWithIds.put(R.id.item, 1);
        sViewsWithIds.put(R.id.first_item_left_margin, 2);
        sViewsWithIds.put(R.id.left_margin, 3);
        sViewsWithIds.put(R.id.top_margin, 4);
        sViewsWithIds.put(R.id.thumb, 5);
        sViewsWithIds.put(R.id.view_type, 6);
        sViewsWithIds.put(R.id.title_box, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.bj_name, 9);
        sViewsWithIds.put(R.id.view_count, 10);
        sViewsWithIds.put(R.id.bottom_margin, 11);
        sViewsWithIds.put(R.id.right_margin, 12);
    }
    // views
    private final RelativeLayout mboundView0;

    public SearchLiveRowBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 is right_margin's slot 12 plus one for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SearchLiveRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow alphabetical ID order: bj_name (slot 9) comes first, title_box (slot 7)
        // ninth, where it becomes infoLayout, and view_type (slot 6) last.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties the root view to this binding, which DataBindingUtil.getBinding relies on to find
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Always false because the binding registers no observable fields; the local field count
     * passed up is 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
