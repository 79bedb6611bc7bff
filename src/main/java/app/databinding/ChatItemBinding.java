/*
 * Abstract binding for the chat message row layout. It exposes the message text, name text and
 * badge image, and its static inflaters build the concrete binding from row_chatting_item_chat.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.common.AfWebpTextView;

public abstract class ChatItemBinding extends ViewDataBinding {
    /**
     * Typed as AfWebpTextView, so the layout's view must be that class or the subclass's cast
     * fails.
     */
    public final AfWebpTextView chatText;
    public final TextView nameText;
    public final ImageView badgeImage;

    protected ChatItemBinding(Object _internalDataBindingComponent, View _root, int _localFieldCount, AfWebpTextView chatText, TextView nameText, ImageView badgeImage) {
        super(_internalDataBindingComponent, _root, _localFieldCount);
        this.chatText = chatText;
        this.nameText = nameText;
        this.badgeImage = badgeImage;
    }

    @Deprecated
    public static ChatItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates the layout under root, attaching it only when attachToRoot is true, and casts
        // the binding that the component returns.
        return (ChatItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.row_chatting_item_chat, root, attachToRoot, component);
    }

    public static ChatItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
