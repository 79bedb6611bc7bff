/*
 * Shows a horizontal row of video cards for search recommendations and keeps D-pad focus and
 * scrolling under its own control. The last two positions are bound invisible, so the last visible
 * card is getItemCount() - 3 and most key rules are offsets from the end. onBindViewHolder tags
 * each card with its position, and the focus listener copies that tag into focusedPosition.
 * onItemKey uses focusedPosition to decide whether to scroll by one card width, leave the row
 * through event-bus messages, or wrap back to the start. Separate left and right locks with 300 ms
 * timers drop repeated presses, and refocus() lets a rebind restore focus after the wrap.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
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
import kr.co.pelvanex.atv.model.Video;

import app.common.AppUtils;

import app.log.Logger;

import io.reactivex.subjects.PublishSubject;

import app.event.EventBus;
import app.event.EventType;
import app.event.EventMessage;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.databinding.SearchRecommendationItemBinding;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 모든 Focus를 담당합니다
 */
public class VideoListAdapter2 extends RecyclerView.Adapter<VideoListAdapter2.VideoViewHolder> {
  private Context context;
  private RecyclerView recyclerView;
  private ArrayList<Video> videos;
  /**
   * Adapter position of the card that last gained focus; resetFocus sets it back to 0 for the
   * wrap.
   */
  private int focusedPosition;
  /**
   * While true, the holder bound at focusedPosition requests focus. refocus() sets it and the next
   * key press clears it.
   */
  private boolean refocusPending;
  /**
   * Each lock is set on an accepted press in its direction and cleared 300 ms later, so
   * same-direction presses in between are consumed.
   */
  private boolean leftLocked;
  private boolean rightLocked;

  private final PublishSubject<Integer> clickSubject = PublishSubject.create();

  public VideoListAdapter2(Context context, RecyclerView recyclerView, ArrayList<Video> videos) {
    this.context = context;
    this.recyclerView = recyclerView;
    this.videos = videos;
  }

  /**
   * 아이템에 focus가 변경되었을때 - 뷰에 focus 효과를 만듭니다
   */
  private void onItemFocusChange(VideoViewHolder viewHolder, View view, boolean focused) {
    if (focused) {
      focusedPosition = (int) viewHolder.binding.item.getTag();
      Logger.log("setOnFocusChangeListener - focusedPosition : " + focusedPosition);
    }

    // Focus hides all four margin views, and they reappear when focus leaves.
    viewHolder.binding.leftMargin.setVisibility(!focused ? View.VISIBLE : View.GONE);
    viewHolder.binding.rightMargin.setVisibility(!focused ? View.VISIBLE : View.GONE);
    viewHolder.binding.topMargin.setVisibility(!focused ? View.VISIBLE : View.GONE);
    viewHolder.binding.bottomMargin.setVisibility(!focused ? View.VISIBLE : View.GONE);
    viewHolder.binding.titleBox.setSelected(focused);

    viewHolder.binding.title.setSelected(focused);
    viewHolder.binding.bjName.setSelected(focused);
    viewHolder.binding.viewCount.setSelected(focused);

    // thumbnail height 변경
    viewHolder.binding.thumb.getLayoutParams().height = (int) AppUtils.scaleForDensity(
        context, focused ? 135 : 126);
  } // onItemFocusChange(View view, boolean focused)

