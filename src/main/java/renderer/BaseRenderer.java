package renderer;

import android.graphics.Paint;

/**
 * What the page indicator's renderers share: the fill paint given by app/ui/chart/ChartRenderer
 * (one for all of them), an outline paint of their own, and the indicator's attributes.
 */
public class BaseRenderer {
    public Object paint;
    public Paint strokePaint = new Paint();
    public Object config;

    public BaseRenderer(Paint paint, Object config) {
        this.paint = paint;
        this.config = config;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
    }
}
