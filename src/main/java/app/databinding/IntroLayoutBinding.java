/*
 * Binds the intro layout: a RelativeLayout root that holds a Lottie animation view with id
 * intro_lottie. The public constructor walks the view tree once with mapBindings, which places the
 * root at index 0 and the animation at index 1. The private constructor then hands the animation
 * to LottieBinding. setVariable accepts no variable, so a rebind only clears a dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class IntroLayoutBinding extends LottieBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    // view id -> index into the bindings array
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {

        viewIdMap.put(R.id.intro_lottie, 1);

    }
    // views
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Starts at -1, with every bit set, so the binding reports pending work even before
     * invalidateAll narrows the value to bit 0.
     */
    private long dirtyFlags = -1L;

    public IntroLayoutBinding(DataBindingComponent bindingComponent, View root) {

        // Size 2 covers index 0 for the root and index 1 for intro_lottie.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }

    private IntroLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.airbnb.lottie.LottieAnimationView) bindings[1]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
