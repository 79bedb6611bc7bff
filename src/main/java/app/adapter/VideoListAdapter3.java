/*
 * Binds esports Video entries into a horizontal RecyclerView whose last two positions are bound
 * but made invisible, leaving the last visible row at getItemCount()-3. onItemKey debounces keys
 * and sends UP, DOWN and BACK out as EventBus messages. For LEFT and RIGHT it scrolls the list by
 * one row width, or wraps from the last visible row back to position 0. Rows are tagged with their
 * position on bind; the focus listener copies the tag into focusedPosition for the key handler,
 * and clicks emit the tag through clickEvents.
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
import java.util.concurrent.TimeUnit;

import app.common.AppUtils;
import app.databinding.RowEsportsVideoListBinding;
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

public class VideoListAdapter3 extends RecyclerView.Adapter<VideoListAdapter3.VideoHolder> {
    private Context context;
    private RecyclerView recyclerView;
    private ArrayList<Video> videos;
    /**
     * Sent with ESPORTS_FOCUS_MENU on BACK and on LEFT from position 0.
     */
    private int menuId;

    private final PublishSubject<Integer> clickSubject = PublishSubject.create();

    /**
     * Time of the last accepted key down. Non-center keys within 300 ms of it are consumed.
     */
    private long lastKeyTime;
    /**
     * Per-direction 300 ms locks, each set on an accepted LEFT or RIGHT and cleared by its own
     * timer callback.
     */
    private boolean leftLocked;
    private boolean rightLocked;
    /**
     * While true, the holder bound at focusedPosition requests focus. refreshFocus sets it and the
     * next accepted key clears it.
     */
    private boolean focusEnabled;
    /**
     * Position of the last row that gained focus, taken from its container tag. It starts at 0.
     */
    private int focusedPosition;

    public VideoListAdapter3(Context context, RecyclerView recyclerView, ArrayList<Video> videos, int menuId) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.videos = videos;
        this.menuId = menuId;
    }

    private void attachItemFocus(VideoHolder holder) {
        holder.binding.container.setOnFocusChangeListener((v, hasFocus) -> onItemFocusChange(holder, v, hasFocus));
    }

    private void onItemFocusChange(VideoHolder holder, View v, boolean hasFocus) {
        if (hasFocus) {
            focusedPosition = (int) holder.binding.container.getTag();
            Logger.log("setOnFocusChangeListener - focusedPosition : " + focusedPosition);
        }
        // While focused, the margins and divider are hidden and the thumb grows from 126 to 135
        // before density scaling.
        holder.binding.leftMargin.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        holder.binding.rightMargin.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        holder.binding.divider.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        holder.binding.topMargin.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        holder.binding.titleBox.setSelected(hasFocus);
        holder.binding.bjName.setSelected(hasFocus);
        holder.binding.title.setSelected(hasFocus);
        holder.binding.viewCount.setSelected(hasFocus);
        holder.binding.regDate.setSelected(hasFocus);

        holder.binding.thumb.getLayoutParams().height = (int) AppUtils.scaleForDensity(context, hasFocus ? 135 : 126);
    }

    private void attachItemKey(VideoHolder holder) {
        holder.binding.container.setOnKeyListener((v, keyCode, event) -> onItemKey(holder, v, keyCode, event));
    }

    private boolean onItemKey(VideoHolder holder, View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // Logs every key down, including ones the debounce then consumes.
        Logger.log("setOnKeyListener - keyCode : " + keyCode);
        if (System.currentTimeMillis() - lastKeyTime < 300 && keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
            return true;
        }

        // Clears focusEnabled so later rebinds don't pull focus back to focusedPosition.
        focusEnabled = false;
        lastKeyTime = System.currentTimeMillis();

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getInstance().postEvent(new EventMessage(EventType.ESPORTS_FOCUS_MENU, menuId));
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // UP posts ESPORTS_SEASON_FOCUS with 100 and DOWN with 101; both are consumed.
            EventBus.getInstance().postEvent(new EventMessage(EventType.ESPORTS_SEASON_FOCUS, 100));
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            EventBus.getInstance().postEvent(new EventMessage(EventType.ESPORTS_SEASON_FOCUS, 101));
            return true;
        }else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (leftLocked) {
                return true;
            }

            // The lock is set before the position checks, so even a LEFT that moves to the menu
            // holds LEFT for 300 ms.
            leftLocked = true;
            Observable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::clearLeftLock);

            if (focusedPosition == 0) {
                EventBus.getInstance().postEvent(new EventMessage(EventType.ESPORTS_FOCUS_MENU, menuId));
                return true;
            }


            // From the last visible row, LEFT returns false with no scroll. Example with 10 videos
            // (rows 0 to 7 visible): LEFT at 7 doesn't scroll, 2 to 6 scroll left one width, 1
            // only moves focus, and 0 goes to the menu.
            if(focusedPosition == getItemCount()-3){
                return false;
            }

            if (focusedPosition >= 2) {
                // The scroll is deferred 10 ms, so it runs after this handler has returned false.
                // It uses the width of the container that received the key.
                Observable.timer(10, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(time -> scrollLeftBy(holder, time));
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (rightLocked) {
                return true;
            }

            rightLocked = true;
            Observable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::clearRightLock);

            // getItemCount()-2 is the first hidden row; RIGHT there is consumed.
            if (focusedPosition == getItemCount()-2) {
                return true;
            }

            // RIGHT from the last visible row wraps, unless that row is also position 0, as with 3
            // videos.
            if(focusedPosition == getItemCount()-3) {
                if (focusedPosition == 0) {
                    return true;
                }

                // Marks the menu not focusable, jumps to row 0, and 100 ms later resetFocusToMenu
                // requests focus at 0 and marks the menu focusable again.
                EventBus.getInstance().postEvent(new EventMessage(EventType.ESPORTS_MENU_FOCUSABLE, false));
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);

                Observable.timer(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::resetFocusToMenu);
                return true;
            }

            // With 10 videos, RIGHT at 6 only moves focus, 1 to 5 also scroll right one width, and
            // 0 only moves focus.
            if(focusedPosition == getItemCount()-4) {
                return false;
            }


            if (focusedPosition >= 1) {
                Observable.timer(10, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(time -> scrollRightBy(holder, time));
            }
        }
        // Returning false lets the framework move focus after any scheduled scroll is queued.
        return false;
    }

    /**
     * Timer callback; the tick is ignored. dx is the row width, so the list moves by one row.
     */
    private void scrollRightBy(VideoHolder holder, Long aLong) {
        recyclerView.smoothScrollBy(holder.binding.container.getWidth(), 0);
    }

    /**
     * focusedPosition is reset before refreshFocus so that notifyItemChanged receives 0.
     */
    private void resetFocusToMenu(Long aLong) {
        focusedPosition = 0;
        refreshFocus();
        EventBus.getInstance().postEvent(new EventMessage(EventType.ESPORTS_MENU_FOCUSABLE, true));
    }

    private void clearRightLock(Long aLong) {
        rightLocked = false;
    }

    private void scrollLeftBy(VideoHolder holder, Long aLong) {
        recyclerView.smoothScrollBy(-holder.binding.container.getWidth(), 0);
    }

    private void clearLeftLock(Long aLong) {
        leftLocked = false;
    }

    public Observable<Integer> clickEvents() {
        return clickSubject.hide();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final VideoHolder holder, int position) {
        // The bottom margin shows only on row 0, and every bind sets it because holders are
        // recycled.
        View bottomMargin = holder.binding.bottomMargin;

        if(position == 0) {
            bottomMargin.setVisibility(View.VISIBLE);
        } else {
            bottomMargin.setVisibility(View.GONE);

        }

        // INVISIBLE keeps the last two rows' space in the layout. These rows are still bound from
        // videos, so the list must hold those two entries too.
        if(position == getItemCount()-1 || position == getItemCount()-2) {
            holder.binding.container.setVisibility(View.INVISIBLE);
        }
        else {
            holder.binding.container.setVisibility(View.VISIBLE);
        }


        Video video = videos.get(position);

        holder.binding.container.setTag(position);
        Glide.with(context)
                .load(AppUtils.addHttpPrefix(video.img_url))
                .transform(new CenterCrop(), new RoundedCorners(1))
                .error(R.drawable.bg_thumbnail_error)
                .into(holder.binding.thumb);
        // Hidden when duration is null or empty.
        holder.binding.playTime.setVisibility(TextUtils.isEmpty(video.duration) ? View.GONE : View.VISIBLE);
        holder.binding.playTime.setText(video.duration);
        holder.binding.bjName.setText(video.bj_nick);
        holder.binding.title.setText(video.title);
        holder.binding.viewCount.setText("" + AppUtils.formatNumber(video.viewer));
        // A non-null reg_date shorter than 10 characters is shown whole.
        holder.binding.regDate.setText(video.reg_date == null ? "" : video.reg_date.substring(0, Math.min(10, video.reg_date.length())));


        // A row bound while focusEnabled is set takes focus only at focusedPosition.
        if (focusEnabled && position == focusedPosition) {
            holder.itemView.requestFocus();
        }
    }

    @Override
    public VideoHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RowEsportsVideoListBinding binding = RowEsportsVideoListBinding.inflate(LayoutInflater.from(context), parent, false);
        VideoHolder holder = new VideoHolder(binding);
        attachItemFocus(holder);
        attachItemKey(holder);
        return holder;
    }

    /**
     * The flag stays set until an accepted key, so any later bind of focusedPosition, for example
     * after scrolling back, also requests focus.
     */
    public void refreshFocus() {
        focusEnabled = true;
        notifyItemChanged(focusedPosition);
    }

    /**
     * Inner (non-static) so clicks can push into the adapter's clickSubject.
     */
    class VideoHolder extends RecyclerView.ViewHolder {
        RowEsportsVideoListBinding binding;

        VideoHolder(RowEsportsVideoListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            attachClick();
        }

        void attachClick() {
            binding.container.setOnClickListener(view -> onItemClick(view));
        }

        private void onItemClick(View view) {
            // Emits the position tag set in onBindViewHolder.
            clickSubject.onNext((int) binding.container.getTag());
        }
    }

    @Override
    public int getItemCount() {
        // Counts the two hidden rows at the end, so the number of visible rows is
        // getItemCount()-2.
        return videos.size();
    }

}
