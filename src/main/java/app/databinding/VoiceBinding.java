/*
 * Holds the voice layout's message TextView and Lottie animation view as public final fields, set
 * once by VoiceBindingImpl through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class VoiceBinding extends ViewDataBinding {
    public final TextView message;
    public final LottieAnimationView voiceLottie;

    protected VoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView message,
        LottieAnimationView voiceLottie) {
        super(_bindingComponent, _root, _localFieldCount);
        this.message = message;
        this.voiceLottie = voiceLottie;
    }

}
