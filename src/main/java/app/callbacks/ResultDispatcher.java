/*
 * Routes results from many unrelated asynchronous sources through one callback class. Each
 * constructor records a kind number and up to three captured objects in owner, payload and extra.
 * Each of the five interface methods switches on that kind, casts the captured objects back and
 * runs the matching body. The kinds handled are 0 and 2 for the boolean result; 1, 3, 6, 7, 9, 11,
 * 13, 17 and 18 for invoke; 4, 8, 10 and 14 for accept; 5, 15 and 16 for the object result; and 12
 * for sign-in task completion. Which field holds which argument depends on the constructor, so
 * each case's casts must match the constructor that set its kind.
 */
package app.callbacks;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TtsSpan;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavController;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.SeniorNavDirections;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.notification_center.NotificationAdapter;
import com.lanlenex.oscar.apps.settings.AccountSettingsFragment;
import com.lanlenex.oscar.db.model.ChatItem;
import com.lanlenex.oscar.db.model.ConversationItem;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.db.model.PendingTask;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.remote.AvatarUploadURLResponse;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.GroupMessagesResponse;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.network.PushHandler;
import com.lanlenex.oscar.receivers.SubscriptionReceiver;
import com.lanlenex.silvertech.R;

import app.actions.CallRequestAdapter;
import app.assistant2.VoiceAssistant;
import app.calls2.CallFetcher;
import app.callbacks2.BoundTask;
import app.core.AppContext;
import app.data.BaseDao;
import app.data.DaoTask;
import app.avatar.AvatarSourceDialog;
import app.events2.AnalyticsTracker;
import app.executor.ExecutorHolder;
import io.reactivex.functions.Consumer;
import app.groupchat.GroupChatViewModel;
import app.json.JsonParser;
import app.launcher.CallErrorHandler;
import app.launcher.SoundPlayer;
import app.remote.RemoteCallback;
import app.medications.MedicationViewModel;
import app.opentok.tasks.DispatchTask;
import app.reminder.MultiCallback;
import io.socket.client.Ack;
import app.settings.ui.AccountCallbacks;
import app.socket.ApiRepository;
import app.socket.SocketConnection;
import androidx.lifecycle.MutableLiveData;
import app.support.BooleanCallback;
import app.support.DeepLinkRouter;
import app.support.ResultParams;
import app.support.SupportFlags;
import app.support.ValueCallback;
import app.telemetry.StringUtils;
import app.ui.CallRouter;
import app.ui.DeferredTask;
import app.viewmodel.LoginViewModel;
import app.viewmodel.ReminderViewModel;
import app.viewmodel.SignOutListenerWrapper;
import io.reactivex.CompletableEmitter;
import analytics.events.FirebaseEvents;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements all five callback interfaces so one object type can be passed to boolean, value, Rx
 * consumer, executor-result and Play services task listeners. Its state is final and set once in a
 * constructor. A method called for a kind its switch does not list runs that method's default
 * branch, whose casts fail unless the captured objects happen to have the types it expects.
 */
public final class ResultDispatcher implements BooleanCallback, ValueCallback, Consumer, ExecutorHolder.ResultCallback, OnCompleteListener {
    // Selects which callback body runs; set by each constructor.
    public final int kind;

    /**
     * Second captured value, usually the data the callback acts on. Kind 9 keeps the Ack here, and
     * kind 11 keeps its second string here.
     */
    public final Object payload;
    /**
     * Third captured value. Kinds 9 and 11 store their first constructor argument here rather than
     * in owner.
     */
    public final Object extra;
    /**
     * Object whose state or methods the callback body uses. For kind 7 it is a Map, and for kind 9
     * a plain String.
     */
    public final Object owner;

    /**
     * Kind 0: captures the call screen, the list later passed as the group call's member array,
     * and the caller id.
     */
    public ResultDispatcher(CallActivity arg0, ArrayList arg1, String arg2) {
        this.kind = 0;
        this.owner = arg0;
        this.payload = arg1;
        this.extra = arg2;
    }

