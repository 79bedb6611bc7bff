/*
 * Holds the views of the my-page layout as public final fields. There are four sections (favorite,
 * subscription, fan and recent), each with a RelativeLayout container, a text view and a text view
 * whose name ends in Bold. MyPageBindingImpl supplies all the views through the protected
 * constructor, casting each one from its slot array.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class MyPageBinding extends ViewDataBinding {
    /**
     * Container for the fan section; fanText and fanTextBold come from slots 9 and 10 of
     * MyPageBindingImpl's array, right after this view in slot 8.
     */
    public final RelativeLayout fanContainer;
    public final AppCompatTextView fanText;
    public final AppCompatTextView fanTextBold;
    public final RelativeLayout favoriteContainer;
    public final AppCompatTextView favoriteText;
    public final AppCompatTextView favoriteTextBold;
    public final RelativeLayout recentContainer;
    public final AppCompatTextView recentText;
    public final AppCompatTextView recentTextBold;
    public final RelativeLayout subscriptionContainer;
    public final AppCompatTextView subscriptionText;
    public final AppCompatTextView subscriptionTextBold;

    /**
     * Parameters come in alphabetical ID order, so the fan trio arrives first and subscription
     * last, matching the field order. Several parameters share a type, so a swap would still
     * compile, and MyPageBindingImpl must pass them in exactly this sequence.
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
        this.fanContainer = fragmentMyFan;
        this.fanText = fragmentMyFanText;
        this.fanTextBold = fragmentMyFanTextBold;
        this.favoriteContainer = fragmentMyFavorite;
        this.favoriteText = fragmentMyFavoriteText;
        this.favoriteTextBold = fragmentMyFavoriteTextBold;
        this.recentContainer = fragmentMyRecent;
        this.recentText = fragmentMyRecentText;
        this.recentTextBold = fragmentMyRecentTextBold;
        this.subscriptionContainer = fragmentMySubscription;
        this.subscriptionText = fragmentMySubscriptionText;
        this.subscriptionTextBold = fragmentMySubscriptionTextBold;
    }

}
