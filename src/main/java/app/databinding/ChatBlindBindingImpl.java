/*
 * Builds a ChatBlindBinding from an inflated view tree. mapBindings collects the root and six
 * id-tagged views into a seven-slot array, and the private constructor casts each slot and passes
 * it to the superclass in that class's parameter order. The root's tag is then cleared, this
 * binding is recorded on the root, and invalidateAll marks it dirty. The layout has no variables
 * or observed fields, so a binding pass only clears dirtyFlags.
 */
package app.databinding;

import android.view.View;

import kr.co.pelvanex.atv.R;

public class ChatBlindBindingImpl extends ChatBlindBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 holds the root, so the ids start
     * at 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_chat_bilnd, 1);
        sViewsWithIds.put(R.id.title_main, 2);
        sViewsWithIds.put(R.id.title_sub, 3);
        sViewsWithIds.put(R.id.message, 4);
        sViewsWithIds.put(R.id.button_parent, 5);
        sViewsWithIds.put(R.id.close_button, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces it with 1, and
     * executeBindings sets it to 0.
     */
    private long dirtyFlags = -1;
    public ChatBlindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChatBlindBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes follow sViewsWithIds: bindings[6] is close_button and lands in closeButton,
        // and bindings[3] is title_sub and lands in titleSub.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0b1;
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
