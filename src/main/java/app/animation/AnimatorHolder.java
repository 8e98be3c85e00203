/*
 * Stores one animator per indicator animation type plus the listener handed to each.
 * AnimationController fills each field lazily on first use of its type, so a field stays null
 * until that type runs.
 */
package app.animation;

import animation.ChainAnimator;
import animation.ColorAnimator;
import animation.CoordinateAnimator;
import animation.FillAnimator;
import animation.ScaleAnimator;
import animation.ScaleDownAnimator;
import animation.SwapAnimator;
import animation.ThinWormAnimator;
import animation.WormAnimator;

public class AnimatorHolder {
    public ScaleDownAnimator scaleDownAnimation;
    public CoordinateAnimator slideAnimation;
    public ScaleAnimator scaleUpAnimation;
    public ThinWormAnimator thinWormAnimation;
    public ColorAnimator colorAnimation;
    public SwapAnimator swapAnimation;
    public WormAnimator wormAnimation;
    public ChainAnimator dropAnimation;
    public FillAnimator fillAnimation;
    /**
     * Passed to every animator constructor by AnimationController.
     */
    public AnimationListener controller;

    public AnimatorHolder(AnimationListener controller) {
        this.controller = controller;
    }

    /**
     * Declares no methods; an implementation is what the holder and animators receive.
     */
    public interface AnimationListener {}
}
