/*
 * Connects the views of a chat blind layout to a ChatNoticeBinding without any data variables. A
 * static table gives each view ID an array slot, the public constructor has mapBindings fill an
 * array of views by those slots, and the private constructor casts them into the parent's fields.
 * One dirty flag, read and written under the object's lock, records whether a binding pass is due,
 * and that pass does nothing but clear it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class ChatBlindBinding2 extends ChatNoticeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 5 go to views with IDs, and slot 0 holds the root layout, which is why
     * mapBindings is asked for 6 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_chat_bilnd, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.message, 3);
        sViewsWithIds.put(R.id.button_parent, 4);
        sViewsWithIds.put(R.id.close_button, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts at -1, with all bits set, so a new binding reports pending work until its first pass.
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
    public ChatBlindBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ChatBlindBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order: button parent 4, close button 5,
        // image 1, message 3, title 2. Each cast must match the view type in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
