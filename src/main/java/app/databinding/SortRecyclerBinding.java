/*
 * Base binding for a sortable list section. It exposes the RecyclerView, the sort control row, its
 * label and the section title as public fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SortRecyclerBinding extends ViewDataBinding {
    public final RecyclerView list;
    public final LinearLayout sort;
    public final TextView sortTitle;
    /**
     * Every view the constructor receives is kept, one per field.
     */
    public final AppCompatTextView title;

    protected SortRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, LinearLayout linearLayout, TextView textView, AppCompatTextView appCompatTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = recyclerView;
        this.sort = linearLayout;
        this.sortTitle = textView;
        this.title = appCompatTextView;
    }
}
