/*
 * Debug screen that dumps local database tables into a TableLayout, one table at a time, chosen
 * from the options menu. onCreate fetches the repositories from the app component before
 * super.onCreate runs. Each time the screen resumes, the table is cleared and the users table is
 * loaded again. Some tables are observed directly with observe(this, ...) and kept in observedData
 * so clearTable can detach them. Others go through OneShotObserver with a TableRowFiller, and
 * users are loaded on the disk executor.
 */
package com.lanlenex.oscar.debug;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.data.ConversationPresenter;
import app.data.ContactsRepository;
import app.data.GroupChatSaver;
import app.data.NotificationRepository;
import app.data.PendingTaskHandler;
import app.data.ReminderStore;
import app.data.RideStore;
import app.data.UserRepository;
import app.dao.UserDao;
import app.di2.AppComponent;
import app.executor.ExecutorHolder;
import app.groupchat.GroupChatTask;
import app.launcher.AppPreferences;
import app.callbacks2.BoundTask;
import app.support.OneShotObserver;

import com.lanlenex.oscar.activities.BaseActivity;

import debugui.CellLongClickListener;
import debugui.LiveDataObserver;
import debugui.TableRowFiller;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Objects;

public class DatabaseViewerActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public RideStore rideRepository;
    public ContactsRepository phoneContactRepository;
    public NotificationRepository notificationRepository;
    public GroupChatSaver groupRepository;
    public ReminderStore reminderRepository;
    public ConversationPresenter conversationRepository;
    public PendingTaskHandler taskRepository;
    public UserRepository dbRepository;
    public TableLayout tableLayout;
    public AppPreferences validator;
    /**
     * Formats as day, short month name and 24-hour time in the device locale; SimpleDateFormat
     * keeps mutable state, so this shared instance should only be used on one thread.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM HH:mm", Locale.getDefault());
    /**
     * Holds the LiveData most recently observed with observe(this, ...), so clearTable can remove
     * its observers; the OneShotObserver cases never set it.
     */
    private LiveData observedData;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Injection happens before super.onCreate, so the repositories are set while the base
        // class's onCreate runs.
        AppComponent appComponent = (AppComponent) getOscarApplication().component;

        accountService = appComponent.uploadProvider.get();
        projectConfigStore = appComponent.createSessionConfig();
        callSessionStore = appComponent.workerProvider.get();
        executorHolder = appComponent.dispatcherProvider.get();
        broadcastHelper = appComponent.databaseProvider.get();
        configStore = appComponent.pageProvider.get();
        locationHelper = appComponent.loaderProvider.get();

        this.dbRepository = appComponent.settingsProvider.get();
        this.taskRepository = appComponent.bookmarkDaoProvider.get();
        this.conversationRepository = appComponent.mapDaoProvider.get();
        this.rideRepository = appComponent.rideStoreProvider.get();
        this.phoneContactRepository = appComponent.exporterProvider.get();
        this.notificationRepository = appComponent.itemDaoProvider.get();
        this.groupRepository = appComponent.linkDaoProvider.get();
        this.reminderRepository = appComponent.commentProvider.get();
        this.validator = appComponent.preferencesProvider.get();

        super.onCreate(savedInstanceState);
        setContentView(com.lanlenex.silvertech.R.layout.activity_databaseviewer);

        tableLayout = findViewById(com.lanlenex.silvertech.R.id.tableLayout);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.lanlenex.silvertech.R.menu.databaseviewer_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each case clears the table first so rows from the previous choice do not remain. Cases that
     * call observe(this, ...) register a new lifecycle-bound observer every time the item is
     * picked. Each such observer is called again whenever its data changes, until another table is
     * picked or the screen resumes.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {

        LiveData liveData;
        TableRowFiller observer;

        switch (menuItem.getItemId()) {

            case com.lanlenex.silvertech.R.id.menu_show_users:
                clearTable();
                loadUsers();
                return true;

            case com.lanlenex.silvertech.R.id.menu_show_phone_contacts:
                clearTable();
                // Replaces observedData; clearTable just above has already removed this activity's
                // observers from the previous one.
                observedData = phoneContactRepository.getContacts();
                observedData.observe(this, new LiveDataObserver(this, 0));
                return true;

            case com.lanlenex.silvertech.R.id.menu_show_conversations:
                clearTable();
                // This LiveData is not stored in observedData, so clearTable does not remove
                // observers from it.
                liveData = conversationRepository.repository.observeConversations();
                observer = new TableRowFiller(this, 1);
                new OneShotObserver<>(liveData, observer);
                return true;

            case com.lanlenex.silvertech.R.id.menu_rides:
                clearTable();
                liveData = rideRepository.rideService.getLiveRides();
                observer = new TableRowFiller(this, 2);
                new OneShotObserver<>(liveData, observer);
                return true;

            case com.lanlenex.silvertech.R.id.menu_show_group:
                clearTable();
                observedData = groupRepository.groupChatDao.observeAll();
                observedData.observe(this, new LiveDataObserver(this, 1));
                return true;

            case com.lanlenex.silvertech.R.id.menu_show_reminders:
                clearTable();
                observedData = reminderRepository.reminderService.getLiveReminders();
                observedData.observe(this, new LiveDataObserver(this, 2));
                return true;

            case com.lanlenex.silvertech.R.id.menu_show_notification:
                clearTable();
                observedData = notificationRepository.dao.getNotifications();
                observedData.observe(this, new LiveDataObserver(this, 3));
                return true;

            case com.lanlenex.silvertech.R.id.menu_show_tasks:
                clearTable();
                liveData = taskRepository.delegate.getAll();
                observer = new TableRowFiller(this, 0);
                new OneShotObserver<>(liveData, observer);
                return true;

            // Returns false so that menu items not handled here are left to other menu handling.
            default:
                return false;
        }
    }

    /**
     * Runs the task built from the user DAO on the disk executor, not on the calling thread.
     * BoundTask gets the executor as well as the task and the row filler. requireNonNull throws a
     * NullPointerException before anything is queued if the DAO is missing.
     */
    public final void loadUsers() {
        UserRepository usersRepository = dbRepository;
        TableRowFiller observer = new TableRowFiller(this, 3);

        ExecutorHolder executor = usersRepository.executor;
        UserDao usersDao = usersRepository.userDao;
        Objects.requireNonNull(usersDao);
        executor.diskExecutor.execute(new BoundTask(executor, new GroupChatTask(usersDao), observer));
    }

    /**
     * Removes only the observers on the LiveData tracked in observedData, then empties the table;
     * when observedData is null, only the table is cleared.
     */
    private void clearTable() {
        if (observedData != null) {
            observedData.removeObservers(this);
            observedData = null;
        }
        tableLayout.removeAllViews();
    }

    /**
     * A value that validator.isCurrentUser accepts gets the highlight rgb(214, 197, 61); every
     * other value gets white.
     */
    public final int getHighlightColor(String value) {

        if (validator.isCurrentUser(value)) {
            return Color.rgb(214, 197, 61);
        }

        return Color.WHITE;
    }

    /**
     * Builds one cell with 10 pixels of horizontal padding and a 1-pixel margin on each side;
     * these are raw pixel values, not dp.
     */
    public final void addCell(TableRow row, String value, int color) {
        TextView cell = new TextView(this);
        cell.setPadding(10, 0, 10, 0);

        TableRow.LayoutParams params;
        params = new TableRow.LayoutParams();
        params.setMargins(1, 1, 1, 1);
        cell.setLayoutParams(params);

        cell.setBackgroundColor(color);
        cell.setText(value);
        row.addView(cell);

        // A long press passes the cell's text and this activity to CellLongClickListener.
        cell.setOnLongClickListener(new CellLongClickListener(this, value));
    }

    @Override
    public void onResume() {
        // Runs each time the screen comes back, so whatever table was shown before is replaced by
        // the users table.
        clearTable();
        loadUsers();
        super.onResume();
    }
}
