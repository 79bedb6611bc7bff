/*
 * Binds the player screen layout. Its RelativeLayout root holds a black screen view; a control
 * container with name, count, date, title, position and duration texts; an ExoPlayer
 * DefaultTimeBar and a SeekBar; play, pause, previous and next controls; a more menu; previous and
 * next video previews; and two recommendation lists. The public constructor has mapBindings fill a
 * 59-slot array. The private constructor casts every slot, the root included, and passes all 59
 * views to PlayerControlBinding. No variables or observed fields exist, so a rebind only clears
 * the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.pelvanex.atv.R;

public class PlayerLayoutBinding extends PlayerControlBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    // view id -> index into the bindings array
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {

        // Ids map to slots 1 to 58. Slot 0 belongs to the root, which is found through its layout
        // tag instead of this table. A new id needs a fresh slot number here, a larger array size
        // in the public constructor and a matching argument in the super call.
        viewIdMap.put(R.id.black_screen, 1);

        viewIdMap.put(R.id.player_control_container, 2);

        viewIdMap.put(R.id.bj_name, 3);

        viewIdMap.put(R.id.viewing_count, 4);

        viewIdMap.put(R.id.vod_view_count_date_container, 5);

        viewIdMap.put(R.id.date, 6);

        viewIdMap.put(R.id.pre_title, 7);

        viewIdMap.put(R.id.title, 8);

        viewIdMap.put(R.id.live_label, 9);

        viewIdMap.put(R.id.time_container, 10);

        viewIdMap.put(R.id.exo_position, 11);

        viewIdMap.put(R.id.tv_position, 12);

        viewIdMap.put(R.id.exo_duration, 13);

        viewIdMap.put(R.id.tv_duration, 14);

        viewIdMap.put(R.id.exo_progress, 15);

        viewIdMap.put(R.id.seek_bar, 16);

        viewIdMap.put(R.id.play_pause_container, 17);

        viewIdMap.put(R.id.prev, 18);

        viewIdMap.put(R.id.exo_play, 19);

        viewIdMap.put(R.id.exo_pause, 20);

        viewIdMap.put(R.id.exo_pause_iv, 21);

        viewIdMap.put(R.id.exo_pause_tv, 22);

        viewIdMap.put(R.id.next, 23);

        viewIdMap.put(R.id.more_container, 24);

        viewIdMap.put(R.id.more_up_container, 25);

        viewIdMap.put(R.id.more_up, 26);

        viewIdMap.put(R.id.more_watch_later_container, 27);

        viewIdMap.put(R.id.more_watch_later, 28);

        viewIdMap.put(R.id.more_favorite_container, 29);

        viewIdMap.put(R.id.more_favorite, 30);

        viewIdMap.put(R.id.more_broad_info, 31);

        viewIdMap.put(R.id.star, 32);

        viewIdMap.put(R.id.chatting, 33);

        viewIdMap.put(R.id.more, 34);

        viewIdMap.put(R.id.prev_video_container, 35);

        viewIdMap.put(R.id.prev_video_thumb, 36);

        viewIdMap.put(R.id.prev_video_view_type, 37);

        viewIdMap.put(R.id.prev_video_title, 38);

        viewIdMap.put(R.id.prev_video_bj_name, 39);

        viewIdMap.put(R.id.left_people_icon, 40);

        viewIdMap.put(R.id.left_play_icon, 41);

        viewIdMap.put(R.id.prev_video_view_count, 42);

        viewIdMap.put(R.id.next_video_container, 43);

        viewIdMap.put(R.id.next_video_thumb, 44);

        viewIdMap.put(R.id.next_video_view_type, 45);

        viewIdMap.put(R.id.next_video_title, 46);

        viewIdMap.put(R.id.next_video_bj_name, 47);

        viewIdMap.put(R.id.right_people_icon, 48);

        viewIdMap.put(R.id.right_play_icon, 49);

        viewIdMap.put(R.id.next_video_view_count, 50);

        viewIdMap.put(R.id.scroll_view, 51);

        viewIdMap.put(R.id.recommendation_container, 52);

        viewIdMap.put(R.id.recommendation_top_margin, 53);

        viewIdMap.put(R.id.recommended_live_vod, 54);

        viewIdMap.put(R.id.recycler_view, 55);

        viewIdMap.put(R.id.recommendation_dim, 56);

        viewIdMap.put(R.id.bj_vod_container, 57);

        viewIdMap.put(R.id.bj_vod_recycler_view, 58);

    }

    /**
     * Any value other than 0 means a rebind is pending. The initial -1 keeps that true from
     * construction until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public PlayerLayoutBinding(DataBindingComponent bindingComponent, View root) {

        // 59 is the root plus the 58 ids above. The size must stay larger than the highest slot
        // number in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 59, includes, viewIdMap));
    }

    private PlayerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each of the 59 slots is passed exactly once, in the superclass parameter order rather
        // than slot order. For example, bindings[15], the view with id exo_progress, is cast to
        // DefaultTimeBar, and bindings[16], seek_bar, is cast to SeekBar. If the layout changed
        // either view's class, construction would fail with a ClassCastException. bindings[0], the
        // root RelativeLayout, is the 34th argument.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[57]
                , (androidx.recyclerview.widget.RecyclerView) bindings[58]
                , (android.view.View) bindings[1]
                , (android.widget.LinearLayout) bindings[33]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[13]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.TextView) bindings[11]
                , (com.google.android.exoplayer2.ui.DefaultTimeBar) bindings[15]
                , (android.widget.ImageView) bindings[40]
                , (android.widget.ImageView) bindings[41]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[34]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.LinearLayout) bindings[24]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.LinearLayout) bindings[29]
                , (android.widget.ImageView) bindings[26]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.ImageView) bindings[28]
                , (android.widget.LinearLayout) bindings[27]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.TextView) bindings[47]
                , (android.widget.LinearLayout) bindings[43]
                , (android.widget.ImageView) bindings[44]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[50]
                , (android.widget.ImageView) bindings[45]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.TextView) bindings[39]
                , (android.widget.LinearLayout) bindings[35]
                , (android.widget.ImageView) bindings[36]
                , (android.widget.TextView) bindings[38]
                , (android.widget.TextView) bindings[42]
                , (android.widget.ImageView) bindings[37]
                , (android.widget.LinearLayout) bindings[52]
                , (android.view.View) bindings[56]
                , (android.view.View) bindings[53]
                , (android.widget.TextView) bindings[54]
                , (androidx.recyclerview.widget.RecyclerView) bindings[55]
                , (android.widget.ImageView) bindings[48]
                , (android.widget.ImageView) bindings[49]
                , (android.widget.ScrollView) bindings[51]
                , (android.widget.SeekBar) bindings[16]
                , (android.widget.LinearLayout) bindings[32]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[5]
        );
        // root is a field inherited from the superclass. Clearing its tag removes the layout tag
        // that mapBindings matched, and setRootTag then links the root view back to this binding
        // so DataBindingUtil.getBinding can find it.
        this.root.setTag(null);
        setRootTag(root);
        // Requests the first rebind after all view references are in place.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set. With no variables, one bit is enough to mean that everything
                // must rebind.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that invalidateAll and executeBindings write under, so a
            // caller sees either the dirty state or the cleared state.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; no view is updated from data here.
            dirtyFlags = 0;
        }
        }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false for every id tells the caller that this binding holds no variable with
        // that id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No change can request a rebind, because zero local fields were passed to the superclass
        // and so nothing is observed.
        return false;
    }
}