    /**
     * Handles kind 0 and, in the default branch, kind 2. In both, a false answer does nothing.
     */
    @Override
    public final void onResult(boolean arg0) {
        switch (this.kind) {
            case 0: {
                CallActivity receiver = (CallActivity) this.owner;
                ArrayList parts = (ArrayList) this.payload;
                String callerId = (String) this.extra;
                int mode = CallActivity.DEFAULT_MODE;
                CallRouter.UnlimitedGroupCallAction action;
                Objects.requireNonNull(receiver);
                if(arg0) {
                    // An instant call reuses the CallResponse parcelled into the launching intent
                    // and sends no member list. Otherwise the captured list and caller id are sent
                    // and no response is reused.
                    if(receiver.getIntent().getBooleanExtra("arg_is_instant_call", false)) {
                        action = CallRouter.unlimitedGroupCall((CallResponse) receiver.getIntent().getParcelableExtra("callResponse"), null, null, false);
                    } else {
                        // An empty list gives an empty array, not null.
                        action = CallRouter.unlimitedGroupCall(null, (String[]) parts.toArray(new String[0]), callerId, false);
                    }
                    DeepLinkRouter.navigateSafely(receiver.getNavController(), action);
                }
                return;
            }
            // Kind 2: the yes answer on a call request row, using the activity and the user
            // captured by its constructor.
            default: {
                CallRequestAdapter.CallRequestViewHolder holder = (CallRequestAdapter.CallRequestViewHolder) this.owner;
                BaseActivity activity = (BaseActivity) this.payload;
                FullUser user = (FullUser) this.extra;
                Objects.requireNonNull(holder);
                if(arg0) {
                    // The last call time is recorded as soon as the result is true, even when a
                    // call screen already exists and no call starts.
                    // The adapter's preferences are the app's one AppPreferences (its outer adapter is not reachable here).
                    ((app.di2.AppComponent) activity.getOscarApplication().appComponent).appPreferencesProvider.get().setLastCallTime(System.currentTimeMillis());
                    FirebaseEvents.logSelectContent("call", "ACTION");
                    // Only start a call when no call screen is already shown
                    if(activity.getSupportFragmentManager().findFragmentByTag("call_fragment") == null) {
                        AnalyticsTracker.logView("Call");
                        CallActivity.startCallWithParticipant(activity, user.getUserID(), user.getFullName());
                    }
                }
                return;
            }
        }
    }

    /**
     * Kind 1: captures the activity, the stored pending task and the group chat message it refers
     * to, for the conversation lookup result passed to invoke.
     */
    public ResultDispatcher(MainActivity arg0, PendingTask arg1, GroupChatMessage arg2) {
        this.kind = 1;
        this.owner = arg0;
        this.payload = arg1;
        this.extra = arg2;
    }

