/*
 * Drives a D-pad navigated list of favorite items. It tracks which row holds focus and turns
 * remote keys into scrolling, refocusing and events posted on the app EventBus. Focus listeners
 * record focusedPosition from each row's position tag, and the key handler reads it to decide when
 * to scroll, wrap to the first item or hand focus elsewhere. refocus and onBindViewHolder
 * cooperate through focusPending: refocus rebinds the remembered row, and the bind requests focus
 * on it. Main-thread timers lock and then unlock key handling around the wrap, and clicks are
 * published as positions through getClickEvents.
 */
package app.adapter;

import android.content.Context;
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
import app.databinding.VideoItemBinding;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.log.Logger;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;
import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.FavoriteIf;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.FavoriteHolder> {

    private ArrayList<FavoriteIf.Item> favorites;
    private Context context;

    /**
     * Set by refocus and cleared by the next accepted key press. While it is true, binding the row
     * at focusedPosition requests focus for that row.
     */
    private boolean focusPending;
    /**
     * Adapter position of the focused row. It is read from the row's tag in onItemFocusChanged, or
     * forced to 0 by lockFocusTop.
     */
    private int focusedPosition;
    private RecyclerView recyclerView;
    /**
     * Time of the last accepted key press; keys arriving within 300 ms of it are dropped.
     */
    private long lastKeyTime;
    private final PublishSubject<Integer> clickSubject = PublishSubject.create();
    private boolean blockUp;
    /**
     * Set during a wrap back to the first item. While it is set, every key except DPAD_CENTER is
     * consumed without effect.
     */
    private boolean keysLocked;

    public FavoriteAdapter(Context context, RecyclerView recyclerView, ArrayList<FavoriteIf.Item> items) {
        super();

        this.context = context;
        this.recyclerView = recyclerView;
        this.favorites = items;
    }

    /**
     * Timer callback scheduled by refocus; the Long tick value is ignored.
     */
    private void unlockKeys(Long aLong) {
        keysLocked = false;
    }

    private void onItemFocusChanged(final FavoriteHolder h, View v, boolean hasFocus) {
        if (hasFocus) {
            // The tag holds the adapter position written in onBindViewHolder, so this value
            // reflects the row's last bind.
            focusedPosition = (int) h.binding.item.getTag();

            Logger.debug("setOnFocusChangeListener - focusedPosition : " + focusedPosition);
        }

        // A focused row hides all four margins. An unfocused row shows them, except that position
        // 0 keeps its left margin hidden, matching onBindViewHolder.
        h.binding.leftMargin.setVisibility((int) h.binding.item.getTag() == 0 || hasFocus ? View.GONE : View.VISIBLE);
        h.binding.rightMargin.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        h.binding.topMargin.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        h.binding.bottomMargin.setVisibility(hasFocus ? View.GONE : View.VISIBLE);

        h.binding.titleBox.setSelected(hasFocus);
        h.binding.title.setSelected(hasFocus);
        h.binding.bjName.setSelected(hasFocus);
        h.binding.viewCount.setSelected(hasFocus);
        // Focused thumbnails are 135 units tall and unfocused ones 126, both converted for screen
        // density by AppUtils.scaleForDensity.
        h.binding.thumb.getLayoutParams().height = (int) AppUtils.scaleForDensity(context, hasFocus ? 135.0F : 126.0F);
    }

    /**
     * Runs 150 ms after a wrap from the last item. It locks keys, sets the remembered position to
     * 0 and rebinds that row so it takes focus.
     */
    private void lockFocusTop(Long aLong) {
        keysLocked = true;

        focusedPosition = 0;

        refocus();
    }

    private boolean onKey(View v, int keyCode, KeyEvent event) {
        int action = event.getAction();

        // 키 입력에 대한 딜레이를 감지할 시간값
        int interval = 300;

        // Only key-down events are handled; key releases return false and go on to the default
        // handling.
        if (action != KeyEvent.ACTION_DOWN) {
            return false;
        }

        // KEYCODE_DPAD_CENTER 제외한 나머지 key event에 대해 딜레이 감지 처리
        if (keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
            // Example: with lastKeyTime at 1000 ms, a DPAD_RIGHT at 1200 ms is consumed and
            // ignored, while one at 1300 ms is handled. DPAD_CENTER skips both this time check and
            // the lock.
            if ((System.currentTimeMillis() - lastKeyTime < interval) || keysLocked) {
                return true;
            }
        }

        // Any accepted key cancels a pending refocus, so later binds do not pull focus back to the
        // remembered row.
        focusPending = false;

        lastKeyTime = System.currentTimeMillis();

        Logger.debug("setOnKeyListener - keyCode : " + keyCode);

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FOCUS_MENU, 0));

            return true;
        }

        // From position 0, focus leaves to the menu. From position 1, the list jumps straight to
        // the start. From any other position, it scrolls toward two rows before the current one.
        // The last two cases fall through and return false, so the framework moves the focus
        // itself.
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (focusedPosition == 0) {
                EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FOCUS_MENU, 0));

                return true;
            } else if (focusedPosition == 1) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                Objects.requireNonNull(layoutManager).scrollToPosition(0);
            } else {
                recyclerView.smoothScrollToPosition(focusedPosition - 2);
            }
        }

        if (blockUp && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // On the last row, a right press wraps to the first item; in a list of one row, the
            // key is consumed with no change.
            if (focusedPosition == getItemCount() - 1) {
                if (focusedPosition == 0) {
                    return true;
                }

                int nextPosition = focusedPosition + 1;
                if (nextPosition == getItemCount()) {
                     LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                    Objects.requireNonNull(layoutManager).scrollToPosition(0);

                    // This refocus rebinds the old last position and starts a 300 ms unlock timer.
                    // lockFocusTop then sets keysLocked at about 150 ms, and this timer clears it
                    // at about 300 ms.
                    refocus();

                    Observable.timer(150, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::lockFocusTop);
                } else {
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(nextPosition);

                    if (holder != null) {
                        holder.itemView.requestFocus();
                        recyclerView.smoothScrollBy(0, holder.itemView.getHeight());
                    }
                }

                return true;
            } else {
                // Scrolls toward two rows past the focused one. The code below then returns false,
                // leaving the focus move to the framework.
                recyclerView.smoothScrollToPosition(focusedPosition + 2);
            }
        }

        // Up and down presses that reach here are consumed and posted as MY_FAVORITE_LIST_FOCUS
        // with 5 and a flag: TRUE for up, FALSE for down.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FAVORITE_LIST_FOCUS, 5, Boolean.TRUE));

            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FAVORITE_LIST_FOCUS, 5, Boolean.FALSE));

            return true;
        }

        return false;
    }

    private void bindFocusListener(FavoriteHolder holder) {
        holder.binding.item.setOnFocusChangeListener((view, hasFocus) -> onItemFocusChanged(holder, view, hasFocus));
    }

    private void bindKeyListener(FavoriteHolder holder) {
        holder.binding.item.setOnKeyListener(this::onKey);
    }

    public Observable<Integer> getClickEvents() {
        // hide() returns an Observable view of the subject, so subscribers cannot push their own
        // values into it.
        return clickSubject.hide();
    }

    @Override
    public void onBindViewHolder(FavoriteAdapter.FavoriteHolder holder, int position) {
        FavoriteIf.Item favoriteItem = favorites.get(position);

        // The focus, key and click handlers all read this position tag, so it must be set on every
        // bind.
        holder.binding.item.setTag(position);

        Glide.with(context)
                .load(favoriteItem.broadImg)
                .transform(new CenterCrop(), new RoundedCorners(1))
                .error(R.drawable.bg_thumbnail_error)
                .into(holder.binding.thumb);

        holder.binding.leftMargin.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        holder.binding.title.setText(favoriteItem.title);
        holder.binding.bjName.setText(favoriteItem.userNickname);
        holder.binding.viewCount.setText(AppUtils.formatNumberString(favoriteItem.viewCount));

        // Completes refocus: rebinding the remembered row requests focus on it.
        if (focusPending && position == focusedPosition) {
            holder.itemView.requestFocus();
        }
    }

    @Override
    public FavoriteAdapter.FavoriteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VideoItemBinding binding = VideoItemBinding.inflate(LayoutInflater.from(context), parent, false);
        FavoriteHolder holder = new FavoriteHolder(binding);

        bindFocusListener(holder);
        bindKeyListener(holder);

        return holder;
    }

    //Position을 기억하여 포커스를 강제로 줌
    public void refocus() {
        focusPending = true;

        // notifyItemChanged rebinds only the remembered row. The 300 ms timer then clears
        // keysLocked, ending any lock set during a wrap.
        notifyItemChanged(focusedPosition);

        Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::unlockKeys);
    }


    @Override
    public int getItemCount() {
        return favorites.size();
    }

    class FavoriteHolder extends RecyclerView.ViewHolder {

        VideoItemBinding binding;

        public FavoriteHolder(VideoItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;

            bindClick();
        }

        private void onItemClick(View v) {
            // Emits the row's tag, so subscribers receive the adapter position from that row's
            // last bind.
            clickSubject.onNext((int)binding.item.getTag());
        }

        void bindClick() {
            binding.item.setOnClickListener(this::onItemClick);
        }
    }
}
