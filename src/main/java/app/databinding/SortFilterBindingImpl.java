/*
 * Concrete binding for the sort and period filter, rooted at a RelativeLayout. Its table gives 27
 * ids the slots 1 to 27: the sort title, four sort triples, the period container and title, then
 * four period triples. mapBindings fills a 28-slot array, and the private constructor casts each
 * slot and passes it in the parent's parameter order, which differs from slot order. No variables
 * or observable fields are bound, so the dirty flag only tracks whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class SortFilterBindingImpl extends SortFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the sort title, and slots 2 to 13 are four sort options as container, name,
        // checked. Slots 14 and 15 are the period container and title. Slots 16 to 27 are the
        // period options in the order all, 1day, 1week, 1month.
        sViewsWithIds.put(R.id.sort_type_title, 1);
        sViewsWithIds.put(R.id.first_sort_type_container, 2);
        sViewsWithIds.put(R.id.first_sort_type_name, 3);
        sViewsWithIds.put(R.id.first_sort_type_checked, 4);
        sViewsWithIds.put(R.id.second_sort_type_container, 5);
        sViewsWithIds.put(R.id.second_sort_type_name, 6);
        sViewsWithIds.put(R.id.second_sort_type_checked, 7);
        sViewsWithIds.put(R.id.third_sort_type_container, 8);
        sViewsWithIds.put(R.id.third_sort_type_name, 9);
        sViewsWithIds.put(R.id.third_sort_type_checked, 10);
        sViewsWithIds.put(R.id.fourth_sort_type_container, 11);
        sViewsWithIds.put(R.id.fourth_sort_type_name, 12);
        sViewsWithIds.put(R.id.fourth_sort_type_checked, 13);
        sViewsWithIds.put(R.id.period_container, 14);
        sViewsWithIds.put(R.id.period_title, 15);
        sViewsWithIds.put(R.id.period_all_container, 16);
        sViewsWithIds.put(R.id.period_all_name, 17);
        sViewsWithIds.put(R.id.period_all_checked, 18);
        sViewsWithIds.put(R.id.period_1day_container, 19);
        sViewsWithIds.put(R.id.period_1day_name, 20);
        sViewsWithIds.put(R.id.period_1day_checked, 21);
        sViewsWithIds.put(R.id.period_1week_container, 22);
        sViewsWithIds.put(R.id.period_1week_name, 23);
        sViewsWithIds.put(R.id.period_1week_checked, 24);
        sViewsWithIds.put(R.id.period_1month_container, 25);
        sViewsWithIds.put(R.id.period_1month_name, 26);
        sViewsWithIds.put(R.id.period_1month_checked, 27);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public SortFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 = the root in slot 0 plus 27 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private SortFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. Example:
        // period_1month_checked is slot 27, and bindings[27] is the tenth view argument,
        // oneMonthChecked, which the parent stores as periodoption2Check. Likewise slot 1,
        // sort_type_title, is passed 24th as sortTypeTitle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag that mapBindings read from the root; setRootTag then stores this
        // binding on the root under the data binding key.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // Resets the flag and nothing else, since no expressions depend on variables.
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
        // Rejects every variable id, since the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
