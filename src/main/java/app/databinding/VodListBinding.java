/*
 * Binds the Vod list layout to VodListBaseBinding. Eight IDs take slots 1 to 8, and mapBindings
 * fills a nine-entry array with the RelativeLayout root at 0. The constructor casts the slots into
 * the parent's arguments, links the root and schedules a first pass. Without variables, each pass
 * only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class VodListBinding extends VodListBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sort_container, 1);
        sViewsWithIds.put(R.id.sort_box_container, 2);
        sViewsWithIds.put(R.id.sort_title, 3);
        sViewsWithIds.put(R.id.delete_watched_vod, 4);
        sViewsWithIds.put(R.id.delete_all, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.no_vod_container, 7);
        sViewsWithIds.put(R.id.go_vod_home, 8);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    /**
     * All bits are set so the list counts as pending until the first pass resets the flag to 0.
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
    public VodListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private VodListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow name order, so they read slots 5, 4, 8, 7, 6, 2, 1 and 3: delete_all,
        // delete_watched_vod, go_vod_home, no_vod_container, recycler_view, sort_box_container,
        // sort_container, sort_title. go_vod_home is cast to RelativeLayout, so its view in the
        // layout must be one.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observables are registered, so a field change never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
