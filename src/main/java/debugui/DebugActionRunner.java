/*
 * Runs one of several debug-screen actions on a DebugFragment, chosen by an integer kind. The
 * actions are opening the base-URL screen, saving user data to a file, showing debug info as a
 * toast, observing chat items, scrolling the log to its end, or clearing the database. Kind 4 does
 * not clear anything itself: it builds a second runner of kind 6 and hands it to the disk-I/O
 * executor, so the tables are emptied off the calling thread.
 */
package debugui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.data.ChatMessageSync;
import app.executor.ExecutorHolder;
import app.launcher.LocationObserver;
import app.telemetry.StringUtils;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.debug.ChangeBaseUrlActivity;
import com.lanlenex.oscar.debug.DebugFragment;

import handlers.ErrorHandler;

import java.util.Objects;

public final class DebugActionRunner implements Runnable {
    /**
     * Selects the branch of run(). Kinds 0 to 5 have their own cases; every other value, including
     * the 6 that case 4 passes, falls to the default and clears the database.
     */
    public final int kind;
    public final DebugFragment fragment;

    public DebugActionRunner(DebugFragment fragment, int kind) {
        this.kind = kind;
        // The switch has only a default branch, so every kind stores the fragment the same way.
        switch (kind) {
            default:
                this.fragment = fragment;
                return;
        }
    }

    public final void run() {
        switch (this.kind) {
            case 0: {
                Fragment fragment3 = this.fragment;
                Objects.requireNonNull(fragment3);
                Intent intent = new Intent(fragment3.getActivity(), ChangeBaseUrlActivity.class);
                fragment3.startActivity(intent);
                return;
            }
            case 1: {
                DebugFragment fragment = this.fragment;
                // Loads data for the fragment's current user id. The result goes to a
                // DebugResultHandler of kind 1, which writes its text to a file, and any error
                // goes to ErrorHandler.
                io.reactivex.disposables.Disposable subscription = fragment.settingsStore.loadUserData(fragment.apiService.getUserId())
                        .subscribe(new DebugResultHandler(fragment, 1), ErrorHandler.INSTANCE);
                // Keeping the Disposable in the fragment's createDisposables lets this
                // subscription be disposed together with the fragment's other subscriptions.
                fragment.createDisposables.add(subscription);
                return;
            }
            case 2: {
                BaseFragment fragment = this.fragment;
                Objects.requireNonNull(fragment);
                fragment.showToastText(StringUtils.toDisplayString(StringUtils.getDebugInfo()));
                return;
            }
            case 3: {
                DebugFragment fragment = this.fragment;
                ChatMessageSync logStore = fragment.logStore;
                // The user's unread chat items (status not seen, sent by others).
                logStore.repository.observeConversations(logStore.sessionStore.getUserId()).observe(fragment, new LocationObserver(fragment));
                return;
            }
            case 4: {
                DebugFragment fragment2 = this.fragment;
                ExecutorHolder executors = fragment2.analytics;
                DebugActionRunner runner = new DebugActionRunner(fragment2, 6);
                executors.diskIO.execute(runner);
                return;
            }
            case 5:
                // Scrolls the log view to its bottom, so the newest lines are visible.
                this.fragment.logScroll.fullScroll(View.FOCUS_DOWN);
                return;
            default:
                // "Drop database": every table of the app database is emptied.
                this.fragment.database.clearAllTables();
                return;
        }
    }
}
