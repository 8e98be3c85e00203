/*
 * Animates one integer coordinate. Each frame goes to CoordinateUpdateListener, which writes it
 * into the shared CoordinateValue and notifies the listener; setProgress seeks to a fraction of
 * the duration instead of playing.
 */
package animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.animation.AnimatorHolder;
import values.CoordinateValue;

public class CoordinateAnimator extends BaseAnimator {

    public int startPosition = -1;
    public int endPosition = -1;

    public CoordinateValue coordinate = new CoordinateValue();

    public CoordinateAnimator(AnimatorHolder.AnimationListener listener) {
        super(listener);
    }

    @Override
    public Animator createAnimator() {
        ValueAnimator animator = new ValueAnimator();
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new CoordinateUpdateListener(this));
        return animator;
    }

    public BaseAnimator setProgress(float progress) {
        if (animator != null) {
            long playTime = (long) (progress * duration);

            // Seeks only once property values are set; for example, duration 350 and progress 0.2
            // give 70 ms.
            if (((ValueAnimator) this.animator).getValues() != null && ((ValueAnimator) this.animator).getValues().length > 0) {
                ((ValueAnimator) this.animator).setCurrentPlayTime(playTime);
            }
        }
        return this;
    }
}
