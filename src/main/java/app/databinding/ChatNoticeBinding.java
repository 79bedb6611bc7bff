/*
 * Keeps typed references to the title and subtitle text views of its layout; the root layout, icon
 * and extra text passed to the constructor are held in no field.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

abstract public class ChatNoticeBinding extends ViewDataBinding {

    public final AppCompatTextView title;

    public final AppCompatTextView subtitle;
    /**
     * title and subtitle are both AppCompatTextView, so a caller that swaps them still compiles.
     */
    protected ChatNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, AppCompatTextView title, AppCompatImageView noticeIcon, AppCompatTextView subtitle, AppCompatTextView extraText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
    }
}
