/*
 * Shows a list of video cards followed by one trailing more row, and drives both with remote keys.
 * getItemCount adds one to the video count and getItemViewType gives the last position type 1, so
 * onCreateViewHolder and onBindViewHolder split video holders from the more holder by position.
 * Focus listeners keep focusedPosition and restyle cards, and key listeners post focus events to
 * the EventBus and scroll the list two positions ahead or back. requestListFocus sets keyLocked
 * and rebinds focusedPosition; onBindViewHolder then requests focus on that row, and the next key
 * clears the flag.
 */
package app.adapter;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Objects;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.Video;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.common.AppUtils;
import app.common.DeviceInfo;

import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

import app.databinding.RowMoreBinding;
import app.databinding.VideoItemBinding;

import app.log.Logger;
import io.reactivex.subjects.PublishSubject;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class HomeVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Video> videos;
    private Context context;
    private final PublishSubject<Integer> clickSubject = PublishSubject.create();

    /**
     * Time of the last video-row key that passed the throttle; non-center keys within 300 ms of it
     * are consumed.
     */
    private long lastKeyTime = 0;
    private int focusedPosition = 0;
    /**
     * Here it marks a pending focus request: requestListFocus sets it, onBindViewHolder focuses
     * the matching row, and either key handler clears it.
     */
    private boolean keyLocked = false;
    private RecyclerView recyclerView;

    public HomeVideoAdapter(Context context, RecyclerView recyclerView, ArrayList<Video> videos) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.videos = videos;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the more row, since getItemCount adds one to the video
        // count; with no videos, position 0 is the more row.
        if (position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Type 1 builds the more row and any other type a video card; each gets its own focus and
        // key listeners.
        if (viewType == 1) {
            RowMoreBinding binding = RowMoreBinding.inflate(inflater, parent, false);
            MoreViewHolder moreViewHolder = new MoreViewHolder(binding);
            viewHolder = moreViewHolder;
            bindMoreFocus(moreViewHolder);
            bindMoreKey(moreViewHolder);
        } else {
            VideoItemBinding binding = VideoItemBinding.inflate(inflater, parent, false);
            VideoViewHolder videoViewHolder = new VideoViewHolder(binding);
            viewHolder = videoViewHolder;
            bindVideoFocus(videoViewHolder);
            bindVideoKey(videoViewHolder);
        }

        return viewHolder;
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {


        VideoItemBinding binding;

        VideoViewHolder(VideoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            bindClick();
        }

        private void onVideoClick(View view) {
            // Emits the adapter position stored in the tag by onBindViewHolder.
            int position = (int) binding.item.getTag();
            clickSubject.onNext(position);
        }

        void bindClick() {

            binding.item.setOnClickListener(this::onVideoClick);
        }
    }

    class MoreViewHolder extends RecyclerView.ViewHolder {

        RowMoreBinding binding;

        MoreViewHolder(RowMoreBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            bindClick();
        }

        /**
         * Uses no holder state: it marks the more button as clicked in DeviceInfo and posts a
         * main-menu focus event with argument 1.
         */
        private static void onMoreClick(View view) {
            DeviceInfo.setMoreClicked(true);
            EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 1));
        }

        void bindClick() {
            binding.root.setOnClickListener(HomeVideoAdapter.MoreViewHolder::onMoreClick);
        }

    }

    private void bindMoreFocus(MoreViewHolder viewHolder) {
        viewHolder.binding.root.setOnFocusChangeListener((v, hasFocus) -> onMoreFocusChanged(viewHolder, v, hasFocus));
    }

    private void onMoreFocusChanged(MoreViewHolder viewHolder, View v, boolean hasFocus) {
        if (hasFocus) {
            // The more row's tag is set in onBindViewHolder to videos.size(), its position.
            focusedPosition = (int) viewHolder.binding.root.getTag();
            Logger.log("setOnFocusChangeListener - focusedPosition : " + focusedPosition);
        }
    }

    private void bindVideoFocus(VideoViewHolder viewHolder) {
        viewHolder.binding.item.setOnFocusChangeListener((v, hasFocus) -> onVideoFocusChanged(viewHolder, v, hasFocus));
    }

    private void onVideoFocusChanged(VideoViewHolder viewHolder, View v, boolean hasFocus) {

        if (hasFocus) {
            focusedPosition = (int) viewHolder.binding.item.getTag();

            Logger.log("setOnFocusChangeListener - focusedPosition : " + focusedPosition);
        }

        // The left margin stays hidden on the row at position 0, even when it is not focused.
        viewHolder.binding.leftMargin.setVisibility((int) viewHolder.binding.item.getTag() == 0 ? GONE : hasFocus ? GONE : VISIBLE);
        // Focused cards hide the right, top and bottom margins; unfocused cards show them again.
        viewHolder.binding.rightMargin.setVisibility(hasFocus ? GONE : VISIBLE);
        viewHolder.binding.topMargin.setVisibility(hasFocus ? GONE : VISIBLE);
        viewHolder.binding.bottomMargin.setVisibility(hasFocus ? GONE : VISIBLE);

        // The selected state of the title box and text views follows focus.
        viewHolder.binding.titleBox.setSelected(hasFocus);
        viewHolder.binding.title.setSelected(hasFocus);
        viewHolder.binding.bjName.setSelected(hasFocus);
        viewHolder.binding.viewCount.setSelected(hasFocus);

        // Thumbnail height switches between 135 and 126, converted through
        // AppUtils.scaleForDensity, and is written into the existing layout params object.
        viewHolder.binding.thumb.getLayoutParams().height = (int) AppUtils.scaleForDensity(context, hasFocus ? 135f : 126f);
    }

    private void bindMoreKey(MoreViewHolder viewHolder) {
        viewHolder.binding.root.setOnKeyListener((v, keyCode, event) -> onMoreKey(v, keyCode, event));
    }

    private void bindVideoKey(VideoViewHolder viewHolder) {
        viewHolder.binding.item.setOnKeyListener((v, keyCode, event) -> onVideoKey(v, keyCode, event));
    }

    private boolean onVideoKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled; key-up goes to the default handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;

        Logger.log("setOnKeyListener - keyCode : " + keyCode);

        // DPAD_CENTER is never throttled; other keys within 300 ms of the last accepted one are
        // swallowed before keyLocked is touched.
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
            if (System.currentTimeMillis() - lastKeyTime < 300) {
                return true;
            }

        }
        // Any accepted key ends a pending focus request from requestListFocus, so later rebinds do
        // not steal focus.
        keyLocked = false;
        lastKeyTime = System.currentTimeMillis();

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP: {
                // UP is consumed so focus cannot leave the list upward.
                return true;
            }
            case KeyEvent.KEYCODE_DPAD_DOWN: {
                // DOWN hands focus onward through the EventBus with arguments 1 and false.
                EventBus.getInstance().postEvent(new EventMessage(EventType.HOME_LIST_FOCUS, 1, false));
                return true;
            }
            case KeyEvent.KEYCODE_BACK: {
                // BACK and LEFT on position 0 both post the same main-menu focus event with
                // argument 7.
                EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 7));
                return true;
            }
            case KeyEvent.KEYCODE_DPAD_LEFT: {
                // LEFT at 0 returns to the main menu. At 1, scrollToPosition(0) is called. Otherwise smoothScrollToPosition is
                // called two back, for example 6 gives 4. It returns false so the default focus
                // move still runs.
                if (focusedPosition == 0) {
                    EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 7));
                    return true;
                } else {
                    if (focusedPosition == 1) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        Objects.requireNonNull(linearLayoutManager).scrollToPosition(0);
                    } else {
                        recyclerView.smoothScrollToPosition(focusedPosition - 2);
                    }
                }
                break;
            }
            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                if (focusedPosition == getItemCount() - 1) {
                    if (focusedPosition == 0) {
                        return true;
                    }

                    return false;
                } else {
                    // RIGHT smooth-scrolls two ahead and returns false so the default focus search moves
                    // on. On the last position it returns false without scrolling.
                    recyclerView.smoothScrollToPosition(focusedPosition + 2);
                }
                break;
            }
        }

        // Unconsumed keys continue to the default focus search.
        return false;
    }

    /**
     * The more row's handler has no throttle, so every key-down is acted on; it shares
     * focusedPosition and keyLocked with the video handler.
     */
    private boolean onMoreKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;

        Logger.log("setOnKeyListener - keyCode : " + keyCode);

        // Clears any pending focus request, as onVideoKey does.
        keyLocked = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP: {
                return true;
            }
            case KeyEvent.KEYCODE_DPAD_DOWN: {
                EventBus.getInstance().postEvent(new EventMessage(EventType.HOME_LIST_FOCUS, 1, false));
                return true;
            }
            case KeyEvent.KEYCODE_BACK: {
                EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 7));
                return true;
            }
            case KeyEvent.KEYCODE_DPAD_LEFT: {
                if (focusedPosition == 0) {
                    EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 7));
                    return true;
                } else {
                    // The scroll is skipped when the target would be 0 or less. For example, a more row at
                    // 2 gives 0, so nothing is called.
                    if (focusedPosition - 2 > 0)
                        recyclerView.smoothScrollToPosition(focusedPosition - 2);
                }
                break;
            }
            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                if (focusedPosition == getItemCount() - 1) {
                    // The more row is always the last position, so RIGHT here is consumed.
                    return true;
                } else {
                    // Scrolls only when two ahead is still in range: with 10 items at position 7,
                    // target 9 is under 10 and is scrolled to, while at 8 the target 10 is
                    // skipped.
                    if (focusedPosition + 2 < getItemCount())
                        recyclerView.smoothScrollToPosition(focusedPosition + 2);
                }
                break;
            }
        }

        return false;
    }

    public Observable<Integer> observeClicks() {
        // Emits positions of clicked video cards only; the more row posts its own event instead.
        return clickSubject.hide();
    }

    /**
     * keyLocked is set before notifyItemChanged(focusedPosition), so the bind that follows requests focus. The
     * next key in either handler clears it.
     */
    public void requestListFocus() {
        keyLocked = true;
        notifyItemChanged(focusedPosition);
    }

    public void resetFocusPosition(){
        // Puts the focus target back at the first row for the next requestListFocus; nothing is
        // rebound here.
        focusedPosition = 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions below videos.size() are video cards and the one equal to it is the more row,
        // matching getItemViewType.
        if (position < videos.size()) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            Video item = videos.get(position);
            viewHolder.binding.item.setTag(position);
            // Thumbnails bypass both Glide's disk and memory caches, so each bind loads the image
            // again; center crop runs before the 1-pixel rounded corners.
            Glide.with(context)
                    .load(item.thumbnail)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .transform(new CenterCrop(), new RoundedCorners(1))
                    .error(R.drawable.bg_thumbnail_error)
                    .into(viewHolder.binding.thumb);


            // Rebinding resets the left margin, since a recycled holder may carry the hidden state
            // from a focused or first row.
            viewHolder.binding.leftMargin.setVisibility(position == 0 ? GONE : VISIBLE);

            viewHolder.binding.title.setText(item.title);
            viewHolder.binding.bjName.setText(item.user_nick);
            viewHolder.binding.viewCount.setText(AppUtils.formatNumber(item.view_cnt));

            // Focus is requested only during a pending requestListFocus and only for the row at
            // focusedPosition.
            if (keyLocked && position == focusedPosition) {
                viewHolder.itemView.requestFocus();
            }
        } else if (position == videos.size()) {
            MoreViewHolder viewHolder = (MoreViewHolder) holder;
            // The tag lets onMoreFocusChanged report this row's position.
            viewHolder.binding.root.setTag(position);

            if (keyLocked && position == focusedPosition) {
                viewHolder.itemView.requestFocus();
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the more row, so an empty video list still shows one item.
        return videos.size() + 1;
    }

}
