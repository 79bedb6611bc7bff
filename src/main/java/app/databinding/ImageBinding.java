/*
 * Abstract base that forwards the binding component, root view and local field count to
 * ViewDataBinding and defines no fields of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {

    protected ImageBinding(Object bindingComponent, View root, int localFieldCount
                , ImageView checkedImage
                ) {
        super(bindingComponent, root, localFieldCount);
    }
}
