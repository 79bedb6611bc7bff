/*
 * Concrete binding for the video player screen. mapBindings fills a 20-slot array from the
 * nineteen ids in the static block, and the private constructor hands slots 1 to 19 to
 * VodPlayerBinding in its alphabetical parameter order. Slot 0 is kept as the root layout. The
 * layout declares no variables and observes no fields, so the only binding state is a dirty flag.
 * invalidateAll sets it and schedules a pass, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;

import kr.co.pelvanex.atv.R;
import kr.co.pelvanex.atv.common.AfWebpTextView;

public class VodPlayerBindingImpl extends VodPlayerBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdIndex;

    static {
        viewIdIndex = new SparseIntArray();
        // Slots run from main_container at 1 to loading at 19. The private constructor's indexes
        // must match, or a cast fails or the wrong view is passed.
        viewIdIndex.put(R.id.main_container, 1);
        viewIdIndex.put(R.id.player_view, 2);
        viewIdIndex.put(R.id.chatting_gradient, 3);
        viewIdIndex.put(R.id.chatting_container, 4);
        viewIdIndex.put(R.id.rv_chatting, 5);
        viewIdIndex.put(R.id.rv_chatting_send, 6);
        viewIdIndex.put(R.id.cl_chat_error_view, 7);
        viewIdIndex.put(R.id.tv_error_message, 8);
        viewIdIndex.put(R.id.short_chatting_word, 9);
        viewIdIndex.put(R.id.auto_next_play_container, 10);
        viewIdIndex.put(R.id.tv_auto_next_play_time, 11);
        viewIdIndex.put(R.id.tv_cancel_auto_play, 12);
        viewIdIndex.put(R.id.auto_next_video_thumb_container, 13);
        viewIdIndex.put(R.id.iv_auto_next_video_thumb, 14);
        viewIdIndex.put(R.id.auto_next_play_icon, 15);
        viewIdIndex.put(R.id.tv_auto_next_video_title, 16);
        viewIdIndex.put(R.id.tv_auto_next_video_bj_name, 17);
        viewIdIndex.put(R.id.replay, 18);
        viewIdIndex.put(R.id.loading, 19);
    }

    /**
     * Pending-bind flag: -1 at creation, 1 after invalidateAll, 0 after executeBindings; any
     * nonzero value counts as pending.
     */
    private long dirtyBits = -1;

    /**
     * Holds slot 0, cast to RelativeLayout, so the mapped root view must be of that class.
     */
    private final RelativeLayout rootLayout;

    public VodPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 20 slots: one more than the highest mapped slot, 19, because the root takes slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includedLayouts, viewIdIndex));
    }

    private VodPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in parameter order, not slot order. autoNextPlayContainer comes first from
        // slot 10 and tvErrorMessage last from slot 8, and tvAutoNextVideoBjName (slot 17)
        // precedes tvAutoNextVideoTitle (slot 16).
        super(bindingComponent, root, 0,

                (LinearLayout) bindings[10],
                (ImageView) bindings[15],
                (RelativeLayout) bindings[13],
                (FrameLayout) bindings[4],
                (View) bindings[3],
                (ConstraintLayout) bindings[7],
                (ImageView) bindings[14],
                (LottieAnimationView) bindings[19],
                (RelativeLayout) bindings[1],
                (PlayerView) bindings[2],
                (ImageView) bindings[18],
                (RecyclerView) bindings[5],
                (RecyclerView) bindings[6],
                (AfWebpTextView) bindings[9],
                (TextView) bindings[11],
                (TextView) bindings[17],
                (TextView) bindings[16],
                (TextView) bindings[12],
                (AppCompatTextView) bindings[8]);

        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the root's mapping tag; setRootTag then stores this binding on the root view.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Sets the dirty flag and schedules the first bind pass.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so the pass only resets the flag.
            this.dirtyBits = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that guards its writes.
            return this.dirtyBits != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyBits = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field count is 0, so no fields are observed and nothing triggers a rebind.
        return false;
    }
}
