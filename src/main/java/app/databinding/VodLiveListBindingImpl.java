/*
 * Maps an inflated RelativeLayout onto ContentListBinding. It holds a ScrollView, live and VOD
 * sections that each have a LinearLayout container, a title TextView and a RecyclerView, and a
 * loading animation. The public constructor maps eight ids into a 9-slot array. The private one
 * casts slots 1 to 8 for the superclass, keeps slot 0 as rootLayout, registers the binding and
 * calls invalidateAll. No variables are bound, so executeBindings only resets mDirtyFlags.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class VodLiveListBindingImpl extends ContentListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 4 belong to the live section and 5 to 7 to the VOD section, each in the order
     * container, title, list; slot 1 is the scroll view and slot 8 the loading view.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.scroll_view, 1);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.live_container, 2);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.tv_live, 3);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.rv_live, 4);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.vod_container, 5);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.tv_vod, 6);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.rv_vod, 7);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.loading, 8);
    }

    private final RelativeLayout rootLayout;
    // Non-zero while bindings are pending
    private long mDirtyFlags = -1L;

    public VodLiveListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private VodLiveListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters: the live container first, then loading, both
        // lists, the scroll view, both titles, and the VOD container last.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1, so hasPendingBindings() reports pending work until executeBindings() runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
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
