package indicator;

import animation.AnimationType;

/**
 * A page indicator's attributes and state, read from its styled attributes (app/widget2/TaggedWrapper)
 * and used to place the dots (HelperUtils.getDecorationOffset) and run their animation (AnimationController).
 */
public class Attributes {
    public int radius;
    public int padding;
    public int stroke;
    public float scaleFactor;
    /** The unselected dot colour (an animation's start value). */
    public int startValue;
    /** The selected dot colour (an animation's end value). */
    public int endValue;
    public boolean dynamicCount;
    public boolean autoVisibility;
    public boolean interactiveAnimation;
    public boolean fadeOnIdle;
    public long idleDuration;
    public long duration;
    public int count;
    /** The selected, the selecting and the last selected position. */
    public int startPosition;
    public int endPosition;
    public int reversePosition;
    /** Set by the indicator view when it runs right to left; the animations then go from startPosition to endPosition. */
    public boolean rtl;
    public int viewPagerId;
    public int width;
    public int height;
    public int startPadding;
    public int endPadding;
    public Orientation orientation = Orientation.HORIZONTAL;
    public AnimationType animationType = AnimationType.NONE;
    public RtlMode rtlMode = RtlMode.Off;

    public AnimationType getAnimationType() {
        return animationType;
    }

    public Orientation orientation() {
        return orientation;
    }
}
