/*
 * Connects the chatting layout to ChattingBinding. A static table gives each of eleven view IDs an
 * array slot, and mapBindings fills a 12-slot array from the inflated tree. The private
 * constructor casts each slot to its widget type, including a PlayerView, two RecyclerViews and a
 * Lottie animation view, before passing them up. No variable is accepted and executeBindings
 * writes nothing, so the only state is mDirtyFlags, which invalidateAll sets, executeBindings
 * clears and hasPendingBindings reads.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class ChattingBindingImpl extends ChattingBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 11 follow the table order, main_container first and loading last, which
        // leaves slot 0 for the root RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_container, 1);
        sViewsWithIds.put(R.id.player_view, 2);
        sViewsWithIds.put(R.id.chatting_gradient, 3);
        sViewsWithIds.put(R.id.chatting_container, 4);
        sViewsWithIds.put(R.id.rv_chatting, 5);
        sViewsWithIds.put(R.id.tv_row_speed_noti, 6);
        sViewsWithIds.put(R.id.rv_chatting_send, 7);
        sViewsWithIds.put(R.id.cl_chat_error_view, 8);
        sViewsWithIds.put(R.id.tv_error_message, 9);
        sViewsWithIds.put(R.id.short_chatting_word, 10);
        sViewsWithIds.put(R.id.loading, 11);
    }
    // views
    private final RelativeLayout mboundView0;

    public ChattingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count 12 covers slots 0 through 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ChattingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments run in alphabetical ID order, so chatting_container (slot 4) leads and
        // tv_row_speed_noti (slot 6) ends the list.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view, so DataBindingUtil.getBinding can return it for
        // that view.
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so hasPendingBindings() reports pending work until executeBindings() runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag, which is what turns hasPendingBindings false after a scheduled
        // rebind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
