/*
 * Draws list rows clipped to a rounded rectangle of radius 20 dp. The clip starts 100 pixels above
 * the view, so only the bottom corners are rounded while that radius is at most 100 pixels.
 */
package com.lanlenex.oscar.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ListView;

public class ClippedListView extends ListView {
  public ClippedListView(Context context, AttributeSet attrs) {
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
