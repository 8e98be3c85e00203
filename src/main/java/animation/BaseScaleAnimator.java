package animation;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.animation.AnimatorHolder;
import values.ScaleValue;

/**
 * A colour animation that also scales the dot's radius by scaleFactor; the subclasses choose the
 * direction in createScaleHolder.
 */
public abstract class BaseScaleAnimator extends ColorAnimator {

    public int baseValue;
    public float scaleFactor;
    public ScaleValue scaleValue = new ScaleValue();

    public BaseScaleAnimator(AnimatorHolder.AnimationListener listener) {
        super(listener);
    }

    public abstract PropertyValuesHolder createScaleHolder(boolean reverse);

    @Override
    public ValueAnimator createAnimator() {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scaleValue.color = (int) animation.getAnimatedValue("ANIMATION_COLOR");
                scaleValue.colorReverse = (int) animation.getAnimatedValue("ANIMATION_COLOR_REVERSE");
                scaleValue.radius = (int) animation.getAnimatedValue("ANIMATION_SCALE");
                scaleValue.radiusReverse = (int) animation.getAnimatedValue("ANIMATION_SCALE_REVERSE");
                if (listener != null) {
                    ((com.rd.IndicatorManager) listener).onValueUpdated(scaleValue);
                }
            }
        });
        return animator;
    }

    /** The holders are rebuilt only when a colour, the radius or the factor changed. */
    public BaseScaleAnimator updateScale(int startColor, int endColor, int radius, float scaleFactor) {
        if (animator != null && (this.startColor != startColor || this.endColor != endColor
                || baseValue != radius || this.scaleFactor != scaleFactor)) {
            this.startColor = startColor;
            this.endColor = endColor;
            this.baseValue = radius;
            this.scaleFactor = scaleFactor;
            animator.setValues(createColorHolder(false), createColorHolder(true),
                    createScaleHolder(false), createScaleHolder(true));
        }
        return this;
    }
}
