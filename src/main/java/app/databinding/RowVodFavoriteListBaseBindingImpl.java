/*
 * Binds the same fourteen ids, in the same slots, as RowVodFavoriteListBindingImpl, but hands the
 * views to VodCategoryVideoItemBinding. mapBindings fills a fifteen-slot array with the root at
 * index 0. The private constructor casts the slots in the same argument order
 * RowVodFavoriteListBindingImpl uses, keeps the RelativeLayout root, tags it with this binding and
 * schedules the first rebind. With no variables, rebinding only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.pelvanex.atv.R;

public class RowVodFavoriteListBaseBindingImpl extends VodCategoryVideoItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 14 are fixed here; changing a slot number also changes which view each cast in
     * the private constructor receives.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item, 1);
        sViewsWithIds.put(R.id.left_margin, 2);
        sViewsWithIds.put(R.id.top_margin, 3);
        sViewsWithIds.put(R.id.thumb, 4);
        sViewsWithIds.put(R.id.view_type, 5);
        sViewsWithIds.put(R.id.play_time, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.title_box, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.bj_name, 10);
        sViewsWithIds.put(R.id.view_count, 11);
        sViewsWithIds.put(R.id.reg_date, 12);
        sViewsWithIds.put(R.id.bottom_margin, 13);
        sViewsWithIds.put(R.id.right_margin, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public RowVodFavoriteListBaseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root plus fourteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private RowVodFavoriteListBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 10 (bj_name) is passed first and slot 5 (view_type) last. The four plain View
        // casts, for slots 13, 2, 14 and 3, accept any view type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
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

    /**
     * Returns false for every id, so no variable is ever accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
