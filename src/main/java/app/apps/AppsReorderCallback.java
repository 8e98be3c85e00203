/*
 * Adds drag-to-reorder and swipe-to-remove to the app grid as an ItemTouchHelper callback.
 * getMovementFlags permits drags only while the fragment's adapter is in edit mode and the item's
 * position is not locked. onMove swaps two entries in the AppGridAdapter's apps list, hands the
 * new order to the view model and notifies the moves. onSwiped removes the swiped app. onChildDraw
 * fades a swiped row and clearView restores it. The Reorderable passed in is cast to
 * AppGridAdapter in onMove and onSwiped, so it must be one.
 */
package app.apps;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.AppGridAdapter;
import com.lanlenex.oscar.AppsFragment;
import com.lanlenex.oscar.model.UserApp;

import java.util.Collections;

public class AppsReorderCallback extends ItemTouchHelper.Callback {
    public final Reorderable adapter;
    public AppsFragment fragment;


    public AppsReorderCallback(Reorderable adapter, AppsFragment fragment) {
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setAlpha(1.0f);
        if (viewHolder instanceof DraggableViewHolder) {
            ((DraggableViewHolder) viewHolder).onItemClear();
        }
    }

    // Only allow drag when edit mode is enabled:
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Returning 0 turns off both drag and swipe for this holder, so nothing can move outside
        // edit mode.
        if (!fragment.appsAdapter.editMode) return 0;

        int pos = viewHolder.getAdapterPosition();
        if (fragment.appsAdapter.isPositionLocked(pos)) {
            return 0;
        }

        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            // Grid layouts allow dragging in all four directions and lists allow only vertical
            // drags; the swipe flags are 0 in both branches.
            return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
        } else {
            return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Alpha falls linearly with horizontal travel. On an item 200 px wide, dX = -50 gives
            // 1 - 50/200 = 0.75, and it reaches 0 at a full width. clearView sets it back to 1.0.
            float alpha = 1.0f - Math.abs(dX) / (float) viewHolder.itemView.getWidth();
            viewHolder.itemView.setAlpha(alpha);
            viewHolder.itemView.setTranslationX(dX);
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        final AppGridAdapter reorderableAdapter = (AppGridAdapter) this.adapter;
        final int fromPosition = from.getAdapterPosition();
        final int toPosition = to.getAdapterPosition();

        // cancel for the placeholder case
        UserApp fromApp = reorderableAdapter.apps.get(fromPosition);
        UserApp toApp = reorderableAdapter.apps.get(toPosition);

        // Moves that involve the placeholder, the "appstore" entry or a locked position still
        // return true, but the list is left unchanged.
        if (fromApp.getId().equals("empty_app_placeholder") || toApp.getId().equals("empty_app_placeholder")
                || fromApp.getId().equals("appstore") || toApp.getId().equals("appstore")
                || reorderableAdapter.isPositionLocked(fromPosition) || reorderableAdapter.isPositionLocked(toPosition)) {
            return true;
        }

        // The swap changes only the two entries. The reordered list is then handed to the view
        // model's userToApps so that it holds the same order as the adapter.
        Collections.swap(reorderableAdapter.apps, fromPosition, toPosition);
        ((AppsFragment) reorderableAdapter.host).mainViewModel.userToApps.setUserAppsList(reorderableAdapter.apps);

        reorderableAdapter.notifyItemMoved(fromPosition, toPosition);
        // notifyItemMoved shifts every item in between, but the list only swapped two entries, so
        // a second move is needed. Example: [A B C D E F] with from = 2 and to = 5 is swapped to
        // [A B F D E C]. The first notification shows [A B D E F C]. Then notifyItemMoved(4, 2)
        // moves F back to index 2, which matches the list.
        if (Math.abs(toPosition - fromPosition) > 1) {
            reorderableAdapter.notifyItemMoved(fromPosition < toPosition ? toPosition - 1 : toPosition + 1, fromPosition);
        }
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof DraggableViewHolder) {
                ((DraggableViewHolder) viewHolder).onItemSelected();
            }
            // Every item is rebound as soon as a drag or swipe starts; an idle state skips this.
            fragment.appsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        final Reorderable reorderableAdapter = this.adapter;
        final int position = viewHolder.getAdapterPosition();
        final AppGridAdapter appGridAdapter = (AppGridAdapter) reorderableAdapter;
        // The app is read before removeApp runs, and the removal notice uses the same adapter
        // position.
        final UserApp app = appGridAdapter.apps.get(position);
        appGridAdapter.removeApp(app);
        appGridAdapter.notifyItemRemoved(position);
    }
}
