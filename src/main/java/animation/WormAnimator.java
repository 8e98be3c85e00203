package animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.animation.AnimatorHolder;
import values.WormValue;

import java.util.ArrayList;
import java.util.List;

/**
 * The dot stretches toward the new position and then pulls its tail after it: in the first half
 * the edge on the side of travel moves, in the second half (start delay of half the duration)
 * the other edge follows.
 */
public class WormAnimator extends BaseAnimator<AnimatorSet> {

    /** Both stay at -1 until assigned. */
    public int coordinateStart = -1;
    public int coordinateEnd = -1;
    public int radius;
    public boolean rightSide;
    public WormValue wormValue = new WormValue();

    public WormAnimator(AnimatorHolder.AnimationListener listener) {
        super(listener);
    }

    @Override
    public AnimatorSet createAnimator() {
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new AccelerateDecelerateInterpolator());
        return set;
    }

    /** The animation is rebuilt only when one of the values changed. */
    public WormAnimator withValues(int coordinateStart, int coordinateEnd, int radius, boolean rightSide) {
        if (this.coordinateStart != coordinateStart || this.coordinateEnd != coordinateEnd
                || this.radius != radius || this.rightSide != rightSide) {
            this.coordinateStart = coordinateStart;
            this.coordinateEnd = coordinateEnd;
            this.radius = radius;
            this.rightSide = rightSide;
            wormValue.rectStart = coordinateStart - radius;
            wormValue.rectEnd = coordinateStart + radius;
            AnimatorSet set = createAnimator();
            set.playTogether(createChildren(duration / 2));
            animator = set;
        }
        return this;
    }

    public WormAnimator withDuration(long duration) {
        this.duration = duration;
        if (coordinateStart != -1) {
            AnimatorSet set = createAnimator();
            set.playTogether(createChildren(duration / 2));
            animator = set;
        }
        return this;
    }

    protected List<Animator> createChildren(long half) {
        ValueAnimator end = edgeAnimator(true, coordinateStart + radius, coordinateEnd + radius);
        ValueAnimator start = edgeAnimator(false, coordinateStart - radius, coordinateEnd - radius);
        end.setDuration(half);
        start.setDuration(half);
        (rightSide ? start : end).setStartDelay(half);
        List<Animator> children = new ArrayList<>();
        children.add(end);
        children.add(start);
        return children;
    }

    private ValueAnimator edgeAnimator(final boolean end, int from, int to) {
        ValueAnimator edge = ValueAnimator.ofInt(from, to);
        edge.setInterpolator(new AccelerateDecelerateInterpolator());
        edge.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (end) {
                    wormValue.rectEnd = (int) animation.getAnimatedValue();
                } else {
                    wormValue.rectStart = (int) animation.getAnimatedValue();
                }
                post();
            }
        });
        return edge;
    }

    protected void post() {
        if (listener != null) {
            ((com.rd.IndicatorManager) listener).onValueUpdated(wormValue);
        }
    }

    /** Seeks each part to the progress, minus its start delay, clamped to the part's own length. */
    public WormAnimator setWormProgress(float progress) {
        if (animator != null) {
            long playTime = (long) (progress * duration);
            for (Animator child : animator.getChildAnimations()) {
                ValueAnimator part = (ValueAnimator) child;
                long partTime = Math.min(Math.max(playTime - part.getStartDelay(), 0), part.getDuration());
                if (part.getValues() != null && part.getValues().length > 0) {
                    part.setCurrentPlayTime(partTime);
                }
            }
        }
        return this;
    }
}
