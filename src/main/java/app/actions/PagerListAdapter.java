package app.actions;

import app.auth.screens.IntroSlideFragment;

import java.util.List;

/**
 * Page count comes straight from the pages list. The list is held, not copied, so changes to it
 * show up on the next count.
 */
public class PagerListAdapter extends androidx.fragment.app.m_2 {

    public List<IntroSlideFragment> pages;

    public PagerListAdapter(androidx.fragment.app.k_2 fm, List<IntroSlideFragment> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public int c() {
        return pages.size();
    }

    @Override
    public int d(Object object) {
        // POSITION_NONE
        return -2;
    }

}
