/*
 * Update listener for SwapAnimator: copies the forward and reverse coordinate values into the
 * animator's shared CoordinatePairValue each frame and passes that object to the listener.
 */
package animation;

import android.animation.ValueAnimator;

import app.animation.AnimatorHolder;
import values.CoordinatePairValue;

public class CoordinatePairUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final SwapAnimator target;

    public CoordinatePairUpdateListener(SwapAnimator target){
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Both named properties are read every frame, so the animation must carry holders under
        // both keys.
        int coordinate = (int) animation.getAnimatedValue("ANIMATION_COORDINATE");
        int coordinateReverse = (int) animation.getAnimatedValue("ANIMATION_COORDINATE_REVERSE");

        CoordinatePairValue value = target.coordinatePair;
        value.coordinate = coordinate;
        value.coordinateReverse = coordinateReverse;

        AnimatorHolder.AnimationListener listener = target.listener;
        if (listener != null) {
            ((com.rd.IndicatorManager) listener).onValueUpdated(value);
        }
    }
}
