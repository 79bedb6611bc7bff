/*
 * Abstract binding for a list layout that pairs a RecyclerView and its container with a text view,
 * keeping those three of the views passed to its constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ListWithEmptyBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;
    public final LinearLayout listContainer;
    public final TextView emptyText;

    protected ListWithEmptyBinding(Object _internalDataBindingComponent, View _root, int _localFieldCount,
                                   LottieAnimationView loading,
                                   RecyclerView recyclerView,
                                   LinearLayout listContainer,
                                   TextView emptyText
                                   ) {
        super(_internalDataBindingComponent, _root, _localFieldCount);
        // Each field takes the constructor argument of the same name; the subclass decides which
        // layout view goes in each position.
        this.recyclerView = recyclerView;
        this.listContainer = listContainer;
        this.emptyText = emptyText;
    }
}
