/*
 * Binds the home layout. mapBindings gathers the ConstraintLayout root and six id-tagged views
 * into seven slots, and the constructor hands the six to FragmentHomeBinding in its parameter
 * order. It then clears the root tag, records the binding on the root and marks it dirty. No
 * variables or observed fields exist, so a binding pass only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

import kr.co.pelvanex.atv.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {

  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // These slot numbers decide the bindings indexes read in the constructor, so changing one
    // means changing the matching cast below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fragment_home_scroll, 1);
    sViewsWithIds.put(R.id.fragment_home_live, 2);
    sViewsWithIds.put(R.id.fragment_home_clip, 3);
    sViewsWithIds.put(R.id.fragment_home_vod, 4);
    sViewsWithIds.put(R.id.fragment_home_reply, 5);
    sViewsWithIds.put(R.id.loading, 6);
  }

  private final ConstraintLayout rootLayout;

  private long dirtyFlags = -1;

  public FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Views are picked by slot: bindings[3] is fragment_home_clip and becomes clipContainer, and
    // bindings[2] is fragment_home_live and becomes liveContainer.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[3]
        , (FrameLayout) bindings[2]
        , (FrameLayout) bindings[5]
        , (ScrollView) bindings[1]
        , (FrameLayout) bindings[4]
        , (LottieAnimationView) bindings[6]
    );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    // dirtyFlags is written under the instance lock so hasPendingBindings sees the latest value.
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
    synchronized (this) {
      dirtyFlags = 0b1;
    }
    requestRebind();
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
