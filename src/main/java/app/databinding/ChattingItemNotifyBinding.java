/*
 * Abstract holder for the notify-message row, exposing its message TextView and offering static
 * inflate methods that build the row from R.layout.row_chatting_item_notify. The three-argument
 * inflate delegates to the four-argument one. That method lets ViewDataBinding.inflateInternal
 * inflate the layout and choose the binding, then casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public abstract class ChattingItemNotifyBinding extends ViewDataBinding {

    protected ChattingItemNotifyBinding(Object bindingComponent, View root, int localFieldCount
                , android.widget.TextView messageNotify
                , RelativeLayout balloonLayout
                ) {
        super(bindingComponent, root, localFieldCount);
            this.messageNotify = messageNotify;
    }

    public final android.widget.TextView messageNotify;
    /**
     * Uses the default component from DataBindingUtil.getDefaultComponent(). As with LayoutInflater, passing true
     * for attachToRoot adds the row to root at once.
     */
    public static ChattingItemNotifyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ChattingItemNotifyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the binding created for row_chatting_item_notify is a
        // ChattingItemNotifyBinding; otherwise it throws ClassCastException.
        return (ChattingItemNotifyBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_chatting_item_notify, root, attachToRoot, component);
    }
}
