/*
 * Draws a divider under each visible child of a RecyclerView except the last, spanning the list's
 * width inside its left and right padding.
 */
package app.actions;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public Drawable divider;

    public DividerItemDecoration(Drawable someDivider) {
        divider = someDivider;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent,
                            RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // Stopping at childCount - 1 leaves no divider under the last visible child; with zero or
        // one child nothing is drawn.
        for (int i = 0; i < childCount - 1; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            // The divider starts just below the child's bottom margin and takes the drawable's
            // intrinsic height. onDrawOver paints it on top of the children after they have drawn.
            int top = child.getBottom() + params.bottomMargin;
            int bottom = top + divider.getIntrinsicHeight();

            divider.setBounds(left, top, right, bottom);
            divider.draw(canvas);
        }
    }
}
