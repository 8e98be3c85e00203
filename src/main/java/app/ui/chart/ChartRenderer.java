/*
 * Builds one renderer of each kind from a shared chart configuration and draws the marker circle
 * at the stored center and index. Every renderer receives the same anti-aliased fill Paint
 * instance. drawMarker reads radius, stroke, scale factor, colors, selected position and animation
 * type from the base renderer's configuration. centerX, centerY and currentIndex must be set
 * before drawMarker is called.
 */
package app.ui.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import renderer.AreaRenderer;
import renderer.BarRenderer;
import renderer.BaseRenderer;
import renderer.DotRenderer;
import renderer.LabelRenderer;
import renderer.LineRenderer;
import renderer.MarkerRenderer;
import renderer.PathRenderer;

import indicator.Attributes;

import animation.AnimationType;

public class ChartRenderer {

    public BaseRenderer baseRenderer;
    public LabelRenderer startLabelRenderer;
    public LineRenderer lineRenderer;
    public AreaRenderer areaRenderer;
    public LabelRenderer endLabelRenderer;
    public PathRenderer pathRenderer;
    public BarRenderer barRenderer;
    public MarkerRenderer startMarkerRenderer;
    public MarkerRenderer endMarkerRenderer;
    public DotRenderer dotRenderer;
    /**
     * Compared with config.startPosition (the selected position) to choose between the selected and unselected color.
     */
    public int currentIndex;
    public int centerX;
    public int centerY;



    /** ChartRenderer
     *
     * @param config configuration for diagram.*/
    public ChartRenderer(Attributes config) {
        final Paint fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        baseRenderer = new BaseRenderer(fillPaint, config);
        // The start and end marker and label renderers are built alike and differ only in the last
        // argument, 0 or 1.
        startMarkerRenderer = new MarkerRenderer(fillPaint, config, 0);
        startLabelRenderer = new LabelRenderer(fillPaint, config, 0);
        lineRenderer = new LineRenderer(fillPaint, config);
        areaRenderer = new AreaRenderer(fillPaint, config);
        endMarkerRenderer = new MarkerRenderer(fillPaint, config, 1);
        endLabelRenderer = new LabelRenderer(fillPaint, config, 1);
        pathRenderer = new PathRenderer(fillPaint, config);
        barRenderer = new BarRenderer(fillPaint, config);
        dotRenderer = new DotRenderer(fillPaint, config);
    }

    /** drawMarker
     *
     * @param canvas master.
     * @param resetAnimation selects whether a SCALE (false) or SCALE_DOWN (true) animation enlarges the radius.*/
    public void drawMarker(Canvas canvas, boolean resetAnimation) {


        if (startLabelRenderer != null) {
            BaseRenderer base = baseRenderer;
            int index = currentIndex;
            int x = centerX;
            int y = centerY;
            Attributes config = (Attributes) base.config;
            float radius = config.radius;
            int strokeWidth = config.stroke;
            float scaleFactor = config.scaleFactor;
            int color = config.endValue;
            int unselectedColor = config.startValue;
            int selectedPosition = config.startPosition;
            AnimationType animationType = config.getAnimationType();
            // The radius grows by scaleFactor for SCALE when not resetting, or for SCALE_DOWN when
            // resetting; radius 10 and scaleFactor 1.5 give 15. Any other combination keeps the
            // base radius.
            if (animationType == AnimationType.SCALE && !resetAnimation
                    || animationType == AnimationType.SCALE_DOWN && resetAnimation) {
                radius *= scaleFactor;
            }
            if (index != selectedPosition) {
                color = unselectedColor;
            }
            Paint paint;
            // Under FILL, unselected markers are outlined with the stroke paint at the configured
            // width; every other case, including the selected marker, uses the base renderer's
            // paint.
            if (animationType == AnimationType.FILL && index != selectedPosition) {
                paint = base.strokePaint;
                paint.setStrokeWidth(strokeWidth);
            } else {
                paint = (Paint) base.paint;
            }
            // The chosen paint's color is overwritten on each call, so afterward it keeps the
            // color of the last marker drawn.
            paint.setColor(color);
            canvas.drawCircle(x, y, radius, paint);
        }
    }

}
