package app.gallery;

import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.lanlenex.oscar.apps.gallery.DeviceGalleryAdapter;
import com.lanlenex.oscar.apps.gallery.DeviceGalleryFragment;

import app.callbacks.MultiDialogClickListener;
import app.executor.ExecutorHolder;
import app.support.BooleanCallback;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.model.DeviceImage;
import com.lanlenex.silvertech.R;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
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

    /**
     * The device's photos of this app: the chat pictures saved in the app's Pictures folder
     * (app/events/DeferredTask kind 2), newest first, each day's after a date row.
     */
    public void showImages() {
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/"
                + fragment.getString(R.string.app_images_dir)).listFiles();
        List<File> sorted = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        sorted.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        DeviceGalleryAdapter adapter = fragment.adapter;
        adapter.items.clear();
        adapter.images = new ArrayList<>();
        String day = null;
        for (File file : sorted) {
            DeviceImage image = new DeviceImage(Uri.fromFile(file).toString(), new Date(file.lastModified()));
            String date = DateFormat.getDateInstance().format(image.getCreatedAt());
            if (!date.equals(day)) adapter.items.add(new DeviceGalleryAdapter.DateItem(day = date));
            adapter.items.add(new DeviceGalleryAdapter.ImageItem(image));
            adapter.images.add(image);
        }
        adapter.notifyDataSetChanged();
    }

    /** Kind 1: the photos saved so far show; the empty text shows while the grid is empty. */
    public void onLoaded(int count) {
        showImages();
        if (fragment.emptyView != null) {
            fragment.emptyView.setVisibility(fragment.adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Kind 1, as the chat-picture lookup's result callback (UiChangeObserver kind 14): the chat
     * pictures not yet on the device. The photos show, and those pictures are offered for download
     * (MultiDialogClickListener kind 2 runs the sync).
     */
    @Override
    public void onResult(Object items) {
        int count = items == null ? 0 : ((List) items).size();
        onLoaded(count);
        if (count > 0) {
            fragment.showDialog(new MaterialAlertDialogBuilder(fragment.getActivity())
                    .setMessage(fragment.getString(R.string.sync_images_message, count))
                    .setPositiveButton(R.string.sync_images, new MultiDialogClickListener(fragment, count))
                    .setNegativeButton(R.string.cancel, null).create());
        }
    }

    /** Kind 2: with the permission the device's photos show (the empty text while there are none); without it they can't be read, so the empty text shows. */
    @Override
    public void onResult(boolean granted) {
        if (granted) {
            onLoaded(0);
        } else if (fragment.emptyView != null) {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
