/*
 * A stateless touch listener shared through one instance; returning true marks every event as
 * consumed by the view.
 */
package app.medication;

import android.view.MotionEvent;
import android.view.View;

/* Swallows every touch event. */
public final class ConsumeTouchListener implements View.OnTouchListener {
    public static final ConsumeTouchListener INSTANCE = new ConsumeTouchListener();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
