/*
 * Left-hand menu for a VOD screen with five D-pad entries: home, popular, favorite, library and
 * category. When an entry gains focus, showTab puts the matching child fragment into vod_view. Key
 * listeners move the selection up and down, send focus back to the main menu on BACK or LEFT, and
 * on ENTER, CENTER or RIGHT hand focus to the child list through the EventBus, but only once that
 * child has reported it finished loading. The loaded flags are set by the loading-finish events
 * and cleared when the user leaves an entry. VOD_FOCUS_MENU brings focus back to the menu and may
 * carry a sort type, which is sent on as VOD_SORT_RESULT after the popular list reloads. Every bus
 * subscription ends when getLoadingState() emits.
 */
package app.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.Sort;

import app.event.EventBus;

import app.databinding.VodMenuBinding;

import app.preferences.AppPreferences;

import app.log.Logger;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.event.EventType;

import app.event.EventMessage;

import app.common.DeviceInfo;

public class VodMenuFragment extends BaseFragment<VodMenuBinding> {

    /**
     * Index of the tab shown in vod_view: 0 home, 1 popular, 2 favorite, 3 library, 4 category. It
     * starts at -1 so the first showTab call is never skipped as a repeat.
     */
    private int currentTab = -1;

    /**
     * Sort type carried by a VOD_FOCUS_MENU event; -1 means none is pending. sendSortResult
     * converts it and resets it to -1.
     */
    private int pendingSortType = -1;
    /**
     * Each flag is set when the matching child posts its loading-finish event. It is cleared when
     * the user moves off that entry with UP or DOWN. While a flag is false, ENTER, CENTER or RIGHT
     * on that entry is consumed and nothing happens.
     */
    private boolean homeLoaded;
    private boolean favoriteLoaded;
    private boolean popularLoaded;
    private boolean libraryLoaded;

    /**
     * Set by VOD_LIBRARY_LIST_FOCUS_ENABLE and reset to false on every tab switch. onLibraryKey
     * passes focus into the library only while it is true.
     */
    private boolean libraryFocusEnabled;

    public VodMenuFragment() {
    }

    public static VodMenuFragment newInstance() {
        return new VodMenuFragment();
    }

    /**
     * Returning early when the tab is already shown stops a repeated focus callback from replacing
     * the child fragment with a fresh instance, which would reload it.
     */
    private void showTab(int tabId) {
        if (currentTab == tabId) {
            return;
        }
        currentTab = tabId;
        libraryFocusEnabled = false;

        FragmentTransaction transaction;
        String fragmentTag;
        BaseFragment fragment;

        // Each case builds a new child instance under a fixed tag. An id outside 0 to 4 returns
        // without starting a transaction.
        switch (tabId) {
            case 0:
                transaction = Objects.requireNonNull(getFragmentManager()).beginTransaction();
                fragmentTag = "VodHomeFragment";
                fragment = VodHomeFragment.newInstance();
                break;
            case 1:
                transaction = Objects.requireNonNull(getFragmentManager()).beginTransaction();
                fragmentTag = "VodPopularFragment";
                fragment = VodPopularFragment.newInstance();
                break;
            case 2:
                transaction = Objects.requireNonNull(getFragmentManager()).beginTransaction();
                fragmentTag = "VodFavoriteFragment";
                fragment = VodFavoriteFragment.newInstance();
                break;
            case 3:
                transaction = Objects.requireNonNull(getFragmentManager()).beginTransaction();
                fragmentTag = "VodLibraryFragment";
                fragment = VodLibraryFragment.newInstance();
                break;
            case 4:
                transaction = Objects.requireNonNull(getFragmentManager()).beginTransaction();
                fragmentTag = "VodCategoryFragment";
                fragment = VodCategoryFragment2.newInstance();
                break;
            default:
                return;
        }

        // replace removes whatever fragment is in vod_view before adding the new one, and commit()
        // schedules the transaction instead of running it at once.
        transaction.replace(R.id.vod_view, fragment, fragmentTag)
                .commit();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_vod;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Home is marked selected and tab 0 is shown before the focus listeners are bound. When
        // home later gains focus, its showTab(0) call returns early because currentTab is already
        // 0.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        binding.vMenuHome.setSelected(true);
        showTab(0);
        bindFocusListeners();
        bindKeyListeners();

        // home list loading finished
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_HOME_LIST_LOADING_FINISH.toFilter())
                .subscribe(event -> {
                    homeLoaded = true;
                });

