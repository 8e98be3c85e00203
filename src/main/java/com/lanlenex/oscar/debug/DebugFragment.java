/*
 * Debug screen that shows a live, colored logcat dump and a list of tappable debug actions.
 * onCreate takes its dependencies from the application's AppComponent and enables the options
 * menu. onCreateView binds the views, fills the count spinner and starts a once-per-second Rx
 * timer. On each tick the timer reads the filter text on the main thread and runs loadLogcat on
 * the io scheduler. loadLogcat builds a SpannableStringBuilder off the main thread and posts it to
 * logText, optionally scrolling afterwards; the spinner and checkbox are read on every tick, so
 * changes take effect on the next one.
 */
package com.lanlenex.oscar.debug;

import app.socket.ApiRepository;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import app.data.ChatMessageSync;
import app.di2.AppComponent;
import app.executor.ExecutorHolder;
import app.launcher.AppPreferences;
import app.remote.ui.ActionClickListener;
import app.ui2.ViewModelBaseFragment;

import com.lanlenex.oscar.db.AppDatabase;
import com.lanlenex.silvertech.R;

import debugui.DebugActionRunner;
import debugui.DebugSearchWatcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DebugFragment extends ViewModelBaseFragment {
    public static final int DEFAULT_VALUE = 0;

    public TextView logText;
    public ScrollView logScroll;
    public EditText queryInput;
    public CheckBox autoScrollCheck;
    public Spinner countSpinner;
    public LinearLayout actionsLayout;

    public ApiRepository settingsStore;

    public ChatMessageSync logStore;

    public AppDatabase database;

    public AppPreferences apiService;

    public ExecutorHolder analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every provider lookup happens here, once per fragment creation and before onCreateView,
        // so the view code and loadLogcat can rely on these fields being set.
        AppComponent component = (AppComponent) getOscarApplication().component;
        repository = component.accountServiceProvider.get();
        audioPermissionRequest = component.apiRepositoryProvider.get();
        analyticsTracker = component.networkMonitor();
        itemCache = component.analyticsTrackerProvider.get();
        preferenceStore = component.dialogHelper();
        uiState = component.settingsRepositoryProvider.get();
        sessionManager = component.sessionManagerProvider.get();
        rxBus = component.eventBusProvider.get();
        configManager = component.projectConfigStoreProvider.get();
        settingsStore = component.apiRepositoryProvider.get();
        logStore = component.chatMessageSyncProvider.get();
        database = component.appDatabaseProvider.get();
        apiService = component.appPreferencesProvider.get();
        analytics = component.executorHolderProvider.get();
        // Without this call onCreateOptionsMenu is not invoked, so the databases menu entry would
        // not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.test_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the databases entry is handled; any other item returns false so it is not consumed
        // here.
        if (item.getItemId() == R.id.menu_show_databases) {
            startActivity(new Intent(getActivity(), DatabaseViewerActivity.class));
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework attaches the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_test, container, false);

        logText = view.findViewById(R.id.tvStatus);
        logScroll = view.findViewById(R.id.svLogs);
        queryInput = view.findViewById(R.id.etQuery);
        autoScrollCheck = view.findViewById(R.id.cbAutoScroll);
        countSpinner = view.findViewById(R.id.spCount);
        actionsLayout = view.findViewById(R.id.llActionsLayout);

        // The adapter starts empty and is filled with the four count choices; these strings are
        // later compared with "unlimited" or concatenated into the logcat command as they are.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item);
        adapter.addAll("10", "100", "1000", "unlimited");
        countSpinner.setAdapter(adapter);
        // Index 1 selects "100", so by default the last 100 log lines are fetched.
        countSpinner.setSelection(1);

        // The EditText is read on the main thread because views may only be touched there. The
        // work then switches to the io scheduler because running logcat and reading its output
        // blocks.
        createDisposables.add(Observable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(x -> queryInput.getText().toString())
                .observeOn(Schedulers.io())
                .subscribe(this::loadLogcat)
        );

        queryInput.addTextChangedListener(new DebugSearchWatcher(this));

        // Each row gets a DebugActionRunner built with this fragment and its own index, 0 through
        // 4, and rows appear in call order; only "Drop database" passes danger as true and gets a
        // red title.
        addPreferenceItem("Switch server", false, new DebugActionRunner(this, 0));
        addPreferenceItem("Data load", false, new DebugActionRunner(this, 1));
        addPreferenceItem("Show current currency", false, new DebugActionRunner(this, 2));
        addPreferenceItem("Unread messages count ", false, new DebugActionRunner(this, 3));
        addPreferenceItem("Drop database", true, new DebugActionRunner(this, 4));


        return view;
    }

    /**
     * Inflates one row with actionsLayout as parent so it gets that container's layout params,
     * appends it at the end, and runs the Runnable through an ActionClickListener on click.
     * actionsLayout must already be assigned, so this is only called after the findViewById calls.
     */
    public final void addPreferenceItem(String title, boolean danger, Runnable runnable) {
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.item_prefrerence, actionsLayout, false);
        actionsLayout.addView(view);
        TextView preferenceTitle = view.findViewById(R.id.title);
        if (danger) preferenceTitle.setTextColor(Color.RED);
        preferenceTitle.setText(title);
        view.setOnClickListener(new ActionClickListener(runnable));
    }

    /**
     * Runs on the io scheduler. With query "Foo" and "100" selected the command is "logcat -d -s
     * Foo -t 100", and an empty query with "unlimited" gives plain "logcat -d". The -d flag makes
     * logcat print the current buffer and exit, so readLine reaches end of stream.
     */
    public final void loadLogcat(String query) {
        try {
            if (query.isEmpty()) {
                query = "";
            } else {
                query = " -s " + query;
            }

            // "unlimited" adds no -t option; any other choice appends its text as the number of
            // lines.
            String count = "unlimited".equals(countSpinner.getSelectedItem()) ? "" : " -t " + countSpinner.getSelectedItem();

            Process process = Runtime.getRuntime().exec("logcat -d" + query + count);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line;
            SpannableStringBuilder builder = new SpannableStringBuilder();

            try {
            while ((line = bufferedReader.readLine()) != null) {
                // Lines longer than 31 characters lose their first 31 characters, and shorter
                // lines are kept whole; the E and W checks below test the first character of the
                // shortened line.
                if (line.length() > 31) line = line.substring(31);
                builder.append(line);
                if (line.startsWith("E")) {
                    // builder.length() - line.length() is the start of the line just appended. It
                    // stays correct only because the newline is appended after every span for this
                    // line has been set.
                    builder.setSpan(new ForegroundColorSpan(Color.RED), builder.length() - line.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (line.startsWith("W")) {
                    // Lines starting with W get an opaque orange (241, 105, 34); a line can match
                    // at most one of the E and W checks.
                    builder.setSpan(new ForegroundColorSpan(Color.argb(255, 241, 105, 34)), builder.length() - line.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (line.contains("{")) {
                    // Every brace gets its own one-character yellow span. For example, if the
                    // builder is 50 long after appending "ab{c", the line starts at 46 and the
                    // brace at index 2 maps to position 48. Stepping index past each match keeps
                    // the loop from finding the same brace again.
                    int index = 0;

                    while (true) {
                        index = line.indexOf('{', index);
                        if (index == -1) break;

                        int position = builder.length() - line.length() + index;
                        builder.setSpan(new ForegroundColorSpan(Color.YELLOW), position, position + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        index++;
                    }
                }
                if (line.contains("}")) {
                    int index = 0;

                    while (true) {
                        index = line.indexOf('}', index);
                        if (index == -1) break;

                        int position = builder.length() - line.length() + index;
                        builder.setSpan(new ForegroundColorSpan(Color.YELLOW), position, position + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        index++;
                    }
                }
                // Quotes are paired left to right and each pair, quotes included, is colored
                // green; an unmatched last quote ends the loop without a span. For a"b"c"d the
                // span covers "b" and the third quote stays plain.
                if (line.contains("\"")) {
                    int index = 0;

                    while (true) {
                        index = line.indexOf('"', index);
                        if (index == -1) break;

                        int endIndex = line.indexOf('"', index + 1);
                        if (endIndex == -1) break;

                        int startPosition = builder.length() - line.length() + index;
                        int endPosition = builder.length() - line.length() + endIndex + 1;
                        builder.setSpan(new ForegroundColorSpan(Color.GREEN), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        index = endIndex + 1;
                    }
                }
                builder.append("\n");
            }

            } finally {
                // These run in finally so that a failed read still closes the stream and destroys
                // the logcat process.
                bufferedReader.close();
                process.destroy();
            }

            // The finished text is posted so that setText runs on the main thread.
            logText.post(() -> {
                logText.setText(builder);

                if (autoScrollCheck.isChecked()) {
                    // The checkbox is read on the main thread; when it is checked, a
                    // DebugActionRunner with index 5, which no action row uses, is posted to
                    // logScroll.
                    logScroll.post(new DebugActionRunner(this, 5));
                }
            });
        } catch (IOException e) {
            // A failed exec or read is only printed, and the next tick tries again with fresh
            // input.
            e.printStackTrace();
        }
    }
}
