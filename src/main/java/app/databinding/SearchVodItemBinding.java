/*
 * Abstract binding for one row of the search result video list, holding fifteen views. These are
 * margin spacers, the thumbnail with its type icon, play time and progress bar, and the title box
 * with title, name, view count and registration date texts. The protected constructor stores each
 * argument in the field of the same name, and the static inflaters build the concrete binding from
 * row_search_vod_list.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public abstract class SearchVodItemBinding extends ViewDataBinding {

    public final TextView bjName;
    /**
     * The five fields typed as plain View accept any view class in the subclass's cast.
     */
    public final View bottomMargin;
    public final View firstItemLeftMargin;
    public final LinearLayout item;
    public final View leftMargin;
    public final TextView playTime;
    public final ProgressBar progressBar;
    public final TextView regDate;
    public final View rightMargin;
    public final ImageView thumb;
    public final TextView title;
    public final RelativeLayout titleBox;
    public final View topMargin;
    public final TextView viewCount;
    public final ImageView viewType;

    /**
     * Parameters are in alphabetical order by name, so a subclass must match that order rather
     * than the layout order. A swap between arguments of the same type, such as title and bjName,
     * would pass every cast unnoticed.
     */
    protected SearchVodItemBinding(Object _internalDataBindingComponent, View _root, int _localFieldCount,
                                  TextView bjName,
                                  View bottomMargin,
                                  View firstItemLeftMargin,
                                  LinearLayout item,
                                  View leftMargin,
                                  TextView playTime,
                                  ProgressBar progressBar,
                                  TextView regDate,
                                  View rightMargin,
                                  ImageView thumb,
                                  TextView title,
                                  RelativeLayout titleBox,
                                  View topMargin,
                                  TextView viewCount,
                                  ImageView viewType) {
        super(_internalDataBindingComponent, _root, _localFieldCount);
        this.bjName = bjName;
        this.bottomMargin = bottomMargin;
        this.firstItemLeftMargin = firstItemLeftMargin;
        this.item = item;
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

    @Deprecated
    public static SearchVodItemBinding inflateWithComponent(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot,
            Object component
    ) {
        // Inflates row_search_vod_list under root and casts the binding the component created;
        // attachToRoot decides whether the row is added to root.
        return (SearchVodItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_search_vod_list, root, attachToRoot, component);
    }

    public static SearchVodItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
