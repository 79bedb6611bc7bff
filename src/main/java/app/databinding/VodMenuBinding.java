/*
 * Holds final references to a menu of five entries: home, popular, favorite, library and category.
 * Each entry has a RelativeLayout button and two TextViews, which the parameter names tie to a
 * bold and a regular font. The protected constructor receives them by position and stores the bold
 * text as v*Selected and the regular text as v*, alongside the menu container.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class VodMenuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout vodContainer;

  @NonNull
  public final RelativeLayout vMenuCategory;

  @NonNull
  public final TextView vCategorySelected;

  @NonNull
  public final TextView vCategory;

  @NonNull
  public final RelativeLayout vMenuFavorite;

  @NonNull
  public final TextView vFavoriteSelected;

  @NonNull
  public final TextView vFavorite;

  @NonNull
  public final RelativeLayout vMenuHome;

  @NonNull
  public final TextView vHomeSelected;

  @NonNull
  public final TextView vHome;

  @NonNull
  public final RelativeLayout vMenuLibrary;

  @NonNull
  public final TextView vLibrarySelected;

  @NonNull
  public final TextView vLibrary;

  @NonNull
  public final RelativeLayout vMenuPopular;

  @NonNull
  public final TextView vPopularSelected;

  @NonNull
  public final TextView vPopular;

  /**
   * vodContainer is assigned from menuContainer, the second view argument. Within each entry the
   * order is button, bold text, regular text, so homeBoldFont becomes vHomeSelected and
   * homeRegularFont becomes vHome.
   */
  protected VodMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mainContainer, LinearLayout menuContainer, RelativeLayout categoryButton,
      TextView categoryBoldFont, TextView categoryRegularFont, RelativeLayout favoriteButton,
      TextView favoriteBoldFont, TextView favoriteRegularFont, RelativeLayout homeButton,
      TextView homeBoldFont, TextView homeRegularFont, RelativeLayout libraryButton,
      TextView libraryBoldFont, TextView libraryRegularFont, RelativeLayout popularButton,
      TextView popularBoldFont, TextView popularRegularFont, FrameLayout vodView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vodContainer = menuContainer;
    this.vMenuCategory = categoryButton;
    this.vCategorySelected = categoryBoldFont;
    this.vCategory = categoryRegularFont;
    this.vMenuFavorite = favoriteButton;
    this.vFavoriteSelected = favoriteBoldFont;
    this.vFavorite = favoriteRegularFont;
    this.vMenuHome = homeButton;
    this.vHomeSelected = homeBoldFont;
    this.vHome = homeRegularFont;
    this.vMenuLibrary = libraryButton;
    this.vLibrarySelected = libraryBoldFont;
    this.vLibrary = libraryRegularFont;
    this.vMenuPopular = popularButton;
    this.vPopularSelected = popularBoldFont;
    this.vPopular = popularRegularFont;
  }
}
