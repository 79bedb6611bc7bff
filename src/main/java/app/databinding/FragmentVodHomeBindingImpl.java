/*
 * Locates the views of the layout behind FragmentVodHomeBinding and hands them to its constructor.
 * mapBindings fills a ten-slot array from the inflated tree, with the root at index 0 and the nine
 * ids of sViewsWithIds at slots 1 to 9. The private constructor casts those slots in the parent's
 * parameter order, keeps the RelativeLayout root and calls invalidateAll to schedule the first
 * rebind. No variables exist, so binding only clears the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.pelvanex.atv.R;

public class FragmentVodHomeBindingImpl extends FragmentVodHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.watch_later_vod_view, 2);
        sViewsWithIds.put(R.id.recently_vod_view, 3);
        sViewsWithIds.put(R.id.up_vod_view, 4);
        sViewsWithIds.put(R.id.login_container, 5);
        sViewsWithIds.put(R.id.login, 6);
        sViewsWithIds.put(R.id.no_library_container, 7);
        sViewsWithIds.put(R.id.go_vod_home, 8);
        sViewsWithIds.put(R.id.loading, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentVodHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentVodHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: goVodHome comes first
        // from slot 8, and scroll from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the root's tag and then calling setRootTag attaches this binding to the root
        // view, so it can later be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    /**
     * A dirty flag of 0 means no rebind is pending; any other value makes this return true.
     */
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
