// Stands in for PageIndicatorView (com.romandanylyk:pageindicatorview is not served on Central): a row of dots, the
// selected one filled, that follows a ViewPager's pages.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PageIndicatorView extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count = 3;
    private int selection;
    private int radiusPx;
    private int paddingPx;

    public PageIndicatorView(Context context) { this(context, null); }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radiusPx = dp(6);
        paddingPx = dp(8);
    }

    private int dp(int dp) { return Math.round(dp * getResources().getDisplayMetrics().density); }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        if (selection >= this.count) selection = Math.max(0, this.count - 1);
        requestLayout();
        invalidate();
    }

    public int getCount() { return count; }

    public void setSelection(int position) {
        if (position < 0 || position >= count) return;
        selection = position;
        invalidate();
    }

    public int getSelection() { return selection; }

    /** The dot radius in dp. */
    public void setRadius(int radiusDp) { radiusPx = dp(radiusDp); requestLayout(); invalidate(); }

    /** The space between dots in dp. */
    public void setPadding(int paddingDp) { paddingPx = dp(paddingDp); requestLayout(); invalidate(); }

    /** Takes the pager's page count and follows its pages. */
    public void setViewPager(ViewPager pager) {
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        if (pager.getAdapter() != null) setCount(pager.getAdapter().getCount());
        setSelection(pager.getCurrentItem());
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override public void onPageSelected(int position) { setSelection(position); }

    @Override public void onPageScrollStateChanged(int state) { }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = count * radiusPx * 2 + Math.max(0, count - 1) * paddingPx + getPaddingLeft() + getPaddingRight();
        int height = radiusPx * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int total = count * radiusPx * 2 + Math.max(0, count - 1) * paddingPx;
        float x = (getWidth() - total) / 2f + radiusPx;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == selection ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(i == selection ? 0xFF3D3D3D : 0x883D3D3D);
            canvas.drawCircle(x, y, radiusPx, paint);
            x += radiusPx * 2 + paddingPx;
        }
    }
}
