/*
 * Concrete binding for the search bar layout. Five views are found by id into a six-slot array,
 * passed to SearchBarBinding in its parameter order, and slot 0 is kept as the root layout. There
 * are no variables or observed fields, so bind passes only clear a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class SearchBarBindingImpl extends SearchBarBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdIndex;

    static {
        viewIdIndex = new SparseIntArray();
        // Slots 1 to 5 are the indexes the private constructor reads, so the array length passed
        // to mapBindings is 6.
        viewIdIndex.put(R.id.voice_button, 1);
        viewIdIndex.put(R.id.search_editor, 2);
        viewIdIndex.put(R.id.search_close, 3);
        viewIdIndex.put(R.id.search_button, 4);
        viewIdIndex.put(R.id.search_view, 5);
    }

    /**
     * Pending-bind flag: -1 before the first pass, 1 after invalidateAll, 0 once executeBindings
     * runs.
     */
    private long dirtyBits = -1;

    private final RelativeLayout rootLayout;

    public SearchBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdIndex));
    }

    private SearchBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order matches the parent constructor, not the slots: search_button (slot 4) comes first
        // and voice_button (slot 1) comes last.
        super(bindingComponent, root, 0,

                (ImageView) bindings[4],
                (AppCompatImageView) bindings[3],
                (EditText) bindings[2],
                (FrameLayout) bindings[5],
                (ImageView) bindings[1]);

        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root tag used during mapping; setRootTag then stores this binding on the root
        // view.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a pass only marks the binding clean.
            this.dirtyBits = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyBits != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyBits = 1;
        }
        // Called after the flag is set and outside the lock, so the scheduled pass sees the
        // binding as dirty.
        this.requestRebind();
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
