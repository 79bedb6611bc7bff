/*
 * Locates the views of the fragment_favorite layout and feeds them to FragmentFavoriteBinding. The
 * public constructor has mapBindings walk the inflated tree into a nine-slot array, with the root
 * at index 0 and each id from sViewsWithIds at its mapped slot. The private constructor then casts
 * the slots and passes them up. With no bound variables, the dirty flag only records whether a
 * rebind is pending.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.pelvanex.atv.R;

public class FragmentFavoriteBindingImpl extends FragmentFavoriteBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers 1 to 8 index the bindings array; 0 stays reserved for the root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fragment_favorite_scroll, 1);
        sViewsWithIds.put(R.id.fragment_favorite_live, 2);
        sViewsWithIds.put(R.id.fragment_favorite_clip, 3);
        sViewsWithIds.put(R.id.fragment_favorite_vod, 4);
        sViewsWithIds.put(R.id.fragment_favorite_empty, 5);
        sViewsWithIds.put(R.id.fragment_favorite_if, 6);
        sViewsWithIds.put(R.id.fragment_favorite_bj, 7);
        sViewsWithIds.put(R.id.loading, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentFavoriteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentFavoriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange, which never reports a change. Each cast fails
        // with ClassCastException if the layout puts a different view type at that slot.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * mDirtyFlags starts with all bits set; this call at the end of the constructor overwrites it
     * with 1, and executeBindings resets it to 0, which is when hasPendingBindings turns false.
     */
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
