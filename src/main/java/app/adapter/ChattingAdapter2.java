/*
 * Binds a live chat list to a RecyclerView. getItemViewType sorts each ChattingLiveItem by its
 * type string into five view types, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills the holder after checking its class. Chat and sticker rows get a badge, a
 * colored name and emoticon text. Effect rows go to helper methods that use a cached effect file
 * when it is present and decodes, and otherwise fall back to bundled drawables chosen by count or
 * kind; system rows format one resource string per type. Rows live in a CopyOnWriteArrayList
 * filled through addItem or getItems, and subscription badges appear only after setPersonalCons
 * has built the tier map.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import app.common.AppUtils;
import app.common.LanguageManager;
import app.databinding.ChatBalloonTextBinding;
import app.databinding.ChatItemBinding;
import app.databinding.ChattingItemEnterBinding;
import app.databinding.ChattingItemNotifyBinding;
import app.databinding.RowChattingItemOgqBinding;
import app.emoticon.EmoticonManager;
import app.log.Logger;
import app.preferences.AppPreferences;
import androidx.core.text.HtmlCompat;

import kr.co.pelvanex.atv.PelvaNexApplication;
import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.model.ChattingLiveItem;
import kr.co.pelvanex.atv.model.ChattingPersonalCon;
import kr.co.pelvanex.atv.model.Personalcon;

/**
 * Uses the base RecyclerView.ViewHolder type so one adapter can return five holder classes.
 * onBindViewHolder tells them apart with instanceof, so a new view type needs a holder class, a
 * number in getItemViewType, a branch in onCreateViewHolder and an instanceof branch in
 * onBindViewHolder.
 */
