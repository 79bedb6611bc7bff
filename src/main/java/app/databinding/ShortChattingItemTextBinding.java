/*
 * Binding type for the row_short_chatting_item_text layout. It exposes an AfWebpTextView, a
 * ConstraintLayout root, and two Views named emptyMarginLeftView and emptyMarginRightView. The
 * protected constructor stores views passed in by a subclass. The static inflate overloads build
 * the binding from the layout through the library's inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.common.AfWebpTextView;

public abstract class ShortChattingItemTextBinding extends ViewDataBinding {
  @NonNull
  public final AfWebpTextView chattingWord;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View emptyMarginLeftView;

  @NonNull
  public final View emptyMarginRightView;

  /**
   * The two plain View arguments are matched by position, so swapping them compiles but exchanges
   * the left and right fields.
   */
  protected ShortChattingItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AfWebpTextView chattingWord, ConstraintLayout rootLayout, View emptyMarginLeftView,
      View emptyMarginRightView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chattingWord = chattingWord;
    this.rootLayout = rootLayout;
    this.emptyMarginLeftView = emptyMarginLeftView;
    this.emptyMarginRightView = emptyMarginRightView;
  }

  @NonNull
  public static ShortChattingItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShortChattingItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater. With attachToRoot false, the row comes back unattached,
    // which is the form a RecyclerView adapter needs.
    return inflateInternal(inflater, R.layout.row_short_chatting_item_text, root, attachToRoot, component);
  }
}
