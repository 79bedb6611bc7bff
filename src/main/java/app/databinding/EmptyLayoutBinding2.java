/*
 * Base binding for a layout that exposes no child views, only the root held by ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class EmptyLayoutBinding2 extends ViewDataBinding {

    protected EmptyLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);

    }
}
