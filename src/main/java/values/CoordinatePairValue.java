package values;

/** Two dots trading places: the coordinate of the one moving forward and of the one moving back. */
public class CoordinatePairValue {
    public int coordinate;
    public int coordinateReverse;
}
