/*
 * Holds final references to a sort and period filter: four sort options and four period options,
 * plus a title for each group and the period options' layout. Each option comes as a container, a
 * name text and a check image. Views arrive by position in the protected constructor under
 * layout-style parameter names and are stored under different field names, so the constructor is
 * where the two naming schemes meet.
 */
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
  public final ImageView sort1Check;

  @NonNull
  public final RelativeLayout firstSortTypeContainer;

  @NonNull
  public final TextView firstSortType;

  @NonNull
  public final ImageView sort4Check;

  @NonNull
  public final RelativeLayout fourthSortTypeContainer;

  @NonNull
  public final TextView fourthSortType;

  /**
   * These field names number the period options (periodoption0 one day, periodoption1 one week,
   * period1month, periodoption3 all), while the matching layout ids name them (period_1day_*,
   * period_all_*). Search for both forms when renaming.
   */
  @NonNull
  public final ImageView periodoption0Check;

  @NonNull
  public final RelativeLayout periodoption0Container;

  @NonNull
  public final TextView periodoption0;

  @NonNull
  public final ImageView periodoption2Check;

  @NonNull
  public final RelativeLayout period1monthContainer;

  @NonNull
  public final TextView period1month;

  @NonNull
  public final ImageView periodOption1Check;

  @NonNull
  public final RelativeLayout periodOption1Container;

  @NonNull
  public final TextView periodoption1;

  @NonNull
  public final ImageView periodoption3Check;

  @NonNull
  public final RelativeLayout periodoption3Container;

  @NonNull
  public final TextView periodoption3;

  /**
   * Received as periodContainer; it is the only LinearLayout among the constructor's arguments.
   */
  @NonNull
  public final LinearLayout periodLayer;

  @NonNull
  public final TextView period;

  /**
   * The second sort option's arguments come after all the period ones in the constructor, so field
   * order and argument order differ.
   */
  @NonNull
  public final ImageView sort2Check;

  @NonNull
  public final RelativeLayout secondSortTypeContainer;

  @NonNull
  public final TextView secondSortType;

  @NonNull
  public final TextView sortTitle;

  @NonNull
  public final ImageView sort3Check;

  @NonNull
  public final RelativeLayout thirdSortTypeContainer;

  @NonNull
  public final TextView thirdSortType;

  /**
   * Parameter names follow the layout ids but field names do not: firstSortTypeChecked becomes
   * sort1Check, sortTypeTitle becomes sortTitle, periodContainer becomes periodLayer and
   * periodTitle becomes period. The one-month check lands in periodoption2Check, but its container
   * and name go to period1monthContainer and period1month. The one-week check goes to
   * periodOption1Check, with a capital O.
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
    super(_bindingComponent, _root, _localFieldCount);
    this.sort1Check = firstSortTypeChecked;
    this.firstSortTypeContainer = firstSortTypeContainer;
    this.firstSortType = firstSortTypeName;
    this.sort4Check = fourthSortTypeChecked;
    this.fourthSortTypeContainer = fourthSortTypeContainer;
    this.fourthSortType = fourthSortTypeName;
    this.periodoption0Check = oneDayChecked;
    this.periodoption0Container = oneDayContainer;
    this.periodoption0 = oneDayName;
    this.periodoption2Check = oneMonthChecked;
    this.period1monthContainer = oneMonthContainer;
    this.period1month = oneMonthName;
    this.periodOption1Check = oneWeekChecked;
    this.periodOption1Container = oneWeekContainer;
    this.periodoption1 = oneWeekName;
    this.periodoption3Check = periodAllChecked;
    this.periodoption3Container = periodAllContainer;
    this.periodoption3 = periodAllName;
    this.periodLayer = periodContainer;
    this.period = periodTitle;
    this.sort2Check = secondSortTypeChecked;
    this.secondSortTypeContainer = secondSortTypeContainer;
    this.secondSortType = secondSortTypeName;
    // Besides periodTitle, sortTypeTitle is the only TextView argument outside the container, name
    // and check triples; the two sit 20th and 24th, so they are easy to swap.
    this.sortTitle = sortTypeTitle;
    this.sort3Check = thirdSortTypeChecked;
    this.thirdSortTypeContainer = thirdSortTypeContainer;
    this.thirdSortType = thirdSortTypeName;
  }
}
