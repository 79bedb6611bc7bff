/*
 * Binding type for the row_chatting_item_enter_text layout, with static methods that inflate that
 * layout into a binding. The three-argument inflate calls inflateWithComponent with the library's
 * default component, and inflateWithComponent inflates the layout through inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public abstract class ChattingItemEnterBinding extends ViewDataBinding {
  protected ChattingItemEnterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView enterText) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ChattingItemEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component so callers do not have to supply one.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChattingItemEnterBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource through the data binding library. attachToRoot behaves as in
    // LayoutInflater, and root may be null when the row is attached later, for example by a
    // RecyclerView adapter.
    return inflateInternal(inflater, R.layout.row_chatting_item_enter_text, root, attachToRoot, component);
  }
}
