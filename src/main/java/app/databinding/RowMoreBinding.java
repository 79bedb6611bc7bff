/*
 * Base binding for the row_more layout. It keeps the ConstraintLayout passed in as root and offers
 * inflate helpers. inflate supplies the default binding component and delegates to
 * inflateInternal. inflateInternal inflates R.layout.row_more through ViewDataBinding and casts
 * the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public abstract class RowMoreBinding extends ViewDataBinding {
    public final ConstraintLayout root;

    protected RowMoreBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Of the two image views, the layout and the text view passed in, only the
        // ConstraintLayout is kept.
        this.root = constraintLayout;
    }

    @Deprecated
    public static RowMoreBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast depends on R.layout.row_more producing a RowMoreBinding.
        return (RowMoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_more, root, attachToRoot, component);
    }

    public static RowMoreBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return RowMoreBinding.inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
