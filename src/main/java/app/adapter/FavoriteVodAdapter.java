/*
 * Feeds a TV RecyclerView with favorite VOD rows, plus a trailing "more" button when menuType is 1
 * and listType is 0, and turns D-pad keys into scrolling or into EventBus messages that move focus
 * elsewhere on screen. onCreateViewHolder picks the holder from getItemViewType, and
 * onBindViewHolder tags each row view with its position. The focus listeners copy that tag into
 * focusedPosition for the key handlers, and the item click handler sends the tag out through
 * clickEvents. lastKeyTime, pendingFocus and focusLocked are shared by every row, so one 300 ms
 * debounce and one pending focus request cover the whole list.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.common.AppUtils;
import app.common.DeviceInfo;
import app.databinding.RowMoreBinding;
import app.databinding.RowVodHomeListBinding;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.log.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.FavoriteVODData;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class FavoriteVodAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Kept as the caller's list, not a copy, so getItemCount and onBindViewHolder see its current
     * contents each time they run.
     */
    private ArrayList<FavoriteVODData.Item> items;
    /**
     * menuType and listType choose which EventBus messages UP and DOWN send, and together (1 and
     * 0) they add the "more" slot.
     */
    private int menuType;
    private int listType; // 0 : 내가 찜한 vod / 1: 구독 vod / 2 : 팬실 vod
    /**
     * Time of the last accepted key down, shared by item and more rows. Non-center keys within 300
     * ms of it are consumed.
     */
    private long lastKeyTime = 0;

    /**
     * Adapter position of the row that last gained focus, read from its view tag. It starts at 0.
     */
    private int focusedPosition;
    /**
     * When true, onItemKey consumes DPAD_UP before any list-type routing.
     */
    private boolean blockUp;
    /**
     * While true, the holder bound at focusedPosition requests focus. refreshFocus sets it and the
     * next accepted item key press clears it.
     */
    private boolean pendingFocus;
    /**
     * Set by resetFocusLock during a wrap and cleared by clearFocusLock from refreshFocus's timer.
     * While set, item-row keys other than DPAD_CENTER are consumed.
     */
    private boolean focusLocked;

    /**
     * Emits the tag position of each clicked item row. The more row never emits here.
     */
    private final PublishSubject<Integer> clickSubject = PublishSubject.create();

    public FavoriteVodAdapter(Context context, RecyclerView recyclerView, ArrayList<FavoriteVODData.Item> items, int menuType, int listType) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.items = items;
        this.menuType = menuType;
        this.listType = listType;
    }

    /**
     * Static because it touches no adapter state. Its click goes straight to the EventBus.
     */
    static class MoreHolder extends RecyclerView.ViewHolder {

        RowMoreBinding binding;

        MoreHolder(RowMoreBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            attachClick();
        }

        void attachClick() {
            binding.root.setOnClickListener(MoreHolder::onMoreClick);
        }

        /**
         * Posts LNB_GO_TO_VOD with argument 2 and raises the DeviceInfo flag, bypassing
         * clickSubject.
         */
        private static void onMoreClick(View view) {
            //VOD 메뉴로 이동
            EventBus.getInstance().postEvent(new EventMessage(EventType.LNB_GO_TO_VOD, 2));
            DeviceInfo.setFlag(true);
        }

    }

    /**
     * Inner (non-static) so onItemClick can push into the adapter's clickSubject.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        RowVodHomeListBinding binding;

        ItemHolder(RowVodHomeListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            attachClick();
        }

        void attachClick() {
            binding.item.setOnClickListener(view -> {
                onItemClick(view);
            });
        }

        private void onItemClick(View view) {
            // The tag is the position set in onBindViewHolder, so a click only works on a row that
            // has been bound.
            clickSubject.onNext((int) binding.item.getTag());
        }
    }

    /**
     * Timer callback; the tick value is ignored.
     */
    private void clearFocusLock(Long aLong) {
        focusLocked = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // getItemViewType returns 0 only for the trailing more slot. Listeners are attached once
        // per holder and outlive recycling, which is why handlers read positions from view tags.
        if (viewType == 0) {
            RowMoreBinding moreBinding = RowMoreBinding.inflate(LayoutInflater.from(context), parent, false);
            MoreHolder holder = new MoreHolder(moreBinding);
            viewHolder = holder;
            attachMoreFocus(holder);
            attachMoreKey(holder);
        } else {
            RowVodHomeListBinding itemBinding = RowVodHomeListBinding.inflate(LayoutInflater.from(context), parent, false);
            ItemHolder holder = new ItemHolder(itemBinding);
            viewHolder = holder;
            attachItemFocus(holder);
            attachItemKey(holder);
        }
        return viewHolder;
    }

    /**
     * hide() hands out a plain Observable, so subscribers cannot push values into the subject.
     */
    public Observable<Integer> clickEvents() {
        return clickSubject.hide();
    }

    private void attachMoreFocus(MoreHolder holder) {
        holder.binding.root.setOnFocusChangeListener((v, hasFocus) -> onMoreFocusChange(holder, v, hasFocus));
    }

    private void attachItemFocus(ItemHolder holder) {
        holder.binding.item.setOnFocusChangeListener((v, hasFocus) -> onItemFocusChange(holder, v, hasFocus));
    }

    private void attachMoreKey(MoreHolder holder) {
        holder.binding.root.setOnKeyListener((v, keyCode, event) -> onMoreKey(v, keyCode, event));
    }

    private void attachItemKey(ItemHolder holder) {
        holder.binding.item.setOnKeyListener((v, keyCode, event) -> onItemKey(v, keyCode, event));
    }

    /**
     * pendingFocus must be set before notifyItemChanged so that the rebind of focusedPosition
     * requests focus. Each call also schedules a focusLocked clear 300 ms later, whether or not
     * the lock is set. A caller wanting a different row sets focusedPosition first, as
     * resetFocusLock does.
     */
    public void refreshFocus() {
        pendingFocus = true;
        notifyItemChanged(focusedPosition);

        Observable.timer(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::clearFocusLock);
    }

    private void onMoreFocusChange(MoreHolder holder, View v, boolean hasFocus) {
        if (hasFocus) {
            // For the more row the tag equals items.size().
            focusedPosition = (int) holder.binding.root.getTag();
            Logger.log("setOnFocusChangeListener - focusedPosition : " + focusedPosition);
        }
    }

    private void onItemFocusChange(ItemHolder holder, View v, boolean hasFocus) {
        if (hasFocus) {
            focusedPosition = (int) holder.binding.item.getTag();
            Logger.log("setOnFocusChangeListener - focusedPosition : " + focusedPosition);
        }

        // The left margin stays hidden at position 0 even when unfocused, matching
        // onBindViewHolder. The other margins hide only while focused, and the thumb grows from
        // 126 to 135 before density scaling.
        holder.binding.leftMargin.setVisibility((int) holder.binding.item.getTag() == 0 || hasFocus ? View.GONE : View.VISIBLE);
        holder.binding.rightMargin.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        holder.binding.topMargin.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        holder.binding.bottomMargin.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        holder.binding.titleBox.setSelected(hasFocus);
        holder.binding.title.setSelected(hasFocus);
        holder.binding.bjName.setSelected(hasFocus);
        holder.binding.viewCount.setSelected(hasFocus);
        holder.binding.regDate.setSelected(hasFocus);

        holder.binding.thumb.getLayoutParams().height = (int) AppUtils.scaleForDensity(context, hasFocus ? 135 : 126);
    }

    /**
     * Unlike onItemKey, this ignores focusLocked and leaves pendingFocus untouched.
     */
    private boolean onMoreKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        // Any accepted key, including DPAD_CENTER, restamps lastKeyTime. Example: LEFT at t=1000
        // is accepted, RIGHT at t=1200 is consumed, and RIGHT at t=1350 is accepted.
        if (System.currentTimeMillis() - lastKeyTime < 300 && keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
            return true;
        } else {
            lastKeyTime = System.currentTimeMillis();
        }
        Logger.log("setOnKeyListener - keyCode : " + keyCode);

        // BACK, and LEFT at position 0, both post MY_FOCUS_MENU carrying listType.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FOCUS_MENU, listType));
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (focusedPosition == 0) {
                EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FOCUS_MENU, listType));
                return true;
            }

            // Only targets above 0 are passed on: from 5 smoothScrollToPosition receives 3, and from 2 nothing is
            // called.
            int targetPosition = focusedPosition - 2;
            if (targetPosition > 0) {
                recyclerView.smoothScrollToPosition(targetPosition);
            }
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // The more row is bound only at the last position, so RIGHT from it ends here. With 4
            // items the count is 5 and the more row sits at 4 = 5 - 1.
            if (focusedPosition == getItemCount() - 1) {
                return true;
            }
            // Scrolls toward two ahead only if that position exists, then falls through to the
            // listType checks and finally returns false.
            int targetPosition = focusedPosition + 2;
            if (targetPosition < getItemCount()) {
                recyclerView.smoothScrollToPosition(targetPosition);
            }
        }


        // For listType 0, MY_FAVORITE_LIST_FOCUS carries 3 for menuType 0 or 4 for menuType 1,
        // with true for UP and false for DOWN. Any other menuType posts nothing but the key is
        // still consumed.
        if (listType == 0) { // 내가 찜한 vod
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) { //up
                switch (menuType) {
                    case 0:
                        EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FAVORITE_LIST_FOCUS, 3, true));
                        break;
                    case 1:
                        EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FAVORITE_LIST_FOCUS, 4, true));
                        break;
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                switch (menuType) {
                    case 0:
                        EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FAVORITE_LIST_FOCUS, 3, false));
                        break;
                    case 1:
                        EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FAVORITE_LIST_FOCUS, 4, false));
                        break;
                }
                return true;
            }

        } else if (listType == 2) { // 팬실 vod
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FAN_LIST_FOCUS, 2, true));
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                //아래로는 이동 하지 않는다.
                return true;
            }
        } else if (listType == 1) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                EventBus.getInstance().postEvent(new EventMessage(EventType.MY_SUBSCRIBE_LIST_FOCUS, 3, true));
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                //아래로는 이동 하지 않는다.
                return true;
            }
        }
        // Unrouted keys and other listType values return false, so the framework's default focus
        // search runs.
        return false;
    }

    private boolean onItemKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        // 300ms 이내의 연속 입력이나 포커스 잠금 중인 입력은 소비
        if ((System.currentTimeMillis() - lastKeyTime < 300 || focusLocked) && keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
            return true;
        }

        // Only an accepted key clears pendingFocus, so later rebinds from scrolling or recycling
        // stop pulling focus back.
        pendingFocus = false;
        lastKeyTime = System.currentTimeMillis();
        Logger.log("setOnKeyListener - keyCode : " + keyCode);

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FOCUS_MENU, listType));
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            // At 0 focus is handed off with MY_FOCUS_MENU. At 1, scrollToPosition receives 0. From 2 onward, smoothScrollToPosition
            // receives the position two back, for example 4 gives 2. The last two cases then
            // continue to return false.
            if (focusedPosition == 0) {
                //lnb로 이동
                EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FOCUS_MENU, listType));
                return true;
            } else if (focusedPosition == 1) {
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPosition(0);
            } else {
                recyclerView.smoothScrollToPosition(focusedPosition - 2);
            }
        }

        // Checked after the LEFT block and only for UP, so LEFT scrolling runs regardless of
        // blockUp.
        if (blockUp && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            return true;
        }

        // RIGHT from the last position wraps to the start. Otherwise smoothScrollToPosition receives the position two
        // ahead (3 gives 5), and false lets the framework move focus.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            // At the last position, a one-row list (position 0) just consumes RIGHT. Otherwise
            // focus wraps to the start.
            if (focusedPosition == getItemCount() - 1) {
                if (focusedPosition == 0) {
                    return true;
                }
                // Wrap sequence: jump to 0 without animation, then refreshFocus on the old last
                // position. 150 ms later resetFocusLock locks keys, sets focusedPosition to 0 and
                // refreshes so the rebound row 0 takes focus. The first refreshFocus timer clears
                // the lock at about 300 ms.
                if (focusedPosition + 1 == getItemCount()) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPosition(0);
                    refreshFocus();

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
            }
            // Returning false after scrolling lets the framework move focus to the neighbouring
            // row.
            recyclerView.smoothScrollToPosition(focusedPosition + 2);
            return false;
        }

        //up, down key
        if (listType == 0) { // 내가 찜한 vod
            // UP/DOWN routing here matches onMoreKey case for case, including consuming DOWN for
            // listType 1 and 2.
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                switch (menuType) {
                    case 0:
                        EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FAVORITE_LIST_FOCUS, 3, true));
                        break;
                    case 1:
                        EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FAVORITE_LIST_FOCUS, 4, true));
                        break;
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                switch (menuType) {
                    case 0:
                        EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FAVORITE_LIST_FOCUS, 3, false));
                        break;
                    case 1:
                        EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FAVORITE_LIST_FOCUS, 4, false));
                        break;
                }
                return true;
            }
        } else if (listType == 2) { // 팬실 vod
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                EventBus.getInstance().postEvent(new EventMessage(EventType.MY_FAN_LIST_FOCUS, 2, true));
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // 이벤트를 소비하여 포커스 이동 차단
                return true;
            }
        } else if (listType == 1) { // 구독 vod
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                EventBus.getInstance().postEvent(new EventMessage(EventType.MY_SUBSCRIBE_LIST_FOCUS, 3, true));
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // 이벤트를 소비하여 포커스 이동 차단
                return true;
            }
        }
        return false;
    }

    /**
     * Locks keys before moving focusedPosition to 0, so the refresh targets row 0 while input is
     * held.
     */
    private void resetFocusLock(Long aLong) {
        focusLocked = true;
        focusedPosition = 0;
        refreshFocus();
    }

    @Override
    public int getItemCount() {
        // Example: 4 items with menuType 1 and listType 0 gives 5; any other combination gives 4.
        if (menuType == 1 && listType == 0) { //"더보기"버튼을 위해 목록의 개수 1개 더 추가
            return items.size() + 1;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the slot past the last item is type 0. Every real item is type 1, including when
        // the more slot is absent.
        if (menuType == 1 && listType == 0 && position == getItemCount() - 1) { //마지막 항목은 "더보기"버튼
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int _position) {
        // Positions below items.size() bind data; position items.size() is the more slot.
        if (_position < items.size()) {
            ItemHolder holder = (ItemHolder) viewHolder;
            FavoriteVODData.Item data = items.get(_position);

            String result = data.duration;

            // This tag is what the focus, key and click handlers read back, so it must be set on
            // every bind.
            holder.binding.item.setTag(_position);
            // The thumbnail URL goes through AppUtils.addHttpPrefix, and a failed load shows
            // bg_thumbnail_error.
            Glide.with(context)
                    .load(AppUtils.addHttpPrefix(data.thumb))
                    .transform(new CenterCrop(), new RoundedCorners(1))
                    .error(R.drawable.bg_thumbnail_error)
                    .into(holder.binding.thumb);
            holder.binding.leftMargin.setVisibility(_position == 0 ? View.GONE : View.VISIBLE);
            // Hidden when duration is null or empty.
            holder.binding.playTime.setVisibility(TextUtils.isEmpty(data.duration) ? View.GONE : View.VISIBLE);
            holder.binding.title.setText(data.titleName);
            holder.binding.bjName.setText(data.userNickname);
            holder.binding.viewCount.setText(AppUtils.formatNumberString(data.readCount));
            // Only the first 10 characters of a non-null registerDate are shown; a shorter one is
            // shown whole.
            holder.binding.regDate.setText(data.registerDate == null ? "" : data.registerDate.substring(0, Math.min(10, data.registerDate.length())));
            //String -> long & ---:-- 형식으로 변경
            try {
                // duration is parsed as milliseconds and formatted as a time of day. Example:
                // "754000" becomes 00:12:34 and then "12:34", while 3723000 becomes "01:02:03". HH
                // wraps at 24 hours, so 90000000 shows "01:00:00".
                long millisecond = Long.parseLong(data.duration);

                Date date = new Date(millisecond);
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                // GMT keeps the zone offset out of the elapsed time. In a UTC+9 zone, 754000 would
                // otherwise show 09:12:34.
                formatter.setTimeZone(TimeZone.getTimeZone("GMT"));

                result = formatter.format(date);
                // Drops the "00:" hour part when there are no hours.
                if (result.startsWith("00")) {
                    result = result.substring(3);
                }

            } catch (Exception ex) {
            } finally {
                // Shows either the formatted time or, if parsing failed (non-numeric or null), the
                // raw duration string.
                holder.binding.playTime.setText(result);
            }

            //set video type
            if ("REVIEW".equalsIgnoreCase(data.fileType)) {
                holder.binding.viewType.setImageResource(R.drawable.ic_row_video_review);
            } else if ("HIGHLIGHT".equalsIgnoreCase(data.fileType)) {
                holder.binding.viewType.setImageResource(R.drawable.ic_row_video_highlight);
            } else {
                holder.binding.viewType.setImageResource(android.R.color.transparent);
            }

            // Both branches set visibility explicitly so a recycled holder doesn't keep an earlier
            // row's bar.
            if (data.lastViewDuration == 0) {
                holder.binding.progressBar.setVisibility(View.GONE);
            } else {
                holder.binding.progressBar.setVisibility(View.VISIBLE);
                holder.binding.progressBar.setMax(data.totalDuration);
                holder.binding.progressBar.setProgress(data.lastViewDuration);
            }

            // Rows bound while pendingFocus is set take focus only at focusedPosition.
            if (pendingFocus && _position == focusedPosition) {
                holder.itemView.requestFocus();
            }
        } else if (_position == items.size()) { //"더보기" 버튼
            MoreHolder holder = (MoreHolder) viewHolder;
            // Gives the more row its position so onMoreFocusChange can record it.
            holder.binding.root.setTag(_position);

            if (pendingFocus && _position == focusedPosition) {
                holder.itemView.requestFocus();
            }
        }
    }
}
