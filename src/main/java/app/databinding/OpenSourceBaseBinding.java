/*
 * Abstract base for the open source screen binding; its constructor hands the root view and field
 * count to ViewDataBinding and exposes no view fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class OpenSourceBaseBinding extends ViewDataBinding {

    protected OpenSourceBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
         , android.widget.LinearLayout openSourceLlLeft, android.widget.LinearLayout openSourceLlRight, android.widget.TextView openSourceTv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
