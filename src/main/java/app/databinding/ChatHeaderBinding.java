/*
 * An abstract view-binding holder: the generated subclass finds the views of the quick-word layout
 * and passes them to the constructor, which stores each in a public final field so callers reach
 * the views without findViewById. The class keeps no other state.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes the row of ten quick search words and the panel that holds them.
 */
public abstract class ChatHeaderBinding extends ViewDataBinding {
    public final TextView quickWord1;
    public final TextView quickWord10;
    public final TextView quickWord2;
    public final TextView quickWord3;
    public final TextView quickWord4;
    public final TextView quickWord5;
    public final TextView quickWord6;
    public final TextView quickWord7;
    public final TextView quickWord8;
    public final TextView quickWord9;
    public final LinearLayout quickWordPanel;

    /**
     * Parameters follow the field order, where quickWord10 comes second, right after quickWord1;
     * passing the views in numeric order 1, 2, 3 would put the second view into quickWord10.
     */
    protected ChatHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView quickWord1, TextView quickWord10, TextView quickWord2, TextView quickWord3,
        TextView quickWord4, TextView quickWord5, TextView quickWord6, TextView quickWord7,
        TextView quickWord8, TextView quickWord9, LinearLayout quickWordContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.quickWord1 = quickWord1;
        this.quickWord10 = quickWord10;
        this.quickWord2 = quickWord2;
        this.quickWord3 = quickWord3;
        this.quickWord4 = quickWord4;
        this.quickWord5 = quickWord5;
        this.quickWord6 = quickWord6;
        this.quickWord7 = quickWord7;
        this.quickWord8 = quickWord8;
        this.quickWord9 = quickWord9;
        this.quickWordPanel = quickWordContainer;
    }
}
