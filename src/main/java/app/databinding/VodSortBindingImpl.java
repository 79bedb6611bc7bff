/*
 * Binds the same sort layout ids as VodSortBindingImplB, but to SectionListBinding. mapBindings
 * fills an eight-slot array with the RelativeLayout root and seven id-tagged views, and the
 * constructor passes the seven to the superclass. It then tags the root and marks the binding
 * dirty. A binding pass only clears dirtyFlags because the layout has no variables.
 */
package app.databinding;

import android.view.View;

import kr.co.pelvanex.atv.R;

public class VodSortBindingImpl extends SectionListBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This slot table is the same as VodSortBindingImplB's, and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sort_container, 1);
        sViewsWithIds.put(R.id.sort_box_container, 2);
        sViewsWithIds.put(R.id.sort_title, 3);
        sViewsWithIds.put(R.id.delete_all, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.no_vod_container, 6);
        sViewsWithIds.put(R.id.go_vod_home, 7);
    }
    private final android.widget.RelativeLayout rootLayout;
    private long dirtyFlags = -1;
    public VodSortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private VodSortBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in alphabetical order of their ids, with delete_all from bindings[4] first and
        // sort_title from bindings[3] last. SectionListBinding's constructor must accept TextView,
        // RelativeLayout, LinearLayout, RecyclerView, LinearLayout, LinearLayout, TextView in this
        // order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
