package values;

/** A worm animation's frame: the two ends of the stretched dot along the row. */
public class WormValue {
    public int rectStart;
    public int rectEnd;
}
