package values;

/** The animated colour of the dot being selected and, reversed, of the dot being left. */
public class ColorValue {
    public int color;
    public int colorReverse;
}
