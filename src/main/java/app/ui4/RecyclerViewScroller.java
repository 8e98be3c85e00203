/*
 * Smoothly scrolls a RecyclerView to a position, snapping the target item's start edge to the
 * start of the list horizontally. A position of -1 (RecyclerView.NO_POSITION) is ignored.
 */
package app.ui4;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewScroller {
  public static void smoothScrollToPosition(RecyclerView recyclerView, int position) {
    if (position == -1) return;

    LinearSmoothScroller smoothScroller =
        new LinearSmoothScroller(recyclerView.getContext()) {
          @Override
          public int getHorizontalSnapPreference() {
            return SNAP_TO_START;
          }
        };
    smoothScroller.setTargetPosition(position);
    // The RecyclerView must already have a layout manager.
    recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
  }
}
