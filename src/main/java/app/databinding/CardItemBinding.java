package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Fields are assigned by position, not by parameter name. title gets _text, count gets _title,
 * badge gets _launchIcon, contentContainer gets _launchRoot and itemContainer gets _root0.
 */
public abstract class CardItemBinding extends ViewDataBinding {
  protected CardItemBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, ImageView _icon, ImageView _launchIcon, RelativeLayout _launchRoot,
      RelativeLayout _root0, TextView _subtitle, TextView _text, TextView _title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = _icon;
    this.badge = _launchIcon;
    this.contentContainer = _launchRoot;
    this.itemContainer = _root0;
    this.title = _text;
    this.subtitle = _subtitle;
    this.count = _title;
  }

  // views
  @NonNull
  public final ImageView icon;
  @NonNull
  public final ImageView badge;
  @NonNull
  public final RelativeLayout contentContainer;
  @NonNull
  public final RelativeLayout itemContainer;
  @NonNull
  public final TextView title;
  @NonNull
  public final TextView subtitle;
  @NonNull
  public final TextView count;
}
