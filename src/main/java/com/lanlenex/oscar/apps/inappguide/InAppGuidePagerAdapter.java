/*
 * Supplies guide pages to a ViewPager. The page count is fixed at construction, and each position
 * gets a new InAppGuidePageFragment that carries its position as "slideNumber" plus the listener
 * given to the adapter. As a FragmentStatePagerAdapter, it lets pages that leave the screen be
 * destroyed with saved state and asks getItem again when they are needed.
 */
package com.lanlenex.oscar.apps.inappguide;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class InAppGuidePagerAdapter extends FragmentStatePagerAdapter {
    public final InAppGuidePageFragment.OnSlideListener listener;
    /**
     * Returned unchanged by getCount. InAppGuideFragment passes 5.
     */
    public final int pageCount;
    
    public InAppGuidePagerAdapter(FragmentManager fm, int pageCount, InAppGuidePageFragment.OnSlideListener listener) {
        super(fm);
        this.listener = listener;
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    /** The slide at position, told its zero-based number through the "slideNumber" argument. */
    @Override
    public Fragment getItem(int position) {
        InAppGuidePageFragment page = new InAppGuidePageFragment();
        Bundle args = new Bundle();
        args.putInt("slideNumber", position);
        page.setArguments(args);
        // The listener is a plain field, not an argument. A page the fragment manager restores
        // from saved state does not come through getItem and so comes back without it.
        page.slideListener = listener;
        return page;
    }
}
