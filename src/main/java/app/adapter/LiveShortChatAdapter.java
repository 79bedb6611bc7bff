/*
 * Binds short chat phrases, rendered with emoticons through EmoticonManager, into rows whose
 * focusability follows the listFocused flag. activateFocus sets the flag and rebinds every row,
 * making all rows focusable and asking those marked isFocusable to take focus. LEFT on the first
 * row and BACK clear the flag and post EventBus events so another view takes focus. Clicks emit
 * the clicked View itself through observeClicks, and the focus listener keeps focusedPosition from
 * each row's tag for the key handler.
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

import java.util.ArrayList;
import java.util.Objects;

import kr.co.pelvanex.atv.model.LiveShortChatListData;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import app.databinding.ShortChattingItemTextBinding;
import app.emoticon.EmoticonManager;
import app.event.EventBus;
import app.event.EventMessage;
import app.event.EventType;

import app.log.Logger;

public class LiveShortChatAdapter extends RecyclerView.Adapter<LiveShortChatAdapter.ChatViewHolder> {

    private ArrayList<LiveShortChatListData> chats;
    private Context context;
    /**
     * Carries the clicked chattingWord view, not a position; its tag holds the bound position.
     */
    private final PublishSubject<View> clickSubject = PublishSubject.create();
    private RecyclerView recyclerView;

    /**
     * Read only in onBindViewHolder, so changes reach the rows at their next bind.
     */
    private boolean listFocused = false;
    private int focusedPosition = 0;

    public LiveShortChatAdapter(Context context, RecyclerView recyclerView, ArrayList<LiveShortChatListData> chats) {
        this.context = context;
        this.chats = chats;
        this.recyclerView = recyclerView;
    }

    class ChatViewHolder extends RecyclerView.ViewHolder {

        ShortChattingItemTextBinding binding;

        ChatViewHolder(ShortChattingItemTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            bindClick();
        }

        private void onChatClick(View view) {
            clickSubject.onNext(view);
        }


        void bindClick() {
            binding.chattingWord.setOnClickListener(this::onChatClick);
        }
    }

    public Observable<View> observeClicks() {
        return clickSubject.hide();
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while emoticon text uses the context given to the
        // constructor.
        ShortChattingItemTextBinding binding = ShortChattingItemTextBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        ChatViewHolder viewHolder = new ChatViewHolder(binding);
        bindChatFocus(viewHolder);
        bindChatKey(viewHolder);
        return viewHolder;
    }

    private void bindChatFocus(ChatViewHolder viewHolder) {
        viewHolder.binding.chattingWord.setOnFocusChangeListener((v, hasFocus) -> onChatFocusChanged(viewHolder, v, hasFocus));
    }

    private void onChatFocusChanged(ChatViewHolder viewHolder, View v, boolean hasFocus) {
        if (hasFocus) {
            focusedPosition = (int) viewHolder.binding.chattingWord.getTag();
            Logger.log("setOnFocusChangeListener - focusedPosition : " + focusedPosition);
        }
    }

    private void bindChatKey(ChatViewHolder viewHolder) {
        viewHolder.binding.chattingWord.setOnKeyListener((v, keyCode, event) -> onChatKey(v, keyCode, event));
    }

    private boolean onChatKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;

        Logger.log("setOnKeyListener - keyCode : " + keyCode);

        // UP and DOWN are consumed, keeping focus inside the list.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN: {
                return true;
            }

            case KeyEvent.KEYCODE_DPAD_UP:
                return true;

            case KeyEvent.KEYCODE_DPAD_LEFT: {
                if (focusedPosition == 0) {

                    // Clears the flag before posting, so rows rebound later are not focusable.
                    listFocused = false;
                    EventBus.getInstance().postEvent(new EventMessage(EventType.LIVE_SHORT_MORE_FOCUS, focusedPosition));
                    return true;
                } else {
                    // At 1, scrollToPosition(0) is called. Other positions return false and leave the move to
                    // the default focus search.
                    if (focusedPosition == 1) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        Objects.requireNonNull(linearLayoutManager).scrollToPosition(0);
                    }
                }
                break;
            }
            case KeyEvent.KEYCODE_DPAD_RIGHT: {

                // RIGHT on the last chat is consumed; elsewhere it smooth-scrolls two ahead, for
                // example 2 gives 4, and returns false so the default focus search moves one step.
                if (focusedPosition == chats.size() - 1) {
                    return true;
                } else {
                    recyclerView.smoothScrollToPosition(focusedPosition + 2);
                }
                break;
            }

            case KeyEvent.KEYCODE_BACK: {
                // BACK leaves the list like LEFT at row 0 but posts a focus-clear event with the
                // current position.
                listFocused = false;
                EventBus.getInstance().postEvent(new EventMessage(EventType.LIVE_SHORT_FOCUS_CLEAR, focusedPosition));
                return true;
            }
        }

        // Unconsumed keys, including LEFT and RIGHT after their scroll calls, continue to the
        // default focus search.
        return false;
    }


    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        // The tag is read back by the focus listener to set focusedPosition.
        holder.binding.chattingWord.setTag(position);
        CharSequence spannableChat = EmoticonManager.getInstance(context).buildEmoticonText(chats.get(position).shortChattingData, false, 1);
        holder.binding.chattingWord.setText(spannableChat);

        // While listFocused, every row is made focusable and rows whose data is marked isFocusable
        // also request focus; otherwise no row can take focus.
        if (listFocused) {
            if (chats.get(position).isFocusable) {
                holder.binding.chattingWord.setFocusable(true);
                holder.binding.chattingWord.requestFocus();
            } else {
                holder.binding.chattingWord.setFocusable(true);
            }
        } else {
            holder.binding.chattingWord.setFocusable(false);
        }

        // Edge spacing: the first row shows the left spacer, the last shows the right one, and
        // middle rows neither. A single-item list takes the first branch, so it shows the left
        // spacer and hides the right.
        if (position == 0) {
            holder.binding.emptyMarginLeftView.setVisibility(VISIBLE);
        } else if (position == chats.size() - 1) {
            holder.binding.emptyMarginLeftView.setVisibility(GONE);
            holder.binding.emptyMarginRightView.setVisibility(VISIBLE);
            // Returns early so the right spacer made visible just above is not hidden again below.
            return;
        } else {
            holder.binding.emptyMarginLeftView.setVisibility(GONE);
        }
        holder.binding.emptyMarginRightView.setVisibility(GONE);
    }

    @Override
    public int getItemCount() {
        return chats.size();
    }

    /**
     * listFocused is set before notifyDataSetChanged() is called. onBindViewHolder reads it to decide focusability.
     */
    public void activateFocus() {
        listFocused = true;
        notifyDataSetChanged();
    }

    public void setListFocus(boolean listFocused) {
        // Only stores the flag; no rebind happens, so visible rows keep their focusability until
        // they are rebound.
        this.listFocused = listFocused;
    }

}
