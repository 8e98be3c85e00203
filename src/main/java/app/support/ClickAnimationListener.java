/*
 * Touch listener that plays a press animation on down and a release animation on up or cancel, and
 * fires the view's click only on up.
 */
package app.support;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lanlenex.silvertech.R;

public class ClickAnimationListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Both animations are loaded again on every touch event, including events that play
        // neither.
        Context context = view.getContext();
        Animation upAnimation = AnimationUtils.loadAnimation(context, R.anim.click_up);
        Animation downAnimation = AnimationUtils.loadAnimation(context, R.anim.click_down);

        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            view.startAnimation(upAnimation);
            view.performClick();
        } else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            view.startAnimation(downAnimation);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            view.startAnimation(upAnimation);
        }

        // Every event is consumed, so the view's own click handling never sees it and clicks come
        // only from performClick on up.
        return true;
    }
}
