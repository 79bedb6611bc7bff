/*
 * Binds a Vod item layout with play and people icons to RowVodLibraryListBinding. Eighteen view
 * IDs take slots 1 to 18, and mapBindings fills a nineteen-entry array with the RelativeLayout
 * root at 0. The constructor casts each slot into the parent's name-ordered parameters, links the
 * root and schedules a first pass. No variables or observable fields exist, so a binding pass only
 * clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class VodItemPlayIconBinding extends RowVodLibraryListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Besides the usual row views, play_icon 12, people_icon 13 and reg_date_dot 15 get slots, so
     * view_count moves to 14 and right_margin to 18.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.item, 1);
        sViewsWithIds.put(R.id.first_item_left_margin, 2);
        sViewsWithIds.put(R.id.left_margin, 3);
        sViewsWithIds.put(R.id.top_margin, 4);
        sViewsWithIds.put(R.id.thumb, 5);
        sViewsWithIds.put(R.id.view_type, 6);
        sViewsWithIds.put(R.id.play_time, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
        sViewsWithIds.put(R.id.title_box, 9);
        sViewsWithIds.put(R.id.title, 10);
        sViewsWithIds.put(R.id.bj_name, 11);
        sViewsWithIds.put(R.id.play_icon, 12);
        sViewsWithIds.put(R.id.people_icon, 13);
        sViewsWithIds.put(R.id.view_count, 14);
        sViewsWithIds.put(R.id.reg_date_dot, 15);
        sViewsWithIds.put(R.id.reg_date, 16);
        sViewsWithIds.put(R.id.bottom_margin, 17);
        sViewsWithIds.put(R.id.right_margin, 18);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    /**
     * -1 keeps the binding pending until executeBindings first sets it to 0.
     */
    private long dirtyFlags = -1L;
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
    public VodItemPlayIconBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private VodItemPlayIconBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Name order, not slot order, decides the argument order: people_icon (slot 13) comes
        // before play_icon (slot 12), and reg_date (16) before reg_date_dot (15). The two icon
        // ImageViews sit next to each other, so swapping them would compile yet bind the wrong
        // icon.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[18]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Refuses every variableId, since the layout declares none.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
