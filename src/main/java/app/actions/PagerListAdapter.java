/*
 * Supplies a fixed list of intro slide fragments to a ViewPager by position.
 */
package app.actions;

import app.auth.screens.IntroSlideFragment;

import java.util.List;

public class PagerListAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    public List<IntroSlideFragment> pages;

    public PagerListAdapter(androidx.fragment.app.FragmentManager fm, List<IntroSlideFragment> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public androidx.fragment.app.Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    /**
     * Reporting every page as gone makes notifyDataSetChanged recreate all pages from the list.
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE
        return -2;
    }

}
