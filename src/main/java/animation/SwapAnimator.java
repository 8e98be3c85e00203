package animation;

import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.animation.AnimatorHolder;
import values.CoordinatePairValue;

/** Two dots trade places: one coordinate runs from swapStart to swapEnd, the reverse one back. */
public class SwapAnimator extends BaseAnimator<ValueAnimator> {

    /** Both stay at -1 until assigned. */
    public int swapStart = -1;
    public int swapEnd = -1;
    public CoordinatePairValue coordinatePair = new CoordinatePairValue();

    public SwapAnimator(AnimatorHolder.AnimationListener listener) {
        super(listener);
    }

    @Override
    public ValueAnimator createAnimator() {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new CoordinatePairUpdateListener(this));
        return animator;
    }

    public PropertyValuesHolder createHolder(String key, int start, int end) {
        PropertyValuesHolder holder = PropertyValuesHolder.ofInt(key, start, end);
        holder.setEvaluator(new IntEvaluator());
        return holder;
    }

    public SwapAnimator setTransitionProgress(float progress) {
        if (animator != null) {
            long playTime = (long) (progress * duration);
            if (animator.getValues() != null && animator.getValues().length > 0) {
                animator.setCurrentPlayTime(playTime);
            }
        }
        return this;
    }
}
