/*
 * Binds the quick-word layout to ChatHeaderBinding. The static table maps quick_word_container and
 * quick_word1 to quick_word10 to slots 1 to 11, and mapBindings fills a 12-slot array from the
 * inflated tree. The private constructor casts ten TextViews and a LinearLayout into the
 * ChatHeaderBinding constructor and keeps the RelativeLayout root. Binding work is only the dirty
 * flag, since no variable is accepted and executeBindings writes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class QuickWordBindingImpl extends ChatHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // quick_wordN lands in slot N+1; for example, quick_word10 goes in slot 11.
        sViewsWithIds.put(R.id.quick_word_container, 1);
        sViewsWithIds.put(R.id.quick_word1, 2);
        sViewsWithIds.put(R.id.quick_word2, 3);
        sViewsWithIds.put(R.id.quick_word3, 4);
        sViewsWithIds.put(R.id.quick_word4, 5);
        sViewsWithIds.put(R.id.quick_word5, 6);
        sViewsWithIds.put(R.id.quick_word6, 7);
        sViewsWithIds.put(R.id.quick_word7, 8);
        sViewsWithIds.put(R.id.quick_word8, 9);
        sViewsWithIds.put(R.id.quick_word9, 10);
        sViewsWithIds.put(R.id.quick_word10, 11);
    }
    // views
    private final RelativeLayout mboundView0;

    public QuickWordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private QuickWordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow alphabetical ID order, so quick_word10 (slot 11) comes second, straight
        // after quick_word1, and the container in slot 1 comes last; the Nth argument is not
        // quick_wordN.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the root's tag after mapBindings has used it; setRootTag then links the root back
        // to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is all that happens here; hasPendingBindings stays false until the
            // next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
