/*
 * Sizes the browser shortcut grid cells: type 1 items take one span, and every other type fills a
 * whole row of spanCount.
 */
package app.ui2;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lanlenex.oscar.apps.BrowserFragment;

public class BrowserSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
    public final BrowserFragment fragment;
    public final int spanCount;

    public BrowserSpanSizeLookup(BrowserFragment fragment, int spanCount)
    {
        this.fragment = fragment;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position)
    {
        // items of type 1 take a single span, all others the full row
        int itemType = fragment.shortcutsAdapter.items.get(position).getType();
        return itemType != 1 ? spanCount : 1;
    }
}
