/*
 * Packs a receiver and two arguments with a fixed kind code, so that a deferred call can be handed
 * to an executor as a plain Runnable, and dispatches on that code when run. Each constructor sets
 * the kind that matches its parameter types, which keeps the casts in run consistent with what was
 * stored. A kind paired with the wrong objects would fail with ClassCastException at run time. The
 * branches cover database writes, WebView media permission requests, chat and reminder syncing,
 * executor chaining, a cookie-adding network step that wakes a waiting thread through a shared
 * list, renderer helpers, and delivery of Retrofit callbacks.
 */
package app.callbacks2;

import android.content.Context;
import android.content.Intent;
import android.webkit.PermissionRequest;

import androidx.navigation.NavController;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.AppsFragment;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.BrowserFragment;
import com.lanlenex.oscar.apps.chat.GroupChatFragment;
import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.db.model.LocalConversation;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.UserToApps;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Settings;
import com.lanlenex.oscar.model.remote.UserAppRemote;
import app.reminder.ReminderAlarmReceiver;

import app.data.NotificationRepository;
import app.data.ReminderStore;
import app.data.UserAppSaver;
import app.data.UserRepository;
import app.data.ContactRepository;
import app.data.ChatMessageSync;
import app.data.ConversationPresenter;
import app.viewmodel.ReminderViewModel;
import app.socket.ApiRepository;
import app.opentok.tasks.DispatchTask;
import app.ui.AppsFragmentTask;
import app.ui2.ActionCallback;
import app.ui2.BrowserChromeClient;
import app.assistant2.AssistantController;
import app.assistant2.RunnableCallback;
import app.groupchat.ActionRunnable;
import app.launcher.PreferenceStore;
import app.call.SpeakerCheckTask;
import app.call.SpeakerTracker;
import app.groupchat.GroupChatCallback;
import app.groupchat.GroupMessagesCallback;
import app.groupchat.GroupChatViewModel;
import app.messaging.UserToFriend;
import app.support.CollectionUtils;
import app.executor.ExecutorHolder;
import app.calls2.CallParticipantHolder;
import app.json.JsonParser;

import app.http.SessionInterceptor;

import app.config.Constants;

import app.core.AppContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.amazon.chime.webrtc.EglBase;
import org.amazon.chime.webrtc.EglRenderer;
import org.amazon.chime.webrtc.VideoFileRenderer;
import org.amazon.chime.webrtc.VideoFrame;
import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;


/**
 * Runs one of several deferred actions, chosen by {@code kind}, on the bound target and arguments.
 */
public final class BoundTask implements Runnable {
    /**
     * First argument of the deferred call; its runtime type depends on kind, for example the
     * Interceptor.Chain for kind 10 or the Callable for kind 8.
     */
    public final Object firstArg;

    /**
     * Branch selector read once per run; values 0 to 27 have their own cases, and any other value,
     * including the 28 set by the Response constructor, falls to the onResponse default.
     */
    public final int kind;

    /**
     * Second argument; for kinds 8, 9, 12, 13 and 14 it is the callback or runnable passed on
     * after the main work of the branch.
     */
    public final Object secondArg;

    /**
     * Receiver whose fields and methods the branch uses; for kinds 27 and 28 it is the Retrofit
     * Call handed to the callback.
     */
    public final Object target;

