/*
 * Dispatches a tap on an app grid cell by the action code. Code 1 removes the app through the
 * holder's outer adapter, while 0 and every other value pass the app to the holder's handleClick.
 */
package app.actions;

import app.actions.AppGridAdapter.GridAppViewHolder;
import android.view.View;

import com.lanlenex.oscar.model.UserApp;

/**
 * Handles clicks on one app item in the app grid.
 */

public final class UserAppClickListener implements View.OnClickListener {
    /**
     * Only the value 1 changes behaviour; the default branch does the same as case 0.
     */
    public final int action;
    public final GridAppViewHolder adapter;
    public final UserApp user;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                this.adapter.handleClick(this.user);
                return;
            case 1: {
                GridAppViewHolder holder = this.adapter;
                UserApp app = this.user;
                holder.outer.removeApp(app);
                return;
            }
            default:
                this.adapter.handleClick(this.user);
                return;
        }
    }

    public UserAppClickListener(GridAppViewHolder adapter, UserApp user, int action) {
        this.action = action;
        this.adapter = adapter;
        this.user = user;
    }

}
