/*
 * Locates the views of one layout and hands them to LiveBroadcastInfoBinding. The public
 * constructor asks mapBindings for a 24-slot array, with the root at index 0 and each id of
 * sViewsWithIds at its slot. The private constructor casts the slots into the parent's parameter
 * order, keeps the RelativeLayout root to itself, tags the root with this binding and schedules
 * the first rebind. There are no variables or observed fields, so setVariable and onFieldChange
 * always return false, and a rebind only resets the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.pelvanex.atv.R;

public class LiveBroadcastInfoBindingImpl extends LiveBroadcastInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Every container id sits one slot before its text view, e.g. reg_date_container at 7 and
     * reg_date at 8, up to broadcast_bj_container at 21 and broadcast_bj at 22; loading is last at
     * 23.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back, 1);
        sViewsWithIds.put(R.id.top_logo, 2);
        sViewsWithIds.put(R.id.main_container, 3);
        sViewsWithIds.put(R.id.bj_photo, 4);
        sViewsWithIds.put(R.id.bj_name, 5);
        sViewsWithIds.put(R.id.bj_id, 6);
        sViewsWithIds.put(R.id.reg_date_container, 7);
        sViewsWithIds.put(R.id.reg_date, 8);
        sViewsWithIds.put(R.id.stream_time_container, 9);
        sViewsWithIds.put(R.id.stream_time, 10);
        sViewsWithIds.put(R.id.start_time_container, 11);
        sViewsWithIds.put(R.id.start_time, 12);
        sViewsWithIds.put(R.id.category_container, 13);
        sViewsWithIds.put(R.id.category, 14);
        sViewsWithIds.put(R.id.up_container, 15);
        sViewsWithIds.put(R.id.up, 16);
        sViewsWithIds.put(R.id.viewers_container, 17);
        sViewsWithIds.put(R.id.viewers, 18);
        sViewsWithIds.put(R.id.total_viewers_container, 19);
        sViewsWithIds.put(R.id.total_viewers, 20);
        sViewsWithIds.put(R.id.broadcast_bj_container, 21);
        sViewsWithIds.put(R.id.broadcast_bj, 22);
        sViewsWithIds.put(R.id.loading, 23);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LiveBroadcastInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the root slot plus the 23 mapped ids, so the highest slot is 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private LiveBroadcastInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot and argument positions differ for most views: back comes from slot 1, but the next
        // argument, bjId, comes from slot 6, and bjName from slot 5.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[23]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag to 1 and requests a rebind, so hasPendingBindings is true until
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

    /**
     * Resets the dirty flag, which starts with all bits set and is 1 after invalidateAll; nothing
     * else is needed because the layout has no variables.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Returning false tells the caller that this layout accepts no variable id.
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
