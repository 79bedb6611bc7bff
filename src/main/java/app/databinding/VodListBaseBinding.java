/*
 * Holds the watch-later screen's views as public final fields, assigned once in the constructor
 * from positional arguments. Every field except sortBoxContainer is renamed from its parameter,
 * for example noVodContainer becomes emptyView and recyclerView becomes videoList, so a search by
 * parameter name misses the fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Exposes the watch-later list: the sort box, the two delete buttons, the list and the empty view
 * with its way back to the VOD home.
 */
public abstract class VodListBaseBinding extends ViewDataBinding {
    public final TextView deleteAllButton;
    public final TextView deleteWatchedButton;
    public final RelativeLayout goHomeButton;
    public final LinearLayout emptyView;
    public final RecyclerView videoList;
    public final LinearLayout sortBoxContainer;
    public final LinearLayout sortLayout;
    public final TextView sortText;

    protected VodListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView deleteAll, TextView deleteWatchedVod, RelativeLayout goVodHome,
        LinearLayout noVodContainer, RecyclerView recyclerView, LinearLayout sortBoxContainer,
        LinearLayout sortContainer, TextView sortTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deleteAllButton = deleteAll;
        this.deleteWatchedButton = deleteWatchedVod;
        this.goHomeButton = goVodHome;
        this.emptyView = noVodContainer;
        this.videoList = recyclerView;
        this.sortBoxContainer = sortBoxContainer;
        // sortLayout and sortBoxContainer are both LinearLayouts; sortLayout is the one passed as
        // sortContainer, so the two are easy to mix up.
        this.sortLayout = sortContainer;
        this.sortText = sortTitle;
    }
}
