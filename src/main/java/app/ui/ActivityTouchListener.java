/*
 * Touch listener that passes its stored index to BaseFragment.showToast with a short duration on
 * every touch event, whatever the event's action.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.lanlenex.oscar.BaseFragment;

public final class ActivityTouchListener implements View.OnTouchListener {
    public final BaseFragment activity;
    public final int index;

    public ActivityTouchListener(final BaseFragment activity, final int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        activity.showToast(this.index, Toast.LENGTH_SHORT);
        // Returning true consumes the event, so the view's own touch handling, including its click
        // listeners, does not run for it.
        return true;
    }
}
