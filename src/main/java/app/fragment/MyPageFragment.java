/*
 * Four-tab side menu (favorite, subscription, fan and recent, stacked top to bottom as indices 0
 * to 3) that swaps the matching list fragment into R.id.my_view. Up and down keys call selectTab,
 * which requests focus on a container; the focus listener then calls showTab, so a tab change runs
 * key handler, then selectTab, then onTabFocusChange, then showTab. Each tab has a flag that is
 * set when its list's LOADING_FINISH event arrives and cleared when focus leaves that tab. ENTER,
 * RIGHT or CENTER hands focus into the list only when that flag is set and the network is reported
 * connected. Bus events can refocus a tab or force the current tab to reload.
 */
package app.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import app.databinding.MyPageBinding;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.log.Logger;
import app.preferences.AppPreferences;

import kr.co.pelvanex.atv.R;

public class MyPageFragment extends BaseFragment<MyPageBinding> {
  /**
   * This and the next three flags are set by the matching *_LIST_LOADING_FINISH event and cleared
   * by the key handler when focus moves off that tab. While a flag is false, ENTER, RIGHT or
   * CENTER on its tab is swallowed without moving focus into the list.
   */
  private boolean favoriteFocused;
  private boolean subscribeFocused;
  private boolean fanFocused;
  private boolean recentFocused;
  /**
   * Starts at -1 so the first showTab(0) from onCreateView is not skipped by the same-index check.
   */
  private int selectedTab = -1;
  /**
   * One-shot flag set by onLiveEnd. It lets showTab replace the child even when the index has not
   * changed, and that call clears it.
   */
  private boolean forceReload = false;

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_my;
  }

  /**
   * Example: with selectedTab 1, showTab(1) returns at once. After onLiveEnd sets forceReload, the
   * same call builds a fresh MySubscribeFragment and resets the flag.
   */
  private void showTab(final int index) {
    if (selectedTab == index && !forceReload) return;
    if (forceReload) forceReload = false;

    selectedTab = index;

    FragmentTransaction transaction = null;
    BaseFragment fragment = null;
    String tag = "";

    // A new child instance is created on every call that reaches this switch, so leaving a tab and
    // coming back reloads its list.
    switch (index) {
      case 0:
        transaction = getParentFragmentManager().beginTransaction();
        fragment = MyFavoriteFragment.newInstance();
        tag = "MyFavoriteFragment";
        break;
      case 1:
        transaction = getParentFragmentManager().beginTransaction();
        fragment = MySubscribeFragment.newInstance();
        tag = "MySubscribeFragment";

        break;
      case 2:
        transaction = getParentFragmentManager().beginTransaction();
        fragment = MyFanFragment.newInstance();
        tag = "MyFanFragment";
        break;
      case 3:
        transaction = getParentFragmentManager().beginTransaction();
        fragment = MyRecentlyFragment.newInstance();
        tag = "MyRecentlyFragment";
        break;
      // An index outside 0 to 3 returns before any transaction is built, though selectedTab has
      // already been set to it.
      default:
        return;
    }

    // Each tab has its own tag. replace removes whatever child is in my_view first, and commit
    // schedules the change rather than running it immediately.
    transaction.replace(R.id.my_view, fragment, tag).commit();
  }

  private void onFavoriteLoaded(final EventMessage message) {
    favoriteFocused = true;
  }

  private void onSubscribeLoaded(final EventMessage message) {
    subscribeFocused = true;
  }

  private void onFanLoaded(final EventMessage message) {
    fanFocused = true;
  }

  private void onRecentLoaded(final EventMessage message) {
    recentFocused = true;
  }

  private void onFocusMenu(final EventMessage message) {
    // message.first is unboxed as an int. A value of -1 keeps the current tab; any other value
    // selects that tab and moves focus to it.
    selectTab((int) message.first == -1 ? selectedTab : (int) message.first);
  }

  /**
   * Marks the next showTab as a forced reload and refocuses the current tab. It also clears
   * subscribeFocused, so the subscription tab must see its list report loading again before ENTER
   * takes focus into it.
   */
  private void onLiveEnd(final EventMessage message) {
    forceReload = true;
    selectTab(selectedTab);
    subscribeFocused = false;
  }

  /**
   * Shared by all four containers; the view's identity picks the plain and bold text pair and the
   * tab index. A view that matches none leaves icon null and is ignored. Only a focus gain calls
   * showTab, so losing focus never changes the content.
   */
  private void onTabFocusChange(final View v, final boolean hasFocus) {
    TextView icon = null;
    TextView iconText = null;
    int tabIndex = -1;

    if (v == binding.favoriteContainer) {
      icon = binding.favoriteText;
      iconText = binding.favoriteTextBold;
      tabIndex = 0;
    } else if (v == binding.subscriptionContainer) {
      icon = binding.subscriptionText;
      iconText = binding.subscriptionTextBold;
      tabIndex = 1;
    } else if (v == binding.fanContainer) {
      icon = binding.fanText;
      iconText = binding.fanTextBold;
      tabIndex = 2;
    } else if (v == binding.recentContainer) {
      icon = binding.recentText;
      iconText = binding.recentTextBold;
      tabIndex = 3;
    }

    if (icon != null) {
      // The focused tab shows its bold text and hides the plain one; the reverse happens when
      // focus is lost.
      icon.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
      iconText.setVisibility(hasFocus ? View.VISIBLE : View.GONE);

      if (hasFocus) showTab(tabIndex);
    }
  }

  private boolean onRecentKey(final View v, final int keyCode, final KeyEvent event) {
    // Only key-down is handled. Key-up events return false and pass through, so each press acts
    // once.
    if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
    Logger.log("recent.setOnKeyListener - keyCode : " + keyCode);
    // Recent is the bottom tab. UP moves to fan (2) and clears recentFocused, because fan's list
    // will replace recent's in my_view; DOWN is swallowed so focus cannot leave downward.
    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
      selectTab(2);
      recentFocused = false;
      return true;
    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
      // 아무런 동작을 안함. 예외처리부분
      return true;
    } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
      // BACK and LEFT return focus to the main menu by posting MAIN_FOCUS_MENU with 8, the same
      // value every tab sends.
      EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 8));
      return true;
    } else if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
        keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
      // These keys are always consumed. Without a connection, or before the recent list has
      // reported loading finished, nothing else happens. The -1 sent with MY_RECENT_LIST_FOCUS is
      // passed to the list unchanged.
      if (!AppPreferences.getInstance().getConnectNetwork(requireContext())) return true;
      if (recentFocused) {
        EventBus.getInstance().postEvent(new EventMessage(EventType.MY_RECENT_LIST_FOCUS, -1));
        return true;
      } else return true;
    }
    return false;
  }

  private boolean onFavoriteKey(final View v, final int keyCode, final KeyEvent event) {
    if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
    Logger.log("favoriteBJ.setOnKeyListener - keyCode : " + keyCode);
    // Favorite is the top tab, so UP is swallowed; DOWN moves to subscription (1).
    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
      return true;
    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
      selectTab(1);
      favoriteFocused = false;
      return true;
    } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
      EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 8));
      return true;
    } else if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
        keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
      // Same gate as the other tabs: the connection is checked first, then favoriteFocused, before
      // MY_FAVORITE_FOCUS_MAIN is posted.
      if (!AppPreferences.getInstance().getConnectNetwork(requireContext())) return true;
      if (favoriteFocused) {
        EventBus.getInstance().postType(EventType.MY_FAVORITE_FOCUS_MAIN);
        return true;
      } else return true;
    }
    return false;
  }

  private boolean onSubscribeKey(final View v, final int keyCode, final KeyEvent event) {
    if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
    Logger.log("subscriptionBJ.setOnKeyListener - keyCode : " + keyCode);
    // Middle tab: UP goes to favorite (0) and DOWN to fan (2). Either way subscribeFocused is
    // cleared, because the list it refers to is about to be replaced.
    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
      selectTab(0);
      subscribeFocused = false;
      return true;
    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
      selectTab(2);
      subscribeFocused = false;
      return true;
    } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
      EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 8));
      return true;
    } else if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
        keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
      if (!AppPreferences.getInstance().getConnectNetwork(requireContext())) return true;
      if (subscribeFocused) {
        EventBus.getInstance().postType(EventType.MY_SUBSCRIBE_FOCUS_MAIN);
        return true;
      } else return true;
    }
    return false;
  }

  private boolean onFanKey(final View v, final int keyCode, final KeyEvent event) {
    if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
    Logger.log("fanBJ.setOnKeyListener - keyCode : " + keyCode);
    // UP goes to subscription (1) and DOWN to recent (3); both clear fanFocused.
    if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
      selectTab(1);
      fanFocused = false;
      return true;
    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
      selectTab(3);
      fanFocused = false;
      return true;
    } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
      EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 8));
      return true;
    } else if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ||
        keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
      if (!AppPreferences.getInstance().getConnectNetwork(requireContext())) return true;
      if (fanFocused) {
        EventBus.getInstance().postType(EventType.MY_FAN_FOCUS_MAIN);
        return true;
      } else return true;
    }
    return false;
  }

  public static MyPageFragment newInstance() {
    return new MyPageFragment();
  }

  private void clearTabSelection() {
    binding.favoriteContainer.setSelected(false);
    binding.subscriptionContainer.setSelected(false);
    binding.fanContainer.setSelected(false);
    binding.recentContainer.setSelected(false);
  }

  /**
   * setTabsSelected(true) is undone at once by clearTabSelection, so the net result is one
   * selected container for indices 0 to 3 and none for any other index. requestFocus then fires
   * onTabFocusChange, and that is what swaps the content.
   */
  private void selectTab(final int index) {
    setTabsSelected(true);
    clearTabSelection();

    switch (index) {
      case 0:
        binding.favoriteContainer.setSelected(true);
        binding.favoriteContainer.requestFocus();
        break;
      case 1:
        binding.subscriptionContainer.setSelected(true);
        binding.subscriptionContainer.requestFocus();
        break;
      case 2:
        binding.fanContainer.setSelected(true);
        binding.fanContainer.requestFocus();
        break;
      case 3:
        binding.recentContainer.setSelected(true);
        binding.recentContainer.requestFocus();
        break;
    }
  }

  private void setTabsSelected(final boolean selected) {
    binding.favoriteContainer.setSelected(selected);
    binding.subscriptionContainer.setSelected(selected);
    binding.fanContainer.setSelected(selected);
    binding.recentContainer.setSelected(selected);
  }

  private void bindFocusListeners() {
    // One listener instance serves all four containers; onTabFocusChange tells them apart by
    // comparing v with the binding's views.
    final View.OnFocusChangeListener tabFocusListener = (v, hasFocus) -> onTabFocusChange(v, hasFocus);
    binding.favoriteContainer.setOnFocusChangeListener(tabFocusListener);
    binding.subscriptionContainer.setOnFocusChangeListener(tabFocusListener);
    binding.fanContainer.setOnFocusChangeListener(tabFocusListener);
    binding.recentContainer.setOnFocusChangeListener(tabFocusListener);
  }

  private void bindKeyListeners() {
    binding.favoriteContainer.setOnKeyListener((v, keyCode, event) -> onFavoriteKey(v, keyCode, event));
    binding.subscriptionContainer.setOnKeyListener((v, keyCode, event) -> onSubscribeKey(v, keyCode, event));
    binding.fanContainer.setOnKeyListener((v, keyCode, event) -> onFanKey(v, keyCode, event));
    binding.recentContainer.setOnKeyListener((v, keyCode, event) -> onRecentKey(v, keyCode, event));
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    final View view = super.onCreateView(inflater, container, savedInstanceState);
    // Tab 0 is marked selected and its list shown before any listener is attached, so this first
    // showTab does not come from a focus change.
    binding.favoriteContainer.setSelected(true);
    showTab(0);

    bindFocusListeners();
    bindKeyListeners();

    // The four loading-finish subscriptions only set flags. Like the other subscriptions here,
    // they stop once getLoadingState() emits.
    EventBus.getInstance().getStream()
        .takeUntil(getLoadingState())
        .filter(EventType.MY_FAVORITE_LIST_LOADING_FINISH.toFilter())
        .subscribe(this::onFavoriteLoaded);

    EventBus.getInstance().getStream()
        .takeUntil(getLoadingState())
        .filter(EventType.MY_SUBSCRIBE_LIST_LOADING_FINISH.toFilter())
        .subscribe(this::onSubscribeLoaded);

    EventBus.getInstance().getStream()
        .takeUntil(getLoadingState())
        .filter(EventType.MY_FAN_LIST_LOADING_FINISH.toFilter())
        .subscribe(this::onFanLoaded);

    EventBus.getInstance().getStream()
        .takeUntil(getLoadingState())
        .filter(EventType.MY_RECENT_LIST_LOADING_FINISH.toFilter())
        .subscribe(this::onRecentLoaded);

    // extra[0] = 포커스할 메뉴 번호 (-1 이면 현재 메뉴)
    EventBus.getInstance().getStream()
        .takeUntil(getLoadingState())
        .filter(EventType.MY_FOCUS_MENU.toFilter())
        .subscribe(this::onFocusMenu);

    // 라이브 방송 종료 이벤트
    EventBus.getInstance().getStream()
        .takeUntil(getLoadingState())
        .filter(EventType.LIVE_END_BROADCAST.toFilter())
        .subscribe(this::onLiveEnd);

    return view;
  }
}
