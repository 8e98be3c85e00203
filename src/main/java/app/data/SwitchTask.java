/*
 * Packs many small jobs into one Runnable. Each constructor stores a fixed task number with a
 * target object and one argument. run() switches on that number, casts both fields back to the
 * types that constructor took, and does the job. The jobs span database writes for chat,
 * reminders, rides, contacts and notifications, LiveData updates, logout cleanup, audio routing
 * and video calls. Callers pick the thread by choosing the executor they hand the task to, and
 * several cases depend on that choice because they call setValue or do blocking database work.
 */
package app.data;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.opengl.EGLContext;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import app.callbacks2.DispatchRunnable;
import app.calls.CallSessionStore;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.apps.calls.AudioOutputMode;
import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.db.model.LocalConversation;
import com.lanlenex.oscar.db.model.PhoneContact;
import com.lanlenex.oscar.db.model.SensorMeasurement;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.projectconfig.ProjectConfig;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.NotificationRemote;
import com.lanlenex.oscar.model.remote.NotificationsResponse;
import com.lanlenex.oscar.webview.WebViewActivity;
import com.xodee.client.video.VideoSourceAdapter;

import app.core.AppContext;
import app.core.event.Event;
import app.core.event.EventLiveData;
import app.executor.ExecutorHolder;
import app.groupchat.ActionRunnable;
import app.launcher.LogoutManager;
import app.launcher.SessionHolder;
import app.logging.Log;
import app.socket.SocketConnection;
import app.viewmodel2.SessionViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import org.amazon.chime.webrtc.EglRenderer;
import org.amazon.chime.webrtc.TextureBufferImpl;
import org.amazon.chime.webrtc.VideoFileRenderer;
import org.amazon.chime.webrtc.VideoFrame;

public final class SwitchTask implements Runnable
{
    /**
     * Selects the branch in run(). Only the constructors set it, and each pairs it with one
     * argument type, so a mismatched pair would fail with a ClassCastException when run.
     */
    public final int taskId;
    /**
     * Receiver of the job, declared as Object, so run() casts it according to taskId.
     */
    public final Object target;
    /**
     * Value the job works on. It may be null for case 18, where null means no session.
     */
    public final Object argument;

    public SwitchTask(WebViewActivity activity, View view)
    {
        this.taskId = 22;
        this.target = activity;
        this.argument = view;
    }
    public SwitchTask(VideoSourceAdapter videoSourceAdapter, EGLContext eGLContext)
    {
        this.taskId = 23;
        this.target = videoSourceAdapter;
        this.argument = eGLContext;
    }

    /**
     * The argument is an array of ids; case 4 uses it both for the id lookup and for the delete.
     */
    public SwitchTask(NotificationRepository notificationRepository, String[] ids)
    {
        this.taskId = 4;
        this.target = notificationRepository;
        this.argument = ids;
    }

    public SwitchTask(ContactsRepository contactsRepository, PhoneContact phoneContact)
    {
        this.taskId = 5;
        this.target = contactsRepository;
        this.argument = phoneContact;
    }

    /**
     * ReminderStore has two constructors told apart only by argument type. A Reminder gives task
     * 7, which deletes by that reminder's id as owner; a List gives task 6, a bulk insert.
     */
    public SwitchTask(ReminderStore reminderStore, Reminder reminder)
    {
        this.taskId = 7;
        this.target = reminderStore;
        this.argument = reminder;
    }

    public SwitchTask(ReminderStore reminderStore, List list)
    {
        this.taskId = 6;
        this.target = reminderStore;
        this.argument = list;
    }

    /**
     * As with reminders, a single Ride gives task 9 (one insert) and a List gives task 8
     * (insertAll).
     */
    public SwitchTask(RideStore rideStore, Ride ride)
    {
        this.taskId = 9;
        this.target = rideStore;
        this.argument = ride;
    }

    public SwitchTask(RideStore rideStore, List list)
    {
        this.taskId = 8;
        this.target = rideStore;
        this.argument = list;
    }

    /**
     * Task 0 takes a raw List, which run() iterates as GroupChatMessage items.
     */
    public SwitchTask(ChatMessageSync chatMessageSync, List list)
    {
        this.taskId = 0;
        this.target = chatMessageSync;
        this.argument = list;
    }

    public SwitchTask(SensorMeasurementMapper sensorMeasurementMapper, SensorMeasurement sensorMeasurement)
    {
        this.taskId = 10;
        this.target = sensorMeasurementMapper;
        this.argument = sensorMeasurement;
    }

