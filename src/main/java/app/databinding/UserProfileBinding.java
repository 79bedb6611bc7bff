/*
 * Binds a user profile layout. Its RelativeLayout root holds a photo, name and id texts, and a
 * logout button with regular and bold labels. The public constructor has mapBindings collect the
 * root and six id-mapped views into a seven-slot array, and the private constructor passes the six
 * views to AbstractUserProfileBinding. With no variables, invalidateAll only marks the binding
 * dirty and executeBindings only clears the mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class UserProfileBinding extends AbstractUserProfileBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    // view id -> index into the bindings array
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {

        // Slots run from 1 to 6 in this table; the root takes slot 0.
        viewIdMap.put(R.id.user_photo, 1);

        viewIdMap.put(R.id.user_name, 2);

        viewIdMap.put(R.id.user_id, 3);

        viewIdMap.put(R.id.logout_button, 4);

        viewIdMap.put(R.id.logout_button_text_regular, 5);

        viewIdMap.put(R.id.logout_button_text_bold, 6);

    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    public UserProfileBinding(DataBindingComponent bindingComponent, View root) {

        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdMap));
    }

    private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the superclass parameters, so the slots come nearly in reverse:
        // bindings[4] (logout_button) first, then 6, 5, 3, 2, and finally bindings[1], the photo.
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so the rebind it schedules sees every view reference already set.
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
        // Returns false for every id, since this binding stores no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
