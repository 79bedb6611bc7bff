/*
 * Holds public final references to a RecyclerView list and an AppCompatTextView title. A concrete
 * subclass finds both views and passes them to the protected constructor, which forwards the
 * component, root and observed-field count to ViewDataBinding before storing the two views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractItemTitleRecyclerBinding extends ViewDataBinding {
        public final androidx.recyclerview.widget.RecyclerView itemTitleRecyclerList;
        public final androidx.appcompat.widget.AppCompatTextView itemTitleRecyclerTitle;
    protected AbstractItemTitleRecyclerBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView itemTitleRecyclerList
        , androidx.appcompat.widget.AppCompatTextView itemTitleRecyclerTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.itemTitleRecyclerList = itemTitleRecyclerList;
        this.itemTitleRecyclerTitle = itemTitleRecyclerTitle;
    }
}
