/*
 * Builds the concrete StarBalloonItemBinding for a ConstraintLayout-rooted item. mapBindings walks
 * the view tree into seven slots, with the root at 0 and six ids at 1 to 6. The private
 * constructor casts each slot to the type its superclass field expects, clears the root's tag,
 * stores this binding on the root and invalidates. The layout has no variables or observed fields,
 * so a bind pass only resets mDirtyFlags to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class StarBalloonItemBindingImpl extends StarBalloonItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.empty_margin_left_view, 1);
        sViewsWithIds.put(R.id.star_balloon_item_container, 2);
        sViewsWithIds.put(R.id.signature_text, 3);
        sViewsWithIds.put(R.id.star_balloon_item_image, 4);
        sViewsWithIds.put(R.id.star_balloon_item_check, 5);
        sViewsWithIds.put(R.id.empty_margin_right_view, 6);
    }

    private final ConstraintLayout mboundView0;
    /**
     * This starts at -1 and the constructor sets it to 1; any nonzero value makes
     * hasPendingBindings return true.
     */
    private long mDirtyFlags = -1;

    public StarBalloonItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private StarBalloonItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order is alphabetical by field name, not by slot: left spacer 1, right
        // spacer 6, signature 3, check box 5, container 2, image 4. The spacers go in as plain
        // View.
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[6],
            (TextView) bindings[3], (CheckBox) bindings[5], (ConstraintLayout) bindings[2],
            (ImageView) bindings[4]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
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
