/*
 * Binds a password dialog layout. Its ConstraintLayout root contains a title, a message, an error
 * message, an EditText inside a container, an image, and a left and a right button. mapBindings
 * fills a ten-slot array from the id table, and the private constructor casts the slots and passes
 * all nine views to AbstractPasswordDialogBinding, keeping the root itself in rootLayout. There
 * are no variables to apply, so the rebind cycle only sets and clears a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class PasswordDialogBinding extends AbstractPasswordDialogBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    // view id -> index into the bindings array
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {

        // Indices 1 to 9 are slots in the array that mapBindings returns. Slot 0 is left for the
        // root, which mapBindings places there itself.
        viewIdMap.put(R.id.image_password_limit, 1);

        viewIdMap.put(R.id.title, 2);

        viewIdMap.put(R.id.message, 3);

        viewIdMap.put(R.id.message_error, 4);

        viewIdMap.put(R.id.password_editor_container, 5);

        viewIdMap.put(R.id.password_editor, 6);

        viewIdMap.put(R.id.button_parent, 7);

        viewIdMap.put(R.id.left_button, 8);

        viewIdMap.put(R.id.right_button, 9);

    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public PasswordDialogBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }

    private PasswordDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass parameter order. bindings[7] (button_parent)
        // goes first as buttonParent, bindings[1] (image_password_limit) second, and bindings[2]
        // (title) last.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (android.widget.EditText) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the tag that mapBindings used to recognise the root, so only the binding reference
        // stored by setRootTag remains.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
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
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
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
