/*
 * Gives typed access to a row's container and its bold and regular name text views; the static
 * inflate methods build the binding from R.layout.row_esports_name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public abstract class RowEsportsNameBinding extends ViewDataBinding {
  public final RelativeLayout container;

  public final TextView nameBoldFont;

  public final TextView nameRegularFont;

  protected RowEsportsNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, TextView nameBoldFont, TextView nameRegularFont) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.nameBoldFont = nameBoldFont;
    this.nameRegularFont = nameRegularFont;
  }

  /**
   * Uses the default DataBindingComponent from DataBindingUtil and delegates to the four-argument
   * overload.
   */
  public static RowEsportsNameBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowEsportsNameBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout under root, attaching it only if attachToRoot is true,
    // and returns the binding as this type.
    return inflateInternal(inflater, R.layout.row_esports_name, root, attachToRoot, component);
  }
}
