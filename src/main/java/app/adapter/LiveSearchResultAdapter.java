/*
 * Shows live search results as a horizontal row driven by the remote's D-pad. The list is expected
 * to end with two padding entries that are bound but kept invisible. Those entries let the last
 * real item scroll into place, and several key checks count back from getItemCount() to find them.
 * Focus changes record the focused index from the row tag and resize and restyle the card. Left
 * and Right scroll the RecyclerView by one card width through short RxJava timers, and 300 ms
 * locks drop repeated presses. Up, Down and Back hand focus back to the search screen through the
 * event bus. Clicks are published as positions through getItemClicks.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import app.common.AppUtils;
import app.common.DeviceInfo;
import app.databinding.SearchLiveRowBinding;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.log.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.Video;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.reactivex.subjects.PublishSubject;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class LiveSearchResultAdapter extends RecyclerView.Adapter<LiveSearchResultAdapter.LiveSearchViewHolder> {

    private Context context;
    private RecyclerView recyclerView;

    private ArrayList<Video> videos;

    /**
     * Index of the focused card, taken from its tag. The key handler reads it to detect the first
     * card, the last real card and the padding.
     */
    private int focusedPosition;
    /**
     * Set by requestRowFocus so that the rebind of focusedPosition pulls focus. Each handled key
     * press clears it, so later binds do not steal focus.
     */
    private boolean refocusOnBind;

    /**
     * Emits the tag position of a clicked card. Subscribers get it through getItemClicks.
     */
    private final PublishSubject<Integer> itemClicks = PublishSubject.create();

    /**
     * leftLocked and rightLocked each block their direction for 300 ms after a press, so held keys
     * do not stack scrolls.
     */
    private boolean leftLocked;
    private boolean rightLocked;

    public LiveSearchResultAdapter(Context context, RecyclerView rv, ArrayList<Video> videos) {

        this.context = context;
        this.recyclerView = rv;

        this.videos = videos;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(LiveSearchViewHolder holder, final int position) {

        View leftMargin = holder.binding.firstItemLeftMargin;
        // Only the first card shows the extra leading margin.
        if(position == 0) {
            leftMargin.setVisibility(View.VISIBLE);
        } else {
            leftMargin.setVisibility(View.GONE);
        }

        // 마지막 두 데이터(PADDING DATA)는 보여주지않는다.
        if(position == getItemCount() - 1 || position == getItemCount() - 2) {
            // Padding rows stay INVISIBLE rather than GONE, so they still take up width for
            // scrolling. For example, with 10 entries, indices 8 and 9 are hidden and 7 is the
            // last visible card.
            holder.binding.item.setVisibility(View.INVISIBLE);
        } else {
            holder.binding.item.setVisibility(View.VISIBLE);
        }

        final Video item = videos.get(position);

        holder.binding.item.setTag(position);

        // Both Glide caches are bypassed, so each bind reloads the thumbnail from the network.
        // Load failures show the error drawable.
        Glide.with(context)
                .load(AppUtils.addHttpPrefix(item.thumbnail_large))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .transform(new CenterCrop(), new RoundedCorners(1))
                .error(R.drawable.bg_thumbnail_error)
                .into(holder.binding.thumb);

        holder.binding.title.setText(item.title);
        holder.binding.bjName.setText(item.user_nick);
        holder.binding.viewCount.setText("" + AppUtils.formatNumber(item.view_cnt));

        DeviceInfo.setSourceTypeIcon(holder.binding.viewType, "LIVE", item.src_type);

        // Focus is requested only after requestRowFocus and only on the matching row.
        if (refocusOnBind && position == focusedPosition) {
            holder.itemView.requestFocus();
        }
    }

    @Override
    public LiveSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LiveSearchViewHolder holder = new LiveSearchViewHolder(SearchLiveRowBinding
                .inflate(LayoutInflater.from(context), parent, false));

        bindFocusListener(holder);
        bindKeyListener(holder);

        return holder;
    }

    private void bindFocusListener(LiveSearchViewHolder holder) {
        holder.binding.item.setOnFocusChangeListener((v, focused) -> {
            onFocusChanged(holder, v, focused);
        });
    }

    private void onFocusChanged(LiveSearchViewHolder holder, View v, boolean focused) {
        if (focused) {
            // Only a gain of focus updates focusedPosition. The styling below runs for both a gain
            // and a loss.
            focusedPosition = (int) holder.binding.item.getTag();
            Logger.d("setOnFocusChangeListener - focusedPosition : " + focusedPosition);

        }
        // A focused card drops its four margins and enlarges its thumbnail, and an unfocused card
        // restores them.
        holder.binding.leftMargin.setVisibility(focused? View.GONE : View.VISIBLE);
        holder.binding.rightMargin.setVisibility(focused? View.GONE : View.VISIBLE);
        holder.binding.topMargin.setVisibility(focused? View.GONE : View.VISIBLE);
        holder.binding.bottomMargin.setVisibility(focused? View.GONE : View.VISIBLE);
        holder.binding.infoLayout.setSelected(focused);
        holder.binding.title.setSelected(focused);
        holder.binding.bjName.setSelected(focused);
        holder.binding.viewCount.setSelected(focused);

        // The height is set in density-scaled units, 135 when focused and 126 otherwise.
        holder.binding.thumb.getLayoutParams().height = (int) AppUtils.scaleForDensity(context
                , focused ? 135 : 126);
    }

    private void bindKeyListener(LiveSearchViewHolder holder) {
        holder.binding.item.setOnKeyListener((v, keyCode, keyEvent) ->
                handleKeyEvent(holder, v, keyCode, keyEvent));
    }

    /**
     * Key handling runs only on ACTION_DOWN. Returning false lets RecyclerView's default focus
     * search move between cards, and this code adds only the scrolling.
     */
    private boolean handleKeyEvent(LiveSearchViewHolder holder, View v, int keyCode, KeyEvent e) {
        if (e.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Logger.d("setOnKeyListener - keyCode : " + keyCode);
        // Any handled key cancels a pending refocus so that later rebinds leave focus alone.
        refocusOnBind = false;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back and Up both post SEARCH_FOCUS with 0, Down posts it with 4, and all three
                // are consumed.
                EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_FOCUS, 0));
                return true;

            case KeyEvent.KEYCODE_DPAD_UP:  // 상(Up)

                EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_FOCUS, 0));
                return true;

            case KeyEvent.KEYCODE_DPAD_DOWN:    // 하(Down)

                EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_FOCUS, 4));
                return true;

            case KeyEvent.KEYCODE_DPAD_LEFT: // 좌
                // The lock is set and its 300 ms release timer started before any branch returns,
                // so even a consumed press blocks Left briefly.
                if (leftLocked) {
                    return true;
                }
                leftLocked = true;
                Observable.timer(300L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> clearLeftPending(aLong));

                // 첫번째 아이템에서는 메인 메뉴로 포커스 이동
                if (focusedPosition == 0) {
                    // Left on the first card sends focus to the main menu with the value 0.
                    EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 0));
                    return true;
                }
                // 마지막 아이템에서는 스크롤하지 않는다.
                if(focusedPosition == getItemCount() - 3) return false;
                // Left on the last real card returns false without scrolling. From index 2 up, a
                // 10 ms timer scrolls left by one card width, and index 1 only moves focus.
                if(focusedPosition >= 2) {
                    Observable.timer(10L, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> scrollLeft(holder, aLong));
                }
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT: // 우
                if (rightLocked) {
                    return true;
                }
                rightLocked = true;
                Observable.timer(300L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> clearRightPending(aLong));

                // Right on the first padding entry is consumed, so focus never lands on the
                // padding.
                if (focusedPosition == getItemCount() - 2) {
                    return true;
                } else if (focusedPosition == getItemCount() - 3) {

                    // 마지막 아이템에서는 처음으로 스크롤
                    if (focusedPosition == 0) {
                        // The last real card is index 0 only when the list holds one video and its
                        // two padding entries, and then there is nothing to wrap to.
                        return true;
                    }

                    // Voice focus is disabled while jumping back to the start and restored by
                    // resetToStart.
                    EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_VOICE_FOCUSABLE, false));
                    ((LinearLayoutManager) Objects.requireNonNull(recyclerView.getLayoutManager())).scrollToPositionWithOffset(0, 0);

                    // The 100 ms delay gives the scroll time to lay out item 0 before it is
                    // rebound and focused.
                    Observable.timer(100L, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> resetToStart(aLong));
                    return true;
                }

                // RIGHT PADDING에서는 좌우로 스크롤 하지않는다.
                if(focusedPosition == getItemCount() - 4) return false;
                // Right on the second-to-last real card moves focus without scrolling. With 10
                // entries, that is index 6. From index 1 up, other cards scroll right by one card
                // width after 10 ms.
                if(focusedPosition >= 1) {
                    Observable.timer(10L, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> scrollRight(holder, aLong));
                }
                break;
        }
        return false;
    }

    /**
     * Rebinds only the focused card so that onBindViewHolder can call requestFocus on it.
     */
    public void requestRowFocus() {
        refocusOnBind = true;
        notifyItemChanged(focusedPosition);
    }

    /**
     * Resets the index only, with no rebind and no focus change.
     */
    public void resetFocus() {
        focusedPosition = 0;
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    private void clearLeftPending(Long aLong) {

        leftLocked = false;
    }

    private void clearRightPending(Long aLong) {

        rightLocked = false;
    }

    private void resetToStart(Long aLong) {

        // Position is set to 0 before requestRowFocus so item 0 is rebound and takes focus. Voice
        // focus is restored afterwards.
        focusedPosition = 0;
        requestRowFocus();

        EventBus.getInstance().postEvent(new EventMessage(EventType.SEARCH_VOICE_FOCUSABLE, true));

    }

    /**
     * Scrolls by the width of the card that received the key, so all cards are assumed to share
     * that width.
     */
    private void scrollLeft(LiveSearchViewHolder holder, Long aLong) {
        recyclerView.smoothScrollBy(-1 * holder.binding.item.getWidth(), 0);
    }

    private void scrollRight(LiveSearchViewHolder holder, Long aLong) {
        recyclerView.smoothScrollBy(1 * holder.binding.item.getWidth(), 0);
    }

    /**
     * hide() exposes the subject as a plain Observable, so callers can subscribe but cannot push
     * values.
     */
    public Observable<Integer> getItemClicks() {
        return itemClicks.hide();
    }

    class LiveSearchViewHolder extends RecyclerView.ViewHolder {

        SearchLiveRowBinding binding;

        LiveSearchViewHolder(SearchLiveRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            bindClickListener();
        }

        /**
         * Reads the tag instead of the adapter position, so the value is the position from the
         * last bind.
         */
        private void onItemClick(View v) {
            itemClicks.onNext((int) binding.item.getTag());
        }

        void bindClickListener() {
            binding.item.setOnClickListener(v -> onItemClick(v));
        }
    }
}
