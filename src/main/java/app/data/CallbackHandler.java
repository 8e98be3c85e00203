/*
 * Packs eight callbacks for RxJava streams and executor results into one class. Each constructor
 * stores a type code plus two untyped slots, target and argument, and the two entry points switch
 * on type and cast the slots back. accept, used as an RxJava Consumer, serves types 0 and 2 to 5
 * and, in its default branch, type 6. onResult serves type 1 and, in its default branch, type 7.
 * Adding a case needs a constructor, a new type value and a branch in the method its caller
 * invokes; a handler that reaches the wrong method casts its slots wrongly.
 */
package app.data;

import io.reactivex.functions.Consumer;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import account.AccountService;
import app.callbacks2.PreferenceWriter;
import app.core.event.EventLiveData;
import app.executor.ExecutorHolder;
import app.json.JsonParser;
import app.launcher.AppPreferences;
import app.remote.RemoteCallback;
import app.session.SessionEvents;
import app.support.NetworkUtils;
import app.support.ValueCallback;
import app.ui.DeferredTask;

import com.google.firebase.iid.FirebaseInstanceId;
import com.lanlenex.oscar.AppsFragment;
import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.model.projectconfig.ProjectConfig;
import com.lanlenex.oscar.model.remote.ClientsResponse;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.LoginResponse;
import com.lanlenex.oscar.model.remote.ProjectConfigResponse;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.model.remote.call.CallsResponse;
import com.lanlenex.oscar.model.weather.Weather;
import com.lanlenex.oscar.receivers.WeatherDownloadReceiver;

