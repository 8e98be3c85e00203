/*
 * A touch listener that plays a press animation on the view when a finger goes down, and a release
 * animation when it lifts or the gesture is cancelled.
 */
package app.ui.touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.lanlenex.silvertech.R;

public class ClickAnimationListener implements View.OnTouchListener {

    public Context context;

    public ClickAnimationListener (Context context) {
        this.context = context;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.click_down));
        }

        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.click_up));
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
