/*
 * Maps an inflated tree whose root is a RelativeLayout onto AppVersionBinding, filling
 * appVersionName from the single id-tagged view. The public constructor maps the views once and
 * passes the array to the private one. The private constructor clears the root container's tag,
 * registers the binding on the root and calls invalidateAll. With no variables, executeBindings
 * only clears mDirtyFlags, which hasPendingBindings reads under the same lock.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AppVersionBindingImpl extends AppVersionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.app_version_name, 1);
    }

    private final RelativeLayout relativeLayout;
    // Non-zero while bindings are pending
    private long mDirtyFlags = -1L;

    public AppVersionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array size 2 covers slot 0, the top RelativeLayout, and slot 1, app_version_name.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AppVersionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.relativeLayout = (RelativeLayout) bindings[0];
        this.relativeLayout.setTag(null);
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
        // Runs after the lock is released; the rebind it schedules ends in executeBindings, which
        // returns mDirtyFlags to 0.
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
