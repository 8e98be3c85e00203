/*
 * Applies the same rounded clip to a RecyclerView. On each draw pass, children are clipped to a 20
 * dp rounded rectangle whose top edge sits 100 pixels above the view, which keeps the top corners
 * square while the radius stays within 100 pixels.
 */
package com.lanlenex.oscar.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ClippedRecyclerView extends RecyclerView {
  public ClippedRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public void dispatchDraw(Canvas canvas) {
    final float r = 20 * getResources().getDisplayMetrics().density;
    Path c = new Path();

    c.addRoundRect(
        new RectF(0, -100, getWidth(), getHeight()), r, r, Path.Direction.CW);
    canvas.clipPath(c);

    super.dispatchDraw(canvas);
  }
}
