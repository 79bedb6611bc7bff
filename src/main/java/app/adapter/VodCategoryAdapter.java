/*
 * Shows VOD categories as a vertical remote-control menu and reports navigation through the event
 * bus instead of acting on other screens. Binding writes each row's position into its container
 * tag, the focus listener reads it into focusedPosition, and the key handler posts that index.
 * Focus swaps which of two text views is visible; both show the category name. Up and Down are
 * consumed at the list ends, and elsewhere they announce the neighbouring index and let the
 * framework move focus.
 */
package app.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.databinding.VodCategoryNameBinding;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;
import app.log.Logger;

import kr.co.pelvanex.atv.model.VodCategoryData;

public class VodCategoryAdapter extends RecyclerView.Adapter<VodCategoryAdapter.VodCategoryViewHolder> {

    private Context context;
    private ArrayList<VodCategoryData> categories;
    /**
     * Index of the last focused category. It keeps its value after focus leaves the list, so Left
     * and Enter always report the last one.
     */
    private int focusedPosition;

    public VodCategoryAdapter(Context context, ArrayList<VodCategoryData> categories) {
        super();
        this.context = context;
        this.categories = categories;
    }

    /**
     * A focused row shows categoryNameView and hides categoryCountView, and an unfocused row does
     * the reverse. Both carry the same text from onBindViewHolder.
     */
    private void onFocusChanged(VodCategoryViewHolder holder, View v, boolean focused) {
        if (focused) {
            focusedPosition = (int) holder.binding.categoryContainer.getTag();

            holder.binding.categoryCountView.setVisibility(View.GONE);
            holder.binding.categoryNameView.setVisibility(View.VISIBLE);
        } else {
            holder.binding.categoryCountView.setVisibility(View.VISIBLE);
            holder.binding.categoryNameView.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only on ACTION_DOWN. Returning true consumes the key, and returning false hands it to
     * the framework's default focus search.
     */
    private boolean handleKeyEvent(VodCategoryViewHolder holder, View v, int keyCode, KeyEvent e) {
        if (e.getAction() == KeyEvent.ACTION_DOWN) {
            Logger.d("viewHolder.item.setOnKeyListener - keyCode : " + keyCode);

            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_DPAD_LEFT:    // 좌(left)
                    EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_FOCUS_MENU, 4));    // 대메뉴 선택
                    EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_CATEGORY_SELECT_MENU, focusedPosition));    // 소메뉴 표시
                    return true;

                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER: // 엔터/키패드 엔터(OK)
                case KeyEvent.KEYCODE_DPAD_RIGHT:    // 우(Right)
                    EventBus.getInstance().postEvent(new EventMessage(EventType.VOD_CATEGORY_SELECT_MENU, focusedPosition));
                    // The category index is posted before the list-focus request, so the receiver
                    // already knows which list to focus.
                    EventBus.getInstance().postType(EventType.VOD_CATEGORY_LIST_FOCUS);
                    return true;

                case KeyEvent.KEYCODE_DPAD_UP:  // 상(Up)
                    // 메뉴위로 자체처리
                    if (focusedPosition == 0) {
                        return true;
                    }

                    // Removes the selected look from the row being left and announces the row
                    // above. break leads to return false, so the framework moves focus up.
                    holder.binding.categoryContainer.setSelected(false);
                    EventBus.getInstance().postEvent(new EventMessage(EventType.SHOW_VOD_CATEGORY_VIDEO_LIST, focusedPosition - 1));
                    break;

                case KeyEvent.KEYCODE_DPAD_DOWN:    // 하(Down)
                    // 메뉴아래로 자체처리
                    if (focusedPosition == getItemCount() - 1) {
                        // With 6 categories, Down at index 5 is swallowed, while Down at index 4
                        // posts 5 and lets focus move.
                        return true;
                    }

                    holder.binding.categoryContainer.setSelected(false);
                    EventBus.getInstance().postEvent(new EventMessage(EventType.SHOW_VOD_CATEGORY_VIDEO_LIST, focusedPosition + 1));
                    break;

            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(VodCategoryViewHolder holder, int position) {

        final VodCategoryData data = categories.get(position);

        holder.binding.categoryCountView.setText(data.category_name);
        holder.binding.categoryNameView.setText(data.category_name);
        // The position is read back in onFocusChanged, because the listeners were attached once
        // per holder and cannot capture the bound position.
        holder.binding.categoryContainer.setTag(position);
        holder.binding.categoryContainer.setSelected(data.isSelected);
        // A row whose model is flagged as focused takes focus on every bind, because the flag is
        // not cleared here.
        if (data.isFocused) {
            holder.binding.categoryContainer.requestFocus();
        }

        // Selected is set on every bind, whether or not the row has focus.
        holder.binding.categoryNameView.setSelected(true);
    }

    @Override
    public VodCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        VodCategoryNameBinding binding = VodCategoryNameBinding.inflate(LayoutInflater.from(context), parent, false);
        VodCategoryViewHolder holder = new VodCategoryViewHolder(binding);

        // Adding focus listener
        holder.binding.categoryContainer.setOnFocusChangeListener((v, focused) -> {
            onFocusChanged(holder, v, focused);
        });

        // 키 처리를 위해 key listener 추가
        holder.binding.categoryContainer.setOnKeyListener((v, keyCode, keyEvent) ->
                handleKeyEvent(holder, v, keyCode, keyEvent));

        return holder;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class VodCategoryViewHolder extends RecyclerView.ViewHolder {

        VodCategoryNameBinding binding;

        VodCategoryViewHolder(VodCategoryNameBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

        }
    }
}
