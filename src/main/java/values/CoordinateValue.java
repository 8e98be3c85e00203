package values;

/** The animated coordinate of the moving dot. */
public class CoordinateValue {
    public int coordinate;
}
