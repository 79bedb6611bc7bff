/*
 * Builds a RowVodHomeListBinding. mapBindings fills fifteen slots with the RelativeLayout root and
 * fourteen id-tagged views, and the constructor casts each slot and passes them in the
 * superclass's alphabetical parameter order. It then tags the root and marks the binding dirty. No
 * variables exist, so a binding pass only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class RowVodHomeListBindingImpl extends RowVodHomeListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The ids take slots 1 to 14 and slot 0 holds the root, which gives the 15 passed to
    // mapBindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.item, 1);
    sViewsWithIds.put(R.id.left_margin, 2);
    sViewsWithIds.put(R.id.top_margin, 3);
    sViewsWithIds.put(R.id.thumb, 4);
    sViewsWithIds.put(R.id.view_type, 5);
    sViewsWithIds.put(R.id.play_time, 6);
    sViewsWithIds.put(R.id.progress_bar, 7);
    sViewsWithIds.put(R.id.title_box, 8);
    sViewsWithIds.put(R.id.title, 9);
    sViewsWithIds.put(R.id.bj_name, 10);
    sViewsWithIds.put(R.id.view_count, 11);
    sViewsWithIds.put(R.id.reg_date, 12);
    sViewsWithIds.put(R.id.bottom_margin, 13);
    sViewsWithIds.put(R.id.right_margin, 14);
  }

  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1;

  public RowVodHomeListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private RowVodHomeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts are chosen by slot, not by position. The first argument, bjName, is bindings[10]
    // because bj_name maps to 10, and the third, item, is bindings[1]. Moving an id in
    // sViewsWithIds means moving its index here too.
    super(bindingComponent, root, 0
        , (TextView) bindings[10]
        , (View) bindings[13]
        , (RelativeLayout) bindings[1]
        , (View) bindings[2]
        , (TextView) bindings[6]
        , (ProgressBar) bindings[7]
        , (TextView) bindings[12]
        , (View) bindings[14]
        , (ImageView) bindings[4]
        , (TextView) bindings[9]
        , (RelativeLayout) bindings[8]
        , (View) bindings[3]
        , (TextView) bindings[11]
        , (ImageView) bindings[5]
    );
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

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
    // Setting 1 leaves a single bit to clear; requestRebind then asks for the pass that runs
    // executeBindings.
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
