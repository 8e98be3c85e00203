package guide;

import androidx.viewpager.widget.ViewPager;

import com.lanlenex.oscar.apps.inappguide.InAppGuideFragment;

/** Keeps the guide's current page and applies it to the indicator, skip label and navigation. */
public final class GuidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final InAppGuideFragment fragment;

    public GuidePageChangeListener(InAppGuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.currentPage = position;
        fragment.updateGuideState();
    }
}
