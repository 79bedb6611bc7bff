/*
 * Builds a VodSortBindingB from an inflated view tree. mapBindings places the RelativeLayout root
 * in slot 0 and the seven id-tagged views in slots 1 to 7, and the constructor casts them and
 * hands them to the superclass. It then tags the root and calls invalidateAll. With no variables
 * or observed fields, a binding pass only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.pelvanex.atv.R;

public class VodSortBindingImplB extends VodSortBindingB {

  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.sort_container, 1);
    sViewsWithIds.put(R.id.sort_box_container, 2);
    sViewsWithIds.put(R.id.sort_title, 3);
    sViewsWithIds.put(R.id.delete_all, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.no_vod_container, 6);
    sViewsWithIds.put(R.id.go_vod_home, 7);
  }

  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1;

  public VodSortBindingImplB(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private VodSortBindingImplB(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast follows sViewsWithIds: sort_container is slot 1 and becomes sortContainer, and
    // sort_box_container is slot 2 and becomes sortBoxContainer. Mixing up these two LinearLayout
    // indexes would compile and swap the fields.
    super(bindingComponent, root, 0
        , (TextView) bindings[4]
        , (RelativeLayout) bindings[7]
        , (LinearLayout) bindings[6]
        , (RecyclerView) bindings[5]
        , (LinearLayout) bindings[2]
        , (LinearLayout) bindings[1]
        , (TextView) bindings[3]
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
    // Reads dirtyFlags under the same lock that invalidateAll and executeBindings use when they
    // write it.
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
