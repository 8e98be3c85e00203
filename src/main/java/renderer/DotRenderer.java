package renderer;

import android.graphics.Paint;

/** One of the page indicator's renderers (see ChartRenderer); its callers only build it. */
public class DotRenderer extends BaseRenderer {
    public DotRenderer(Paint paint, Object config) {
        super(paint, config);
    }
}
