/*
 * Abstract holder that exposes the version-name TextView of an inflated layout as a final field,
 * set once by the constructor from a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AppVersionBinding extends ViewDataBinding {

    protected AppVersionBinding(Object bindingComponent, View root, int localFieldCount
                , android.widget.TextView appVersionName
                ) {
        super(bindingComponent, root, localFieldCount);
            this.appVersionName = appVersionName;
    }

    public final android.widget.TextView appVersionName;
}
