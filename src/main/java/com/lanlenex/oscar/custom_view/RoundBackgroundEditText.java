/*
 * Draws an edit text on a rounded, filled background whose bottom strip is painted in a second
 * color. The constructor reads both colors, the corner radius and the strip height from XML
 * attributes. onDraw paints the background before calling super.onDraw, so the text and cursor
 * appear on top of it.
 */
package com.lanlenex.oscar.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.ui.CircularImageStyleables;

public class RoundBackgroundEditText extends AppCompatEditText {

    public Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint bottomPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF rect = new RectF();
    public RectF bottomRect = new RectF();
    public float cornerRadius;
    public float bottomHeight;

    public RoundBackgroundEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            fillPaint.setStyle(Paint.Style.FILL);

            // Get the custom attributes
            TypedArray a = getContext().obtainStyledAttributes(attrs, CircularImageStyleables.ROUND_BACKGROUND_EDIT_TEXT);
            // The numbers are positions in the styleable array. A missing attribute falls back to
            // 0, which gives a transparent color or a zero size.
            int fillColor = a.getColor(2, 0);
            cornerRadius = a.getDimension(3, 0);
            int bottomColor = a.getColor(0, 0);
            bottomHeight = a.getDimension(1, 0);
            a.recycle();

            fillPaint.setColor(fillColor);
            fillPaint.setStyle(Paint.Style.FILL);
            bottomPaint.setColor(bottomColor);
            bottomPaint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        // Example: with a height of 100 and a bottomHeight of 4, the strip spans y 96 to 100.
        bottomRect.set(0, getHeight() - bottomHeight, getWidth(), getHeight());
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint);

        // Clip the bottom part of the canvas to draw the bottom
        canvas.save();
        // Redrawing the same rounded rect inside the strip clip colors only the strip and keeps
        // the rounded lower corners.
        canvas.clipRect(bottomRect);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, bottomPaint);
        canvas.restore();

        super.onDraw(canvas);
    }

}
