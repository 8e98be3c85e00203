/*
 * Runs several integer ValueAnimators grouped in one AnimatorSet. Each child writes into one slot
 * of a shared ThreeValues and passes it to the listener. Children are built with
 * createValueAnimator, and setProgress scrubs them by mapping one overall progress onto each
 * child's own play time.
 */
package animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.animation.AnimatorHolder;
import app.status.CallStatusHelper;
import values.ThreeValues;

import java.util.List;

public class ChainAnimator extends BaseAnimator {

    public int coordinateFrom;
    public int coordinateTo;
    public int centerFrom;
    public int centerTo;
    public int dropRadius;

    /**
     * Reused for every update, so the listener gets the same object each frame with only the
     * changed slot rewritten.
     */
    public ThreeValues valueHolder = new ThreeValues();

    public ChainAnimator(AnimatorHolder.AnimationListener listener) {
        super(listener);
    }

    @Override
    public Animator createAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        return set;
    }

    /**
     * The type is mapped through CallStatusHelper.ordinal: results 0, 1 and 2 write first, second
     * or third. Any other result writes nothing but still notifies the listener.
     */
    public final ValueAnimator createValueAnimator(int start, int end, long duration, final int type) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(duration);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();

                switch (CallStatusHelper.ordinal(type)) {
                    case 0:
                        valueHolder.first = value;
                        break;
                    case 1:
                        valueHolder.second = value;
                        break;
                    case 2:
                        valueHolder.third = value;
                        break;
                }

                if (listener != null) {
                    ((com.rd.IndicatorManager) listener).onValueUpdated(valueHolder);
                }
            }
        });
        return animator;
    }

    /**
     * Example with duration 350 and children of 350 and 175 ms at progress 0.8. playTime is 280,
     * and the first child gets 280. Being at least the full duration, the first child marks the
     * anchor, so the second gets 280 - 175 = 105. After the anchor, negative times are skipped,
     * and times past a child's end are clamped to its duration.
     */
    public BaseAnimator setProgress(float progress) {
        if (animator != null) {
            AnimatorSet set = (AnimatorSet) this.animator;
            List<Animator> animators = set.getChildAnimations();
            long playTime = (long) (progress * duration);

            boolean currentAnimatorFound = false;
            for (Animator anim : animators) {
                // Every child of the set must be a ValueAnimator, or this cast throws.
                ValueAnimator item = (ValueAnimator) anim;
                long itemDuration = item.getDuration();
                long itemPlayTime = playTime;

                if (currentAnimatorFound) {
                    itemPlayTime = playTime - itemDuration;
                }
                if (itemPlayTime < 0) {
                    continue;
                }

                if (itemPlayTime >= itemDuration) {
                    itemPlayTime = itemDuration;
                }

                if (item.getValues() != null && item.getValues().length > 0) {
                    item.setCurrentPlayTime(itemPlayTime);
                }

                if (!currentAnimatorFound && itemDuration >= duration) {
                    currentAnimatorFound = true;
                }
            }
        }
        return this;
    }
}
