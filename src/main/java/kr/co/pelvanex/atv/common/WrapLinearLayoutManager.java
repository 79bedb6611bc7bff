/*
 * A LinearLayoutManager that turns off vertical scrolling; each constructor passes its arguments
 * straight to the parent class.
 */
package kr.co.pelvanex.atv.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class WrapLinearLayoutManager extends LinearLayoutManager {

    public WrapLinearLayoutManager(Context context) {
        super(context);
    }

    public WrapLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public WrapLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false stops the RecyclerView from scrolling vertically even with vertical
     * orientation, while horizontal scrolling keeps the parent's behaviour.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
