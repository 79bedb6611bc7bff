/*
 * Abstract base for the stream end layout binding, exposing the profile image, name, message and
 * OK button as final public fields; a subclass passes in the views in name order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class StreamEndBaseBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView bjName;
    public final androidx.appcompat.widget.AppCompatImageView bjProfileImg;
    public final androidx.appcompat.widget.AppCompatTextView message;
    public final android.widget.TextView okButton;

    /**
     * Three AppCompatTextView parameters share one type, so swapped arguments would compile yet
     * fill the wrong fields.
     */
    protected StreamEndBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
         , androidx.appcompat.widget.AppCompatTextView bjName, androidx.appcompat.widget.AppCompatImageView bjProfileImg, androidx.constraintlayout.widget.ConstraintLayout container, androidx.appcompat.widget.AppCompatTextView endMessage, androidx.appcompat.widget.AppCompatTextView message, android.widget.TextView okButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bjName = bjName;
        this.bjProfileImg = bjProfileImg;
        this.message = message;
        this.okButton = okButton;
    }
}
