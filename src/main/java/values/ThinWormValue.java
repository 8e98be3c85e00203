package values;

/** A thin worm's frame: the two ends and its thickness across the row. */
public class ThinWormValue extends WormValue {
    public int height;
}