public class ChattingAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Log tag passed to every Logger.log call in this adapter.
     */
    private static final String TAG = "p1";

    /**
     * Used for inflation, resource lookups, strings and every Glide request made here.
     */
    private Context context;
    /**
     * Cast from the context's application object in the constructor, which throws
     * ClassCastException for any other application class. It supplies the lists that
     * showGiftBalloon and setSubscriptionImage check before reading an effect file from disk.
     */
    private PelvaNexApplication app;
    /**
     * Supplies the current language code that setSubscriptionImage compares with Korean to choose
     * between the plain and the _en_US file names.
     */
    private LanguageManager localeHelper;
    /**
     * CopyOnWriteArrayList copies its array on each write and its iterators read a snapshot, so
     * rows can be appended while the list is being read, at the cost of one full copy per add.
     */
    private CopyOnWriteArrayList<ChattingLiveItem> items = new CopyOnWriteArrayList<>();
    /**
     * Picks the default badge image from a personal-con value and gender when no subscription icon
     * applies.
     */
    private  ChattingPersonalCon personalCon = new ChattingPersonalCon();
    /**
     * A gift file path that contains this folder name is read as .png rather than .webp in
     * showGiftBalloon.
     */
    private String folderName;
    /**
     * Overwritten with the row last classified by getItemViewType.
     */
    private ChattingLiveItem lastItem = new ChattingLiveItem();
    /**
     * Gate checked before subscriptionFileNames is read in the badge code; setPersonalCons sets it
     * true only when the map gained at least one entry.
     */
    private boolean hasSubscriptionIcons = false;

    /**
     * Maps a month tier (0, 3, 6, 12, then 24 to 84 in steps of 12) to an icon file name; the bind
     * code uses item.mSubTypeOf directly as the key.
     */
    private HashMap<Integer, String> subscriptionFileNames;

    /**
     * The context's application must be the cast type used below; folderName is only kept for the
     * gift file extension choice.
     */
    public ChattingAdapter2(Context context, String folderName) {

        this.context = context;
        this.app = (PelvaNexApplication) context.getApplicationContext();
        this.localeHelper = new LanguageManager(context);
        this.folderName = folderName;
    }

    /**
     * The Glide calls run this on the URL after any pc_ to mobile_ rewrite. When it returns true
     * they load the bundled drawable instead of the URL, so no URL containing mobile_0 is ever
     * fetched.
     */
    private boolean isMobileUrl(String uriStr) {
        return uriStr.contains("mobile_0");
    }

    /**
     * Loads the image for a type 0087 row into balloonEffectImage. With val8 empty it rewrites and
     * loads the URL in val10. With val8 set it gives balloonLayout and the image fixed sizes and a
     * background, and loads val9 as given. Those layout changes stay on the holder until
     * onBindViewHolder restores them on the next bind.
     */
    private void showLiveEffect(ChattingLiveItem item, RecyclerView.ViewHolder holder, LinearLayout linearLayout) {
        RequestBuilder<Drawable> DrawableRequest = null;
        // An empty val8 takes the URL rewrite path; any non-empty val8 takes the fixed-size
        // branch.
        if (TextUtils.isEmpty(item.val8)) {
            Logger.log(TAG, "live effect= " + item.val10);
            // The greedy (.*) makes replaceFirst act on the last pc_ in the string, and (?s) lets
            // the dot match line breaks. Example: a/pc_1/pc_2.png becomes a/pc_1/mobile_2.png.
            String uri = item.val10.replaceFirst("(?s)(.*)pc_", "$1mobile_");
            // Integer.MIN_VALUE is the value of Glide's Target.SIZE_ORIGINAL, so the image is
            // decoded at its own size instead of the view's size. The same bundled drawable serves
            // as placeholder, error image and mobile_0 substitute.
            DrawableRequest = Glide.with(context)
                    .load(isMobileUrl(uri)?R.drawable.ic_object_v_1_image_adballoon_2:uri)
                    .override(Integer.MIN_VALUE)
                    .error(R.drawable.ic_object_v_1_image_adballoon_2)
                    .placeholder(R.drawable.ic_object_v_1_image_adballoon_2);
        } else {
            // Both sides use the same dimension, which gives a square balloonLayout centered in
            // its parent.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.gift_effect_deafult_high_size), context.getResources().getDimensionPixelSize(R.dimen.gift_effect_deafult_high_size));
            layoutParams.gravity = Gravity.CENTER;
            ((BalloonHolder) holder).binding.balloonLayout.setLayoutParams(layoutParams);
            ((BalloonHolder) holder).binding.balloonLayout.setBackgroundResource(R.drawable.adcon_effect_default_balloon_img);
            // The thumbnail is also square, centered horizontally and moved down by a top margin
            // only.
            RelativeLayout.LayoutParams thumImgParam = new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.adcon_img_thum_size), context.getResources().getDimensionPixelSize(R.dimen.adcon_img_thum_size));
            thumImgParam.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.gift_effect_deafult_margin_size), 0, 0);
            thumImgParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ((BalloonHolder) holder).binding.balloonEffectImage.setLayoutParams(thumImgParam);
            Logger.log(TAG, "제휴사인 경우");
            // Here val9 is loaded without the pc_ rewrite and without the mobile_0 check.
            DrawableRequest = Glide.with(context)
                    .load(item.val9)
                    .error(R.drawable.ic_object_v_1_image_adballoon_2)
                    .placeholder(R.drawable.ic_object_v_1_image_adballoon_2);
        }

        // Both branches assign DrawableRequest, so into() always runs. Glide cancels any earlier
        // request on the same ImageView when a new one targets it, which matters for recycled
        // rows.
        DrawableRequest.into(((BalloonHolder) holder).binding.balloonEffectImage);

    }

    /**
     * Loads the effect image for types 0103 and 0107 from val6. The https: prefix means val6 is
     * expected to start with //. When val6 is empty the URI stays empty, and the error and
     * placeholder drawables decide what is shown.
     */
    private void showVodEffect(ChattingLiveItem item, ImageView balloonEffectImage, LinearLayout balloonLayout) {
        RequestBuilder<Drawable> DrawableRequest = null;
        String uri = "";
        if (!TextUtils.isEmpty(item.val6)) {
            Logger.log(TAG, "vod or station effect = " + item.val6);
            // Example: a val6 ending in img/pc_7.png becomes https: followed by the same text
            // ending in img/mobile_7.png; only the last pc_ is changed.
            uri = "https:" + item.val6.replaceFirst("(?s)(.*)pc_", "$1mobile_");
        }

        // Unlike showLiveEffect this request sets no override, so Glide sizes the image to the
        // view.
        DrawableRequest = Glide.with(context)
                .load(isMobileUrl(uri)?R.drawable.ic_object_v_1_image_adballoon_2:uri)
                .error(R.drawable.ic_object_v_1_image_adballoon_2)
                .placeholder(R.drawable.ic_object_v_1_image_adballoon_2);

        DrawableRequest.into(balloonEffectImage);

    }

    /**
     * Fills a gift row for types 0018, 0033 and 0086 from the gift count, file path and nickname
     * that onBindViewHolder copies in first. A cached effect file is used only when its path is in
     * the application's list, the file exists and it decodes. Every other path shows the same
     * texts plus a bundled balloon image chosen by count.
     */
    private void showGiftBalloon(ChattingLiveItem item, String effectDir, RecyclerView.ViewHolder holder) {
        int giftCount = 1;
        String fileName = "";
        String from = "";
        String giftPath = "";

        // Integer.parseInt throws NumberFormatException for a non-numeric count, and neither this
        // method nor onBindViewHolder catches it. An empty count keeps the default of 1.
        if (!TextUtils.isEmpty(item.getGiftCount()))
            giftCount = Integer.parseInt(item.getGiftCount());

        // Prefix placed before the file path to form the file name; an empty prefix sends the
        // method to the early fallback.
        fileName = AppPreferences.getInstance().getGiftEffectPrefixBalloon(context);

        // The from text is set only for type 0086, for type 0033 or for a sub-room item. A type
        // 0018 item outside a sub-room keeps an empty from and gets the shorter string.
        if (TextUtils.equals(item.type, "0086"))
            from = context.getString(R.string.from_vod);
        else if (TextUtils.equals(item.type, "0033") || item.isSubRoom())
            from = context.getString(R.string.chat_msg_from_relay_broadcast);

        // Early fallback when any piece needed to build a path is missing. The views are shown,
        // the texts are set only when both nickname and count exist, and setBalloonImage picks the
        // drawable from the count.
        if (TextUtils.isEmpty(item.getFilePath()) || TextUtils.isEmpty(item.getGiftCount()) || TextUtils.isEmpty(effectDir) || TextUtils.isEmpty(fileName)) {
            ((BalloonHolder) holder).binding.balloonEffectImage.setVisibility(View.VISIBLE);
            ((BalloonHolder) holder).binding.giftTextLayout.setVisibility(View.VISIBLE);
            ((BalloonHolder) holder).binding.stickerEffectFrom.setVisibility(View.VISIBLE);
            if (!(TextUtils.isEmpty(item.getUserNickName()) || TextUtils.isEmpty(item.getGiftCount()))) {
                ((BalloonHolder) holder).binding.stickerEffectId.setText(item.getUserNickName());
                // Both strings take the count and then from; the _br variant is chosen only when
                // there is a from text to show.
                if (TextUtils.isEmpty(from))
                    ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_gift_balloon), item.getGiftCount(), from)));
                else
                    ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_gift_balloon_br), item.getGiftCount(), from)));
            }
            // When the count was empty, giftCount is still 1 here, and setBalloonImage maps 1 to
            // its smallest balloon image.
            setBalloonImage(((BalloonHolder) holder).binding.balloonEffectImage, giftCount);
            return;
        }

        // isDown is true only when an entry in the application's list equals the file path
        // exactly; a null list gives false.
        boolean isDown = containsString(item.getFilePath(), app.getSearchHistory());
        // Below API 18, or for a path that contains folderName or evt, the file is .png; otherwise
        // it is .webp. Example: effectDir /fx, prefix g_ and path 100 give /fx/g_100.webp on a
        // newer device.
        if (AppUtils.getSdkVersion() < 18 || item.getFilePath().contains(folderName) || item.getFilePath().contains("evt"))
            giftPath = effectDir + "/" + fileName + item.getFilePath() + ".png";
        else
            giftPath = effectDir + "/" + fileName + item.getFilePath() + ".webp";

        File file = new File(giftPath);
        // The list and the disk must both agree. A decode that returns null falls through to the
        // bundled image at the end.
        if (isDown && file.exists()) {
            Logger.log(TAG, "별풍선 효과 이미지 파일 경로 : " + giftPath);
            BitmapDrawable bitmapDrawable = AppUtils.loadDrawable(context, giftPath);
            if (bitmapDrawable != null) {
                ((BalloonHolder) holder).binding.balloonEffectImage.setVisibility(View.VISIBLE);
                ((BalloonHolder) holder).binding.giftTextLayout.setVisibility(View.VISIBLE);
                ((BalloonHolder) holder).binding.stickerEffectFrom.setVisibility(View.VISIBLE);
                if (!(TextUtils.isEmpty(item.getUserNickName()) || TextUtils.isEmpty(item.getGiftCount()))) {
                    ((BalloonHolder) holder).binding.stickerEffectId.setText(item.getUserNickName());
                    if (TextUtils.isEmpty(from))
                        ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_gift_balloon), item.getGiftCount(), from)));
                    else
                        ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_gift_balloon_br), item.getGiftCount(), from)));
                }
                ((BalloonHolder) holder).binding.balloonEffectImage.setImageDrawable(bitmapDrawable);
                // Returning here skips the setBalloonImage call at the end, which would otherwise
                // replace the decoded image.
                return;
            } else {
                ((BalloonHolder) holder).binding.balloonEffectImage.setVisibility(View.VISIBLE);
                ((BalloonHolder) holder).binding.giftTextLayout.setVisibility(View.VISIBLE);
                ((BalloonHolder) holder).binding.stickerEffectFrom.setVisibility(View.VISIBLE);
                if (!(TextUtils.isEmpty(item.getUserNickName()) || TextUtils.isEmpty(item.getGiftCount()))) {
                    ((BalloonHolder) holder).binding.stickerEffectId.setText(item.getUserNickName());
                    if (TextUtils.isEmpty(from))
                        ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_gift_balloon), item.getGiftCount(), from)));
                    else
                        ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_gift_balloon_br), item.getGiftCount(), from)));
                }
            }
        } else {
            ((BalloonHolder) holder).binding.balloonEffectImage.setVisibility(View.VISIBLE);
            ((BalloonHolder) holder).binding.giftTextLayout.setVisibility(View.VISIBLE);
            ((BalloonHolder) holder).binding.stickerEffectFrom.setVisibility(View.VISIBLE);
            if (!(TextUtils.isEmpty(item.getUserNickName()) || TextUtils.isEmpty(item.getGiftCount()))) {
                ((BalloonHolder) holder).binding.stickerEffectId.setText(item.getUserNickName());
                if (TextUtils.isEmpty(from))
                    ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_gift_balloon), item.getGiftCount(), from)));
                else
                    ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_gift_balloon_br), item.getGiftCount(), from)));
            }
        }
        // Reached after a failed decode, or when the path is not listed or the file is not on
        // disk.
        setBalloonImage(((BalloonHolder) holder).binding.balloonEffectImage, giftCount);
    }

    /**
     * Fills a type 0121 row from getBattleMsgType. GIFT shows the sender, a count image and an
     * optional fan line. SETTLE shows a fixed start text and the count. Any other value leaves the
     * views as onBindViewHolder reset them, all hidden.
     */
    private void showBattleMessage(ChattingLiveItem item, String stickerDir, RecyclerView.ViewHolder holder) {

        String from = "";
        int giftCount = 1;
        if (!TextUtils.isEmpty(item.getGiftCount())) {
            // A non-numeric count throws NumberFormatException; an empty count keeps 1.
            giftCount = Integer.parseInt(item.getGiftCount());
        }

        if (item.getBattleMsgType().equals("GIFT")) {
            // Only a sub-room adds the relay text here; the item type is not checked.
            if (item.isSubRoom()) from = context.getString(R.string.chat_msg_from_relay_broadcast);
            ((BalloonHolder) holder).binding.balloonEffectImage.setVisibility(View.VISIBLE);
            ((BalloonHolder) holder).binding.giftTextLayout.setVisibility(View.VISIBLE);
            ((BalloonHolder) holder).binding.stickerEffectFrom.setVisibility(View.VISIBLE);

            if (!(TextUtils.isEmpty(item.getUserNickName()) || TextUtils.isEmpty(item.getGiftCount()))) {
                ((BalloonHolder) holder).binding.stickerEffectId.setText(item.getUserNickName());
                // These strings take from before the count, the reverse order of the gift balloon
                // strings.
                if (TextUtils.isEmpty(from))
                    ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.live_battle_mission_gift_chat_message), from, item.getGiftCount())));
                else
                    ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.live_battle_mission_gift_chat_message_br), from, item.getGiftCount())));
            }
            // The count image uses three bands; see setGiftCountImage.
            setGiftCountImage(((BalloonHolder) holder).binding.balloonEffectImage, giftCount);

            // A positive fan order adds the fan line under the effect, styled in the fixed color
            // #70a2e0 instead of the item's message color.
            if (item.getFanOrder() > 0) {
                ((BalloonHolder) holder).binding.messageBalloon.setVisibility(View.VISIBLE);
                AppUtils.setStyledText(((BalloonHolder) holder).binding.messageBalloon, String.format(context.getString(R.string.chat_msg_add_fan), item.getUserNickName(), item.getUserId(), item.getFanOrder()), "#70a2e0", 0);
            }
        } else if (item.getBattleMsgType().equals("SETTLE")) {
            ((BalloonHolder) holder).binding.balloonEffectImage.setVisibility(View.VISIBLE);
            ((BalloonHolder) holder).binding.giftTextLayout.setVisibility(View.VISIBLE);
            ((BalloonHolder) holder).binding.stickerEffectFrom.setVisibility(View.GONE);
            // The sender line is hidden for SETTLE, and stickerEffectId shows a fixed string
            // instead of a name. Both texts need a non-empty count.
            if (!TextUtils.isEmpty(item.getGiftCount())) {
                ((BalloonHolder) holder).binding.stickerEffectId.setText(Html.fromHtml(String.format(context.getString(R.string.live_battle_mission_settle_effect_start))));
                ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.live_battle_mission_settle_effect_end), item.getGiftCount())));
            }
            // setSettleImage shows the same drawable whatever the count.
            setSettleImage(((BalloonHolder) holder).binding.balloonEffectImage, giftCount);
        }
    }

    /**
     * Fills sticker rows (types 0020 and 0034) from val5, val7 and val9. It tries a cached file at
     * stickerDir/prefix+val7 and otherwise shows the default sticker drawable. Unlike
     * showGiftBalloon it checks only that the file exists, not an application list.
     */
    private void showStickerMessage(ChattingLiveItem item, String stickerDir, RecyclerView.ViewHolder holder) {
        String giftPath = "";
        String fileName = "";
        String from = "";

        // An empty prefix leads to the early fallback below.
        fileName = AppPreferences.getInstance().getGiftEffectPrefixSticker(context);

        // Only type 0034 gets the relay text; type 0020 keeps an empty from.
        if (TextUtils.equals(item.type, "0034"))
            from = context.getString(R.string.chat_msg_from_relay_broadcast);

        // A val7 of -1, or an empty directory or prefix, skips the file lookup.
        if (TextUtils.equals(item.val7, "-1") || TextUtils.isEmpty(stickerDir) || TextUtils.isEmpty(fileName)) {
            ((BalloonHolder) holder).binding.balloonEffectImage.setVisibility(View.VISIBLE);
            ((BalloonHolder) holder).binding.giftTextLayout.setVisibility(View.VISIBLE);
            ((BalloonHolder) holder).binding.stickerEffectFrom.setVisibility(View.VISIBLE);
            // With val9 empty only the present text is set. With val5 empty but val9 set, neither
            // text nor stickerEffectId is set here.
            if (TextUtils.isEmpty(item.val5) || TextUtils.isEmpty(item.val9)) {
                if (TextUtils.isEmpty(item.val9))
                    ((BalloonHolder) holder).binding.effectText.setText(String.format(context.getString(R.string.chat_msg_gift_sticker_present), from));
            } else {
                ((BalloonHolder) holder).binding.stickerEffectId.setText(item.val5);
                ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_gift_sticker), from, item.val9)));
            }

            ((BalloonHolder) holder).binding.balloonEffectImage.setImageResource(R.drawable.effect_sticker_default);
            return;
        }

        // The extension follows only the API level here; there is no folderName or evt check as in
        // showGiftBalloon.
        if (AppUtils.getSdkVersion() < 18) {
            giftPath = stickerDir + "/" + fileName + item.val7 + ".png";
        } else {
            giftPath = stickerDir + "/" + fileName + item.val7 + ".webp";
        }
        File file = new File(giftPath);
        // Only the file's existence is checked before decoding.
        if (file.exists()) {
            Logger.log(TAG, "스티커 효과 이미지 파일 경로 : " + giftPath);
            BitmapDrawable bitmapDrawable = AppUtils.loadDrawable(context, giftPath);
            if (bitmapDrawable != null) {
                ((BalloonHolder) holder).binding.balloonEffectImage.setVisibility(View.VISIBLE);
                ((BalloonHolder) holder).binding.giftTextLayout.setVisibility(View.VISIBLE);
                ((BalloonHolder) holder).binding.stickerEffectFrom.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(item.val5) || TextUtils.isEmpty(item.val9)) {
                    if (TextUtils.isEmpty(item.val9))
                        ((BalloonHolder) holder).binding.effectText.setText(String.format(context.getString(R.string.chat_msg_gift_sticker_present), from));
                } else {
                    ((BalloonHolder) holder).binding.stickerEffectId.setText(item.val5);
                    ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_gift_sticker), from, item.val9)));
                }
                ((BalloonHolder) holder).binding.balloonEffectImage.setImageDrawable(bitmapDrawable);
                // The return keeps the decoded image; every other path ends at the default sticker
                // drawable below.
                return;
            } else {
                ((BalloonHolder) holder).binding.balloonEffectImage.setVisibility(View.VISIBLE);
                ((BalloonHolder) holder).binding.giftTextLayout.setVisibility(View.VISIBLE);
                ((BalloonHolder) holder).binding.stickerEffectFrom.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(item.val5) || TextUtils.isEmpty(item.val9)) {
                    if (TextUtils.isEmpty(item.val9))
                        ((BalloonHolder) holder).binding.effectText.setText(String.format(context.getString(R.string.chat_msg_gift_sticker_present), from));
                } else {
                    ((BalloonHolder) holder).binding.stickerEffectId.setText(item.val5);
                    ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_gift_sticker), from, item.val9)));
                }
            }
        } else {
            ((BalloonHolder) holder).binding.balloonEffectImage.setVisibility(View.VISIBLE);
            ((BalloonHolder) holder).binding.giftTextLayout.setVisibility(View.VISIBLE);
            ((BalloonHolder) holder).binding.stickerEffectFrom.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.val5) || TextUtils.isEmpty(item.val9)) {
                if (TextUtils.isEmpty(item.val9))
                    ((BalloonHolder) holder).binding.effectText.setText(String.format(context.getString(R.string.chat_msg_gift_sticker_present), from));
            } else {
                ((BalloonHolder) holder).binding.stickerEffectId.setText(item.val5);
                ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_gift_sticker), from, item.val9)));
            }
        }
        ((BalloonHolder) holder).binding.balloonEffectImage.setImageResource(R.drawable.effect_sticker_default);
    }

    /**
     * Picks one of three count images: up to 99 (zero and negative counts included), 100 to 999,
     * and above 999. Example: 250 selects the 100 to 999 image.
     */
    private void setGiftCountImage(ImageView giftCountImage, int count) {
        int resId = R.drawable.object_v_1_01_99;
        if (count > 999)
            resId = R.drawable.object_v_1_1000;
        else if (count > 99)
            resId = R.drawable.object_v_1_100_999;

        giftCountImage.setImageResource(resId);
    }

    /**
     * Always sets the same drawable whatever count is passed.
     */
    private void setSettleImage(ImageView giftCountImage, int count) {
        int resId = R.drawable.object_v_1_vsballoon;
        giftCountImage.setImageResource(resId);
    }

    /**
     * Maps a gift count to a bundled balloon image by half-open ranges: 1 to 49, 50 to 99, 100 to
     * 299 and 300 to 499. A count of 500 or more, and a zero or negative count, keeps the default
     * 500 image. Example: 75 gives the 50 image and 0 gives the 500 image.
     */
    private void setBalloonImage(ImageView balloonImage, int count) {
        int resId = R.drawable.effect_balloon_500;

        if (count > 0 && count < 50)        // 10개
            resId = R.drawable.effect_balloon_10;
        else if (50 <= count && count < 100)    // 50개
            resId = R.drawable.effect_balloon_50;
        else if (100 <= count && count < 300)   // 100개
            resId = R.drawable.effect_balloon_100;
        else if (300 <= count && count < 500)   // 300개
            resId = R.drawable.effect_balloon_300;
        // 500개
        balloonImage.setImageResource(resId);

    }


    // ev_subscribeType : 0=일반 구독, 1=3개월, 2=6개월, 3=12개월, 4~6=선물서비스 1/3/6개월, 7=1개월
    private void setSubscriptionImage(int ev_subscribeType, ImageView subsImg, String subsID, String subsPath, ArrayList<String> subscriptionEffectList) {

        // Prefix from preferences; an empty prefix or an empty subsPath skips straight to the
        // default drawable at the end.
        String imgFileName = AppPreferences.getInstance().getGiftEffectPrefixSubscription(context);

        // The list check uses subsID for every type and runs before the path is built.
        boolean isDown = containsString(String.valueOf(subsID), subscriptionEffectList);
        // For each known type the path becomes subsPath/prefix+name+.png, with _en_US before .png
        // unless the language is Korean. Example: type 2 with path /fx and prefix s_ gives
        // /fx/s_180days_1.png in Korean and /fx/s_180days_1_en_US.png otherwise.
        if (!TextUtils.isEmpty(subsPath) && !TextUtils.isEmpty(imgFileName)) {
            // Type 0 is the only type whose file name includes subsID, so each id has its own
            // file.
            if (ev_subscribeType == 0) {   //  일반 구독 처리
                // Locale.KOREA.getLanguage() is ko, so any language code other than ko takes the
                // _en_US name.
                if (localeHelper.getLanguage2().equals(Locale.KOREA.getLanguage())) {
                    subsPath = subsPath + "/" + imgFileName + subsID + ".png";
                } else {
                    subsPath = subsPath + "/" + imgFileName + subsID + "_en_US.png";
                }
            } else if (ev_subscribeType == 1) {   //  3개월구독 처리
                if (localeHelper.getLanguage2().equals(Locale.KOREA.getLanguage())) {
                    subsPath = subsPath + "/" + imgFileName + "90days_1.png";
                } else {
                    subsPath = subsPath + "/" + imgFileName + "90days_1_en_US.png";
                }
            } else if (ev_subscribeType == 2) {   //  6개월구독 처리
                if (localeHelper.getLanguage2().equals(Locale.KOREA.getLanguage())) {
                    subsPath = subsPath + "/" + imgFileName + "180days_1.png";
                } else {
                    subsPath = subsPath + "/" + imgFileName + "180days_1_en_US.png";
                }
            } else if (ev_subscribeType == 3) {   //  12개월구독 처리
                if (localeHelper.getLanguage2().equals(Locale.KOREA.getLanguage())) {
                    subsPath = subsPath + "/" + imgFileName + "360days_1.png";
                } else {
                    subsPath = subsPath + "/" + imgFileName + "360days_1_en_US.png";
                }
            } else if (ev_subscribeType == 4) {   //  선물서비스 1개월구독 처리
                if (localeHelper.getLanguage2().equals(Locale.KOREA.getLanguage())) {
                    subsPath = subsPath + "/" + imgFileName + "1monthsgift_1.png";
                } else {
                    subsPath = subsPath + "/" + imgFileName + "1monthsgift_1_en_US.png";
                }
            } else if (ev_subscribeType == 5) {   //  선물서비스 3개월구독 처리
                if (localeHelper.getLanguage2().equals(Locale.KOREA.getLanguage())) {
                    subsPath = subsPath + "/" + imgFileName + "3monthsgift_1.png";
                } else {
                    subsPath = subsPath + "/" + imgFileName + "3monthsgift_1_en_US.png";
                }
            } else if (ev_subscribeType == 6) {   //  선물서비스 6개월구독 처리
                if (localeHelper.getLanguage2().equals(Locale.KOREA.getLanguage())) {
                    subsPath = subsPath + "/" + imgFileName + "6monthsgift_1.png";
                } else {
                    subsPath = subsPath + "/" + imgFileName + "6monthsgift_1_en_US.png";
                }
            } else if (ev_subscribeType == 7) {   //  1개월구독 처리
                if (localeHelper.getLanguage2().equals(Locale.KOREA.getLanguage())) {
                    subsPath = subsPath + "/" + imgFileName + "30days_1.png";
                } else {
                    subsPath = subsPath + "/" + imgFileName + "30days_1_en_US.png";
                }
            } else {
                // A type outside 0 to 7 sets the default drawable and returns before any file
                // check.
                subsImg.setImageResource(R.drawable.subscription_effect_default);
                return;
            }

            File file = new File(subsPath);

            // Needs both subsID in the list and the file on disk; a decode that returns null falls
            // through to the default.
            if (isDown && file.exists()) {
                Logger.log(TAG, "구독 효과 이미지 파일 경로 : " + subsPath);
                BitmapDrawable bitmapDrawable = AppUtils.loadDrawable(context, subsPath);
                if (bitmapDrawable != null) {
                    subsImg.setImageDrawable(bitmapDrawable);
                    return;
                }
            }
        }
        // Reached when the path or prefix is empty, the file is missing or unlisted, or decoding
        // returned null.
        subsImg.setImageResource(R.drawable.subscription_effect_default);
    }

    /**
     * A null list returns false. TextUtils.equals treats two nulls as equal, so a null value
     * matches a null entry.
     */
    private boolean containsString(String value, ArrayList<String> list) {
        // A linear scan, run once per bound effect row that reaches it.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(value, list.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A size of 0 leaves out the _size suffix. Example: product 7, image 3, extension png, version
     * 2 and size 160 give a URL ending in 7/3_160.png?version=2.
     */
    public String buildStickerUrl(String productNo, String imageNo, String sticker_ext, String sticker_version, int imgSize) {
        // 스티커 경로 : .../productNo/imageNo + _ + imgSize + .sticker_ext + ?version=sticker_version
        String stickerUrl = "";
        if (imgSize == 0) {
            stickerUrl = "http://assets.example/packs/" + productNo + "/" + imageNo + "." + sticker_ext + "?version=" + sticker_version;
        } else {
            stickerUrl = "http://assets.example/packs/" + productNo + "/" + imageNo + "_" + imgSize + "." + sticker_ext + "?version=" + sticker_version;
        }
        return stickerUrl;
    }

    /**
     * Builds the month-tier icon map from the given items. Ten tiers are created, and each input
     * item writes its fileName into every tier whose month is at least its own. Items are applied
     * in list order, so a later item overwrites earlier ones on the tiers they share.
     */
    public void setPersonalCons(ArrayList<Personalcon> items) {
        // A null or empty list skips the rebuild and sets hasSubscriptionIcons false; the old map
        // object stays but is no longer read.
        if (items != null && items.size() != 0) {
            subscriptionFileNames = new HashMap<>();
            ArrayList<Personalcon> data = new ArrayList<>();

            // Tier months in order are 0, 3, 6, 12, 24, 36, 48, 60, 72 and 84.
            for (int i = 0; i < 10; i++) {
                Personalcon item = new Personalcon();

                if (i == 0)
                    item.monthName = 0;
                if (i == 1)
                    item.monthName = 3;
                if (i == 2)
                    item.monthName = 6;
                if (i == 3)
                    item.monthName = 12;
                if (i == 4)
                    item.monthName = 24;
                if (i == 5)
                    item.monthName = 36;
                if (i == 6)
                    item.monthName = 48;
                if (i == 7)
                    item.monthName = 60;
                if (i == 8)
                    item.monthName = 72;
                if (i == 9)
                    item.monthName = 84;

                data.add(item);
            }

            // Example: inputs [month 0 file a, month 12 file b] give tiers 0 to 6 the file a and
            // tiers 12 to 84 the file b. In reverse order [12 b, 0 a] every tier ends as a,
            // because a is applied last and covers all tiers.
            for (Personalcon item : items) {
                for (Personalcon newItem : data) {
                    if (newItem.monthName >= item.monthName) {
                        newItem.fileName = item.fileName;
                        // Only tiers reached by some input get a key; an input whose month is
                        // above 84 writes nothing.
                        subscriptionFileNames.put(newItem.monthName, newItem.fileName);
                    }
                }
            }

            // If no tier was reached, because every input month is above 84, the flag keeps its
            // previous value.
            if (subscriptionFileNames.size() > 0) {
                hasSubscriptionIcons = true;
            }
        } else
            hasSubscriptionIcons = false;
    }

    /**
     * Counts the live list, so a row appended by addItem is counted at once, even before the
     * RecyclerView is notified.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    //뷰의 종류가 복수개일 경우 메소드를 재정의해서 itemViewType을 구분해 주어야 하는 것

    @Override
    public int getItemViewType(int position) {
        // Any exception is reported to Crashlytics, and the row falls back to view type 5, the
        // system holder, instead of failing the layout pass.
        try {
            // A position past the end also maps to type 5.
            if (items != null && items.size() > 0 && position < items.size()) {
                ChattingLiveItem item = items.get(position);
                lastItem = item;
                String type = "";
                // A null item or null type becomes the empty string, which falls through to type
                // 5.
                if (item != null && item.type != null) {
                    type = item.type;
                }

                // The returned numbers must match onCreateViewHolder: 1 ChatHolder, 2
                // BalloonHolder, 3 PersonalConHolder, 4 EnterHolder, and any other number
                // SystemHolder.
                if (type.equals("0005")) {
                    return 1;   // 일반 채팅
                } else if (type.equals("0018") ||
                        type.equals("0033") ||
                        type.equals("0103") ||
                        type.equals("0020") ||
                        type.equals("0034") ||
                        type.equals("0086") ||
                        type.equals("0087") ||
                        type.equals("0091") ||
                        type.equals("0093") ||
                        type.equals("0107") ||
                        type.equals("0105") ||
                        type.equals("0108") ||
                        type.equals("0121")) {
                    // Every type in this list has a case in the effect switch of onBindViewHolder.
                    // A type added here without a case there would bind only the reset, hidden
                    // views.
                    return 2;   // 효과 메시지
                } else if (type.equals("0109")) {
                    return 3;   // OGQ 스티커
                } else if (type.equals("enterMessage")) {
                    return 4;   // 입장 메시지
                } else
                    return 5;   // 시스템 메시지
            } else
                return 5;
        }
            catch(Exception e){
                FirebaseCrashlytics.getInstance().recordException(e);
                return 5;
            }
    }

    /**
     * Dispatches on the holder's class rather than on the view type, so the holder must match what
     * getItemViewType returned for the same position. Every branch except the chat and enter
     * branches also needs a non-null type.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChattingLiveItem item = items.get(position);
        // A null row returns before any view is touched.
        if (item == null) return;

        Spanned html = null;
        // Visibility is reset first because the ADMIN branch below can hide the badge on a
        // recycled holder.
        if (holder instanceof ChatHolder) {                                             // 일반 채팅.
            ((ChatHolder) holder).binding.badgeImage.setVisibility(View.VISIBLE);
            ((ChatHolder) holder).binding.nameText.setVisibility(View.VISIBLE);

            // A subscription badge is used when the item has a tier (mSubTypeOf is not -1) and
            // setPersonalCons has built the map; the tier itself is the map key.
            if (item.mSubTypeOf != -1 && hasSubscriptionIcons) {
                Glide.with(context)
                        .load(subscriptionFileNames.get(item.mSubTypeOf))
                        .dontAnimate()
                        .into(((ChatHolder) holder).binding.badgeImage);
            } else {
                // Otherwise the helper picks the badge. A neutral item gets a resource id; any
                // other item gets a bitmap chosen by gender and personal-con value.
                if (item.neutral) {
                    ((ChatHolder) holder).binding.badgeImage.setImageResource(personalCon.getNeutralPersonConImg(item.personalCon));
                } else {
                    ((ChatHolder) holder).binding.badgeImage.setImageBitmap(personalCon.getPersonConImg(item.gender, item.personalCon));
                }
            }

            // ADMIN overrides the badge chosen above: val5 1 or 2 selects a fixed icon, and any
            // other value hides the badge.
            if (TextUtils.equals(item.personalCon, "ADMIN")) {
                if (TextUtils.equals(item.val5, "1")) {
                    ((ChatHolder) holder).binding.badgeImage.setImageResource(R.drawable.icon_atv_psncon_07);
                } else if (TextUtils.equals(item.val5, "2")) {
                    ((ChatHolder) holder).binding.badgeImage.setImageResource(R.drawable.icon_atv_psncon_08);
                } else
                    ((ChatHolder) holder).binding.badgeImage.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(item.val7)) {
                // A colon is appended, and the style length is the name length plus one so it
                // covers the colon. Example: the name abc becomes abc: with 4 styled characters.
                AppUtils.setStyledText(((ChatHolder) holder).binding.nameText, item.val7 + ":", item.nameColor, item.val7.length() + 1);
            }

            // Only BJ, MANAGER and SUBSCRIBER pass false as the second argument to
            // buildEmoticonText; every other personal-con value passes true.
            if (TextUtils.equals(item.personalCon, "BJ") || TextUtils.equals(item.personalCon, "MANAGER") || TextUtils.equals(item.personalCon, "SUBSCRIBER"))
                ((ChatHolder) holder).binding.chatText.setText(EmoticonManager.getInstance(context).buildEmoticonText(item.val2, false, 1));
            else
                ((ChatHolder) holder).binding.chatText.setText(EmoticonManager.getInstance(context).buildEmoticonText(item.val2, true, 1));

            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, for
            // example hex digits without a leading #. The same color also tints links.
            if (!TextUtils.isEmpty(item.messageColor)) {
                ((ChatHolder) holder).binding.chatText.setTextColor(Color.parseColor(item.messageColor));
                ((ChatHolder) holder).binding.chatText.setLinkTextColor(Color.parseColor(item.messageColor));

            }
            // For anchor-tag messages the text set above is replaced. If the whole message matches
            // the anchor pattern, HtmlCompat strips the markup and the emoticon text is rebuilt
            // from the plain result.
            if (item.isATag) {
                // matches needs the whole string to fit the pattern. Without DOTALL the dot does
                // not match line breaks, so a message that spans lines takes the else branch.
                if (item.val2.matches(".*<a.*>(?<match>.*?)</a>.*")) {
                    if (TextUtils.equals(item.personalCon, "BJ") || TextUtils.equals(item.personalCon, "MANAGER") || TextUtils.equals(item.personalCon, "SUBSCRIBER"))
                        ((ChatHolder) holder).binding.chatText.setText(EmoticonManager.getInstance(context).buildEmoticonText(HtmlCompat.fromHtml(item.val2, 0).toString(), false, 1));
                    else
                        ((ChatHolder) holder).binding.chatText.setText(EmoticonManager.getInstance(context).buildEmoticonText(HtmlCompat.fromHtml(item.val2, 0).toString(), true, 1));
                } else {
                    // A message that does not match is rebuilt from the raw text, the same way as
                    // above.
                    if (TextUtils.equals(item.personalCon, "BJ") || TextUtils.equals(item.personalCon, "MANAGER") || TextUtils.equals(item.personalCon, "SUBSCRIBER"))
                        ((ChatHolder) holder).binding.chatText.setText(EmoticonManager.getInstance(context).buildEmoticonText(item.val2, false, 1));
                    else
                        ((ChatHolder) holder).binding.chatText.setText(EmoticonManager.getInstance(context).buildEmoticonText(item.val2, true, 1));
                }
            }
        } else if (holder instanceof BalloonHolder && item.type != null) {

            // Gift, sticker and subscription effect files all come from this one directory. Before
            // the switch, all four effect views are hidden, and the image and balloon layouts and
            // the background are restored, which undoes the fixed sizing that showLiveEffect
            // applies to recycled holders. Each case then turns on only the views it uses.
            String effectDir = AppPreferences.getInstance().getGiftEffectDir(context);

            ((BalloonHolder) holder).binding.messageBalloon.setVisibility(View.GONE);
            ((BalloonHolder) holder).binding.giftTextLayout.setVisibility(View.GONE);
            ((BalloonHolder) holder).binding.stickerEffectFrom.setVisibility(View.GONE);
            ((BalloonHolder) holder).binding.balloonEffectImage.setVisibility(View.GONE);
            ((BalloonHolder) holder).binding.balloonEffectImage.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.gift_effect_deafult_high_size)));
            ((BalloonHolder) holder).binding.balloonLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((BalloonHolder) holder).binding.balloonLayout.setBackgroundResource(0);

            // Every effect type from getItemViewType has a case here, and each case must show its
            // own views again after the reset.
            switch (item.type) {

                // Types 0018, 0033 and 0086 keep count, path, id and nickname in different val
                // slots, so each copies them into the shared gift fields first. For 0018 the slots
                // are val5, val9, val3 and val4.
                case "0018":
                    item.setGiftCount(item.val5);
                    item.setFilePath(item.val9);
                    item.setUserId(item.val3);
                    item.setUserNickName(item.val4);
                    showGiftBalloon(item, effectDir, holder);
                    // A null or zero val6 skips the fan line. Long.valueOf throws
                    // NumberFormatException for a non-numeric value, and nothing here catches it.
                    if (!(item.val6 == null || Long.valueOf(item.val6) == 0)) {
                        ((BalloonHolder) holder).binding.messageBalloon.setVisibility(View.VISIBLE);
                        AppUtils.setStyledText(((BalloonHolder) holder).binding.messageBalloon, String.format(context.getString(R.string.chat_msg_add_fan), item.val4, item.val3, item.val6), item.messageColor, 0);
                    }
                    break;

                // messageBalloon is shown before the sticker is drawn, whether or not the
                // supporter line below sets its text.
                case "0020":
                    ((BalloonHolder) holder).binding.messageBalloon.setVisibility(View.VISIBLE);
                    showStickerMessage(item, effectDir, holder);
                    // The supporter line needs val10 above zero, so negative values are skipped as
                    // well.
                    if (!(item.val10 == null || Long.valueOf(item.val10) <= 0)) {
                        ((BalloonHolder) holder).binding.messageBalloon.setVisibility(View.VISIBLE);
                        AppUtils.setStyledText(((BalloonHolder) holder).binding.messageBalloon, String.format(context.getString(R.string.chat_msg_add_supporter), item.val5, item.val4, item.val10), item.messageColor, 0);
                    }
                    break;

                // 0033 reads the count from val7, the path from val10, the id from val5 and the
                // nickname from val6; its fan check uses val8.
                case "0033":
                    item.setGiftCount(item.val7);
                    item.setFilePath(item.val10);
                    item.setUserId(item.val5);
                    item.setUserNickName(item.val6);
                    showGiftBalloon(item, effectDir, holder);
                    if (!(item.val8 == null || Long.valueOf(item.val8) == 0)) {
                        ((BalloonHolder) holder).binding.messageBalloon.setVisibility(View.VISIBLE);
                        AppUtils.setStyledText(((BalloonHolder) holder).binding.messageBalloon, String.format(context.getString(R.string.chat_msg_add_fan), item.val6, item.val5, item.val8), item.messageColor, 0);
                    }
                    break;

                // Same flow as 0020 with the supporter value in val11. showStickerMessage adds the
                // relay text for this type.
                case "0034":
                    ((BalloonHolder) holder).binding.messageBalloon.setVisibility(View.VISIBLE);
                    showStickerMessage(item, effectDir, holder);
                    if (!(item.val11 == null || Long.valueOf(item.val11) <= 0)) {
                        ((BalloonHolder) holder).binding.messageBalloon.setVisibility(View.VISIBLE);
                        AppUtils.setStyledText(((BalloonHolder) holder).binding.messageBalloon, String.format(context.getString(R.string.chat_msg_add_supporter), item.val5, item.val4, item.val11), item.messageColor, 0);
                    }
                    break;

                // 0086 has no fan line; showGiftBalloon sets its from text.
                case "0086":
                    item.setGiftCount(item.val5);
                    item.setFilePath(item.val6);
                    item.setUserId(item.val3);
                    item.setUserNickName(item.val4);
                    showGiftBalloon(item, effectDir, holder);
                    break;

                case "0087":
                    ((BalloonHolder) holder).binding.balloonEffectImage.setVisibility(View.VISIBLE);
                    ((BalloonHolder) holder).binding.giftTextLayout.setVisibility(View.VISIBLE);
                    ((BalloonHolder) holder).binding.stickerEffectFrom.setVisibility(View.VISIBLE);

                    // Text needs both val11 and val5; showLiveEffect may resize the layout, and
                    // the reset above undoes that on the next bind.
                    showLiveEffect(item, holder, ((BalloonHolder) holder).binding.giftTextLayout);

                    if (!(TextUtils.isEmpty(item.val11) || TextUtils.isEmpty(item.val5))) {
                        ((BalloonHolder) holder).binding.stickerEffectId.setText(item.val5);
                        ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_ad_balloon), item.val11)));
                    }

                    // The fan line for 0087 reads val12 and passes val5 and val4 as its first two
                    // arguments.
                    if (!(item.val12 == null || Long.valueOf(item.val12) == 0)) {
                        ((BalloonHolder) holder).binding.messageBalloon.setVisibility(View.VISIBLE);
                        AppUtils.setStyledText(((BalloonHolder) holder).binding.messageBalloon, String.format(context.getString(R.string.chat_msg_add_fan), item.val5, item.val4, item.val12), item.messageColor, 0);
                    }

                    break;

                case "0091":

                    ((BalloonHolder) holder).binding.balloonEffectImage.setVisibility(View.VISIBLE);
                    ((BalloonHolder) holder).binding.giftTextLayout.setVisibility(View.VISIBLE);
                    ((BalloonHolder) holder).binding.stickerEffectFrom.setVisibility(View.VISIBLE);

                    // val6 selects the subscription image type and text. Values 1 to 3 and 4 to 6
                    // both map to types 1 to 3, values 7 to 9 and 10 to 12 both map to types 4 to
                    // 6, and 13 and 16 map to type 7; paired values differ only in their text.
                    // Example: val6 8 calls type 5, whose file name ends in 3monthsgift_1.png.
                    String subscriptionImgFolder = effectDir;
                    ((BalloonHolder) holder).binding.stickerEffectId.setText(item.val5);
                    // Value 0 sets the default drawable directly, with no file lookup.
                    if (TextUtils.equals(item.val6, "0"))
                    {
                        ((BalloonHolder) holder).binding.balloonEffectImage.setImageResource(R.drawable.subscription_effect_default);
                        ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_follow_item_vod))));
                    } else if (TextUtils.equals(item.val6, "1"))
                    {
                        // An empty subsID is passed for these types; setSubscriptionImage builds
                        // the file name from the type alone.
                        setSubscriptionImage(1, ((BalloonHolder) holder).binding.balloonEffectImage, "", subscriptionImgFolder, app.getSubscriptionEffectList());
                        ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_follow_item_month3))));
                    } else if (TextUtils.equals(item.val6, "2"))
                    {
                        setSubscriptionImage(2, ((BalloonHolder) holder).binding.balloonEffectImage, "", subscriptionImgFolder, app.getSubscriptionEffectList());
                        ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_follow_item_month6))));
                    } else if (TextUtils.equals(item.val6, "3"))
                    {
                        setSubscriptionImage(3, ((BalloonHolder) holder).binding.balloonEffectImage, "", subscriptionImgFolder, app.getSubscriptionEffectList());
                        ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_follow_item_month12))));
                    } else if (TextUtils.equals(item.val6, "4"))
                    {
                        setSubscriptionImage(1, ((BalloonHolder) holder).binding.balloonEffectImage, "", subscriptionImgFolder, app.getSubscriptionEffectList());
                        ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_follow_vod_item_month3))));
                    } else if (TextUtils.equals(item.val6, "5"))
                    {
                        setSubscriptionImage(2, ((BalloonHolder) holder).binding.balloonEffectImage, "", subscriptionImgFolder, app.getSubscriptionEffectList());
                        ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_follow_vod_item_month6))));
                    } else if (TextUtils.equals(item.val6, "6"))
                    {
                        setSubscriptionImage(3, ((BalloonHolder) holder).binding.balloonEffectImage, "", subscriptionImgFolder, app.getSubscriptionEffectList());
                        ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_follow_vod_item_month12))));
                    } else if (TextUtils.equals(item.val6, "7"))
                    {
                        setSubscriptionImage(4, ((BalloonHolder) holder).binding.balloonEffectImage, "", subscriptionImgFolder, app.getSubscriptionEffectList());
                        ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_follow_present_item_month1))));
                    } else if (TextUtils.equals(item.val6, "8"))
                    {
                        setSubscriptionImage(5, ((BalloonHolder) holder).binding.balloonEffectImage, "", subscriptionImgFolder, app.getSubscriptionEffectList());
                        ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_follow_present_item_month3))));
                    } else if (TextUtils.equals(item.val6, "9"))
                    {
                        setSubscriptionImage(6, ((BalloonHolder) holder).binding.balloonEffectImage, "", subscriptionImgFolder, app.getSubscriptionEffectList());
                        ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_follow_present_item_month6))));
                    } else if (TextUtils.equals(item.val6, "10"))
                    {
                        setSubscriptionImage(4, ((BalloonHolder) holder).binding.balloonEffectImage, "", subscriptionImgFolder, app.getSubscriptionEffectList());
                        ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_follow_present_vod_item_month1))));
                    } else if (TextUtils.equals(item.val6, "11"))
                    {
                        setSubscriptionImage(5, ((BalloonHolder) holder).binding.balloonEffectImage, "", subscriptionImgFolder, app.getSubscriptionEffectList());
                        ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_follow_present_vod_item_month3))));
                    } else if (TextUtils.equals(item.val6, "12"))
                    {
                        setSubscriptionImage(6, ((BalloonHolder) holder).binding.balloonEffectImage, "", subscriptionImgFolder, app.getSubscriptionEffectList());
                        ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_follow_present_vod_item_month6))));
                    } else if (TextUtils.equals(item.val6, "13"))
                    {
                        setSubscriptionImage(7, ((BalloonHolder) holder).binding.balloonEffectImage, "", subscriptionImgFolder, app.getSubscriptionEffectList());
                        ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_follow_item_month1))));
                    } else if (TextUtils.equals(item.val6, "16"))
                    {
                        setSubscriptionImage(7, ((BalloonHolder) holder).binding.balloonEffectImage, "", subscriptionImgFolder, app.getSubscriptionEffectList());
                        ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_follow_vod_item_month1))));
                    } else
                    {
                        ((BalloonHolder) holder).binding.balloonEffectImage.setImageResource(R.drawable.subscription_effect_default);
                        // Any other val6 value, such as 14 or 15, gets the default drawable, and
                        // gets the generic text only when val5 is non-empty.
                        if (!TextUtils.isEmpty(item.val5)) {
                            ((BalloonHolder) holder).binding.stickerEffectId.setText(item.val5);
                            ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_follow_item))));
                        }
                    }
                    break;

                case "0093":
                    ((BalloonHolder) holder).binding.balloonEffectImage.setVisibility(View.VISIBLE);
                    ((BalloonHolder) holder).binding.giftTextLayout.setVisibility(View.VISIBLE);
                    ((BalloonHolder) holder).binding.stickerEffectFrom.setVisibility(View.VISIBLE);
                    ((BalloonHolder) holder).binding.stickerEffectId.setText(item.val4);
                    // 0093 passes val5 as the subscription id with type 0, so the file name is the
                    // prefix plus val5; val4 fills the name line. Without val5, neither the image
                    // nor the effect text is set here.
                    if (!TextUtils.isEmpty(item.val5)) {
                        setSubscriptionImage(0, ((BalloonHolder) holder).binding.balloonEffectImage, item.val5, effectDir, app.getSubscriptionEffectList());
                        ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.vod_chat_msg_follow_item_effect), item.val5)));
                    }

                    break;

                case "0103":
                    ((BalloonHolder) holder).binding.balloonEffectImage.setVisibility(View.VISIBLE);
                    ((BalloonHolder) holder).binding.giftTextLayout.setVisibility(View.VISIBLE);
                    ((BalloonHolder) holder).binding.stickerEffectFrom.setVisibility(View.VISIBLE);
                    // 0103 and 0107 both use showVodEffect and differ only in the text string.
                    showVodEffect(item, ((BalloonHolder) holder).binding.balloonEffectImage, ((BalloonHolder) holder).binding.giftTextLayout);
                    if (!(TextUtils.isEmpty(item.val4) || TextUtils.isEmpty(item.val5))) {
                        ((BalloonHolder) holder).binding.stickerEffectId.setText(item.val4);
                        ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_ad_balloon_vod_br), item.val5)));
                    }

                    break;

                case "0107":
                    ((BalloonHolder) holder).binding.balloonEffectImage.setVisibility(View.VISIBLE);
                    ((BalloonHolder) holder).binding.giftTextLayout.setVisibility(View.VISIBLE);
                    ((BalloonHolder) holder).binding.stickerEffectFrom.setVisibility(View.VISIBLE);
                    showVodEffect(item, ((BalloonHolder) holder).binding.balloonEffectImage, ((BalloonHolder) holder).binding.giftTextLayout);
                    if (!(TextUtils.isEmpty(item.val4) || TextUtils.isEmpty(item.val5))) {
                        ((BalloonHolder) holder).binding.stickerEffectId.setText(item.val4);
                        ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_ad_balloon_from_station), item.val5)));
                    }

                    break;

                case "0105":
                    ((BalloonHolder) holder).binding.balloonEffectImage.setVisibility(View.VISIBLE);
                    ((BalloonHolder) holder).binding.giftTextLayout.setVisibility(View.VISIBLE);
                    ((BalloonHolder) holder).binding.stickerEffectFrom.setVisibility(View.VISIBLE);
                    ((BalloonHolder) holder).binding.balloonEffectImage.setImageResource(R.drawable.effect_balloon_vod);

                    // 0105 shows a fixed drawable; its text needs val6 and val5, and its fan line
                    // needs a non-zero val7.
                    if (!(TextUtils.isEmpty(item.val6) || TextUtils.isEmpty(item.val5))) {
                        ((BalloonHolder) holder).binding.stickerEffectId.setText(item.val5);
                        ((BalloonHolder) holder).binding.effectText.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_gift_vod_balloon), item.val6)));
                    }

                    if (!(item.val7 == null || Long.valueOf(item.val7) == 0)) {
                        ((BalloonHolder) holder).binding.messageBalloon.setVisibility(View.VISIBLE);
                        AppUtils.setStyledText(((BalloonHolder) holder).binding.messageBalloon, String.format(context.getString(R.string.chat_msg_add_fan), item.val5, item.val4, item.val7), item.messageColor, 0);
                    }

                    break;

                case "0108":
                    ((BalloonHolder) holder).binding.messageBalloon.setVisibility(View.VISIBLE);
                    // val9 picks the period: 1 gives 1 month and 30 days, 2 gives 3 and 90, and
                    // any other non-zero value gives 6 and 180. Example: val9 3 formats 6 and 180.
                    // A null or zero val9 leaves messageBalloon visible with no text set here.
                    if (!(item.val9 == null || Long.valueOf(item.val9) == 0)) {
                        String month = "1";
                        String day = "";

                        if (item.val9.equals("1")) {
                            day = "30";
                        } else if (item.val9.equals("2")) {
                            month = "3";
                            day = "90";
                        } else {
                            month = "6";
                            day = "180";
                        }

                        ((BalloonHolder) holder).binding.messageBalloon.setText(Html.fromHtml(String.format(context.getString(R.string.chat_msg_subscribe_gift), item.val4, item.val6, month, day)));
                    }
                    break;

                case "0121":
                    // showBattleMessage sets its own visibility, and a battle type it does not
                    // handle stays hidden.
                    showBattleMessage(item, effectDir, holder);
                    break;
            }
        } else if (holder instanceof SystemHolder && item.type != null) {

            ((SystemHolder) holder).binding.messageNotify.setGravity(Gravity.LEFT);

            // Gravity is set back to left on every bind because 0008, 0021 and 0023 center it on
            // holders that get recycled.
            switch (item.type) {

                case "0008":
                    ((SystemHolder) holder).binding.messageNotify.setGravity(Gravity.CENTER);
                    // 0008 is centered and formats val9, val2 and val5.
                    AppUtils.setStyledText(((SystemHolder) holder).binding.messageNotify, String.format(context.getString(R.string.chat_msg_info_chat_ban_broadcast), item.val9, item.val2, item.val5), item.messageColor, 0);
                    break;

                case "0012_15":
                    AppUtils.setStyledText(((SystemHolder) holder).binding.messageNotify, String.format(context.getString(R.string.chat_msg_info_acquire_broadcast_big_fan), item.val4, item.val3), item.messageColor, 0);
                    break;
                case "0013":
                    AppUtils.setStyledText(((SystemHolder) holder).binding.messageNotify, item.manager ?
                            String.format(context.getString(R.string.chat_msg_info_acquire_broadcast_manager), item.val5, item.val2) :
                            String.format(context.getString(R.string.chat_msg_info_remove_broadcast_manager), item.val5, item.val2), item.messageColor, 0);
                    break;
                // val2 1 picks one of two strings depending on whether personal-con is TOPFAN.
                // val2 -1 uses val5 1 to 6 to pick one of six strings. Other val2 or val5 values
                // set no text, unlike the default case, which clears it.
                case "0004":
                    if (TextUtils.equals(item.val2, "1")) {
                        if (TextUtils.equals(item.personalCon, "TOPFAN")) {
                            AppUtils.setStyledText(((SystemHolder) holder).binding.messageNotify, String.format(context.getString(R.string.chat_msg_info_join_broadcast_big_fan), item.val4, item.val3), item.messageColor, 0);
                        } else {
                            AppUtils.setStyledText(((SystemHolder) holder).binding.messageNotify, String.format(context.getString(R.string.chat_msg_info_join_broadcast), item.val4, item.val3), item.messageColor, 0);
                        }
                    } else if (TextUtils.equals(item.val2, "-1")) {
                        if (item.val5 != null) {
                            switch (item.val5) {
                                case "1":
                                    AppUtils.setStyledText(((SystemHolder) holder).binding.messageNotify, String.format(context.getString(R.string.chat_msg_info_out_broadcast), item.val4, item.val3), item.messageColor, 0);
                                    break;
                                case "2":
                                    AppUtils.setStyledText(((SystemHolder) holder).binding.messageNotify, String.format(context.getString(R.string.chat_msg_info_kick_broadcast), item.val4, item.val3), item.messageColor, 0);
                                    break;
                                case "3":
                                    AppUtils.setStyledText(((SystemHolder) holder).binding.messageNotify, String.format(context.getString(R.string.chat_msg_info_chat_ban_kick_broadcast), item.val4, item.val3), item.messageColor, 0);
                                    break;
                                case "4":
                                    AppUtils.setStyledText(((SystemHolder) holder).binding.messageNotify, String.format(context.getString(R.string.chat_msg_info_chat_to_much_kick_broadcast), item.val4, item.val3), item.messageColor, 0);
                                    break;
                                case "5":
                                    AppUtils.setStyledText(((SystemHolder) holder).binding.messageNotify, String.format(context.getString(R.string.chat_msg_info_chat_blind_kick_broadcast), item.val4, item.val3), item.messageColor, 0);
                                    break;
                                case "6":
                                    AppUtils.setStyledText(((SystemHolder) holder).binding.messageNotify, String.format(context.getString(R.string.chat_msg_info_chat_operator_kick_broadcast), item.val4, item.val3), item.messageColor, 0);
                                    break;
                            }
                        }
                    }
                    break;
                case "0012":
                    // blindReason 1 or 2 picks a string; any other value sets no text.
                    switch (item.blindReason) {
                        case 1:
                            AppUtils.setStyledText(((SystemHolder) holder).binding.messageNotify, String.format(context.getString(R.string.chat_msg_info_chat_ban_blind_broadcast), item.val4, item.val3), item.messageColor, 0);
                            break;
                        case 2:
                            AppUtils.setStyledText(((SystemHolder) holder).binding.messageNotify, String.format(context.getString(R.string.chat_msg_info_chat_to_much_ban_blind_broadcast), item.val4, item.val3), item.messageColor, 0);
                            break;
                        default:
                            break;
                    }
                    break;

                case "0076":
                    AppUtils.setStyledText(((SystemHolder) holder).binding.messageNotify, String.format(context.getString(R.string.chat_msg_ban_cancel), item.val4, item.val3), item.messageColor, 0);
                    break;
                // 0037 and 0038 share one string and one argument order.
                case "0037":
                    AppUtils.setStyledText(((SystemHolder) holder).binding.messageNotify, String.format(context.getString(R.string.chat_msg_gift_chocolate), item.val5, item.val4, item.val6), item.messageColor, 0);
                    break;
                case "0038":
                    AppUtils.setStyledText(((SystemHolder) holder).binding.messageNotify, String.format(context.getString(R.string.chat_msg_gift_chocolate), item.val5, item.val4, item.val6), item.messageColor, 0);
                    break;
                case "0045":
                    String msgReplace = "";
                    // val7 selects the period text: 1, 2, 3 and 100 to 103 each map to a string.
                    // Any other value leaves msgReplace empty, and the message is formatted with
                    // an empty period.
                    if (TextUtils.equals(item.val7, "1")) {
                        msgReplace = context.getString(R.string.chat_msg_gift_quick_view_day_30);
                    } else if (TextUtils.equals(item.val7, "2")) {
                        msgReplace = context.getString(R.string.chat_msg_gift_quick_view_day_90);
                    } else if (TextUtils.equals(item.val7, "3")) {
                        msgReplace = context.getString(R.string.chat_msg_gift_quick_view_day_365);
                    } else if (TextUtils.equals(item.val7, "100")) {
                        msgReplace = context.getString(R.string.chat_msg_gift_quick_view_plus_day_7);
                    } else if (TextUtils.equals(item.val7, "101")) {
                        msgReplace = context.getString(R.string.chat_msg_gift_quick_view_plus_day_30);
                    } else if (TextUtils.equals(item.val7, "102")) {
                        msgReplace = context.getString(R.string.chat_msg_gift_quick_view_plus_day_90);
                    } else if (TextUtils.equals(item.val7, "103")) {
                        msgReplace = context.getString(R.string.chat_msg_gift_quick_view_plus_day_365);
                    }
                    AppUtils.setStyledText(((SystemHolder) holder).binding.messageNotify, String.format(context.getString(R.string.chat_msg_gift_quickview), item.val4, item.val3, item.val6, item.val5, msgReplace), item.messageColor, 0);
                    break;
                case "0118":
                    // 0118 formats five fields in the order val4, val3, val6, val5, val7.
                    AppUtils.setStyledText(((SystemHolder) holder).binding.messageNotify, String.format(context.getString(R.string.chat_msg_gift_emoticon), item.val4, item.val3, item.val6, item.val5, item.val7), item.messageColor, 0);
                    break;
                case "0021":
                    ((SystemHolder) holder).binding.messageNotify.setGravity(Gravity.CENTER);
                    // 0021 shows the item's ready-made message, centered, instead of a formatted
                    // resource string.
                    AppUtils.setStyledText(((SystemHolder) holder).binding.messageNotify, item.message, item.messageColor, 0);
                    break;
                case "0121_1":
                    // A draw uses a fixed string; otherwise the winner is formatted in. Both are
                    // styled #ffffff instead of with messageColor.
                    if (item.isDraw()) {
                        AppUtils.setStyledText(((SystemHolder) holder).binding.messageNotify, context.getString(R.string.live_battle_mission_finish_draw), "#ffffff", 0);
                    } else {
                        AppUtils.setStyledText(((SystemHolder) holder).binding.messageNotify, String.format(context.getString(R.string.live_battle_mission_finish_winner), item.getWinner()), "#ffffff", 0);
                    }
                    break;
                case "0023":
                    ((SystemHolder) holder).binding.messageNotify.setGravity(Gravity.CENTER);
                    // val3 0 selects the stop string; any other value, null included, is formatted
                    // into the notice string.
                    html = TextUtils.equals(item.val3, "0")
                            ? Html.fromHtml(String.format(context.getString(R.string.chat_row_speed_msg_stop)))
                            : Html.fromHtml(String.format(context.getString(R.string.chat_row_speed_msg_noti), item.val3));
                    ((SystemHolder) holder).binding.messageNotify.setText(html);
                    break;
                // An unknown system type clears the text, so a recycled holder shows nothing.
                default:
                    ((SystemHolder) holder).binding.messageNotify.setText("");
                    break;
            }
        } else if (holder instanceof PersonalConHolder && item.type != null) {

            // ADMIN hides both the badge and the name; every other value shows them again on
            // recycled holders.
            if (TextUtils.equals(item.personalCon, "ADMIN")) {
                ((PersonalConHolder) holder).binding.person1.setVisibility(View.GONE);
                ((PersonalConHolder) holder).binding.name.setVisibility(View.GONE);
            } else {
                ((PersonalConHolder) holder).binding.person1.setVisibility(View.VISIBLE);
                ((PersonalConHolder) holder).binding.name.setVisibility(View.VISIBLE);
            }

            // The badge choice matches the chat branch but targets person1, and there is no ADMIN
            // icon override here.
            if (item.mSubTypeOf != -1 && hasSubscriptionIcons) {
                Glide.with(context)
                        .load(subscriptionFileNames.get(item.mSubTypeOf))
                        .dontAnimate()
                        .into(((PersonalConHolder) holder).binding.person1);
            } else {
                if (item.neutral) {
                    ((PersonalConHolder) holder).binding.person1.setImageResource(personalCon.getNeutralPersonConImg(item.personalCon));
                } else {
                    ((PersonalConHolder) holder).binding.person1.setImageBitmap(personalCon.getPersonConImg(item.gender, item.personalCon));
                }
            }

            // The name comes from val8 and the message from val3, one slot later than in chat
            // rows.
            if (!TextUtils.isEmpty(item.val8)) {
                AppUtils.setStyledText(((PersonalConHolder) holder).binding.name, item.val8 + ":", item.nameColor, item.val8.length() + 1);
            }
            if (TextUtils.equals(item.personalCon, "BJ") || TextUtils.equals(item.personalCon, "MANAGER") || TextUtils.equals(item.personalCon, "SUBSCRIBER"))
                ((PersonalConHolder) holder).binding.message.setText(EmoticonManager.getInstance(context).buildEmoticonText(item.val3, false, 1));
            else
                ((PersonalConHolder) holder).binding.message.setText(EmoticonManager.getInstance(context).buildEmoticonText(item.val3, true, 1));

            if (!TextUtils.isEmpty(item.messageColor)) {
                ((PersonalConHolder) holder).binding.message.setTextColor(Color.parseColor(item.messageColor));
                ((PersonalConHolder) holder).binding.message.setLinkTextColor(Color.parseColor(item.messageColor));
            }
            // val4, val5, val13 and val6 give product, image, extension and version; size 160 adds
            // the _160 suffix.
            String stickerPath = buildStickerUrl(item.val4, item.val5, item.val13, item.val6, 160);

            // getLayoutParams returns the view's own params object, so setting width here changes
            // the image view's width directly. The same pixel width is then appended as a size
            // parameter; a width of 300 px appends &size=300.
            ViewGroup.LayoutParams params = ((PersonalConHolder) holder).binding.ogqImage.getLayoutParams();
            params.width = context.getResources().getDimensionPixelSize(R.dimen.oqg_view_full_size_width);
            stickerPath = stickerPath + "&size=" + params.width;

            // A URL containing mobile_0 loads the error drawable instead; the same drawable also
            // covers loading and failure.
            RequestBuilder<Drawable> glideController = Glide.with(context)
                    .load(isMobileUrl(stickerPath)?R.drawable.bg_thumbnail_error:stickerPath)
                    .error(R.drawable.bg_thumbnail_error)
                    .placeholder(R.drawable.bg_thumbnail_error);

            glideController.into(((PersonalConHolder) holder).binding.ogqImage);
            // Same anchor-tag rebuild as the chat branch, applied to val3.
            if (item.isATag) {
                if (item.val3.matches(".*<a.*>(?<match>.*?)</a>.*")) {
                    if (TextUtils.equals(item.personalCon, "BJ") || TextUtils.equals(item.personalCon, "MANAGER") || TextUtils.equals(item.personalCon, "SUBSCRIBER"))
                        ((PersonalConHolder) holder).binding.message.setText(EmoticonManager.getInstance(context).buildEmoticonText(HtmlCompat.fromHtml(item.val3, 0).toString(), false, 1));
                    else
                        ((PersonalConHolder) holder).binding.message.setText(EmoticonManager.getInstance(context).buildEmoticonText(HtmlCompat.fromHtml(item.val3, 0).toString(), true, 1));
                } else {
                    if (TextUtils.equals(item.personalCon, "BJ") || TextUtils.equals(item.personalCon, "MANAGER") || TextUtils.equals(item.personalCon, "SUBSCRIBER"))
                        ((PersonalConHolder) holder).binding.message.setText(EmoticonManager.getInstance(context).buildEmoticonText(item.val3, false, 1));
                    else
                        ((PersonalConHolder) holder).binding.message.setText(EmoticonManager.getInstance(context).buildEmoticonText(item.val3, true, 1));
                }
            }
        } else if (holder instanceof EnterHolder) {
            // 입장 메시지는 바인딩할 내용이 없음.
        }
    }


    /**
     * Maps the view types from getItemViewType to holders. Any number other than 1 to 4 builds a
     * SystemHolder, which matches type 5 there. attachToRoot is false because RecyclerView adds
     * the item view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new ChatHolder(ChatItemBinding.inflate(LayoutInflater.from(context), parent, false));
        } else if (viewType == 2) {
            return new BalloonHolder(ChatBalloonTextBinding.inflate(LayoutInflater.from(context), parent, false));
        } else if (viewType == 3) {
            return new PersonalConHolder(RowChattingItemOgqBinding.inflate(LayoutInflater.from(context), parent, false));
        } else if (viewType == 4) {
            return new EnterHolder(ChattingItemEnterBinding.inflate(LayoutInflater.from(context), parent, false));
        } else
            return new SystemHolder(ChattingItemNotifyBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    /**
     * Appends without notifying the adapter, so the caller must call a notify method afterwards
     * for the list to redraw.
     */
    public void addItem(ChattingLiveItem item) {
        items.add(item);
    }

    /**
     * Returns the live list itself. Changes made through it affect the adapter at once and also
     * need a notify call.
     */
    public CopyOnWriteArrayList<ChattingLiveItem> getItems() {
        return items;
    }

    /**
     * Holder for view type 1; onBindViewHolder reaches its badge, name and text views through the
     * binding.
     */
    class ChatHolder extends RecyclerView.ViewHolder {
        ChatItemBinding binding;

        ChatHolder(ChatItemBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }

    /**
     * Holder for type 2 effect rows. showGiftBalloon, showStickerMessage, showBattleMessage and
     * showLiveEffect cast the generic holder to this class, so they must only be given one.
     */
    class BalloonHolder extends RecyclerView.ViewHolder {
        ChatBalloonTextBinding binding;

        BalloonHolder(ChatBalloonTextBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }

    /**
     * Holder for type 5 rows, which show a single notify text view.
     */
    class SystemHolder extends RecyclerView.ViewHolder {
        ChattingItemNotifyBinding binding;

        SystemHolder(ChattingItemNotifyBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }

    /**
     * Holder for type 3 rows, with badge, name, message and sticker image views.
     */
    class PersonalConHolder extends RecyclerView.ViewHolder {
        RowChattingItemOgqBinding binding;

        PersonalConHolder(RowChattingItemOgqBinding b) {
            super(b.getRoot());
            binding = b;
        }
    }

    /**
     * Holder for type 4 rows. Only the root view is kept; the binding itself is not stored.
     */
    class EnterHolder extends RecyclerView.ViewHolder {
        EnterHolder(ChattingItemEnterBinding b) {
            super(b.getRoot());
        }
    }
}
