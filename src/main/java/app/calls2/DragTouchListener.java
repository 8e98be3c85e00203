/*
 * Moves the picture-in-picture window with the finger, and treats a press that does not move as a
 * tap through a delayed DelayedTask.
 */
package app.calls2;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

public class DragTouchListener implements View.OnTouchListener {
    public final BaseCallFragment owner;
    public final Window window;
    public float offsetX, offsetY;

    public DragTouchListener(BaseCallFragment call, Window window) {
        owner = call;
        this.window = window;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // The offset keeps the window where it was relative to the finger. A window at (50,
            // 80) touched at (60, 95) gives an offset of (-10, -15), and moving the finger to
            // (160, 195) places the window at (150, 180).
            offsetX = owner.pipX - event.getRawX();
            offsetY = owner.pipY - event.getRawY();
            if (owner.callViewModel.isConnected()) {
                new Handler().postDelayed(new DelayedTask(this, owner.pipX, owner.pipY), 200);
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            owner.pipX = (int) (event.getRawX() + offsetX);
            owner.pipY = (int) (event.getRawY() + offsetY);

            owner.applyPipWindowLayout(window, owner.pipX, owner.pipY);
        }
        return true;
    }
}
