/*
 * Maps an inflated RelativeLayout onto BroadcastListBinding: ten season sections, a no-matches
 * TextView and a loading animation. Each season n takes three consecutive slots in sViewsWithIds
 * (container, title and list), so the public constructor needs a 34-slot array from mapBindings.
 * The private constructor casts 33 slots for the superclass, keeps slot 0 as rootLayout, registers
 * itself on the root and calls invalidateAll. After that only mDirtyFlags changes: invalidateAll
 * sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public class VodSeasonListBindingImpl extends BroadcastListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Season n uses slots 3n-1, 3n and 3n+1 for its container, title and RecyclerView; for season
     * 4 that gives 11, 12 and 13. Slot 1 is the scroll view, 32 the no-matches text and 33 the
     * loading view.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.scroll_view, 1);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.season1_container, 2);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.tv_season1, 3);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.rv_season1, 4);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.season2_container, 5);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.tv_season2, 6);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.rv_season2, 7);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.season3_container, 8);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.tv_season3, 9);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.rv_season3, 10);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.season4_container, 11);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.tv_season4, 12);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.rv_season4, 13);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.season5_container, 14);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.tv_season5, 15);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.rv_season5, 16);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.season6_container, 17);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.tv_season6, 18);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.rv_season6, 19);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.season7_container, 20);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.tv_season7, 21);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.rv_season7, 22);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.season8_container, 23);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.tv_season8, 24);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.rv_season8, 25);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.season9_container, 26);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.tv_season9, 27);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.rv_season9, 28);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.season10_container, 29);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.tv_season10, 30);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.rv_season10, 31);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.no_registered_matches, 32);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.loading, 33);
    }

    private final RelativeLayout rootLayout;
    // Non-zero while bindings are pending
    private long mDirtyFlags = -1L;

    public VodSeasonListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 34 is the 33 id slots plus slot 0, the root RelativeLayout; adding an id to the table
        // means raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private VodSeasonListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // After loading (33) and the no-matches text (32), the superclass takes the ten lists, the
        // scroll view (1), the ten containers and then the ten titles. Lists and titles run season
        // 1, season 10, then seasons 2 to 9 (lists 4, 31, 7, ... 28; titles 3, 30, 6, ... 27).
        // Containers run season 10 first and then seasons 1 to 9 (29, 2, 5, ... 26).
        super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[33]
            , (TextView) bindings[32]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[31]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[10]
            , (RecyclerView) bindings[13]
            , (RecyclerView) bindings[16]
            , (RecyclerView) bindings[19]
            , (RecyclerView) bindings[22]
            , (RecyclerView) bindings[25]
            , (RecyclerView) bindings[28]
            , (ScrollView) bindings[1]
            , (LinearLayout) bindings[29]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[11]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[20]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[26]
            , (TextView) bindings[3]
            , (TextView) bindings[30]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[12]
            , (TextView) bindings[15]
            , (TextView) bindings[18]
            , (TextView) bindings[21]
            , (TextView) bindings[24]
            , (TextView) bindings[27]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only slot 0 has its tag cleared; the 33 views passed to the superclass are not touched
        // here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * True while any bit is set: -1 before invalidateAll() first runs, 0x1 after it, and 0 once executeBindings() has
     * cleared it.
     */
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
            // A fixed 0x1 replaces whatever value was there; with no variables there is only this
            // one bit to track.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id: this binding accepts no variables, so nothing is stored and
        // the caller can tell the id was not taken.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so a field change never triggers a rebind; with localFieldCount 0 there
        // are no observed fields to report.
        return false;
    }
}
