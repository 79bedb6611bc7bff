/*
 * Abstract binding for a panel layout with a header title, an included header binding, a list and
 * a footer text; it stores four of the views its constructor receives.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class ListPanelBinding extends ViewDataBinding {

    public final TextView headerTitle;
    /**
     * A nested binding for an included layout rather than a plain view, so the included layout's
     * views are reached through it.
     */
    public final ChatHeaderBinding headerLayout;
    public final RecyclerView contentList;
    public final TextView footerText;


    protected ListPanelBinding(Object _internalDataBindingComponent, View _root, int _localFieldCount,
                               LottieAnimationView loading,
                               TextView headerTitle,
                               ChatHeaderBinding headerLayout,
                               RecyclerView recyclerView,
                               TextView footerText) {
        super(_internalDataBindingComponent, _root, _localFieldCount);
        this.headerTitle = headerTitle;
        this.headerLayout = headerLayout;
        // The recyclerView parameter is stored under the name contentList.
        this.contentList = recyclerView;
        this.footerText = footerText;
    }

}
