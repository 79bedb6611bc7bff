/*
 * Shows recommended videos in a horizontally scrolling row and handles remote-control keys on its
 * cards. onBindViewHolder tags each card with its position and makes the last two cards invisible,
 * so count - 3 is the last visible card. The focus listener copies the tag into focusedPosition.
 * The key handler uses it to scroll the row by one card width, wrap back to the first card, or
 * pass focus elsewhere through EventBus events chosen by mode. leftPending and rightPending
 * throttle repeated LEFT and RIGHT presses for 300 ms, and clicks are published as positions
 * through getItemClicks.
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

import app.log.Logger;

import io.reactivex.subjects.PublishSubject;

import app.event.EventBus;
import app.event.EventType;
import app.event.EventMessage;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import app.databinding.AbstractRecommendationItemBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {
    /**
     * Emits the position of a clicked card, read back from its tag.
     */
    private final PublishSubject<Integer> itemClicks = PublishSubject.create();
    private Context context;
    private int focusedPosition;
    private RecyclerView recyclerView;
    private ArrayList<Video> videos;
    /**
     * Chooses where UP, BACK and DOWN send focus. Value 1 has its own events; any other value
     * makes UP and BACK post PLAYER_RECOMMENDATION with 1.
     */
    private int mode;
    /**
     * Set by a LEFT press and cleared 300 ms later; LEFT presses in between are consumed.
     */
    private boolean leftPending;
    private boolean rightPending;
    /**
     * While true, onBindViewHolder requests focus for the card at focusedPosition;
     * refreshFocusedItem sets it and the next key-down clears it.
     */
    private boolean requestFocusOnBind;

    public RecommendAdapter(Context context, RecyclerView recyclerView, ArrayList<Video> videos, int mode) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.videos = videos;
        this.mode = mode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AbstractRecommendationItemBinding binding = AbstractRecommendationItemBinding.inflate(LayoutInflater.from(context), parent, false);

        ViewHolder vh = new ViewHolder(binding);

        // Listeners are attached once per holder, so they work from the tag written at bind time.
        bindFocusListener(vh);
        bindKeyListener(vh);

        return vh;
    }

    /**
     * Timer callback of scrollToTop: after the jump to the start, it marks position 0 and rebinds
     * that card so it takes focus.
     */
    private void resetFocus(Long tick) {
        // 첫번째 위치에 포커스 처리된다.
        focusedPosition = 0;
        refreshFocusedItem();
    }

    /**
     * A focused card records its tag as focusedPosition, hides its four margin views and enlarges
     * its thumbnail from 111 to 120 density-scaled units. Losing focus reverses the look but
     * leaves focusedPosition unchanged.
     */
    private void applyFocusState(ViewHolder holder, View v, boolean hasFocus) {
        if (hasFocus) {
            focusedPosition = (int) holder.binding.item.getTag();
            Logger.log("setOnFocusChangeListener - focusedPosition : " + focusedPosition);
        }
        holder.binding.leftMargin.setVisibility(!hasFocus ? View.VISIBLE : View.GONE);
        holder.binding.topMargin.setVisibility(!hasFocus ? View.VISIBLE : View.GONE);
        holder.binding.bottomMargin.setVisibility(!hasFocus ? View.VISIBLE : View.GONE);
        holder.binding.rightMargin.setVisibility(!hasFocus ? View.VISIBLE : View.GONE);
        holder.binding.titleBox.setSelected(hasFocus);
        holder.binding.title.setSelected(hasFocus);
        holder.binding.bjName.setSelected(hasFocus);
        holder.binding.viewCount.setSelected(hasFocus);

        ViewGroup.LayoutParams lp = holder.binding.thumb.getLayoutParams();
        lp.height = (int) AppUtils.scaleForDensity(context, hasFocus ? 120f : 111f);
    }

    private void clearLeftPending(Long tick) {
        leftPending = false;
    }

    /**
     * Scrolls the row back by one card width. It runs 10 ms after a LEFT press, while the default
     * focus search moves focus.
     */
    private void scrollLeft(ViewHolder holder, Long tick) {
        recyclerView.smoothScrollBy(-holder.binding.item.getWidth(), 0);
    }

    private void clearRightPending(Long tick) {
        rightPending = false;
    }

    /**
     * Same steps as resetFocus; it is used when RIGHT on the last visible card wraps the row.
     */
    private void resetFocusAndRefresh(Long tick) {
        // 첫번째 위치에 포커스 처리된다.
        focusedPosition = 0;
        refreshFocusedItem();
    }

    private void scrollRight(ViewHolder holder, Long tick) {
        recyclerView.smoothScrollBy(holder.binding.item.getWidth(), 0);
    }

    /**
     * Key-down only. A false return lets the default focus search move to the neighbour card,
     * which is what most LEFT and RIGHT presses do after scheduling a scroll.
     */
    private boolean onItemKey(ViewHolder holder, View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        Logger.log("setOnKeyListener - keyCode : " + keyCode);
        // Every key-down cancels a pending focus-on-bind request, including one that is then
        // throttled.
        requestFocusOnBind = false;
        // BACK and UP leave the row: in mode 1 focus returns to the player; otherwise
        // PLAYER_RECOMMENDATION is posted with 1.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (mode == 1) {
                EventBus.getInstance().postType(EventType.PLAYER_FOCUS);
            } else {
                EventBus.getInstance().postEvent(new EventMessage(EventType.PLAYER_RECOMMENDATION, 1));
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // DOWN is consumed in every mode, but only mode 1 posts PLAYER_RECOMMENDATION with 2.
            if (mode == 1) {
                EventBus.getInstance().postEvent(new EventMessage(EventType.PLAYER_RECOMMENDATION, 2));
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (leftPending) return true;
            leftPending = true;

            Observable.timer(300L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::clearLeftPending);

            // The first card cannot go further left, so the key is consumed. On any other card the
            // code falls through to the false return below, so focus moves and the row scrolls.
            if (focusedPosition == 0) return true;
            Observable.timer(10L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> scrollLeft(holder, tick));
        }
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            if (rightPending) return true;
            rightPending = true;

            Observable.timer(300L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::clearRightPending);

            // On the first card, focus moves right without a scroll, so the start of the row stays
            // in view.
            if (focusedPosition == 0) return false;
            // count - 3 is the last visible card because the final two cards are bound invisible.
            // Example with 8 items: RIGHT on 5 jumps to the start and focuses 0 after 100 ms;
            // RIGHT on 2 scrolls one width and focus moves to 3.
            if (focusedPosition == getItemCount() - 3) {
                if (focusedPosition == 0) return true;

                @SuppressWarnings("DataFlowIssue") LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(0, 0);

                Observable.timer(100L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::resetFocusAndRefresh);
                return true;
            } else if (focusedPosition >= getItemCount() - 3) {
                return true;
            } else {
                // Delays the scroll by 10 ms; the false return below lets the default search move
                // focus to the next card.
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

    /**
     * hide() returns a view of the subject that callers cannot push values into.
     */
    public Observable<Integer> getItemClicks() {
        return itemClicks.hide();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the first card shows the extra left spacer.
        View leftMargin = holder.binding.firstItemLeftMargin;
        if (position == 0) {
            leftMargin.setVisibility(View.VISIBLE);
        } else {
            leftMargin.setVisibility(View.GONE);
        }
        // The last two cards keep their space in the layout but are invisible, padding the end of
        // the row. RIGHT handling from count - 3 onward never moves onto them.
        if (position == getItemCount() - 1 || position == getItemCount() - 2) {
            holder.binding.item.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.item.setVisibility(View.VISIBLE);
        }
        Video video = videos.get(position);
        holder.binding.item.setTag(position);

        Glide.with(context)
                .load(AppUtils.addHttpPrefix(video.thumb))
                .transform(new CenterCrop(), new RoundedCorners(1))
                .error(R.drawable.bg_thumbnail_error)
                .into(holder.binding.thumb);
        // The duration label is hidden when the string is null or empty.
        holder.binding.playTime.setVisibility(TextUtils.isEmpty(video.duration) ? View.GONE : View.VISIBLE);
        holder.binding.playTime.setText(video.duration);
        holder.binding.title.setText(video.title_name);
        holder.binding.bjName.setText(video.user_nick);
        holder.binding.viewCount.setText(AppUtils.formatNumberString(video.read_cnt));

        // file_type is matched without regard to case. Any other value, null included, clears the
        // badge to a transparent image.
        if ("LIVE".equalsIgnoreCase(video.file_type)) {
            holder.binding.viewType.setImageResource(R.drawable.ic_row_video_live);
        } else if ("REVIEW".equalsIgnoreCase(video.file_type)) {
            holder.binding.viewType.setImageResource(R.drawable.ic_row_video_review);
        } else if ("HIGHLIGHT".equalsIgnoreCase(video.file_type)) {
            holder.binding.viewType.setImageResource(R.drawable.ic_row_video_highlight);
        } else {
            holder.binding.viewType.setImageResource(android.R.color.transparent);
        }

        // Live items show the people icon in place of the play icon.
        if ("LIVE".equalsIgnoreCase(video.file_type)) {
            holder.binding.playIcon.setVisibility(View.GONE);
            holder.binding.peopleIcon.setVisibility(View.VISIBLE);
        } else {
            holder.binding.playIcon.setVisibility(View.VISIBLE);
            holder.binding.peopleIcon.setVisibility(View.GONE);
        }

        // This flag is set by refreshFocusedItem and cleared on the next key press. In between only
        // the item at focusedPosition requests focus when bound.
        if (requestFocusOnBind && position == focusedPosition) {
            holder.itemView.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Rebinds only the card at focusedPosition, so it requests focus in onBindViewHolder.
     */
    public void refreshFocusedItem() {
        requestFocusOnBind = true;
        notifyItemChanged(focusedPosition);
    }

    /**
     * Requires a LinearLayoutManager on recyclerView. After the jump, resetFocus is handed to
     * Observable.timer with 100 ms to focus position 0.
     */
    public void scrollToTop() {
        @SuppressWarnings("DataFlowIssue") LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        layoutManager.scrollToPositionWithOffset(0, 0);

        Observable.timer(100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::resetFocus);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        AbstractRecommendationItemBinding binding;

        ViewHolder(AbstractRecommendationItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            bindClickListener();
        }

        private void onItemClick(View v) {
            itemClicks.onNext((int) binding.item.getTag());
        }

        void bindClickListener() {
            binding.item.setOnClickListener(v -> onItemClick(v));
        }
    }
}
