/*
 * Shows live videos as a grid of cards and drives remote-control navigation over it, treating
 * positions as rows of three, so position % 3 gives the column. onBindViewHolder stores each
 * card's position in its tag. The focus listener copies that tag into focusedPosition, and the key
 * handler uses it to move focus itself, hand focus to other screen parts through EventBus, or let
 * the default focus search run. Clicks are published as positions through getItemClicks. The
 * pending flags and lastKeyTime are shared by all cards and throttle repeated keys;
 * Observable.timer callbacks clear the flags on the main thread.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.Video;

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

public class LiveVideoAdapter extends RecyclerView.Adapter<LiveVideoAdapter.ViewHolder> {
    /**
     * Emits the adapter position of a clicked card; subscribers receive it through getItemClicks.
     */
    private final PublishSubject<Integer> itemClicks = PublishSubject.create();
    private Context context;
    /**
     * Position of the card that last gained focus, read from its tag; it is also the card that
     * requestRowFocus rebinds.
     */
    private int focusedPosition;
    private RecyclerView recyclerView;
    private ArrayList<Video> videos;
    private int mode;
    /**
     * Set while an UP press is being throttled; clearUpPending clears it 200 ms later.
     */
    private boolean upPending;
    /**
     * Shared by RIGHT and DOWN handling: while it is true, any further RIGHT or DOWN press is
     * consumed without effect.
     */
    private boolean downPending;
    /**
     * Time of the last key press that got past the 300 ms throttle in onItemKey.
     */
    private long lastKeyTime;
    /**
     * While true, onBindViewHolder requests focus for the card at focusedPosition; requestRowFocus
     * sets it and any key press that passes the throttle clears it.
     */
    private boolean requestFocusOnBind;

    public LiveVideoAdapter(Context context, RecyclerView recyclerView, ArrayList<Video> videos, int mode) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.videos = videos;
        this.mode = mode;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoItemBinding binding = VideoItemBinding.inflate(LayoutInflater.from(context), parent, false);

        ViewHolder vh = new ViewHolder(binding);

        // Listeners are attached once per holder, not once per bind, so they read the position
        // from the item tag instead of capturing it.
        bindFocusListener(vh);
        bindKeyListener(vh);

        return vh;
    }

    /**
     * Runs on every focus change of a card. Gaining focus records the card's tag as
     * focusedPosition, and focus on position 0 makes the sort button focusable. A focused card
     * hides its four margin views and grows its thumbnail from 126 to 135 density-scaled units; an
     * unfocused card gets its margins back.
     */
    private void applyFocusState(ViewHolder holder, View v, boolean hasFocus) {
        if (hasFocus) {
            focusedPosition = (int) holder.binding.item.getTag();
            Logger.log("setOnFocusChangeListener - focusedPosition : " + focusedPosition);
            if (focusedPosition == 0) {
                EventBus.getInstance().postEvent(new EventMessage(EventType.LIVE_SORT_BUTTON_FOCUSABLE, true));
            }
        }
        holder.binding.rightMargin.setVisibility(!hasFocus? View.VISIBLE : View.GONE);
        holder.binding.topMargin.setVisibility(!hasFocus? View.VISIBLE : View.GONE);
        holder.binding.bottomMargin.setVisibility(!hasFocus? View.VISIBLE : View.GONE);
        holder.binding.leftMargin.setVisibility(!hasFocus? View.VISIBLE : View.GONE);
        holder.binding.titleBox.setSelected(hasFocus);
        holder.binding.title.setSelected(hasFocus);
        holder.binding.bjName.setSelected(hasFocus);
        holder.binding.viewCount.setSelected(hasFocus);

        ViewGroup.LayoutParams lp = holder.binding.thumb.getLayoutParams();
        lp.height = (int) AppUtils.scaleForDensity(context, hasFocus? 135f : 126f);
    }

    private void clearDownPending(Long tick) {
        downPending = false;
    }

    /**
     * Finishes the wrap from the last card: after the jump to the top, position 0 is rebound with
     * a focus request and the category list becomes focusable again.
     */
    private void resetFocusAndRequest(Long tick) {
        // 첫번째 위치에 포커스 처리된다.
        focusedPosition = 0;
        requestRowFocus();

        EventBus.getInstance().postEvent(new EventMessage(EventType.LIVE_CATEGORY_FOCUSABLE, true));
    }

    /**
     * Clears downPending, because RIGHT handling sets that same flag.
     */
    private void clearRightPending(Long tick) {
        downPending = false;
    }

    /**
     * Handles key-down events only; key-up returns false. A true return consumes the key, and a
     * false return lets the default focus search move to a neighbour.
     */
    private boolean onItemKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        Logger.log("setOnKeyListener - keyCode : " + keyCode);

        // 선택 키 외의 키는 300ms 이내에 다시 눌리면 무시한다.
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
            // Example: two LEFT presses 150 ms apart. The second is swallowed and does not update
            // lastKeyTime, so the window still counts from the first press.
            long d = System.currentTimeMillis() - lastKeyTime;

            if (d < 300) return true;
        }
        // Any key that gets past the throttle cancels a pending focus-on-bind request.
        requestFocusOnBind = false;
        lastKeyTime = System.currentTimeMillis();

        // BACK sends focus to the category menu, passing mode, and makes the sort button
        // unfocusable.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getInstance().postEvent(new EventMessage(EventType.LIVE_SORT_BUTTON_FOCUSABLE, false));
            EventBus.getInstance().postEvent(new EventMessage(EventType.LIVE_CATEGORY_FOCUD_MENU, mode));
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // Left-column cards (0, 3, 6, ...) leave the grid the same way BACK does. Other cards
            // fall through to false, so the default search moves left.
            if (focusedPosition == 0 || focusedPosition >= 3 && focusedPosition % 3 == 0) {
                EventBus.getInstance().postEvent(new EventMessage(EventType.LIVE_SORT_BUTTON_FOCUSABLE, false));
                EventBus.getInstance().postEvent(new EventMessage(EventType.LIVE_CATEGORY_FOCUD_MENU, mode));
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // RIGHT is ignored while any RIGHT or DOWN press is still pending.
            if (downPending) return true;
            downPending = true;
            // At the end of a row, or on the last card, the adapter moves focus itself. Example
            // with 8 cards: on 5 (5 % 3 == 2) focus goes to 6; on 7, the last card, the grid wraps
            // to position 0.
            if (focusedPosition % 3 == 2 || focusedPosition == getItemCount() - 1) {
                // A grid with a single card has nowhere to go, so the flag is released at once.
                if (focusedPosition == 0) { downPending = false; return true; }

                // In the end-of-row case the flag stays set for 300 ms, which blocks further RIGHT
                // and DOWN presses for that time.
                Observable.timer(300L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::clearDownPending);

                // Wrap-around: the grid jumps to the top, and 100 ms later resetFocusAndRequest
                // focuses position 0, which leaves the layout time to bind it. The category list
                // stays unfocusable until then.
                if (focusedPosition + 1 == getItemCount()) {
                    EventBus.getInstance().postEvent(new EventMessage(EventType.LIVE_CATEGORY_FOCUSABLE, false));

                    @SuppressWarnings("DataFlowIssue") GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    layoutManager.scrollToPositionWithOffset(0, 0);
                    Observable.timer(100L, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::resetFocusAndRequest);
                    return true;
                } else {
                    // Moves to the first card of the next row and scrolls down by its height. If
                    // that card is not laid out, findViewHolderForAdapterPosition returns null and
                    // nothing moves, but the key is still consumed.
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(focusedPosition + 1);
                    if (viewHolder != null) {
                        viewHolder.itemView.requestFocus();
                        recyclerView.smoothScrollBy(0, viewHolder.itemView.getHeight());
                    }
                    return true;
                }
            } else {
                // A press in the middle of a row uses the default focus search and releases the
                // flag after only 100 ms.
                Observable.timer(100L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::clearRightPending);

                return false;
            }
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (upPending) return true;
            upPending = true;
            Observable.timer(200L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::clearUpPending);

            // Cards 0 and 1 send focus to the sort button; card 2 consumes UP without moving;
            // lower rows return false so the default search moves up.
            if (focusedPosition == 0 || focusedPosition == 1) {
                EventBus.getInstance().postType(EventType.LIVE_SORT_BUTTON_FOCUS);
                return true;
            }
            if (focusedPosition == 2) return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            // DOWN is always consumed. It moves focus by three positions, one row, only when no
            // press is pending.
            if (!downPending) {
                downPending = true;
                Observable.timer(300L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::clearDownPendingAgain);

                Logger.log("setOnKeyListener - lastPosition : " + (getItemCount() - 1) + ", focusedPosition : " + focusedPosition);
                // Focus does not move when fewer than three cards follow. Example with 10 cards
                // (last index 9): from 7, 9 - 7 = 2 < 3, so focus stays; from 6, focus goes to 9.
                if (getItemCount() - 1 - focusedPosition < 3) return true;
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(focusedPosition + 3);
                if (viewHolder != null) {
                    viewHolder.itemView.requestFocus();
                    recyclerView.smoothScrollBy(0, viewHolder.itemView.getHeight());
                }
            }
            return true;
        }
        return false;
    }

    private void clearUpPending(Long tick) {
        upPending = false;
    }

    private void clearDownPendingAgain(Long tick) {
        downPending = false;
    }

    private void bindFocusListener(ViewHolder holder) {
        holder.binding.item.setOnFocusChangeListener((v, hasFocus) -> applyFocusState(holder, v, hasFocus));
    }

    private void bindKeyListener(ViewHolder holder) {
        holder.binding.item.setOnKeyListener((v, keyCode, event) -> onItemKey(v, keyCode, event));
    }

    /**
     * hide() keeps callers from casting the result back to the subject and pushing values into it.
     */
    public Observable<Integer> getItemClicks() {
        return itemClicks.hide();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Video video = videos.get(position);
        // The tag is the link that the focus and click handlers use to find a card's position.
        holder.binding.item.setTag(position);

        // Thumbnails bypass both Glide's disk cache and its memory cache, so every bind loads the
        // image again.
        Glide.with(context)
                .load(video.thumbnail)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .transform(new CenterCrop(), new RoundedCorners(1))
                .error(R.drawable.bg_thumbnail_error)
                .into(holder.binding.thumb);

        holder.binding.title.setText(video.title);
        holder.binding.bjName.setText(video.user_nick);
        holder.binding.viewCount.setText(AppUtils.formatNumber(video.view_cnt));

        // Only the card at focusedPosition takes focus, and only while requestRowFocus's flag is
        // set.
        if (requestFocusOnBind && position == focusedPosition) {
            holder.itemView.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    /**
     * Rebinds only the focused card, so onBindViewHolder can request focus for it.
     */
    public void requestRowFocus() {
        requestFocusOnBind = true;
        notifyItemChanged(focusedPosition);
    }

    /**
     * Changes the stored position only; no rebind and no focus request follow.
     */
    public void resetFocusPosition() {
        focusedPosition = 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        VideoItemBinding binding;

        ViewHolder(VideoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            bindClickListener();
        }

        private void onItemClick(View v) {
            // Reports the position from the tag, which onBindViewHolder keeps current when holders
            // are recycled.
            itemClicks.onNext((int) binding.item.getTag());
        }

        void bindClickListener() {
            binding.item.setOnClickListener(v -> onItemClick(v));
        }
    }
}
