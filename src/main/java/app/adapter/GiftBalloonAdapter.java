/*
 * Shows a horizontal row of gift balloons and reports clicks as positions. Each image is loaded
 * from a downloaded file when one exists, with a bundled drawable used otherwise. The focus
 * listener records focusedPosition from the tag set while binding. The key handler scrolls two
 * items ahead or back and leaves the actual focus move to the default search. Focus is re-applied
 * during binding, driven by focusRequested (set by requestFocusNow), pendingFocus (set by a click)
 * and keysLocked, which callers set through setKeysLocked and which requestFocusDelayed clears
 * after 300 ms.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.GiftData;

import app.common.AppUtils;
import app.databinding.StarBalloonItemBinding;
import app.event.EventBus;
import app.event.EventType;
import app.log.Logger;
import app.preferences.AppPreferences;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

public class GiftBalloonAdapter extends RecyclerView.Adapter<GiftBalloonAdapter.BalloonViewHolder> {

    private final PublishSubject<Integer> clickSubject = PublishSubject.create();
    /**
     * Only gates the focus requests made while binding. The key handler here never reads it.
     */
    private boolean keysLocked = false;
    private ArrayList<GiftData> gifts;
    private RecyclerView recyclerView;

    public GiftBalloonAdapter(Context context, RecyclerView recyclerView, ArrayList<GiftData> gifts) {
        this.gifts = gifts;
        this.recyclerView = recyclerView;
        // Both values are read once here, so later preference changes don't affect the image paths
        // built in onBindViewHolder.
        balloonPath = AppPreferences.getInstance().getGiftEffectDownloadRootPath(context);
        balloonName = AppPreferences.getInstance().getGiftEffectPrefixBalloon(context);
    }

    private String balloonPath;
    private String balloonName;

    private int focusedPosition = 0;       //  현재 포커스
    private boolean focusRequested;

    /**
     * Set by a click so that the next bound item whose isChecked is true takes focus. It is
     * cleared once that happens.
     */
    private boolean pendingFocus;
    @NonNull
    @Override
    public BalloonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        StarBalloonItemBinding binding = StarBalloonItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent,false);
        BalloonViewHolder holder = new BalloonViewHolder(binding);
        setFocusListener(holder);
        setKeyListener(holder);
        return holder;
    }

    private void setFocusListener(BalloonViewHolder holder) {
        holder.binding.starBalloonItemContainer.setOnFocusChangeListener((v, hasFocus) -> {
            onItemFocusChange(holder,v,hasFocus);
        });
    }

    private void onItemFocusChange(BalloonViewHolder holder,View v, boolean hasFocus) {
        if (hasFocus) {
            focusedPosition = (int) holder.binding.starBalloonItemContainer.getTag();
            Logger.debug("setOnFocusChangeListener - focusedPosition : " + focusedPosition);
        }
    }

    private void setKeyListener(BalloonViewHolder holder) {
        holder.binding.starBalloonItemContainer.setOnKeyListener((v, keyCode, event) -> {
            return onItemKey(v,keyCode,event);
        });
    }

    /**
     * Every ACTION_DOWN that reaches this point clears focusRequested, so a requestFocusNow
     * affects binds only until the next key press.
     */
    private boolean onItemKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        focusRequested = false;

        Logger.debug("setOnKeyListener - keyCode : " + keyCode);

        // Down leaves the row by posting BALLOON_NUMBER_FOCUS and consuming the key.
        if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
            EventBus.getInstance().postType(EventType.BALLOON_NUMBER_FOCUS);
            return true;
        } else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
            // From positions 0 and 1, two positions back would be negative, so 0 goes to the
            // layout manager's scrollToPosition. The key then returns false.
            if(focusedPosition == 1 || focusedPosition == 0){
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                Objects.requireNonNull(layoutManager).scrollToPosition(0);
            }
            else{
                recyclerView.smoothScrollToPosition(focusedPosition - 2);
            }
        }
        else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
            // Right on the last gift is consumed. Otherwise two positions ahead go to
            // recyclerView.smoothScrollToPosition, for example 1 → 3.
            if(focusedPosition == gifts.size() - 1){
                return true;
            }

            recyclerView.smoothScrollToPosition(focusedPosition + 2);
        }
        return false;
    }


    @Override
    public int getItemCount() {
        return gifts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull BalloonViewHolder holder, int position) {
        final boolean showCheck;
        // An empty or null download file name skips the file lookup. The check stays hidden and
        // the bundled drawable is shown.
        if(!TextUtils.isEmpty(gifts.get(position).getDownloadFileName())) {
            String fileName;
            // Signature balloons, event balloons and every balloon on SDK versions below
            // JELLY_BEAN_MR2 use .png, and all others use .webp. The path is the root path, then
            // "/", then the prefix plus the file name plus the extension.
            if (AppUtils.getSdkVersion() < Build.VERSION_CODES.JELLY_BEAN_MR2 || gifts.get(position).isSignatureBalloon() || gifts.get(position).isEventBalloon()) { // png
                fileName = balloonPath + "/" + balloonName + gifts.get(position).getDownloadFileName() + ".png";
            } else { // webp
                fileName = balloonPath + "/" + balloonName + gifts.get(position).getDownloadFileName() + ".webp";
            }
            showCheck = gifts.get(position).isSignatureBalloon();
            holder.binding.starBalloonItemCheck.setVisibility(showCheck ? View.VISIBLE : View.INVISIBLE);
            File file = new File(fileName);
            // The downloaded file is decoded and cropped only when it exists on disk. Otherwise
            // the bundled effect_balloon_10 image is shown.
            if (file.exists()) {
                Bitmap bitmap = AppUtils.cropBitmapBottom(fileName, 170);
                holder.binding.starBalloonItemImage.setImageBitmap(bitmap);
            } else {
                holder.binding.starBalloonItemImage.setImageResource(R.drawable.effect_balloon_10);
            }
        }
        else{
            holder.binding.starBalloonItemCheck.setVisibility(View.INVISIBLE);
            holder.binding.starBalloonItemImage.setImageResource(R.drawable.effect_balloon_10);
        }

        holder.binding.starBalloonItemContainer.setTag(position);
        holder.binding.signatureText.setText(gifts.get(position).getGiftCount());
        holder.binding.starBalloonItemCheck.setChecked(gifts.get(position).isChecked);

        // Neither request runs while keysLocked is set. With focusRequested set, every holder
        // bound in that state requests focus, not only the one at focusedPosition. requestFocusNow
        // narrows this by rebinding just focusedPosition.
        if (!keysLocked) {
            if (focusRequested) {
                holder.binding.starBalloonItemContainer.requestFocus();
            } else if (pendingFocus && gifts.get(position).isChecked) {
                holder.binding.starBalloonItemContainer.requestFocus();
                pendingFocus = false;
            }
        }

        // A one-item list takes the position 0 branch, so its only item gets the left margin but
        // no right margin. The last item returns early because it has already set its right
        // margin.
        if(position==0){
            holder.binding.emptyMarginLeftView.setVisibility(View.VISIBLE);
        }else if(position==gifts.size()-1){
            holder.binding.emptyMarginLeftView.setVisibility(View.GONE);
            holder.binding.emptyMarginRightView.setVisibility(View.VISIBLE);
            return;
        }else{
            holder.binding.emptyMarginLeftView.setVisibility(View.GONE);
        }
        holder.binding.emptyMarginRightView.setVisibility(View.GONE);
    }

    /**
     * Calls notifyDataSetChanged, then unlockKeys clears keysLocked. This does not set focusRequested.
     */
    public void requestFocusDelayed() {
        notifyDataSetChanged();

        Observable.timer(300 , TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::unlockKeys);
    }

    public Observable<Integer> getClickObservable() {
        return clickSubject.hide();
    }


    private void unlockKeys(Long time) {
        keysLocked = false;
    }

    /**
     * Rebinds only focusedPosition with the request flag set, so that holder takes focus in
     * onBindViewHolder unless keys are locked.
     */
    public void requestFocusNow() {
        focusRequested = true;
        notifyItemChanged(focusedPosition);
    }

    /**
     * Callers can set this before requestFocusNow to choose which item rebinds. No bounds check is
     * made.
     */
    public void setFocusedPosition(int focusedPosition) {
        this.focusedPosition = focusedPosition;
    }

    public void setKeysLocked(boolean locked) {
        this.keysLocked = locked;
    }

    class BalloonViewHolder extends RecyclerView.ViewHolder{
        StarBalloonItemBinding binding;
        BalloonViewHolder(@NonNull StarBalloonItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            setClickListener();
        }

        void setClickListener() {
            binding.starBalloonItemContainer.setOnClickListener(this::onItemClick);
        }
        private void onItemClick(View view) {

				// Set before onNext, which a PublishSubject delivers to subscribers synchronously,
				// so any rebind they trigger already sees it.
				pendingFocus = true;
            clickSubject.onNext((Integer) binding.starBalloonItemContainer.getTag());
        }
    }
}
