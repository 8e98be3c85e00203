package app.gallery;

import androidx.viewpager.widget.ViewPager;

import com.lanlenex.oscar.apps.gallery.GalleryDetailFragment;

/** Shows the count and description of the photo the detail pager lands on. */
public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final GalleryDetailFragment fragment;

    public PageChangeListener(GalleryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        fragment.showItem(position);
    }
}
