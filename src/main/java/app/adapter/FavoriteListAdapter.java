/*
 * Displays a horizontal row of broadcast cards for the favorite, subscribe and fan lists, which
 * share one layout, and handles D-pad navigation across them. onBindViewHolder tags each card with
 * its position and loads its thumbnail with Glide. The focus listener reads that tag into
 * focusedPosition and enlarges the focused card by hiding its margins and growing the thumbnail.
 * onKey throttles presses, scrolls the RecyclerView ahead of focus, and posts event-bus messages
 * when focus should leave the row, with listType choosing the target. Wrapping from the last card
 * to the first goes through refocus(), which makes the card at focusedPosition request focus on
 * its next bind, and through keyLocked, which blocks keys until timers release it.
 */
package app.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.FavoriteLiveData;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.common.AppUtils;

import app.log.Logger;

import io.reactivex.subjects.PublishSubject;

import app.event.EventBus;
import app.event.EventType;
import app.event.EventMessage;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.databinding.VideoItemBinding;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * favorite, subscribe, fans 카테고리 목록을 표시 합니다. 이 카테고리 들은 동일한 레이아웃을 가집니다.
 */
public class FavoriteListAdapter
    extends RecyclerView.Adapter<FavoriteListAdapter.FavoriteViewHolder> {
  /**
   * The click listener is wired in the constructor, so each holder gets it once; a click pushes
   * the card's bound position into clickSubject.
   */
  class FavoriteViewHolder extends RecyclerView.ViewHolder {
    VideoItemBinding binding;

    public FavoriteViewHolder(VideoItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      bindClick();
    }

    private void onItemClick(View view) {
      // The tag is the adapter position stored in onBindViewHolder, so subscribers receive a
      // position rather than the item.
      clickSubject.onNext((int) binding.item.getTag());
    }

    void bindClick() {
      binding.item.setOnClickListener(v -> onItemClick(v));
    }
  }

  private Context context;
  private RecyclerView recyclerView;
  private ArrayList<FavoriteLiveData.Item> items;

  /**
   * Selects which list this adapter serves; on DOWN the inline comments map 0, 1 and 2 to
   * favorite, subscriber and fan, and the same value is posted back with MY_FOCUS_MENU.
   */
  private int listType;

  /**
   * Adapter position of the card that last gained focus; onItemFocusChange refreshes it from the
   * tag and lockAndReset forces it to 0.
   */
  private int focusedPosition;
  /**
   * While true, the bind of focusedPosition requests focus; refocus() sets it and each accepted
   * key press clears it.
   */
  private boolean refocusPending;
  /**
   * Time of the last accepted key press, used by the 300 ms repeat guard in onKey.
   */
  private long lastKeyTime;
  private final PublishSubject<Integer> clickSubject = PublishSubject.create();
  /**
   * Set by lockAndReset during the wrap to the first card and cleared only by the timer in
   * refocus; while set, every key except DPAD_CENTER is consumed.
   */
  private boolean keyLocked;

  /**
   * @param recyclerView 아이템 포커스 설정 시 현재 widget 정보가 필요함
   */
  public FavoriteListAdapter(Context context, RecyclerView recyclerView,
      ArrayList<FavoriteLiveData.Item> items, int listType) {
    this.context = context;
    this.recyclerView = recyclerView;
    this.items = items;
    this.listType = listType;
  }

  private void onItemFocusChange(FavoriteViewHolder viewHolder, View view, boolean focused) {
    if (focused) {
      focusedPosition = (int) viewHolder.binding.item.getTag();
      Logger.log("setOnFocusChangeListener - focusedPosition : " + focusedPosition);
    }

    // 첫번째 아이템의 경우는 왼쪽 여백 필요 없음
    viewHolder.binding.leftMargin.setVisibility(
        (int) viewHolder.binding.item.getTag() == 0 || focused ? View.GONE : View.VISIBLE);
    viewHolder.binding.rightMargin.setVisibility(focused ? View.GONE : View.VISIBLE);
    viewHolder.binding.topMargin.setVisibility(focused ? View.GONE : View.VISIBLE);
    viewHolder.binding.bottomMargin.setVisibility(focused ? View.GONE : View.VISIBLE);
    viewHolder.binding.titleBox.setSelected(focused);

    viewHolder.binding.title.setSelected(focused);
    viewHolder.binding.bjName.setSelected(focused);
    viewHolder.binding.viewCount.setSelected(focused);

    // thumbnail height 변경
    viewHolder.binding.thumb.getLayoutParams().height = (int) AppUtils.scaleForDensity(
        context, focused ? 135 : 126);
  } // onItemFocusChange(View view, boolean focused)

  private boolean onKey(View view, int keyCode, KeyEvent event) {
    if (event.getAction() != KeyEvent.ACTION_DOWN) {
      return false;
    }

    // 300ms, long key 방어
    // select key 는 제외
    if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER &&
        ((System.currentTimeMillis() - lastKeyTime < 300) || keyLocked)) {
      return true;
    }
    // From here the press counts as accepted: any pending refocus is abandoned and the 300 ms
    // window restarts.
    refocusPending = false;
    lastKeyTime = System.currentTimeMillis();

    Logger.log("setOnKeyListener - keyCode : " + keyCode);
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK: // back
        // 카테고리로 이동
        EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FOCUS_MENU, listType));
        return true;
      case KeyEvent.KEYCODE_DPAD_CENTER:
        break;
      case KeyEvent.KEYCODE_DPAD_LEFT: // L
        // From the first card focus leaves the row; position 1 jumps straight to 0 because 1 - 2
        // would be -1.
        if (focusedPosition == 0) {
          // 카테고리로 이동
          EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FOCUS_MENU, listType));
          return true;
        } else if (focusedPosition == 1) {
          LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
          Objects.requireNonNull(layoutManager).scrollToPosition(0);
        } else {
          // The list scrolls two positions back, e.g. focusedPosition 5 scrolls to 3, and break
          // returns false so default handling moves focus to 4.
          recyclerView.smoothScrollToPosition(focusedPosition - 2);
        }
        break;
      case KeyEvent.KEYCODE_DPAD_RIGHT: // R
        // 마지막 아이템이면 더이상 수행하지 않음
        if (focusedPosition == getItemCount() - 1) {
          // 아이템이 하나뿐인 경우는 수행하지 않음
          if (focusedPosition == 0) {
            return true;
          }
          // next 없음, 첫번째로 focus 이동 및 swipe 이동
          else if (focusedPosition + 1 == getItemCount()) {
            // 첫번째 아이템으로 focus 및 scroll 이동
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            Objects.requireNonNull(layoutManager).scrollToPosition(0);

            // This first refocus() still uses the last card's position; 150 ms later lockAndReset
            // sets focusedPosition to 0, locks keys and calls refocus() again, whose timers later
            // clear keyLocked.
            refocus();
            // refocus 이후 lock은 해제해야 함
            Observable.timer(150, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ms -> lockAndReset(ms));

            return true;
          }
          // 그 다음 아이템으로 focus 이동 및 swipe 이동
          else {
            int next = focusedPosition + 1;
            // 그 다음 아이템으로 focus 및 scroll 이동
            RecyclerView.ViewHolder nextViewHolder = recyclerView.findViewHolderForAdapterPosition(next);
            if (nextViewHolder != null) {
              nextViewHolder.itemView.requestFocus();
              // RecyclerView를 아이템 높이만큼 scroll
              recyclerView.smoothScrollBy(0, nextViewHolder.itemView.getHeight());
            }
            return true;
          }
        } else {
          // Before the last item, smoothScrollToPosition receives focusedPosition + 2, and returning false lets
          // default handling move focus.
          recyclerView.smoothScrollToPosition(focusedPosition + 2);
        }
        break;
      case KeyEvent.KEYCODE_DPAD_UP: // U
        break;
      case KeyEvent.KEYCODE_DPAD_DOWN: // D
        // DOWN always leaves the row: the event chosen by listType is posted and the press is
        // consumed, and an unmatched listType posts nothing but is still consumed.
        if (listType == 0) { // favorite
          EventBus.getInstance()
              .postEvent(new EventMessage(EventType.MY_FAVORITE_LIST_FOCUS, 2, false));
        } else if (listType == 2) { // fan
          EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FAN_LIST_FOCUS, 1, false));
        } else if (listType == 1) { // subscriber
          EventBus.getInstance()
              .postEvent(new EventMessage(EventType.MY_SUBSCRIBE_LIST_FOCUS, 2, false));
        }
        return true;

    } // switch

    return false;
  }

  private void unlockKeys(Long lockedMilliseconds) {
    keyLocked = false;
  }

  /**
   * Runs on the main thread 150 ms after the wrap; pointing focusedPosition at card 0 before
   * refocus() makes that card's rebind request focus.
   */
  private void lockAndReset(Long lockedMilliseconds) {
    keyLocked = true;
    focusedPosition = 0;
    refocus();
  }

  private void bindFocusListener(FavoriteViewHolder holder) {
    holder.binding.item.setOnFocusChangeListener(
        (view, focused) -> onItemFocusChange(holder, view, focused));
  }

  private void bindKeyListener(FavoriteViewHolder holder) {
    holder.binding.item.setOnKeyListener((view, keyCode, event) -> onKey(view, keyCode, event));
  }

  public Observable<Integer> clicks() {
    // hide() exposes the subject only as an Observable, so callers can subscribe but cannot push
    // values into it.
    return clickSubject.hide();
  }

  @Override
  public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    VideoItemBinding binding = VideoItemBinding.inflate(
        LayoutInflater.from(context), parent, false);
    FavoriteViewHolder holder = new FavoriteViewHolder(binding);
    bindFocusListener(holder);
    bindKeyListener(holder);
    return holder;
  }

  @Override
  public void onBindViewHolder(FavoriteViewHolder holder, int position) {
    FavoriteLiveData.Item item = items.get(position);

    holder.binding.item.setTag(position);

    // The memory cache is skipped while disk caching stays automatic; failed loads show the error
    // drawable, and RoundedCorners(1) rounds corners by one pixel.
    Glide.with(context)
        .load(item.broadImg)
        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        .skipMemoryCache(true)
        .transform(new CenterCrop(), new RoundedCorners(1))
        .error(R.drawable.bg_thumbnail_error)
        .into(holder.binding.thumb);

    // 첫번째 아이템은 좌측 여백 없음
    holder.binding.leftMargin.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

    holder.binding.title.setText(item.title);
    holder.binding.bjName.setText(item.userNickname);
    holder.binding.viewCount.setText(AppUtils.formatNumberString(item.viewCount));

    // During a pending refocus only the bind of focusedPosition requests focus.
    if (refocusPending && position == focusedPosition) {
      holder.itemView.requestFocus();
    }
  }

  /**
   * Adapter notify 후 item view에 focus를 주고, 300ms 후 key lock을 해제합니다. 아이템 뷰들이 확정된 후에 호출하길 바랍니다.
   */
  public void refocus() {
    // The flag is set before notifyItemChanged, so the resulting rebind of focusedPosition sees it
    // and requests focus.
    refocusPending = true;
    notifyItemChanged(focusedPosition);

    // This timer is the only place keyLocked is released, 300 ms later on the main thread.
    Observable.timer(300, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(ms -> unlockKeys(ms));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }
}
