/*
 * Concrete binding for the recently-watched layout, rooted at a ConstraintLayout. mapBindings
 * collects the root and nine views with ids into a ten-slot array. The private constructor then
 * casts each slot and forwards it in the parent's parameter order, which differs from slot order.
 * It binds no variables or observable fields, so the dirty flag is its only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class RecentlyWatchedFragmentBindingImpl extends RecentlyWatchedFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 follow this table; slot 0 holds the root.
        sViewsWithIds.put(R.id.fragment_recently_sort, 1);
        sViewsWithIds.put(R.id.fragment_recently_sort_title, 2);
        sViewsWithIds.put(R.id.fragment_recently_scroll, 3);
        sViewsWithIds.put(R.id.fragment_recently_list, 4);
        sViewsWithIds.put(R.id.fragment_recently_group, 5);
        sViewsWithIds.put(R.id.fragment_recently_empty_title, 6);
        sViewsWithIds.put(R.id.fragment_recently_empty_btn, 7);
        sViewsWithIds.put(R.id.fragment_recently_empty_group, 8);
        sViewsWithIds.put(R.id.loading, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public RecentlyWatchedFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 = the root plus the nine mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private RecentlyWatchedFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: R.id.fragment_recently_empty_btn maps to slot 7, so bindings[7] is cast to
        // AppCompatButton and becomes emptyButton, the first view argument, while slot 1, the sort
        // container, is passed seventh.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.HorizontalScrollView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag that mapBindings read from the root; setRootTag then stores this
        // binding on the root under the data binding tag key, where DataBindingUtil can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a rebind was requested and executeBindings has not yet run.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
