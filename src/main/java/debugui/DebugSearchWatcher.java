package debugui;

import android.text.Editable;

import app.launcher.SimpleTextWatcher;

import com.lanlenex.oscar.debug.DebugFragment;

import io.reactivex.schedulers.Schedulers;

/**
 * Reloads logcat with the whole current text after every edit, so each keystroke starts a new
 * load, off the main thread.
 */
public class DebugSearchWatcher extends SimpleTextWatcher {

    public final DebugFragment fragment;

    public DebugSearchWatcher(DebugFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        DebugFragment fragment = this.fragment;
        String query = s.toString();
        Schedulers.io().scheduleDirect(() -> fragment.loadLogcat(query));
    }
}
