package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Views of the VOD menu. Five entries (home, popular, favorite, library, category) each have a
 * RelativeLayout button and two TextViews, one regular and one bold.
 */
public abstract class VodMenuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout menuContainer;

  @NonNull
  public final RelativeLayout categoryButton;

  /**
   * Each entry keeps both font variants. Nothing in this class shows or hides either one.
   */
  @NonNull
  public final TextView categoryBoldFont;

  @NonNull
  public final TextView categoryRegularFont;

  @NonNull
  public final RelativeLayout favoriteButton;

  @NonNull
  public final TextView favoriteBoldFont;

  @NonNull
  public final TextView favoriteRegularFont;

  @NonNull
  public final RelativeLayout homeButton;

  @NonNull
  public final TextView homeBoldFont;

  @NonNull
  public final TextView homeRegularFont;

  @NonNull
  public final RelativeLayout libraryButton;

  @NonNull
  public final TextView libraryBoldFont;

  @NonNull
  public final TextView libraryRegularFont;

  @NonNull
  public final RelativeLayout popularButton;

  @NonNull
  public final TextView popularBoldFont;

  @NonNull
  public final TextView popularRegularFont;

  /**
   * Callers pass views by position. Keep this order in step with every positional call.
   */
  protected VodMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mainContainer, LinearLayout menuContainer, RelativeLayout categoryButton,
      TextView categoryBoldFont, TextView categoryRegularFont, RelativeLayout favoriteButton,
      TextView favoriteBoldFont, TextView favoriteRegularFont, RelativeLayout homeButton,
      TextView homeBoldFont, TextView homeRegularFont, RelativeLayout libraryButton,
      TextView libraryBoldFont, TextView libraryRegularFont, RelativeLayout popularButton,
      TextView popularBoldFont, TextView popularRegularFont, FrameLayout vodView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.menuContainer = menuContainer;
    this.categoryButton = categoryButton;
    this.categoryBoldFont = categoryBoldFont;
    this.categoryRegularFont = categoryRegularFont;
    this.favoriteButton = favoriteButton;
    this.favoriteBoldFont = favoriteBoldFont;
    this.favoriteRegularFont = favoriteRegularFont;
    this.homeButton = homeButton;
    this.homeBoldFont = homeBoldFont;
    this.homeRegularFont = homeRegularFont;
    this.libraryButton = libraryButton;
    this.libraryBoldFont = libraryBoldFont;
    this.libraryRegularFont = libraryRegularFont;
    this.popularButton = popularButton;
    this.popularBoldFont = popularBoldFont;
    this.popularRegularFont = popularRegularFont;
  }
}
