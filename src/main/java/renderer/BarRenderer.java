package renderer;

import android.graphics.Paint;

/** One of the page indicator's renderers (see ChartRenderer); its callers only build it. */
public class BarRenderer extends BaseRenderer {
    public BarRenderer(Paint paint, Object config) {
        super(paint, config);
    }
}
