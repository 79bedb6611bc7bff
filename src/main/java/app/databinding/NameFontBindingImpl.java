/*
 * Maps a RelativeLayout with two name TextViews, one in a regular font and one in bold, onto
 * VodCategoryNameBinding. The root container in slot 0 goes to the superclass along with the two
 * text views, so this class keeps only the dirty flag. Construction clears the container's tag,
 * registers the binding on the root and calls invalidateAll. executeBindings later clears the flag
 * without setting any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NameFontBindingImpl extends VodCategoryNameBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.name_regular_font, 1);
        sViewsWithIds.put(kr.co.pelvanex.atv.R.id.name_bold_font, 2);
    }

    // Non-zero while bindings are pending
    private long mDirtyFlags = -1L;

    public NameFontBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 3 holds slot 0 for the RelativeLayout root and slots 1 and 2 for the regular and
        // bold name views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NameFontBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // categoryContainer is a superclass field; it is dereferenced right after super returns,
        // so it must not be null at this point.
        this.categoryContainer.setTag(null);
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
        return false;
    }
}
