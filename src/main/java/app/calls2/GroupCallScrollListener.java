/*
 * Scroll listener that asks its group call fragment to refresh its scroll buttons after every
 * scroll, of any size and in either direction.
 */
package app.calls2;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.oscar.apps.calls.UnlimitedGroupCallFragment;

public class GroupCallScrollListener extends RecyclerView.OnScrollListener {
    public final UnlimitedGroupCallFragment fragment;

    public GroupCallScrollListener(UnlimitedGroupCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.updateScrollButtons();
    }
}
