/*
 * Shows a horizontally scrolling list of videos for a D-pad remote, with the last two positions
 * bound as invisible placeholders. Focus listeners record focusedPosition from each row's position
 * tag. The per-row key handler uses that position, relative to the real and placeholder rows, to
 * step the list one item width at a time or wrap from the last real item to the first. It can also
 * hand focus to sort buttons, other library lists or the menu through EventBus messages.
 * Main-thread Rx timers throttle left and right presses and delay both the step scrolls and the
 * refocus after a wrap. refocus and onBindViewHolder share focusPending to move focus onto a
 * remembered row after a rebind, and clicks are published as positions.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.common.AppUtils;
import app.common.DeviceInfo;
import app.databinding.RowVodLibraryListBinding;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.log.Logger;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.Video;

public class VodAdapter extends RecyclerView.Adapter<VodAdapter.VodHolder> {

    private ArrayList<Video> videos;
    private Context context;
    /**
     * Sent back in focus events and checked by the up and down keys: type 0 consumes up presses
     * away from position 0, and type 2 consumes every down press.
     */
    private int libraryType;

    private RecyclerView recyclerView;
    /**
     * Set by refocus and cleared by the next accepted key press. While it is true, binding the row
     * at focusedPosition requests focus.
     */
    private boolean focusPending;
    /**
     * leftLocked and rightLocked each drop further presses in their direction for 300 ms, on top
     * of the shared lastKeyTime throttle.
     */
    private boolean leftLocked;
    private boolean rightLocked;
    private int focusedPosition;
    private long lastKeyTime;
    private final PublishSubject<Integer> clickSubject = PublishSubject.create();

    public VodAdapter(Context context, RecyclerView recyclerView, ArrayList<Video> videos, int libraryType) {
        super();

        this.context = context;
        this.recyclerView = recyclerView;
        this.videos = videos;
        this.libraryType = libraryType;
    }

    private void onItemFocusChanged(final VodHolder h, View v, boolean hasFocus) {
        if (hasFocus) {
            // The tag holds the adapter position written in onBindViewHolder.
            focusedPosition = (int) h.binding.container.getTag();

            Logger.debug("setOnFocusChangeListener - focusedPosition : " + focusedPosition);
        }

        // A focused row hides both side margins, the divider and the top margin; the bottom margin
        // is left to onBindViewHolder.
        h.binding.leftMargin.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        h.binding.rightMargin.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        h.binding.divider.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        h.binding.topMargin.setVisibility(hasFocus ? View.GONE : View.VISIBLE);

        h.binding.item.setSelected(hasFocus);
        h.binding.viewCount.setSelected(hasFocus);
        h.binding.bjName.setSelected(hasFocus);
        h.binding.regDate.setSelected(hasFocus);
        h.binding.playTime.setSelected(hasFocus);
        // shareIcon is the view Glide loads the thumbnail into. Focus makes it 135 units tall
        // instead of 126, scaled for density.
        h.binding.shareIcon.getLayoutParams().height = (int) AppUtils.scaleForDensity(context, hasFocus ? 135.0F : 126.0F);
    }

    private void unlockLeft(Long aLong) {
        leftLocked = false;
    }

    private void scrollBackStep(final VodHolder h, Long aLong) {
        // Scrolls left by this row's container width, moving the list back one item.
        recyclerView.smoothScrollBy(-h.binding.container.getWidth(), 0);
    }

    private void unlockRight(Long aLong) {
        rightLocked = false;
    }

    /**
     * Runs 100 ms after the wrap scroll. focusedPosition is set to 0 and refocused, and only then
     * is VOD_BUTTON_FOCUSABLE set back to TRUE, undoing the FALSE posted before the scroll.
     */
    private void resetFocusAfterDelay(Long aLong) {
        focusedPosition = 0;

        refocus();

        EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_BUTTON_FOCUSABLE, Boolean.TRUE));
    }

    private void scrollForwardStep(final VodHolder h, Long aLong) {
        recyclerView.smoothScrollBy(h.binding.container.getWidth(), 0);
    }

    private boolean onItemKey(final VodHolder h, View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        Logger.debug("setOnKeyListener - keyCode : " + keyCode);

        // 키 입력에 대한 딜레이를 감지할 시간값
        int interval = 300;
        // DPAD_CENTER is exempt; any other key within 300 ms of the last accepted one is consumed.
        // Example: with the last key at 5000 ms, a left press at 5250 ms is dropped.
        if ((System.currentTimeMillis() - lastKeyTime < interval) && (keyCode != KeyEvent.KEYCODE_DPAD_CENTER)) {
            return true;
        }

        focusPending = false;

        lastKeyTime = System.currentTimeMillis();

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // An accepted back press sends focus to the menu with argument 3, whatever row is
            // focused.
            EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 3));

            return true;
        }

        // At position 0, up goes to the sort button for this library type. Elsewhere, type 0
        // consumes the key, and any other type disables sort-button focus and posts a list-focus
        // event with TRUE.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (focusedPosition == 0) {
                EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_SORT_BUTTON_FOCUS, libraryType));

                return true;
            }

            if (libraryType == 0) {
                return true;
            }

            EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_SORT_BUTTON_FOCUSABLE, Boolean.FALSE));
            EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_LIBRARY_LIST_FOCUS, libraryType, Boolean.TRUE));

            return true;
        }

        // Down mirrors up but posts FALSE, and type 2 consumes it at every position.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (libraryType == 2) {
                return true;
            }

            EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_SORT_BUTTON_FOCUSABLE, Boolean.FALSE));
            EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_LIBRARY_LIST_FOCUS, libraryType, Boolean.FALSE));

            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (leftLocked) {
                return true;
            }

            // The lock is set before the position checks, so even a press that sends focus to the
            // menu blocks left presses for 300 ms.
            leftLocked = true;

            Observable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::unlockLeft);

            if (focusedPosition == 0) {
                EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 3));

                return true;
            } else {
                // On the last real item, the default focus search moves left with no extra scroll.
                if (focusedPosition == getItemCount() - 3) {

                    return false;
                }

                // From position 2 on, the list also scrolls back one item width 10 ms after this
                // handler returns false. Position 1 moves focus without scrolling.
                if (focusedPosition >= 2) {
                    Observable.timer(10, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> scrollBackStep(h, aLong));
                }
            }
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (rightLocked) {
                return true;
            }

            rightLocked = true;

            Observable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::unlockRight);

            // Because of the two trailing placeholders, count minus 2 is the first invisible slot,
            // count minus 3 is the last real item and count minus 4 is the one before it. Example:
            // 12 rows hold 10 videos at positions 0 to 9. A right press on 10 is consumed, on 9 it
            // wraps to the start, and on 8 it moves focus without scrolling.
            if (focusedPosition == getItemCount() - 2) {

                return true;
            } else if(focusedPosition == getItemCount() - 3) {
                // A single real video sits at position 0 and also matches count minus 3, so the
                // press is consumed instead of wrapping.
                if (focusedPosition == 0) {

                    return true;
                }

                EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_BUTTON_FOCUSABLE, Boolean.FALSE));

                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();

                // Jumps to row 0 with no animation and no offset; the focus move follows after the
                // 100 ms timer.
                Objects.requireNonNull(layoutManager).scrollToPositionWithOffset(0, 0);

                Observable.timer(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::resetFocusAfterDelay);

                return true;
            } else if (focusedPosition == getItemCount() - 4) {

                return false;
            } else {
                // Positions from 1 up to count minus 5 also scroll forward one item width 10 ms
                // later; position 0 moves focus without scrolling.
                if (focusedPosition >= 1) {
                    Observable.timer(10, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> scrollForwardStep(h, aLong));
                }
            }
        }

        // Keys not consumed above, including left and right presses that only scheduled a scroll,
        // fall through to the default focus search.
        return false;
    }

    private void bindFocusListener(VodHolder holder) {
        holder.binding.container.setOnFocusChangeListener((view, hasFocus) -> onItemFocusChanged(holder, view, hasFocus));
    }

    private void bindKeyListener(VodHolder holder) {
        holder.binding.container.setOnKeyListener((view, keyCode, event) -> onItemKey(holder, view, keyCode, event));
    }

    public Observable<Integer> getClickEvents() {
        // hide() returns an Observable view of the subject, so subscribers cannot emit into it.
        return clickSubject.hide();
    }

    @Override
    public void onBindViewHolder(final VodHolder holder, int position) {
        final View vBottomMargin = holder.binding.bottomMargin;
        // Only row 0 shows the bottom margin.
        if (position == 0) {
            vBottomMargin.setVisibility(View.VISIBLE);
        } else {
            vBottomMargin.setVisibility(View.GONE);
        }

        // The last two positions are placeholders: their container is INVISIBLE, so it still takes
        // up space. The right-key handling wraps or consumes the press before focus can move onto
        // them.
        if (position == getItemCount() - 1 || position == getItemCount() - 2) {
            holder.binding.container.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.container.setVisibility(View.VISIBLE);
        }

        Video data = videos.get(position);

        holder.binding.container.setTag(position);

        // thumb is passed through AppUtils.addHttpPrefix before loading, and a failed load shows
        // bg_thumbnail_error.
        Glide.with(context)
                .load(AppUtils.addHttpPrefix(data.thumb))
                .transform(new CenterCrop(), new RoundedCorners(1))
                .error(R.drawable.bg_thumbnail_error)
                .into(holder.binding.shareIcon);

        // The view named title carries the duration text and is hidden when duration is null or
        // empty.
        holder.binding.title.setVisibility(TextUtils.isEmpty(data.duration) ? View.GONE : View.VISIBLE);
        holder.binding.title.setText(data.duration);
        // Prefers title_name, then broad_title, and shows an empty string when both are null or
        // empty.
        holder.binding.viewCount.setText(!TextUtils.isEmpty(data.title_name) ? data.title_name : !TextUtils.isEmpty(data.broad_title) ? data.broad_title : "");
        holder.binding.bjName.setText(data.user_nick);

        // regDate receives the formatted read_cnt, while reg_date goes into playTime below.
        holder.binding.regDate.setText(AppUtils.formatNumberString(data.read_cnt));
        // Shows the first ten characters of reg_date. A non-null value shorter than ten characters
        // is shown whole.
        holder.binding.playTime.setText(data.reg_date != null ? data.reg_date.substring(0, Math.min(10, data.reg_date.length())) : "");

        // Calling equalsIgnoreCase on the literal makes a null type count as not live. Live
        // entries hide menuButton, playTime and viewType and show thumb; all other types do the
        // reverse.
        if ("LIVE".equalsIgnoreCase(data.type)) {
            holder.binding.menuButton.setVisibility(View.GONE);
            holder.binding.playTime.setVisibility(View.GONE);
            holder.binding.viewType.setVisibility(View.GONE);
            holder.binding.thumb.setVisibility(View.VISIBLE);
        } else {
            holder.binding.menuButton.setVisibility(View.VISIBLE);
            holder.binding.playTime.setVisibility(View.VISIBLE);
            holder.binding.viewType.setVisibility(View.VISIBLE);
            holder.binding.thumb.setVisibility(View.GONE);
        }

        DeviceInfo.setVideoTypeIcon(holder.binding.arrowIcon, data.type, data.file_type);

        // A last_view_duration of 0 hides the bar. Otherwise the bar shows the share already
        // watched: for example, a max of 300 and a progress of 120 fill 40 percent.
        if (data.last_view_duration == 0) {
            holder.binding.progressBar.setVisibility(View.GONE);
        } else {
            holder.binding.progressBar.setVisibility(View.VISIBLE);
            holder.binding.progressBar.setMax(data.total_duration);
            holder.binding.progressBar.setProgress(data.last_view_duration);
        }

        // Completes refocus: rebinding the remembered row requests focus on it.
        if (focusPending && position == focusedPosition) {
            holder.itemView.requestFocus();
        }
    }

    @Override
    public VodHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowVodLibraryListBinding binding = RowVodLibraryListBinding.inflate(LayoutInflater.from(context), parent, false);
        VodHolder holder = new VodHolder(binding);

        bindFocusListener(holder);
        bindKeyListener(holder);

        return holder;
    }

    public void refocus() {
        focusPending = true;

        // Rebinds only the remembered row so onBindViewHolder can request focus on it.
        // focusPending stays set until the next accepted key.
        notifyItemChanged(focusedPosition);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    class VodHolder extends RecyclerView.ViewHolder {

        RowVodLibraryListBinding binding;

        VodHolder(RowVodLibraryListBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            bindClick();
        }

        private void onItemClick(View v) {
            // Emits the row's tag, so subscribers receive the adapter position from that row's
            // last bind.
            clickSubject.onNext((int)binding.container.getTag());
        }

        void bindClick() {
            binding.container.setOnClickListener(this::onItemClick);
        }
    }
}
