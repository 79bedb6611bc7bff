/*
 * Binds the live category layout to LiveCategoryBaseBinding with no variables or observable
 * fields. The ID table numbers seven views 1 to 7, and mapBindings gathers them into an
 * eight-entry array with the RelativeLayout root at 0. The constructor then casts each slot into
 * the parent's arguments before marking the binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class LiveCategoryBinding extends LiveCategoryBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.live_category_title, 1);
        sViewsWithIds.put(R.id.sort_period_container, 2);
        sViewsWithIds.put(R.id.sort_period_title, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.empty_container, 5);
        sViewsWithIds.put(R.id.tv_live_msg, 6);
        sViewsWithIds.put(R.id.loading, 7);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    /**
     * -1 means dirty from creation; invalidateAll sets 1, executeBindings resets it to 0, and
     * hasPendingBindings checks only for nonzero.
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
    public LiveCategoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LiveCategoryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order, not in slot order: empty container 5,
        // title 1, loading 7, list 4, sort container 2, sort title 3, message 6.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last, after the root tag is set, so the scheduled pass finds a fully built
        // binding.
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
