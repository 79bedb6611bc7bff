/*
 * Concrete binding for the menu layout, rooted at a RelativeLayout. It maps 18 ids to slots 1 to
 * 18 and lets mapBindings fill a 19-slot array. It then casts each slot to its type and passes it
 * in the parent's order, tags the root and marks the binding dirty. Nothing is bound to variables
 * or observable fields, so executeBindings just clears mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class VodMenuBindingImpl extends VodMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Within each entry the slots run button, regular font, bold font: home 3 to 5, popular 6
        // to 8, favorite 9 to 11, library 12 to 14, category 15 to 17. Slots 1 and 2 are the main
        // and menu containers, and 18 is the FrameLayout.
        sViewsWithIds.put(R.id.main_container, 1);
        sViewsWithIds.put(R.id.menu_container, 2);
        sViewsWithIds.put(R.id.vod_home, 3);
        sViewsWithIds.put(R.id.vod_home_regular_font, 4);
        sViewsWithIds.put(R.id.vod_home_bold_font, 5);
        sViewsWithIds.put(R.id.vod_popular, 6);
        sViewsWithIds.put(R.id.vod_popular_regular_font, 7);
        sViewsWithIds.put(R.id.vod_popular_bold_font, 8);
        sViewsWithIds.put(R.id.vod_favorite, 9);
        sViewsWithIds.put(R.id.vod_favorite_regular_font, 10);
        sViewsWithIds.put(R.id.vod_favorite_bold_font, 11);
        sViewsWithIds.put(R.id.vod_library, 12);
        sViewsWithIds.put(R.id.vod_library_regular_font, 13);
        sViewsWithIds.put(R.id.vod_library_bold_font, 14);
        sViewsWithIds.put(R.id.vod_category, 15);
        sViewsWithIds.put(R.id.vod_category_regular_font, 16);
        sViewsWithIds.put(R.id.vod_category_bold_font, 17);
        sViewsWithIds.put(R.id.vod_view, 18);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public VodMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 = the root plus 18 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private VodMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent lists entries alphabetically and puts the bold text before the regular one,
        // so slots are reversed within each entry. Example: R.id.vod_home_bold_font is slot 5 and
        // is passed as homeBoldFont, which the parent stores as vHomeSelected, while slot 4
        // becomes vHome.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.FrameLayout) bindings[18]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the starting -1, counts as pending.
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
        // Called outside the synchronized block, so the monitor is held only while the flag
        // changes.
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
