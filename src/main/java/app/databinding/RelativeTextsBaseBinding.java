/*
 * Abstract base exposing a RelativeLayout root and its first and second text views as final public
 * fields; a subclass finds the views and passes them in, and the root view and field count go to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeTextsBaseBinding extends ViewDataBinding {
    public final android.widget.TextView firstText;
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView secondText;

    protected RelativeTextsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
         , android.widget.RelativeLayout rootLayout, android.widget.TextView firstText, android.widget.TextView secondText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.rootLayout = rootLayout;
        this.secondText = secondText;
    }
}
