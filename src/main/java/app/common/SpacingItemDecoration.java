/*
 * Gives RecyclerView items a left gap: one value for the item at adapter position 0 and another
 * for all other items. getItemOffsets reads the fields at each layout, and setFirstItemLeft
 * converts dp to pixels with the context's display density.
 */
package app.common;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private int firstItemLeft;
    private int otherItemLeft;

    public SpacingItemDecoration(Context context){
        this.context = context;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Only the view at adapter position 0 gets firstItemLeft. Every other view gets
        // otherItemLeft. Only the left offset is changed.
        outRect.left = parent.getChildAdapterPosition(view) == 0 ? firstItemLeft : otherItemLeft;
    }

    /**
     * Rounds dp times density, so 8 dp at density 2.75 gives 22 px.
     */
    public int dpToPx(final int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public void setFirstItemLeft(int firstItemLeft) {
        this.firstItemLeft = dpToPx(firstItemLeft);
    }
}
