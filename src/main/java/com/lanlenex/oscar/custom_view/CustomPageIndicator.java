package com.lanlenex.oscar.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlenex.silvertech.R;

/**
 * Row of dot views, one per page of six adapter items. The dot for the current page is enlarged
 * and opaque, and the others are dimmed.
 */
public class CustomPageIndicator extends LinearLayout {

    public static final int INITIAL_POSITION = 0;
    /**
     * -1 means no dot is active yet. Because setActive returns early on an unchanged position,
     * this makes the first call always animate.
     */
    public int activePosition = -1;
    public int animationDuration = 100;

    public CustomPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Tries to adjust page indicators count based on the number of the items in the adapter
     * when the adapter data changes or items are removed.
     *
     * @param customPageIndicator current Page Indicator
     * @param recyclerView        recycler view
     */
    public static void syncWithRecyclerView(CustomPageIndicator customPageIndicator, RecyclerView recyclerView) {
        int itemsCount = recyclerView.getAdapter().getItemCount();
        int columnsInARow = 6;
        // This rounds up, so a partial last page still gets a dot. For example, 13 items give 3
        // dots, 12 give 2, and 0 give none.
        customPageIndicator.setCount(itemsCount % columnsInARow != 0 ? itemsCount / columnsInARow + 1 : itemsCount / columnsInARow);
        customPageIndicator.updateActivePosition(recyclerView);
    }

    public final void updateActivePosition(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Any layout manager other than GridLayoutManager is cast to LinearLayoutManager. Another
        // type throws ClassCastException.
        int firstVisibleItem = layoutManager instanceof GridLayoutManager ?
                ((GridLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition() :
                ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();

        // If the first completely visible item is the first item, then this is the first page.
        if (firstVisibleItem == INITIAL_POSITION) {
            // If no item is completely visible, the position is -1. Since -1 / 6 is 0 in Java, the
            // else branch also selects the first dot.
            setActive(INITIAL_POSITION);
        } else {
            // Dividing by six, because the page indicator appears after each six items, hence we need to adjust
            // the position attribute to match this behaviour.
            // If 6 items per page then indicator[0] for items[0, 1, 2, 3, 4, 5],
            // indicator[1] for items[6, 7, 8, 9, 10, 11] etc...
            setActive(firstVisibleItem / 6);
        }
    }

    /**
     * A position with no matching child dims every dot and leaves activePosition unchanged.
     */
    public void setActive(int position) {
        if (position == activePosition) {
            return;
        }

        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);

            if (position == i) {
                view.animate()
                        .scaleY(1.4f)
                        .scaleX(1.4f)
                        .setDuration(animationDuration)
                        .alpha(1);

                activePosition = position;
            } else {
                view.animate()
                        .scaleY(1f)
                        .scaleX(1f)
                        .setDuration(animationDuration)
                        .alpha(0.5f);
            }
        }
    }

    public void setCount(int count) {
        // activePosition survives the rebuild. Its dot is scaled to 1.4 here, as in setActive,
        // so a later setActive with the same position can return early and leave it at the
        // right size.
        removeAllViews();

        for (int i = 0; i < count; i++) {
            View view = new View(getContext());

            // One dimension sets both the dot size and its margins: the horizontal margin equals
            // the size, and the vertical margin is half of it.
            int dimenStandardSize = getResources().getDimensionPixelSize(R.dimen.indicator_radius);
            LayoutParams layoutParams = new LayoutParams(dimenStandardSize, dimenStandardSize);

            layoutParams.setMargins(
                    dimenStandardSize,
                    dimenStandardSize / 2,
                    dimenStandardSize,
                    dimenStandardSize / 2
            );

            view.setBackgroundResource(R.drawable.background_white_circle);
            view.setLayoutParams(layoutParams);

            if (activePosition == i) {
                view.animate()
                        .scaleY(1.4f)
                        .scaleX(1.4f)
                        .setDuration(animationDuration)
                        .alpha(1f);
            } else {
                view.animate()
                        .scaleY(1f)
                        .scaleX(1f)
                        .setDuration(animationDuration)
                        .alpha(0.5f);
            }

            addView(view);
        }
    }

    public void setRecyclerView(final RecyclerView recyclerView) {
        // setOnScrollListener replaces any scroll listener set earlier on this RecyclerView.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Ignore the {@link RecyclerView} scrolling movement, update the active position only when the
                // {@link RecyclerView} is in @{@code SCROLL_STATE_IDLE} state.
                // Without this line the indicator will get every intermediate position and this will cause
                // the indicator to work unstable.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateActivePosition(recyclerView);
                }
            }
        });

        // Update page indicator count when the data changes or elements are inserted or removed.
        recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                syncWithRecyclerView(CustomPageIndicator.this, recyclerView);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                syncWithRecyclerView(CustomPageIndicator.this, recyclerView);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                super.onItemRangeRemoved(positionStart, itemCount);
                syncWithRecyclerView(CustomPageIndicator.this, recyclerView);
            }
        });
    }

}
