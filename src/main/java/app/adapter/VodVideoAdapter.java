/*
 * Shows VOD videos in a three-column grid and adjusts the remote's D-pad movement for rows of
 * three. Binding fills each card and stores its position in a tag, focus changes record that
 * position and restyle the card, and the key handler uses focusedPosition%3 to find column edges.
 * It moves focus by hand when wrapping to the next row or dropping a row, and lets the framework
 * handle the other moves. A 300 ms gap between key presses, plus per-direction locks cleared by
 * RxJava timers, throttles navigation. Clicks are published as positions through getItemClicks.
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

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.common.AppUtils;
import app.databinding.RowVodHomeListBinding;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.log.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.Video;

import io.reactivex.subjects.PublishSubject;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class VodVideoAdapter extends RecyclerView.Adapter<VodVideoAdapter.VodVideoViewHolder> {

    private Context context;
    private RecyclerView recyclerView;

    private ArrayList<Video> videos;

    /**
     * Index of the last focused card. Every row and column check in handleKeyEvent is computed
     * from it.
     */
    private int focusedPosition;
    /**
     * When true, the row bound at focusedPosition requests focus. focusAndRefresh sets it and the
     * next handled key clears it.
     */
    private boolean refocusOnBind;

    /**
     * Receives the tag position of each clicked card. getItemClicks exposes it read-only.
     */
    private final PublishSubject<Integer> itemClicks = PublishSubject.create();

    /**
     * Blocks Up for 200 ms after a press.
     */
    private boolean upLocked;
    /**
     * Shared by Right and Down, so a press of either blocks both until one of the timers clears
     * it.
     */
    private boolean rightLocked;

    /**
     * Time of the last key accepted by handleKeyEvent. It drives the 300 ms throttle.
     */
    private long lastKeyTime;

    public VodVideoAdapter(Context context, RecyclerView rv, ArrayList<Video> videos) {

        this.context = context;
        this.recyclerView = rv;

        this.videos = videos;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(VodVideoViewHolder holder, final int position) {

        final Video item = videos.get(position);

        holder.binding.item.setTag(position);

        Glide.with(context)
                .load(AppUtils.addHttpPrefix(item.thumb))
                .transform(new CenterCrop(), new RoundedCorners(1))
                .error(R.drawable.bg_thumbnail_error)
                .into(holder.binding.thumb);

        // An empty or null duration hides the play-time badge.
        holder.binding.playTime.setVisibility(TextUtils.isEmpty(item.duration) ? View.GONE : View.VISIBLE);
        holder.binding.playTime.setText(item.duration);

        holder.binding.title.setText(item.title_name);
        holder.binding.bjName.setText(item.user_nick);
        holder.binding.viewCount.setText(AppUtils.formatNumberString(item.read_cnt));

        // Keeps at most the first 10 characters. A shorter string is kept whole and null shows as
        // empty.
        holder.binding.regDate.setText(item.reg_date == null ? "" : item.reg_date.substring(0, Math.min(10, item.reg_date.length())));
        // The file type is compared without case. Only REVIEW and HIGHLIGHT get an icon, and
        // anything else, including null, clears the icon to transparent.
        if ("REVIEW".equalsIgnoreCase(item.file_type)) {
            holder.binding.viewType.setImageResource(R.drawable.ic_row_video_review);
        } else if ("HIGHLIGHT".equalsIgnoreCase(item.file_type)) {
            holder.binding.viewType.setImageResource(R.drawable.ic_row_video_highlight);
        } else {
            holder.binding.viewType.setImageResource(android.R.color.transparent);
        }

        // progressBar 설정
        if (item.last_view_duration == 0) {
            // A last view duration of 0 hides the progress bar. Otherwise the bar runs from 0 to
            // total_duration and shows the watched amount.
            holder.binding.progressBar.setVisibility(View.GONE);
        } else {
            holder.binding.progressBar.setVisibility(View.VISIBLE);
            holder.binding.progressBar.setMax(item.total_duration);
            holder.binding.progressBar.setProgress(item.last_view_duration);
        }

        // Pulls focus only after focusAndRefresh has rebound the row at focusedPosition.
        if (refocusOnBind && position == focusedPosition) {
            holder.itemView.requestFocus();
        }
    }

    @Override
    public VodVideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        VodVideoViewHolder holder = new VodVideoViewHolder(RowVodHomeListBinding
                .inflate(LayoutInflater.from(context), parent, false));

        bindFocusListener(holder);
        bindKeyListener(holder);

        return holder;
    }

    private void bindFocusListener(VodVideoViewHolder holder) {
        holder.binding.item.setOnFocusChangeListener((v, focused) -> {
            onFocusChanged(holder, v, focused);
        });
    }

    private void onFocusChanged(VodVideoViewHolder holder, View v, boolean focused) {
        if (focused) {
            // Only a gain of focus changes the index. The styling below runs for both a gain and a
            // loss.
            focusedPosition = (int) holder.binding.item.getTag();
            Logger.d("setOnFocusChangeListener - focusedPosition : " + focusedPosition);

        }
        // A focused card hides its title box and margins and grows its thumbnail from 126 to 135
        // density-scaled units.
        holder.binding.titleBox.setVisibility(focused ? View.GONE : View.VISIBLE);
        holder.binding.rightMargin.setVisibility(focused ? View.GONE : View.VISIBLE);
        holder.binding.topMargin.setVisibility(focused ? View.GONE : View.VISIBLE);
        holder.binding.bottomMargin.setVisibility(focused ? View.GONE : View.VISIBLE);

        holder.binding.titleBox.setSelected(focused);
        holder.binding.title.setSelected(focused);
        holder.binding.bjName.setSelected(focused);
        holder.binding.viewCount.setSelected(focused);
        holder.binding.regDate.setSelected(focused);

        holder.binding.thumb.getLayoutParams().height = (int) AppUtils.scaleForDensity(context
                , focused ? 135 : 126);
    }

    private void bindKeyListener(VodVideoViewHolder holder) {
        holder.binding.item.setOnKeyListener((v, keyCode, keyEvent) ->
                handleKeyEvent(v, keyCode, keyEvent));
    }

    /**
     * The order matters. Release events are ignored, the throttle runs next, and only then are
     * refocusOnBind and lastKeyTime updated, so a throttled press neither cancels a refocus nor
     * extends the 300 ms window.
     */
    private boolean handleKeyEvent(View v, int keyCode, KeyEvent e) {
        if (e.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        Logger.d("setOnKeyListener - keyCode : " + keyCode);

        // keydown 처리 간격 제한
        if (System.currentTimeMillis() - lastKeyTime < 300L
                && keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
            // Presses within 300 ms of the last accepted key are consumed unhandled. DPAD_CENTER
            // is exempt so selection is never delayed.
            return true;
        }
        refocusOnBind = false;
        lastKeyTime = System.currentTimeMillis();

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 0));
                return true;

            case KeyEvent.KEYCODE_DPAD_LEFT: // 좌 - 각 행(3개 단위)의 첫번째 아이템에서는 메뉴로 포커스 이동
                // Matches the first column. Positions 0, 3, 6 and so on send focus to the menu
                // with the value 0, and the rest return false for default movement.
                if (focusedPosition == 0 || (focusedPosition >= 3 && focusedPosition % 3 == 0)) {
                    EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 0));
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT: // 우
                if (rightLocked) {
                    return true;
                }
                rightLocked = true;

                // 각 행의 마지막 아이템에서는 다음 아이템으로 직접 포커스 이동, 전체 마지막 아이템에서는 처음으로 스크롤 후 포커싱
                if ((focusedPosition % 3 == 2 || focusedPosition == (getItemCount() - 1))) {

                    // Position 0 can reach this check only when it is also the last item, meaning
                    // a one-item list. The lock is released at once because no timer was started.
                    if (focusedPosition == 0) {
                        rightLocked = false;
                        return true;
                    }

                    Observable.timer(300L, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> clearRightPending(aLong));
                    // From the very last item the grid scrolls back to the top. resetFocus then
                    // runs 100 ms later so item 0 is laid out before it is rebound and focused.
                    if (focusedPosition + 1 == getItemCount()) {
                        ((GridLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).scrollToPositionWithOffset(0, 0);

                        Observable.timer(100L, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> resetFocus(aLong));

                    } else {
                        // From the last column, focus jumps to the first card of the next row. For
                        // example, Right at 5 focuses 6 and scrolls down by one card height. If
                        // that card is not laid out, the press is still consumed and nothing
                        // moves.
                        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(focusedPosition + 1);
                        if (vh != null) {
                            vh.itemView.requestFocus();
                            recyclerView.smoothScrollBy(0, vh.itemView.getHeight());
                        }
                    }
                    return true;
                }
                // Right within a row returns false so the framework moves focus, and the lock is
                // released after 100 ms.
                Observable.timer(100L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> clearRightRepeat(aLong));
                return false;

            case KeyEvent.KEYCODE_DPAD_UP:
                if (upLocked) {
                    return true;
                }
                upLocked = true;
                Observable.timer(200L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> clearUpPending(aLong));
                // 첫행은 포커스를 이동시키지 않는다.
                if (focusedPosition == 0 || focusedPosition == 1 || focusedPosition == 2) {
                    // Up in the first row, positions 0 to 2, is consumed. Other rows break out to
                    // return false and the framework moves focus up.
                    return true;
                }
                break;

            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (rightLocked) {
                    return true;
                }
                // Down takes the same lock as Right and is released by clearDownPending after 300
                // ms.
                rightLocked = true;
                Observable.timer(300L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> clearDownPending(aLong));
                Logger.d("setOnKeyListener - lastPosition : " + (getItemCount() - 1) + ", focusedPosition : " + focusedPosition);

                // 한 행씩 내려가기 때문에 3칸 비교로 처리
                if (getItemCount() - 1 - focusedPosition >= 3) {
                    // Drops exactly one row. With 10 items and focus at 6, 9 minus 6 is 3, so item
                    // 9 takes focus and the grid scrolls one card height.
                    RecyclerView.ViewHolder nextHolder = recyclerView.findViewHolderForAdapterPosition(focusedPosition + 3);
                    if (nextHolder != null) {
                        View nextView = nextHolder.itemView;
                        nextView.requestFocus();
                        recyclerView.smoothScrollBy(0, nextView.getHeight());
                    }
                    return true;
                }
                // With fewer than three items after the focused one, as with focus at 7 of 10, the
                // key goes to the framework's default focus search.
                return false;
        }
        return false;
    }

    /**
     * Rebinds only the card at focusedPosition so its bind can call requestFocus.
     */
    public void focusAndRefresh() {
        refocusOnBind = true;
        notifyItemChanged(focusedPosition);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    private void clearUpPending(Long aLong) {

        upLocked = false;
    }

    private void clearDownPending(Long aLong) {

        rightLocked = false;
    }

    private void clearRightPending(Long aLong) {

        rightLocked = false;
    }

    private void clearRightRepeat(Long aLong) {

        rightLocked = false;
    }

    /**
     * Sets the index to 0 before focusAndRefresh, so the first card is the one rebound and focused
     * after the wrap to the top.
     */
    private void resetFocus(Long aLong) {
        focusedPosition = 0;
        focusAndRefresh();

    }

    /**
     * hide() returns the subject as a plain Observable, so subscribers cannot emit clicks
     * themselves.
     */
    public Observable<Integer> getItemClicks() {
        return itemClicks.hide();
    }

    class VodVideoViewHolder extends RecyclerView.ViewHolder {

        RowVodHomeListBinding binding;

        VodVideoViewHolder(RowVodHomeListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            bindClickListener();
        }

        /**
         * The emitted position comes from the tag set at the last bind.
         */
        private void onItemClick(View v) {
            itemClicks.onNext((int) binding.item.getTag());
        }

        void bindClickListener() {
            binding.item.setOnClickListener(v -> onItemClick(v));
        }
    }
}
