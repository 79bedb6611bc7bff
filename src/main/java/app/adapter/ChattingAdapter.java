/*
 * Renders a list of recorded chat entries in a RecyclerView, using three row layouts chosen from
 * each entry's type string. getItemViewType maps the type to a view-type number.
 * onCreateViewHolder inflates the binding for that number. onBindViewHolder picks its branch by
 * the holder's class and fills the row from the entry's fields and formatted string resources. The
 * constructor stores the caller's list itself, so every count and bind reads its current contents,
 * and the rows only update after a RecyclerView notify call.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.common.AppUtils;
import app.databinding.BalloonTextBinding;
import app.databinding.ChatItemBinding;
import app.databinding.ChattingItemNotifyBinding;
import app.emoticon.EmoticonManager;
import app.log.Logger;
import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.ChattingPersonalCon;
import kr.co.pelvanex.atv.model.ChattingVodItem;

public class ChattingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Type strings matched against ChattingVodItem.type. "chat" and the two balloon types each get
     * their own layout; all other types share the notification layout and are told apart inside
     * onBindViewHolder.
     */
    private static final String TYPE_BALLOON = "balloon";
    private static final String TYPE_AD_BALLOON = "adballoon";
    private static final String TYPE_CHAT = "chat";
    private static final String TYPE_CHOCO = "choco";
    private static final String TYPE_FAN_CLUB = "fanclub";
    private static final String TYPE_FAN_LETTER = "fanletter";
    private static final String TYPE_FAN_TOP = "topfan";
    private static final String TYPE_FOLLOW = "follow";
    private static final String TYPE_LIVE = "live";
    private static final String TYPE_SUPPORTER = "supporter";

    private ArrayList<ChattingVodItem> items;
    private Context context;
    /**
     * Supplies the badge bitmap for a personal row from the entry's gender and personalCon values;
     * one instance serves every row.
     */
    private ChattingPersonalCon personConProvider = new ChattingPersonalCon();

    public ChattingAdapter(Context context, ArrayList<ChattingVodItem> items) {
        super();

        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // "chat" gives 1, "balloon" or "adballoon" gives 2, and any other string gives 3, which
        // onCreateViewHolder handles in its default branch. A null type throws here, because
        // equals is called on it.
        String type = items.get(position).type;

        Logger.debug("getItemViewType - type : " + type);

        if (type.equals(TYPE_CHAT)) {
            return 1;
        } else if (type.equals(TYPE_BALLOON) || type.equals(TYPE_AD_BALLOON)) {
            return 2;
        }

        return 3;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ChattingVodItem item = items.get(position);

        if (holder instanceof PersonalHolder) {
            PersonalHolder h = (PersonalHolder)holder;

            h.binding.badgeImage.setImageBitmap(personConProvider.getPersonConImg(item.gender, item.personalCon));
            // The styled span covers the name plus the appended colon: for a val3 of "abc" the
            // text is "abc:" and the length passed is 4.
            AppUtils.setStyledText(h.binding.nameText, item.val3 + ":", item.nameColor, item.val3.length() + 1);

            // Entries whose personalCon is "BJ" or "SUBSCRIBER" pass false as the second emoticon
            // argument, and all others pass true; the anchor-tag branches below repeat the same
            // split.
            if (TextUtils.equals(item.personalCon, "BJ") || TextUtils.equals(item.personalCon, "SUBSCRIBER")) {
                h.binding.chatText.setText(EmoticonManager.getInstance(context).buildEmoticonText(item.val5, false, 1));
            } else {
                h.binding.chatText.setText(EmoticonManager.getInstance(context).buildEmoticonText(item.val5, true, 1));
            }

            // Color.parseColor throws IllegalArgumentException when messageColor is not a color
            // string it accepts, such as "#RRGGBB", so the entry must carry a valid value.
            h.binding.chatText.setTextColor(Color.parseColor(item.messageColor));
            h.binding.chatText.setLinkTextColor(Color.parseColor(item.messageColor));

            // For entries flagged isATag, the text set above is replaced by the branches below.
            if (item.isATag) {
                h.binding.chatText.setText(Html.fromHtml(item.val5).toString());

                // String.matches needs the whole of val5 to match, and '.' does not cross line
                // breaks here, so a message containing a newline takes the else branch even if it
                // holds an anchor. On a match, HtmlCompat reduces the HTML to plain text before
                // emoticons are built; otherwise the raw val5 is used, as in the non-tag path.
                if (item.val5.matches(".*<a.*>(?<match>.*?)</a>.*")) {
                    if (TextUtils.equals(item.personalCon, "BJ") || TextUtils.equals(item.personalCon, "SUBSCRIBER")) {
                        h.binding.chatText.setText(EmoticonManager.getInstance(context).buildEmoticonText(HtmlCompat.fromHtml(item.val5, 0).toString(), false, 1));
                    } else {
                        h.binding.chatText.setText(EmoticonManager.getInstance(context).buildEmoticonText(HtmlCompat.fromHtml(item.val5, 0).toString(), true, 1));                    }
                } else {
                    if (TextUtils.equals(item.personalCon, "BJ") || TextUtils.equals(item.personalCon, "SUBSCRIBER")) {
                        h.binding.chatText.setText(EmoticonManager.getInstance(context).buildEmoticonText(item.val5, false, 1));
                    } else {
                        h.binding.chatText.setText(EmoticonManager.getInstance(context).buildEmoticonText(item.val5, true, 1));
                    }
                }
            }
        } else if (holder instanceof BalloonHolder) {
            BalloonHolder h = (BalloonHolder)holder;

            // Both balloon formats receive val3, val2 and val4 in that order, and the string
            // resource decides where each one appears.
            switch (item.type)
            {
                case TYPE_BALLOON:
                    AppUtils.setStyledText(h.binding.messageBalloon, String.format(context.getString(R.string.vod_chat_msg_gift_starballon), item.val3, item.val2, item.val4), item.nameColor, 0);
                    break;
                case TYPE_AD_BALLOON:
                    AppUtils.setStyledText(h.binding.messageBalloon, String.format(context.getString(R.string.vod_chat_msg_gift_adballon), item.val3, item.val2, item.val4), item.nameColor, 0);
                    break;
                default:
                    break;
            }
        } else if (holder instanceof TextHolder) {
            TextHolder h = (TextHolder)holder;

            // Each notification type fills its own format resource with a different set and order
            // of val fields. A new type therefore needs both a case here and a matching resource.
            switch (item.type)
            {
                case TYPE_CHOCO:
                    AppUtils.setStyledText(h.binding.messageNotify, String.format(context.getString(R.string.vod_chat_msg_gift_chocolate), item.val3, item.val2), item.nameColor, 0);
                    break;
                case TYPE_FAN_LETTER:
                    AppUtils.setStyledText(h.binding.messageNotify, String.format(context.getString(R.string.vod_chat_msg_gift_sticker), item.val4, item.val3, item.val5), item.nameColor, 0);
                    break;
                case TYPE_FAN_CLUB:
                    AppUtils.setStyledText(h.binding.messageNotify, String.format(context.getString(R.string.vod_chat_msg_gift_pan_club), item.val2, item.val1), item.nameColor, 0);
                    break;
                case TYPE_FAN_TOP:
                    AppUtils.setStyledText(h.binding.messageNotify, String.format(context.getString(R.string.chat_msg_info_acquire_broadcast_big_fan), item.val2, item.val1), item.nameColor, 0);
                    break;
                case TYPE_FOLLOW:
                    // Integer.valueOf throws NumberFormatException for a non-numeric or null val5.
                    // A value of 1 uses the single-month string. A value of 2 or more uses the
                    // month string, with the count as a third argument. A value of 0 or below sets
                    // no text at all.
                    int subscribeMonth = Integer.valueOf(item.val5);

                    if (subscribeMonth == 1)
                        AppUtils.setStyledText(h.binding.messageNotify, String.format(context.getString(R.string.vod_chat_msg_gift_subscribe), item.val3, item.val2), item.nameColor, 0);
                    else if (subscribeMonth > 1)
                        AppUtils.setStyledText(h.binding.messageNotify, String.format(context.getString(R.string.vod_chat_msg_gift_subscribe_month), item.val3, item.val2, subscribeMonth), item.nameColor, 0);
                    break;
                case TYPE_LIVE:
                    AppUtils.setStyledText(h.binding.messageNotify, item.name + ":", item.nameColor, 0);

                    h.binding.messageNotify.setText(item.message);
                    break;
                case TYPE_SUPPORTER:
                    AppUtils.setStyledText(h.binding.messageNotify, String.format(context.getString(R.string.vod_chat_msg_gift_supporter), item.val2, item.val1), item.nameColor, 0);
                    break;
                default:
                    // Unknown types clear the text, so a recycled holder does not keep an earlier
                    // row's message.
                    h.binding.messageNotify.setText("");
                    break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger.debug("onCreateViewHolder - viewType : " + viewType);

        // The cases must stay in step with the numbers returned by getItemViewType; 3, or any
        // other number, falls to the notification layout.
        switch (viewType)
        {
            case 1:
                // Inflating with attachToRoot false lets the RecyclerView attach the row itself,
                // while the parent still supplies the layout params.
                ChatItemBinding itemBinding = ChatItemBinding.inflate(LayoutInflater.from(context), parent, false);

                return new PersonalHolder(itemBinding);
            case 2:
                BalloonTextBinding balloonBinding = BalloonTextBinding.inflate(LayoutInflater.from(context), parent, false);

                return new BalloonHolder(balloonBinding);
            default:
                ChattingItemNotifyBinding notifyBinding = ChattingItemNotifyBinding.inflate(LayoutInflater.from(context), parent, false);

                return new TextHolder(notifyBinding);
        }
    }

    /**
     * Holder for view type 1. It keeps the binding so that onBindViewHolder reaches the child
     * views directly.
     */
    class PersonalHolder extends RecyclerView.ViewHolder {

        ChatItemBinding binding;

        PersonalHolder(ChatItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    /**
     * Holder for view type 2, the balloon layout; onBindViewHolder only writes its messageBalloon
     * view.
     */
    class BalloonHolder extends RecyclerView.ViewHolder {

        BalloonTextBinding binding;

        BalloonHolder(BalloonTextBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    /**
     * Holder for every other view type; onBindViewHolder only writes its messageNotify view.
     */
    class TextHolder extends RecyclerView.ViewHolder {

        ChattingItemNotifyBinding binding;

        TextHolder(ChattingItemNotifyBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}
