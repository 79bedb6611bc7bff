/*
 * Base binding for the login fragment layout. It exposes the confirm button and the OTP code
 * input; the two text views passed to the constructor are not kept.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LoginFragmentBinding extends ViewDataBinding {
    public final AppCompatButton confirmButton;
    public final AppCompatEditText otpCodeInput;

    protected LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatButton appCompatButton, AppCompatTextView appCompatTextView, AppCompatEditText appCompatEditText, AppCompatTextView appCompatTextView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = appCompatButton;
        this.otpCodeInput = appCompatEditText;
    }
}
