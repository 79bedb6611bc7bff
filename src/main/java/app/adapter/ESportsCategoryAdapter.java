/*
 * Shows a vertical list of e-sports category names and turns remote-control D-pad keys on each row
 * into event-bus messages, so a parent screen can move focus and switch the video list.
 * onCreateViewHolder attaches focus and key listeners to each row's container. onBindViewHolder
 * stores the adapter position as the container's tag, and the focus listener reads that tag back
 * into selectedPosition. The key handler then uses selectedPosition to choose the index it posts,
 * so a row must gain focus before its keys carry the right position. Which row is selected,
 * focusable or focused is taken from the isSelected, isFocusable and isFocused flags on each
 * category.
 */
package app.adapter;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kr.co.pelvanex.atv.model.ESportsCategory;

import app.log.Logger;

import app.event.EventBus;
import app.event.EventType;
import app.event.EventMessage;

import app.databinding.RowEsportsNameBinding;

/**
 * e -스포츠 카테고리 목록을 표시 합니다.
 * 카테고리 목록 UI Focus 제어
 */
public class ESportsCategoryAdapter
    extends RecyclerView.Adapter<ESportsCategoryAdapter.CategoryViewHolder> {
  /**
   * Holds the row binding so listeners created in onCreateViewHolder can reach the container and
   * both name views.
   */
  class CategoryViewHolder extends RecyclerView.ViewHolder {
    RowEsportsNameBinding binding;

    CategoryViewHolder(RowEsportsNameBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  private Context context;
  private ArrayList<ESportsCategory> categories;
  /**
   * Position of the row that last gained focus, copied from the container tag; it stays 0 until a
   * row is focused.
   */
  private int selectedPosition;

  public ESportsCategoryAdapter(Context context, ArrayList<ESportsCategory> categoryList) {
    this.context = context;
    this.categories = categoryList;
  }

  /**
   * 리스트 아이템에서 키 이벤트 발생 시 호출됩니다. 이벤트 버스로 부모 쪽에 처리를 위임
   */
  private boolean onItemKey(CategoryViewHolder viewHolder, View view, int keyCode,
      KeyEvent event) {
    // Only key-down is handled; returning false for key-up lets the same press reach other
    // handlers untouched.
    if (event.getAction() != KeyEvent.ACTION_DOWN) {
      return false;
    }

    Logger.log("viewHolder.item.setOnKeyListener - keyCode : " + keyCode);
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK: // back
      case KeyEvent.KEYCODE_DPAD_LEFT: // L
        // 메인 메뉴로 포커스
        EventBus.getInstance().postEvent(new EventMessage(EventType.MAIN_FOCUS_MENU, 3));

        // 선택된 카테고리 아이템에 focus 효과 표시
        EventBus.getInstance().postEvent(
            new EventMessage(EventType.ESPORTS_SELECT_MENU, selectedPosition));
        return true;

      case KeyEvent.KEYCODE_DPAD_UP: // U
        // At the top row the press is consumed, so focus cannot leave the list upward.
        if (selectedPosition == 0) {
          return true;
        }
        // The neighbour index is only posted here; this adapter does not move focus itself, and
        // break then returns false so default focus handling can still act.
        viewHolder.binding.container.setSelected(false);
        EventBus.getInstance().postEvent(
            new EventMessage(EventType.SHOW_ESPORTS_VIDEO_LIST, selectedPosition - 1));
        break;
      case KeyEvent.KEYCODE_DPAD_DOWN: // D
        // With three categories, selectedPosition 2 equals getItemCount() - 1 and the press is
        // consumed; on an empty list the comparison is against -1 and never matches.
        if (selectedPosition == getItemCount() - 1) {
          return true;
        }
        viewHolder.binding.container.setSelected(false);
        EventBus.getInstance().postEvent(
            new EventMessage(EventType.SHOW_ESPORTS_VIDEO_LIST, selectedPosition + 1));
        break;

      case KeyEvent.KEYCODE_DPAD_CENTER:
      case KeyEvent.KEYCODE_ENTER:
      case KeyEvent.KEYCODE_DPAD_RIGHT: // R
        // 선택된 카테고리 아이템의 자식 View(동영상 목록)에 focus 효과 표시
        EventBus.getInstance().postEvent(
            new EventMessage(EventType.ESPORTS_SELECT_MENU, selectedPosition));

        // 비디오 리스트 첫번째 아이템으로 focus
        EventBus.getInstance().postEvent(
            new EventMessage(EventType.ESPORTS_SEASON_FOCUS, 102));
        return true;
    } // switch

    // UP and DOWN after posting, and any key not listed, end here unconsumed.
    return false;
  } // onItemKey(View view, int keyCode, KeyEvent event)

  /**
   * 카테고리 리스트 아이템에 대한 Focus 이벤트를 제어합니다.
   */
  private void onItemFocusChange(CategoryViewHolder viewHolder, View view, boolean focused) {
    if (focused) {
      // The tag is the position written in onBindViewHolder, so selectedPosition follows the row
      // that currently has focus.
      selectedPosition = (int) viewHolder.binding.container.getTag();
      // Focus swaps which of the two name views is shown; the bold one is visible only while the
      // row is focused.
      viewHolder.binding.nameRegularFont.setVisibility(View.GONE);
      viewHolder.binding.nameBoldFont.setVisibility(View.VISIBLE);
    } else {
      viewHolder.binding.nameRegularFont.setVisibility(View.VISIBLE);
      viewHolder.binding.nameBoldFont.setVisibility(View.GONE);
    }
  }

  @Override
  public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Inflated without attaching to the parent, because RecyclerView adds the item view itself.
    RowEsportsNameBinding binding = RowEsportsNameBinding.inflate(
        LayoutInflater.from(context), parent, false);
    CategoryViewHolder categoryViewHolder = new CategoryViewHolder(binding);

    // Listeners are attached once per holder rather than on each bind, and they capture the holder
    // so they always read its current tag.
    binding.container.setOnFocusChangeListener(
        (view, focused) -> onItemFocusChange(categoryViewHolder, view, focused));
    binding.container.setOnKeyListener(
        (view, keyCode, event) -> onItemKey(categoryViewHolder, view, keyCode, event));

    return categoryViewHolder;
  }

  @Override
  public void onBindViewHolder(CategoryViewHolder holder, int position) {
    ESportsCategory category = categories.get(position);
    holder.binding.nameRegularFont.setText(category.name);
    holder.binding.nameBoldFont.setText(category.name);
    // This tag is how the focus listener learns the row's position.
    holder.binding.container.setTag(position);
    holder.binding.container.setSelected(category.isSelected);
    holder.binding.container.setFocusable(category.isFocusable);
    // Requesting focus during bind lets the model choose which category takes focus after the list
    // is refreshed.
    if (category.isFocused) {
      holder.binding.container.requestFocus();
    }
    holder.binding.nameBoldFont.setSelected(true);
  }

  @Override
  public int getItemCount() {
    return categories.size();
  }
}
