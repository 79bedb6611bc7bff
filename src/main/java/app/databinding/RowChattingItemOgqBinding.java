/*
 * Exposes five views of the row_chatting_item_ogq layout as fields and creates bindings for that
 * layout through static inflate methods. The three-argument inflate supplies DataBindingUtil's
 * default component to the four-argument one, which passes the layout resource to inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.common.AfWebpTextView;

public abstract class RowChattingItemOgqBinding extends ViewDataBinding {
  /**
   * _root goes to ViewDataBinding, while _root0 is a ConstraintLayout stored in the root field;
   * RowChattingItemOgqBindingImpl passes slot 0 of its bindings array for it.
   */
  protected RowChattingItemOgqBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, AfWebpTextView _message, ConstraintLayout _messageContainer,
      AppCompatTextView _name, AppCompatImageView _ogqImage, AppCompatImageView _person1,
      ConstraintLayout _root0) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = _message;
    this.name = _name;
    this.ogqImage = _ogqImage;
    this.person1 = _person1;
    this.root = _root0;
  }

  // views
  @NonNull
  public final AfWebpTextView message;
  @NonNull
  public final AppCompatTextView name;
  @NonNull
  public final AppCompatImageView ogqImage;
  @NonNull
  public final AppCompatImageView person1;
  @NonNull
  public final ConstraintLayout root;

  /**
   * As with LayoutInflater, attachToRoot true adds the inflated row to root, while false lets root
   * only supply layout parameters.
   */
  @NonNull
  public static RowChattingItemOgqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RowChattingItemOgqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.row_chatting_item_ogq, root, attachToRoot, component);
  }
}
