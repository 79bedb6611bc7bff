/*
 * Abstract holder for a dialog's message text and its left and right button views, which a
 * subclass looks up and passes in through the constructor; each field is final and marked
 * non-null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MessageDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView leftButton;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView rightButton;

    protected MessageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView leftButton, TextView message, TextView rightButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftButton = leftButton;
        this.message = message;
        this.rightButton = rightButton;
    }
}