  /**
   * 아이템에서 key event가 발생되었을때
   */
  private boolean onItemKey(VideoViewHolder holder, View view, int keyCode, KeyEvent event) {
    if (event.getAction() != KeyEvent.ACTION_DOWN) {
      return false;
    }
    Logger.log("setOnKeyListener - keyCode : " + keyCode);
    // Every key-down clears any pending refocus before the switch, including presses the locks
    // then consume.
    refocusPending = false;
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK: // back
        // Search Text로 포커스
        EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_FOCUS, 0));
        return true;

      case KeyEvent.KEYCODE_DPAD_UP: // U
        // UP always leaves the row by posting SEARCH_FOCUS, and DOWN is consumed so focus cannot
        // move below.
        EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_FOCUS, 1, 5));
        return true;
      case KeyEvent.KEYCODE_DPAD_DOWN: // D
        return true;
      case KeyEvent.KEYCODE_DPAD_LEFT: // L
        // Long key 방지
        if (leftLocked) return true;
        leftLocked = true;

        Observable.timer(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(msL -> unlockLeft(msL));

        // 첫번째 아이템인 경우, Main Menu로 복귀
        if (focusedPosition == 0) {
          // Main Menu로 포커스 복귀
          EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 0));
          return true;
        }
        // 마지막에서 첫번째 아이템인 경우
        else if (focusedPosition == getItemCount() - 3) {
          return false;
        }
        // 세번째 아이템부터는 왼쪽으로 스크롤
        else if (focusedPosition >= 2) {
          Observable.timer(10, TimeUnit.MILLISECONDS)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(ms -> scrollLeft(holder, ms));
        }
        break;
      case KeyEvent.KEYCODE_DPAD_RIGHT: // R
        // Long key 방지
        if (rightLocked) return true;
        rightLocked = true;

        Observable.timer(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(msL -> unlockRight(msL));

        // 마지막 아이템에서는 더이상 오른쪽으로 이동하지 않음
        if (focusedPosition == getItemCount() - 2) {
          return true;
        }
        // 마지막에서 두번째인 경우
        else if (focusedPosition == getItemCount() - 3) {
          // 1개만 있는 경우, 이동하지 않음
          if (focusedPosition == 0) {
            return true;
          }
          // 왼쪽 끝으로 이동시키고, 해당 위치 Focus
          else {
            // SEARCH_VOICE_FOCUSABLE false is posted before the jump, and resetFocus posts true
            // 100 ms later, bracketing the wrap.
            EventBus.getInstance().postEvent(
                new EventMessage(EventType.SEARCH_VOICE_FOCUSABLE, false));
            // Jumps to position 0 with zero offset and no animation.
            Objects.requireNonNull((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            Observable.timer(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ms -> resetFocus(ms));
            return true;
          }
        }
        // 마지막에서 세번째인 경우, 오른쪽으로 이동
        else if (focusedPosition == getItemCount() - 4) {
          return false;
        }
        // 두번째 아이템부터는 오른쪽으로 스크롤
        else if (focusedPosition >= 1) {
          Observable.timer(10, TimeUnit.MILLISECONDS)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(ms -> scrollRight(holder, ms));
        }
        break;
      case KeyEvent.KEYCODE_DPAD_CENTER: // Enter
        break;
    } // switch (keyCode)
    return false;
  } // onItemKey(View view, int keyCode, KeyEvent event)

  private void unlockLeft(Long lockedMilliseconds) {
    leftLocked = false;
  }

  private void scrollLeft(VideoViewHolder holder, Long ms) {
    // Scrolls left by the width of the card that received the key, measured when the timer fires.
    recyclerView.smoothScrollBy(-holder.binding.item.getWidth(), 0);
  }

  /**
   * Runs on the main thread 100 ms after the wrap's jump; setting focusedPosition first makes
   * refocus() rebind card 0, which then requests focus.
   */
  private void resetFocus(Long ms) {
    focusedPosition = 0;
    refocus();
    EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_VOICE_FOCUSABLE, true));
  }

  private void scrollRight(VideoViewHolder holder, Long ms) {
    recyclerView.smoothScrollBy(holder.binding.item.getWidth(), 0);
  }

  private void unlockRight(Long lockedMilliseconds) {
    rightLocked = false;
  }

  private void bindFocusListener(VideoViewHolder holder) {
    holder.binding.item.setOnFocusChangeListener(
        (view, focused) -> onItemFocusChange(holder, view, focused));
  }

  private void bindKeyListener(VideoViewHolder holder) {
    holder.binding.item.setOnKeyListener(
        (view, keyCode, event) -> onItemKey(holder, view, keyCode, event));
  }

  public Observable<Integer> getItemClickObservable() {
    return clickSubject.hide();
  }

  class VideoViewHolder extends RecyclerView.ViewHolder {
    SearchRecommendationItemBinding binding;

    /**
     * bindClick runs in the constructor, so each holder gets one click listener.
     */
    VideoViewHolder(SearchRecommendationItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
      bindClick();
    }

    private void onItemClick(View view) {
      // Emits the card's bound position read from its tag.
      clickSubject.onNext((int) binding.item.getTag());
    }

    void bindClick() {
      binding.item.setOnClickListener(v -> onItemClick(v));
    }
  } // class VideoViewHolder

  @Override
  public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    SearchRecommendationItemBinding binding = SearchRecommendationItemBinding.inflate(
        LayoutInflater.from(context), parent, false);
    VideoViewHolder viewHolder = new VideoViewHolder(binding);
    bindFocusListener(viewHolder);
    bindKeyListener(viewHolder);
    return viewHolder;
  }

  @SuppressLint("SetTextI18n")
  @Override
  public void onBindViewHolder(VideoViewHolder holder, int position) {
    // Only position 0 shows the extra leading margin view.
    if (position == 0) {
      holder.binding.firstItemLeftMargin.setVisibility(View.VISIBLE);
    } else {
      holder.binding.firstItemLeftMargin.setVisibility(View.GONE);
    }

    // invisible item을 보이지 않게 함
    boolean lastInvisibleItem = (position == getItemCount() - 1 || position == getItemCount() - 2);
    if (lastInvisibleItem) {
      holder.binding.item.setVisibility(View.INVISIBLE);
    } else {
      holder.binding.item.setVisibility(View.VISIBLE);
    }

    Video item = videos.get(position);
    holder.binding.item.setTag(position);

    // thumbnail
    Glide.with(context)
        .load(AppUtils.addHttpPrefix(item.thumb))
        .transform(new CenterCrop(), new RoundedCorners(1))
        .error(R.drawable.bg_thumbnail_error)
        .into(holder.binding.thumb);

    // 재생 시간
    holder.binding.playTime.setVisibility(
        TextUtils.isEmpty(item.duration) ? View.GONE : View.VISIBLE);
    holder.binding.playTime.setText(item.duration);

    // 방송 제목
    holder.binding.title.setText(item.title_name);

    // BJ nickname
    holder.binding.bjName.setText(item.user_nick);

    // 조회 수
    holder.binding.viewCount.setText(AppUtils.formatNumberString(item.read_cnt));

    // 등록 날짜
    holder.binding.regDate.setText(item.reg_date == null ? "" : item.reg_date.substring(0, Math.min(10, item.reg_date.length())));

    // 동영상 종류
    if ("REVIEW".equalsIgnoreCase(item.file_type)) {
      holder.binding.viewType.setImageResource(R.drawable.ic_row_video_review);
    } else if ("HIGHLIGHT".equalsIgnoreCase(item.file_type)) {
      holder.binding.viewType.setImageResource(R.drawable.ic_row_video_highlight);
    } else {
      holder.binding.viewType.setImageResource(android.R.color.transparent);
    }

    // 진행 정보 progress bar 표시 (이어보기)
    // 시청 기록이 없는 경우
    if (item.last_view_duration == 0) {
      holder.binding.progressBar.setVisibility(View.GONE);
    } else {
      holder.binding.progressBar.setVisibility(View.VISIBLE);
      holder.binding.progressBar.setMax(item.total_duration);
      holder.binding.progressBar.setProgress(item.last_view_duration);
    }

    // During a pending refocus only the bind of focusedPosition requests focus.
    if (refocusPending && position == focusedPosition) {
      holder.itemView.requestFocus();
    }
  } // onBindViewHolder(VideoViewHolder holder, int position)

  public void refocus() {
    // The flag is set before notifyItemChanged, so the rebind at focusedPosition sees it, and it
    // stays set until the next key press.
    refocusPending = true;
    notifyItemChanged(focusedPosition);
  }

  @Override
  public int getItemCount() {
    return videos.size();
  }
}
