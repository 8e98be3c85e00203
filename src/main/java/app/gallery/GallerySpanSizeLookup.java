package app.gallery;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lanlenex.oscar.apps.gallery.DeviceGalleryFragment;

/** Date rows of the gallery grid take a whole line; images take one cell. */
public final class GallerySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final DeviceGalleryFragment fragment;
    public final GridLayoutManager layoutManager;

    public GallerySpanSizeLookup(DeviceGalleryFragment fragment, GridLayoutManager layoutManager) {
        this.fragment = fragment;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        return fragment.adapter.getItemViewType(position) == 1 ? layoutManager.getSpanCount() : 1;
    }
}
