/*
 * Draws an image view's bitmap inside a circle over a white backing, with an outline ring on top.
 * Stroke colour and width come from XML attributes at construction, and the setters can change
 * them later; each setter redraws. onDraw reuses the path and rect fields on every pass instead of
 * allocating them. Only BitmapDrawable content is drawn, and super.onDraw is never called, so any
 * other drawable or a view with a zero side stays blank.
 */
package com.lanlenex.oscar.util.uicomponents;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatImageView;

import app.ui.CircularImageStyleables;

public class CircularImageView extends AppCompatImageView {

  public Path clipPath = new Path();
  public Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

  /**
   * Kept apart from the paint because onDraw insets the ring by half of it.
   */
  public float strokeWidth;

  /**
   * srcRect is filled with the view bounds and passed to drawBitmap as the destination, while
   * dstRect holds the bitmap bounds and is passed as the source.
   */
  public Rect srcRect = new Rect();

  public Rect dstRect = new Rect();

  public RectF strokeBounds = new RectF();

  public void setStrokeColor(@ColorInt int strokeColor) {
    strokePaint.setColor(strokeColor);
    this.invalidate();
  }

  /**
   * Set the border's width.
   */
  public void setStrokeWidth(int dp) {
    strokeWidth = dp;
    strokePaint.setStrokeWidth(dp);
    this.invalidate();
  }

  public void setStroke(float width, @ColorInt int color) {
    strokeWidth = width;
    strokePaint.setStrokeWidth(width);
    strokePaint.setColor(color);
    this.invalidate();
  }

  /**
   * Without attributes the ring is gray and 1 pixel wide. With attributes, the typed-array entries
   * override those defaults, and getDimension converts the width to pixels; the array is recycled
   * once it has been read. STROKE style is set in both cases, so the ring is an outline rather
   * than a filled disc.
   */
  public final void initAttributes(AttributeSet attrs) {
    if (attrs != null) {
      TypedArray typedArray =
          getContext().obtainStyledAttributes(attrs, CircularImageStyleables.attrs, 0, 0);

      // index 0 holds the stroke color, index 1 the stroke width
      int strokeColorDefaultColor = Color.GRAY;
      int strokeColor = typedArray.getColor(0, strokeColorDefaultColor);

      float strokeWidthDefault = 1.0f;
      strokeWidth = typedArray.getDimension(1, strokeWidthDefault);

      strokePaint.setColor(strokeColor);
      strokePaint.setStrokeWidth(strokeWidth);

      typedArray.recycle();
    } else {
      strokePaint.setColor(Color.GRAY);
      strokePaint.setStrokeWidth(1.0f);
    }

    strokePaint.setStyle(Paint.Style.STROKE);
  }

  public CircularImageView(Context context) {
    super(context);
    initAttributes(null);
  }

  public CircularImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(attrs);
  }

  @Override
  public void onDraw(Canvas canvas) {
    Drawable drawable = getDrawable();

    if (drawable == null) {
      return;
    }

    if (getWidth() == 0 || getHeight() == 0) {
      return;
    }
    if (!(drawable instanceof BitmapDrawable)) {
      return;
    }

    Bitmap fullSizeBitmap = ((BitmapDrawable) drawable).getBitmap();

    // The clip circle uses the smaller side so that it fits inside the view. For example, a
    // 200×120 view gets a circle of radius 60 centred at (100, 60).
    int smallestSide = Math.min(getWidth(), getHeight());

    // paint a white background behind the image
    Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    backgroundPaint.setColor(Color.WHITE);
    backgroundPaint.setStyle(Paint.Style.FILL);
    // This backing oval fills the full view bounds, not just the clip circle.
    canvas.drawOval(0, 0, getWidth(), getHeight(), backgroundPaint);

    clipPath.reset();
    clipPath.addCircle(getWidth() / 2, getHeight() / 2, smallestSide / 2, Path.Direction.CCW);
    // The canvas is saved before clipping so that the restore below lifts the clip and the ring
    // can be drawn outside it.
    canvas.save();

    canvas.clipPath(clipPath);

    srcRect.set(0, 0, getWidth(), getHeight());
    dstRect.set(0, 0, fullSizeBitmap.getWidth(), fullSizeBitmap.getHeight());
    // Insetting by half the width keeps the whole stroke inside the view. For example, a 4 px ring
    // on a 100 px view runs along an oval from 2 to 98.
    strokeBounds.set(
        0 + strokeWidth / 2,
        0 + strokeWidth / 2,
        getWidth() - strokeWidth / 2,
        getHeight() - strokeWidth / 2);

    // The whole bitmap is scaled to the full view rectangle regardless of its aspect ratio, and
    // the clip then trims it to the circle.
    canvas.drawBitmap(fullSizeBitmap, dstRect, srcRect, null);
    canvas.restore();
    canvas.drawOval(strokeBounds, strokePaint);
  }
}
