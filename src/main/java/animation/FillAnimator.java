package animation;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.animation.AnimatorHolder;
import values.FillValue;

/**
 * A colour animation in which the outline of the dot being selected thickens until the dot is
 * filled, and the outline of the dot being left thins back to stroke. The dots keep their radius.
 */
public class FillAnimator extends ColorAnimator {

    public int radius;
    public int stroke;
    public FillValue fillValue = new FillValue();

    public FillAnimator(AnimatorHolder.AnimationListener listener) {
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
                fillValue.color = (int) animation.getAnimatedValue("ANIMATION_COLOR");
                fillValue.colorReverse = (int) animation.getAnimatedValue("ANIMATION_COLOR_REVERSE");
                fillValue.radius = (int) animation.getAnimatedValue("ANIMATION_RADIUS");
                fillValue.radiusReverse = (int) animation.getAnimatedValue("ANIMATION_RADIUS_REVERSE");
                fillValue.stroke = (int) animation.getAnimatedValue("ANIMATION_STROKE");
                fillValue.strokeReverse = (int) animation.getAnimatedValue("ANIMATION_STROKE_REVERSE");
                if (listener != null) {
                    ((com.rd.IndicatorManager) listener).onValueUpdated(fillValue);
                }
            }
        });
        return animator;
    }

    public PropertyValuesHolder createRadiusHolder(boolean reverse) {
        PropertyValuesHolder holder = PropertyValuesHolder.ofInt(reverse ? "ANIMATION_RADIUS_REVERSE" : "ANIMATION_RADIUS", radius, radius);
        holder.setEvaluator(new IntEvaluator());
        return holder;
    }

    public PropertyValuesHolder createStrokeHolder(boolean reverse) {
        PropertyValuesHolder holder = reverse
                ? PropertyValuesHolder.ofInt("ANIMATION_STROKE_REVERSE", radius, stroke)
                : PropertyValuesHolder.ofInt("ANIMATION_STROKE", stroke, radius);
        holder.setEvaluator(new IntEvaluator());
        return holder;
    }
}
