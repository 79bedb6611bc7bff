/*
 * Binding for the login fragment's ConstraintLayout. mapBindings gathers the root and four
 * id-mapped views into a five-slot array, and the private constructor hands the button, input and
 * text views to LoginFragmentBinding. With no variables, binding consists of invalidateAll setting
 * the dirty flag and requesting a rebind, then executeBindings clearing it. hasPendingBindings
 * reports whether that flag is still set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class LoginFragmentBindingImpl extends LoginFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Slot numbers for the title, OTP code input, description and confirm button; slot 0 is the
     * root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1;
    private final ConstraintLayout root;

    static {
        viewsWithIds.put(R.id.fragment_login_title, 1);
        viewsWithIds.put(R.id.fragment_login_otpCode, 2);
        viewsWithIds.put(R.id.fragment_login_desc, 3);
        viewsWithIds.put(R.id.fragment_login_confirm, 4);
    }

    public LoginFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private LoginFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: fragment_login_otpCode maps to 2, so bindings[2] becomes otpCodeInput, and
        // fragment_login_confirm maps to 4, so bindings[4] becomes confirmButton.
        super(bindingComponent, root, 0, (AppCompatButton) bindings[4], (AppCompatTextView) bindings[3], (AppCompatEditText) bindings[2], (AppCompatTextView) bindings[1]);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules a rebind, so executeBindings runs before the layout
        // is first drawn.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            // False only after executeBindings has reset the flag and no invalidateAll has
            // happened since.
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No binding variables exist in this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
