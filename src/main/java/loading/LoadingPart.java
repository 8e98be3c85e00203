package loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.Property;

import animation2.FloatProperty;
import animation2.IntProperty;

/** One animated piece of a loading drawable: scale, rotation and arc angles that its animator drives. */
public abstract class LoadingPart extends Drawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public float scaleX = 1f, scaleY = 1f, startAngle, endAngle;
    public int rotation, alpha = 255, color = 0xFFFFFFFF;
    /** Start delay of the animator in ms (negative: starts that far into the cycle). */
    public int delay;
    public ValueAnimator animator;

    public static final Property<LoadingPart, Float> SCALE_X = new FloatProperty<LoadingPart>("scaleX") {
        @Override public void setValue(LoadingPart p, float v) { p.scaleX = v; }
        @Override public Float get(LoadingPart p) { return p.scaleX; }
    };
    public static final Property<LoadingPart, Float> SCALE_Y = new FloatProperty<LoadingPart>("scaleY") {
        @Override public void setValue(LoadingPart p, float v) { p.scaleY = v; }
        @Override public Float get(LoadingPart p) { return p.scaleY; }
    };
    public static final Property<LoadingPart, Float> START_ANGLE = new FloatProperty<LoadingPart>("startAngle") {
        @Override public void setValue(LoadingPart p, float v) { p.startAngle = v; }
        @Override public Float get(LoadingPart p) { return p.startAngle; }
    };
    public static final Property<LoadingPart, Float> END_ANGLE = new FloatProperty<LoadingPart>("endAngle") {
        @Override public void setValue(LoadingPart p, float v) { p.endAngle = v; }
        @Override public Float get(LoadingPart p) { return p.endAngle; }
    };
    public static final Property<LoadingPart, Integer> ROTATION = new IntProperty<LoadingPart>("rotation") {
        @Override public void setValue(LoadingPart p, int v) { p.rotation = v; }
        @Override public Integer get(LoadingPart p) { return p.rotation; }
    };

    public abstract ValueAnimator createAnimator();

    /** Draws the part within its bounds, already scaled and rotated. */
    protected abstract void drawPart(Canvas canvas);

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        int save = canvas.save();
        canvas.rotate(rotation, b.exactCenterX(), b.exactCenterY());
        canvas.scale(scaleX, scaleY, b.exactCenterX(), b.exactCenterY());
        drawPart(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public void start() {
        if (animator == null) {
            animator = createAnimator();
            if (animator == null) return;
            animator.addUpdateListener(this);
            if (delay >= 0) animator.setStartDelay(delay);
        }
        if (!animator.isStarted()) {
            animator.start();
            if (delay < 0 && animator.getDuration() > 0) animator.setCurrentPlayTime(-delay % animator.getDuration());
        }
    }

    @Override
    public void stop() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.end();
            animator = null;
        }
    }

    @Override
    public boolean isRunning() { return animator != null && animator.isRunning(); }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Callback callback = getCallback();
        if (callback != null) callback.invalidateDrawable(this);
    }

    @Override
    public void setAlpha(int alpha) { this.alpha = alpha; }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {}

    @Override
    public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
