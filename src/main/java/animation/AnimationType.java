package animation;

/** The page indicator's animation kinds; AnimationController dispatches on the ordinal, so the order is fixed. */
public enum AnimationType {
    NONE, COLOR, SCALE, WORM, SLIDE, FILL, THIN_WORM, DROP, SWAP, SCALE_DOWN
}
