/*
 * Connects the my-page layout to MyPageBinding. The static table gives fourteen view IDs slots 1
 * to 14, and mapBindings fills a 15-slot array from the inflated tree. The private constructor
 * casts each slot and passes it up, keeping the ConstraintLayout root from slot 0. No variable is
 * accepted and executeBindings sets no view, so the only state is the dirty flag shared by
 * invalidateAll, executeBindings and hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class MyPageBindingImpl extends MyPageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots go in table order: title 1, favorite 2 to 4, subscription 5 to 7, fan 8 to 10,
        // recent 11 to 13 and my_view 14.
        sViewsWithIds.put(R.id.fragment_my_title, 1);
        sViewsWithIds.put(R.id.fragment_my_favorite, 2);
        sViewsWithIds.put(R.id.fragment_my_favorite_text, 3);
        sViewsWithIds.put(R.id.fragment_my_favorite_text_bold, 4);
        sViewsWithIds.put(R.id.fragment_my_subscription, 5);
        sViewsWithIds.put(R.id.fragment_my_subscription_text, 6);
        sViewsWithIds.put(R.id.fragment_my_subscription_text_bold, 7);
        sViewsWithIds.put(R.id.fragment_my_fan, 8);
        sViewsWithIds.put(R.id.fragment_my_fan_text, 9);
        sViewsWithIds.put(R.id.fragment_my_fan_text_bold, 10);
        sViewsWithIds.put(R.id.fragment_my_recent, 11);
        sViewsWithIds.put(R.id.fragment_my_recent_text, 12);
        sViewsWithIds.put(R.id.fragment_my_recent_text_bold, 13);
        sViewsWithIds.put(R.id.my_view, 14);
    }
    // views
    private final ConstraintLayout mboundView0;

    public MyPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the highest slot, 14 for my_view, plus the root slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MyPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers jump because arguments follow alphabetical ID order: fan takes slots 8,
        // 9 and 10, then favorite 2, 3 and 4, recent 11, 12 and 13, subscription 5, 6 and 7,
        // fragment_my_title 1 and my_view 14.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.widget.FrameLayout) bindings[14]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // By this point the field initializer has set mDirtyFlags to all ones; this call lowers it
        // to 1 and schedules the first rebind.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
