/*
 * Maps the fan screen's inflated ConstraintLayout tree onto FanBinding's fields using a fixed
 * table of seven view ids. The public constructor calls mapBindings once. The private constructor
 * casts each slot to its view type, passes the views to the superclass, keeps slot 0 as the root
 * container and marks the binding dirty. After that, mDirtyFlags is the only state: invalidateAll
 * sets it, hasPendingBindings reads it and executeBindings clears it, all under the instance lock.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FanBindingImpl extends FanBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow the table: scroll view 1, live and VOD containers 2 and 3, empty title,
     * button and group 4 to 6, and the loading animation 7.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.fragment_fan_scroll, 1);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.fragment_fan_live, 2);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.fragment_fan_vod, 3);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.fragment_fan_empty_title, 4);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.fragment_fan_empty_btn, 5);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.fragment_fan_empty_group, 6);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.loading, 7);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    // Non-zero while bindings are pending
    private long mDirtyFlags = -1L;

    public FanBindingImpl(DataBindingComponent bindingComponent, View root) {
        // An 8-slot array: the 7 id-tagged views plus slot 0 for the ConstraintLayout root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the view in that slot is of another type, for
        // example if fragment_fan_empty_btn were not an AppCompatButton.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (FrameLayout) bindings[2]
            , (ScrollView) bindings[1]
            , (FrameLayout) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            );
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit after the root tag, so the binding is complete when requestRebind() runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Resets under the same lock that hasPendingBindings() and invalidateAll() use.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier value, so several calls before a rebind still leave a single
            // pending bit.
            mDirtyFlags = 0x1L;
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
