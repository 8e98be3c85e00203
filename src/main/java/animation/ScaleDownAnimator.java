package animation;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;

import app.animation.AnimatorHolder;

/** ScaleAnimator's mirror: the dot being selected grows back from the scaled radius, the one being left shrinks. */
public class ScaleDownAnimator extends ScaleAnimator {

    public ScaleDownAnimator(AnimatorHolder.AnimationListener listener) {
        super(listener);
    }

    @Override
    public PropertyValuesHolder createScaleHolder(boolean reverse) {
        int end = baseValue;
        int start = (int) (end * scaleFactor);
        String animationKey = "ANIMATION_SCALE";

        if (reverse) {
            start = baseValue;
            end = (int) (start * scaleFactor);
            animationKey = "ANIMATION_SCALE_REVERSE";
        }

        PropertyValuesHolder holder = PropertyValuesHolder.ofInt(animationKey, start, end);
        holder.setEvaluator(new IntEvaluator());
        return holder;
    }
}
