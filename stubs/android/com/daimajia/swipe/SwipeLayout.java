// Stands in for AndroidSwipeLayout's SwipeLayout (com.daimajia.swipe is not served on Central): a layout whose drag
// views, hidden behind the surface, show when it opens; dragging itself is left out, open()/close() switch it.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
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
    }

    public void close() {
        status = Status.Close;
        for (View v : dragViews.values()) v.setVisibility(INVISIBLE);
    }
}
