/*
 * Runs the indicator animation picked by the ordinal of the animation type in the shared
 * Attributes. Each animation type has one animator cached in an AnimatorHolder. selectAnimation
 * reads positions, radius, scale, stroke, size and duration from Attributes and builds the
 * animator for that type on first use. It refreshes the animator's values, then either seeks it to
 * the stored progress when interactive is set or starts it. The animator it drove is kept in
 * currentAnimator. Attributes, interactive and progress are public and read on every call, so they
 * must hold the wanted values before selectAnimation runs.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.IntEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.viewmodel.HelperUtils;
import indicator.Attributes;
import indicator.Orientation;

import animation.BaseAnimator;
import animation.ChainAnimator;
import animation.ColorAnimator;
import animation.CoordinateAnimator;
import animation.FillAnimator;
import animation.ScaleAnimator;
import animation.ScaleDownAnimator;
import animation.SwapAnimator;
import animation.ThinWormAnimator;
import animation.WormAnimator;

import com.rd.IndicatorManager;

public class AnimationController {
    /**
     * Holds one lazily created animator per type; the same instances are reused on later calls, so
     * each keeps its built animator between transitions.
     */
    public AnimatorHolder animatorHolder;
    /**
     * Set to the animator the last handled branch drove; ordinal 0 and unknown ordinals leave it
     * unchanged.
     */
    public BaseAnimator currentAnimator;

    /**
     * Also cast to IndicatorManager in the ordinal 0 branch, so that branch throws
     * ClassCastException unless the listener is an IndicatorManager.
     */
    public AnimatorHolder.AnimationListener listener;
    public Attributes attributes;

    /**
     * When true, selectAnimation seeks the animator to progress instead of starting it.
     */
    public boolean interactive;
    /**
     * Only read when interactive is true.
     */
    public float progress;

    /**
     * The holder keeps the same listener, and animators created later receive it through
     * animatorHolder.controller.
     */
    public AnimationController(Attributes attributes, AnimatorHolder.AnimationListener listener) {
        this.animatorHolder = new AnimatorHolder(listener);

        this.listener = listener;
        this.attributes = attributes;
    }

    /**
     * Branches on the enum's ordinal, so reordering the animation type enum changes which branch
     * runs. Most branches follow the same steps: read values, lazily create the cached animator,
     * update it when values changed, set the duration, then seek or start.
     */
    public final void selectAnimation() {
        int currentPosition;
        int selectingPosition;

        switch (attributes.getAnimationType().ordinal()) {
            case 0: // none
                ((IndicatorManager) listener).onValueUpdated(null);
                break;

            case 1: // color
                // The color branch uses endValue and startValue as the end and start colors.
                currentPosition = attributes.endValue;
                selectingPosition = attributes.startValue;

                long colorAnimDuration = attributes.duration;
                if (animatorHolder.colorAnimation == null) {
                    animatorHolder.colorAnimation = new ColorAnimator(animatorHolder.controller);
                }
                ColorAnimator colorAnimator = animatorHolder.colorAnimation;
                // Holders are rebuilt only when the animator already exists and a color differs.
                // This avoids new PropertyValuesHolder objects on repeated calls with the same
                // colors; one holder is built with false and one with true, and both are set
                // together.
                if (colorAnimator.animator != null
                        && (colorAnimator.startColor != selectingPosition || colorAnimator.endColor != currentPosition)) {
                    colorAnimator.startColor = selectingPosition;
                    colorAnimator.endColor = currentPosition;
                    PropertyValuesHolder colorHolder = colorAnimator.createColorHolder(false);
                    PropertyValuesHolder reverseColorHolder = colorAnimator.createColorHolder(true);
                    colorAnimator.animator.setValues(colorHolder, reverseColorHolder);
                }
                colorAnimator.setDuration(colorAnimDuration);
                if (interactive) {
                    colorAnimator.setProgress(progress);
                } else {
                    colorAnimator.start();
                }
                currentAnimator = colorAnimator;
                break;

            case 2: // scale
                currentPosition = attributes.endValue;
                selectingPosition = attributes.startValue;

                int scaleAnimRadius = attributes.radius;
                float scaleAnimScaleFactor = attributes.scaleFactor;

                long scaleAnimDuration = attributes.duration;
                if (animatorHolder.scaleUpAnimation == null) {
                    animatorHolder.scaleUpAnimation = new ScaleAnimator(animatorHolder.controller);
                }
                ScaleAnimator scaleAnimator = animatorHolder.scaleUpAnimation;
                // Unlike the color branch, scale passes all four values to updateScale on every
                // call instead of comparing them here.
                scaleAnimator.updateScale(selectingPosition, currentPosition, scaleAnimRadius, scaleAnimScaleFactor);
                scaleAnimator.setDuration(scaleAnimDuration);
                if (interactive) {
                    scaleAnimator.setProgress(progress);
                } else {
                    scaleAnimator.start();
                }
                currentAnimator = scaleAnimator;
                break;

            case 3: // worm
                // With rtl the move runs from startPosition to endPosition; otherwise it runs from
                // reversePosition to startPosition.
                currentPosition = attributes.rtl ? attributes.startPosition : attributes.reversePosition;
                selectingPosition = attributes.rtl ? attributes.endPosition : attributes.startPosition;

                // Indices become coordinates through HelperUtils.getDecorationOffset, so the
                // animator works in coordinates, not indices.
                int fromWorm = HelperUtils.getDecorationOffset(attributes, currentPosition);
                int toWorm = HelperUtils.getDecorationOffset(attributes, selectingPosition);
                // True when the target index is greater: moving from 1 to 3 gives true, 3 to 1
                // gives false, and equal indices give false.
                boolean rightWorm = selectingPosition > currentPosition;
                int radiusWorm = attributes.radius;

                long wormAnimDuration = attributes.duration;
                if (animatorHolder.wormAnimation == null) {
                    animatorHolder.wormAnimation = new WormAnimator(animatorHolder.controller);
                }
                // withValues and withDuration return the animator, which allows this chained call;
                // the returned instance is the one driven below.
                WormAnimator wormAnimator = animatorHolder.wormAnimation
                        .withValues(fromWorm, toWorm, radiusWorm, rightWorm)
                        .withDuration(wormAnimDuration);
                if (interactive) {
                    // Worm seeks with setWormProgress rather than setProgress.
                    wormAnimator.setWormProgress(progress);
                } else {
                    wormAnimator.start();
                }
                currentAnimator = wormAnimator;
                break;

            case 4: // slide
                currentPosition = attributes.rtl ? attributes.startPosition : attributes.reversePosition;
                selectingPosition = attributes.rtl ? attributes.endPosition : attributes.startPosition;

                int fromSlide = HelperUtils.getDecorationOffset(attributes, currentPosition);
                int toSlide = HelperUtils.getDecorationOffset(attributes, selectingPosition);

                long slideAnimDuration = attributes.duration;
                if (animatorHolder.slideAnimation == null) {
                    animatorHolder.slideAnimation = new CoordinateAnimator(animatorHolder.controller);
                }
                CoordinateAnimator slideAnimator = animatorHolder.slideAnimation;
                // Rebuilds only when the animator exists and an endpoint changed. The single
                // ANIMATION_COORDINATE holder uses an IntEvaluator, and the cast requires the
                // stored animator to be a ValueAnimator.
                if (slideAnimator.animator != null
                        && (slideAnimator.startPosition != fromSlide || slideAnimator.endPosition != toSlide)) {
                    slideAnimator.startPosition = fromSlide;
                    slideAnimator.endPosition = toSlide;
                    PropertyValuesHolder slideHolder = PropertyValuesHolder.ofInt("ANIMATION_COORDINATE", fromSlide, toSlide);
                    slideHolder.setEvaluator(new IntEvaluator());
                    ((ValueAnimator) slideAnimator.animator).setValues(slideHolder);
                }
                slideAnimator.setDuration(slideAnimDuration);
                if (interactive) {
                    slideAnimator.setProgress(progress);
                } else {
                    slideAnimator.start();
                }
                currentAnimator = slideAnimator;
                break;

            case 5: // fill
                // Fill, like color, uses endValue and startValue as the end and start colors.
                currentPosition = attributes.endValue;
                selectingPosition = attributes.startValue;

                int radiusFill = attributes.radius;
                int strokeFill = attributes.stroke;

                long fillAnimDuration = attributes.duration;
                if (animatorHolder.fillAnimation == null) {
                    animatorHolder.fillAnimation = new FillAnimator(animatorHolder.controller);
                }
                FillAnimator fillAnimator = animatorHolder.fillAnimation;
                // Four values are compared, so a change in radius or stroke alone also rebuilds
                // all six holders: color, radius and stroke, each in a false and a true variant.
                if (fillAnimator.animator != null
                        && (fillAnimator.startColor != selectingPosition || fillAnimator.endColor != currentPosition
                        || fillAnimator.radius != radiusFill || fillAnimator.stroke != strokeFill)) {
                    fillAnimator.startColor = selectingPosition;
                    fillAnimator.endColor = currentPosition;
                    fillAnimator.radius = radiusFill;
                    fillAnimator.stroke = strokeFill;
                    PropertyValuesHolder fillColorHolder = fillAnimator.createColorHolder(false);
                    PropertyValuesHolder fillReverseColorHolder = fillAnimator.createColorHolder(true);
                    PropertyValuesHolder fillRadiusHolder = fillAnimator.createRadiusHolder(false);
                    PropertyValuesHolder fillReverseRadiusHolder = fillAnimator.createRadiusHolder(true);
                    PropertyValuesHolder fillStrokeHolder = fillAnimator.createStrokeHolder(false);
                    PropertyValuesHolder fillReverseStrokeHolder = fillAnimator.createStrokeHolder(true);
                    fillAnimator.animator.setValues(fillColorHolder, fillReverseColorHolder, fillRadiusHolder,
                            fillReverseRadiusHolder, fillStrokeHolder, fillReverseStrokeHolder);
                }
                fillAnimator.setDuration(fillAnimDuration);
                if (interactive) {
                    fillAnimator.setProgress(progress);
                } else {
                    fillAnimator.start();
                }
                currentAnimator = fillAnimator;
                break;

            case 6: // thin worm
                currentPosition = attributes.rtl ? attributes.startPosition : attributes.reversePosition;
                selectingPosition = attributes.rtl ? attributes.endPosition : attributes.startPosition;

                int fromThinWorm = HelperUtils.getDecorationOffset(attributes, currentPosition);
                int toThinWorm = HelperUtils.getDecorationOffset(attributes, selectingPosition);
                boolean rightThinWorm = selectingPosition > currentPosition;
                int radiusThinWorm = attributes.radius;

                long thinWormAnimDuration = attributes.duration;
                if (animatorHolder.thinWormAnimation == null) {
                    animatorHolder.thinWormAnimation = new ThinWormAnimator(animatorHolder.controller);
                }
                ThinWormAnimator thinWormAnimator = animatorHolder.thinWormAnimation;
                thinWormAnimator.withValues(fromThinWorm, toThinWorm, radiusThinWorm, rightThinWorm);
                // Thin worm stores the duration in its field and applies it to the animator only
                // when that animator is a ValueAnimator.
                thinWormAnimator.duration = thinWormAnimDuration;
                Animator thinWormValueAnimator = thinWormAnimator.animator;
                if (thinWormValueAnimator instanceof ValueAnimator) {
                    thinWormValueAnimator.setDuration(thinWormAnimDuration);
                }
                if (interactive) {
                    // Thin worm seeks with setThinWormProgress.
                    thinWormAnimator.setThinWormProgress(progress);
                } else {
                    thinWormAnimator.start();
                }
                currentAnimator = thinWormAnimator;
                break;

            case 7: // drop
                currentPosition = attributes.rtl ? attributes.startPosition : attributes.reversePosition;
                selectingPosition = attributes.rtl ? attributes.endPosition : attributes.startPosition;

                int fromDrop = HelperUtils.getDecorationOffset(attributes, currentPosition);
                int toDrop = HelperUtils.getDecorationOffset(attributes, selectingPosition);

                // Uses height for a horizontal orientation and width otherwise; this size offsets
                // both center values below.
                int width = attributes.orientation() == Orientation.HORIZONTAL
                        ? attributes.height
                        : attributes.width;

                int radiusDrop = attributes.radius;
                // Example: radius 6 and size 10 give centerFrom 6*3+10 = 28 and centerTo 10+6 =
                // 16.
                int centerFromDrop = (radiusDrop * 3) + width;
                int centerToDrop = width + radiusDrop;

                long dropAnimDuration = attributes.duration;
                if (animatorHolder.dropAnimation == null) {
                    animatorHolder.dropAnimation = new ChainAnimator(animatorHolder.controller);
                }
                ChainAnimator dropAnimator = animatorHolder.dropAnimation;
                // Must be set before the rebuild below, which reads duration to split the
                // timing.
                dropAnimator.duration = dropAnimDuration;
                Animator dropValueAnimator = dropAnimator.animator;
                // Only a ValueAnimator gets setDuration here. Once the block below has replaced
                // the animator with an AnimatorSet, this step is skipped, and durations come from
                // the child animators built with fullDuration and halfDuration.
                if (dropValueAnimator instanceof ValueAnimator) {
                    dropValueAnimator.setDuration(dropAnimDuration);
                }
                // Rebuild the animator set only when one of the values changed
                if (dropAnimator.coordinateFrom != fromDrop || dropAnimator.coordinateTo != toDrop
                        || dropAnimator.centerFrom != centerFromDrop || dropAnimator.centerTo != centerToDrop
                        || dropAnimator.dropRadius != radiusDrop) {
                    // Replaces the previous animator entirely, so nothing from the old set carries
                    // over to the new values.
                    AnimatorSet dropSet = new AnimatorSet();
                    dropSet.setInterpolator(new AccelerateDecelerateInterpolator());
                    dropAnimator.animator = dropSet;
                    dropAnimator.coordinateFrom = fromDrop;
                    dropAnimator.coordinateTo = toDrop;
                    dropAnimator.centerFrom = centerFromDrop;
                    dropAnimator.centerTo = centerToDrop;
                    dropAnimator.dropRadius = radiusDrop;
                    // Divides by 1.5 and truncates: radius 6 gives 4, radius 5 gives 3.
                    int minRadiusDrop = (int) (radiusDrop / 1.5);
                    long fullDuration = dropAnimator.duration;
                    // With duration 350 the coordinate animator runs 350 and each center and
                    // radius animator runs 175; an odd duration loses one unit, e.g. 351 gives
                    // 175.
                    long halfDuration = fullDuration / 2L;
                    ValueAnimator coordinateAnimator = dropAnimator.createValueAnimator(fromDrop, toDrop, fullDuration, 1);
                    ValueAnimator centerAnimator = dropAnimator.createValueAnimator(centerFromDrop, centerToDrop, halfDuration, 2);
                    ValueAnimator radiusAnimator = dropAnimator.createValueAnimator(radiusDrop, minRadiusDrop, halfDuration, 3);
                    ValueAnimator centerReverseAnimator = dropAnimator.createValueAnimator(centerToDrop, centerFromDrop, halfDuration, 2);
                    // In the set, center, radius and coordinate start together, and both reverse
                    // animators start when centerAnimator ends. The radius therefore shrinks to
                    // minRadiusDrop in the first half and grows back in the second, while the
                    // coordinate moves across the whole duration.
                    ValueAnimator radiusReverseAnimator = dropAnimator.createValueAnimator(minRadiusDrop, radiusDrop, halfDuration, 3);
                    ((AnimatorSet) dropAnimator.animator).play(centerAnimator).with(radiusAnimator).with(coordinateAnimator)
                            .before(centerReverseAnimator).before(radiusReverseAnimator);
                }
                if (interactive) {
                    dropAnimator.setProgress(progress);
                } else {
                    dropAnimator.start();
                }
                currentAnimator = dropAnimator;
                break;

            case 8: // swap
                currentPosition = attributes.rtl ? attributes.startPosition : attributes.reversePosition;
                selectingPosition = attributes.rtl ? attributes.endPosition : attributes.startPosition;

                int fromSwap = HelperUtils.getDecorationOffset(attributes, currentPosition);
                int toSwap = HelperUtils.getDecorationOffset(attributes, selectingPosition);

                long swapAnimDuration = attributes.duration;
                if (animatorHolder.swapAnimation == null) {
                    animatorHolder.swapAnimation = new SwapAnimator(animatorHolder.controller);
                }
                SwapAnimator swapAnimator = animatorHolder.swapAnimation;
                // Keeps two coordinate holders, one from fromSwap to toSwap and a reverse one back
                // again. Both are rebuilt only when the animator exists and an endpoint changed;
                // the cast requires a ValueAnimator.
                if (swapAnimator.animator != null
                        && (swapAnimator.swapStart != fromSwap || swapAnimator.swapEnd != toSwap)) {
                    swapAnimator.swapStart = fromSwap;
                    swapAnimator.swapEnd = toSwap;
                    PropertyValuesHolder swapHolder = swapAnimator.createHolder("ANIMATION_COORDINATE", fromSwap, toSwap);
                    PropertyValuesHolder swapReverseHolder = swapAnimator.createHolder("ANIMATION_COORDINATE_REVERSE", toSwap, fromSwap);
                    ((ValueAnimator) swapAnimator.animator).setValues(swapHolder, swapReverseHolder);
                }
                swapAnimator.setDuration(swapAnimDuration);
                if (interactive) {
                    // Swap seeks with setTransitionProgress.
                    swapAnimator.setTransitionProgress(progress);
                } else {
                    swapAnimator.start();
                }
                currentAnimator = swapAnimator;
                break;

            case 9: // scale down
                // Scale down mirrors the scale branch, passing values to updateScale on every
                // call.
                currentPosition = attributes.endValue;
                selectingPosition = attributes.startValue;

                int scaleDownRadius = attributes.radius;
                float scaleDownFactor = attributes.scaleFactor;

                long scaleDownAnimDuration = attributes.duration;
                if (animatorHolder.scaleDownAnimation == null) {
                    animatorHolder.scaleDownAnimation = new ScaleDownAnimator(animatorHolder.controller);
                }
                ScaleDownAnimator scaleDownAnimator = animatorHolder.scaleDownAnimation;
                scaleDownAnimator.updateScale(selectingPosition, currentPosition, scaleDownRadius, scaleDownFactor);
                scaleDownAnimator.setDuration(scaleDownAnimDuration);
                if (interactive) {
                    scaleDownAnimator.setProgress(progress);
                } else {
                    scaleDownAnimator.start();
                }
                currentAnimator = scaleDownAnimator;
                break;

            // Ordinals above 9 do nothing and leave currentAnimator as it was.
            default:
                break;
        }
    }
}
