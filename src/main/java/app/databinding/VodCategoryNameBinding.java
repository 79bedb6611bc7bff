/*
 * Binding type for the row_vod_category_name layout, exposing a RelativeLayout container and two
 * TextViews for a category name and a count. The protected constructor stores views passed in by a
 * subclass. The static inflate methods build the binding from the layout through the library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public abstract class VodCategoryNameBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryCountView;

  @NonNull
  public final TextView categoryNameView;

  @NonNull
  public final RelativeLayout categoryContainer;

  /**
   * The two TextView arguments are matched by position, name first and count second; reversing
   * them would still compile.
   */
  protected VodCategoryNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout categoryContainer, TextView categoryNameView, TextView categoryCountView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryContainer = categoryContainer;
    this.categoryNameView = categoryNameView;
    this.categoryCountView = categoryCountView;
  }

  @NonNull
  public static VodCategoryNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to inflateWithComponent with DataBindingUtil's default component.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VodCategoryNameBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. Pass attachToRoot false
    // together with a parent when an adapter adds the row later.
    return inflateInternal(inflater, R.layout.row_vod_category_name, root, attachToRoot, component);
  }
}