    /**
     * Value result entry for kinds 1, 3, 6, 7, 9, 11, 13 and 17, with kind 18 in the default
     * branch. The meaning of arg0 changes per kind, from a conversation or reminder list to a
     * socket, a fragment manager or a user.
     */
    @Override
    public final void invoke(Object arg0) {
        switch (this.kind) {
            case 1: {
                MainActivity receiver = (MainActivity) this.owner;
                PendingTask task = (PendingTask) this.payload;
                GroupChatMessage message = (GroupChatMessage) this.extra;
                ConversationItem conv = (ConversationItem) arg0;
                BroadcastReceiver recv = MainActivity.screenReceiver;
                Objects.requireNonNull(receiver);
                // A message counts as unseen when no conversation is found or the conversation is
                // not marked seen by this user. A seen message only has its pending task deleted.
                if(conv == null || !conv.isSeenByMe(receiver.appPreferences)) {
                    // Any attachment replaces the message text with the generic image label.
                    String text = !message.getAttachments().isEmpty() ? receiver.getString(R.string.image_message_content) : message.getMessage();
                    SeniorNavDirections.ActionNavEventInfoFragment directions = SeniorNavDirections.
                    actionNavEventInfoFragment(1, "", message.getGroupId(), "", message.getSender(), text);
                    NavController controller = receiver.getNavController();
                    // With in-app notifications off, the task is deleted and nothing is shown.
                    if(!receiver.configStore.getProjectConfig().isInAppNotificationsEnabled()) {
                        receiver.pendingTaskHandler.deleteAsync(task.getId());
                    } else {
                        // The event screen opens only when a current destination exists and it is
                        // neither the event info screen nor the group chat. With no destination,
                        // or on either of those screens, the pending task is not deleted here.
                        if(controller.getCurrentDestination() != null && (controller.getCurrentDestination().getId() != R.id.event_info_fragment && controller.getCurrentDestination().getId() != R.id.nav_group_chat)) {
                            DeepLinkRouter.navigateSafely(receiver.getNavController(), directions);
                            receiver.pendingTaskHandler.deleteAsync(task.getId());
                        }
                    }
                } else {
                    receiver.pendingTaskHandler.deleteAsync(task.getId());
                }
                return;
            }
            // Kind 3: speaks the reminders found for the date the user asked about, naming that
            // date with the original text from the query map.
            case 3: {
                VoiceAssistant assistant = (VoiceAssistant) this.owner;
                Map queryResult = (Map) this.payload;
                String baseMessage = (String) this.extra;
                List reminders = (List) arg0;
                int defaultValue = VoiceAssistant.DEFAULT_VALUE;
                Objects.requireNonNull(assistant);
                String dateObject = (String) queryResult.get("date.original");
                if(!reminders.isEmpty()) {
                    assistant.getLocalizedString(R.string.voice_assistant_reminders_for, dateObject);
                    ArrayList parts = new ArrayList<>();
                    for(Reminder reminder : (List<Reminder>) reminders) {
                        // The reminder time is wrapped in #$_ ... _$# markers so it can be spoken as a time below
                        parts.add(assistant.getLocalizedString(R.string.voice_assistant_reminder, reminder.getName()) + " #$_"
                                + reminder.getDate() + "_$#. ");
                    }
                    // Example: base text "B" and one reminder dated 1000 give "B <reminder text>
                    // #$_1000_$#. ". The markers keep the raw millis in the text for the span loop
                    // below.
                    String spokenText = baseMessage + " " + TextUtils.join(" ", parts);
                    SpannableString spokenInstant = new SpannableString(spokenText);
                    // searchIndex moves past each closing marker, so each marker pair is handled
                    // once.
                    int searchIndex = 0;

                    while(searchIndex < spokenText.length()) {
                        int datePos = spokenText.indexOf("#$_", searchIndex);
                        if (datePos < 0) {
                            break;
                        }

                        // A missing closing marker stops the loop and leaves any spans set
                        // earlier.
                        searchIndex = spokenText.indexOf("_$#", datePos);
                        if (searchIndex < 0) {
                            break;
                        }

                        // The markers are three characters long. For "#$_1000_$#" at datePos 10,
                        // the closing marker is found at 17, and substring(13, 17) is "1000".
                        String timeMillisStr = spokenText.substring(datePos + 3, searchIndex);

                        long millis;
                        try {
                            millis = Long.parseLong(timeMillisStr);
                        } catch (NumberFormatException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            // A non-numeric value is recorded to Crashlytics and stops the
                            // annotation. Later markers are then spoken as plain text.
                            break;
                        }
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(millis);
                        // Only hour of day and minute, in the device's default time zone, are
                        // kept, so the span gives a time reading without the date.
                        TtsSpan spoken = new TtsSpan.TimeBuilder().setHours(calendar.get(Calendar.HOUR_OF_DAY))
                                .setMinutes(calendar.get(Calendar.MINUTE)).build();
                        // The span runs from datePos to just past the closing marker (10 to 20 in
                        // the example), so the markers and digits together get the time reading.
                        searchIndex = searchIndex + 3;
                        spokenInstant.setSpan(spoken, datePos, searchIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    assistant.speak(spokenInstant);
                    return;
                }
                // An empty list speaks the no-reminders text with the date instead.
                assistant.speak(assistant.getLocalizedString(R.string.voice_assistant_no_reminders, dateObject));
                return;
            }
            // Kind 6: fills a notification row's message from the conversation lookup. An image
            // chat item shows the generic image label, and a missing conversation keeps the
            // notification's own text.
            case 6: {
                NotificationAdapter adapter = (NotificationAdapter) this.owner;
                NotificationModel notification = (NotificationModel) this.payload;
                NotificationAdapter.NotificationViewHolder holder = (NotificationAdapter.NotificationViewHolder) this.extra;
                ConversationItem conv = (ConversationItem) arg0;
                Objects.requireNonNull(adapter);
                String text = conv != null && conv.getChatItem().isImage()
                        ? adapter.context.getString(R.string.image_message_content) : notification.getMessage();
                holder.message.setText(text);
                return;
            }
            // Kind 9: sends once the socket connection arrives. The constructor stores its first
            // string in extra and its second in owner, so the arguments reach sendWithCallback in
            // constructor order.
            case 9: {
                String dateObject = (String) this.extra;
                String baseMessage = (String) this.owner;
                Ack queryResult = (Ack) this.payload;
                ((SocketConnection) arg0).sendWithCallback(dateObject, baseMessage, queryResult);
                return;
            }
            // Kind 11: shows the avatar source picker with the fragment as target and request code
            // 15, so the picker's result goes to that fragment. The constructor's first string is
            // the user id and its second the type.
            case 11: {
                BaseFragment fragment = (BaseFragment) this.owner;
                String userId = (String) this.extra;
                String type = (String) this.payload;
                FragmentManager manager = (FragmentManager) arg0;
                AvatarSourceDialog dialog = new AvatarSourceDialog();
                dialog.setTargetFragment(fragment, 15);
                Bundle bundle = new Bundle();
                bundle.putString("user_id_arg", userId);
                bundle.putString("type_arg", type);
                dialog.setArguments(bundle);
                dialog.show(manager, "picture_dialog");
                return;
            }
            // Kind 13: loads the stored reminder into the medication being edited, then
            // republishes the edit state.
            case 13: {
                MedicationViewModel receiver = (MedicationViewModel) this.owner;
                Medication arg = (Medication) this.payload;
                MutableLiveData handler = (MutableLiveData) this.extra;
                // getLiveById gives the medication's one stored reminder, or null when none is stored.
                List reminders = arg0 == null ? new ArrayList() : new ArrayList(java.util.Collections.singletonList(arg0));
                // The same list object goes to both the edited and the selected copy, so a later
                // change to that list shows in both.
                receiver.editedMedication.setReminders(reminders);
                receiver.selectedMedication.setReminders(reminders);
                // The dose slots take the medication's own times list, set both as the field and
                // as the observed state.
                receiver.doseSlots = arg.getTimes();
                receiver.doseSlotsState.setValue(arg.getTimes());
                // Property 0 (every property) is announced after the slot list is replaced, so the
                // edit binding redraws the loaded medication. The holder gets the edited medication last.
                receiver.notifyPropertyChanged(0);
                handler.setValue(receiver.editedMedication);
                return;
            }
            // Kind 7: adds each notification to three outputs: its request id under its source
            // group in the map, its request id to the first list, and its notification id to the
            // second list. Plain adds keep duplicates.
            case 7: {
                Map assistant = (Map) this.owner;
                List baseMessage = (List) this.payload;
                List queryResult = (List) this.extra;
                NotificationModel model = (NotificationModel) arg0;
                String fromGroupId = model.getFromGroupId();
                String requestId = model.getRequestId();
                List list = (List) assistant.get(fromGroupId);
                // A group's list is created with its first notification.
                if(list == null) {
                    list = new ArrayList();
                    assistant.put(fromGroupId, list);
                }
                list.add(requestId);
                baseMessage.add(requestId);
                queryResult.add(model.getId());
                return;
            }
            // Kind 17: saves the pushed user data only when the looked-up user exists and can
            // administer. Otherwise the push is ignored.
            case 17: {
                PushHandler handler = (PushHandler) this.owner;
                JSONObject pushData = (JSONObject) this.payload;
                String pushType = (String) this.extra;
                FullUser user = (FullUser) arg0;
                Objects.requireNonNull(handler);
                if(user != null && user.isCanAdmin()) {
                    // PushHandler.handleNewFriend builds this with the other side's user JSON and
                    // the id of the user observed here ("pushType"): the friend is saved under
                    // that managed user, as the branches there save it under the current user.
                    handler.userStore.saveUserFromJson(pushData, pushType);
                }
                return;
            }
            // Kind 18: on a subscription alarm, notifies a user who has no active subscription and
            // schedules the next step of the reminder chain. A null user, or one with an active
            // subscription, gets no notification and no alarm change.
            default: {
                SubscriptionReceiver receiver = (SubscriptionReceiver) this.owner;
                Context context = (Context) this.payload;
                Intent intent = (Intent) this.extra;
                FullUser user = (FullUser) arg0;
                Objects.requireNonNull(receiver);
                if(user != null && !user.hasActiveSubscription()) {
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    mainIntent.putExtra("subscription", "1");
                    mainIntent.setFlags(536903680);
                    // A fresh action on each call keeps this intent distinct from earlier ones
                    // when pending intents are matched.
                    mainIntent.setAction(Long.toString(System.currentTimeMillis()));
                    PendingIntent contentIntent = PendingIntent.getActivity(context, 1251993, mainIntent, 1073741824);
                    String message;
                    long delay;
                    // Each reminder type shows its text and schedules the next type after the delay
                    if(intent.getStringExtra("type").equals("1")) {
                        message = StringUtils.localizedString(context, R.string.trial_first_notif);
                        receiver.nextType = "2";
                        // 259200000 ms is 72 hours, so type 2 follows type 1 three days later.
                        delay = 259200000L;
                    } else if(intent.getStringExtra("type").equals("2")) {
                        message = context.getString(R.string.trial_second_notif);
                        receiver.nextType = "3";
                        // 86400000 ms is 24 hours, so type 3 follows type 2 one day later.
                        delay = 86400000L;
                    } else if(intent.getStringExtra("type").equals("3")) {
                        message = context.getString(R.string.trial_third_notif);
                        delay = 0L;
                    } else if(user.getSubscriptionID() == null) {
                        if(intent.getStringExtra("type").equals("4")) {
                            message = StringUtils.localizedString(context, R.string.subscription_first_notif);
                            receiver.nextType = "5";
                            delay = 259200000L;
                        } else if(intent.getStringExtra("type").equals("5")) {
                            message = context.getString(R.string.subscription_second_notif);
                            receiver.nextType = "6";
                            delay = 86400000L;
                        } else {
                            if(intent.getStringExtra("type").equals("6")) {
                                message = context.getString(R.string.subscription_third_notif);
                            } else {
                                message = "";
                            }
                            delay = 0L;
                        }
                    } else {
                        message = "";
                        delay = 0L;
                    }
                    // The system notification is posted only while the app is in the background.
                    // The alarm step below runs either way.
                    if(!OscarApplication.isAppInForeground()) {
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "Oscar_notification");
                        builder.setContentTitle(context.getString(R.string.subscription));
                        builder.setContentText(message);
                        builder.setContentIntent(contentIntent);
                        builder.setDefaults(-1);
                        builder.setPriority(1);
                        builder.setSmallIcon(R.drawable.ic_notification_icon);
                        builder.setAutoCancel(true);
                        // Posting under one fixed id replaces any earlier subscription
                        // notification instead of adding another.
                        Notification notification = builder.build();
                        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1251993, notification);
                    }
                    // A non-empty nextType schedules a broadcast carrying that type after the
                    // chosen delay. AlarmManager replaces an alarm already set for an equal
                    // pending intent.
                    if(!receiver.nextType.equals("")) {
                        Intent nextIntent = new Intent(context, SubscriptionReceiver.class);
                        nextIntent.putExtra("type", receiver.nextType);
                        nextIntent.addCategory("subscription");
                        PendingIntent broadcast = PendingIntent.getBroadcast(context, 1251993, nextIntent, 1073741824);
                        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                                .setExact(0, System.currentTimeMillis() + delay, broadcast);
                    } else {
                        // An empty nextType cancels the alarm for this pending intent and then the
                        // pending intent itself.
                        PendingIntent broadcast = PendingIntent.getBroadcast(context, 1251993,
                                new Intent(context, SubscriptionReceiver.class), 1073741824);
                        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(broadcast);
                        broadcast.cancel();
                    }
                }
                return;
            }
        }
    }

