/*
 * Maps a row with a LinearLayout root, a balloon RelativeLayout and a message TextView onto
 * ChattingItemNotifyBinding. The public constructor maps the tree into a 3-slot array. The private
 * one hands slots 2 and 1 to the superclass, keeps slot 0 as its root, registers itself on the
 * view and calls invalidateAll. The dirty flag goes from -1 to 0x1 during construction and to 0
 * when executeBindings runs.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ChattingItemNotifyBindingImpl extends ChattingItemNotifyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.rl_balloon, 1);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.message_notify, 2);
    }

    private final android.widget.LinearLayout linearLayout;
    // Non-zero while bindings are pending
    private long mDirtyFlags = -1L;

    public ChattingItemNotifyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChattingItemNotifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of id order, message_notify (slot 2) first and then rl_balloon
        // (slot 1), to match the superclass parameter list.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (RelativeLayout) bindings[1]
            );
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false: with localFieldCount 0 no field is observed, so no change can require a
        // rebind.
        return false;
    }
}
