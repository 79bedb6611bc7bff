/*
 * Holds the views of the star balloon dialog as public final fields, set once by the constructor.
 * Several fields are renamed from their constructor parameters, so code must use the field names
 * here, not the parameter names. The ten digit keys number0 to number9 are separate TextViews
 * rather than a list, so any loop over them has to name each one.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Exposes the star balloon gift dialog: the receiver, the balance, the gift list, the number pad
 * with its count, and the buttons.
 */
public abstract class DialogStarBalloonBinding extends ViewDataBinding {
    public final TextView bjNameText;
    public final TextView cancel;
    public final RelativeLayout delete;
    public final TextView foreignLayout;
    public final RecyclerView giftRecyclerView;
    public final TextView koreanLayout;
    public final TextView notEnoughText;
    public final LottieAnimationView loadingView;
    public final LinearLayout contentLayout;
    public final TextView myBalloonCount;
    public final TextView number0;
    public final TextView number1;
    public final TextView number2;
    public final TextView number3;
    public final TextView number4;
    public final TextView number5;
    public final TextView number6;
    public final TextView number7;
    public final TextView number8;
    public final TextView number9;
    public final TextView present;
    public final TextView inputCount;
    public final CheckBox vodStarBalloonCheck;
    public final LinearLayout vodStarBalloonLayout;

    /**
     * A parameter's position, not its name, decides which field it fills, so the twenty-four views
     * must arrive in exactly this order.
     */
    protected DialogStarBalloonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView bjName, TextView cancel, RelativeLayout delete, TextView enGiftStarBalloonTo,
        RecyclerView itemBalloonRecyclerList, TextView koGiftStarBalloonTo, TextView lackBalloon,
        LottieAnimationView loading, LinearLayout mainContainer, TextView myBalloonCount,
        TextView number0, TextView number1, TextView number2, TextView number3, TextView number4,
        TextView number5, TextView number6, TextView number7, TextView number8, TextView number9,
        TextView present, TextView toPresentStarBalloonCount, CheckBox vodStarBalloonCheck,
        LinearLayout vodStarBalloonCheckContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bjNameText = bjName;
        this.cancel = cancel;
        this.delete = delete;
        // foreignLayout and koreanLayout are TextViews despite their names, taken from
        // enGiftStarBalloonTo and koGiftStarBalloonTo.
        this.foreignLayout = enGiftStarBalloonTo;
        this.giftRecyclerView = itemBalloonRecyclerList;
        this.koreanLayout = koGiftStarBalloonTo;
        // notEnoughText comes from lackBalloon.
        this.notEnoughText = lackBalloon;
        this.loadingView = loading;
        // contentLayout is the view passed as mainContainer, and loadingView the one passed as
        // loading.
        this.contentLayout = mainContainer;
        this.myBalloonCount = myBalloonCount;
        this.number0 = number0;
        this.number1 = number1;
        this.number2 = number2;
        this.number3 = number3;
        this.number4 = number4;
        this.number5 = number5;
        this.number6 = number6;
        this.number7 = number7;
        this.number8 = number8;
        this.number9 = number9;
        this.present = present;
        // inputCount is filled from toPresentStarBalloonCount; myBalloonCount is a separate view.
        this.inputCount = toPresentStarBalloonCount;
        this.vodStarBalloonCheck = vodStarBalloonCheck;
        this.vodStarBalloonLayout = vodStarBalloonCheckContainer;
    }
}
