/*
 * Gives callers the login layout's confirm button and OTP code field as public final fields,
 * filled from the views that LoginBindingImpl passes to the protected constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LoginBinding extends ViewDataBinding {
    public final AppCompatButton confirmButton;
    public final AppCompatEditText otpCode;

    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton activityLoginConfirm, AppCompatTextView activityLoginDesc,
        AppCompatEditText activityLoginOtpCode, AppCompatTextView activityLoginTitle) {
        // LoginBindingImpl sends 0 as the local field count, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = activityLoginConfirm;
        this.otpCode = activityLoginOtpCode;
    }

}
