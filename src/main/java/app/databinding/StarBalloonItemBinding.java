/*
 * Abstract holder for an item layout's views: left and right spacer views, a signature text, a
 * check box, a container and an image. Callers build it through inflate, which inflates
 * R.layout.star_balloon_item and lets the data binding library create the concrete binding that
 * fills these fields. The three-argument inflate supplies the default binding component; the
 * deprecated four-argument form takes one explicitly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public abstract class StarBalloonItemBinding extends ViewDataBinding {
    @NonNull
    public final View emptyMarginLeftView;

    @NonNull
    public final View emptyMarginRightView;

    @NonNull
    public final TextView signatureText;

    @NonNull
    public final CheckBox starBalloonItemCheck;

    @NonNull
    public final ConstraintLayout starBalloonItemContainer;

    @NonNull
    public final ImageView starBalloonItemImage;

    protected StarBalloonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View emptyMarginLeftView, View emptyMarginRightView, TextView signatureText,
        CheckBox starBalloonItemCheck, ConstraintLayout starBalloonItemContainer,
        ImageView starBalloonItemImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyMarginLeftView = emptyMarginLeftView;
        this.emptyMarginRightView = emptyMarginRightView;
        this.signatureText = signatureText;
        this.starBalloonItemCheck = starBalloonItemCheck;
        this.starBalloonItemContainer = starBalloonItemContainer;
        this.starBalloonItemImage = starBalloonItemImage;
    }

    @NonNull
    public static StarBalloonItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // This delegates with DataBindingUtil.getDefaultComponent(), so the result is the same as
        // calling the deprecated overload with that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static StarBalloonItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root may be null. When attachToRoot is true, the inflated view is added to root;
        // otherwise root only supplies the layout parameters.
        return inflateInternal(inflater, R.layout.star_balloon_item, root, attachToRoot, bindingComponent);
    }
}
