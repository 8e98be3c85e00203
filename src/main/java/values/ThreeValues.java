package values;

/** A drop animation's frame: the coordinate along the row, the centre across it and the radius. */
public class ThreeValues {
    public int first;
    public int second;
    public int third;
}
