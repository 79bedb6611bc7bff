/*
 * Shows live categories as a vertical remote-control menu and turns key presses into event-bus
 * messages rather than changing other screens itself. Binding stores each row's position in its
 * root view's tag, the focus listener copies that tag into focusedPosition, and the key handler
 * puts that index, or its neighbour, into the messages it posts. Up and Down are swallowed at the
 * list ends; elsewhere they announce the neighbouring index and return false so the framework
 * moves focus. setFocusableEnabled can make rows unfocusable for one full rebind.
 */
package app.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.databinding.RowLiveContentListNameBinding;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.log.Logger;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kr.co.pelvanex.atv.model.LiveCategoryListData;

public class LiveCategoryAdapter extends RecyclerView.Adapter<LiveCategoryAdapter.LiveCategoryViewHolder> {

    private Context context;
    private ArrayList<LiveCategoryListData> categories;

    /**
     * Applied to every row at bind time. setFocusableEnabled sets it, and a 300 ms timer puts it
     * back to true.
     */
    private boolean focusEnabled = true;
    /**
     * Index of the row that last gained focus, read from the tag written in onBindViewHolder. It
     * starts at 0 before any row is focused.
     */
    private int focusedPosition;

    public LiveCategoryAdapter(Context context, ArrayList<LiveCategoryListData> categories) {
        super();
        this.context = context;
        this.categories = categories;
    }

    /**
     * Losing focus leaves focusedPosition alone, so it keeps the last focused index while focus is
     * outside the list.
     */
    private void onFocusChanged(LiveCategoryViewHolder holder, View v, boolean focused) {
        if (focused) {
            focusedPosition = (int) holder.binding.rootLayout.getTag();
        }
    }

    /**
     * Only ACTION_DOWN is handled, so each press acts once and not again on release. Returning
     * true consumes the key. Returning false, including for any key not listed, lets the framework
     * run its default focus search.
     */
    private boolean handleKeyEvent(LiveCategoryViewHolder holder, View v, int keyCode, KeyEvent e) {
        if (e.getAction() == KeyEvent.ACTION_DOWN) {
            Logger.d("viewHolder.item.setOnKeyListener - keyCode : " + keyCode);

            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_DPAD_LEFT:    // 좌(left)
                    // Back and Left post two messages: a menu-focus request with the value 1, then
                    // the current category index. Both are consumed here, so focus does not move
                    // by default.
                    EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 1));
                    EventBus.getInstance().postEvent(new EventMessage(EventType.LIVE_CATEGORY_SELECT_MENU, focusedPosition));
                    return true;

                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER: // 엔터/키패드 엔터(OK)
                case KeyEvent.KEYCODE_DPAD_RIGHT:    // 우(Right)
                    // The category is announced first, then focus is passed on with the value 2.
                    // Both messages carry the index captured before any focus change.
                    EventBus.getInstance().postEvent(new EventMessage(EventType.LIVE_CATEGORY_SELECT_MENU, focusedPosition));
                    EventBus.getInstance().postEvent(new EventMessage(EventType.SUB_MENU_FOCUS_BY_CENTER_BUTTON, 2));
                    return true;

                case KeyEvent.KEYCODE_DPAD_UP:  // 상(Up)
                    // 메뉴위로 자체처리
                    if (focusedPosition == 0) {
                        return true;
                    }

                    // Clears the selected look on the row being left and announces the row above.
                    // The break falls through to return false, so the default focus search still
                    // moves focus up one row.
                    holder.binding.rootLayout.setSelected(false);
                    EventBus.getInstance().postEvent(new EventMessage(EventType.SHOW_LIVE_VIDEO_LIST, focusedPosition - 1));
                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:    // 하(Down)
                    // 메뉴아래로 자체처리
                    if (focusedPosition == getItemCount() - 1) {
                        // Down on the last row is consumed. For example, with 5 categories, Down
                        // at index 4 does nothing, while at index 3 it posts 4 and lets focus
                        // move.
                        return true;
                    }

                    holder.binding.rootLayout.setSelected(false);
                    EventBus.getInstance().postEvent(new EventMessage(EventType.SHOW_LIVE_VIDEO_LIST, focusedPosition + 1));
                    break;

            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(LiveCategoryViewHolder holder, int position) {

        final LiveCategoryListData data = categories.get(position);

        holder.binding.nameRegularFont.setText(data.cate_name);
        // The tag is read back by onFocusChanged, because a recycled holder's listeners were bound
        // once in onCreateViewHolder and cannot capture the position.
        holder.binding.rootLayout.setTag(position);
        holder.binding.rootLayout.setSelected(data.isSelected);
        // A model flag can pull focus onto this row while it is being bound. The flag is not
        // cleared here, so every rebind of that row requests focus again.
        if (data.isFocusable) {
            holder.binding.rootLayout.requestFocus();
        }

        // Applied on each bind, so a change to focusEnabled only reaches rows that are bound
        // again.
        holder.binding.rootLayout.setFocusable(focusEnabled);
    }

    @Override
    public LiveCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RowLiveContentListNameBinding binding = RowLiveContentListNameBinding
                .inflate(LayoutInflater.from(context), parent, false);
        LiveCategoryViewHolder holder = new LiveCategoryViewHolder(binding);

        // Adding focus listener
        holder.binding.rootLayout.setOnFocusChangeListener((v, focused) -> {
            onFocusChanged(holder, v, focused);
        });

        // 키 처리를 위해 key listener 추가
        holder.binding.rootLayout.setOnKeyListener((v, keyCode, keyEvent) ->
                handleKeyEvent(holder, v, keyCode, keyEvent));

        return holder;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class LiveCategoryViewHolder extends RecyclerView.ViewHolder {

        RowLiveContentListNameBinding binding;

        LiveCategoryViewHolder(RowLiveContentListNameBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * notifyDataSetChanged rebinds the visible rows with the new flag. The timer then restores the
     * flag after 300 ms without triggering another rebind, so rows keep the disabled state until
     * they are next bound.
     */
    public void setFocusableEnabled(boolean enabled) {
        focusEnabled = enabled;

        notifyDataSetChanged();

        // 잠시 후 다시 포커스 가능 상태로 되돌림
        Observable.timer(300L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> enableFocus(aLong));
    }

    /**
     * The emitted tick value is not used.
     */
    private void enableFocus(Long aLong) {
        focusEnabled = true;
    }
}
