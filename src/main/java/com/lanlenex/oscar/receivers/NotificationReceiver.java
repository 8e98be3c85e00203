package com.lanlenex.oscar.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.model.remote.FullUser;

import app.data.UserActivityParser;
import app.data.UserRepository;
import app.di2.AppComponent;
import app.events.DeferredTask;
import app.events.NotificationObserver;
import app.executor.ExecutorHolder;
import app.launcher.AppPreferences;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The reminder alarms that BaseAppActivity sets ("communication" every four days, "5days" once):
 * for "communication" each contact is checked for recent contact (DeferredTask kind 0) and, once
 * all are checked, NotificationObserver shows one reminder to get in touch that opens MainActivity.
 */
public class NotificationReceiver extends BroadcastReceiver {
    public static final int DEFAULT_ID = 0;

    public UserActivityParser activityParser;
    public AppPreferences userSession;
    public AppPreferences session;
    public UserRepository userRepository;
    public ExecutorHolder executors;

    /** One contact to remind of; connected is set when no recent contact with them was found. */
    public static class UserCommunication {
        public final String id;
        public boolean connected;

        public UserCommunication(String id) {
            this.id = id;
        }
    }

    /** A contact who may administer this device. */
    public class AdminRecipient {
        public final String userId;

        public AdminRecipient(String userId) {
            this.userId = userId;
        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        AppComponent component = (AppComponent) ((OscarApplication) context.getApplicationContext()).appComponent;
        activityParser = component.userActivityParserProvider.get();
        userSession = session = component.appPreferencesProvider.get();
        userRepository = component.userRepositoryProvider.get();
        executors = component.executorHolderProvider.get();
        if (!session.isLoggedIn() || !"communication".equals(intent.getStringExtra("type"))) {
            return;
        }
        final Intent open = new Intent(context, MainActivity.class);
        final MutableLiveData<List<UserCommunication>> result = new MutableLiveData<>();
        executors.defaultExecutor.execute(() -> result.observeForever(new NotificationObserver(this, open, context)));
        executors.diskExecutor.execute(() -> {
            List<UserCommunication> communications = new ArrayList<>();
            for (FullUser contact : userRepository.userDao.getContacts(session.getUserId())) {
                communications.add(new UserCommunication(contact.getUserID()));
            }
            List<AtomicInteger> counters = Arrays.asList(new AtomicInteger());
            for (UserCommunication communication : communications) {
                executors.executor.execute(new DeferredTask(this, communication, counters, communications, result));
            }
        });
    }

    public void showNotification(Context context, Notification notification) {
        if (notification != null) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.notify((int) (System.currentTimeMillis() & 0xfffffff), notification);
        }
    }
}
