package indicator;

/** The direction a page indicator lays out its dots. */
public enum Orientation {
    HORIZONTAL, VERTICAL
}
