/*
 * Concrete binding for the short chat word row. mapBindings fills a 4-slot array using the id
 * table. The private constructor passes slot 0, the ConstraintLayout root, straight to the parent
 * as rootLayout, along with the text view and the two side views. The layout has no variables, so
 * the dirty-flag methods only record whether the first, empty binding pass is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class ShortChattingItemTextBindingImpl extends ShortChattingItemTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the left view, the word and the right view take slots 1 to 3 in
        // layout order.
        sViewsWithIds.put(R.id.empty_margin_left_view, 1);
        sViewsWithIds.put(R.id.chatting_word, 2);
        sViewsWithIds.put(R.id.empty_margin_right_view, 3);
    }

    public ShortChattingItemTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 covers the root and the three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ShortChattingItemTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent expects the word first, so slot 2 is passed before slots 0, 1 and 3.
        super(bindingComponent, root, 0
            , (kr.co.pelvanex.atv.common.AfWebpTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            );
        // Here the root is reached through the parent's rootLayout field rather than a private
        // one. Its tag is cleared before setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Every bit is set, so the binding stays pending until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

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
            mDirtyFlags = 1L;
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
