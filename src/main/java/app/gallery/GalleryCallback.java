package app.gallery;

import android.view.View;

import com.lanlenex.oscar.apps.gallery.DeviceGalleryAdapter;
import com.lanlenex.oscar.apps.gallery.DeviceGalleryFragment;

import app.executor.ExecutorHolder;
import app.support.BooleanCallback;

import java.util.List;

/**
 * The gallery screen's callbacks, told apart by kind: 0 is the adapter's listener (image taps go
 * to the detail screen through ActionClickListener), 1 the end of an image load (count of images
 * loaded), 2 the answer to the storage permission request.
 */
public final class GalleryCallback implements DeviceGalleryAdapter.GalleryListener, BooleanCallback, ExecutorHolder.ResultCallback {
    public final DeviceGalleryFragment fragment;
    public final int kind;

    public GalleryCallback(DeviceGalleryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /** Kind 1: the empty text shows only when nothing was loaded. */
    public void onLoaded(int count) {
        if (fragment.emptyView != null) {
            fragment.emptyView.setVisibility(count == 0 && fragment.adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** Kind 1, as the chat-picture lookup's result callback (UiChangeObserver kind 14): the list's size. */
    @Override
    public void onResult(Object items) {
        onLoaded(items == null ? 0 : ((List) items).size());
    }

    /** Kind 2: without the permission the device's photos can't be read, so the empty text shows. */
    @Override
    public void onResult(boolean granted) {
        if (!granted && fragment.emptyView != null) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
