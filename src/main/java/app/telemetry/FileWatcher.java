package app.telemetry;

import android.os.FileObserver;

import com.flurry.sdk.t2_2;
import com.flurry.sdk.u2_2;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * FileObserver class used to receive file event notifications on a path; files that were written and closed
 * are handed to the listener for reporting.
 */
public final class FileWatcher extends FileObserver {

    public FileListener listener;
    public String watchedPath;

    public FileWatcher(String path, FileListener listener) {
        super(path);
        this.watchedPath = path;
        this.listener = listener;
    }

    @Override
    public final void onEvent(int event, String path) {
        // Events with no file name are ignored.
        if (path == null) {
            return;
        }
        // Only written-and-closed files are reported; other event types are ignored.
        if ((event & CLOSE_WRITE) != 0) {
            // the notice text is built but not used
            new StringBuilder().append(watchedPath).append("/").append(path).append(" is written and closed\n").toString();
            // listener must be a t2_2, or this cast throws.
            t2_2 reporter = (t2_2) listener;
            String directoryPath = ReportFiles.getDirectoryPath();
            // The name is resolved against ReportFiles.getDirectoryPath(), not watchedPath; a file
            // missing there is skipped.
            File file = new File(directoryPath + File.separator + path);
            if (file.exists()) {
                List list = Arrays.asList(new File[]{file});
                if (list != null && list.size() != 0) {
                    reporter.e(new u2_2(reporter, list));
                }
            }
        }
    }
}
