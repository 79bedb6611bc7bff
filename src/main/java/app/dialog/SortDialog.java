/*
 * Builds a D-pad driven picker for a sort order and, optionally, a time period, and reports the
 * final choice when its view is destroyed. newInstance stores the menu type, sort index and period
 * in the arguments. onCreateView runs applyMenuTypeLabels, applySortTypeFocus and
 * applyPeriodSelection before it attaches listeners, so fields, labels and row visibility are in
 * place when the first key arrives. Key handlers route focus by testing which containers are
 * visible and wrap between the last and first rows; every registered key handler dismisses on
 * LEFT. Click handlers move a check mark and overwrite sortType or period; clicks on the first
 * three sort items also dismiss when sortEnabled is set.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Objects;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.Sort;

import app.log.Logger;

import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

import app.databinding.SortFilterBinding;

/**
 * Lets the user pick one of up to four sort items (sortType 0 to 3) and, when the period row is
 * shown, one period item (period 0 to 3). onDestroyView posts the current sortMenuType, sortType and period
 * as a Sort with VOD_SORT_RESULT.
 */
public class SortDialog extends BaseDialogFragment<SortFilterBinding> {
    /**
     * Read from the arguments in applyMenuTypeLabels and posted unchanged; that method's switch
     * alone decides the labels and sortEnabled.
     */
    private int sortMenuType;

    /**
     * Index of the checked sort item, from 0 (first) to 3 (fourth); it starts from the arguments
     * and each sort click overwrites it.
     */
    private int sortType;

    /**
     * -1 keeps the period row hidden; otherwise 0 is one day, 1 one week, 2 one month and 3 total,
     * matching the period click handlers.
     */
    private int period;

    /**
     * true - 바로 정렬을 변경하는 경우 (선택 시 바로 닫힘)
     * false - 정렬 선택 후에도 창을 닫지 않는 경우
     */
    private boolean sortEnabled;

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_fragment_sort;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The three apply calls read the arguments and set sortMenuType, sortType and period
        // before any listener can fire; the key handlers also depend on the visibility these calls
        // leave behind.
        applyMenuTypeLabels();

        applySortTypeFocus();

