package values;

/** A scale animation's frame: the colours and the radii of the dot being selected and of the dot being left. */
public class ScaleValue extends ColorValue {
    public int radius;
    public int radiusReverse;
}
