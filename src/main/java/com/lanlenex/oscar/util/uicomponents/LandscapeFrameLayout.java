/*
 * Shows its children turned a quarter turn. Measuring and layout give them swapped width and
 * height, and each child is then rotated 90 degrees and shifted back into the frame's box.
 */
package com.lanlenex.oscar.util.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class LandscapeFrameLayout extends FrameLayout {

  public LandscapeFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    int childCount = this.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View child = this.getChildAt(i);

      if (child != null) {
        child.setRotation(90f);

        int width = right - left;
        int height = bottom - top;
        // Rotation pivots on the child's centre, which sits at (h/2, w/2) after the swapped
        // layout, and these shifts move it to (w/2, h/2). For a 1000×600 frame, the child is
        // 600×1000 and is shifted by +200 in x and −200 in y.
        int translatedX = (width - height) / 2;
        int translatedY = (height - width) / 2;

        child.setTranslationX(translatedX);
        child.setTranslationY(translatedY);
      }
    }
    // Children are laid out with the extents swapped. The extents are taken as sizes from the
    // bounds, so a nonzero left or top is allowed.
    super.onLayout(changed, 0, 0, bottom - top, right - left);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Children are measured against the swapped specs. The frame then reports the sizes of the
    // original specs, taking the offered size whatever its content needs.
    super.onMeasure(heightMeasureSpec, widthMeasureSpec);
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = MeasureSpec.getSize(heightMeasureSpec);
    setMeasuredDimension(width, height);
  }
}
