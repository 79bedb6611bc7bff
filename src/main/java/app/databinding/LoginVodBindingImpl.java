/*
 * Maps an inflated RelativeLayout tree onto SortPanelBinding: a recycler view, login and no-VOD
 * containers, a login view, a go-home view and a loading animation. The public constructor maps
 * the six ids in sViewsWithIds into a 7-slot array. The private one passes slots 1 to 6 to the
 * superclass, keeps slot 0 as rootLayout, registers the binding on the root and calls
 * invalidateAll. With no variables, the bind cycle only moves mDirtyFlags from 0x1 to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public class LoginVodBindingImpl extends SortPanelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id maps to slot 0; the constructor reads that slot as the root RelativeLayout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.recycler_view, 1);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.login_container, 2);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.login, 3);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.no_vod_container, 4);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.go_vod_home, 5);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.loading, 6);
    }

    private final RelativeLayout rootLayout;
    // Non-zero while bindings are pending
    private long mDirtyFlags = -1L;

    public LoginVodBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LoginVodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Follows the superclass parameters: login (slot 3) is first and recycler_view (slot
        // 1) is last.
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[3]
            , (LottieAnimationView) bindings[6]
            , (RelativeLayout) bindings[5]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[4]
            , (RecyclerView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Only the root container's tag is cleared here; slots 1 to 6 are passed on unchanged.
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
        // Rejects every variable id; the false result tells the caller that nothing was stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