    public SwitchTask(TaxiStationPresenter taxiStationPresenter, List list)
    {
        this.taskId = 11;
        this.target = taxiStationPresenter;
        this.argument = list;
    }

    public SwitchTask(ConversationPresenter conversationPresenter, LocalConversation localConversation)
    {
        this.taskId = 1;
        this.target = conversationPresenter;
        this.argument = localConversation;
    }

    /**
     * A String id gives task 2, which recomputes the unread count, while a LocalConversation gives
     * task 1, an insert if absent.
     */
    public SwitchTask(ConversationPresenter conversationPresenter, String conversationId)
    {
        this.taskId = 2;
        this.target = conversationPresenter;
        this.argument = conversationId;
    }

    public SwitchTask(UserActivityParser userActivityParser, String key)
    {
        this.taskId = 12;
        this.target = userActivityParser;
        this.argument = key;
    }

    public SwitchTask(UserRepository userRepository, String userId)
    {
        this.taskId = 13;
        this.target = userRepository;
        this.argument = userId;
    }

    public SwitchTask(MedicationSaver medicationSaver, List list)
    {
        this.taskId = 3;
        this.target = medicationSaver;
        this.argument = list;
    }

    public SwitchTask(app.launcher.ProjectConfigStore projectConfigState, ProjectConfig projectConfig)
    {
        this.taskId = 16;
        this.target = projectConfigState;
        this.argument = projectConfig;
    }

    /**
     * Task 15 asks this Context for the audio service; a null audio manager falls through to the
     * Bluetooth check.
     */
    public SwitchTask(SessionHolder sessionHolder, Context context)
    {
        this.taskId = 15;
        this.target = sessionHolder;
        this.argument = context;
    }

    /**
     * The live data receives true only after the logout cleanup in case 17 has finished.
     */
    public SwitchTask(LogoutManager logoutManager, MutableLiveData liveData)
    {
        this.taskId = 17;
        this.target = logoutManager;
        this.argument = liveData;
    }

    public SwitchTask(CallSessionStore callSessionStore, String sessionId)
    {
        this.taskId = 18;
        this.target = callSessionStore;
        this.argument = sessionId;
    }

    /**
     * Any value, including null, is accepted and wrapped in a fresh Event when run.
     */
    public SwitchTask(EventLiveData eventLiveData, Object value)
    {
        this.taskId = 19;
        this.target = eventLiveData;
        this.argument = value;
    }

    /**
     * The three EglRenderer constructors differ only in the static type of the second parameter. A
     * bare null argument would therefore be ambiguous and needs a cast to pick task 24, 25 or 26.
     */
    public SwitchTask(EglRenderer eglRenderer, Looper looper)
    {
        this.taskId = 25;
        this.target = eglRenderer;
        this.argument = looper;
    }

    public SwitchTask(EglRenderer eglRenderer, Runnable runnable)
    {
        this.taskId = 26;
        this.target = eglRenderer;
        this.argument = runnable;
    }

    public SwitchTask(EglRenderer eglRenderer, CountDownLatch latch)
    {
        this.taskId = 24;
        this.target = eglRenderer;
        this.argument = latch;
    }

    public SwitchTask(TextureBufferImpl textureBuffer, TextureBufferImpl.RefCountMonitor refCountMonitor)
    {
        this.taskId = 27;
        this.target = textureBuffer;
        this.argument = refCountMonitor;
    }

    /**
     * The two VideoFileRenderer constructors are also chosen by argument type: a CountDownLatch
     * gives task 28, and a VideoFrame gives task 29, which the default branch handles.
     */
    public SwitchTask(VideoFileRenderer videoFileRenderer, CountDownLatch latch)
    {
        this.taskId = 28;
        this.target = videoFileRenderer;
        this.argument = latch;
    }

    public SwitchTask(VideoFileRenderer videoFileRenderer, VideoFrame videoFrame)
    {
        this.taskId = 29;
        this.target = videoFileRenderer;
        this.argument = videoFrame;
    }

    /**
     * A NotificationsResponse gives task 21, which stores notifications, and a List gives task 20,
     * which syncs favourites.
     */
    public SwitchTask(SessionViewModel sessionViewModel, NotificationsResponse notificationsResponse)
    {
        this.taskId = 21;
        this.target = sessionViewModel;
        this.argument = notificationsResponse;
    }

