/*
 * Maps a search-history-deletion layout onto RelativeTextsBaseBinding: a container plus two text
 * views, one named for a regular font and one for bold. mapBindings gathers four slots, and the
 * private constructor casts them into the superclass, records this binding on the root and
 * requests a rebind. Nothing is bound to data, so the dirty flag is the only state that changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class SearchHistoryDeletionBindingImpl extends RelativeTextsBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.search_history_deletion, 1);
        sViewsWithIds.put(R.id.search_history_deletion_regular_font, 2);
        sViewsWithIds.put(R.id.search_history_deletion_bold_font, 3);
    }

    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1;

    public SearchHistoryDeletionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SearchHistoryDeletionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the container (slot 1), then the bold-font text (slot 3) before the
        // regular-font text (slot 2). Both texts are TextView, so swapping them would put the
        // wrong view in each field without any error.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (TextView) bindings[3],
            (TextView) bindings[2]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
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
