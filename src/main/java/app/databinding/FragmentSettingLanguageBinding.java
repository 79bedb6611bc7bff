/*
 * Holds the language setting screen's views in public final fields, each set once in the
 * constructor. The fields are declared after the constructor, which Java allows for finals
 * assigned there; the @NonNull marks are annotations only and check nothing at run time.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Fields are assigned by position, not by parameter name. koreanText gets _text, languageInfoText
 * gets _title, koreanCheck gets _launchIcon, englishButton gets _launchRoot and koreanButton gets
 * _root0.
 */
public abstract class FragmentSettingLanguageBinding extends ViewDataBinding {
  protected FragmentSettingLanguageBinding(@Nullable Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, ImageView _icon, ImageView _launchIcon, RelativeLayout _launchRoot,
      RelativeLayout _root0, TextView _subtitle, TextView _text, TextView _title) {
    super(_bindingComponent, _root, _localFieldCount);
    // Two more positional pairs: englishCheck takes _icon and englishText takes _subtitle, so the
    // English check must be passed as _icon and the English label as _subtitle.
    this.englishCheck = _icon;
    this.koreanCheck = _launchIcon;
    this.englishButton = _launchRoot;
    this.koreanButton = _root0;
    this.koreanText = _text;
    this.englishText = _subtitle;
    this.languageInfoText = _title;
  }

  // views
  @NonNull
  public final ImageView englishCheck;
  @NonNull
  public final ImageView koreanCheck;
  @NonNull
  public final RelativeLayout englishButton;
  @NonNull
  public final RelativeLayout koreanButton;
  @NonNull
  public final TextView koreanText;
  @NonNull
  public final TextView englishText;
  @NonNull
  public final TextView languageInfoText;
}
