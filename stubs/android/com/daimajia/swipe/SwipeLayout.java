// Stands in for AndroidSwipeLayout's SwipeLayout (com.daimajia.swipe is not served on Central): a layout whose drag
// views, hidden behind the surface, show when it opens (the surface moves aside by the drag view's size); a horizontal
// drag away from a drag view's edge opens it, one back toward it closes it (the drag is not animated).
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;
import java.util.Map;

public class SwipeLayout extends FrameLayout {
    public enum ShowMode { LayDown, PullOut }

    public enum DragEdge { Left, Top, Right, Bottom }

    public enum Status { Middle, Open, Close }

    private final Map<DragEdge, View> dragViews = new LinkedHashMap<>();
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    private boolean clickToClose;
    private Status status = Status.Close;
    private float downX, downY;
    private boolean dragging;

    public SwipeLayout(Context context) { this(context, null); }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> { if (clickToClose && status == Status.Open) close(); });
    }

    public void setShowMode(ShowMode mode) { showMode = mode; }

    public ShowMode getShowMode() { return showMode; }

    /** The view shown when the layout is dragged open from that edge. */
    public void addDrag(DragEdge edge, View child) {
        dragViews.put(edge, child);
        child.setVisibility(status == Status.Open ? VISIBLE : INVISIBLE);
    }

    public void setSwipeEnabled(boolean enabled) { swipeEnabled = enabled; }

    public boolean isSwipeEnabled() { return swipeEnabled; }

    public void setClickToClose(boolean close) { clickToClose = close; }

    public Status getOpenStatus() { return status; }

    public void open() {
        if (!swipeEnabled || dragViews.isEmpty()) return;
        status = Status.Open;
        for (View v : dragViews.values()) v.setVisibility(VISIBLE);
        slide(true);
    }

    public void close() {
        status = Status.Close;
        for (View v : dragViews.values()) v.setVisibility(INVISIBLE);
        slide(false);
    }

    /** Moves the surface (the children that are no drag view) aside by the width of the drag view on its left or right, or back. */
    private void slide(boolean open) {
        float x = 0;
        if (open && dragViews.containsKey(DragEdge.Left)) x += dragViews.get(DragEdge.Left).getWidth();
        if (open && dragViews.containsKey(DragEdge.Right)) x -= dragViews.get(DragEdge.Right).getWidth();
        for (int i = 0; i < getChildCount(); i++) if (!dragViews.containsValue(getChildAt(i))) getChildAt(i).setTranslationX(x);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return drag(e) || super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return drag(e) || super.onTouchEvent(e);
    }

    /**
     * Follows a touch: moved sideways past the touch slop, away from a drag view's edge while closed (leftward for Right)
     * or back toward it while open, it is a drag, taken from the children; let go, it opens or closes the layout.
     */
    private boolean drag(MotionEvent e) {
        float dx = e.getX() - downX;
        boolean opens = status == Status.Close && dragViews.containsKey(dx < 0 ? DragEdge.Right : DragEdge.Left);
        boolean closes = status == Status.Open && dragViews.containsKey(dx < 0 ? DragEdge.Left : DragEdge.Right);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && swipeEnabled && (opens || closes) && Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && Math.abs(dx) > Math.abs(e.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    setPressed(false);
                    cancelLongPress();
                }
                return dragging;
            case MotionEvent.ACTION_UP:
                if (!dragging) return false;
                dragging = false;
                if (opens) open();
                else if (closes) close();
                return true;
            case MotionEvent.ACTION_CANCEL:
                boolean was = dragging;
                dragging = false;
                return was;
            default:
                return dragging;
        }
    }
}
