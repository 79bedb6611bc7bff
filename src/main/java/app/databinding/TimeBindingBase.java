/*
 * Base binding for a layout with a container, three text views and an image. It keeps only the
 * second text view, exposed as time, which is the one callers can update.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TimeBindingBase extends ViewDataBinding {
    public final AppCompatTextView time;

    protected TimeBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatImageView appCompatImageView) {
        super(_bindingComponent, _root, _localFieldCount);
        // The other views passed in are not stored, so callers can reach only time.
        this.time = appCompatTextView2;
    }
}
