/*
 * Abstract base for the live category binding, exposing its title, sort period controls, list and
 * empty-state container as final public fields that a subclass fills by passing views to the
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LiveCategoryBaseBinding extends ViewDataBinding {
    public final android.widget.LinearLayout emptyContainer;
    public final androidx.appcompat.widget.AppCompatTextView liveCategoryTitle;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.LinearLayout sortPeriodContainer;
    public final android.widget.TextView sortPeriodTitle;

    /**
     * Parameters come in name order, and two LinearLayouts sit among them, so swapping those
     * arguments would still compile but bind the wrong views.
     */
    protected LiveCategoryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
         , android.widget.LinearLayout emptyContainer, androidx.appcompat.widget.AppCompatTextView liveCategoryTitle, com.airbnb.lottie.LottieAnimationView loading, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.LinearLayout sortPeriodContainer, android.widget.TextView sortPeriodTitle, androidx.appcompat.widget.AppCompatTextView tvLiveMsg
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyContainer = emptyContainer;
        this.liveCategoryTitle = liveCategoryTitle;
        this.recyclerView = recyclerView;
        this.sortPeriodContainer = sortPeriodContainer;
        this.sortPeriodTitle = sortPeriodTitle;
    }
}
