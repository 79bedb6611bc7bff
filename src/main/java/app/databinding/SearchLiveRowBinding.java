package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

/**
 * Holds one live search row: a thumbnail, a view type image, a title box with title, bjName, view
 * count and five plain View margin fields.
 */
public abstract class SearchLiveRowBinding extends ViewDataBinding {
    public final TextView bjName;
    public final View bottomMargin;
    public final View firstItemLeftMargin;
    public final LinearLayout item;
    public final View leftMargin;
    public final View rightMargin;
    public final ImageView thumb;
    public final TextView title;
    public final RelativeLayout titleBox;
    public final View topMargin;
    public final TextView viewCount;
    public final ImageView viewType;

    /**
     * Parameters run in alphabetical field order. SearchLiveRowBindingImpl must pass its slots in
     * the same order.
     */
    protected SearchLiveRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView bjName, View bottomMargin, View firstItemLeftMargin, LinearLayout item,
        View leftMargin, View rightMargin, ImageView thumb, TextView title,
        RelativeLayout titleBox, View topMargin, TextView viewCount, ImageView viewType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bjName = bjName;
        this.bottomMargin = bottomMargin;
        this.firstItemLeftMargin = firstItemLeftMargin;
        this.item = item;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.thumb = thumb;
        this.title = title;
        this.titleBox = titleBox;
        this.topMargin = topMargin;
        this.viewCount = viewCount;
        this.viewType = viewType;
    }

    public static SearchLiveRowBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using DataBindingUtil.getDefaultComponent() as the component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchLiveRowBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // The cast succeeds only while R.layout.row_search_live_list maps to SearchLiveRowBinding
        // or a subclass.
        return (SearchLiveRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_search_live_list, root, attachToRoot, component);
    }
}
