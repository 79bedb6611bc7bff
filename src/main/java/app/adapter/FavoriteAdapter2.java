/*
 * Shows favorite items in a three-column grid for D-pad navigation and reports clicks as adapter
 * positions. Binding stores each position in the item view's tag, and the focus listener copies it
 * into focusedPosition. The key handler uses that value to find row edges, to jump to the next row
 * and to wrap from the last item back to the top. Wrapping chains restoreFocus,
 * requestFocusDelayed and unlockKeys through Rx timers on the main thread. The key handler and
 * binding share the focusRequested and keysLocked flags.
 */
package app.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.FavoriteLiveData;

import app.common.AppUtils;
import app.databinding.VideoItemBinding;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.log.Logger;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

public class FavoriteAdapter2 extends RecyclerView.Adapter<FavoriteAdapter2.FavoriteViewHolder> {
    public FavoriteAdapter2(Context context, RecyclerView rv, ArrayList<FavoriteLiveData.Item> favoriteDatas) {
        this.context = context;
        this.rv = rv;
        this.favoriteDatas = favoriteDatas;
    }

    @NonNull
    @Override
    public FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        VideoItemBinding videoItemBinding = VideoItemBinding.inflate(LayoutInflater.from(context), parent, false);
        FavoriteViewHolder holder = new FavoriteViewHolder(videoItemBinding);
        setFocusListener(holder);
        setKeyListener(holder);
        return holder;
    }

    private void setFocusListener(FavoriteViewHolder holder) {
        holder.binding.item.setOnFocusChangeListener((v, hasFocus) -> {
            onItemFocusChange(holder, v, hasFocus);
        });
    }

    /**
     * Runs on both focus gain and focus loss. The tag is read only on gain, but the margin,
     * selection and thumbnail-height updates run in both directions, so a row that loses focus
     * returns to its plain look.
     */
    private void onItemFocusChange(FavoriteViewHolder holder, View v, boolean hasFocus) {
        if (hasFocus) {
            focusedPosition = (int) holder.binding.item.getTag();

            Logger.debug("setOnFocusChangeListener - focusedPosition : " + focusedPosition);
        }

        holder.binding.leftMargin.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        holder.binding.rightMargin.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        holder.binding.topMargin.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        holder.binding.bottomMargin.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        holder.binding.titleBox.setSelected(hasFocus);
        holder.binding.title.setSelected(hasFocus);
        holder.binding.bjName.setSelected(hasFocus);
        holder.binding.viewCount.setSelected(hasFocus);

        ViewGroup.LayoutParams thumbLayoutParams = holder.binding.thumb.getLayoutParams();
        float thumbHeight = hasFocus ? 135f : 126f;
        // Changes the existing layout params object in place: 135 when focused and 126 otherwise,
        // converted by AppUtils.scaleForDensity and truncated to int.
        thumbLayoutParams.height = (int) AppUtils.scaleForDensity(context, thumbHeight);
    }

    private void setKeyListener(FavoriteViewHolder holder) {
        holder.binding.item.setOnKeyListener((v, keyCode, event) -> {
            return onItemKey(v, keyCode, event);
        });
    }

    /**
     * Returns true to consume a key and false to let the default focus search move focus.
     * Non-center keys are swallowed if they come within 300 ms of the last handled key or while
     * keysLocked is set. The center key skips these checks, and lastKeyTime is refreshed only for
     * keys that pass them.
     */
    private boolean onItemKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        if(keyCode != KeyEvent.KEYCODE_DPAD_CENTER){
            if (System.currentTimeMillis() - lastKeyTime < 300){
                return true;
            }

            if(keysLocked) return true;
        }

        focusRequested = false;
        lastKeyTime = System.currentTimeMillis();

        Logger.debug("setOnKeyListener - keyCode : " + keyCode);

        if(keyCode == KeyEvent.KEYCODE_BACK){
            EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FOCUS_MENU, 3));
            return true;
        }
        else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
            // Column 0 of any row hands focus back to the menu. For example, positions 0, 3 and 6
            // post the event, while 4 falls through and returns false.
            if(focusedPosition == 0 || focusedPosition >= 3 && focusedPosition % 3 == 0){
                EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FOCUS_MENU, 3));
                return true;
            }
        }
        else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
            // Handles the right column (position % 3 == 2) and the last item in whatever column it
            // sits. Other positions fall through to the default focus search.
            if(focusedPosition % 3 == 2 || focusedPosition == getItemCount() - 1){

                // This is reached only when the list has a single item, because 0 % 3 is never 2.
                // The key is consumed and focus stays where it is.
                if(focusedPosition == 0){
                    return true;
                }

                // From the last item the grid jumps to the top. After 100 ms, restoreFocus moves
                // focus to position 0 on the main thread, which gives the scroll time to lay out
                // that row.
                if(focusedPosition + 1 == getItemCount()){
                    GridLayoutManager layoutManager = (GridLayoutManager) rv.getLayoutManager();
                    Objects.requireNonNull(layoutManager).scrollToPositionWithOffset(0,0);

                    Observable.timer(100 , TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::restoreFocus);
                    return true;
                }
                // From the right column, the next position is the first item of the next row, for
                // example 5 → 6. If that holder isn't laid out yet, focus doesn't move, but the
                // key is still consumed.
                RecyclerView.ViewHolder rowViewHolder = rv.findViewHolderForAdapterPosition(focusedPosition + 1);
                if(rowViewHolder != null){
                    rowViewHolder.itemView.requestFocus();
                    rv.smoothScrollBy(0, rowViewHolder.itemView.getHeight());
                }

                return true;

            }
        }
        else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
            // With fewer than three items after the focused one, there is no item directly below.
            // For example, with 10 items, position 7 gives 2 and falls back to the default focus
            // search, while 6 gives 3 and moves to 9.
            if(getItemCount() - 1 - focusedPosition < 3){
                return false;
            }

            // 한줄 아래 아이템 작업
            RecyclerView.ViewHolder rowViewHolder = rv.findViewHolderForAdapterPosition(focusedPosition + 3);
            if(rowViewHolder != null){
                rowViewHolder.itemView.requestFocus();
                rv.smoothScrollBy(0, rowViewHolder.itemView.getHeight());
            }
            return true;
        }

        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull FavoriteAdapter2.FavoriteViewHolder holder, int position) {
        FavoriteLiveData.Item item = favoriteDatas.get(position);

        // The focus and click listeners read this position back, so every bind must reset it for
        // recycled views.
        holder.binding.item.setTag(position);

        Glide.with(context)
                .load(item.broadImg)
                .transform(new CenterCrop() , new RoundedCorners(1))
                .error(R.drawable.bg_thumbnail_error)
                .into(holder.binding.thumb);

        holder.binding.leftMargin.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        holder.binding.title.setText(item.title);
        holder.binding.bjName.setText(item.userNickname);
        holder.binding.viewCount.setText(AppUtils.formatNumberString(item.viewCount));

        // While a focus request is pending, the holder bound at focusedPosition requests focus. The
        // next handled key clears the request.
        if (focusRequested && position == focusedPosition) {
            holder.itemView.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        return favoriteDatas.size();
    }

    /**
     * Sets the pending request before calling notifyItemChanged, so binds that follow see it. unlockKeys later
     * clears keysLocked set by restoreFocus.
     */
    public void requestFocusDelayed() {
        focusRequested = true;

        notifyItemChanged(focusedPosition);

        Observable.timer(300 , TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::unlockKeys);
    }

    private void unlockKeys(Long aLong) {
        keysLocked = false;
    }

    /**
     * Locks non-center keys before focus is restored, so no key can move focus while position 0
     * rebinds. unlockKeys clears the lock when the 300 ms timer started by requestFocusDelayed
     * fires.
     */
    private void restoreFocus(Long aLong) {
        keysLocked = true;

        focusedPosition = 0;

        requestFocusDelayed();
    }

    /**
     * Exposes clicks as item positions. hide() keeps subscribers from casting the result back to
     * the subject and emitting into it.
     */
    public Observable<Integer> getClickObservable(){
        return clickSubject.hide();
    }


    // ViewHolder class
    class FavoriteViewHolder extends RecyclerView.ViewHolder {
        VideoItemBinding binding;

        public FavoriteViewHolder(@NonNull VideoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            setClickListener();
        }


        void setClickListener() {
            binding.item.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // Emits the position from the tag set during binding, so it matches the latest bind of
            // this holder.
            clickSubject.onNext((Integer) binding.item.getTag());
        }
    }


    private final PublishSubject<Integer> clickSubject = PublishSubject.create();

    private Context context;
    private RecyclerView rv;
    private ArrayList<FavoriteLiveData.Item> favoriteDatas;

    private int focusedPosition;
    private boolean focusRequested;

    private boolean keysLocked;
    private long lastKeyTime;
}
