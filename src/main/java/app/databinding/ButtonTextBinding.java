/*
 * Holds direct references to a button and a text label in a bound layout, so callers use these
 * fields instead of finding the views by id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonTextBinding extends ViewDataBinding {
  /**
   * The subclass supplies both views; the field count goes to ViewDataBinding unchanged.
   */
  protected ButtonTextBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, AppCompatButton _itemButtonTextButton,
      AppCompatTextView _itemButtonTextLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = _itemButtonTextButton;
    this.label = _itemButtonTextLabel;
  }

  // views
  @NonNull
  public final AppCompatButton button;
  @NonNull
  public final AppCompatTextView label;
}