    public SwitchTask(SessionViewModel sessionViewModel, List list)
    {
        this.taskId = 20;
        this.target = sessionViewModel;
        this.argument = list;
    }

    /**
     * Task 14 only forwards the user to the callback; it does no database work.
     */
    public SwitchTask(ExecutorHolder.ResultCallback resultCallback, FullUser fullUser)
    {
        this.taskId = 14;
        this.target = resultCallback;
        this.argument = fullUser;
    }

    /**
     * Each case returns at its end, so no branch falls through into the next. index is used only
     * by case 21, and hasValue only by case 18.
     */
    @Override // java.lang.Runnable
    public final void run()
    {
        AudioOutputMode audioOutputMode;
        int i = this.taskId;
        int index = 0;
        boolean hasValue = true;
        switch (i)
        {
            // Converts each GroupChatMessage to a ChatItem, inserts the batch, then saves statuses
            // for the same list, so the items are written before their statuses. An empty list
            // still makes both calls with an empty batch.
            case 0:
                ChatMessageSync chatMessageSync = (ChatMessageSync) this.target;
                List list = (List) this.argument;
                Objects.requireNonNull(chatMessageSync);
                ArrayList<ChatItem> arrayList = new ArrayList<>();
                Iterator it = list.iterator();
                while (it.hasNext())
                {
                    arrayList.add(ChatMessageSync.toChatItem((GroupChatMessage) it.next()));
                }
                chatMessageSync.repository.insertChatItems(arrayList);
                chatMessageSync.saveStatuses(arrayList);
                return;
            case 1:
                ConversationPresenter conversationPresenter = (ConversationPresenter) this.target;
                LocalConversation localConversation = (LocalConversation) this.argument;
                Objects.requireNonNull(conversationPresenter);
                // Inserts only when no conversation with this id is stored, so an existing row
                // keeps its fields, unread count included.
                if (conversationPresenter.repository.getConversation(localConversation.getId()) == null)
                {
                    conversationPresenter.repository.insertConversation(localConversation);
                    return;
                }
                return;
            case 2:
                ConversationPresenter conversationPresenter2 = (ConversationPresenter) this.target;
                String conversationId = (String) this.argument;
                LocalConversation localConversation2 = conversationPresenter2.repository.getConversation(conversationId);
                // Recomputes the unread count from stored items and writes the conversation back.
                // An unknown id does nothing, so this case never creates a conversation.
                if (localConversation2 != null)
                {
                    localConversation2.setUnreadCount(conversationPresenter2.countUnreadItems(conversationId));
                    conversationPresenter2.repository.insertConversation(localConversation2);
                    return;
                }
                return;
            case 3:
                MedicationSaver medicationSaver = (MedicationSaver) this.target;
                List<Medication> medications = (List) this.argument;
                Objects.requireNonNull(medicationSaver);
                // Every medication gets its reminder id attached before the single insertAll, so
                // the rows carry it when written.
                for (Medication medication : medications)
                {
                    medicationSaver.attachReminderId(medication);
                }
                medicationSaver.medicationDao.insertAll(medications);
                return;
            case 4:
                NotificationRepository notificationRepository = (NotificationRepository) this.target;
                String[] ids = (String[]) this.argument;
                // The ids are resolved through getIds and passed on before deleteArray runs,
                // because the rows that getIds reads are the ones deleteArray then removes.
                notificationRepository.deleteByIds(notificationRepository.dao.getIds(ids), null);
                notificationRepository.dao.deleteArray(ids);
                return;
            case 5:
                ContactsRepository contactsRepository = (ContactsRepository) this.target;
                PhoneContact phoneContact = (PhoneContact) this.argument;
                contactsRepository.contactsSource.insert(phoneContact);
                return;
            case 6:
                ReminderStore reminderStore = (ReminderStore) this.target;
                List reminders = (List) this.argument;
                reminderStore.reminderService.insertAll(reminders);
                return;
            case 7:
                ReminderStore reminderStore2 = (ReminderStore) this.target;
                Reminder reminder = (Reminder) this.argument;
                // Deletes every reminder owned by this reminder's id, using the same owner-based
                // delete as ReminderStore.remove.
                reminderStore2.reminderService.deleteByOwner(reminder.getId());
                return;
            case 8:
                RideStore rideStore = (RideStore) this.target;
                List rides = (List) this.argument;
                rideStore.rideService.insertAll(rides);
                return;
            case 9:
                RideStore rideStore2 = (RideStore) this.target;
                Ride ride = (Ride) this.argument;
                rideStore2.rideService.insert(ride);
                return;
            case 10:
                SensorMeasurementMapper sensorMeasurementMapper = (SensorMeasurementMapper) this.target;
                SensorMeasurement sensorMeasurement = (SensorMeasurement) this.argument;
                // Upserts by measurement id and type: when no latest measurement is stored it
                // inserts, otherwise it updates. For example, a second reading with the same id
                // and type goes to update.
                if (sensorMeasurementMapper.repository.getLatestMeasurement(sensorMeasurement.getMeasurementID(), sensorMeasurement.getType()) == null)
                {
                    sensorMeasurementMapper.repository.insert(sensorMeasurement);
                    return;
                } else {
                    sensorMeasurementMapper.repository.update(sensorMeasurement);
                    return;
                }
            case 11:
                TaxiStationPresenter taxiStationPresenter = (TaxiStationPresenter) this.target;
                List stations = (List) this.argument;
                // Replaces the whole station table: clear runs first, then insertAll. A reader
                // between the two calls can see the table empty, and an empty list leaves it
                // empty.
                taxiStationPresenter.repository.clear();
                taxiStationPresenter.repository.insertAll(stations);
                return;
            case 12:
                UserActivityParser userActivityParser = (UserActivityParser) this.target;
                String key = (String) this.argument;
                // Reads the latest stored timestamp for the key and sends it on the app-wide
                // socket as an event named by the key.
                String message = userActivityParser.store.getLatestTimestamp(key);
                SocketConnection socketConnection = AppContext.app.socket;
                // Without a socket the event is neither queued nor retried; only an error is
                // logged.
                if (socketConnection != null)
                {
                    socketConnection.sendEvent(key, message);
                    return;
                } else {
                    Log.error("Socket connection is null");
                    return;
                }
            case 13:
                UserRepository userRepository = (UserRepository) this.target;
                String userId = (String) this.argument;
                userRepository.userDao.delete(userId);
                return;
            case 14:
                ExecutorHolder.ResultCallback resultCallback = (ExecutorHolder.ResultCallback) this.target;
                FullUser fullUser = (FullUser) this.argument;
                // Delivers the user on whatever thread runs this task, so callers control that
                // thread by their choice of executor.
                resultCallback.onResult(fullUser);
                return;
            case 15:
                SessionHolder sessionHolder = (SessionHolder) this.target;
                Context context = (Context) this.argument;
                Objects.requireNonNull(sessionHolder);
                boolean headsetConnected;
                // A wired headset wins. Bluetooth is checked only when there is none, and a
                // missing or disabled adapter counts as no headset.
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null && audioManager.isWiredHeadsetOn())
                {
                    headsetConnected = true;
                } else {
                    // Profile 1 is the Bluetooth headset profile, state 2 means connected
                    BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                    headsetConnected = defaultAdapter != null && defaultAdapter.isEnabled()
                            && defaultAdapter.getProfileConnectionState(1) == 2;
                }
                if (headsetConnected)
                {
                    audioOutputMode = AudioOutputMode.OUTPUT_MODE_HEADSET;
                } else {
                    audioOutputMode = AudioOutputMode.OUTPUT_MODE_SPEAKER_PHONE;
                }
                // Uses postValue, so this case may run on any thread. The mode is headset when
                // either check passed and speakerphone otherwise.
                sessionHolder.service.outputMode.postValue(audioOutputMode);
                return;
            case 16:
                app.launcher.ProjectConfigStore projectConfigState = (app.launcher.ProjectConfigStore) this.target;
                ProjectConfig projectConfig = (ProjectConfig) this.argument;
                // setValue needs the main thread, unlike the postValue calls in cases 15 and 17.
                projectConfigState.configLiveData.setValue(projectConfig);
                return;
            case 17:
                LogoutManager logoutManager = (LogoutManager) this.target;
                MutableLiveData liveData = (MutableLiveData) this.argument;
                // Clears eleven stores in this fixed order and only then posts true. If one
                // deleteAll throws, the later stores keep their data and no true is posted.
                logoutManager.localStore.store.deleteAll();
                logoutManager.callRepository.deleteAll();
                logoutManager.deviceStore.deleteAll();
                logoutManager.reminderRepo.deleteAll();
                logoutManager.contactRepo.deleteAll();
                logoutManager.messageRepo.deleteAll();
                logoutManager.pushRepo.deleteAll();
                logoutManager.rosterRepo.deleteAll();
                logoutManager.settingsRepo.store.deleteAll();
                logoutManager.sessionRepo.deleteAll();
                logoutManager.syncRepo.deleteAll();
                liveData.postValue(Boolean.TRUE);
                return;
            case 18:
                CallSessionStore callSessionStore = (CallSessionStore) this.target;
                // A null session id sets false and any other value sets true, through setValue.
                if (((String) this.argument) == null)
                {
                    hasValue = false;
                }
                callSessionStore.connectionState.setValue(Boolean.valueOf(hasValue));
                return;
            // The value is wrapped in a new Event on every run, even when it equals the previous
            // one.
            case 19:
                EventLiveData eventLiveData = (EventLiveData) this.target;
                Object obj = this.argument;
                eventLiveData.setValue(new Event(obj));
                return;
            case 20:
                SessionViewModel sessionViewModel = (SessionViewModel) this.target;
                List sessions = (List) this.argument;
                // Syncs the given favourites for the user id read from preferences when the task
                // runs.
                sessionViewModel.sessionRepository.syncFavourites(sessionViewModel.preferences.getUserId(), sessions, ActionRunnable.THREE);
                return;
            case 21:
                SessionViewModel sessionViewModel2 = (SessionViewModel) this.target;
                NotificationsResponse notificationsResponse = (NotificationsResponse) this.argument;
                NotificationRepository notificationStore = sessionViewModel2.settingsRepository;
                ExecutorHolder executorHolder = notificationStore.executor;
                // The DispatchRunnable for the notification store is only queued on the disk
                // executor, not awaited, so it has no set order relative to the saves below.
                DispatchRunnable dispatchRunnable = new DispatchRunnable(notificationStore);
                executorHolder.diskExecutor.execute(dispatchRunnable);
                NotificationRemote[] notifications = notificationsResponse.getNotifications();
                int length = notifications.length;
                while (index < length)
                {
                    NotificationRemote notificationRemote = notifications[index];
                    // A notification with a sender is saved only when that sender's user id is not
                    // blocked; one without model data or without a sender is always saved. For
                    // example, of three notifications from user A, blocked user B and no sender,
                    // two are saved.
                    if (notificationRemote.getModelData() != null && notificationRemote.getModelData().getFromUser() != null)
                    {
                        FullUser fromUser = notificationRemote.getModelData().getFromUser();
                        if (!sessionViewModel2.preferences.isBlocked(fromUser.getUserID()))
                        {
                            sessionViewModel2.settingsRepository.saveRemote(notificationRemote);
                        }
                    } else {
                        sessionViewModel2.settingsRepository.saveRemote(notificationRemote);
                    }
                    index++;
                }
                return;
            case 22:
                WebViewActivity webViewActivity = (WebViewActivity) this.target;
                View view = (View) this.argument;
                // Marks sharing as pending before the call check, so the flag is set whether or
                // not a call screen is brought forward.
                webViewActivity.projectConfigStore.setFocusView(view);
                webViewActivity.sharingPending = true;
                // Brings the call screen forward only when a call is active; otherwise the
                // activity stays where it is.
                if (webViewActivity.callSessionStore.isCallActive())
                {
                    Intent intent = new Intent(webViewActivity, CallActivity.class);
                    // Brings an existing CallActivity forward instead of starting another.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    webViewActivity.startActivity(intent);
                    return;
                }
                return;
            // Cases 23 to 29 pass target and argument straight to static methods of the video
            // classes. Case 29 arrives through the default branch, as does any unknown number.
            case 23:
                VideoSourceAdapter.b((VideoSourceAdapter) this.target, (EGLContext) this.argument);
                return;
            case 24:
                EglRenderer.g((EglRenderer) this.target, (CountDownLatch) this.argument);
                return;
            case 25:
                EglRenderer.b((EglRenderer) this.target, (Looper) this.argument);
                return;
            case 26:
                EglRenderer.a((EglRenderer) this.target, (Runnable) this.argument);
                return;
            case 27:
                TextureBufferImpl.a((TextureBufferImpl) this.target, (TextureBufferImpl.RefCountMonitor) this.argument);
                return;
            case 28:
                VideoFileRenderer.c((VideoFileRenderer) this.target, (CountDownLatch) this.argument);
                return;
            default:
                VideoFileRenderer.b((VideoFileRenderer) this.target, (VideoFrame) this.argument);
                return;
        }
    }
}
