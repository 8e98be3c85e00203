package animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.animation.AnimatorHolder;
import values.ThinWormValue;

import java.util.List;

/** A worm that also thins to half its thickness in the first half and thickens back in the second. */
public class ThinWormAnimator extends WormAnimator {

    public ThinWormAnimator(AnimatorHolder.AnimationListener listener) {
        super(listener);
        wormValue = new ThinWormValue();
    }

    @Override
    protected List<Animator> createChildren(long half) {
        List<Animator> children = super.createChildren(half);
        ((ThinWormValue) wormValue).height = radius * 2;
        ValueAnimator thin = heightAnimator(radius * 2, radius);
        ValueAnimator thicken = heightAnimator(radius, radius * 2);
        thin.setDuration(half);
        thicken.setDuration(half);
        thicken.setStartDelay(half);
        children.add(thin);
        children.add(thicken);
        return children;
    }

    private ValueAnimator heightAnimator(int from, int to) {
        ValueAnimator height = ValueAnimator.ofInt(from, to);
        height.setInterpolator(new AccelerateDecelerateInterpolator());
        height.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ((ThinWormValue) wormValue).height = (int) animation.getAnimatedValue();
                post();
            }
        });
        return height;
    }

    public ThinWormAnimator setThinWormProgress(float progress) {
        setWormProgress(progress);
        return this;
    }
}
