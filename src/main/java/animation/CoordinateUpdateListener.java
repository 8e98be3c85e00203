/*
 * Update listener for CoordinateAnimator: copies the animated ANIMATION_COORDINATE value into the
 * animator's shared CoordinateValue each frame and hands that object to the listener.
 */
package animation;

import android.animation.ValueAnimator;

import app.animation.AnimatorHolder;
import values.CoordinateValue;

public class CoordinateUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final CoordinateAnimator target;

    public CoordinateUpdateListener(CoordinateAnimator target){
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int coordinateValue = (int) animation.getAnimatedValue("ANIMATION_COORDINATE");

        // The same CoordinateValue instance is rewritten every frame rather than a new one being
        // created.
        CoordinateValue coordinate = target.coordinate;
        coordinate.coordinate = coordinateValue;

        AnimatorHolder.AnimationListener listener = target.listener;
        if (listener != null) {
            ((com.rd.IndicatorManager) listener).onValueUpdated(coordinate);
        }
    }
}
