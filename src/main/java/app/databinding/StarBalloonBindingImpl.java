/*
 * Concrete binding for a dialog layout. It holds a list of items, several text views, ten number
 * views from number0 to number9, a delete view, present and cancel views, a check box with its
 * container, and a loading animation. mapBindings fills a 25-slot array from the ids in the static
 * block, and the private constructor passes slots 1 to 24 to DialogStarBalloonBinding in that
 * class's parameter order. Slot 0 is kept as the root layout. No variables or observed fields are
 * declared, so a dirty flag is the only binding state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import kr.co.pelvanex.atv.R;

public class StarBalloonBindingImpl extends DialogStarBalloonBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdIndex;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(R.id.main_container, 1);
        viewIdIndex.put(R.id.en_gift_star_balloon_to, 2);
        viewIdIndex.put(R.id.bj_name, 3);
        viewIdIndex.put(R.id.ko_gift_star_balloon_to, 4);
        viewIdIndex.put(R.id.my_balloon_count, 5);
        viewIdIndex.put(R.id.lack_balloon, 6);
        viewIdIndex.put(R.id.item_balloon_recycler_list, 7);
        viewIdIndex.put(R.id.to_present_star_balloon_count, 8);

        // The number views take interleaved slots: number1 at 9, number6 at 10, number2 at 11 and
        // so on, ending with number0 at 18.
        viewIdIndex.put(R.id.number1, 9);
        viewIdIndex.put(R.id.number6, 10);
        viewIdIndex.put(R.id.number2, 11);
        viewIdIndex.put(R.id.number7, 12);
        viewIdIndex.put(R.id.number3, 13);
        viewIdIndex.put(R.id.number8, 14);
        viewIdIndex.put(R.id.number4, 15);
        viewIdIndex.put(R.id.number9, 16);
        viewIdIndex.put(R.id.number5, 17);
        viewIdIndex.put(R.id.number0, 18);
        viewIdIndex.put(R.id.delete, 19);

        // Slots 20 to 24 follow the number views; loading at 24 is the highest slot, which fixes
        // the array length at 25.
        viewIdIndex.put(R.id.present, 20);
        viewIdIndex.put(R.id.cancel, 21);
        viewIdIndex.put(R.id.vod_star_balloon_check_container, 22);
        viewIdIndex.put(R.id.vod_star_balloon_check, 23);
        viewIdIndex.put(R.id.loading, 24);
    }

    /**
     * -1 until the constructor's invalidateAll sets it to 1; executeBindings resets it to 0.
     */
    private long dirtyBits = -1;
    private final RelativeLayout rootLayout;

    public StarBalloonBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 25 slots: the root at 0 plus the 24 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, includedLayouts, viewIdIndex));
    }

    private StarBalloonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the number views in order 0 to 9 although their slots
        // interleave. It gets slot 18 (number0), then slots 9, 11, 13, 15 and 17 for number1 to
        // number5, then slots 10, 12, 14 and 16 for number6 to number9.
        super(bindingComponent, root, 0,

                (TextView) bindings[3],
                (TextView) bindings[21],
                (RelativeLayout) bindings[19],
                (TextView) bindings[2],
                (RecyclerView) bindings[7],
                (TextView) bindings[4],
                (TextView) bindings[6],
                (LottieAnimationView) bindings[24],
                (LinearLayout) bindings[1],
                (TextView) bindings[5],
                (TextView) bindings[18],
                (TextView) bindings[9],
                (TextView) bindings[11],
                (TextView) bindings[13],
                (TextView) bindings[15],
                (TextView) bindings[17],
                (TextView) bindings[10],
                (TextView) bindings[12],
                (TextView) bindings[14],
                (TextView) bindings[16],
                (TextView) bindings[20],
                (TextView) bindings[8],
                (CheckBox) bindings[23],
                (LinearLayout) bindings[22]);

        this.rootLayout = (RelativeLayout) bindings[0];
        // Drops the root's mapping tag; setRootTag then stores this binding on the root view.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Requests the first bind pass.
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no bound expressions, so the pass only marks the binding clean.
            this.dirtyBits = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyBits != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyBits = 1;
        }
        // Runs after the lock is released, with the flag already set to 1.
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused and false is returned.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
