package app.service.handlers;

import android.view.MotionEvent;
import android.view.View;

/**
 * Stateless shared listener that returns true, consuming every touch on the view it is set on.
 */
public final class TouchConsumer implements View.OnTouchListener {
    public static final TouchConsumer INSTANCE = new TouchConsumer();

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
