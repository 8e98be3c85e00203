package renderer;

import android.graphics.Paint;

/** One of the page indicator's renderers (see ChartRenderer), built twice: side 0 for the start, 1 for the end. */
public class MarkerRenderer extends BaseRenderer {
    public final int side;

    public MarkerRenderer(Paint paint, Object config, int side) {
        super(paint, config);
        this.side = side;
    }
}
