/*
 * Animates a color and its reverse at once with one ValueAnimator. createColorHolder builds the
 * two ARGB property holders. The update listener copies both current colors into a shared
 * ColorValue and passes it to the listener, and setProgress seeks to a fixed point instead of
 * playing.
 */
package animation;

import android.animation.ArgbEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.animation.AnimatorHolder;
import values.ColorValue;

public class ColorAnimator extends BaseAnimator<ValueAnimator> {

    public int  startColor;
    public int  endColor;
    public ColorValue colorValue = new ColorValue();

    public ColorAnimator(AnimatorHolder.AnimationListener listener) {
        super(listener);
    }

    @Override
    public ValueAnimator createAnimator() {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Both named properties are read every frame, so the forward and reverse holders
                // from createColorHolder need to be set on the animator together.
                int color = (int) animation.getAnimatedValue("ANIMATION_COLOR");
                int reverseColor = (int) animation.getAnimatedValue("ANIMATION_COLOR_REVERSE");

                colorValue.color = color;
                colorValue.colorReverse = reverseColor;

                if (listener != null) {
                    ((com.rd.IndicatorManager) listener).onValueUpdated(colorValue);
                }
            }
        });
        return animator;
    }

    public PropertyValuesHolder createColorHolder(boolean reverse) {
        int start = startColor;
        int end = endColor;
        String animationKey = "ANIMATION_COLOR";

        // Reverse swaps the endpoints and uses the second key, so the two holders run opposite
        // ways over the same time.
        if (reverse) {
            start = endColor;
            end = startColor;
            animationKey = "ANIMATION_COLOR_REVERSE";
        }

        PropertyValuesHolder holder = PropertyValuesHolder.ofInt(animationKey, start, end);
        holder.setEvaluator(new ArgbEvaluator());
        return holder;
    }

    public BaseAnimator setProgress(float progress) {
        if (animator != null) {
            // With the default 350 ms duration, progress 0.5 seeks to 175 ms; no seek happens
            // while the animator has no holders.
            long playTime = (long) (progress * duration);

            if (animator.getValues() != null && animator.getValues().length > 0) {
                animator.setCurrentPlayTime(playTime);
            }
        }
        return this;
    }
}
