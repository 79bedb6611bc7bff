/*
 * Wires a sort list layout into LottieRecyclerBaseBinding: a loading animation, a RecyclerView, a
 * container and a title. The mapping array has five slots, with the root at 0 and the four ids at
 * 1 to 4. The private constructor casts and passes them, then marks the binding dirty so the
 * library schedules a bind. executeBindings clears the flag and sets no view values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import kr.co.pelvanex.atv.R;

public class SortListBindingImpl extends LottieRecyclerBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sort_container, 1);
        sViewsWithIds.put(R.id.sort_title, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.loading, 4);
    }

    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1;

    public SortListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 5 is the root plus four ids and must exceed the largest slot in sViewsWithIds, which
        // is 4; a smaller count would leave no room for the loading view.
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SortListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is loading, recycler, container, title, which is slots 4, 3, 1, 2.
        super(bindingComponent, root, 0, (LottieAnimationView) bindings[4],
            (RecyclerView) bindings[3], (LinearLayout) bindings[1], (TextView) bindings[2]);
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
