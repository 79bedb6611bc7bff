/*
 * Concrete binding for the auto-next-play layout. The public constructor has the data binding
 * library walk the inflated tree and collect the views into a 20-slot array, keyed by the id table
 * built in the static block. The private constructor then casts each slot to its view type and
 * hands it to the abstract parent. The layout declares no variables or observed fields, so the
 * dirty-flag methods only track whether a first, empty binding pass is still pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class AutoNextPlayBindingImpl extends AutoNextPlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array from mapBindings; slot 0 is the root, so ids
        // take 1 to 19. Example: player_view maps to 2, and bindings[2] is cast to PlayerView
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_container, 1);
        sViewsWithIds.put(R.id.player_view, 2);
        sViewsWithIds.put(R.id.chatting_gradient, 3);
        sViewsWithIds.put(R.id.chatting_container, 4);
        sViewsWithIds.put(R.id.rv_chatting, 5);
        sViewsWithIds.put(R.id.rv_chatting_send, 6);
        sViewsWithIds.put(R.id.cl_chat_error_view, 7);
        sViewsWithIds.put(R.id.tv_error_message, 8);
        sViewsWithIds.put(R.id.short_chatting_word, 9);
        sViewsWithIds.put(R.id.auto_next_play_container, 10);
        sViewsWithIds.put(R.id.tv_auto_next_play_time, 11);
        sViewsWithIds.put(R.id.tv_cancel_auto_play, 12);
        sViewsWithIds.put(R.id.auto_next_video_thumb_container, 13);
        sViewsWithIds.put(R.id.iv_auto_next_video_thumb, 14);
        sViewsWithIds.put(R.id.auto_next_play_icon, 15);
        sViewsWithIds.put(R.id.tv_auto_next_video_title, 16);
        sViewsWithIds.put(R.id.tv_auto_next_video_bj_name, 17);
        sViewsWithIds.put(R.id.replay, 18);
        sViewsWithIds.put(R.id.loading, 19);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public AutoNextPlayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the highest slot, 19, plus one, so the array holds the root and every mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private AutoNextPlayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed as the local field count means no observable fields are registered.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.FrameLayout) bindings[4]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, which held the layout marker that mapBindings read, before
        // setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts with every bit set, so the binding reports pending work until its first
     * executeBindings. invalidateAll narrows it to the single value 1.
     */
    private long mDirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
