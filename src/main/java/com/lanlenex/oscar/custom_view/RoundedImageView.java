/*
 * Clips the image to a rounded rectangle. radii holds eight values, an x and a y radius for each
 * corner, filled from one XML dimension or set per corner. onDraw rebuilds the clip path from the
 * current size and then lets the image view draw inside it.
 */
package com.lanlenex.oscar.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.ui.CircularImageStyleables;

import java.util.Arrays;

public class RoundedImageView extends AppCompatImageView {
    private Rect imageViewRect = new Rect();
    private Rect currentImageViewRect= new Rect();
    private RectF actualDrawingElementRect = new RectF();
    public RectF bounds = new RectF();
    public float[] radii = new float[8];
    public Path clipPath = new Path();
    public Paint strokePaint;


    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {

            TypedArray a = getContext().obtainStyledAttributes(attrs, CircularImageStyleables.ROUNDED_IMAGE_VIEW, 0, 0);
            // A missing attribute gives 10 pixels. With null attrs, radii stays all zero, so the
            // corners are square.
            float corners = a.getDimension(0, 10);
            Arrays.fill(radii, corners);
            a.recycle();
        }
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.GRAY);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1f);
    }
    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Each corner gets equal x and y radii, in the order Path.addRoundRect expects: top-left,
        // top-right, bottom-right, bottom-left.
        radii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        invalidate();
    }



    @Override
    public void onDraw(Canvas canvas) {
        bounds.set(0, 0, getWidth(), getHeight());

        clipPath.reset();
        clipPath.addRoundRect(bounds, radii, Path.Direction.CCW);


        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // save and restore bracket the clip, so later drawing on this canvas is not cut to the
        // rounded shape.
        canvas.restore();
    }
}
