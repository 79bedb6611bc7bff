/*
 * Abstract binding for a list row that shows a name, holding the root RelativeLayout and the name
 * text view as final public fields. The static inflate methods build the row from its layout
 * resource through inflateInternal and cast the result to this type. inflate uses the default
 * binding component from DataBindingUtil.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public abstract class RowLiveContentListNameBinding extends ViewDataBinding {

    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView nameRegularFont;

    protected RowLiveContentListNameBinding(Object _bindingComponent, View _root, int _localFieldCount
         , android.widget.RelativeLayout rootLayout, android.widget.TextView nameRegularFont
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.nameRegularFont = nameRegularFont;
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static RowLiveContentListNameBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent
    ) {
        return (RowLiveContentListNameBinding)
            inflateInternal(inflater, R.layout.row_live_content_list_name
            , root, attachToRoot
            ,  (bindingComponent));
    }

    /**
     * With attachToRoot false, the parent only supplies layout params and the new row is not added
     * to it.
     */
    public static RowLiveContentListNameBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot
    ) {
        return inflateWithComponent(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
