/*
 * Records crash sources and saves crash reports while enabled is true. When it is false,
 * reportCrash returns at once. Otherwise it adds the source, which isReported checks, and only
 * when o_2.c() is true does it analyze the throwable and save a CrashShield report.
 */
package app.crash;

import com.facebook.o_2;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import app.crashreport.CrashReport;
import app.crashreport.ThrowableAnalyzer;

public class CrashReporter {

    /**
     * Weak keys let a recorded source be garbage-collected, and membership follows the source's
     * equals and hashCode.
     */
    public static final Set<Object> reportedObjects = Collections.newSetFromMap(new WeakHashMap<>());
    public static boolean enabled = false;

    public static void reportCrash(Throwable e, Object source) {
        if (!enabled) return;

        reportedObjects.add(source);

        if (o_2.c()) {
            ThrowableAnalyzer.analyze(e);
            CrashReport watcher = new CrashReport(e, CrashReport.Type.CrashShield, null);
            watcher.save();
        }
    }

    public static boolean isReported(Object source) {
        return reportedObjects.contains(source);
    }
}
