/*
 * Shows a list of Video records as focusable rows in a RecyclerView grid for D-pad navigation, and
 * reports clicks as adapter positions through clickEvents. The key handling treats the grid as
 * three columns. Binding stores each row's position in its view tag, and focus changes copy that
 * tag into focusedPosition and restyle the row. The key listener combines focusedPosition with
 * position % 3 to move focus itself, pass the key on, or post VOD_FOCUS_MENU with 2 to send focus
 * to a menu. A 300 ms repeat filter and the moveLocked and upLocked flags, cleared by main-thread
 * RxJava timers, throttle input.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.Video;

import app.log.Logger;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.subjects.PublishSubject;

import app.common.AppUtils;

import app.event.EventBus;
import app.event.EventType;
import app.event.EventMessage;

import app.databinding.RowVodFavoriteListBinding;

public class VideoGridAdapter extends RecyclerView.Adapter<VideoGridAdapter.VideoViewHolder> {
    private Context context;
    private RecyclerView recyclerView;
    private ArrayList<kr.co.pelvanex.atv.model.Video> videos;

    /**
     * A PublishSubject, so subscribers get only clicks made after they subscribe.
     */
    private final PublishSubject<Integer> clickSubject = PublishSubject.create();
    /**
     * Exposed through hide(), so callers can observe clicks but not emit them.
     */
    public Observable<Integer> clickEvents() {
        return clickSubject.hide();
    }

    /**
     * While true, the item bound at focusedPosition requests focus. requestFocusRefresh sets it,
     * and the next key press that passes the repeat filter clears it.
     */
    private boolean needsFocus = false;
    /**
     * Last row to gain focus, starting at 0. It is read by key handling, onBindViewHolder and
     * requestFocusRefresh.
     */
    private int focusedPosition;
    /**
     * Updated only by presses that pass the repeat filter, so a held key is accepted about every
     * 300 ms.
     */
    private long lastKeyTime;

    /**
     * Shared by right and down, so a press of either key blocks both until the timer clears it.
     */
    private boolean moveLocked;
    /**
     * Blocks repeated up presses for 200 ms after each accepted one.
     */
    private boolean upLocked;

    /**
     * The list is stored by reference, so later changes to it need a notify call.
     */
    public VideoGridAdapter(Context context, RecyclerView recyclerView, ArrayList<kr.co.pelvanex.atv.model.Video> videos) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.videos = videos;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        kr.co.pelvanex.atv.model.Video video = videos.get(position);

        // Recycled holders get their current position here. Clicks, focus and key handling all
        // depend on this tag.
        holder.binding.item.setTag(position);

        // The thumbnail is center-cropped with rounded corners, and the error drawable is shown
        // when loading fails.
        Glide.with(context)
                .load(AppUtils.addHttpPrefix(video.thumb))
                .transform(new CenterCrop(), new RoundedCorners(1))
                .error(R.drawable.bg_thumbnail_error)
                .into(holder.binding.thumb);

        // Null or empty duration text hides the badge.
        holder.binding.playTime.setVisibility(TextUtils.isEmpty(video.duration) ? View.GONE : View.VISIBLE);
        holder.binding.playTime.setText(video.duration);
        holder.binding.title.setText(video.title_name);
        holder.binding.bjName.setText(video.user_nick);
        holder.binding.viewCount.setText(AppUtils.formatNumberString(video.read_cnt));
        // Keeps the first 10 characters; a shorter non-null reg_date is shown whole. A null shows
        // empty text.
        holder.binding.regDate.setText(video.reg_date == null ? "" : video.reg_date.substring(0, Math.min(10, video.reg_date.length())));

        // A case-insensitive file_type match selects the badge. Null or any other value shows a
        // transparent color.
        if ("REVIEW".equalsIgnoreCase(video.file_type)) {
            holder.binding.viewType.setImageResource(R.drawable.ic_row_video_review);

        } else if ("HIGHLIGHT".equalsIgnoreCase(video.file_type)) {
            holder.binding.viewType.setImageResource(R.drawable.ic_row_video_highlight);

        } else {
            holder.binding.viewType.setImageResource(android.R.color.transparent);
        }

        // The progress bar appears only when last_view_duration is non-zero. For example, 300 of
        // 900 shows one third.
        if (video.last_view_duration == 0) {
            holder.binding.progressBar.setVisibility(View.GONE);

        } else {
            holder.binding.progressBar.setVisibility(View.VISIBLE);
            holder.binding.progressBar.setMax(video.total_duration);
            holder.binding.progressBar.setProgress(video.last_view_duration);
        }

        // Completes requestFocusRefresh. Until the next accepted key, any rebind of this position
        // takes focus again.
        if (needsFocus && position == focusedPosition) holder.itemView.requestFocus();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowVodFavoriteListBinding binding = RowVodFavoriteListBinding.inflate(LayoutInflater.from(context), parent, false);
        VideoViewHolder holder = new VideoViewHolder(binding);

        // Listeners are attached once per holder and rely on the tag, not on a captured position.
        bindFocusListener(holder);
        bindKeyListener(holder);

        return holder;
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        RowVodFavoriteListBinding binding;

        VideoViewHolder(RowVodFavoriteListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            bindClick();
        }

        private void onItemClick(View v) {
            // Subscribers receive the bound position, not the Video itself.
            clickSubject.onNext((Integer) binding.item.getTag());
        }

        void bindClick() {
            binding.item.setOnClickListener(this::onItemClick);
        }
    }

    /**
     * 입력받은 viewHolder의 focus listener를 정의한다.
     * */
    private void bindFocusListener(VideoViewHolder viewHolder) {
        // Passes focus changes of the row's root view to applyFocusState.
        viewHolder.binding.item.setOnFocusChangeListener((v, hasFocus) -> applyFocusState(viewHolder, v, hasFocus));
    }

    /**
     * 입력받은 viewHolder의 key listener를 정의한다.
     * */
    private void bindKeyListener(VideoViewHolder viewHolder) {
        viewHolder.binding.item.setOnKeyListener((v, keyCode, event) -> onKey(v, keyCode, event));
    }

    /**
     * focus가 변경될 시 동작 정의
     * @param viewHolder 포커스가 변경된 뷰홀더
     * @param v 포커스가 변경된 뷰
     * @param hasFocus 포커스 여부
     * */
    private void applyFocusState(VideoViewHolder viewHolder, View v, boolean hasFocus){
        if (hasFocus) {
            // Only focus gain updates focusedPosition, so it still names the last focused row
            // after focus leaves.
            focusedPosition = (int) viewHolder.binding.item.getTag();
            Logger.log("setOnFocusChangeListener - focusedPosition : " + focusedPosition);
        }

        // The margin views disappear while focused and return on blur.
        viewHolder.binding.leftMargin.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        viewHolder.binding.rightMargin.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        viewHolder.binding.topMargin.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        viewHolder.binding.bottomMargin.setVisibility(hasFocus ? View.GONE : View.VISIBLE);

        // Selected state on the title box and text views follows focus.
        viewHolder.binding.titleBox.setSelected(hasFocus);
        viewHolder.binding.title.setSelected(hasFocus);
        viewHolder.binding.bjName.setSelected(hasFocus);
        viewHolder.binding.viewCount.setSelected(hasFocus);
        viewHolder.binding.regDate.setSelected(hasFocus);

        // The thumbnail height switches between 135 (focused) and 126 density-scaled units by
        // editing the existing layout params.
        viewHolder.binding.thumb.getLayoutParams().height = (int) AppUtils.scaleForDensity(context, hasFocus ? 135.0F : 126.0F);
    }

    /**
     * 키 이벤트 처리. 짧은 간격의 연속 입력은 소비하고, 방향키에 따라 포커스를 이동한다.
     * @param v 키 이벤트를 받은 뷰
     * @param keyCode 키코드
     * @param event 키 이벤트
     * @return 키 이벤트 처리 여부
     * */
    private boolean onKey(View v, int keyCode, KeyEvent event){
        // Only key-down is handled, and everything else returns false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            Logger.log("setOnKeyListener - keyCode : " + keyCode);

            long timeInterval = 300;
            // For example, after a key accepted at t=2000, a press at t=2200 is consumed and one
            // at t=2300 passes. Center presses are never filtered.
            if (System.currentTimeMillis() - lastKeyTime < timeInterval && keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
                // 짧은 간격의 연속 입력은 이벤트를 넘기지 않는다.
                return true;
            }

            // An accepted key ends any pending focus restore.
            needsFocus = false;
            lastKeyTime = System.currentTimeMillis();

            // Back is consumed and posts VOD_FOCUS_MENU with 2.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 2));
                return true;

            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // Left-column positions (0, 3, 6...) post the menu message. Other left presses
                // fall through every later check to return false.
                if (focusedPosition == 0 || (focusedPosition >= 3 && focusedPosition % 3 == 0)) {
                    EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 2));
                    return true;
                }
            } if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // The key is consumed while a right or down move is locked.
                if (moveLocked) return true;
                moveLocked = true;

                // The adapter moves focus itself at a row's last column (position % 3 == 2) or on
                // the last item.
                if (focusedPosition % 3 == 2 || focusedPosition == getItemCount() - 1) {
                    // Position 0 arrives here only in a one-item list. The lock is released and
                    // the key is consumed.
                    if(focusedPosition == 0) { moveLocked = false; return true; }

                    // The lock is released after 300 ms on the main thread.
                    Observable.timer(300, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::releaseMoveLockAfterRight);

                    // On the last item, right jumps the grid back to position 0, and 100 ms later
                    // resetFocusToFirst refocuses it. For example, with 4 items, right on 3
                    // returns to 0.
                    if (focusedPosition + 1 == getItemCount()) {
                        ((GridLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).scrollToPositionWithOffset(0, 0);

                        Observable.timer(100, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this::resetFocusToFirst);
                    } else {
                        // A full row's last column moves focus to the next row's first item (for
                        // example 2 → 3) and scrolls by one item height. A null holder means no
                        // move, but the key is still consumed.
                        RecyclerView.ViewHolder viewHolder =  recyclerView.findViewHolderForAdapterPosition(focusedPosition + 1);
                        if (viewHolder != null) {
                            viewHolder.itemView.requestFocus();
                            recyclerView.smoothScrollBy(0, viewHolder.itemView.getHeight());
                        }
                    }
                    return true;

                } else {
                    // An interior column releases the lock after 100 ms and leaves the move to
                    // default focus search.
                    Observable.timer(100, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::releaseMoveLockAfterTick);
                    return false;
                }

            } if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (upLocked) return true;
                upLocked = true;

                Observable.timer(200, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::releaseUpLock);

                // Top-row positions 0, 1 and 2 consume up and stay put. Lower rows return false.
                return focusedPosition == 0 || focusedPosition == 1 || focusedPosition == 2;

            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (moveLocked) return true;
                moveLocked = true;

                // The lock stays set for 300 ms even when the key is returned unhandled.
                Observable.timer(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::releaseMoveLockAfterDown);

                Logger.log("setOnKeyListener - lastPosition : " + (getItemCount() - 1) + ", focusedPosition : " + focusedPosition);
                // Fewer than 3 items after the focus means nothing lies below. For example, with 8
                // items, focus 5 gives 7 − 5 = 2 and goes unhandled, while focus 4 gives 3 and
                // moves to 7.
                if (getItemCount() - 1 - focusedPosition < 3) {
                    return false;
                } else {
                    // Focus moves to the item three positions ahead, directly below, and the list
                    // scrolls one item height. A holder that is not laid out is skipped, but the
                    // key is still consumed.
                    RecyclerView.ViewHolder viewHolder =  recyclerView.findViewHolderForAdapterPosition(focusedPosition + 3);
                    if (viewHolder != null) {
                        viewHolder.itemView.requestFocus();
                        recyclerView.smoothScrollBy(0, viewHolder.itemView.getHeight());
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Timer callbacks ignore the emitted value and only clear their flag.
     */
    private void releaseUpLock(Long ignoredLong) {
        upLocked = false;
    }

    private void releaseMoveLockAfterDown(Long ignoredLong) {
        moveLocked = false;
    }

    /**
     * Runs 100 ms after the wrap from the last item. It targets position 0 and rebinds it so focus
     * lands there.
     */
    private void resetFocusToFirst(Long ignoredLong) {
        focusedPosition = 0;
        requestFocusRefresh();
    }

    private void releaseMoveLockAfterTick(Long ignoredLong) {
        moveLocked = false;
    }

    private void releaseMoveLockAfterRight(Long ignoredLong) {
        moveLocked = false;
    }

    /**
     * needsFocus is set before notifyItemChanged so the rebind it triggers requests focus.
     */
    public void requestFocusRefresh(){
        needsFocus = true;
        notifyItemChanged(focusedPosition);
    }

    @Override
    public int getItemCount() {
        // The count is read straight from the caller's list. An empty list gives 0 rows.
        return videos.size();
    }
}
