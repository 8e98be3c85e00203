package pager;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pages a horizontal grid: a fling moves one page of row × column items, and when scrolling stops
 * the grid settles on the page it shows most. AppsFragment attaches it (recyclerView,
 * scrollListener, the fling listener) itself.
 */
public class PagedGridSnapHelper extends RecyclerView.OnFlingListener {
    public int row = 1;
    public int column = 1;
    public RecyclerView recyclerView;
    public int scrolledX;
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            scrolledX += dx;
        }

        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                snapToCurrentPage();
            }
        }
    };

    public int pageWidth() {
        return recyclerView == null ? 0 : recyclerView.getWidth();
    }

    /** Scrolls to the page that covers most of the view. */
    public void snapToCurrentPage() {
        int width = pageWidth();
        if (width <= 0) {
            return;
        }
        int page = (scrolledX + width / 2) / width;
        int target = page * width - scrolledX;
        if (target != 0) {
            recyclerView.smoothScrollBy(target, 0);
        }
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        int width = pageWidth();
        if (width <= 0) {
            return false;
        }
        int page = scrolledX / width + (velocityX > 0 ? 1 : 0);
        recyclerView.smoothScrollBy(page * width - scrolledX, 0);
        return true;
    }
}
