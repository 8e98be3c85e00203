package com.lanlenex.oscar.apps.notification_center;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.notification.NotificationStateHandler;

import com.lanlenex.oscar.db.model.NotificationModel;

/**
 * Lets notifications be handled by a left swipe.
 */
public class SwipeCallback extends ItemTouchHelper.Callback {
    public final SwipeListener swipeListener;

    public SwipeCallback(SwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Items can only be swiped to the left, never dragged
        final int dragFlags = 0;
        final int swipeFlags = ItemTouchHelper.LEFT;
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
            RecyclerView
                    .ViewHolder target) {
        return false; // Dragging not supported.
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // NO_POSITION is reported while the holder's item is removed or pending an adapter
        // update.
        if (viewHolder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            // The holder is no longer bound to an adapter position
            return;
        }

        SwipeListener listener = swipeListener;
        int adapterPosition = viewHolder.getAdapterPosition();
        // The listener must be a NotificationStateHandler. Accepted notifications go to a separate
        // handler.
        NotificationCenterFragment fragment = ((NotificationStateHandler) listener).fragment;
        NotificationModel item = (NotificationModel) fragment.adapter.getItem(adapterPosition);
        if (item.isEvent("accepted")) {
            fragment.onNotificationAction(item);
        } else {
            fragment.onNotificationClicked(item);
        }
    }

    public interface SwipeListener {
    }
}
