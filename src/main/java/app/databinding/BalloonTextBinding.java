/*
 * Abstract binding for the chat balloon text row layout. It holds the single TextView that the
 * layout exposes and offers static inflaters that build a concrete binding from that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public abstract class BalloonTextBinding extends ViewDataBinding {

    /**
     * Set once by the constructor from the view that the subclass resolved in the inflated layout.
     */
    public final TextView messageBalloon;

    protected BalloonTextBinding(Object _internalDataBindingComponent, View _root, int _localFieldCount,
                          TextView messageBalloon) {
        super(_internalDataBindingComponent, _root, _localFieldCount);
        this.messageBalloon = messageBalloon;
    }

    @Deprecated
    public static BalloonTextBinding inflateWithComponent(
            LayoutInflater inflater,
            ViewGroup root,
            boolean attachToRoot,
            Object component
    ) {
        // inflateInternal inflates row_chatting_item_balloon_vod_text under root and returns the
        // binding the component produced; the cast requires that binding to be a
        // BalloonTextBinding.
        return (BalloonTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_chatting_item_balloon_vod_text, root, attachToRoot, component);
    }

    public static BalloonTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, so callers need not supply one.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
