/*
 * Builds the integer holder for a scale animation between baseValue and baseValue times
 * scaleFactor, forward or reversed.
 */
package animation;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;

import app.animation.AnimatorHolder;

public class ScaleAnimator extends BaseScaleAnimator {

    public ScaleAnimator(AnimatorHolder.AnimationListener listener) {
        super(listener);
    }

    @Override
    public PropertyValuesHolder createScaleHolder(boolean reverse) {
        int start = baseValue;
        // The int cast truncates toward zero: baseValue 10 with scaleFactor 1.55 gives 15. The
        // reverse holder runs from 15 back to 10 under the reverse key.
        int end = (int) (start * scaleFactor);
        String animationKey = "ANIMATION_SCALE";

        if (reverse) {
            end = baseValue;
            start = (int) (end * scaleFactor);
            animationKey = "ANIMATION_SCALE_REVERSE";
        }

        PropertyValuesHolder holder = PropertyValuesHolder.ofInt(animationKey, start, end);
        holder.setEvaluator(new IntEvaluator());
        return holder;
    }
}
