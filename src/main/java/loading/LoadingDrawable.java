package loading;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import animation2.AnimatorUtils;

/** A drawable made of animated parts (createParts), each drawn and started with the whole. */
public abstract class LoadingDrawable extends Drawable implements Animatable, Drawable.Callback {
    private final LoadingPart[] parts;
    private int color = 0xFFFFFFFF;

    public LoadingDrawable() {
        parts = createParts();
        if (parts != null) {
            for (LoadingPart part : parts) part.setCallback(this);
            adjustParts(parts);
        }
    }

    public abstract LoadingPart[] createParts();

    /** Hook to change the parts once they exist. */
    public void adjustParts(LoadingPart... parts) {}

    public int getPartCount() { return parts == null ? 0 : parts.length; }

    public LoadingPart getPart(int index) { return parts == null ? null : parts[index]; }

    /** The bounds made square around their centre, as the parts are laid out in a square. */
    public Rect applyPadding(Rect bounds) {
        int size = Math.min(bounds.width(), bounds.height());
        int cx = bounds.centerX(), cy = bounds.centerY();
        return new Rect(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
    }

    public void setColor(int color) {
        this.color = color;
        for (int i = 0; i < getPartCount(); i++) getPart(i).color = color;
    }

    public int getColor() { return color; }

    @Override
    public void draw(Canvas canvas) {
        for (int i = 0; i < getPartCount(); i++) getPart(i).draw(canvas);
    }

    @Override
    public void start() {
        for (int i = 0; i < getPartCount(); i++) getPart(i).start();
    }

    @Override
    public void stop() {
        for (int i = 0; i < getPartCount(); i++) getPart(i).stop();
    }

    @Override
    public boolean isRunning() { return parts != null && AnimatorUtils.isAnyRunning(parts); }

    @Override
    public void invalidateDrawable(Drawable who) { invalidateSelf(); }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) { scheduleSelf(what, when); }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) { unscheduleSelf(what); }

    @Override
    public void setAlpha(int alpha) {
        for (int i = 0; i < getPartCount(); i++) getPart(i).setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {}

    @Override
    public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
