package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds four menu rows: fan, favorite, recent and subscription. Each row is a RelativeLayout with
 * a regular and a bold text view.
 */
public abstract class MyPageBinding extends ViewDataBinding {
    public final RelativeLayout fragmentMyFan;
    public final AppCompatTextView fragmentMyFanText;
    public final AppCompatTextView fragmentMyFanTextBold;
    public final RelativeLayout fragmentMyFavorite;
    public final AppCompatTextView fragmentMyFavoriteText;
    public final AppCompatTextView fragmentMyFavoriteTextBold;
    public final RelativeLayout fragmentMyRecent;
    public final AppCompatTextView fragmentMyRecentText;
    public final AppCompatTextView fragmentMyRecentTextBold;
    public final RelativeLayout fragmentMySubscription;
    public final AppCompatTextView fragmentMySubscriptionText;
    public final AppCompatTextView fragmentMySubscriptionTextBold;

    /**
     * The parameter order must match the argument order in MyPageBindingImpl. Each row comes as
     * layout, text, bold text, in the order fan, favorite, recent, subscription, followed by the
     * title and the FrameLayout. _localFieldCount goes straight to ViewDataBinding.
     */
    protected MyPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout fragmentMyFan, AppCompatTextView fragmentMyFanText,
        AppCompatTextView fragmentMyFanTextBold, RelativeLayout fragmentMyFavorite,
        AppCompatTextView fragmentMyFavoriteText, AppCompatTextView fragmentMyFavoriteTextBold,
        RelativeLayout fragmentMyRecent, AppCompatTextView fragmentMyRecentText,
        AppCompatTextView fragmentMyRecentTextBold, RelativeLayout fragmentMySubscription,
        AppCompatTextView fragmentMySubscriptionText,
        AppCompatTextView fragmentMySubscriptionTextBold,
        AppCompatTextView fragmentMyTitle, FrameLayout myView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentMyFan = fragmentMyFan;
        this.fragmentMyFanText = fragmentMyFanText;
        this.fragmentMyFanTextBold = fragmentMyFanTextBold;
        this.fragmentMyFavorite = fragmentMyFavorite;
        this.fragmentMyFavoriteText = fragmentMyFavoriteText;
        this.fragmentMyFavoriteTextBold = fragmentMyFavoriteTextBold;
        this.fragmentMyRecent = fragmentMyRecent;
        this.fragmentMyRecentText = fragmentMyRecentText;
        this.fragmentMyRecentTextBold = fragmentMyRecentTextBold;
        this.fragmentMySubscription = fragmentMySubscription;
        this.fragmentMySubscriptionText = fragmentMySubscriptionText;
        this.fragmentMySubscriptionTextBold = fragmentMySubscriptionTextBold;
    }

}
