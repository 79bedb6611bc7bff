/*
 * Concrete binding for the search recommendation row, rooted at a RelativeLayout. It maps fifteen
 * ids to slots 1 to 15 and lets mapBindings fill a sixteen-slot array from the inflated root. It
 * then casts each slot to its view type in the parent's parameter order, tags the root and
 * schedules a first rebind. With no variables or observable fields, executeBindings has nothing to
 * apply and only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class SearchRecommendationItemBindingImpl extends SearchRecommendationItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot that view's reference lands in; slot 0 stays the root.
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
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public SearchRecommendationItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 = the root plus the fifteen mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private SearchRecommendationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.bj_name is slot 11, so bindings[11] is cast to TextView and passed first,
        // as bjName; R.id.view_type, slot 6, is passed last, as viewType.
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
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings reports true until the
        // first executeBindings.
        invalidateAll();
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
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, telling callers this layout takes no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
