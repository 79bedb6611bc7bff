/*
 * Binds one recommendation row. Its RelativeLayout root contains an item layout, margin spacer
 * views, a thumbnail, view-type and play-time views, a progress bar, a title box with title and
 * name, play and people icons, and a view count. mapBindings fills a 17-slot array, and the
 * private constructor passes the 16 id-mapped views to AbstractRecommendationItemBinding, keeping
 * the root in rootLayout. The rebind cycle only sets and clears a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class RecommendationItemBinding extends AbstractRecommendationItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    // view id -> index into the bindings array
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {

        // Slots run from 1 to 16. The array size of 17 in the public constructor must stay one
        // above the largest slot.
        viewIdMap.put(R.id.item, 1);

        viewIdMap.put(R.id.first_item_left_margin, 2);

        viewIdMap.put(R.id.left_margin, 3);

        viewIdMap.put(R.id.top_margin, 4);

        viewIdMap.put(R.id.thumb, 5);

        viewIdMap.put(R.id.view_type, 6);

        viewIdMap.put(R.id.play_time, 7);

        viewIdMap.put(R.id.progress_bar, 8);

        viewIdMap.put(R.id.title_box, 9);

        viewIdMap.put(R.id.title, 10);

        viewIdMap.put(R.id.bj_name, 11);

        viewIdMap.put(R.id.play_icon, 12);

        viewIdMap.put(R.id.people_icon, 13);

        viewIdMap.put(R.id.view_count, 14);

        viewIdMap.put(R.id.bottom_margin, 15);

        viewIdMap.put(R.id.right_margin, 16);

    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    public RecommendationItemBinding(DataBindingComponent bindingComponent, View root) {

        // 17 is the root at slot 0 plus the 16 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewIdMap));
    }

    private RecommendationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. bindings[11] (bj_name)
        // comes first as bjName, bindings[15] (bottom_margin) second, and bindings[6] (view_type)
        // last as viewType. The five spacer slots are all cast to View, so swapping two of them
        // here would compile and silently misplace the margins.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[11]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[2]
                , (android.widget.LinearLayout) bindings[1]
                , (android.view.View) bindings[3]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ProgressBar) bindings[8]
                , (android.view.View) bindings[16]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[10]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.view.View) bindings[4]
                , (android.widget.TextView) bindings[14]
                , (android.widget.ImageView) bindings[6]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout tag that mapBindings relied on to put this view at slot 0.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules executeBindings for a later frame.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
