/*
 * Runnable that performs one of three deferred jobs, chosen by kind according to the constructor
 * used. The objects each job needs are held in owner and four untyped slots, and run casts them
 * back. Kind 0 checks one user communication; through a counter shared by sibling tasks, the last
 * task to finish posts the whole list. Kind 1 hands each chat item to the repository with success
 * and failure callbacks. Kind 2 writes a bitmap as JPEG into a public Pictures subfolder, records
 * the path on the item and in the database, and reports the path or null to a callback.
 */
package app.events;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.db.model.ChatImageDiscPath;
import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.receivers.NotificationReceiver;
import com.lanlenex.silvertech.R;

import app.data.ChatSyncWiring;
import app.data.SwitchTask;
import app.data.UserActivityParser;
import app.executor.ExecutorHolder;
import app.launcher.ChatImageRepository;
import app.ui.FailureCallback;
import app.ui2.ActionCallback;

import app.telemetry.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public final class DeferredTask implements Runnable {
    // 0: checks a communication, 1: syncs chat items, 2: saves a chat image
    public final int kind;
    /**
     * Holds a NotificationReceiver, a ChatSyncWiring or a ChatImageRepository.SaveImageTask for
     * kinds 0, 1 and 2.
     */
    public final Object owner;
    /**
     * The meaning of firstArg to fourthArg depends on kind, and each constructor fills them in the
     * order in which run casts them back.
     */
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;
    /**
     * Kinds 0 and 1 return from the switch, and any other kind falls through to the image save.
     */
    public final void run() {
        switch (kind) {
            case 0:
                NotificationReceiver receiver = (NotificationReceiver) this.owner;
                NotificationReceiver.UserCommunication communication = (NotificationReceiver.UserCommunication) this.firstArg;
                List counters = (List) this.secondArg;
                List communications = (List) this.thirdArg;
                MutableLiveData result = (MutableLiveData) this.fourthArg;
                UserActivityParser parser = receiver.activityParser;
                String id = communication.id;
                ExecutorHolder executor = parser.executor;
                // SwitchTask is queued on the disk executor and not awaited, while the activity
                // query below runs on the current thread.
                SwitchTask switchTask = new SwitchTask(parser, id);
                executor.diskExecutor.execute(switchTask);
                // connected becomes true only when getActivitiesByEvent(id, 9, 1) returns no rows.
                communication.connected = parser.store.getActivitiesByEvent(id, 9, 1).isEmpty();
                // Publish once every communication has been checked
                if (((AtomicInteger) counters.get(0)).incrementAndGet() == communications.size()) {
                    // counters.get(0) must be one AtomicInteger shared by every task for the same
                    // list. With three communications the increments give 1, 2 and 3, and only the
                    // task that reaches 3 posts.
                    result.postValue(communications);
                }
                return;
            case 1:
                ChatSyncWiring helper = (ChatSyncWiring) this.owner;
                List list = (List) this.secondArg;
                Context ctx = (Context) this.firstArg;
                MutableLiveData liveData = (MutableLiveData) this.fourthArg;
                Runnable task = (Runnable) this.thirdArg;
                // (The first commit read ChatSyncWiring.DEFAULT_VALUE here into an unused local, a
                // class-init artifact; dropped.)

                Objects.requireNonNull(helper);
                // The loop does not wait for processing to finish. With an empty list no callback
                // is created and nothing is posted to liveData.
                for (ChatItem chatItem : (List<ChatItem>) list) {
                    helper.repository.process(ctx, chatItem, new ActionCallback(helper, liveData, list, task), new FailureCallback(helper, liveData, list, task));
                }
                return;
        }
        ChatImageRepository.SaveImageTask task  = (ChatImageRepository.SaveImageTask) this.owner;
        final Context context = (Context) this.firstArg;
        final Bitmap bitmap =  (Bitmap) this.secondArg;
        ChatItem chatItem = (ChatItem) this.thirdArg;
        ExecutorHolder.ResultCallback callback = (ExecutorHolder.ResultCallback) this.fourthArg;

        String imagePath = null;
        final String name = chatItem.getPictureName();
        final ChatImageRepository externalRepository = task.outer;
        Objects.requireNonNull(externalRepository);
        // The folder name comes from a string resource, and the folder sits under the public
        // Pictures directory.
        final String string = StringUtils.getString(context, R.string.app_images_dir);

        final File externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/" + string);

        if (externalStoragePublicDirectory != null) {
            boolean b = externalStoragePublicDirectory.exists();
            // mkdir creates only the last folder. If the Pictures directory is absent or creation
            // fails, imagePath stays null and the callback gets null.
            if (!b) {
                b = externalStoragePublicDirectory.mkdir();
            }
            if (b) {
                final File file = new File(externalStoragePublicDirectory, name);
                final String absolutePath = file.getAbsolutePath();
                try {
                    // The path is only kept when the image was written and the stream closed
                    saved: {
                        // Canonical paths resolve ".." and links, so a picture name that would
                        // land outside the folder skips the write.
                        if (!isInsideDirectory(externalStoragePublicDirectory, file)) {
                            break saved;
                        }
                        // The stream is closed before imagePath is set, so a failure while closing
                        // also leaves the path null.
                        try (OutputStream out = new FileOutputStream(file)) {
                            // The bitmap is written as JPEG at quality 100. A false return skips
                            // the MediaStore insert and leaves the path null.
                            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                                break saved;
                            }
                            MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, "");
                        }
                        imagePath = absolutePath;
                    }
                } catch(IOException | IllegalStateException ex){
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }
            }
        }

        // The item and the database are updated only after a successful write.
        if (imagePath != null) {
            Objects.requireNonNull(externalRepository);
            chatItem.setImageDiscPath(imagePath);
            final ChatImageDiscPath path = new ChatImageDiscPath(chatItem.getId(), imagePath);
            externalRepository.database.insertImageDiscPath(path);
        }
        // The callback is optional and receives either the absolute path or null.
        if (callback != null) {
            callback.onResult(imagePath);
        }
    }

    /**
     * Requires the file path to begin with the folder path plus a separator. For folder /p/imgs,
     * /p/imgs/a.jpg passes but /p/imgs2/a.jpg does not, although a bare prefix test would accept
     * it.
     */
    private static boolean isInsideDirectory(final File directory, final File file) throws IOException {
        final String directoryPath = directory.getCanonicalPath();
        final String filePath = file.getCanonicalPath();
        return filePath.startsWith(directoryPath.endsWith(File.separator) ? directoryPath : directoryPath + File.separator);
    }

    public DeferredTask(NotificationReceiver receiver, NotificationReceiver.UserCommunication communication, List counters, List communications, MutableLiveData result) {
        this.kind = 0;
        this.owner = receiver;
        this.firstArg = communication;
        this.secondArg = counters;
        this.thirdArg = communications;
        this.fourthArg = result;
    }
    /**
     * Stores ctx in firstArg and list in secondArg, not in parameter order, to match the casts in
     * run.
     */
    public DeferredTask(ChatSyncWiring helper, List list, Context ctx, MutableLiveData liveData, Runnable task) {
        this.kind = 1;
        this.owner = helper;
        this.secondArg = list;
        this.firstArg = ctx;
        this.fourthArg = liveData;
        this.thirdArg = task;
    }
    public DeferredTask(ChatImageRepository.SaveImageTask task, Context context, Bitmap bitmap, ChatItem chatItem, ExecutorHolder.ResultCallback callback) {
        this.kind = 2;
        this.owner = task;
        this.firstArg = context;
        this.secondArg = bitmap;
        this.thirdArg = chatItem;
        this.fourthArg = callback;
    }
}
