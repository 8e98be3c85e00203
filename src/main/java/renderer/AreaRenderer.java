package renderer;

import android.graphics.Paint;

/** One of the page indicator's renderers (see ChartRenderer); its callers only build it. */
public class AreaRenderer extends BaseRenderer {
    public AreaRenderer(Paint paint, Object config) {
        super(paint, config);
    }
}
