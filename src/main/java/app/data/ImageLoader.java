/*
 * Callable that collects device images, with kind choosing how. Kind 0 lists files in an app
 * folder under the public Pictures directory. Kind 1 returns the most recently added MediaStore
 * image as an Image. Any other kind returns every MediaStore image as a DeviceImage list, newest
 * added first. call() does its file and content-resolver work on whichever thread invokes it, and
 * the constructor stores the Context the same way for every kind.
 */
package app.data;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore.Images;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.db.model.Image;
import com.lanlenex.oscar.model.DeviceImage;
import com.lanlenex.silvertech.R;
import app.telemetry.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class ImageLoader implements Callable {
    public final Context context;
    public final int kind;

    public ImageLoader(Context context, int kind) {
        this.kind = kind;
        switch (kind) {
            case 0:
                this.context = context;
                return;
            case 1:
                this.context = context;
                return;
            default:
                this.context = context;
                return;
        }
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                Context context = this.context;

                List<DeviceImage> images = new ArrayList<>();

                // The folder is Pictures/ followed by the app_images_dir string resource.
                String imagesDir = StringUtils.getString(context, R.string.app_images_dir);
                File imageFolder = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/" + imagesDir);
                File[] files = imageFolder.listFiles();
                // listFiles gives null when the folder is missing or unreadable, and the result is
                // then an empty list. Files are neither filtered nor sorted.
                if (files == null) return images;

                for (File file : files) {
                    images.add(new DeviceImage(file.getPath(), new Date(file.lastModified())));
                }
                return images;
            case 1:
                context = this.context;

                Uri collection = Images.Media.EXTERNAL_CONTENT_URI;
                String[] projection = {
                        Images.Media.DATA
                };
                // Newest added first, so the first row is the latest image.
                String sortOrder = Images.Media.DATE_ADDED + " DESC";

                // Stays null when there is no cursor or no row, so kind 1 returns null both for no
                // images and after an error.
                Image image = null;
                try (Cursor cursor = context.getContentResolver().query(
                        collection,
                        projection,
                        null,
                        null,
                        sortOrder
                )) {
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(
                                Images.Media.DATA);

                        String imagePath = "file://" + cursor.getString(columnIndex);
                        image = new Image();
                        image.setUrl(imagePath);
                    }

                } catch (Throwable e) {

                    FirebaseCrashlytics.getInstance().recordException(e);
                    return null;

                }
                return image;
            default:
                context = this.context;

                List<DeviceImage> items = new ArrayList<>();
                Uri collection2 = Images.Media.EXTERNAL_CONTENT_URI;

                String[] projection2 = new String[]{
                        Images.Media.DATA,
                        Images.Media.DATE_ADDED,
                        Images.Media.DATE_TAKEN,
                };

                String sortOrder2 = Images.Media.DATE_ADDED + " DESC";

                try (Cursor cursor = context.getContentResolver().query(
                        collection2,
                        projection2,
                        null,
                        null,
                        sortOrder2
                )) {
                    if (cursor != null && cursor.moveToFirst()) {

                        // Each row has its own try: a row that fails is recorded to Crashlytics
                        // and skipped, and the loop moves on.
                        do {
                            try {
                                int pathColumn = cursor.getColumnIndexOrThrow(Images.Media.DATA);
                                String imagePath = "file://" + cursor.getString(pathColumn);

                                int timeColumn = cursor.getColumnIndexOrThrow(Images.Media.DATE_ADDED);
                                // MediaStore gives DATE_ADDED in seconds and DATE_TAKEN in
                                // milliseconds, which is why DATE_ADDED is multiplied by 1000
                                // below.
                                long dateModified = cursor.getLong(timeColumn);

                                int dateTakenColumn = cursor.getColumnIndexOrThrow(Images.Media.DATE_TAKEN);
                                long dateTaken = cursor.getLong(dateTakenColumn);

                                Date date;
                                // A zero DATE_TAKEN falls back to DATE_ADDED, so 5 seconds becomes
                                // new Date(5000).
                                if (dateTaken == 0) {
                                    date = new Date(dateModified * 1000L);
                                } else {
                                    date = new Date(dateTaken);
                                }

                                DeviceImage deviceImage = new DeviceImage(imagePath, date);

                                date.toString();

                                items.add(deviceImage);

                            } catch (Throwable e) {
                                FirebaseCrashlytics.getInstance().recordException(e);

                            }

                        } while (cursor.moveToNext());
                    }
                } catch (Throwable e) {

                    // If the query itself fails, the failure is recorded and the images read so
                    // far are still returned, possibly none.
                    FirebaseCrashlytics.getInstance().recordException(e);

                }
                return items;
        }
    }
}