import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class CallbackHandler implements Consumer, ExecutorHolder.ResultCallback {
    /**
     * Depends on type: a Context, a repository, a sync object, a login callback or a call id
     * string.
     */
    public final Object target;
    /**
     * Depends on type: a callback, an item list, live data, a member id, a completion Runnable,
     * the weather repository or a login response.
     */
    public final Object argument;
    // Selects which callback body runs; set by the constructor that was used
    public final int type;

    @SuppressWarnings("unchecked")
    @Override
    public void accept(Object value) {
        switch (this.type) {
            case 0:
                {
                    // The received value is ignored; connectivity is read again from the context,
                    // so the callback gets the current NetworkUtils answer.
                    Context context = (Context) this.target;
                    ValueCallback callback = (ValueCallback) this.argument;
                    callback.invoke(NetworkUtils.isConnected(context));
                    return;
                }
            case 2:
                {
                    ChatSyncFactory repository = (ChatSyncFactory) this.target;
                    Runnable onSaved = (Runnable) this.argument;
                    Response response = (Response) value;
                    // A response without data does nothing here, and onSaved is not run by this
                    // handler.
                    if (response.getData() != null) {
                        List<FullUser> clients = ((ClientsResponse) response.getData()).getClients();
                        // Every returned client is marked admin-capable and as a client before
                        // saving, whatever the server sent for those flags.
                        for (FullUser user : clients) {
                            user.setCanAdmin(true);
                            user.setClient(true);
                        }
                        UserRepository userRepository = repository.store;
                        ExecutorHolder executors = userRepository.executor;
                        DeferredTask task = new DeferredTask(userRepository, clients, null, onSaved);
                        // The save is handed to the disk executor together with onSaved rather
                        // than done inside accept.
                        executors.diskExecutor.execute(task);
                    }
                    return;
                }
            case 3:
                {
                    NotificationRepository repository = (NotificationRepository) this.target;
                    // The incoming value is unused: the items given at construction are what gets
                    // saved, on the disk executor.
                    List items = (List) this.argument;
                    ExecutorHolder executors = repository.executor;
                    NotificationsTask task = new NotificationsTask(repository, items, 0);
                    executors.diskExecutor.execute(task);
                    return;
                }
            case 4:
                {
                    ProjectConfigStore repository = (ProjectConfigStore) this.target;
                    EventLiveData projectData = (EventLiveData) this.argument;
                    Response response = (Response) value;
                    ProjectConfig project = ((ProjectConfigResponse) response.getData()).getProject();
                    // The config is stored first and only then published through projectData.
                    repository.saveProjectConfig(project);
                    projectData.postValueAsync(project);
                    return;
                }
            case 5:
                {
                    WeatherRepository repository = (WeatherRepository) this.argument;
                    Context context = (Context) this.target;
                    Response response = (Response) value;
                    Weather data = (Weather) response.getData();
                    // A response without weather data leaves the cached weather, the timestamp and
                    // any scheduled alarm untouched.
                    if (data != null) {
                        String json = JsonParser.toJson(data);
                        // Weather is cached as JSON under "weather", and the download time as
                        // epoch milliseconds under "last_data_downloaded", each with its own
                        // apply().
                        repository.prefs.edit().putString("weather", json).apply();
                        repository.weatherData.postValue(data);
                        repository.loading.postValueAsync(Boolean.TRUE);
                        long time = new Date().getTime();
                        repository.prefs.edit().putLong("last_data_downloaded", time).apply();
                        AppsFragment.refreshNeeded = true;
                        // This refresh goes through Context.sendBroadcast, a system-wide
                        // broadcast, not the local manager that BroadcastHelper uses.
                        Intent refreshIntent = new Intent("com.lanlenex.oscar.util.adapters.AppsImageAdapter.Receiver");
                        // With a null context the data is still stored and posted, but no refresh
                        // is broadcast and no next download is scheduled.
                        if (context != null) {
                            context.sendBroadcast(refreshIntent);
                            Intent alarmIntent = new Intent(context, WeatherDownloadReceiver.class);
                            alarmIntent.setType("weather");
                            // Request code 99 with an equal intent and FLAG_UPDATE_CURRENT yields
                            // the same PendingIntent each time, so set() replaces a still-pending
                            // alarm instead of adding a second one.
                            PendingIntent broadcast = PendingIntent.getBroadcast(context, 99, alarmIntent,
                                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                            // Schedule the next weather download for 01:00 tomorrow
                            Calendar calendar = Calendar.getInstance();
                            // add carries over month and year ends: a run at 22:00 on a month's
                            // last day lands on 01:00 of the next month's first day.
                            calendar.add(Calendar.DAY_OF_MONTH, 1);
                            calendar.set(Calendar.HOUR_OF_DAY, 1);
                            calendar.set(Calendar.MINUTE, 0);
                            calendar.set(Calendar.SECOND, 0);
                            calendar.set(Calendar.MILLISECOND, 0);
                            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), broadcast);
                        }
                    }
                    return;
                }
            default:
                {
                    // Type 6 call lookup. The callback gets TRUE as soon as one call id equals
                    // callId, and otherwise FALSE exactly once; a null response or a null or empty
                    // call list gives FALSE.
                    ValueCallback callback = (ValueCallback) this.argument;
                    String callId = (String) this.target;
                    Response response = (Response) value;
                    if (response != null && ((CallsResponse) response.getData()).getCalls() != null
                            && !((CallsResponse) response.getData()).getCalls().isEmpty()) {
                        Iterator<CallResponse> iterator = ((CallsResponse) response.getData()).getCalls().iterator();
                        while (iterator.hasNext()) {
                            // Example: calls with ids a and b and callId b. The id a fails, b
                            // matches, TRUE is sent and the loop stops.
                            if (iterator.next().getCall().getCallId().equals(callId)) {
                                callback.invoke(Boolean.TRUE);
                                return;
                            }
                        }
                    }
                    callback.invoke(Boolean.FALSE);
                    return;
                }
        }
    }

    @Override
    public void onResult(Object value) {
        switch (this.type) {
            case 1:
                {
                    ChatMessageSync sync = (ChatMessageSync) this.target;
                    String memberId = (String) this.argument;
                    ChatItem item = (ChatItem) value;
                    // A null item skips the acknowledgement. Otherwise, group g1 and member m7
                    // give the map {g1=[m7]}, and the same immutable list [m7] is passed as the
                    // second argument.
                    if (item != null) {
                        List list = Collections.singletonList(memberId);
                        HashMap<String, List<String>> map = new HashMap<>();
                        map.put(item.getGroupID(), list);
                        sync.acknowledgeChats(map, list);
                    }
                    return;
                }
            default:
                {
                    // Type 7 login completion. The login response supplies the config, project and
                    // roles; value is the user, which is saved only when non-null.
                    AccountService.LoginCallback callback = (AccountService.LoginCallback) this.target;
                    LoginResponse loginResponse = (LoginResponse) this.argument;
                    FullUser user = (FullUser) value;
                    AppPreferences appPreferences = callback.accountService.appPreferences;
                    ProjectConfig config = loginResponse.getConfig();
                    String opentokKey = config.getOpentokKey();
                    // The value stored under "config" is only getOpentokKey(); the full config
                    // goes to configStore.save next.
                    PreferenceWriter.putString2(appPreferences.sharedPreferences, "config", opentokKey);
                    callback.accountService.configStore.save(loginResponse.getConfig());
                    if (user != null) {
                        callback.accountService.appPreferences.saveUser(user.getUserID(), user.getFirst(),
                                loginResponse.getUser().getProject(), loginResponse.getUser().getRoles(),
                                user.getCountry());
                    }
                    // The call client logs in for the new user (CallManager does the same at start-up).
                    callback.accountService.deviceStore.loginNexmo();
                    // Logged-in listeners are notified before the push token is sent and before
                    // the caller's onSuccess.
                    SessionEvents.INSTANCE.notifyLoggedIn();
                    AccountService accountService = callback.accountService;
                    // getToken returns null while no token has been generated yet; then no token
                    // is sent from here.
                    String token = FirebaseInstanceId.getInstance().getToken();
                    if (token != null) {
                        accountService.sendPushToken(token);
                    }
                    RemoteCallback listener = callback.callback;
                    if (listener != null) {
                        // onSuccess is the final step, reached only if none of the steps above
                        // threw.
                        listener.onSuccess();
                    }
                    return;
                }
        }
    }

    public CallbackHandler(Context context, ValueCallback callback) {
        this.type = 0;
        this.target = context;
        this.argument = callback;
    }

    public CallbackHandler(NotificationRepository repository, List items) {
        this.type = 3;
        this.target = repository;
        this.argument = items;
    }

    public CallbackHandler(ProjectConfigStore repository, EventLiveData projectData) {
        this.type = 4;
        this.target = repository;
        this.argument = projectData;
    }

    public CallbackHandler(ChatMessageSync sync, String memberId) {
        this.type = 1;
        this.target = sync;
        this.argument = memberId;
    }

    public CallbackHandler(ChatSyncFactory repository, Runnable onSaved) {
        this.type = 2;
        this.target = repository;
        this.argument = onSaved;
    }

    /**
     * Types 5 and 6 put the repository or callback in argument and the Context or call id in
     * target, the reverse of the other constructors.
     */
    public CallbackHandler(WeatherRepository repository, Context context) {
        this.type = 5;
        this.argument = repository;
        this.target = context;
    }

    public CallbackHandler(AccountService.LoginCallback callback, LoginResponse loginResponse) {
        this.type = 7;
        this.target = callback;
        this.argument = loginResponse;
    }

    /**
     * As with type 5, the callback goes in argument and the call id in target.
     */
    public CallbackHandler(ValueCallback callback, String callId) {
        this.type = 6;
        this.argument = callback;
        this.target = callId;
    }
}