        // popular list loading finished
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_POPULAR_LIST_LOADING_FINISH.toFilter())
                .subscribe(event -> {

                    // If a sort type is pending, the reload that follows a sort sends the result
                    // after 100 ms on the main thread, and popularLoaded is left as it was.
                    // Otherwise a set DeviceInfo sort-ready flag is consumed: focus moves into the
                    // popular list after 100 ms and only then is popularLoaded set. When the flag
                    // is not set, popularLoaded is set at once.
                    if (pendingSortType != -1) {
                        Observable.timer(100, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(ev -> {
                                    sendSortResult(ev);
                                });
                    } else {
                        if (DeviceInfo.isSortReady()) {
                            DeviceInfo.setSortReady(false);
                            Observable.timer(100, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(ev -> {
                                        EventBus.getInstance().postType(EventType.VOD_POPULAR_LIST_FOCUS);
                                        popularLoaded = true;
                                    });
                        } else {
                            popularLoaded = true;
                        }
                    }
                });

        // favorite list loading finished
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_FAVORITE_LIST_LOADING_FINISH.toFilter())
                .subscribe(event -> {
                    // Same sort-ready handling as the popular list: the flag is cleared, focus
                    // moves into the favorite list after 100 ms, and only then is favoriteLoaded
                    // set.
                    if (DeviceInfo.isSortReady()) {
                        DeviceInfo.setSortReady(false);
                        Observable.timer(100, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(ev -> {
                                    EventBus.getInstance().postType(EventType.VOD_FAVORITE_LIST_FOCUS);
                                    favoriteLoaded = true;
                                });
                    } else {
                        favoriteLoaded = true;
                    }
                });

        // library list loading finished
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_LIBRARY_LIST_LOADING_FINISH.toFilter())
                .subscribe(event -> {
                    libraryLoaded = true;
                });

        // library list focus enabled
        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_LIBRARY_LIST_FOCUS_ENABLE.toFilter())
                .subscribe(event -> {
                    libraryFocusEnabled = true;
                });

        EventBus.getInstance().getStream()
                .takeUntil(getLoadingState())
                .filter(EventType.VOD_FOCUS_MENU.toFilter())
                .subscribe(event -> {
                    // event.first is cast to int, so it must hold an Integer; -1 re-selects the
                    // current tab. The container is shown again before selectMenu moves focus back
                    // onto the menu.
                    int selectedTab = (int) event.first;
                    showContentPanel();
                    selectMenu(selectedTab == -1 ? currentTab : selectedTab);

                    // A Boolean true in event.second resets the favorite and library icons to
                    // their unselected look. An Integer is kept as the pending sort type until the
                    // popular list next finishes loading.
                    if (event.second != null) {
                        if (event.second instanceof Boolean) {
                            if ((boolean) event.second) {
                                // show the favorite and library menus unselected
                                binding.vFavorite.setVisibility(View.VISIBLE);
                                binding.vFavoriteSelected.setVisibility(View.GONE);

                                binding.vLibrary.setVisibility(View.VISIBLE);
                                binding.vLibrarySelected.setVisibility(View.GONE);
                            }
                        } else if (event.second instanceof Integer) {
                            pendingSortType = (int) event.second;
                        }
                    }
                });

        return v;
    }

    /**
     * Maps the pending type: 0 to 3, 1 to 2, 2 to 1, and anything else to 3. For example, pending
     * 1 posts Sort(0, 2, 0).
     */
    private void sendSortResult(Long delayId) {
        int sortType = 0;
        switch (pendingSortType) {
            case 0:
                sortType = 3;
                break;
            case 1:
                sortType = 2;
                break;
            case 2:
                sortType = 1;
                break;
            default:
                sortType = 3;
                break;
        }

        // Reset before posting, so a later popular loading-finish takes the normal branch instead
        // of sending the sort again.
        pendingSortType = -1;

        EventBus.getInstance().postEvent(new EventMessage(
                EventType.VOD_SORT_RESULT,
                new Sort(0, sortType, 0)
        ));
    }

    /**
     * Makes the entries focusable again, since the key handlers turn focusability off after
     * passing focus to a list. It then clears every selection and selects and focuses a single
     * entry. requestFocus fires that entry's focus listener, which calls showTab, so moving the
     * selection also switches the content. An index outside 0 to 4 leaves every entry unselected
     * and requests no focus.
     */
    private void selectMenu(int idx) {
        setMenuFocusable(true);
        clearMenuSelection();

        RelativeLayout v = null;

        switch (idx) {
            case 0:
                binding.vMenuHome.setSelected(true);
                v = binding.vMenuHome;
                break;
            case 1:
                binding.vMenuPopular.setSelected(true);
                v = binding.vMenuPopular;
                break;
            case 2:
                binding.vMenuFavorite.setSelected(true);
                v = binding.vMenuFavorite;
                break;
            case 3:
                binding.vMenuLibrary.setSelected(true);
                v = binding.vMenuLibrary;
                break;
            case 4:
                binding.vMenuCategory.setSelected(true);
                v = binding.vMenuCategory;
                break;
        }

        if (v != null) {
            v.requestFocus();
        }
    }

    /**
     * Called with false 100 ms after focus has been handed to a child list, so no menu entry can
     * take D-pad focus until selectMenu turns it back on.
     */
    private void setMenuFocusable(boolean focusable) {
        binding.vMenuHome.setFocusable(focusable);
        binding.vMenuPopular.setFocusable(focusable);
        binding.vMenuFavorite.setFocusable(focusable);
        binding.vMenuLibrary.setFocusable(focusable);
        binding.vMenuCategory.setFocusable(focusable);
    }

    private void clearMenuSelection() {
        binding.vMenuHome.setSelected(false);
        binding.vMenuPopular.setSelected(false);
        binding.vMenuFavorite.setSelected(false);
        binding.vMenuLibrary.setSelected(false);
        binding.vMenuCategory.setSelected(false);
    }

    private void bindFocusListeners() {
        binding.vMenuHome.setOnFocusChangeListener((view, hasFocus) -> onHomeFocusChange(view, hasFocus));
        binding.vMenuPopular.setOnFocusChangeListener((view, hasFocus) -> onPopularFocusChange(view, hasFocus));
        binding.vMenuFavorite.setOnFocusChangeListener((view, hasFocus) -> onFavoriteFocusChange(view, hasFocus));
        binding.vMenuLibrary.setOnFocusChangeListener((view, hasFocus) -> onLibraryFocusChange(view, hasFocus));
        binding.vMenuCategory.setOnFocusChangeListener((view, hasFocus) -> onCategoryFocusChange(view, hasFocus));
    }

    private void bindKeyListeners() {
        binding.vMenuHome.setOnKeyListener(this::onHomeKey);
        binding.vMenuPopular.setOnKeyListener(this::onPopularKey);
        binding.vMenuFavorite.setOnKeyListener(this::onFavoriteKey);
        binding.vMenuLibrary.setOnKeyListener(this::onLibraryKey);
        binding.vMenuCategory.setOnKeyListener(this::onCategoryKey);
    }

    /**
     * Each focus handler swaps the icon between its two images and, on gaining focus only, shows
     * the matching tab; losing focus does not change the content.
     */
    private void onHomeFocusChange(View view, boolean hasFocus) {
        // unselected image
        binding.vHome.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        // selected image
        binding.vHomeSelected.setVisibility(hasFocus ? View.VISIBLE : View.GONE);

        if (hasFocus) {
            showTab(0);
        }
    }

    private void onPopularFocusChange(View view, boolean hasFocus) {
        // unselected image
        binding.vPopular.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        // selected image
        binding.vPopularSelected.setVisibility(hasFocus ? View.VISIBLE : View.GONE);

        if (hasFocus) {
            showTab(1);
        }
    }

    private void onFavoriteFocusChange(View view, boolean hasFocus) {
        // unselected image
        binding.vFavorite.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        // selected image
        binding.vFavoriteSelected.setVisibility(hasFocus ? View.VISIBLE : View.GONE);

        if (hasFocus) {
            showTab(2);
        }
    }

    private void onLibraryFocusChange(View view, boolean hasFocus) {
        // unselected image
        binding.vLibrary.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        // selected image
        binding.vLibrarySelected.setVisibility(hasFocus ? View.VISIBLE : View.GONE);

        if (hasFocus) {
            showTab(3);
        }
    }

    private void onCategoryFocusChange(View view, boolean hasFocus) {
        // unselected image
        binding.vCategory.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        // selected image
        binding.vCategorySelected.setVisibility(hasFocus ? View.VISIBLE : View.GONE);

        if (hasFocus) {
            showTab(4);
        }
    }

    /**
     * Only ACTION_DOWN is handled, so key-up events return false and fall through to other
     * handlers. UP is consumed because home is the first entry.
     */
    private boolean onHomeKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        Logger.log("vodHome.setOnKeyListener - keyCode : " + keyCode);

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Moving away means the next visit builds a new home fragment through showTab, so
            // homeLoaded is cleared until that fragment reports it finished loading.
            selectMenu(1);
            homeLoaded = false;
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // BACK and LEFT keep home marked selected and post MAIN_FOCUS_MENU with the value 2.
            binding.vMenuHome.setSelected(true);
            EventBus.getInstance().postEvent(new EventMessage(
                    EventType.MAIN_FOCUS_MENU,
                    2
            ));
            return true;
        }

        // Any key other than ENTER, CENTER or RIGHT is not consumed here.
        if (keyCode != KeyEvent.KEYCODE_ENTER &&
                keyCode != KeyEvent.KEYCODE_DPAD_CENTER &&
                keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
            return false;
        } else {
            // With no network, or before home has loaded, the key is consumed so focus stays on
            // the menu.
            if (!AppPreferences.getInstance().getConnectNetwork(requireContext())) {
                return true;
            }

            if (!homeLoaded) {
                return true;
            }

            // Focusability is turned off 100 ms later on the main thread, after the
            // VOD_HOME_LIST_FOCUS post below has already gone out.
            Observable.timer(100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(id -> onHomeDelayElapsed(id));

            binding.vMenuHome.setSelected(true);
            EventBus.getInstance().postType(EventType.VOD_HOME_LIST_FOCUS);

            return true;
        }
    }

    private void onHomeDelayElapsed(Long delayId) {
        setMenuFocusable(false);
    }

    /**
     * Same key rules as home, except that UP goes to home and clears popularLoaded, and BACK or
     * LEFT does not change the selection.
     */
    private boolean onPopularKey(View view, int keyCode, KeyEvent event) {

        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        Logger.log("vodPopular.setOnKeyListener - keyCode : " + keyCode);

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            selectMenu(0);
            popularLoaded = false;
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            selectMenu(2);
            popularLoaded = false;
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            EventBus.getInstance().postEvent(new EventMessage(
                    EventType.MAIN_FOCUS_MENU,
                    2
            ));
            return true;
        }

        if (keyCode != KeyEvent.KEYCODE_ENTER &&
                keyCode != KeyEvent.KEYCODE_DPAD_CENTER &&
                keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
            return false;
        } else {

            if (!AppPreferences.getInstance().getConnectNetwork(requireContext())) {
                return true;
            }

            if (!popularLoaded) {
                return true;
            }

            // Menu focusability is turned off 100 ms after the popular list is asked to take
            // focus.
            Observable.timer(100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(id -> onPopularDelayElapsed(id));

            EventBus.getInstance().postType(EventType.VOD_POPULAR_LIST_FOCUS);
            return true;

        }
    }

    private void onPopularDelayElapsed(Long aLong) {
        setMenuFocusable(false);
    }

    /**
     * Sits between popular and library. Leaving with UP or DOWN clears favoriteLoaded, so ENTER
     * does nothing until the new favorite fragment reports it finished loading.
     */
    private boolean onFavoriteKey(View view, int keyCode, KeyEvent event) {

        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        Logger.log("vodFavorite.setOnKeyListener - keyCode : " + keyCode);

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            selectMenu(1);
            favoriteLoaded = false;
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            selectMenu(3);
            favoriteLoaded = false;
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            EventBus.getInstance().postEvent(new EventMessage(
                    EventType.MAIN_FOCUS_MENU,
                    2
            ));
            return true;
        }

        if (keyCode != KeyEvent.KEYCODE_ENTER &&
                keyCode != KeyEvent.KEYCODE_DPAD_CENTER &&
                keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
            return false;
        }

        if (!AppPreferences.getInstance().getConnectNetwork(requireContext())) {
            return true;
        }

        if (!favoriteLoaded) {
            return true;
        }

        Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> onFavoriteDelayElapsed(id));

        EventBus.getInstance().postType(EventType.VOD_FAVORITE_LIST_FOCUS);
        return true;
    }

    private void onFavoriteDelayElapsed(Long aLong) {
        setMenuFocusable(false);
    }

    /**
     * Library has one extra gate compared with the other entries: even once it has loaded, ENTER,
     * CENTER or RIGHT only passes focus when libraryFocusEnabled is true, and otherwise the key is
     * consumed with no effect.
     */
    private boolean onLibraryKey(View view, int keyCode, KeyEvent event) {

        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        Logger.log("vodLibrary.setOnKeyListener - keyCode : " + keyCode);

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            selectMenu(2);
            libraryLoaded = false;
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            selectMenu(4);
            libraryLoaded = false;
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            EventBus.getInstance().postEvent(new EventMessage(
                    EventType.MAIN_FOCUS_MENU,
                    2
            ));
            return true;
        }

        if (keyCode != KeyEvent.KEYCODE_ENTER &&
                keyCode != KeyEvent.KEYCODE_DPAD_CENTER &&
                keyCode != KeyEvent.KEYCODE_DPAD_RIGHT) {
            return false;
        }

        if (!AppPreferences.getInstance().getConnectNetwork(requireContext())) {
            return true;
        }

        if (!libraryLoaded) {
            return true;
        }

        // The library entry stays selected and focused while VOD_LIBRARY_INIT_FOCUS goes out, and
        // focusability is turned off 100 ms later.
        if (libraryFocusEnabled) {
            binding.vMenuLibrary.setSelected(true);
            binding.vMenuLibrary.requestFocus();

            EventBus.getInstance().postType(EventType.VOD_LIBRARY_INIT_FOCUS);

            Observable.timer(100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(id -> onLibraryDelayElapsed(id));
        }

        return true;
    }

    private void onLibraryDelayElapsed(Long aLong) {
        setMenuFocusable(false);
    }

    /**
     * Category is the last entry, so DOWN is consumed. It has no loaded flag.
     */
    private boolean onCategoryKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        Logger.log("vodCategory.setOnKeyListener - keyCode : " + keyCode);

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            selectMenu(3);
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_ENTER ||
                keyCode == KeyEvent.KEYCODE_DPAD_CENTER ||
                keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {

            // ENTER, CENTER or RIGHT posts VOD_CATEGORY_FOCUS_MENU with -1 and hides the
            // container. The menu stays focusable here, and a later VOD_FOCUS_MENU shows the
            // container again.
            if (!AppPreferences.getInstance().getConnectNetwork(requireContext())) {
                return true;
            }

            EventBus.getInstance().postEvent(new EventMessage(
                    EventType.VOD_CATEGORY_FOCUS_MENU,
                    -1
            ));

            hideContentPanel();

            return true;
        }

        // BACK and LEFT are checked after the ENTER group; the key codes do not overlap, so the
        // order of the checks does not change the result.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            EventBus.getInstance().postEvent(new EventMessage(
                    EventType.MAIN_FOCUS_MENU,
                    2
            ));
            return true;
        }

        return false;
    }

    /**
     * Paired with hideContentPanel: only the category ENTER path hides vodContainer, and only a
     * VOD_FOCUS_MENU event shows it again.
     */
    private void showContentPanel() {
        binding.vodContainer.setVisibility(View.VISIBLE);
    }

    private void hideContentPanel() {
        binding.vodContainer.setVisibility(View.GONE);
    }
}
