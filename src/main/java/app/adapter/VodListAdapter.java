/*
 * Adapts a list of videos to a three-column grid for remote-control (D-pad) navigation, filling
 * each item from its Video and loading the thumbnail with Glide. Each item's position is stored as
 * its thumbnail container's tag, and the focus, key and click listeners read it from there. The
 * focus listener records focusedPosition and restyles the item. The key listener uses that
 * position to move focus by hand at row edges and to post EventBus messages that hand focus to the
 * menu or the sort button. Clicks emit positions through observeSelectedPosition, and RxJava
 * timers on the main thread clear the key lock flags.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.common.AppUtils;
import app.databinding.VodCategoryVideoItemBinding;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.log.Logger;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.Video;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class VodListAdapter extends RecyclerView.Adapter<VodListAdapter.ViewHolder> {

    /**
     * Receives the tag position of each clicked item; subscribers reach it only through
     * observeSelectedPosition.
     */
    private final PublishSubject<Integer> positionSubject = PublishSubject.create();

    private ArrayList<Video> videos;
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Time of the last key-down that passed the 300 ms filter in onKey; swallowed keys do not
     * update it.
     */
    private long lastKeyTime;
    /**
     * Shared by RIGHT and DOWN handling, so a RIGHT press also blocks DOWN until its timer fires
     * (100 ms or 300 ms), and the other way round.
     */
    private boolean horizontalKeyLocked;
    /**
     * Set on each accepted UP press and cleared by a 200 ms timer.
     */
    private boolean upKeyLocked;
    /**
     * Sent as the payload of VOD_CATEGORY_FOCUS_MENU when focus leaves the grid through BACK or
     * LEFT.
     */
    private int menuFocusId;
    /**
     * Position of the item that last gained focus, taken from its tag; also the item that
     * requestInitialFocus rebinds.
     */
    private int focusedPosition;
    /**
     * While true, the holder bound at focusedPosition requests focus. Any accepted key clears it.
     */
    private boolean pendingFocus;

    public VodListAdapter(Context context, RecyclerView recyclerView, ArrayList<Video> videos, int menuFocusId) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.videos = videos;
        this.menuFocusId = menuFocusId;
    }

    /**
     * Attached once per holder in onCreateViewHolder; since it reads the tag, it stays correct
     * after the holder is recycled to another position.
     */
    private void bindFocusListener(ViewHolder holder) {
        holder.binding.thumbnailContainer.setOnFocusChangeListener((view, hasFocus) -> {
            onFocusChanged(holder, view, hasFocus);
        });
    }

    /**
     * When the first item gains focus, the sort button is made focusable, so UP from there can
     * reach it. Losing focus does not change focusedPosition.
     */
    private void onFocusChanged(ViewHolder holder, View v, boolean hasFocus) {
        if (hasFocus) {
            focusedPosition = (int) holder.binding.thumbnailContainer.getTag();
            Logger.log("setOnFocusChangeListener - focusedPosition : " + focusedPosition);
            if (focusedPosition == 0) {
                EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_SORT_BUTTON_FOCUSABLE, Boolean.TRUE));
            }
        }

        holder.binding.badgeView.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        holder.binding.overlayView.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        holder.binding.separatorView.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        holder.binding.dividerView.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        holder.binding.infoContainer.setSelected(hasFocus);
        holder.binding.channelNameText.setSelected(hasFocus);
        holder.binding.titleText.setSelected(hasFocus);
        holder.binding.subtitleText.setSelected(hasFocus);
        holder.binding.viewCountText.setSelected(hasFocus);

        // The thumbnail grows while focused: 135 units instead of 126, each converted to pixels by
        // AppUtils.scaleForDensity.
        holder.binding.thumbnailImage.getLayoutParams().height = (int) AppUtils.scaleForDensity(context, hasFocus ? 135f : 126f);
    }

    private void bindKeyListener(ViewHolder holder) {
        holder.binding.thumbnailContainer.setOnKeyListener((v, keyCode, event) -> {
            return onKey(v, keyCode, event);
        });
    }

    private boolean onKey(View v, int keyCode, KeyEvent event) {
        // Key-up and other actions return false so the framework handles them; all the logic below
        // runs on key-down only.
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        Logger.log("setOnKeyListener - keyCode : " + keyCode);

        // Swallow keys repeated within 300 ms, except the center key
        if (System.currentTimeMillis() - lastKeyTime < 300 && keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
            // Returning true consumes the key, so focus stays put. Example: a key accepted at t=0
            // blocks a key at t=250 but lets one through at t=320.
            return true;
        }

        // Once the user navigates, a later rebind of focusedPosition must not pull focus back to
        // it.
        pendingFocus = false;
        lastKeyTime = System.currentTimeMillis();

        // BACK always leaves the grid: the sort button stops being focusable and the menu entry
        // identified by menuFocusId is focused.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_SORT_BUTTON_FOCUSABLE, Boolean.FALSE));
            EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_CATEGORY_FOCUS_MENU, menuFocusId));
            return true;
        }

        // Matches the first column (0, 3, 6, ...); the zero check is already covered by the
        // modulo. Example: LEFT at 6 goes to the menu, while LEFT at 4 falls through to default
        // focus search.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
                && (focusedPosition == 0 ||
                focusedPosition >= 3 &&
                        focusedPosition % 3 == 0)) {
            EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_SORT_BUTTON_FOCUSABLE, Boolean.FALSE));
            EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_CATEGORY_FOCUS_MENU, menuFocusId));
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // Drops RIGHT presses while an earlier RIGHT or DOWN is still locked.
            if (horizontalKeyLocked) {
                return true;
            }

            horizontalKeyLocked = true;

            // The grid has three columns; at a row end or the last item, focus is moved manually
            if (focusedPosition % 3 == 2 || focusedPosition == getItemCount() - 1) {
                // Reached only when position 0 is the last item, that is, a one-item grid, so
                // there is nowhere to move.
                if (focusedPosition == 0) {
                    horizontalKeyLocked = false;
                    return true;
                }

                // Holds the lock for 300 ms after a manual move.
                Observable.timer(300, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(l -> unlockHorizontal(l));

                int nextPosition = focusedPosition + 1;
                // RIGHT on the last item wraps to the start. Example: with 7 items, RIGHT at 6
                // gives 7, which equals the count, so the grid scrolls to the top and position 0
                // is refocused 100 ms later.
                if (nextPosition == getItemCount()) {
                    GridLayoutManager lm = (GridLayoutManager) recyclerView.getLayoutManager();
                    Objects.requireNonNull(lm).scrollToPositionWithOffset(0, 0);

                    Observable.timer(100, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(l -> resetPositionAndRefocus(l));

                    return true;
                }

                // Focuses the first item of the next row and scrolls by its height. If that holder
                // is not laid out, findViewHolderForAdapterPosition returns null, the key is still
                // consumed and focus does not move.
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(nextPosition);
                if (holder != null) {
                    holder.itemView.requestFocus();
                    recyclerView.smoothScrollBy(0, holder.itemView.getHeight());
                }
                return true;

            } else {
                // Inside a row, false lets default focus search move right, and the lock is
                // released after only 100 ms.
                Observable.timer(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(l -> unlockHorizontalFast(l));
                return false;
            }
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            if (upKeyLocked) {
                return true;
            }

            // Lock and timer are set before the position checks, so even consumed or
            // falling-through UP presses are throttled.
            upKeyLocked = true;
            Observable.timer(200, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(l -> unlockUp(l));

            if (focusedPosition == 0) {
                EventBus.getInstance().postType(EventType.VOD_SORT_BUTTON_FOCUS);
                return true;

            } else if (focusedPosition == 1 || focusedPosition == 2) {
                return true;
            }
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (horizontalKeyLocked) {
                return true;
            }

            // Uses the same lock as RIGHT.
            horizontalKeyLocked = true;

            Observable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(l -> unlockVertical(l));

            Logger.log("setOnKeyListener - lastPosition : " + (getItemCount() - 1) + ", focusedPosition : " + focusedPosition);
            // Fewer than three items remain after the current one, so default handling decides.
            // Example: with 8 items (last index 7), position 5 leaves 2 and returns false, while
            // position 4 leaves 3 and moves to 7.
            if (getItemCount() - 1 - focusedPosition < 3) {
                return false;
            }

            // Three positions ahead is the same column in the next row.
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(focusedPosition + 3);
            if (holder != null && holder.itemView != null) {
                holder.itemView.requestFocus();
                recyclerView.smoothScrollBy(0, holder.itemView.getHeight());
            }
            return true;
        }
        // Any other key is left to the framework.
        return false;
    }

    private void unlockHorizontal(Long v) {
        horizontalKeyLocked = false;
    }

    /**
     * Runs 100 ms after the wrap-around scroll to the top, so item 0 becomes the refocus target.
     */
    private void resetPositionAndRefocus(Long v) {
        focusedPosition = 0;
        requestInitialFocus();
    }

    private void unlockHorizontalFast(Long v) {
        horizontalKeyLocked = false;
    }

    private void unlockUp(Long v) {
        upKeyLocked = false;
    }

    private void unlockVertical(Long v) {
        horizontalKeyLocked = false;
    }

    /**
     * hide() gives subscribers a plain Observable, so they cannot push values into the subject.
     */
    public Observable<Integer> observeSelectedPosition() {
        return this.positionSubject.hide();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Video video = this.videos.get(position);

        // Stores the position the focus, key and click listeners rely on; it is rewritten on every
        // bind.
        holder.binding.thumbnailContainer.setTag(position);

        Glide.with(context)
                .load(AppUtils.addHttpPrefix(video.thumbnail))
                .transform(new CenterCrop(), new RoundedCorners(1))
                .error(R.drawable.bg_thumbnail_error)
                .into(holder.binding.thumbnailImage);

        // A null or empty duration hides the label.
        holder.binding.durationText.setVisibility(TextUtils.isEmpty(video.duration) ? View.GONE : View.VISIBLE);
        holder.binding.durationText.setText(video.duration);
        holder.binding.channelNameText.setText(video.title);
        holder.binding.titleText.setText(video.user_nick);
        holder.binding.subtitleText.setText("" + AppUtils.formatNumber(video.view_cnt));
        // Shows only the first 10 characters; a shorter non-null reg_date is shown whole.
        holder.binding.viewCountText.setText(video.reg_date != null ? video.reg_date.substring(0, Math.min(10, video.reg_date.length())) : "");

        // A null file_type matches neither case. The transparent image also clears an icon left
        // over from a recycled holder.
        if ("REVIEW".equalsIgnoreCase(video.file_type)) {
            holder.binding.iconImage.setImageResource(R.drawable.ic_row_video_review);

        } else if ("HIGHLIGHT".equalsIgnoreCase(video.file_type)) {
            holder.binding.iconImage.setImageResource(R.drawable.ic_row_video_highlight);

        } else {
            holder.binding.iconImage.setImageResource(android.R.color.transparent);
        }

        // A zero last_view_duration hides the progress bar. Otherwise its max is total_duration
        // and its progress is last_view_duration.
        if (video.last_view_duration == 0) {
            holder.binding.loadingProgress.setVisibility(View.GONE);

        } else {
            holder.binding.loadingProgress.setVisibility(View.VISIBLE);
            holder.binding.loadingProgress.setMax(video.total_duration);
            holder.binding.loadingProgress.setProgress(video.last_view_duration);
        }

        // Applies a pending focus request made by requestInitialFocus once the target item is
        // bound.
        if (pendingFocus && position == focusedPosition) {
            holder.itemView.requestFocus();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        ViewHolder holder = new ViewHolder(VodCategoryVideoItemBinding.inflate(layoutInflater, parent, false));
        bindFocusListener(holder);
        bindKeyListener(holder);
        return holder;
    }

    /**
     * notifyItemChanged rebinds the item at focusedPosition, and onBindViewHolder then focuses it
     * because pendingFocus is set.
     */
    public void requestInitialFocus() {
        this.pendingFocus = true;
        notifyItemChanged(focusedPosition);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        VodCategoryVideoItemBinding binding;

        ViewHolder(VodCategoryVideoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            setClickListener();
        }

        void setClickListener() {
            binding.thumbnailContainer.setOnClickListener(view -> {
                onItemClick(view);
            });
        }

        /**
         * Emits the position stored at the last bind, not a freshly looked-up adapter position.
         */
        private void onItemClick(View v) {
            positionSubject.onNext((int) binding.thumbnailContainer.getTag());
        }
    }
}
