/*
 * Lays children out as an overlapping stack. FrameLayout places them first, then each child i is
 * moved right by childOffset times i. onMeasure sizes the width from the sum of the children's
 * widths.
 */
package com.lanlenex.oscar.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.CircularImageStyleables;

public class StackedLinearLayout extends FrameLayout {

    public float childOffset = 0f;

    public StackedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            // Get the custom attributes
            TypedArray a = getContext().obtainStyledAttributes(attrs, CircularImageStyleables.STACKED_LINEAR_LAYOUT, 0, 0);
            // Falls back to 1 pixel when the attribute is missing. Without attrs the offset stays
            // 0 and the children are not shifted.
            childOffset = a.getDimension(0, 1f);
            a.recycle();
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            final int childLeft;
            final int childTop;


            // The cast binds to childOffset, so the offset is truncated to whole pixels before
            // multiplying: child 3 with an offset of 10.7 moves 30.
            childLeft = child.getLeft() + (int) childOffset * i;
            childTop = child.getTop();
            child.layout(childLeft, childTop, child.getRight() + (int) childOffset * i, child.getBottom());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int totalWidth = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            totalWidth += child.getMeasuredWidth();
        }


        // Only children beyond the fifth reduce the width. Example: 7 children 40 wide with an
        // offset of 10 give 280 minus 20, so 260. With 5 or fewer children the plain sum is used.
        float maxAllowedWidth = (childOffset * (getChildCount() - 5));
        if (maxAllowedWidth > 0) {
            setMeasuredDimension((int) (totalWidth - maxAllowedWidth), getMeasuredHeight());
        } else {
            setMeasuredDimension((int) totalWidth, getMeasuredHeight());
        }


    }


}
