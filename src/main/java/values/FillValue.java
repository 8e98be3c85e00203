package values;

/** A fill animation's frame: the colours, radii and outline widths of the dot being selected and of the dot being left. */
public class FillValue extends ColorValue {
    public int radius;
    public int radiusReverse;
    public int stroke;
    public int strokeReverse;
}
