/*
 * Touch listener that ignores its fragment and returns false, leaving every touch unconsumed.
 */
package app.calls2;

import android.view.MotionEvent;
import android.view.View;

public class NoOpTouchListener implements View.OnTouchListener {

    public NoOpTouchListener(BaseCallFragment fragment) {}

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
