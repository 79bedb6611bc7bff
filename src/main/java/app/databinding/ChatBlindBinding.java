/*
 * Holds typed references to three views of its layout, closeButton, message and titleSub, so
 * callers need no id lookups; ChatBlindBindingImpl finds the views and passes them in.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

abstract public class ChatBlindBinding extends ViewDataBinding {

    public final AppCompatTextView closeButton;

    public final AppCompatTextView message;

    public final AppCompatTextView titleSub;
    /**
     * ChatBlindBindingImpl supplies the six views in this fixed order, and only three are kept;
     * swapping two AppCompatTextView parameters would still compile and fill the wrong field.
     */
    protected ChatBlindBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout buttonParent, AppCompatTextView closeButton, AppCompatImageView chatBlindImage, AppCompatTextView message, AppCompatTextView titleMain, AppCompatTextView titleSub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.message = message;
        this.titleSub = titleSub;
    }
}
