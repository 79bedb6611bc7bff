package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

/**
 * Holds one row_bj row: item layout, profile image, nickname, id, live label, last board date and
 * a bottom group.
 */
public abstract class BjRowBinding extends ViewDataBinding {
    public final Group rowBjBottomGroup;
    public final AppCompatTextView rowBjId;
    public final ConstraintLayout rowBjItem;
    public final AppCompatTextView rowBjLastBoardDate;
    public final AppCompatTextView rowBjLive;
    public final AppCompatTextView rowBjNickname;
    public final AppCompatImageView rowBjProfileImg;

    /**
     * The order must match BjRowBindingImpl: group, divider, id, item, date, live, nickname,
     * image.
     */
    protected BjRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Group rowBjBottomGroup, View rowBjDivider, AppCompatTextView rowBjId,
        ConstraintLayout rowBjItem, AppCompatTextView rowBjLastBoardDate,
        AppCompatTextView rowBjLive, AppCompatTextView rowBjNickname,
        AppCompatImageView rowBjProfileImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rowBjBottomGroup = rowBjBottomGroup;
        this.rowBjId = rowBjId;
        this.rowBjItem = rowBjItem;
        this.rowBjLastBoardDate = rowBjLastBoardDate;
        this.rowBjLive = rowBjLive;
        this.rowBjNickname = rowBjNickname;
        this.rowBjProfileImg = rowBjProfileImg;
    }

    /**
     * Same as the four-argument overload, using DataBindingUtil.getDefaultComponent() as the component.
     */
    public static BjRowBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BjRowBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        // The cast succeeds only while R.layout.row_bj maps to BjRowBinding or a subclass.
        // Otherwise it throws ClassCastException.
        return (BjRowBinding)ViewDataBinding.inflateInternal(inflater, R.layout.row_bj, root, attachToRoot, component);
    }
}
