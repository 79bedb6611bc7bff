/*
 * Binds the stream end layout to StreamEndBaseBinding with no variables. Six IDs take slots 1 to
 * 6, and mapBindings returns a seven-entry array whose slot 0 is the ConstraintLayout root. The
 * constructor casts the slots into the parent's arguments, links the root and schedules a first
 * pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class StreamEndBinding extends StreamEndBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.bj_profile_img, 2);
        sViewsWithIds.put(R.id.bj_name, 3);
        sViewsWithIds.put(R.id.end_message, 4);
        sViewsWithIds.put(R.id.message, 5);
        sViewsWithIds.put(R.id.ok_button, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * -1 marks every bit dirty, so hasPendingBindings is true until executeBindings resets the
     * flag to 0.
     */
    private long dirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
    public StreamEndBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private StreamEndBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments read slots 3, 2, 1, 4, 5 and 6 because they follow the parent's name order,
        // with bj_name before bj_profile_img and container.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root view before setRootTag attaches this binding to that view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * The local field count is 0, so no observable is ever watched and this returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
