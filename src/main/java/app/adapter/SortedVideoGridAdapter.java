/*
 * Binds a list of Video records to focusable rows of a RecyclerView grid for D-pad navigation, and
 * reports item clicks as adapter positions through clickEvents. The key logic treats the grid as
 * three columns. Each bind stores the row's position in its view tag, and the focus listener
 * copies that tag into focusedPosition. The key listener uses focusedPosition and position % 3 to
 * move focus itself, pass the key to the framework, or post an EventBus message so focus can leave
 * toward a menu or the sort button. A 300 ms repeat filter and the moveLocked and upLocked flags,
 * cleared by RxJava timers on the main thread, throttle input.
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

import app.databinding.RowVodPopularListBinding;

public class SortedVideoGridAdapter extends RecyclerView.Adapter<SortedVideoGridAdapter.SortedViewHolder> {
    private Context context;
    private RecyclerView recyclerView;
    private ArrayList<kr.co.pelvanex.atv.model.Video> videos;

    /**
     * Emits the position of each clicked row. As a PublishSubject it delivers only clicks that
     * happen after a subscriber attaches.
     */
    private final PublishSubject<Integer> clickSubject = PublishSubject.create();
    /**
     * hide() lets callers subscribe but not cast back to the subject and emit.
     */
    public Observable<Integer> clickEvents() {
        return clickSubject.hide();
    }

    /**
     * While true, the item bound at focusedPosition requests focus. The next key press that passes
     * the repeat filter clears it.
     */
    private boolean needsFocus = false;
    /**
     * Position of the row that last gained focus, starting at 0. Set by applyFocusState and
     * resetFocusToFirst, and read by onKey, onBindViewHolder and requestFocusRefresh.
     */
    private int focusedPosition;
    /**
     * Time in ms of the last key press that passed the repeat filter. Rejected presses do not
     * update it, so a held key is accepted about once every 300 ms.
     */
    private long lastKeyTime;

    /**
     * Right and down share this lock, so after either key the other is also consumed until its
     * timer clears the flag.
     */
    private boolean moveLocked;
    /**
     * Set for 200 ms after each accepted up press. Up presses inside that window are consumed
     * without effect.
     */
    private boolean upLocked;

    /**
     * The caller's list is kept as given rather than copied inside this class, so later changes to
     * it need the matching notify call.
     */
    public SortedVideoGridAdapter(Context context, RecyclerView recyclerView, ArrayList<Video> videos) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.videos = videos;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(SortedViewHolder holder, int position) {
        Video video = videos.get(position);

        // The tag is rewritten on every bind because holders are recycled. Click, focus and key
        // handling all find the row's position through it.
        holder.binding.itemLayout.setTag(position);

        // Loads the thumbnail from the URL returned by AppUtils.addHttpPrefix, center-cropped with
        // rounded corners, and shows the error drawable if loading fails.
        Glide.with(context)
                .load(AppUtils.addHttpPrefix(video.thumb))
                .transform(new CenterCrop(), new RoundedCorners(1))
                .error(R.drawable.bg_thumbnail_error)
                .into(holder.binding.thumb);

        // The duration badge is hidden when the text is null or empty.
        holder.binding.playTime.setVisibility(TextUtils.isEmpty(video.duration) ? View.GONE : View.VISIBLE);
        holder.binding.playTime.setText(video.duration);
        holder.binding.title.setText(video.title_name);
        holder.binding.bjName.setText(video.user_nick);
        holder.binding.viewCount.setText(AppUtils.formatNumberString(video.read_cnt));
        // Keeps the first 10 characters; a shorter non-null reg_date is shown whole.
        holder.binding.regDate.setText(video.reg_date == null ? "" : video.reg_date.substring(0, Math.min(10, video.reg_date.length())));

        // The badge is chosen by file_type, ignoring case. Any other value, including null, sets a
        // transparent color.
        if ("REVIEW".equalsIgnoreCase(video.file_type)) {
            holder.binding.viewType.setImageResource(R.drawable.ic_row_video_review);

        } else if ("HIGHLIGHT".equalsIgnoreCase(video.file_type)) {
            holder.binding.viewType.setImageResource(R.drawable.ic_row_video_highlight);

        } else {
            holder.binding.viewType.setImageResource(android.R.color.transparent);
        }

        // A watch-progress bar is shown only once something has been watched. For example, 120 of
        // 600 fills a fifth of the bar.
        if (video.last_view_duration == 0) {
            holder.binding.progressBar.setVisibility(View.GONE);

        } else {
            holder.binding.progressBar.setVisibility(View.VISIBLE);
            holder.binding.progressBar.setMax(video.total_duration);
            holder.binding.progressBar.setProgress(video.last_view_duration);
        }

        // This is the second half of requestFocusRefresh. Because needsFocus is cleared only by
        // the next accepted key, any rebind of this position before then also pulls focus here.
        if (needsFocus && position == focusedPosition) holder.itemView.requestFocus();
    }

    @Override
    public SortedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowVodPopularListBinding binding = RowVodPopularListBinding.inflate(LayoutInflater.from(context), parent, false);
        SortedViewHolder holder = new SortedViewHolder(binding);

        // Listeners are attached once per created holder. They read the position from the tag
        // instead of capturing it, so they stay correct after recycling.
        bindFocusListener(holder);
        bindKeyListener(holder);

        return holder;
    }

    class SortedViewHolder extends RecyclerView.ViewHolder {
        RowVodPopularListBinding binding;

        SortedViewHolder(RowVodPopularListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            bindClick();
        }

        private void onItemClick(View v) {
            // Pushes the tagged position, not the Video, to subscribers of clickEvents.
            clickSubject.onNext((Integer) binding.itemLayout.getTag());
        }

        void bindClick() {
            binding.itemLayout.setOnClickListener(this::onItemClick);
        }
    }

    /**
     * 입력받은 viewHolder의 focus listener를 정의한다.
     * */
    private void bindFocusListener(SortedViewHolder viewHolder) {
        // Sends focus changes of the row's root layout, with its holder, to applyFocusState.
        viewHolder.binding.itemLayout.setOnFocusChangeListener((v, hasFocus) -> applyFocusState(viewHolder, v, hasFocus));
    }

    /**
     * 입력받은 viewHolder의 key listener를 정의한다.
     * */
    private void bindKeyListener(SortedViewHolder viewHolder) {
        viewHolder.binding.itemLayout.setOnKeyListener((v, keyCode, event) -> onKey(v, keyCode, event));
    }

    /**
     * focus가 변경될 시 동작 정의
     * @param viewHolder 포커스가 변경된 뷰홀더
     * @param v 포커스가 변경된 뷰
     * @param hasFocus 포커스 여부
     * */
    private void applyFocusState(SortedViewHolder viewHolder, View v, boolean hasFocus){
        if (hasFocus) {
            // Only gaining focus updates focusedPosition, so it keeps the last focused row after
            // focus leaves the grid.
            focusedPosition = (int) viewHolder.binding.itemLayout.getTag();
            Logger.log("setOnFocusChangeListener - focusedPosition : " + focusedPosition);
        }

        // The four margin views are hidden while the row is focused and shown again on blur.
        viewHolder.binding.leftMargin.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        viewHolder.binding.rightMargin.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        viewHolder.binding.topMargin.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        viewHolder.binding.bottomMargin.setVisibility(hasFocus ? View.GONE : View.VISIBLE);

        // The title box and text views are marked selected only while the row has focus.
        viewHolder.binding.titleBox.setSelected(hasFocus);
        viewHolder.binding.title.setSelected(hasFocus);
        viewHolder.binding.bjName.setSelected(hasFocus);
        viewHolder.binding.viewCount.setSelected(hasFocus);
        viewHolder.binding.regDate.setSelected(hasFocus);

        // The thumbnail height switches between 135 and 126 density-scaled units. The existing
        // layout params object is changed in place.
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
        // Key-up and other actions skip all handling and return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            Logger.log("setOnKeyListener - keyCode : " + keyCode);

            long timeInterval = 300;
            // For example, after a key accepted at t=1000, a press at t=1250 is consumed and one
            // at t=1300 passes. Center presses are exempt from this filter.
            if (System.currentTimeMillis() - lastKeyTime < timeInterval && keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
                // 짧은 간격의 연속 입력은 이벤트를 넘기지 않는다.
                return true;
            }

            // Any key that passes the filter ends the focus restore started by
            // requestFocusRefresh.
            needsFocus = false;
            lastKeyTime = System.currentTimeMillis();

            // Back is consumed and posts VOD_FOCUS_MENU with 1, the same message sent when leaving
            // the left column.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 1));
                return true;

            } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                // The left column is every position with position % 3 == 0 (0, 3, 6...). Any other
                // left press matches none of the later checks and reaches the final return false.
                if (focusedPosition == 0 || (focusedPosition >= 3 && focusedPosition % 3 == 0)) {
                    EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 1));
                    return true;
                }
            } if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // The key is consumed while a previous right or down move is still locked.
                if (moveLocked) return true;
                moveLocked = true;

                // Handles the end of a row (position % 3 == 2) and the last item, where the
                // adapter moves focus itself.
                if (focusedPosition % 3 == 2 || focusedPosition == getItemCount() - 1) {
                    // Position 0 reaches this point only as the last item of a one-item list. The
                    // lock is released at once and the key is consumed.
                    if(focusedPosition == 0) { moveLocked = false; return true; }

                    // The timer emits off the main thread and is observed on the main thread,
                    // where the flag is read.
                    Observable.timer(300, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::releaseMoveLockAfterRight);

                    // On the last item, right wraps to the top. For example, with 7 items, right
                    // on 6 disables the sort button's focusability, jumps the grid to position 0,
                    // and 100 ms later resetFocusToFirst refocuses item 0.
                    if (focusedPosition + 1 == getItemCount()) {
                        EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_SORT_BUTTON_FOCUSABLE, Boolean.FALSE));

                        ((GridLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).scrollToPositionWithOffset(0, 0);

                        Observable.timer(100, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this::resetFocusToFirst);
                    } else {
                        // At the end of a full row, focus moves to the next row's first item (for
                        // example 5 → 6) and the list scrolls by one item height. If that holder
                        // is null, nothing moves but the key is still consumed.
                        RecyclerView.ViewHolder viewHolder =  recyclerView.findViewHolderForAdapterPosition(focusedPosition + 1);
                        if (viewHolder != null) {
                            viewHolder.itemView.requestFocus();
                            recyclerView.smoothScrollBy(0, viewHolder.itemView.getHeight());
                        }
                    }
                    return true;

                } else {
                    // In an interior column the lock lasts only 100 ms, and the key is returned
                    // unhandled for default focus search.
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

                // In the top row, position 0 posts VOD_SORT_BUTTON_FOCUS, and positions 1 and 2
                // consume the key and stay put. Lower rows return false.
                if (focusedPosition == 0) {
                    EventBus.getInstance().postType(EventType.VOD_SORT_BUTTON_FOCUS);
                    return true;
                } else {
                    return focusedPosition == 1 || focusedPosition == 2;
                }

            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (moveLocked) return true;
                moveLocked = true;

                Observable.timer(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::releaseMoveLockAfterDown);

                Logger.log("setOnKeyListener - lastPosition : " + (getItemCount() - 1) + ", focusedPosition : " + focusedPosition);
                // With fewer than 3 items after the focus, there is nothing directly below, so the
                // key goes unhandled while the lock still runs. For example, with 10 items, focus
                // 7 gives 9 − 7 = 2 and goes unhandled, while focus 6 gives 3 and moves to 9.
                if (getItemCount() - 1 - focusedPosition < 3) {
                    return false;
                } else {
                    // Focus moves three positions ahead, to the item directly below, and the list
                    // scrolls one item height. A null holder is skipped, but the key is still
                    // consumed.
                    RecyclerView.ViewHolder viewHolder =  recyclerView.findViewHolderForAdapterPosition(focusedPosition + 3);
                    if (viewHolder != null) {
                        View itemView = viewHolder.itemView;
                        if (itemView != null) {
                            itemView.requestFocus();
                            recyclerView.smoothScrollBy(0, viewHolder.itemView.getHeight());
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each timer callback ignores the emitted value and only clears its flag.
     */
    private void releaseUpLock(Long ignoredLong) {
        upLocked = false;
    }

    private void releaseMoveLockAfterDown(Long ignoredLong) {
        moveLocked = false;
    }

    /**
     * Runs 100 ms after the wrap. It targets position 0, rebinds it so focus lands there, then
     * makes the sort button focusable again.
     */
    private void resetFocusToFirst(Long ignoredLong) {
        focusedPosition = 0;
        requestFocusRefresh();
        EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_SORT_BUTTON_FOCUSABLE, Boolean.TRUE));

    }

    private void releaseMoveLockAfterTick(Long ignoredLong) {
        moveLocked = false;
    }

    private void releaseMoveLockAfterRight(Long ignoredLong) {
        moveLocked = false;
    }

    /**
     * The flag is set before notifyItemChanged so that the resulting rebind of focusedPosition
     * sees it and requests focus.
     */
    public void requestFocusRefresh(){
        needsFocus = true;
        notifyItemChanged(focusedPosition);
    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 rows, so no key or focus listener is ever attached.
        return videos.size();
    }
}
