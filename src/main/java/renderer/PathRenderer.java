package renderer;

import android.graphics.Paint;

/** One of the page indicator's renderers (see ChartRenderer); its callers only build it. */
public class PathRenderer extends BaseRenderer {
    public PathRenderer(Paint paint, Object config) {
        super(paint, config);
    }
}
