/*
 * Copies an input stream to an output stream in chunks, reporting progress to a DownloadTask after
 * each chunk and stopping early when that task asks to. copy returns true once the whole stream is
 * written and flushed, and false when it stopped.
 */
package app.imaging;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.loader.DownloadTask;
import app.loader.ProgressUpdate;

public final class StreamCopier {

    /**
     * Marker type: checkProgress casts any non-null callback to DownloadTask, so another
     * implementation throws ClassCastException.
     */
    public interface CopyCallback {}

    public static boolean copy(InputStream input, OutputStream output, CopyCallback callback, int bufferSize) throws IOException {

        int size = input.available();
        // When available() gives 0 or less, the expected size falls back to 512000 bytes, used
        // only for the progress percentage.
        size = size > 0 ? size : 1024 * 500;
        int read = 0;
        int total = 0;
        byte[] bytes = new byte[bufferSize];

        // Checked once before reading, so an already interrupted task copies nothing.
        if (checkProgress(callback, 0, size)) {
            return false;
        }

        while ((read = input.read(bytes, 0, bytes.length)) != -1) {
            output.write(bytes, 0, read);
            total += read;
            if (checkProgress(callback, total, size)) {
                return false;
            }
        }

        output.flush();
        return true;
    }

    // Returns true when copying should stop before 75% has been reached.
    public static boolean checkProgress(CopyCallback callback, int read, int size) {

        if (callback != null) {

            DownloadTask downloader = (DownloadTask) callback;

            boolean shouldContinue = downloader.forceContinue;

            // forceContinue skips both the interruption check and the progress report.
            if (!shouldContinue) {
                boolean interrupted = downloader.isTaskInterrupted() || downloader.isTaskObsolete();
                if (!interrupted) {
                    if (downloader.progressListener != null) {
                        // A progress update runs only for a live task that has a listener.
                        DownloadTask.runTask(new ProgressUpdate(downloader, read, size), false, downloader.handler, downloader.loader);
                    }
                    shouldContinue = true;
                }
            }
            // Past 75% a stop is refused: with size 1000 and read 800, 800 * 100 / 1000 = 80, so
            // copying goes on even for an interrupted task.
            if (!shouldContinue && read * 100 / size < 75) {
                return true;
            }
        }

        return false;
    }
}