        applyPeriodSelection();
        setKeyListeners();
        setClickListeners();
        return v;
    }

    public static SortDialog newInstance(int sortMenuType, int sortType) {
        // Passing -1 as the period makes applyPeriodSelection hide the whole period row.
        return newInstance(sortMenuType, sortType, -1);
    }

    /**
     * These keys must match the ones read back through getArguments() in the apply methods. Period
     * is always written, so reading it never falls back to Bundle.getInt's default of 0.
     */
    public static SortDialog newInstance(int sortMenuType, int sortType, int period) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_menu_type", sortMenuType);
        bundle.putInt("extra_sort_type", sortType);
        bundle.putInt("extra_period", period);

        SortDialog dialog = new SortDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * periodoption3Container (total) uses onPeriodTotalKey, periodoption0Container (one day) uses
     * onPeriodOneDayKey, and periodOption1Container (one week) uses onPeriodOneWeekKey.
     */
    private void setKeyListeners() {
        binding.firstSortTypeContainer.setOnKeyListener((v, keyCode, event) -> onFirstSortTypeKey(v, keyCode, event));
        binding.secondSortTypeContainer.setOnKeyListener((v, keyCode, event) -> onSecondSortTypeKey(v, keyCode, event));
        binding.thirdSortTypeContainer.setOnKeyListener((v, keyCode, event) -> onThirdSortTypeKey(v, keyCode, event));
        binding.fourthSortTypeContainer.setOnKeyListener((v, keyCode, event) -> onFourthSortTypeKey(v, keyCode, event));
        // The one-month handler is the only period key handler that moves focus: DOWN goes back to
        // the first sort item.
        binding.period1monthContainer.setOnKeyListener((v, keyCode, event) -> onPeriodOneMonthKey(v, keyCode, event));
        binding.periodoption3Container.setOnKeyListener((v, keyCode, event) -> onPeriodTotalKey(v, keyCode, event));
        binding.periodoption0Container.setOnKeyListener((v, keyCode, event) -> onPeriodOneDayKey(v, keyCode, event));
        binding.periodOption1Container.setOnKeyListener((v, keyCode, event) -> onPeriodOneWeekKey(v, keyCode, event));
    }

    private void setClickListeners() {
        binding.firstSortTypeContainer.setOnClickListener(v -> onFirstSortTypeClick(v));
        binding.secondSortTypeContainer.setOnClickListener(v -> onSecondSortTypeClick(v));
        binding.thirdSortTypeContainer.setOnClickListener(v -> onThirdSortTypeClick(v));
        binding.fourthSortTypeContainer.setOnClickListener(v -> onFourthSortTypeClick(v));
        binding.periodoption0Container.setOnClickListener(v -> onPeriodOptionZeroClick(v));
        binding.periodOption1Container.setOnClickListener(v -> onPeriodOptionOneClick(v));
        // The one-month container carries period 2 and periodoption2Check, between option 1 and
        // option 3.
        binding.period1monthContainer.setOnClickListener(v -> onPeriodOptionTwoClick(v));
        binding.periodoption3Container.setOnClickListener(v -> onPeriodOptionThreeClick(v));

    }

    @Override
    public void onDestroyView() {
        // Posted before super.onDestroyView(). Period clicks never call dismiss(), so a changed
        // period reaches listeners only through this Sort.
        EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_SORT_RESULT,
                new Sort(sortMenuType, sortType, period)));
        super.onDestroyView();
    }

    /**
     * Clearing all four checks first leaves exactly one sort check visible after a click.
     */
    private void hideSortTypeOptions() {
        binding.sort1Check.setVisibility(View.GONE);
        binding.sort2Check.setVisibility(View.GONE);
        binding.sort3Check.setVisibility(View.GONE);
        binding.sort4Check.setVisibility(View.GONE);
    }

    /**
     * Only menus 0 and 4 break out to the period labels; every other case returns. Menus 1 to 3
     * and 5 to 9 set sortEnabled. Menus 0 and 4 leave it false, so their choices wait for onDestroyView.
     * Nothing here resets sortEnabled to false. Unknown menu types change neither labels nor
     * sortEnabled.
     */
    @SuppressLint("SetTextI18n")
    private void applyMenuTypeLabels() {
        Bundle args = getArguments();
        Objects.requireNonNull(args);
        // The assignment inside the switch stores the menu type for onDestroyView.
        switch (sortMenuType = args.getInt("extra_menu_type")) {
            case 0: {
                // Menu 0 labels all four sort items and makes the third and fourth visible.
                binding.sortTitle.setText(getString(R.string.vod_type));
                binding.firstSortType.setText(getString(R.string.total));
                binding.secondSortType.setText(getString(R.string.review));
                binding.thirdSortType.setText(getString(R.string.upload));
                binding.thirdSortTypeContainer.setVisibility(View.VISIBLE);
                binding.fourthSortType.setText(getString(R.string.user_clip));
                binding.fourthSortTypeContainer.setVisibility(View.VISIBLE);
                binding.period.setText(getString(R.string.period));
                // Menu 0 hides the total item, so DOWN handlers that find the period row visible
                // pick periodoption0Container instead.
                binding.periodoption3Container.setVisibility(View.GONE);
                break;
            }
            case 1:
            case 2: {
                sortEnabled = true;
                binding.sortTitle.setText(getString(R.string.sort_by));
                binding.firstSortType.setText(getString(R.string.newest));
                binding.secondSortType.setText(getString(R.string.viewing_order));
                // Menus 1 and 2 leave the third and fourth containers at their layout visibility
                // and skip the period labels.
                return;
            }
            case 3: {
                sortEnabled = true;
                binding.sortTitle.setText(getString(R.string.sort_by));
                binding.firstSortType.setText(getString(R.string.newest));
                binding.secondSortType.setText(getString(R.string.viewing_order));
                binding.thirdSortType.setText(getString(R.string.up_order));
                binding.thirdSortTypeContainer.setVisibility(View.VISIBLE);

                return;
            }
            case 4: {
                binding.sortTitle.setText(getString(R.string.sort_by));
                binding.firstSortType.setText(getString(R.string.newest));
                binding.secondSortType.setText(getString(R.string.viewing_order));
                binding.thirdSortType.setText(getString(R.string.up_order));
                binding.thirdSortTypeContainer.setVisibility(View.VISIBLE);
                binding.period.setText(getString(R.string.period));
                // Menu 4 keeps and labels the total item, so a DOWN wrap into the period row lands
                // on it.
                binding.periodoption3.setText(getString(R.string.total));
                break;
            }
            case 5:
            case 6:
            case 7:
            case 8:
            case 9: {
                sortEnabled = true;
                binding.sortTitle.setText(getString(R.string.sort_by));
                // setTextSize(float) uses scaled pixels, so these two labels get 18sp in menus 5
                // to 9.
                binding.firstSortType.setTextSize(18);
                binding.firstSortType.setText(getString(R.string.newest2));
                binding.secondSortType.setTextSize(18);
                binding.secondSortType.setText(getString(R.string.viewing_order2));
                return;
            }
            default: {
                return;
            }
        }
        // 기간 항목 라벨은 기간 영역을 쓰는 메뉴(0, 4)에서만 설정
        binding.periodoption0.setText(getString(R.string.one_day));
        binding.periodoption1.setText(getString(R.string.one_week));
        binding.period1month.setText(getString(R.string.one_month));

    }

    private void applyPeriodSelection() {
        // Assigned in every case below; the default case returns before the variable is read.
        ImageView selectedCheckIcon;

        Bundle args = getArguments();
        Objects.requireNonNull(args);
        period = args.getInt("extra_period");

        // Checked before the switch because -1 would otherwise fall to default and leave the row
        // visible. With periodLayer GONE, each key handler's visibility test keeps focus among the
        // sort items.
        if (period == -1) {
            binding.periodLayer.setVisibility(View.GONE);
            return;
        }
        // A value such as 5 returns with the row still visible and no period check shown.
        switch (period) {
            case 0: {
                selectedCheckIcon = binding.periodoption0Check;
                break;
            }
            case 1: {
                selectedCheckIcon = binding.periodOption1Check;
                break;
            }
            case 2: {
                selectedCheckIcon = binding.periodoption2Check;
                break;
            }
            case 3: {
                selectedCheckIcon = binding.periodoption3Check;
                break;
            }
            default: {
                return;
            }
        }

        // Only the check is shown here; focus stays on the sort item that applySortTypeFocus,
        // which ran earlier, requested.
        selectedCheckIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Example: sortType 2 shows sort3Check and focuses thirdSortTypeContainer, so the D-pad starts
     * on the third item.
     */
    private void applySortTypeFocus() {
        RelativeLayout selectedLayout;

        Bundle args = getArguments();
        Objects.requireNonNull(args);
        sortType = args.getInt("extra_sort_type");

        switch (sortType) {
            case 0: {
                binding.sort1Check.setVisibility(View.VISIBLE);
                selectedLayout = binding.firstSortTypeContainer;
                break;
            }
            case 1: {
                binding.sort2Check.setVisibility(View.VISIBLE);
                selectedLayout = binding.secondSortTypeContainer;
                break;
            }
            case 2: {
                binding.sort3Check.setVisibility(View.VISIBLE);
                selectedLayout = binding.thirdSortTypeContainer;
                break;
            }
            case 3: {
                binding.sort4Check.setVisibility(View.VISIBLE);
                selectedLayout = binding.fourthSortTypeContainer;
                break;
            }
            default: {
                return;
            }
        }
        // Reached only for indexes 0 to 3; any other index leaves the checks as laid out and focus
        // unchanged.
        selectedLayout.requestFocus();
    }

    /**
     * With sortEnabled, dismiss() is called right after the choice. Otherwise only the check moves, as
     * the field comment describes.
     */
    private void onFirstSortTypeClick(View v) {
        hideSortTypeOptions();
        binding.sort1Check.setVisibility(View.VISIBLE);
        sortType = 0;
        if (sortEnabled) {
            // In menus 1 to 3 and 5 to 9 the dialog closes here, and onDestroyView then posts
            // sortType 0 with the period unchanged.
            dismiss();
        }
    }

    /**
     * Only ACTION_DOWN is handled, so each press acts once. UP from the first item wraps to the
     * last row shown: the one-month item if the period row is visible, else the fourth item if
     * visible, else the third if visible, else the second. LEFT calls dismiss().
     */
    private boolean onFirstSortTypeKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Logger.log("firstSortTypeContainer.setOnKeyListener - keyCode : " + keyCode);
        View dropOutLayer;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP: {
                // periodLayer is tested first because the one-month item is the last focusable
                // row. Example: with the period row and fourth item hidden but the third shown, UP
                // lands on the third item.
                if (binding.periodLayer.getVisibility() == View.VISIBLE) {
                    dropOutLayer = binding.period1monthContainer;
                } else if (binding.fourthSortTypeContainer.getVisibility() == View.VISIBLE) {
                    dropOutLayer = binding.fourthSortTypeContainer;
                } else if (binding.thirdSortTypeContainer.getVisibility() == View.VISIBLE) {
                    dropOutLayer = binding.thirdSortTypeContainer;
                } else  {
                    dropOutLayer = binding.secondSortTypeContainer;
                }
                dropOutLayer.requestFocus();
                return true;
            }
            case KeyEvent.KEYCODE_DPAD_LEFT: {
                dismiss();
                return true;
            }
        }
        // Other keys, DOWN included, return false so the default focus search moves between items.
        return false;
    }

    private void onSecondSortTypeClick(View v) {
        hideSortTypeOptions();
        binding.sort2Check.setVisibility(View.VISIBLE);
        sortType = 1;
        if (sortEnabled) {
            dismiss();
        }
    }

    /**
     * Uses the same ACTION_DOWN filter and LEFT dismissal as the first item; DOWN wraps only when
     * the second item is the last sort row shown.
     */
    private boolean onSecondSortTypeKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Logger.log("secondSortTypeContainer.setOnKeyListener - keyCode : " + keyCode);
        View dropOutLayer;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN: {
                // With the third item visible, DOWN is left to the default focus movement toward
                // it.
                if (binding.thirdSortTypeContainer
                        .getVisibility() == View.VISIBLE) {
                    return false;
                }
                // 기간 영역이 보이면 기간 항목으로, 아니면 첫 번째 정렬 항목으로 이동
                if (binding.periodLayer.getVisibility() == View.VISIBLE
                        && binding.periodoption3Container.getVisibility() == View.VISIBLE) {
                    dropOutLayer = binding.periodoption3Container;
                } else if (binding.periodLayer.getVisibility() == View.VISIBLE) {
                    dropOutLayer = binding.periodoption0Container;
                } else  {
                    dropOutLayer = binding.firstSortTypeContainer;
                }
                dropOutLayer.requestFocus();
                return true;
            }
            case KeyEvent.KEYCODE_DPAD_LEFT: {
                dismiss();
                return true;
            }
        }
        return false;

    }

    private void onThirdSortTypeClick(View v) {
        hideSortTypeOptions();
        binding.sort3Check.setVisibility(View.VISIBLE);
        // In menu 3 this click closes the dialog with sortType 2; in menu 4 only the check moves,
        // and the choice waits for onDestroyView.
        sortType = 2;
        if (sortEnabled) {
            dismiss();
        }
    }

    /**
     * Follows the second item's pattern one row lower: the wrap happens only when the fourth item
     * is hidden.
     */
    private boolean onThirdSortTypeKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Logger.log("thirdSortTypeContainer.setOnKeyListener - keyCode : " + keyCode);
        View dropOutLayer;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN: {
                if (binding.fourthSortTypeContainer
                        .getVisibility() == View.VISIBLE
                ) {
                    return false;
                }
                // Example: with the fourth item hidden and menu 4's period row shown, DOWN from
                // here goes to the total item.
                if (binding.periodLayer.getVisibility() == View.VISIBLE
                        && binding.periodoption3Container.getVisibility() == View.VISIBLE) {
                    dropOutLayer = binding.periodoption3Container;
                } else if (binding.periodLayer.getVisibility() == View.VISIBLE) {
                    dropOutLayer = binding.periodoption0Container;
                } else  {
                    dropOutLayer = binding.firstSortTypeContainer;
                }
                dropOutLayer.requestFocus();
                return true;
            }
            case KeyEvent.KEYCODE_DPAD_LEFT: {
                dismiss();
                return true;
            }
        }
        return false;

    }

    /**
     * No dismiss() here: only menu 0 makes this item visible, and menu 0 leaves sortEnabled false.
     */
    private void onFourthSortTypeClick(View v) {
        hideSortTypeOptions();
        binding.sort4Check.setVisibility(View.VISIBLE);
        sortType = 3;
    }

    /**
     * The fourth item is the last sort row, so DOWN always wraps without testing a further item:
     * to total, else one day, else the first item.
     */
    private boolean onFourthSortTypeKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Logger.log("fourthSortTypeContainer.setOnKeyListener - keyCode : " + keyCode);
        View dropOutLayer;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN: {
                if (binding.periodLayer.getVisibility() == View.VISIBLE
                        && binding.periodoption3Container.getVisibility() == View.VISIBLE) {
                    dropOutLayer = binding.periodoption3Container;
                } else if (binding.periodLayer.getVisibility() == View.VISIBLE) {
                    dropOutLayer = binding.periodoption0Container;
                } else  {
                    dropOutLayer = binding.firstSortTypeContainer;
                }
                dropOutLayer.requestFocus();
                return true;
            }
            case KeyEvent.KEYCODE_DPAD_LEFT: {
                dismiss();
                return true;
            }
        }
        return false;

    }


    /**
     * Clears every period check so that each period click leaves exactly one shown.
     */
    private void hidePeriodOptions() {
        binding.periodoption0Check.setVisibility(View.GONE);
        binding.periodOption1Check.setVisibility(View.GONE);
        binding.periodoption2Check.setVisibility(View.GONE);
        binding.periodoption3Check.setVisibility(View.GONE);
    }

    /**
     * 하루
     */
    private void onPeriodOptionZeroClick(View v) {
        hidePeriodOptions();
        binding.periodoption0Check.setVisibility(View.VISIBLE);
        period = 0;
    }

    /**
     * 1주
     */
    private void onPeriodOptionOneClick(View v) {
        hidePeriodOptions();
        binding.periodOption1Check.setVisibility(View.VISIBLE);
        period = 1;
    }

    /**
     * 1달
     */
    private void onPeriodOptionTwoClick(View v) {
        hidePeriodOptions();
        binding.periodoption2Check.setVisibility(View.VISIBLE);
        period = 2;
    }


    /**
     * 총누적
     */
    private void onPeriodOptionThreeClick(View v) {
        hidePeriodOptions();
        binding.periodoption3Check.setVisibility(View.VISIBLE);
        period = 3;
    }

    /**
     * 키 이벤트
     * 1달
     */
    private boolean onPeriodOneMonthKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            // Filters to ACTION_DOWN like the sort item handlers, unlike the other registered
            // period handlers.
            return false;
        }
        Logger.log("period1monthContainer.setOnKeyListener - keyCode : " + keyCode);
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN: {
                // Closes the loop opened by UP on the first item, which jumps here when the period
                // row is shown.
                binding.firstSortTypeContainer.requestFocus();
                return true;
            }
            case KeyEvent.KEYCODE_DPAD_LEFT: {
                dismiss();
                return true;
            }
        }
        return false;
    }

    /**
     * 키 이벤트
     * 총누적
     */
    private boolean onPeriodTotalKey(View v, int keyCode, KeyEvent event) {
        // Tests only the key code, not the action, so LEFT dismisses on the first event it sees;
        // UP, DOWN and all other keys return false for the default focus search.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            dismiss();
            return true;
        }
        return false;
    }


    /**
     * 키 이벤트
     * 하루
     */
    private boolean onPeriodOneDayKey(View v, int keyCode, KeyEvent event) {
        // Follows the same LEFT-only rule as the total item; focus leaves this item only through
        // the default search.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            dismiss();
            return true;
        }
        return false;
    }

    /**
     * 키 이벤트
     * 1주
     */
    private boolean onPeriodOneWeekKey(View v, int keyCode, KeyEvent event) {
        // Same as the one-day item: RIGHT and all other keys fall through with false.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            dismiss();
            return true;
        }
        return false;
    }

    /**
     * 키 이벤트
     * 1달
     */
    private boolean onPeriodOptionFourKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            dismiss();
            return true;
        }
        return false;
    }


}
