/*
 * Shows video search results in a horizontal row and handles remote-control keys on its cards.
 * Each card's tag holds its position, and the focus listener copies it into focusedPosition. The
 * last two cards are bound invisible, so count - 3 is the last visible card. The key handler sends
 * BACK, UP and LEFT from the first card to other screen parts through EventBus. It scrolls the row
 * by one card width on LEFT and RIGHT and wraps from the last visible card back to the first.
 * Clicks are published as positions through getItemClicks.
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

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.Video;

import app.common.AppUtils;
import app.common.DeviceInfo;

import app.log.Logger;

import io.reactivex.subjects.PublishSubject;

import app.event.EventBus;
import app.event.EventType;
import app.event.EventMessage;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.databinding.SearchVodItemBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class VodSearchAdapter extends RecyclerView.Adapter<VodSearchAdapter.ViewHolder> {
    /**
     * Emits the position of a clicked card, read from its tag.
     */
    private final PublishSubject<Integer> itemClicks = PublishSubject.create();
    private Context context;
    private int focusedPosition;
    private RecyclerView recyclerView;
    private ArrayList<Video> videos;
    /**
     * leftPending and rightPending each block repeats of their own key for 300 ms after a press.
     */
    private boolean leftPending;
    private boolean rightPending;
    /**
     * Makes onBindViewHolder request focus for the card at focusedPosition; requestRowFocus sets
     * it and any key-down clears it.
     */
    private boolean requestFocusOnBind;

    public VodSearchAdapter(Context context, RecyclerView recyclerView, ArrayList<Video> videos) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.videos = videos;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SearchVodItemBinding binding = SearchVodItemBinding.inflate(LayoutInflater.from(context), parent, false);

        ViewHolder vh = new ViewHolder(binding);

        bindFocusListener(vh);
        bindKeyListener(vh);

        return vh;
    }

    /**
     * Gaining focus records the card's tag. A focused card hides its margins, marks its text views
     * selected, regDate included, and grows its thumbnail from 126 to 135 density-scaled units.
     */
    private void applyFocusState(ViewHolder holder, View v, boolean hasFocus) {
        if (hasFocus) {
            focusedPosition = (int) holder.binding.item.getTag();
            Logger.log("setOnFocusChangeListener - focusedPosition : " + focusedPosition);
        }
        holder.binding.leftMargin.setVisibility(!hasFocus? View.VISIBLE : View.GONE);
        holder.binding.rightMargin.setVisibility(!hasFocus? View.VISIBLE : View.GONE);
        holder.binding.topMargin.setVisibility(!hasFocus? View.VISIBLE : View.GONE);
        holder.binding.bottomMargin.setVisibility(!hasFocus? View.VISIBLE : View.GONE);
        holder.binding.titleBox.setSelected(hasFocus);
        holder.binding.title.setSelected(hasFocus);
        holder.binding.bjName.setSelected(hasFocus);
        holder.binding.viewCount.setSelected(hasFocus);
        holder.binding.regDate.setSelected(hasFocus);

        ViewGroup.LayoutParams lp = holder.binding.thumb.getLayoutParams();
        lp.height = (int) AppUtils.scaleForDensity(context, hasFocus? 135f : 126f);
    }

    private void clearLeftPending(Long tick) {
        leftPending = false;
    }

    private void scrollLeft(ViewHolder holder, Long tick) {
        recyclerView.smoothScrollBy(-holder.binding.item.getWidth(), 0);
    }

    private void clearRightPending(Long tick) {
        rightPending = false;
    }

    /**
     * Completes the wrap to the start: position 0 is rebound with a focus request, and the voice
     * search control becomes focusable again.
     */
    private void resetFocusAndRequest(Long tick) {
        // 첫번째 위치에 포커스 처리된다.
        focusedPosition = 0;
        requestRowFocus();

        EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_VOICE_FOCUSABLE, true));
    }

    private void scrollRight(ViewHolder holder, Long tick) {
        recyclerView.smoothScrollBy(holder.binding.item.getWidth(), 0);
    }

    /**
     * Key-down only. A false return hands the key to the default focus search, which moves to the
     * neighbour card; a true return consumes it.
     */
    private boolean onItemKey(ViewHolder holder, View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        Logger.log("setOnKeyListener - keyCode : " + keyCode);
        requestFocusOnBind = false;

        // BACK posts SEARCH_FOCUS with 0 and UP posts it with 3; DOWN is consumed without effect.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_FOCUS, 0));
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_FOCUS, 3));
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (leftPending) return true;
            leftPending = true;

            Observable.timer(300L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::clearLeftPending);

            // LEFT on the first card leaves the row for the main menu.
            if (focusedPosition == 0) {
                EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 0));
                return true;
            }
            // From the last visible card, focus moves left without a scroll. Position 1 also moves
            // without a scroll, because the scroll below needs position 2 or more.
            if (focusedPosition == getItemCount() - 3) return false;
            if (focusedPosition >= 2) {
                Observable.timer(10L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tick -> scrollLeft(holder, tick));
            }
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (rightPending) return true;
            rightPending = true;

            Observable.timer(300L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::clearRightPending);

            // count - 2 is the first invisible card, so RIGHT there is consumed.
            if (focusedPosition == getItemCount() - 2) return true;
            // Wrap from the last visible card: voice search is made unfocusable, the row jumps to
            // the start, and position 0 is focused 100 ms later. Example with 10 items: RIGHT on 7
            // wraps; on 6 (count - 4) focus moves without a scroll; on 3 the row scrolls one width
            // and focus moves to 4.
            if (focusedPosition == getItemCount() - 3) {
                // With three items, position 0 is the only visible card, so there is nowhere to
                // go.
                if (focusedPosition == 0) return true;
                EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_VOICE_FOCUSABLE, false));

                @SuppressWarnings("DataFlowIssue") LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(0, 0);
                Observable.timer(100L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::resetFocusAndRequest);
                return true;
            } else if (focusedPosition == getItemCount() - 4) {
                return false;
            } else if (focusedPosition >= 1) {
                Observable.timer(10L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tick -> scrollRight(holder, tick));
            }
        }
        return false;
    }

    private void bindFocusListener(ViewHolder holder) {
        holder.binding.item.setOnFocusChangeListener((v, hasFocus) -> applyFocusState(holder, v, hasFocus));
    }

    private void bindKeyListener(ViewHolder holder) {
        holder.binding.item.setOnKeyListener((v, keyCode, event) -> onItemKey(holder, v, keyCode, event));
    }

    public Observable<Integer> getItemClicks() {
        return itemClicks.hide();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        View leftMargin = holder.binding.firstItemLeftMargin;
        if (position == 0) {
            leftMargin.setVisibility(View.VISIBLE);
        } else {
            leftMargin.setVisibility(View.GONE);
        }
        // The final two cards are bound invisible and pad the end of the row.
        if (position == getItemCount() - 1 || position == getItemCount() - 2) {
            holder.binding.item.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.item.setVisibility(View.VISIBLE);
        }
        Video video = videos.get(position);
        holder.binding.item.setTag(position);

        // The thumbnail URL goes through addHttpPrefix; a failed load shows bg_thumbnail_error.
        Glide.with(context)
                .load(AppUtils.addHttpPrefix(video.thumbnail))
                .transform(new CenterCrop(), new RoundedCorners(1))
                .error(R.drawable.bg_thumbnail_error)
                .into(holder.binding.thumb);
        // The time label is hidden for a null or empty duration; formatMillis formats the same
        // string for display.
        holder.binding.playTime.setVisibility(TextUtils.isEmpty(video.duration) ? View.GONE : View.VISIBLE);
        holder.binding.playTime.setText(AppUtils.formatMillis(video.duration));
        holder.binding.title.setText(video.title);
        holder.binding.bjName.setText(video.user_nick);
        holder.binding.viewCount.setText("" + AppUtils.formatNumber(video.view_cnt));
        // At most the first 10 characters of reg_date are shown, and null shows an empty string.
        holder.binding.regDate.setText(video.reg_date != null ? video.reg_date.substring(0, Math.min(10, video.reg_date.length())) : "");
        DeviceInfo.applyViewStyle(holder.binding.viewType, "vod", video.file_type);

        // A zero last_view_duration hides the progress bar; otherwise the bar shows
        // last_view_duration out of total_duration.
        if (video.last_view_duration == 0) {
            holder.binding.progressBar.setVisibility(View.GONE);
        } else {
            holder.binding.progressBar.setVisibility(View.VISIBLE);
            holder.binding.progressBar.setMax(video.total_duration);
            holder.binding.progressBar.setProgress(video.last_view_duration);
        }

        // Only the card at focusedPosition takes focus, and only between requestRowFocus and the
        // next key-down.
        if (requestFocusOnBind && position == focusedPosition) {
            holder.itemView.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Rebinds the focused card so it requests focus when it is bound.
     */
    public void requestRowFocus() {
        requestFocusOnBind = true;
        notifyItemChanged(focusedPosition);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        SearchVodItemBinding binding;

        ViewHolder(SearchVodItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            bindClickListener();
        }

        private void onItemClick(View v) {
            // Reports the position stored in the tag at bind time.
            itemClicks.onNext((int) binding.item.getTag());
        }

        void bindClickListener() {
            binding.item.setOnClickListener(v -> onItemClick(v));
        }
    }
}
