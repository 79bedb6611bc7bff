/*
 * Abstract holder for a list row: a thumbnail, a title box holding title, bjName and view count
 * texts, and four spacer views around the item. inflate builds the row from
 * R.layout.row_live_list, a layout not named after the class, and the data binding library
 * supplies the concrete class that fills these fields. The short inflate overload supplies the
 * default component; the deprecated overload takes one explicitly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public abstract class VideoItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView bjName;

    @NonNull
    public final View bottomMargin;

    @NonNull
    public final RelativeLayout item;

    @NonNull
    public final View leftMargin;

    @NonNull
    public final View rightMargin;

    @NonNull
    public final ImageView thumb;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout titleBox;

    @NonNull
    public final View topMargin;

    @NonNull
    public final TextView viewCount;

    /**
     * Parameters arrive in alphabetical order of field name. A subclass must pass each view in
     * exactly this order, because several parameters share the View, TextView or RelativeLayout
     * type, so a swap would still compile.
     */
    protected VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView bjName, View bottomMargin, RelativeLayout item, View leftMargin, View rightMargin,
        ImageView thumb, TextView title, RelativeLayout titleBox, View topMargin,
        TextView viewCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bjName = bjName;
        this.bottomMargin = bottomMargin;
        this.item = item;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.thumb = thumb;
        this.title = title;
        this.titleBox = titleBox;
        this.topMargin = topMargin;
        this.viewCount = viewCount;
    }

    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the default component means both overloads return the same binding for the same
        // layout.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.row_live_list, root, attachToRoot, bindingComponent);
    }
}
