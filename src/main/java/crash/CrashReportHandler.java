/*
 * Uncaught-exception handler that saves a crash report when any frame of the throwable or its
 * causes comes from a com.facebook class, then hands the exception to the handler it wraps.
 * uploadCrashReports reads saved report files and keeps the valid ones. It sorts them and sends up
 * to five as a JSON array under "crash_reports". On a successful response it deletes the files of
 * every valid report it found.
 */
package crash;

import com.facebook.g_2;
import com.facebook.internal.j_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONException;

import crashreport.CrashAnalyzer;
import crashreport.ReportData;
import crashreport.ReportFileFilter;
import crashreport.ReportFiles;

public class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    public static CrashReportHandler instance;
    /**
     * The previously installed handler, which may be null; when set, it receives every exception
     * after the report step.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    public static void uploadCrashReports() {
        // Nothing is read or sent when j_2.x() returns true.
        if (j_2.x()) {
            return;
        }
        File reportDir = ReportFiles.getReportDirectory();
        // A missing directory and a failed listing both become an empty array, so an empty JSON
        // array is still sent.
        File[] listFiles = reportDir == null ? new File[0] : reportDir.listFiles(new ReportFileFilter());
        if (listFiles == null) {
            listFiles = new File[0];
        }
        final ArrayList<ReportData> arrayList = new ArrayList<>();
        for (File file : listFiles) {
            // Only reports whose isValid is true are kept; the files of the others stay on disk.
            ReportData report = new ReportData(file, null);
            if (report.isValid()) {
                arrayList.add(report);
            }
        }
        // Sorted by timestamp, descending; reports without a timestamp come first.
        Collections.sort(arrayList, new Comparator<ReportData>() {
            @Override
            public int compare(ReportData first, ReportData second) {
                Long timestamp = first.timestamp;
                if (timestamp == null) {
                    return -1;
                }
                Long otherTimestamp = second.timestamp;
                return otherTimestamp == null ? 1 : otherTimestamp.compareTo(timestamp);
            }
        });
        // Only the first five after sorting are sent; with eight valid reports, five go out.
        int min = Math.min(arrayList.size(), 5);
        JSONArray jSONArray = new JSONArray();
        for (int i = 0; i < min; i++) {
            jSONArray.put(arrayList.get(i));
        }
        ReportFiles.sendReports("crash_reports", jSONArray, new g_2.c_2() {
            @Override
            public void b(com.facebook.j_2 response) {
                try {
                    // Files are deleted only when c is null and the response JSON has success set
                    // to true. A missing success key throws JSONException, which is swallowed, so
                    // the files are kept.
                    if (response.c == null && response.b_4.getBoolean("success")) {
                        // Loops over the whole list, so reports beyond the five that were sent are
                        // deleted as well.
                        for (int i2 = 0; i2 < arrayList.size(); i2++) {
                            ReportFiles.deleteReport(arrayList.get(i2).fileName);
                        }
                    }
                } catch (JSONException ignored) {
                }
            }
        });
    }

    public CrashReportHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.defaultHandler = uncaughtExceptionHandler;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable th) {
        Throwable previous = null;
        Throwable current = th;
        boolean fromFacebook = false;
        while (true) {
            // Stops at the end of the cause chain or when getCause returns the same throwable,
            // which keeps a self-referencing cause from looping forever.
            if (current == null || current == previous) {
                break;
            }
            StackTraceElement[] stackTrace = current.getStackTrace();
            int length = stackTrace.length;
            boolean found = false;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                // One frame whose class name starts with com.facebook is enough to mark the whole
                // exception.
                if (stackTrace[i].getClassName().startsWith("com.facebook")) {
                    found = true;
                    break;
                }
                i++;
            }
            if (found) {
                fromFacebook = true;
                break;
            } else {
                previous = current;
                current = current.getCause();
            }
        }
        // Exceptions with no such frame are only forwarded, not saved.
        if (fromFacebook) {
            CrashAnalyzer.analyze(th);
            ReportData.Type type = ReportData.Type.CrashReport;
            new ReportData(th, type, null).save();
        }
        // Forwarding comes after saving, whether or not a report was written.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = this.defaultHandler;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(thread, th);
        }
    }
}
