/*
 * Binds favorite broadcaster rows, each showing a profile image, nickname, id, and either a live
 * badge or a recent-broadcast date, and drives them with remote keys. Clicks emit the row's
 * adapter position, read back from the tag set in onBindViewHolder, through observeClicks. Focus
 * changes record focusedPosition and scale the row. Key handling throttles keys, posts focus
 * events on the EventBus, scrolls the list, and wraps RIGHT on the last row back to the first.
 * Focus is moved by setting focusPending and rebinding a row, since onBindViewHolder requests
 * focus only when that flag is set and the position matches.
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

import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.FavoriteBJData;

import app.databinding.BjRowBinding;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

import app.log.Logger;
import io.reactivex.subjects.PublishSubject;

public class FavoriteAdapter3 extends RecyclerView.Adapter<FavoriteAdapter3.FavoriteViewHolder> {

    private ArrayList<FavoriteBJData.Item> items;
    private Context context;
    /**
     * Emits the clicked row's position; observeClicks exposes it without the onNext side.
     */
    private final PublishSubject<Integer> keyPressSubject = PublishSubject.create();
    private RecyclerView recyclerView;

    /**
     * Time of the last key that got past the throttle; non-center keys within 300 ms of it are
     * consumed without action.
     */
    private long lastKeyTime = 0;
    /**
     * Last position that gained focus, read from the row's tag; reset to 0 when RIGHT wraps
     * around.
     */
    private int focusedPosition = 0;
    /**
     * While true, every key except DPAD_CENTER is consumed; set during the wrap to the first row
     * and cleared by clearKeyLock.
     */
    private boolean keyLocked = false;
    /**
     * Tells onBindViewHolder to request focus on the row at focusedPosition; any accepted key
     * clears it.
     */
    private boolean focusPending = false;

    private boolean ignoreUpKey;  // up 키 입력 이벤트 무시용

    public FavoriteAdapter3(Context context, RecyclerView recyclerView, ArrayList<FavoriteBJData.Item> items) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.items = items;
    }

    class FavoriteViewHolder extends RecyclerView.ViewHolder {
        BjRowBinding binding;

        public FavoriteViewHolder(BjRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            bindClick();
        }

        private void onItemClick(View view) {
            // The tag holds the bound adapter position, so a recycled holder reports the row it
            // currently shows.
            int position = (int) binding.item.getTag();
            keyPressSubject.onNext(position);

        }

        void bindClick() {
            binding.item.setOnClickListener(this::onItemClick);
        }

    }

    public Observable<Integer> observeClicks() {
        return keyPressSubject.hide();
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BjRowBinding binding = BjRowBinding.inflate(LayoutInflater.from(context), parent, false);
        FavoriteViewHolder viewHolder = new FavoriteViewHolder(binding);
        bindFocusListener(viewHolder);
        bindKeyListener(viewHolder);
        return viewHolder;
    }

    private void bindFocusListener(FavoriteViewHolder viewHolder) {
        viewHolder.binding.item.setOnFocusChangeListener((v, hasFocus) -> onItemFocusChanged(viewHolder, v, hasFocus));
    }

    private void onItemFocusChanged(FavoriteViewHolder viewHolder, View v, boolean hasFocus) {
        if (hasFocus) {
            focusedPosition = (int) viewHolder.binding.item.getTag();
            Logger.log("setOnFocusChangeListener - focusedPosition : " + focusedPosition);
        }
        // Focused rows grow to 110% wide and 105% tall; losing focus animates both back to 100%.
        viewHolder.itemView.animate().scaleX(hasFocus ? 1.1f : 1f);
        viewHolder.itemView.animate().scaleY(hasFocus ? 1.05f : 1f);
    }

    private void bindKeyListener(FavoriteViewHolder viewHolder) {
        viewHolder.binding.item.setOnKeyListener((v, keyCode, event) -> onItemKey(v, keyCode, event));
    }

    private boolean onItemKey(View v, int keyCode, KeyEvent event) {

        // Only key-down events are handled; returning false for key-up leaves them to the default
        // handling.
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;

        // DPAD_CENTER skips both the throttle and the lock, so a select press is never dropped.
        // For example, RIGHT pressed 200 ms after the last accepted key returns true and does
        // nothing.
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
            if (System.currentTimeMillis() - lastKeyTime < 300) {
                return true;
            }

            if (keyLocked) {
                return true;
            }
        }

        // Clears any pending focus request so a later rebind does not pull focus back after the
        // user has moved.
        focusPending = false;

        // Only accepted keys restart the 300 ms window; dropped ones do not extend it.
        lastKeyTime = System.currentTimeMillis();
        Logger.log("setOnKeyListener - keyCode : " + keyCode);

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // BACK hands focus to the menu through the EventBus and consumes the key.
                EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FOCUS_MENU, 0));
                return true;
            }
            case KeyEvent.KEYCODE_DPAD_LEFT: {
                if (focusedPosition == 0) {
                    EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FOCUS_MENU, 0));
                    return true;
                } else {
                    if (focusedPosition == 1) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        Objects.requireNonNull(linearLayoutManager).scrollToPosition(0);
                    } else {
                        recyclerView.smoothScrollToPosition(focusedPosition - 2);
                    }
                }
                // LEFT on rows from 1 up falls through the second switch and returns false, so the
                // default focus search still moves focus. For example, at focused 5, smoothScrollToPosition is called
                // with 3.
                break;
            }
        }

        if (ignoreUpKey && keyCode == KeyEvent.KEYCODE_DPAD_UP) return true;

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                // With a single row, position 0 is also the last, so RIGHT is consumed and nothing
                // moves.
                if (focusedPosition == getItemCount() - 1) {
                    if (focusedPosition == 0) {

                        return true;
                    }
                    if (focusedPosition + 1 == getItemCount()) {
                        // 마지막 항목에서 첫 항목으로 돌아간다.
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // Wrap sequence: scroll to row 0 and rebind the current row with
                        // focusPending set; after 150 ms resetFocusLock locks keys, sets
                        // focusedPosition to 0 and rebinds row 0 so it takes focus. Each
                        // scheduleFocusRestore call starts its own 300 ms timer that clears the
                        // lock.
                        Objects.requireNonNull(linearLayoutManager).scrollToPosition(0);
                        scheduleFocusRestore();
                        Observable.timer(150, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this::resetFocusLock);
                        return true;
                    }

                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(focusedPosition + 1);
                    if (holder != null) {
                        holder.itemView.requestFocus();
                        recyclerView.smoothScrollBy(0, holder.itemView.getHeight());
                    }
                    return true;
                } else {
                    // RIGHT elsewhere calls smoothScrollToPosition two ahead, for example 3 gives 5, then returns
                    // false so the default focus move happens.
                    recyclerView.smoothScrollToPosition(focusedPosition + 2);
                }
                break;
            }
            case KeyEvent.KEYCODE_DPAD_UP: {
                // UP leaves the list by posting a focus event for the favorite list with argument
                // 6 and is consumed.
                EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FAVORITE_LIST_FOCUS, 6, true));
                return true;
            }
            case KeyEvent.KEYCODE_DPAD_DOWN: {
                // DOWN is consumed so focus stays on the row.
                return true;
            }
        }

        // Keys not consumed above, including LEFT and RIGHT after their scroll calls, go on to the
        // default focus search.
        return false;
    }


    /**
     * Runs on the main thread 150 ms after a wrap; the Long from the timer is unused.
     */
    private void resetFocusLock(Long aLong) {
        keyLocked = true;
        focusedPosition = 0;
        scheduleFocusRestore();
    }

    private void clearKeyLock(Long aLong) {
        keyLocked = false;
    }

    /**
     * focusPending is set before notifyItemChanged(focusedPosition), so the bind that follows requests focus.
     * keyLocked is cleared 300 ms later on the main thread.
     */
    public void scheduleFocusRestore() {
        focusPending = true;
        notifyItemChanged(focusedPosition);
        Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::clearKeyLock);
    }


    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        FavoriteBJData.Item item = items.get(position);

        // Stores the position for the click and focus listeners, which cast the tag back to int.
        holder.binding.item.setTag(position);

        Glide.with(context).load(item.profileImg).apply(RequestOptions.circleCropTransform()).error(R.drawable.bg_thumbnail_error).into(holder.binding.profileImage);

        holder.binding.nickname.setText(item.userNickname);
        holder.binding.bjId.setText(item.userId);

        // A broadNo of 0 shows the recent-broadcast date instead of the live badge.
        if (item.broadNo == 0) {
            holder.binding.live.setVisibility(GONE);
            holder.binding.bottomGroup.setVisibility(VISIBLE);
            // The date keeps only the text before the second colon: "a:b:c" gives "a:b", while
            // "a:b" gives just "a" because the join needs more than two parts.
            String[] split = item.lastBroadDate.split(":");
            String date = split[0];
            if (split.length > 2)
                date = split[0] + ":" + split[1];
            holder.binding.lastBoardDate.setText(context.getString(R.string.recent_broadcast, date));

        } else {
            holder.binding.live.setVisibility(VISIBLE);
            holder.binding.bottomGroup.setVisibility(GONE);
        }

        // Focus is requested only while focusPending is set and only for the targeted row.
        if (focusPending && position == focusedPosition) holder.itemView.requestFocus();

    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so anyone who changes that list must notify the
        // adapter.
        return items.size();
    }

}
