/*
 * Creates the concrete VideoItemBinding by collecting eleven views: mapBindings walks the inflated
 * tree into an array where slot 0 is the root and slots 1 to 10 follow sViewsWithIds. The private
 * constructor casts each slot, hands them to the superclass, clears the root's tag, records this
 * binding on the root and marks it dirty. There are no variables or observed fields, so
 * setVariable and onFieldChange always return false and executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class VideoItemBindingImpl extends VideoItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.item, 1);
        sViewsWithIds.put(R.id.left_margin, 2);
        sViewsWithIds.put(R.id.top_margin, 3);
        sViewsWithIds.put(R.id.thumb, 4);
        sViewsWithIds.put(R.id.title_box, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.bj_name, 7);
        sViewsWithIds.put(R.id.view_count, 8);
        sViewsWithIds.put(R.id.bottom_margin, 9);
        sViewsWithIds.put(R.id.right_margin, 10);
    }

    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1;

    public VideoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 11 is the root plus the ten mapped ids; it must exceed the highest slot, which is
        // 10.
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private VideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in superclass order, not id order: bjName 7, bottomMargin 9, item 1, leftMargin
        // 2, rightMargin 10, thumb 4, title 6, titleBox 5, topMargin 3, viewCount 8.
        super(bindingComponent, root, 0, (TextView) bindings[7], (View) bindings[9],
            (RelativeLayout) bindings[1], (View) bindings[2], (View) bindings[10],
            (ImageView) bindings[4], (TextView) bindings[6], (RelativeLayout) bindings[5],
            (View) bindings[3], (TextView) bindings[8]);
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
