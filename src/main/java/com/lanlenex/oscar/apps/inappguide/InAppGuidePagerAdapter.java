package com.lanlenex.oscar.apps.inappguide;

import androidx.fragment.app.FragmentManager;

import app.nav.m_2;

/**
 * Guide pager adapter. The page count is fixed at construction; InAppGuideFragment passes 5.
 */
public class InAppGuidePagerAdapter extends m_2 {
    public final InAppGuidePageFragment.OnSlideListener listener;
    public final int pageCount;
    
    public InAppGuidePagerAdapter(FragmentManager fm, int pageCount, InAppGuidePageFragment.OnSlideListener listener) {
        super(fm);
        this.listener = listener;
        this.pageCount = pageCount;
    }

    @Override
    public int c() {
        return pageCount;
    }
}
