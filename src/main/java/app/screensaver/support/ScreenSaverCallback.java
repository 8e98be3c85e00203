/*
 * Callback for ScreenSaverFragment with two entry points. On a false boolean result it finishes
 * the activity. On true it queues an image load on the disk executor, with a new instance of this
 * class as its result callback. The load's result arrives in onResult(Object) as a list of images,
 * which is appended, ordered by the project's screenSaverOrder setting and shown. An empty list
 * hides the main view and shows the project image in a circle instead.
 */
package app.screensaver.support;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.callbacks2.BoundTask;
import app.data.ChatSyncWiring;
import app.data.ImageLoader;
import app.executor.ExecutorHolder;
import app.support.BooleanCallback;
import app.ui2.SortComparator;

import com.lanlenex.oscar.apps.screensaver.ScreenSaverFragment;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

public final class ScreenSaverCallback implements BooleanCallback, ExecutorHolder.ResultCallback {
    public final ScreenSaverFragment fragment;

    public ScreenSaverCallback(ScreenSaverFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object data) {
        ScreenSaverFragment screen = fragment;
        List images = (List) data;
        Objects.requireNonNull(screen);
        final boolean empty = images.isEmpty();
        byte b = 0;
        if (!empty) {
            // New images add to those already held, and the ordering below applies to the combined
            // list.
            screen.images.addAll(images);
            final String screenSaverOrder = screen.configManager.getProjectConfig().getScreenSaverOrder();
            Objects.requireNonNull(screenSaverOrder);
            // 0 = descending, 1 = ascending, 2 = shuffle, -1 = keep loaded order
            switch (screenSaverOrder.hashCode()) {
                // Each case rechecks with equals, so a string that shares a hash but differs gets
                // -1, as does any unknown value.
                case -4931880:
                    b = (byte) (screenSaverOrder.equals("ascending") ? 1 : -1);
                    break;
                case 2072332025:
                    b = (byte) (screenSaverOrder.equals("shuffle") ? 2 : -1);
                    break;
                case -1116296456:
                    b = (byte) (screenSaverOrder.equals("descending") ? 0 : -1);
                    break;
                default:
                    b = -1;
                    break;
            }
            // For -1 no case matches and the loaded order stays.
            switch (b) {
                case 2:
                    Collections.shuffle(screen.images);
                    break;
                case 1:
                    // Ascending uses SortComparator.BY_CREATED_AT, while descending uses
                    // ImageCreatedAtComparator, newest first.
                    Collections.sort(screen.images, SortComparator.BY_CREATED_AT);
                    break;
                case 0:
                    Collections.sort(screen.images, ImageCreatedAtComparator.INSTANCE);
                    break;
            }
            screen.showNextImage();
            return;
        }
        // The project image is cached in memory and on disk, rotated per EXIF data and drawn as a
        // circle.
        final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.considerExifParams(true);
        builder.displayer(new CircleBitmapDisplayer());
        final DisplayImageOptions options = builder.build();
        // The fallback view replaces the main image.
        screen.binding.image.setVisibility(View.GONE);
        screen.binding.emptyImage.setVisibility(View.VISIBLE);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(screen.configManager.getProjectConfig().getProjectImageUrl(), screen.binding.emptyImage, options);
    }

    @Override
    public void onResult(final boolean b) {
        ScreenSaverFragment screen = fragment;
        if (!b) {
            // getActivity is null once the fragment is detached, and then nothing is finished.
            if (screen.getActivity() != null) {
                screen.getActivity().finish();
            }
        } else {
            final ChatSyncWiring helper = screen.receiverHelper;
            FragmentActivity activity = screen.getActivity();
            final ScreenSaverCallback callback = new ScreenSaverCallback(screen, 1);
            ExecutorHolder executor = helper.executor;
            // This is app.data.ImageLoader, not the universal image loader used above. It runs
            // inside a BoundTask together with the executor and the new callback.
            ImageLoader task = new ImageLoader(activity, 0);
            executor.diskExecutor.execute(new BoundTask(executor, task, callback));
        }
    }
}
