/*
 * Shows a horizontal row of videos followed by one trailing "more" row, for D-pad navigation in a
 * list whose kind is set by listType. Binding tags each row with its position, and the focus
 * listeners copy that into focusedPosition. The two key handlers use that value to leave for the
 * menu at position 0, to scroll two items ahead or back, and to post up and down moves chosen by
 * listType. requestFocusDelayed sets focusRequested and rebinds focusedPosition, so that row takes
 * focus in onBindViewHolder, and the next handled key clears the request. Video clicks emit
 * positions through clickSubject, while the more row posts MOVE_MORE on the event bus.
 */
package app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Objects;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.Video;

import app.common.AppUtils;
import app.common.DeviceInfo;
import app.databinding.RowMoreBinding;
import app.databinding.RowVodHomeListBinding;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.log.Logger;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * listType selects the event values posted on up, down and more-row clicks. Only 0, 1 and 2
     * have cases, and other values post nothing.
     */
    public VideoListAdapter(Context context, RecyclerView rv, ArrayList<Video> videos, int listType) {
        this.context = context;
        this.rv = rv;
        this.videos = videos;
        this.listType = listType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Type 0 is the trailing more row and type 1 is a video row, as returned by
        // getItemViewType.
        if(viewType == 0){
            RowMoreBinding binding = RowMoreBinding.inflate(LayoutInflater.from(context), parent, false);
            MoreViewHolder holder = new MoreViewHolder(binding);
            setMoreFocusListener(holder);
            setMoreKeyListener(holder);
            return holder;
        }
        else{
            RowVodHomeListBinding binding = RowVodHomeListBinding.inflate(LayoutInflater.from(context), parent, false);
            VideoViewHolder holder = new VideoViewHolder(binding);
            setVideoFocusListener(holder);
            setVideoKeyListener(holder);
            return holder;
        }
    }

    private void setMoreFocusListener(MoreViewHolder holder) {
        holder.binding.root.setOnFocusChangeListener((v, hasFocus) -> {
            onMoreFocusChange(holder, v, hasFocus);
        });
    }

    private void onMoreFocusChange(MoreViewHolder holder, View v, boolean hasFocus) {
        if (hasFocus) {
            // More rows and video rows share focusedPosition, so the key handlers can compare it
            // with getItemCount() - 1 to detect the more row.
            focusedPosition = (int) holder.binding.root.getTag();

            Logger.debug("setOnFocusChangeListener - focusedPosition : " + focusedPosition);
        }
    }

    private void setVideoFocusListener(VideoViewHolder holder) {
        holder.binding.item.setOnFocusChangeListener((v, hasFocus) -> {
            onVideoFocusChange(holder, v, hasFocus);
        });
    }

    /**
     * Runs on both focus gain and focus loss. The tag is read only on gain, but the margins,
     * selected state and thumbnail height switch in both directions.
     */
    private void onVideoFocusChange(VideoViewHolder holder, View v, boolean hasFocus) {
        if (hasFocus) {
            focusedPosition = (int) holder.binding.item.getTag();

            Logger.debug("setOnFocusChangeListener - focusedPosition : " + focusedPosition);
        }

        // Unlike the other margins, the left margin also stays hidden on the row at position 0.
        holder.binding.leftMargin.setVisibility((int) holder.binding.item.getTag() == 0 || hasFocus ? View.GONE : View.VISIBLE);
        holder.binding.rightMargin.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        holder.binding.topMargin.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        holder.binding.bottomMargin.setVisibility(hasFocus ? View.GONE : View.VISIBLE);
        holder.binding.titleBox.setSelected(hasFocus);
        holder.binding.title.setSelected(hasFocus);
        holder.binding.bjName.setSelected(hasFocus);
        holder.binding.viewCount.setSelected(hasFocus);
        holder.binding.regDate.setSelected(hasFocus);

        ViewGroup.LayoutParams thumbLayoutParams = holder.binding.thumb.getLayoutParams();
        float thumbHeight = hasFocus ? 135f : 126f;
        // Sets the height on the existing layout params: 135 scaled units when focused and 126
        // otherwise, truncated to int.
        thumbLayoutParams.height = (int) AppUtils.scaleForDensity(context, thumbHeight);
    }

    private void setMoreKeyListener(MoreViewHolder holder) {
        holder.binding.root.setOnKeyListener((v, keyCode, event) -> {
            return onMoreKey(v, keyCode, event);
        });
    }

    /**
     * Key handler for the more row. Unlike onVideoKey it has no 300 ms debounce, and it clears
     * focusRequested on every ACTION_DOWN, including keys it then passes on.
     */
    private boolean onMoreKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        Logger.debug("setOnKeyListener - keyCode : " + keyCode);

        focusRequested = false;

        if(keyCode == KeyEvent.KEYCODE_BACK){
            EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 7));
            return true;
        }
        else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
            // The more row sits at position 0 only when videos is empty.
            if(focusedPosition == 0){
                EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 7));
                return true;
            }

            // Two positions back is passed to rv.smoothScrollToPosition only when it is above 0. For example, 5 → 3,
            // while 2 → 0 is skipped. The key then returns false for default focus search.
            int newPosition = focusedPosition - 2;
            if(newPosition > 0) rv.smoothScrollToPosition(newPosition);

        }
        else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
            // The more row always occupies the last position, so a right press while it holds
            // focus is consumed here.
            if(focusedPosition == getItemCount() - 1){
                return true;
            }

            int newPosition = focusedPosition + 2;
            if(newPosition < getItemCount()) rv.smoothScrollToPosition(newPosition);
        }
        else if(keyCode == KeyEvent.KEYCODE_DPAD_UP){
            // Up posts HOME_LIST_FOCUS with TRUE and with 2, 3 or 4 for listType 0, 1 or 2. The
            // key is consumed for every listType, even one with no matching case.
            switch (listType){
                case 0:
                    EventBus.getInstance().postEvent(new EventMessage(EventType.HOME_LIST_FOCUS, 2 , Boolean.TRUE));
                    break;
                case 1:
                    EventBus.getInstance().postEvent(new EventMessage(EventType.HOME_LIST_FOCUS, 3 , Boolean.TRUE));
                    break;
                case 2:
                    EventBus.getInstance().postEvent(new EventMessage(EventType.HOME_LIST_FOCUS, 4 , Boolean.TRUE));
                    break;
            }
            return true;
        }
        else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
            // Down posts with FALSE only for listType 0 and 1. For listType 2 nothing is posted,
            // but the key is still consumed, so focus doesn't leave downward.
            switch (listType){
                case 0:
                    EventBus.getInstance().postEvent(new EventMessage(EventType.HOME_LIST_FOCUS, 2 , Boolean.FALSE));
                    break;
                case 1:
                    EventBus.getInstance().postEvent(new EventMessage(EventType.HOME_LIST_FOCUS, 3 , Boolean.FALSE));
                    break;
            }
            return true;
        }

        return false;
    }

    private void setVideoKeyListener(VideoViewHolder holder) {
        holder.binding.item.setOnKeyListener((v, keyCode, event) -> {
            return onVideoKey(v, keyCode, event);
        });
    }

    /**
     * Key handler for video rows. Non-center keys that come within 300 ms of the last handled key
     * are consumed with no effect. Only keys that pass this check refresh lastKeyTime and clear
     * focusRequested.
     */
    private boolean onVideoKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }

        Logger.debug("setOnKeyListener - keyCode : " + keyCode);

        if(keyCode != KeyEvent.KEYCODE_DPAD_CENTER){
            if (System.currentTimeMillis() - lastKeyTime < 300){
                return true;
            }
        }

        focusRequested = false;
        lastKeyTime = System.currentTimeMillis();

        if(keyCode == KeyEvent.KEYCODE_BACK){
            EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 7));
            return true;
        }
        else if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
            if(focusedPosition == 0){
                EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 7));
                return true;
            }
            else if(focusedPosition == 1){
                LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
                Objects.requireNonNull(layoutManager).scrollToPosition(0);
            }
            else{
                rv.smoothScrollToPosition(focusedPosition - 2);
            }

        }
        else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
            // A one-item list consumes right. Otherwise right on the last index returns false
            // without calling rv.smoothScrollToPosition.
            if(focusedPosition == getItemCount() - 1){

                if(focusedPosition == 0){
                    return true;
                }

                return false;
            }

            // Scrolls two ahead, for example 3 → 5, and then returns false at the end of the
            // method so the default focus search moves to the neighbour.
            rv.smoothScrollToPosition(focusedPosition + 2);
        }
        else if(keyCode == KeyEvent.KEYCODE_DPAD_UP){
            switch (listType){
                case 0:
                    EventBus.getInstance().postEvent(new EventMessage(EventType.HOME_LIST_FOCUS, 2 , Boolean.TRUE));
                    break;
                case 1:
                    EventBus.getInstance().postEvent(new EventMessage(EventType.HOME_LIST_FOCUS, 3 , Boolean.TRUE));
                    break;
                case 2:
                    EventBus.getInstance().postEvent(new EventMessage(EventType.HOME_LIST_FOCUS, 4 , Boolean.TRUE));
                    break;
            }
            return true;
        }
        else if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN){
            switch (listType){
                case 0:
                    EventBus.getInstance().postEvent(new EventMessage(EventType.HOME_LIST_FOCUS, 2 , Boolean.FALSE));
                    break;
                case 1:
                    EventBus.getInstance().postEvent(new EventMessage(EventType.HOME_LIST_FOCUS, 3 , Boolean.FALSE));
                    break;
            }
            return true;
        }

        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions below videos.size() are video rows, and position videos.size() is the more
        // row. The casts depend on getItemViewType giving these same types.
        if(position < videos.size()){
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            Video video = videos.get(position);

            viewHolder.binding.item.setTag(position);

            // The thumbnail URL goes through AppUtils.addHttpPrefix first, and a failed load shows
            // bg_thumbnail_error. Center crop runs before the rounded-corner transform.
            Glide.with(context)
                    .load(AppUtils.addHttpPrefix(video.thumb))
                    .transform(new CenterCrop() , new RoundedCorners(1))
                    .error(R.drawable.bg_thumbnail_error)
                    .into(viewHolder.binding.thumb);

            viewHolder.binding.leftMargin.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

            // TextUtils.isEmpty covers both null and empty durations, and either one hides the
            // play-time label.
            viewHolder.binding.playTime.setVisibility(TextUtils.isEmpty(video.duration) ? View.GONE : View.VISIBLE);
            viewHolder.binding.playTime.setText(video.duration);
            viewHolder.binding.title.setText(video.title_name);
            viewHolder.binding.bjName.setText(video.user_nick);

            viewHolder.binding.viewCount.setText(AppUtils.formatNumberString(video.read_cnt));
            // A non-null reg_date shows its first 10 characters, or all of it when shorter.
            viewHolder.binding.regDate.setText(video.reg_date == null ? "" : video.reg_date.substring(0, Math.min(10, video.reg_date.length())));

            // REVIEW and HIGHLIGHT, in any letter case, get their icons. Any other file_type,
            // including null, gets a transparent image, because equalsIgnoreCase is called on the
            // literal.
            viewHolder.binding.viewType.setImageResource("REVIEW".equalsIgnoreCase(video.file_type) ? R.drawable.ic_row_video_review : "HIGHLIGHT".equalsIgnoreCase(video.file_type) ? R.drawable.ic_row_video_highlight : android.R.color.transparent);

            // A last_view_duration of 0 hides the bar. Otherwise the bar shows last_view_duration
            // out of total_duration.
            if(video.last_view_duration == 0){
                viewHolder.binding.progressBar.setVisibility(View.GONE);
            }
            else{
                viewHolder.binding.progressBar.setVisibility(View.VISIBLE);
                viewHolder.binding.progressBar.setMax(video.total_duration);
                viewHolder.binding.progressBar.setProgress(video.last_view_duration);
            }

            // Focus is taken during binding, so it lands only once this row is rebound after
            // requestFocusDelayed.
            if (focusRequested && position == focusedPosition) {
                viewHolder.itemView.requestFocus();
            }
        }
        else if(position == videos.size()){
            MoreViewHolder viewHolder = (MoreViewHolder) holder;
            viewHolder.binding.root.setTag(position);

            if (focusRequested && position == focusedPosition) {
                viewHolder.itemView.requestFocus();
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra position holds the more row, so an empty videos list still has a count of 1.
        return videos.size() + 1;
    }

    // 0: trailing "more" row, 1: video row
    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? 0 : 1;
    }

    /**
     * Focus doesn't move here. The request is picked up when notifyItemChanged rebinds
     * focusedPosition, and it stays pending until a key handler clears it.
     */
    public void requestFocusDelayed() {
        focusRequested = true;
        notifyItemChanged(focusedPosition);
    }

    public Observable<Integer> getClickObservable(){
        return clickSubject.hide();
    }


    // ViewHolder class
    class VideoViewHolder extends RecyclerView.ViewHolder {
        RowVodHomeListBinding binding;

        VideoViewHolder(@NonNull RowVodHomeListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            setClickListener();
        }


        void setClickListener() {
            binding.item.setOnClickListener(this::onVideoClick);
        }

        private void onVideoClick(View view) {
            clickSubject.onNext((Integer) binding.item.getTag());
        }
    }

    class MoreViewHolder extends RecyclerView.ViewHolder {
        RowMoreBinding binding;

        MoreViewHolder(@NonNull RowMoreBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            setClickListener();
        }


        void setClickListener() {
            binding.root.setOnClickListener(this::onMoreClick);
        }

        /**
         * For listType 0, 1 and 2, DeviceInfo.setMovingToMore(TRUE) is called before MOVE_MORE is
         * posted with listType, so the flag is already set when the event goes out. Other values
         * do nothing.
         */
        private void onMoreClick(View view) {
            switch (listType) {
                case 0:
                case 1:
                case 2:
                    DeviceInfo.setMovingToMore(Boolean.TRUE);
                    EventBus.getInstance().postEvent(new EventMessage(EventType.MOVE_MORE, 2, EventType.VOD_FOCUS_MENU, 1, listType));
                    break;
            }
        }
    }

    private Context context;
    private RecyclerView rv;
    private ArrayList<Video> videos;
    private int listType;

    /**
     * Position of the row that last gained focus. Both row types and both key handlers share it.
     */
    private int focusedPosition;
    private boolean focusRequested;

    /**
     * Time of the last handled video-row key, used for the 300 ms debounce. The more row neither
     * reads nor updates it.
     */
    private long lastKeyTime;

    private final PublishSubject<Integer> clickSubject = PublishSubject.create();
}
