package ui;

import com.lanlenex.oscar.OscarApplication;

/**
 * Posted by OscarApplication.startBackgroundServices when the app leaves the screen: kind 1 (after
 * 500 ms) and kind 0 (after 2 s) record whether the process is still in the foreground; kind 0 also
 * marks the background check as done.
 */
public final class StartupTask implements Runnable {
    public final OscarApplication application;
    public final int kind;

    public StartupTask(OscarApplication application, int kind) {
        this.application = application;
        this.kind = kind;
    }

    @Override
    public void run() {
        OscarApplication.inForeground = OscarApplication.isAppInForeground();
        if (kind == 0) {
            OscarApplication.backgroundChecked = true;
        }
    }
}