    /**
     * Reads kind into a local, casts the three stored objects to the types that kind's constructor
     * took, and performs exactly one action; every branch returns, so no case falls through to the
     * next.
     */
    @Override
    public final void run() {
        int i = kind;
        // Result holder for case 8; it stays null when the Callable throws.
        Object obj = null;
        // Used as the value 1 passed into cases 5 and 13, and as a flag in case 14 that is cleared
        // to 0 when the conversation preview update is skipped.
        int i2 = 1;
        switch (i) {
            case 0:
                // Writes the app list for the string key through the holder's client; the holder's
                // client must be set before this runs, or the call throws NullPointerException.
                ClientHolder clientHolder = (ClientHolder) this.target;
                String str = (String) this.firstArg;
                List list = (List) this.secondArg;
                AppDatabase2.Client client = clientHolder.client;
                client.setApps(str, list);
                return;
            case 1:
                AppsFragment appsFragment = (AppsFragment) this.target;
                UserApp userApp = (UserApp) this.firstArg;
                NavController navController = (NavController) this.secondArg;
                // Opens the app with the navigation controller and a new AppsFragmentTask built on
                // the same fragment with code 1.
                appsFragment.openApp(userApp, navController, new AppsFragmentTask(appsFragment, 1));
                return;
            case 2:
                BrowserChromeClient browserChromeClient = (BrowserChromeClient) this.target;
                PermissionRequest permissionRequest = (PermissionRequest) this.firstArg;
                BaseActivity baseActivity = (BaseActivity) this.secondArg;
                // Fails fast with NullPointerException when the task was built with a null client.
                Objects.requireNonNull(browserChromeClient);
                // getResources lists the WebView resource identifiers being requested; whether any
                // of them appears in MEDIA_PERMISSIONS decides if this handler acts at all, and a
                // request with no overlap is left untouched here.
                List asList = Arrays.asList(permissionRequest.getResources());
                if (!Collections.disjoint(asList, BrowserFragment.MEDIA_PERMISSIONS)) {
                    BrowserFragment browserFragment = browserChromeClient.fragment;
                    ActionCallback actionCallback = new ActionCallback(browserChromeClient, permissionRequest, asList, baseActivity);
                    Objects.requireNonNull(browserFragment);
                    // Both capture resources together go through grantAll; either one alone asks
                    // only for its matching Android permission. For example, resources
                    // [AUDIO_CAPTURE] fail this test and reach the RECORD_AUDIO request, while a
                    // request that overlaps MEDIA_PERMISSIONS with neither capture resource
                    // returns without any call.
                    if (asList.contains("android.webkit.resource.AUDIO_CAPTURE") && asList.contains("android.webkit.resource.VIDEO_CAPTURE")) {
                        baseActivity.grantAll(actionCallback);
                        return;
                    } else if (asList.contains("android.webkit.resource.AUDIO_CAPTURE")) {
                        // The callback is stored on the activity before requestPermission runs, in
                        // addition to being passed to it with request code 14.
                        baseActivity.audioCallback = actionCallback;
                        baseActivity.requestPermission(actionCallback, 14, "android.permission.RECORD_AUDIO");
                        return;
                    } else if (asList.contains("android.webkit.resource.VIDEO_CAPTURE")) {
                        // Same pattern as the audio branch, using the activity's video callback
                        // slot and request code 13.
                        baseActivity.videoCallback = actionCallback;
                        baseActivity.requestPermission(actionCallback, 13, "android.permission.CAMERA");
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                AssistantController.DialogLogger dialogLogger = (AssistantController.DialogLogger) this.target;
                String str2 = (String) this.firstArg;
                String str3 = (String) this.secondArg;
                // Writes the two strings joined by a space and ending with a newline, for example
                // "open" and "ok" become "open ok\n".
                dialogLogger.logger.log(str2 + " " + str3 + "\n");
                return;
            case 4:
                GroupChatFragment groupChatFragment = (GroupChatFragment) this.target;
                String str4 = (String) this.firstArg;
                ChatItem chatItem = (ChatItem) this.secondArg;
                // Saves the chat item through the fragment's repository, with ActionRunnable.ZERO
                // passed as the completion argument.
                groupChatFragment.groupChatRepository.saveChatItem(chatItem, ActionRunnable.ZERO);
                return;
            case 5:
                GroupChatViewModel groupChatViewModel = (GroupChatViewModel) this.target;
                String str5 = (String) this.firstArg;
                String str6 = (String) this.secondArg;
                ApiRepository apiRepository = groupChatViewModel.chatService;
                // Starts the group message fetch for the two strings using the session token, and
                // keeps the subscription on the view model; results go to GroupMessagesCallback
                // with the first string and 1, and errors go to GroupChatCallback with 8.
                groupChatViewModel.fetchSubscription = apiRepository.applySchedulers(apiRepository.apiService.getGroupMessageList(apiRepository.session.getToken(), str5, str6)).subscribe(new GroupMessagesCallback(groupChatViewModel, str5, i2), new GroupChatCallback(groupChatViewModel, 8));
                return;
            case 6:
                ReminderViewModel reminderViewModel = (ReminderViewModel) this.target;
                List list2 = (List) this.secondArg;
                Reminder reminder = (Reminder) this.firstArg;
                Objects.requireNonNull(reminderViewModel);
                // Keeps only the list entries whose id equals the given reminder's id, then saves
                // and schedules that subset. For example, ids [a, b, a] with reminder id a give
                // two entries, and no match passes an empty list; an entry with a null id throws
                // NullPointerException.
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : list2) {
                    if (((Reminder) obj2).getId().equals(reminder.getId())) {
                        arrayList.add(obj2);
                    }
                }
                reminderViewModel.reminderRepository.saveAndSchedule(arrayList, reminderViewModel.context);
                return;
            case 7:
                SpeakerCheckTask speakerCheckTask = (SpeakerCheckTask) this.target;
                Set set = (Set) this.firstArg;
                List list3 = (List) this.secondArg;
                Objects.requireNonNull(speakerCheckTask);
                try {
                    SpeakerTracker speakerTracker = speakerCheckTask.tracker;
                    // The participant set is replaced and pushed only when it differs by equals,
                    // so an unchanged set is not sent again.
                    if (!speakerTracker.pendingParticipants.equals(set)) {
                        speakerTracker.pendingParticipants = set;
                        speakerTracker.participantsLiveData.n(set);
                    }
                    // The first element of the list is taken as the active speaker; an empty list
                    // leaves the active speaker as it was.
                    if (!list3.isEmpty()) {
                        speakerCheckTask.tracker.activeSpeakerLiveData.n((CallParticipantHolder) list3.get(0));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 8:
                ExecutorHolder executorHolder = (ExecutorHolder) this.target;
                Objects.requireNonNull(executorHolder);
                // Runs the Callable on the current thread; a thrown exception is recorded to
                // Crashlytics and leaves the result null.
                try {
                    obj = ((Callable) this.firstArg).call();
                } catch (Exception e2) {
                    FirebaseCrashlytics.getInstance().recordException(e2);
                }
                // The callback is posted to the default executor inside a DispatchTask in both
                // outcomes, carrying null after a failure.
                executorHolder.defaultExecutor.execute(new DispatchTask((ExecutorHolder.ResultCallback) this.secondArg, obj));
                return;
            case 9:
                ExecutorHolder executorHolder2 = (ExecutorHolder) this.target;
                Objects.requireNonNull(executorHolder2);
                // The first runnable runs here, and the second is queued on the default executor
                // afterwards even when the first threw, whose exception is only recorded.
                try {
                    ((Runnable) this.firstArg).run();
                } catch (Exception e3) {
                    FirebaseCrashlytics.getInstance().recordException(e3);
                }
                executorHolder2.defaultExecutor.execute((Runnable) this.secondArg);
                return;
            case 10:
                SessionInterceptor cookieInterceptor = (SessionInterceptor) this.target;
                okhttp3.Interceptor.Chain chain = (okhttp3.Interceptor.Chain) this.firstArg;
                List list4 = (List) this.secondArg;
                Objects.requireNonNull(cookieInterceptor);
                try {
                    okhttp3.Request request = chain.request();
                    // Rebuild the request with the current cookie header in place of any existing
                    // one. The header value is read at call time, so each request carries the
                    // cookie string the provider holds at that moment.
                    String cookieHeader = cookieInterceptor.preferences.getCookie();
                    okhttp3.Request withCookie = request.newBuilder().removeHeader("Cookie").addHeader("Cookie", cookieHeader).build();
                    // The list is cleared before the response is added, so after success it holds
                    // exactly this one response.
                    okhttp3.Response proceed = chain.proceed(withCookie);
                    list4.clear();
                    list4.add(proceed);
                } catch (IOException e4) {
                    // Left for the waiting side, which finds no response in the list.
                } catch (IllegalStateException e5) {
                    // The exception is recorded and not rethrown, so control still reaches the
                    // notify below.
                    FirebaseCrashlytics.getInstance().recordException(e5);
                }
                // The waiting thread is woken while holding the list's monitor, which notifyAll
                // requires, and only after the list has been filled on the success path.
                synchronized (list4) {
                    list4.notifyAll();
                }
                return;
            case 11:
                ReminderAlarmReceiver reminderReceiver = (ReminderAlarmReceiver) this.target;
                Context context = (Context) this.firstArg;
                Intent intent = (Intent) this.secondArg;
                reminderReceiver.sendReminderBroadcast(context, intent);
                return;
            case 12:
                ChatMessageSync chatMessageSync = (ChatMessageSync) this.target;
                GroupChatMessage groupChatMessage = (GroupChatMessage) this.firstArg;
                ExecutorHolder.ResultCallback resultCallback = (ExecutorHolder.ResultCallback) this.secondArg;
                Objects.requireNonNull(chatMessageSync);
                // The message is converted and saved when no chat item with its id exists yet, or
                // when its seen list is non-empty; an existing item with an empty seen list is
                // left as it is, and the callback is not run.
                if (chatMessageSync.getChatItem(groupChatMessage.getId()) == null || !groupChatMessage.getSeen().isEmpty()) {
                    ChatItem chatItem2 = ChatMessageSync.toChatItem(groupChatMessage);
                    // The lookup inside the DispatchTask arguments is evaluated before
                    // saveChatItem is called, so the task carries the item stored before this
                    // save, which is null for a new message.
                    chatMessageSync.saveChatItem(chatItem2, new DispatchTask(resultCallback, chatMessageSync.getChatItem(chatItem2.getId())));
                    return;
                }
                return;
            case 13:
                final ChatMessageSync chatMessageSync2 = (ChatMessageSync) this.target;
                ChatItem chatItem3 = (ChatItem) this.firstArg;
                final Runnable runnable = (Runnable) this.secondArg;
                PreferenceStore launcherPreferences = chatMessageSync2.preferences;
                // Fails early when the sync object has no preference store.
                Objects.requireNonNull(launcherPreferences);
                // Hands the item to the store's process with the application context, a
                // RunnableCallback wrapping the runnable with 1, and Constants.DEFAULT; the
                // runnable is not invoked here directly.
                launcherPreferences.process(AppContext.context, chatItem3, new RunnableCallback(runnable, i2), Constants.DEFAULT);
                return;
            case 14:
                ConversationPresenter conversationPresenter = (ConversationPresenter) this.target;
                GroupChatMessage groupChatMessage2 = (GroupChatMessage) this.firstArg;
                Runnable runnable2 = (Runnable) this.secondArg;
                // Locking the presenter keeps two kind 14 tasks on the same presenter from
                // interleaving their read, update and insert of a conversation.
                synchronized (conversationPresenter) {
                    LocalConversation conversation = conversationPresenter.repository.getConversation(groupChatMessage2.getGroupId());
                    if (conversation != null) {
                        // The preview fields change unless the message already has a stored chat
                        // item and a non-empty seen list; for example, a message with no stored
                        // item always updates them.
                        if (conversationPresenter.chatSync.getChatItem(groupChatMessage2.getId()) != null && !groupChatMessage2.getSeen().isEmpty()) {
                            i2 = 0;
                        }
                        if (i2 != 0) {
                            // A null message text stores the literal placeholder string instead.
                            conversation.setLastMessage(groupChatMessage2.getMessage() != null ? groupChatMessage2.getMessage() : "$%image%$");
                            conversation.setUpdatedAt(groupChatMessage2.getCreatedAt());
                        }
                        // The unread count is recomputed from the group on every run, whether or
                        // not the preview changed, and the conversation is then written back.
                        conversation.setUnreadCount(conversationPresenter.countUnreadItems(groupChatMessage2.getGroupId()));
                        conversationPresenter.repository.insertConversation(conversation);
                    }
                    // The runnable is queued whether or not a conversation was found for the
                    // group.
                    conversationPresenter.executor.defaultExecutor.execute(runnable2);
                }
                return;
            case 15:
                ContactRepository contactRepository = (ContactRepository) this.target;
                String str8 = (String) this.firstArg;
                List list5 = (List) this.secondArg;
                // Loads the stored friend entries for the key, marks each one as favourite exactly
                // when its friend id is among the favourites' ids, and writes all entries back.
                // For example, favourite ids [u1] with entries for u1 and u2 give true and false,
                // and an empty favourites list clears every flag.
                List<UserToFriend> list6 = contactRepository.store.getEntries(str8);
                // The favourites' user ids (the list holds FavouriteContact items).
                ArrayList intersect = CollectionUtils.map(list5, favourite -> ((com.lanlenex.oscar.model.remote.FavouriteContact) favourite).getUserID());
                for (UserToFriend userToFriend : list6) {
                    userToFriend.isFavourite = intersect.contains(userToFriend.friendID);
                }
                contactRepository.store.insertEntries(list6);
                return;
            case 16:
                ((NotificationRepository) this.target).dao.deleteByTypesExceptRequestIds((Collection) this.firstArg, (String[]) this.secondArg);
                return;
            case 17:
                ReminderStore reminderStore = (ReminderStore) this.target;
                Context context2 = (Context) this.firstArg;
                List list7 = (List) this.secondArg;
                // Alarms are cancelled first, for each stored reminder whose user has the setting
                // enabled, so getAll reads the stored set before the new list is inserted.
                for (Reminder reminder2 : reminderStore.reminderService.getAll()) {
                    if (reminderStore.settings.isEnabledFor(reminder2.getUserId())) {
                        reminderStore.reminderScheduler.cancelReminder(reminder2, context2);
                    }
                }
                // The whole new list is inserted, but only reminders not marked done get an alarm;
                // a done reminder is stored without scheduling.
                reminderStore.reminderService.insertAll(list7);
                Iterator it = list7.iterator();
                while (it.hasNext()) {
                    Reminder reminder3 = (Reminder) it.next();
                    if (!reminder3.isDone()) {
                        reminderStore.reminderScheduler.scheduleAlarm(reminder3, context2);
                    }
                }
                return;
            case 18:
                UserAppSaver userAppSaver = (UserAppSaver) this.target;
                String str9 = (String) this.firstArg;
                List list8 = (List) this.secondArg;
                Objects.requireNonNull(userAppSaver);
                try {
                    // Any Throwable from the insert is swallowed, so a failed write returns
                    // normally and nothing is reported.
                    userAppSaver.store.insert(new UserToApps(str9, list8));
                    return;
                } catch (Throwable unused) {
                    return;
                }
            case 19:
                UserRepository userRepository = (UserRepository) this.target;
                String str10 = (String) this.firstArg;
                JSONArray jSONArray = (JSONArray) this.secondArg;
                Objects.requireNonNull(userRepository);
                try {
                    // Does nothing when no user is found for the key or the user has no settings
                    // object, and a JSONException ends the task without a report.
                    FullUser user = userRepository.getUser(str10);
                    if (user != null && user.getSettingsObject() != null) {
                        JsonParser.fromJson(jSONArray, UserAppRemote.class);
                        user.setSettingsObject(user.getSettingsObject());
                        userRepository.mergeUser(user, null, false);
                        return;
                    }
                    return;
                } catch (JSONException unused2) {
                    return;
                }
            case 20:
                UserRepository userRepository2 = (UserRepository) this.target;
                String str11 = (String) this.firstArg;
                Settings settings = (Settings) this.secondArg;
                // When no user is found the settings are not saved; otherwise the new settings
                // replace the user's and the row is updated through the DAO.
                FullUser user2 = userRepository2.getUser(str11);
                if (user2 != null) {
                    user2.setSettingsObject(settings);
                    userRepository2.userDao.update(user2);
                    return;
                }
                return;
            case 21:
                // Cases 21 to 23 and 24 to 26 each hand the stored renderer and its two arguments
                // to one static helper of the matching WebRTC package.
                EglRenderer.h((EglRenderer) this.target, (EglBase.Context) this.firstArg, (int[]) this.secondArg);
                return;
            case 22:
                EglRenderer.c((EglRenderer) this.target, (CountDownLatch) this.firstArg, (EglRenderer.FrameListener) this.secondArg);
                return;
            case 23:
                VideoFileRenderer.a((VideoFileRenderer) this.target, (VideoFrame.I420Buffer) this.firstArg, (VideoFrame) this.secondArg);
                return;
            case 24:
                org.otwebrtc.EglRenderer.a((org.otwebrtc.EglRenderer) this.target, (org.otwebrtc.EglBase.Context) this.firstArg, (int[]) this.secondArg);
                return;
            case 25:
                org.otwebrtc.EglRenderer.c((org.otwebrtc.EglRenderer) this.target, (CountDownLatch) this.firstArg, (org.otwebrtc.EglRenderer.FrameListener) this.secondArg);
                return;
            case 26:
                org.otwebrtc.VideoFileRenderer.d((org.otwebrtc.VideoFileRenderer) this.target, (org.otwebrtc.VideoFrame.I420Buffer) this.firstArg, (org.otwebrtc.VideoFrame) this.secondArg);
                return;
            case 27:
                // retrofit's executor callback: hands the failure on to the caller's callback
                ((Callback) this.firstArg).onFailure((Call) this.target, (Throwable) this.secondArg);
                return;
            default:
                ((Callback) this.firstArg).onResponse((Call) this.target, (Response) this.secondArg);
                return;
        }
    }

    /**
     * Kind 10: the list is shared with the thread waiting for the response, and that thread must
     * wait on this same list object, since notifyAll is called on it.
     */
    public BoundTask(SessionInterceptor cookieInterceptor, okhttp3.Interceptor.Chain chain, List list) {
        this.kind = 10;
        this.target = cookieInterceptor;
        this.firstArg = chain;
        this.secondArg = list;
    }

    public BoundTask(AppsFragment appsFragment, UserApp userApp, NavController navController) {
        this.kind = 1;
        this.target = appsFragment;
        this.firstArg = userApp;
        this.secondArg = navController;
    }

    public BoundTask(GroupChatFragment groupChatFragment, String str, ChatItem chatItem) {
        this.kind = 4;
        this.target = groupChatFragment;
        this.firstArg = str;
        this.secondArg = chatItem;
    }

    public BoundTask(ReminderAlarmReceiver reminderReceiver, Context context, Intent intent) {
        this.kind = 11;
        this.target = reminderReceiver;
        this.firstArg = context;
        this.secondArg = intent;
    }

    public BoundTask(NotificationRepository notificationRepository, Collection collection, String[] strArr) {
        this.kind = 16;
        this.target = notificationRepository;
        this.firstArg = collection;
        this.secondArg = strArr;
    }

    public BoundTask(ReminderStore reminderStore, Context context, List list) {
        this.kind = 17;
        this.target = reminderStore;
        this.firstArg = context;
        this.secondArg = list;
    }

    /**
     * Kinds 13 and 12 share the ChatMessageSync receiver, and overload resolution on the second
     * parameter, ChatItem or GroupChatMessage, picks between them.
     */
    public BoundTask(ChatMessageSync chatMessageSync, ChatItem chatItem, Runnable runnable) {
        this.kind = 13;
        this.target = chatMessageSync;
        this.firstArg = chatItem;
        this.secondArg = runnable;
    }

    public BoundTask(ChatMessageSync chatMessageSync, GroupChatMessage groupChatMessage, ExecutorHolder.ResultCallback resultCallback) {
        this.kind = 12;
        this.target = chatMessageSync;
        this.firstArg = groupChatMessage;
        this.secondArg = resultCallback;
    }

    public BoundTask(ConversationPresenter conversationPresenter, GroupChatMessage groupChatMessage, Runnable runnable) {
        this.kind = 14;
        this.target = conversationPresenter;
        this.firstArg = groupChatMessage;
        this.secondArg = runnable;
    }

    public BoundTask(UserAppSaver userAppSaver, String str, List list) {
        this.kind = 18;
        this.target = userAppSaver;
        this.firstArg = str;
        this.secondArg = list;
    }

    public BoundTask(ContactRepository contactRepository, String str, List list) {
        this.kind = 15;
        this.target = contactRepository;
        this.firstArg = str;
        this.secondArg = list;
    }

    /**
     * Kinds 20 and 19 both take a UserRepository and a string key; the third parameter's type,
     * Settings or JSONArray, picks the branch.
     */
    public BoundTask(UserRepository userRepository, String str, Settings settings) {
        this.kind = 20;
        this.target = userRepository;
        this.firstArg = str;
        this.secondArg = settings;
    }

    public BoundTask(UserRepository userRepository, String str, JSONArray jSONArray) {
        this.kind = 19;
        this.target = userRepository;
        this.firstArg = str;
        this.secondArg = jSONArray;
    }

    /**
     * Kind 6: the reminder goes to firstArg and the list to secondArg, the reverse of the
     * parameter order.
     */
    public BoundTask(ReminderViewModel reminderViewModel, List list, Reminder reminder) {
        this.kind = 6;
        this.target = reminderViewModel;
        this.secondArg = list;
        this.firstArg = reminder;
    }

    public BoundTask(SpeakerCheckTask speakerCheckTask, Set set, List list) {
        this.kind = 7;
        this.target = speakerCheckTask;
        this.firstArg = set;
        this.secondArg = list;
    }

    public BoundTask(BrowserChromeClient browserChromeClient, PermissionRequest permissionRequest, BaseActivity baseActivity) {
        this.kind = 2;
        this.target = browserChromeClient;
        this.firstArg = permissionRequest;
        this.secondArg = baseActivity;
    }

    public BoundTask(AssistantController.DialogLogger dialogLogger, String str, String str2) {
        this.kind = 3;
        this.target = dialogLogger;
        this.firstArg = str;
        this.secondArg = str2;
    }

    /**
     * Kinds 22 and 21 on the same renderer type differ by the second parameter, a CountDownLatch
     * or an EGL context; the org.otwebrtc constructors below use the same split for kinds 25 and
     * 24.
     */
    public BoundTask(EglRenderer eglRenderer, CountDownLatch countDownLatch, EglRenderer.FrameListener frameListener) {
        this.kind = 22;
        this.target = eglRenderer;
        this.firstArg = countDownLatch;
        this.secondArg = frameListener;
    }

    public BoundTask(EglRenderer eglRenderer, EglBase.Context context, int[] iArr) {
        this.kind = 21;
        this.target = eglRenderer;
        this.firstArg = context;
        this.secondArg = iArr;
    }

    public BoundTask(VideoFileRenderer videoFileRenderer, VideoFrame.I420Buffer i420Buffer, VideoFrame videoFrame) {
        this.kind = 23;
        this.target = videoFileRenderer;
        this.firstArg = i420Buffer;
        this.secondArg = videoFrame;
    }

    public BoundTask(org.otwebrtc.EglRenderer eglRenderer, CountDownLatch countDownLatch, org.otwebrtc.EglRenderer.FrameListener frameListener) {
        this.kind = 25;
        this.target = eglRenderer;
        this.firstArg = countDownLatch;
        this.secondArg = frameListener;
    }

    public BoundTask(org.otwebrtc.EglRenderer eglRenderer, org.otwebrtc.EglBase.Context context, int[] iArr) {
        this.kind = 24;
        this.target = eglRenderer;
        this.firstArg = context;
        this.secondArg = iArr;
    }

    public BoundTask(org.otwebrtc.VideoFileRenderer videoFileRenderer, org.otwebrtc.VideoFrame.I420Buffer i420Buffer, org.otwebrtc.VideoFrame videoFrame) {
        this.kind = 26;
        this.target = videoFileRenderer;
        this.firstArg = i420Buffer;
        this.secondArg = videoFrame;
    }

    public BoundTask(GroupChatViewModel groupChatViewModel, String str, String str2) {
        this.kind = 5;
        this.target = groupChatViewModel;
        this.firstArg = str;
        this.secondArg = str2;
    }

    /**
     * Kinds 27 and 28 share the Call and Callback parameters, and overload resolution on the third
     * argument, Throwable or Response, chooses failure or success delivery.
     */
    public BoundTask(Call defaultCallAdapterFactory$ExecutorCallbackCall$1, Callback callback, Throwable th) {
        this.kind = 27;
        this.target = defaultCallAdapterFactory$ExecutorCallbackCall$1;
        this.firstArg = callback;
        this.secondArg = th;
    }

    public BoundTask(Call defaultCallAdapterFactory$ExecutorCallbackCall$1, Callback callback, Response response) {
        this.kind = 28;
        this.target = defaultCallAdapterFactory$ExecutorCallbackCall$1;
        this.firstArg = callback;
        this.secondArg = response;
    }

    /**
     * Kind 9: the first runnable is the work, and the second is the follow-up queued on the
     * default executor.
     */
    public BoundTask(ExecutorHolder executorHolder, Runnable runnable, Runnable runnable2) {
        this.kind = 9;
        this.target = executorHolder;
        this.firstArg = runnable;
        this.secondArg = runnable2;
    }

    /**
     * Kind 8: the callable's result, or null after a failure, reaches the callback through a
     * DispatchTask.
     */
    public BoundTask(ExecutorHolder executorHolder, Callable callable, ExecutorHolder.ResultCallback resultCallback) {
        this.kind = 8;
        this.target = executorHolder;
        this.firstArg = callable;
        this.secondArg = resultCallback;
    }
}
