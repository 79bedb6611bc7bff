/*
 * Base binding for a recommendation row. It exposes public final references to the row's
 * thumbnail, title, name and count texts, icons and margin views, and offers two static factories.
 * inflate supplies the default binding component and delegates to inflateWithComponent, which
 * inflates R.layout.row_player_recommendation_list and casts the binding it gets back to this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public abstract class AbstractRecommendationItemBinding extends ViewDataBinding {
        public final android.widget.TextView bjName;
        public final android.view.View bottomMargin;
        public final android.view.View firstItemLeftMargin;
        public final android.widget.LinearLayout item;
        public final android.view.View leftMargin;
        public final android.widget.ImageView peopleIcon;
        public final android.widget.ImageView playIcon;
        public final android.widget.TextView playTime;
        public final android.view.View rightMargin;
        public final android.widget.ImageView thumb;
        public final android.widget.TextView title;
        public final android.widget.RelativeLayout titleBox;
        public final android.view.View topMargin;
        public final android.widget.TextView viewCount;
        public final android.widget.ImageView viewType;
    /**
     * Views are matched by position. bottomMargin, firstItemLeftMargin, leftMargin, rightMargin
     * and topMargin are all plain View, so a subclass that lists them out of order still compiles
     * but stores the wrong margins.
     */
    protected AbstractRecommendationItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView bjName
        , android.view.View bottomMargin
        , android.view.View firstItemLeftMargin
        , android.widget.LinearLayout item
        , android.view.View leftMargin
        , android.widget.ImageView peopleIcon
        , android.widget.ImageView playIcon
        , android.widget.TextView playTime
        , android.widget.ProgressBar progressBar
        , android.view.View rightMargin
        , android.widget.ImageView thumb
        , android.widget.TextView title
        , android.widget.RelativeLayout titleBox
        , android.view.View topMargin
        , android.widget.TextView viewCount
        , android.widget.ImageView viewType
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bjName = bjName;
        this.bottomMargin = bottomMargin;
        this.firstItemLeftMargin = firstItemLeftMargin;
        this.item = item;
        this.leftMargin = leftMargin;
        this.peopleIcon = peopleIcon;
        this.playIcon = playIcon;
        this.playTime = playTime;
        this.rightMargin = rightMargin;
        this.thumb = thumb;
        this.title = title;
        this.titleBox = titleBox;
        this.topMargin = topMargin;
        this.viewCount = viewCount;
        this.viewType = viewType;
    }
    /**
     * This method is deprecated.
     *
     * @param inflater  The LayoutInflater used to inflate the View.
     * @param parent    The root to which the inflated View should be attached as a child.
     * @param attachToParent Whether the inflated View should be attached to its root.
     * @param bindingComponent The binding component to be used with this inflation.
     * @return The ViewDataBinding corresponding to the inflated View
     */
    @Deprecated
    public static AbstractRecommendationItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        // inflateInternal inflates the layout into parent, attaching it only when attachToParent
        // is true, and returns the binding that data binding maps to that layout. If that binding
        // is not this type or a subclass of it, the cast throws ClassCastException.
        return (AbstractRecommendationItemBinding) inflateInternal(inflater, R.layout.row_player_recommendation_list, parent, attachToParent, bindingComponent);
    }

    /**
     * The default component is whatever was set through DataBindingUtil.setDefaultComponent, and
     * it is null when nothing was set.
     */
    public static AbstractRecommendationItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
