/*
 * Concrete binding for the main screen layout and its side menu. The constructor maps 22 views by
 * id into a 23-slot array, passes slots 1 to 22 to ChannelRowsBinding in that constructor's
 * parameter order, and keeps slot 0 as the root layout. The layout has no variables or observed
 * fields, so a dirty flag is the only state. invalidateAll sets it and schedules a pass, and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class MainMenuBinding extends ChannelRowsBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings; the slots run from 1 to 22,
     * so the array needs 23 entries.
     */
    private static final SparseIntArray viewIdIndex;
    /**
     * Nonzero while a bind pass is pending: -1 at creation, 1 after invalidateAll, 0 after
     * executeBindings.
     */
    private long dirtyBits = -1;
    private final RelativeLayout rootLayout;

    static {
        viewIdIndex = new SparseIntArray();
        // These slot numbers must agree with the indexes read in the private constructor; changing
        // one without the other passes the wrong view or fails a cast.
        viewIdIndex.put(R.id.main_container, 1);
        viewIdIndex.put(R.id.fragment_container, 2);
        viewIdIndex.put(R.id.main_view, 3);
        viewIdIndex.put(R.id.menu_container, 4);
        viewIdIndex.put(R.id.login_button, 5);
        viewIdIndex.put(R.id.tv_login, 6);
        viewIdIndex.put(R.id.search_button, 7);
        viewIdIndex.put(R.id.tv_search, 8);
        viewIdIndex.put(R.id.home_button, 9);
        viewIdIndex.put(R.id.tv_home, 10);
        viewIdIndex.put(R.id.live_button, 11);
        viewIdIndex.put(R.id.tv_live, 12);
        viewIdIndex.put(R.id.vod_button, 13);
        viewIdIndex.put(R.id.tv_vod, 14);
        viewIdIndex.put(R.id.my_button, 15);
        viewIdIndex.put(R.id.tv_my, 16);
        viewIdIndex.put(R.id.esports_button, 17);
        viewIdIndex.put(R.id.tv_esports, 18);
        viewIdIndex.put(R.id.settings_button, 19);
        viewIdIndex.put(R.id.tv_settings, 20);
        viewIdIndex.put(R.id.activity_main_left_bar, 21);
        viewIdIndex.put(R.id.top_logo, 22);
    }

    public MainMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 23 is one more than the highest slot, 22, because slot 0 holds the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, includedLayouts, viewIdIndex));
    }

    private MainMenuBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example, the first
        // is slot 21 (activity_main_left_bar) and the second is slot 17 (esports_button).
        super(bindingComponent, root, 0,

                (View) bindings[21],
                (RelativeLayout) bindings[17],
                (LinearLayout) bindings[2],
                (RelativeLayout) bindings[9],
                (RelativeLayout) bindings[11],
                (RelativeLayout) bindings[5],
                (RelativeLayout) bindings[1],
                (FrameLayout) bindings[3],
                (LinearLayout) bindings[4],
                (RelativeLayout) bindings[15],
                (RelativeLayout) bindings[7],
                (RelativeLayout) bindings[19],
                (ImageView) bindings[22],
                (TextView) bindings[18],
                (TextView) bindings[10],
                (TextView) bindings[12],
                (TextView) bindings[6],
                (TextView) bindings[16],
                (TextView) bindings[8],
                (TextView) bindings[20],
                (TextView) bindings[14],
                (RelativeLayout) bindings[13]);

        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag then records this binding on the root view.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Leaves the binding dirty so the first bind pass is scheduled right after construction.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so any id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (field count 0), so no change ever triggers a rebind.
        return false;
    }
}
