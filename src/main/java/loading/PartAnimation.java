package loading;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/** A part drawn as a filled bar, or as an arc between startAngle and endAngle (fractions of a turn) once those move. */
public abstract class PartAnimation extends LoadingPart {
    /** The part's resting vertical scale. */
    public float fraction = 1f;
    private boolean fractionApplied;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    protected void drawPart(Canvas canvas) {
        if (!fractionApplied) {
            scaleY = fraction;
            fractionApplied = true;
        }
        paint.setColor(color);
        paint.setAlpha(alpha);
        RectF r = new RectF(getBounds());
        if (startAngle == 0f && endAngle == 0f) {
            canvas.drawRect(r, paint);
        } else {
            canvas.drawArc(r, 360f * startAngle - 90f, 360f * (1f - startAngle - endAngle), true, paint);
        }
    }
}
