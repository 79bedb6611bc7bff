/*
 * Exposes the subscribe screen's views as public final fields: an empty-state button, title and
 * Group, the live and VOD FrameLayouts, and the ScrollView. SubscribeBindingImpl builds it,
 * passing each view through the protected constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class SubscribeBinding extends ViewDataBinding {
    public final AppCompatButton emptyButton;
    /**
     * A ConstraintLayout Group; its visibility setting applies to every view it references.
     */
    public final Group emptyGroup;
    public final AppCompatTextView emptyTitle;
    public final FrameLayout liveContainer;
    public final ScrollView scrollView;
    public final FrameLayout vodContainer;

    /**
     * Parameters follow alphabetical ID order, so the empty button leads and the Lottie loading
     * view, with ID loading, closes the list.
     */
    protected SubscribeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton fragmentSubscribeEmptyBtn, Group fragmentSubscribeEmptyGroup,
        AppCompatTextView fragmentSubscribeEmptyTitle, FrameLayout fragmentSubscribeLive,
        ScrollView fragmentSubscribeScroll, FrameLayout fragmentSubscribeVod,
        LottieAnimationView fragmentSubscribeLoading) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyButton = fragmentSubscribeEmptyBtn;
        this.emptyGroup = fragmentSubscribeEmptyGroup;
        this.emptyTitle = fragmentSubscribeEmptyTitle;
        this.liveContainer = fragmentSubscribeLive;
        this.scrollView = fragmentSubscribeScroll;
        this.vodContainer = fragmentSubscribeVod;
    }

}
