package app.gallery;

import android.app.Dialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.lanlenex.oscar.apps.gallery.DeviceGalleryFragment;

/**
 * Shows the gallery image sync's progress (MultiDialogClickListener kind 2): each posted count
 * moves the bar and the "n of total" counter; once the pictures offered are saved the grid shows
 * them, as GalleryCallback does after a load. The dialog itself is closed by the sync's onDone.
 */
public final class SyncProgressObserver implements Observer<Integer> {
    public final DeviceGalleryFragment fragment;
    public final ProgressBar progressBar;
    public final TextView counter;
    public final int total;
    public final Dialog dialog;

    public SyncProgressObserver(DeviceGalleryFragment fragment, ProgressBar progressBar, TextView counter, int total, Dialog dialog) {
        this.fragment = fragment;
        this.progressBar = progressBar;
        this.counter = counter;
        this.total = total;
        this.dialog = dialog;
    }

    @Override
    public void onChanged(Integer count) {
        progressBar.setProgress(count);
        fragment.showCount(counter, count, total);
        if (count >= total) new GalleryCallback(fragment, 1).onLoaded(count);
    }
}
