/*
 * Tab strip whose children are the tabs. It keeps an ActionClickListener on every child by
 * reattaching listeners whenever a child is added or removed. setSelectedPosition highlights one
 * child. The selected index and a TabItemListener are kept in fields for callers to read or set.
 */
package com.lanlenex.oscar.custom_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.remote.ui.ActionClickListener;

import com.lanlenex.silvertech.R;

import app.ui.CircularImageStyleables;

public class TabLinearLayout extends LinearLayout implements ViewGroup.OnHierarchyChangeListener {

    public static final int DEFAULT_INDEX = 0;
    public TabItemListener tabItemListener;
    public int selectedPosition;
    public int selectedBackgroundRes;

    public TabLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, CircularImageStyleables.TAB_LINEAR_LAYOUT, 0, 0);
        // Without the attribute, the highlight is the transparent drawable.
        this.selectedBackgroundRes = a.getResourceId(0, R.drawable.transparent);
        a.recycle();

        // we don't set on click listeners here, because not all children are added at the moment
        // we use onChildViewAdded to add them every time a child is added
        setOnHierarchyChangeListener(this);
    }

    /**
     * Each call gives every child a fresh listener, replacing its previous one. ViewGroup keeps a
     * single hierarchy listener, so calling setOnHierarchyChangeListener elsewhere would stop this
     * reattaching.
     */
    public final void attachClickListeners() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(new ActionClickListener(this));
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // A position outside 0 to childCount minus 1 clears every background, but it is still
            // stored in selectedPosition.
            if (i == position) {
                view.setBackgroundResource(selectedBackgroundRes);
            } else {
                view.setBackground(null);
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        attachClickListeners();
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        attachClickListeners();
    }

    public void setTabItemListener(TabItemListener tabItemListener) {
        this.tabItemListener = tabItemListener;
    }

    public interface TabItemListener {
    }

}
