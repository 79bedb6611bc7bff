package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SortFilterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstSortTypeChecked;

  @NonNull
  public final RelativeLayout firstSortTypeContainer;

  @NonNull
  public final TextView firstSortTypeName;

  @NonNull
  public final ImageView fourthSortTypeChecked;

  @NonNull
  public final RelativeLayout fourthSortTypeContainer;

  @NonNull
  public final TextView fourthSortTypeName;

  /**
   * These field names spell the period in words (oneDay, oneWeek, oneMonth), while the matching
   * layout ids use digits (period_1day_*). Search for both forms when renaming.
   */
  @NonNull
  public final ImageView oneDayChecked;

  @NonNull
  public final RelativeLayout oneDayContainer;

  @NonNull
  public final TextView oneDayName;

  @NonNull
  public final ImageView oneMonthChecked;

  @NonNull
  public final RelativeLayout oneMonthContainer;

  @NonNull
  public final TextView oneMonthName;

  @NonNull
  public final ImageView oneWeekChecked;

  @NonNull
  public final RelativeLayout oneWeekContainer;

  @NonNull
  public final TextView oneWeekName;

  @NonNull
  public final ImageView periodAllChecked;

  @NonNull
  public final RelativeLayout periodAllContainer;

  @NonNull
  public final TextView periodAllName;

  @NonNull
  public final LinearLayout periodContainer;

  @NonNull
  public final TextView periodTitle;

  @NonNull
  public final ImageView secondSortTypeChecked;

  @NonNull
  public final RelativeLayout secondSortTypeContainer;

  @NonNull
  public final TextView secondSortTypeName;

  @NonNull
  public final TextView sortTypeTitle;

  @NonNull
  public final ImageView thirdSortTypeChecked;

  @NonNull
  public final RelativeLayout thirdSortTypeContainer;

  @NonNull
  public final TextView thirdSortTypeName;

  /**
   * Subclasses pass views by position in exactly this order. Swapping two arguments of the same
   * type, such as two TextViews, still compiles and silently binds the wrong view.
   */
  protected SortFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstSortTypeChecked, RelativeLayout firstSortTypeContainer,
      TextView firstSortTypeName, ImageView fourthSortTypeChecked,
      RelativeLayout fourthSortTypeContainer, TextView fourthSortTypeName, ImageView oneDayChecked,
      RelativeLayout oneDayContainer, TextView oneDayName, ImageView oneMonthChecked,
      RelativeLayout oneMonthContainer, TextView oneMonthName, ImageView oneWeekChecked,
      RelativeLayout oneWeekContainer, TextView oneWeekName, ImageView periodAllChecked,
      RelativeLayout periodAllContainer, TextView periodAllName, LinearLayout periodContainer,
      TextView periodTitle, ImageView secondSortTypeChecked,
      RelativeLayout secondSortTypeContainer, TextView secondSortTypeName, TextView sortTypeTitle,
      ImageView thirdSortTypeChecked, RelativeLayout thirdSortTypeContainer,
      TextView thirdSortTypeName) {
    // The base class must be set up before the view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstSortTypeChecked = firstSortTypeChecked;
    this.firstSortTypeContainer = firstSortTypeContainer;
    this.firstSortTypeName = firstSortTypeName;
    this.fourthSortTypeChecked = fourthSortTypeChecked;
    this.fourthSortTypeContainer = fourthSortTypeContainer;
    this.fourthSortTypeName = fourthSortTypeName;
    this.oneDayChecked = oneDayChecked;
    this.oneDayContainer = oneDayContainer;
    this.oneDayName = oneDayName;
    this.oneMonthChecked = oneMonthChecked;
    this.oneMonthContainer = oneMonthContainer;
    this.oneMonthName = oneMonthName;
    this.oneWeekChecked = oneWeekChecked;
    this.oneWeekContainer = oneWeekContainer;
    this.oneWeekName = oneWeekName;
    this.periodAllChecked = periodAllChecked;
    this.periodAllContainer = periodAllContainer;
    this.periodAllName = periodAllName;
    this.periodContainer = periodContainer;
    this.periodTitle = periodTitle;
    this.secondSortTypeChecked = secondSortTypeChecked;
    this.secondSortTypeContainer = secondSortTypeContainer;
    this.secondSortTypeName = secondSortTypeName;
    this.sortTypeTitle = sortTypeTitle;
    this.thirdSortTypeChecked = thirdSortTypeChecked;
    this.thirdSortTypeContainer = thirdSortTypeContainer;
    this.thirdSortTypeName = thirdSortTypeName;
  }
}
