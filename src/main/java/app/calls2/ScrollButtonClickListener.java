/*
 * Moves the participant strip two items at a time in either direction from the fully visible
 * range, then refreshes the scroll buttons.
 */
package app.calls2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lanlenex.oscar.apps.calls.UnlimitedGroupCallFragment;

public final class ScrollButtonClickListener implements View.OnClickListener {

    // 0: scrolls back, otherwise scrolls forward.
    public final int kind;
    public final UnlimitedGroupCallFragment $fragment;
    public final LinearLayoutManager $layoutManager;

    public ScrollButtonClickListener(UnlimitedGroupCallFragment fragment, LinearLayoutManager layoutManager, int kind) {
        this.kind = kind;
        $fragment = fragment;
        $layoutManager = layoutManager;
    }

    @Override
    public final void onClick(View view) {
        int position;
        switch (kind) {
            case 0: {
                int firstVisiblePosition = $layoutManager.findFirstCompletelyVisibleItemPosition();
                // Clamped at 0: with item 1 first fully visible, the target is max(-1, 0) = 0. If
                // no item is fully visible, the layout manager returns -1 and the target is still
                // 0.
                position = Math.max(firstVisiblePosition - 2, 0);
                $fragment.participantsList.smoothScrollToPosition(position);
                $fragment.updateScrollButtons();
                return;
            }
            default: {
                int lastVisiblePosition = $layoutManager.findLastCompletelyVisibleItemPosition();
                // Clamped to the last adapter position: with 10 items and item 8 last fully
                // visible, the target is min(10, 9) = 9.
                position = Math.min(lastVisiblePosition + 2, $fragment.participantsAdapter.getItemCount() - 1);
                $fragment.participantsList.smoothScrollToPosition(position);
                $fragment.updateScrollButtons();
                return;
            }
        }
    }

}