    /**
     * Kind 6: captures the adapter, the notification and its row holder.
     */
    public ResultDispatcher(NotificationAdapter arg0, NotificationModel arg1, NotificationAdapter.NotificationViewHolder arg2) {
        this.kind = 6;
        this.owner = arg0;
        this.payload = arg1;
        this.extra = arg2;
    }

    /**
     * Kind 8: captures the settings fragment, the picked image's Uri and a string that is handed
     * to the upload success callback.
     */
    public ResultDispatcher(AccountSettingsFragment arg0, Uri arg1, String arg2) {
        this.kind = 8;
        this.owner = arg0;
        this.payload = arg1;
        this.extra = arg2;
    }

    /**
     * Rx consumer entry for kinds 4, 8 and 10, with kind 14 in the default branch. An IOException
     * from reading the image or the response body leaves this method.
     */
    @Override
    public final void accept(Object arg0) throws IOException {
        switch (this.kind) {
            case 8: {
                AccountSettingsFragment arg0v = (AccountSettingsFragment) this.owner;
                Uri arg1v = (Uri) this.payload;
                String arg2v = (String) this.extra;
                Response response = (Response) arg0;
                boolean isAdminView = AccountSettingsFragment.isAdminView;
                Objects.requireNonNull(arg0v);
                // The upload URL comes from the response data, which must be an avatar upload
                // response for this cast.
                String avatarURL = ((AvatarUploadURLResponse) response.getData()).getAvatarUrl();
                Objects.toString(arg1v);
                byte[] imageData = null;
                int isAdminOnly = SupportFlags.VALUE;
                // Try-with-resources closes the stream whether the read succeeds or fails.
                try (InputStream inputStream = arg0v.getActivity().getContentResolver().openInputStream(arg1v)) {
                    // The whole image is read into memory in 1 KB chunks. On a null stream,
                    // imageData stays null; an IOException is rethrown.
                    if(inputStream != null) {
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int bytesRead;
                        while ((bytesRead = inputStream.read(buffer)) != -1) {
                            outputStream.write(buffer, 0, bytesRead);
                        }
                        imageData = outputStream.toByteArray();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    throw e;
                }
                // The image goes up as raw bytes with a generic image media type.
                RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/*"), imageData);
                ApiRepository apiRepository = arg0v.apiRepository;
                // Upload success goes to a MultiCallback holding the fragment and the captured
                // string. Errors go to an AccountCallbacks built with the fragment and 10.
                apiRepository.applySchedulers(apiRepository.apiService.uploadPicture(avatarURL, imageRequestBody)).subscribe(new MultiCallback(arg0v, arg2v), new AccountCallbacks(arg0v, 10));
                return;
            }
            // Kind 10: parses the server's reminder reply, then saves or reloads reminders
            // depending on the state of the reminder sent in the request.
            case 10: {
                ReminderViewModel receiver = (ReminderViewModel) this.owner;
                Reminder reminder = (Reminder) this.payload;
                Runnable runnable = (Runnable) this.extra;
                ResponseBody response = (ResponseBody) arg0;
                Objects.requireNonNull(receiver);
                // string() reads the whole body. It can throw IOException, which propagates out of
                // accept.
                String responseBody = response.string();
                String userId = reminder.getUserId();
                Gson gson = JsonParser.gson;
                ArrayList<Reminder> reminders = new ArrayList<>();
                try {
                    JSONObject root = new JSONObject(responseBody);
                    // A reply with success false, or any JSON error, sets the result to null. A
                    // null result is recorded to Crashlytics and nothing is saved.
                    if(root.getBoolean("success")) {
                        JSONObject data = root.getJSONObject("data");
                        // A reply holds either a tasks array or a single task. Each entry is
                        // parsed with the request reminder's user id, and entries the parser
                        // returns as null are dropped.
                        if(data.has("tasks")) {
                            JSONArray tasksArray = data.getJSONArray("tasks");
                            for(int i = 0; i < tasksArray.length(); i++) {
                                Reminder parsedReminder = JsonParser.parseReminder(tasksArray.getJSONObject(i), userId);
                                if(parsedReminder != null) {
                                    reminders.add(parsedReminder);
                                }
                            }
                        } else {
                            Reminder parsedReminder = JsonParser.parseReminder(data.getJSONObject("task"), userId);
                            if(parsedReminder != null) {
                                reminders.add(parsedReminder);
                            }
                        }
                    } else {
                        reminders = null;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    reminders = null;
                }
                if(reminders == null) {
                    FirebaseCrashlytics.getInstance().recordException(new Exception("Failed to parse reminders " + responseBody.toString()));
                } else {
                    // No id means a new reminder, so all parsed reminders are saved and scheduled.
                    // A snoozed existing reminder is reloaded with no follow-up task. Any other
                    // existing reminder is reloaded with a task holding the parsed list.
                    if(reminder.getId() == null) {
                        receiver.reminderRepository.saveAndSchedule(reminders, receiver.context);
                    } else if(reminder.isSnoozed()) {
                        receiver.reminderRepository.loadReminder(reminder, receiver.context, null);
                    } else {
                        receiver.reminderRepository.loadReminder(reminder, receiver.context, new BoundTask(receiver, reminders, reminder));
                    }
                }
                // Loading ends and the optional runnable runs after every parse outcome, failures
                // included.
                receiver.setLoading(false);
                if(runnable != null) {
                    runnable.run();
                }
                return;
            }
            // Kind 4: on a successful response, runs the optional refresh and then starts an
            // instant call. A failed response goes to the fetcher's error handler with the
            // response code.
            case 4: {
                CallFetcher receiver = (CallFetcher) this.owner;
                Runnable refresh = (Runnable) this.payload;
                Fragment fragment = (BaseFragment) this.extra;
                Response response = (Response) arg0;
                Objects.requireNonNull(receiver);
                if (response.isSuccess()) {
                    if (refresh != null) {
                        refresh.run();
                    }
                    AnalyticsTracker.logView("InstantCall");
                    FragmentActivity activity = fragment.getActivity();
                    Objects.requireNonNull(receiver.errorHandler);
                    // The response data must be a CallResponse. The last focused view kept on
                    // CallErrorHandler is passed along to the call screen.
                    CallActivity.startCall(activity, CallErrorHandler.lastFocusedView, (CallResponse) response.getData(), true, false);
                } else {
                    receiver.errorHandler.handleError((BaseActivity) fragment.getActivity(), response.getCode(), null, true);
                }
                return;
            }
            // Kind 14: queues a dispatch task holding the captured runnable and Completable
            // emitter on the source's disk executor.
            default: {
                ResultParams arg0v = (ResultParams) this.owner;
                Runnable arg1v = (Runnable) this.payload;
                CompletableEmitter arg2v = (CompletableEmitter) this.extra;
                ResponseBody arg0v2 = (ResponseBody) arg0;
                DispatchTask task = new DispatchTask(arg1v, arg2v);
                arg0v.source.diskExecutor.execute(task);
            }
        }
    }

    /**
     * Kind 4: captures the call fetcher, an optional refresh runnable and the fragment whose
     * activity starts the call.
     */
    public ResultDispatcher(CallFetcher arg0, Runnable arg1, BaseFragment arg2) {
        this.kind = 4;
        this.owner = arg0;
        this.payload = arg1;
        this.extra = arg2;
    }

    /**
     * Executor result entry for kinds 5 and 15, with kind 16 in the default branch.
     */
    @Override
    public final void onResult(Object arg0) {
        switch (this.kind) {
            case 5: {
                GroupChatViewModel vm = (GroupChatViewModel) this.owner;
                GroupMessagesResponse response = (GroupMessagesResponse) this.payload;
                String chatId = (String)this.extra;
                ChatItem model = (ChatItem) arg0;
                // With no chat item yet, a task holding the view model's current chat id and the
                // response cursor runs on the main thread after 2000 ms. Otherwise the captured
                // chat is refreshed at once.
                if(model == null) {
                    new Handler(Looper.getMainLooper()).postDelayed(new BoundTask(vm, vm.chatId, response.getCursor()), 2000L);
                } else {
                    vm.refreshChat(chatId);
                }
                return;
            }
            // Kind 15: hands the looked-up reminder, the pushed reminder and the categories to a
            // deferred task on the data store's disk executor.
            case 15: {
                Reminder item = (Reminder) arg0;
                PushHandler arg0v = (PushHandler) this.owner;
                Reminder model = (Reminder) this.payload;
                List categories = (List) this.extra;
                DeferredTask task = new DeferredTask(arg0v, item, model, categories);
                arg0v.dataStore.diskExecutor.execute(task);
                return;
            }
            // Kind 16: the pushed ride is always queued for the store. The sound, vibration and
            // "newRide" event follow only when the lookup found no ride and the app is in the
            // foreground.
            default: {
                PushHandler handler = (PushHandler) this.owner;
                Ride arg1v = (Ride) this.payload;
                Context ctx = (Context) this.extra;
                Ride model = (Ride) arg0;
                BaseDao rideStore = handler.friendStore;
                ExecutorHolder executor = rideStore.executor;
                DaoTask task = new DaoTask(rideStore, arg1v, 0);
                executor.diskExecutor.execute(task);
                if(model == null && OscarApplication.isAppInForeground()) {
                    SoundPlayer player = new SoundPlayer(ctx, 0, true);
                    // new Handler() binds to the calling thread's looper, so this branch needs a
                    // looper thread. The player's runnable runs 2000 ms later.
                    new Handler().postDelayed(new DelegatingRunnable(player, 1), 2000L);
                    boolean inForeground = OscarApplication.inForeground;
                    Vibrator vibrator = (Vibrator) AppContext.context.getSystemService(Context.VIBRATOR_SERVICE);
                    // From API 26 a one-shot VibrationEffect is used, and before that the
                    // deprecated duration call. Both vibrate for 500 ms.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(500L, -1));
                    } else {
                        vibrator.vibrate(500L);
                    }
                    handler.callStore.recordEvent(AppContext.context, "newRide");
                }

                return;
            }
        }
    }

    /**
     * Kind 5: captures the group chat view model, the messages response whose cursor is reused,
     * and the chat id to refresh.
     */
    public ResultDispatcher(GroupChatViewModel arg0, GroupMessagesResponse arg1, String arg2) {
        this.kind = 5;
        this.owner = arg0;
        this.payload = arg1;
        this.extra = arg2;
    }

    /**
     * Kind 15: captures the push handler, the pushed reminder and its category list.
     */
    public ResultDispatcher(PushHandler arg0, Reminder arg1, List arg2) {
        this.kind = 15;
        this.owner = arg0;
        this.payload = arg1;
        this.extra = arg2;
    }

    /**
     * Kind 16: captures the push handler, the pushed ride and the context used for the sound.
     */
    public ResultDispatcher(PushHandler arg0, Ride arg1, Context arg2) {
        this.kind = 16;
        this.owner = arg0;
        this.payload = arg1;
        this.extra = arg2;
    }

    /**
     * Google sign-in completion for kind 12. It does not check kind and always casts the captured
     * objects the way the kind 12 constructor stores them.
     */
    @Override
    public final void onComplete(Task arg0) {
        LoginViewModel arg0v = (LoginViewModel) this.owner;
        Context arg1v = (Context) this.payload;
        RemoteCallback arg2v = (RemoteCallback) this.extra;
        int type = LoginViewModel.DEFAULT_TYPE;
        Objects.requireNonNull(arg0v);
        try {
            // getResult rethrows a failed sign-in as ApiException, which is recorded and reported
            // through onSignInFailed with 401. On success the account id is saved, the display
            // name is formatted, and the id token goes to social login with the captured callback
            // wrapped.
            GoogleSignInAccount account = ((Task<GoogleSignInAccount>) arg0).getResult(ApiException.class);
            arg0v.prefsRepo.preferences.edit().putString("googleUserID", account.getId()).apply();
            arg0v.googleAccountName = arg1v.getString(R.string.google_account_name, account.getDisplayName());
            arg0v.googleIdToken = account.getIdToken();
            arg0v.authRepository.loginWithSocial(arg0v.googleIdToken, "google", new SignOutListenerWrapper(arg0v, arg2v));
        } catch(ApiException ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
            arg0v.onSignInFailed(401);
        }
    }

    /**
     * Kind 17: captures the push handler, the pushed user JSON and the user id it is saved under.
     */
    public ResultDispatcher(PushHandler arg0, JSONObject arg1, String arg2) {
        this.kind = 17;
        this.owner = arg0;
        this.payload = arg1;
        this.extra = arg2;
    }

    /**
     * Kind 18: captures the subscription receiver, the context and the alarm intent that carries
     * the "type" extra.
     */
    public ResultDispatcher(SubscriptionReceiver arg0, Context arg1, Intent arg2) {
        this.kind = 18;
        this.owner = arg0;
        this.payload = arg1;
        this.extra = arg2;
    }

    /**
     * Kind 2: captures the call request row, the activity and the user to call.
     */
    public ResultDispatcher(CallRequestAdapter.CallRequestViewHolder arg0, BaseActivity arg1, FullUser arg2) {
        this.kind = 2;
        this.owner = arg0;
        this.payload = arg1;
        this.extra = arg2;
    }

    /**
     * Kind 11: the first string goes to extra as the user id and the second to payload as the
     * type, the reverse of most constructors.
     */
    public ResultDispatcher(BaseFragment arg0, String arg1, String arg2) {
        this.kind = 11;
        this.owner = arg0;
        this.extra = arg1;
        this.payload = arg2;
    }

    /**
     * Kind 12: captures the login view model, the context used for the account name text and the
     * remote callback passed on to social login.
     */
    public ResultDispatcher(LoginViewModel arg0, Context arg1, RemoteCallback arg2) {
        this.kind = 12;
        this.owner = arg0;
        this.payload = arg1;
        this.extra = arg2;
    }

    /**
     * Kind 10: captures the reminder view model, the reminder sent in the request and an optional
     * runnable run when handling ends.
     */
    public ResultDispatcher(ReminderViewModel arg0, Reminder arg1, Runnable arg2) {
        this.kind = 10;
        this.owner = arg0;
        this.payload = arg1;
        this.extra = arg2;
    }

    /**
     * Kind 9: stores the first string in extra, the second in owner and the Ack in payload,
     * matching the order sendWithCallback receives them.
     */
    public ResultDispatcher(String arg0, String arg1, Ack arg2) {
        this.kind = 9;
        this.extra = arg0;
        this.owner = arg1;
        this.payload = arg2;
    }

    /**
     * Kind 7: captures the per-group request map and the two output lists that each notification
     * is added to.
     */
    public ResultDispatcher(Map arg0, List arg1, List arg2) {
        this.kind = 7;
        this.owner = arg0;
        this.payload = arg1;
        this.extra = arg2;
    }

    /**
     * Kind 3: captures the assistant, the query result map holding "date.original", and the text
     * spoken before the reminder list.
     */
    public ResultDispatcher(VoiceAssistant arg0, Map arg1, String arg2) {
        this.kind = 3;
        this.owner = arg0;
        this.payload = arg1;
        this.extra = arg2;
    }

    /**
     * Kind 14: captures the parameter holder whose source supplies the disk executor, the runnable
     * and the Completable emitter.
     */
    public ResultDispatcher(ResultParams arg0, Runnable arg1, CompletableEmitter arg2) {
        this.kind = 14;
        this.owner = arg0;
        this.payload = arg1;
        this.extra = arg2;
    }

    /**
     * Kind 13: captures the medication view model, the loaded medication and the live data that
     * receives the edited copy.
     */
    public ResultDispatcher(MedicationViewModel arg0, Medication arg1, MutableLiveData arg2) {
        this.kind = 13;
        this.owner = arg0;
        this.payload = arg1;
        this.extra = arg2;
    }
}
