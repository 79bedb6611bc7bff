/*
 * Abstract binding for a popular Vod list row, exposing its thumbnail, title, text labels,
 * progress bar and margin spacer views as final public fields. A subclass collects the views and
 * passes them to the constructor. The static inflate methods build the row from its layout
 * resource through inflateInternal and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public abstract class RowVodPopularListBinding extends ViewDataBinding {

    public final android.widget.TextView bjName;
    public final android.view.View bottomMargin;
    /**
     * Receives the constructor parameter named item.
     */
    public final android.widget.LinearLayout itemLayout;
    public final android.view.View leftMargin;
    public final android.widget.TextView playTime;
    public final android.widget.ProgressBar progressBar;
    public final android.widget.TextView regDate;
    public final android.view.View rightMargin;
    public final android.widget.ImageView thumb;
    public final android.widget.TextView title;
    public final android.widget.RelativeLayout titleBox;
    public final android.view.View topMargin;
    public final android.widget.TextView viewCount;
    public final android.widget.ImageView viewType;

    /**
     * Parameters come in name order, so item sits between firstItemLeftMargin and leftMargin. Five
     * of them are plain Views, and swapping those would still compile.
     */
    protected RowVodPopularListBinding(Object _bindingComponent, View _root, int _localFieldCount
         , android.widget.TextView bjName, android.view.View bottomMargin, android.view.View firstItemLeftMargin, android.widget.LinearLayout item, android.view.View leftMargin, android.widget.TextView playTime, android.widget.ProgressBar progressBar, android.widget.TextView regDate, android.view.View rightMargin, android.widget.ImageView thumb, android.widget.TextView title, android.widget.RelativeLayout titleBox, android.view.View topMargin, android.widget.TextView viewCount, android.widget.ImageView viewType
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bjName = bjName;
        this.bottomMargin = bottomMargin;
        this.itemLayout = item;
        this.leftMargin = leftMargin;
        this.playTime = playTime;
        this.progressBar = progressBar;
        this.regDate = regDate;
        this.rightMargin = rightMargin;
        this.thumb = thumb;
        this.title = title;
        this.titleBox = titleBox;
        this.topMargin = topMargin;
        this.viewCount = viewCount;
        this.viewType = viewType;
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static RowVodPopularListBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent
    ) {
        // The cast holds only if the layout resource yields a binding of this type; otherwise a
        // ClassCastException is thrown here.
        return (RowVodPopularListBinding)
            inflateInternal(inflater, R.layout.row_vod_popular_list
            , root, attachToRoot
            ,  (bindingComponent));
    }

    /**
     * Supplies the default component from DataBindingUtil; with attachToRoot false, the parent
     * only lends layout params.
     */
    public static RowVodPopularListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot
    ) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
