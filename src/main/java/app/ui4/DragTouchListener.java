/*
 * Lets the user drag a view that was added through WindowManager by moving its window layout
 * params to follow the finger. ACTION_DOWN stores the offset between the window position and the
 * raw touch point. Each ACTION_MOVE adds that offset to the new touch point and pushes the changed
 * params to the window manager.
 */
package app.ui4;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class DragTouchListener implements View.OnTouchListener {
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public float dragOffsetX;
    public float dragOffsetY;
    public View view;

    public DragTouchListener(View view) {
        this.view = view;

        this.windowManager = (WindowManager)view.getContext().getSystemService(Context.WINDOW_SERVICE);
        // The params are read once here and must be WindowManager.LayoutParams, otherwise the cast
        // throws ClassCastException.
        this.layoutParams = (WindowManager.LayoutParams)view.getLayoutParams();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getAction();
        // The window's y offset runs opposite to the touch coordinates
        if(action == MotionEvent.ACTION_DOWN) {
            // With x at 100 and a touch at raw x 150, the offset is -50. A move to 200 then puts
            // the window at x 150.
            dragOffsetX = layoutParams.x - event.getRawX();
            dragOffsetY = -layoutParams.y - event.getRawY();
        }
        else if(action == MotionEvent.ACTION_MOVE) {
            layoutParams.x = (int)(event.getRawX() + dragOffsetX);
            layoutParams.y = -(int)(event.getRawY() + dragOffsetY);
            windowManager.updateViewLayout(this.view, layoutParams);
        }

        // Every event is consumed, so the move events keep arriving after the down event.
        return true;
    }
}
