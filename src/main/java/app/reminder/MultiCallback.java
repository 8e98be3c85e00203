/*
 * Bundles about two dozen unrelated callbacks into one immutable object: each constructor records
 * an integer kind, an owner and an argument, and each interface method switches on that kind,
 * casts owner and argument back to their real types and handles the incoming result. The Rx
 * consumer method, the two onResult overloads, the seek and value handler invoke and the Play Core
 * success handler each serve a different group of kinds, while subscribe and isSameOwner ignore
 * the kind. A callback only works when it is given to the method that matches the constructor that
 * built it; any other kind falls into that method's default branch, whose casts then fail with
 * ClassCastException. Most branches read or write fields of the owning fragment or view model
 * directly and hand slow work to that owner's disk executor.
 */
package app.reminder;

import app.socket.SeniorSocket;
import app.socket.SocketConnection;
import app.socket.JsonEventForwarder;
import app.socket.NotificationHelper;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.SeekBar;

import androidx.lifecycle.LiveData;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.activities.ScreenSaverActivity;
import com.lanlenex.oscar.apps.reminder.ReminderFragment;
import com.lanlenex.oscar.apps.ride.NewRideFragment;
import com.lanlenex.oscar.apps.settings.AccountSettingsFragment;
import com.lanlenex.oscar.apps.settings.DeviceSettingsFragment;
import com.lanlenex.oscar.apps.settings.SettingsFragment;
import com.lanlenex.oscar.apps.settings.SettingsInformationUsageFragment;
import com.lanlenex.oscar.apps.weather.WeatherFragment;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.db.model.PendingTask;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.model.Passenger;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.UsageInfo;
import com.lanlenex.oscar.model.remote.ContactsResponse;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.ReminderResponse;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.RideResponse;
import com.lanlenex.oscar.model.remote.Settings;
import com.lanlenex.oscar.model.remote.UserAppsResponse;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.network.PushHandler;
import com.lanlenex.silvertech.R;

import app.settings.ui.AccountCallbacks;
import app.settings.ui.ConfirmDialogListener;
import app.settings.ui.DeviceBrightnessSeekListener;
import app.settings.ui.DeviceScreenTimeoutSeekListener;
import app.settings.ui.SettingsBrightnessSeekListener;
import app.settings.ui.SettingsScreenTimeoutSeekListener;
import app.settings.ui.UsageResultConsumer;

import app.data.BaseDao;
import app.data.DaoTask;
import app.data.ReminderStore;
import app.data.RideStore;
import app.data.SwitchTask;
import app.data.UserAppSaver;

import app.viewmodel.StatusViewModel;
import app.viewmodel.MessageSendViewModel;
import app.viewmodel.NewRideViewModel;
import app.viewmodel.ReminderViewModel;
import app.viewmodel.RidesViewModel;
import app.viewmodel.SubscriptionViewModel;
import app.viewmodel.UserAppsViewModel;

import app.call.VideoCallViewModel;
import app.call.ChimeMeetingCall;

import app.calls2.CallParticipantHolder;
import app.calls2.CallViewHolders;

import app.executor.ExecutorHolder;
import app.callbacks2.BoundTask;
import app.callbacks2.FilterPredicate;
import app.opentok.tasks.DispatchTask;
import app.callbacks.ResultDispatcher;
import app.callbacks.DismissClickListener;
import app.ui.DialogClickListener;
import app.launcher.CallErrorHandler;
import app.core.AppContext;
import app.weather.ui.WeatherObserver;
import app.medications.MedicationViewModel;
import app.support.BooleanCallback;
import app.support.CollectionUtils;
import app.support.ItemMatcher;
import app.support.OneShotObserver;
import app.support.ValueCallback;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import androidx.lifecycle.MutableLiveData;

import okhttp3.ResponseBody;
import app.json.JsonParser;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Each constructor picks the kind from the static types of its two arguments, so overloads that
 * share an owner type differ only by the argument type. For example, UserAppsViewModel with a List
 * gives kind 11 and with a ResultCallback gives kind 10, so passing a bare null there would not
 * compile.
 */
public final class MultiCallback implements ExecutorHolder.ResultCallback, Consumer, OnSuccessListener, ValueCallback, BooleanCallback, ItemMatcher, ObservableOnSubscribe {
    /**
     * Selects the switch branch in every method except subscribe and isSameOwner, and is fixed at
     * construction.
     */
    public final int kind;
    /**
     * The object whose fields and services a branch uses, always the first constructor parameter.
     */
    public final Object owner;
    /**
     * Per-request data captured when the callback is built (passenger, reminder, seek bar, id list
     * and so on), always the second constructor parameter.
     */
    public final Object argument;

    @Override
    public void accept(Object result) throws IOException {
        switch (kind) {
            // Refreshes the ride form after a contacts lookup for the chosen passenger.
            case 1: {
                NewRideFragment newRideFragment = (NewRideFragment) owner;
                Passenger passenger = (Passenger) argument;
                Response response = (Response) result;
                Objects.requireNonNull(newRideFragment);
                List<ContactItem> contacts = ((ContactsResponse) response.getData()).getContacts();
                // Remaining rides are copied only when the lookup returns exactly one contact.
                // With zero or several matches, or a null list, the passenger keeps the value it
                // already had, and the label below still uses it.
                if (contacts != null && contacts.size() == 1) {
                    ContactItem contact = contacts.get(0);
                    passenger.setRemainingTaxiRides(contact.getRemainingTaxiRides());
                }
                newRideFragment.passengerInput.setText(newRideFragment.passengerAdapter.getPassengerLabel(passenger.getFullName(), passenger.getSeniorCardId(), passenger.getRemainingTaxiRides()));
                newRideFragment.setSelectedAddress(passenger.getAddress());
                break;
            }
            case 2: {
                AccountSettingsFragment accountSettingsFragment = (AccountSettingsFragment) owner;
                String obj = (String) argument;
                ResponseBody results = (ResponseBody) result;
                // The upload's response body is not read. The avatar string is then posted with
                // the session token, and the returned disposable is kept on the fragment so it can
                // be cancelled. The three AccountCallbacks instances fill subscribe's next, error
                // and completion slots.
                accountSettingsFragment.updateDisposable = accountSettingsFragment.apiRepository.applySchedulers(accountSettingsFragment.apiRepository.apiService.postAvatarUpdated(accountSettingsFragment.apiRepository.session.getAuthToken(), obj)).subscribe(new AccountCallbacks(accountSettingsFragment, 11), new AccountCallbacks(accountSettingsFragment, 12), new AccountCallbacks(accountSettingsFragment, 13));
                break;
            }
            case 10: {
                UserAppsViewModel userAppsViewModel = (UserAppsViewModel) owner;
                ExecutorHolder.ResultCallback resultCallback = (ExecutorHolder.ResultCallback) argument;
                Response response2 = (Response) result;
                Objects.requireNonNull(userAppsViewModel);
                // The caller's callback gets the apps list first. The loading flag is cleared only
                // after that call returns, and is not cleared if it throws.
                resultCallback.onResult(((UserAppsResponse) response2.getData()).getApps());
                // LiveData.setValue, unlike postValue, must run on the main thread, so this branch
                // relies on the response being delivered there.
                userAppsViewModel.flagLive.setValue(Boolean.FALSE);
                break;
            }
            case 11: {
                UserAppsViewModel userAppsViewModel = (UserAppsViewModel) owner;
                List list = (List) argument;
                UserAppsResponse results = (UserAppsResponse) result;
                UserAppSaver userAppSaver = userAppsViewModel.appStore;
                String userId = userAppsViewModel.currentUserId;
                // The saved list is the backend's answer (her apps as it holds them, the app store
                // tile too, which the ids sent leave out). currentUserId is read when the result
                // arrives, not when the callback is built.
                userAppSaver.executor.diskExecutor.execute(new BoundTask(userAppSaver, userId, results.getApps()));
                break;
            }
            case 12: {
                NewRideViewModel newRideViewModel = (NewRideViewModel) owner;
                MutableLiveData liveData = (MutableLiveData) argument;
                Response response3 = (Response) result;
                Objects.requireNonNull(newRideViewModel);
                Ride ride = ((RideResponse) response3.getData()).getRide();
                // The ride is saved to the repository before it is published to liveData. (Mended: saved
                // on the disk executor, as Room refuses writes on the main thread this callback runs on.)
                newRideViewModel.rideRepository.executors.diskExecutor.execute(() -> newRideViewModel.rideRepository.save(ride));
                // postValue hands the ride to observers on the main thread later. It does not wait
                // for the disk task queued just above.
                liveData.postValue(ride);
                break;
            }
            case 13: {
                RidesViewModel ridesViewModel = (RidesViewModel) owner;
                androidx.lifecycle.MutableLiveData liveData2 = (androidx.lifecycle.MutableLiveData) argument;
                Response response4 = (Response) result;
                Objects.requireNonNull(ridesViewModel);
                Ride ride = ((RideResponse) response4.getData()).getRide();
                RideStore rideStore = ridesViewModel.rideStore;
                // Posting is wrapped as a Runnable and handed into the disk task together with the
                // store write, rather than being posted directly as in kind 12.
                Runnable task = () -> liveData2.postValue(ride);
                ExecutorHolder executors = rideStore.executors;
                executors.diskExecutor.execute(new BoundTask(executors, new SwitchTask(rideStore, ride), task));
                break;
            }
            case 14: {
                SubscriptionViewModel subscriptionViewModel = (SubscriptionViewModel) owner;
                FullUser fullUser = (FullUser) argument;
                ResponseBody results2 = (ResponseBody) result;
                // The flag is cleared before the member list is touched and before notifyDone
                // runs, so observers see loading end on every path.
                subscriptionViewModel.setFlag(false);
                List<FullUser> subScriptionUsers = subscriptionViewModel.subscription.getMembers();
                if (subScriptionUsers != null) {
                    // List.remove uses equals and drops only the first matching member. If the
                    // list is null, nothing is posted, but notifyDone is still called.
                    subScriptionUsers.remove(fullUser);
                    subscriptionViewModel.subscriptionLive.postValue(subscriptionViewModel.subscription);
                }
                subscriptionViewModel.notifyDone();
                break;
            }
            case 17: {
                ReminderViewModel reminderViewModel = (ReminderViewModel) owner;
                Runnable runnable = (Runnable) argument;
                // This kind is an error consumer, so the result is the failure itself, not a
                // response.
                Throwable th = (Throwable) result;
                reminderViewModel.setFlag(false);
                th.printStackTrace();
                // The report carries the stored user id and the failure message, which makes
                // reports grouped under the same prefix traceable to one account.
                FirebaseCrashlytics.getInstance().recordException(new Exception("REMINDERS \nuser id: " + reminderViewModel.prefs.getUserId() + "\n" + th.getMessage()));
                // The follow-up Runnable is optional. A null one just skips the retry or
                // continuation step.
                if (runnable != null) {
                    runnable.run();
                    break;
                }
                break;
            }
            default: {
                ReminderViewModel reminderViewModel = (ReminderViewModel) owner;
                Reminder reminder = (Reminder) argument;
                ResponseBody results3 = (ResponseBody) result;
                Objects.requireNonNull(reminderViewModel);
                // ResponseBody.string() drains the body, so it can be read only once. The failure
                // report below logs the body object, not its text. If reading or parsing throws,
                // the exception leaves accept before setFlag(false) is reached.
                if (((ReminderResponse) JsonParser.parse(results3.string(), ReminderResponse.class)).isSuccess()) {
                    // On success the reminder is reloaded into the repository with the view
                    // model's context and no completion callback.
                    reminderViewModel.reminderRepository.loadReminder(reminder, reminderViewModel.context, null);
                } else {
                    FirebaseCrashlytics.getInstance().recordException(new Exception("Failed to parse reminders " + results3));
                }
                reminderViewModel.setFlag(false);
                break;
            }
        }
    }

    @Override
    public void onResult(boolean z) {
        switch (this.kind) {
            case 19: {
                StatusViewModel deviceInfoBindingBase = (StatusViewModel) owner;
                com.lanlenex.oscar.activities.BaseActivity baseActivity = (BaseActivity) argument;
                boolean locationEnabled = z;
                Objects.requireNonNull(deviceInfoBindingBase);
                if (locationEnabled) {
                    // Maps TelephonyManager network type constants to a status bar icon. For
                    // example, HSPA+ (15) falls into the group that posts ic_3g, and LTE (13)
                    // posts ic_lte.
                    switch (((TelephonyManager) baseActivity.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType()) {
                        case 1: {
                            deviceInfoBindingBase.signalLevel.postValue(Integer.valueOf(R.drawable.ic_gprs));
                            return;
                        }
                        case 2: {
                            deviceInfoBindingBase.signalLevel.postValue(Integer.valueOf(R.drawable.ic_edge));
                            return;
                        }
                        case TelephonyManager.NETWORK_TYPE_UMTS /*3*/:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0 /*5*/:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A /*6*/:
                        case TelephonyManager.NETWORK_TYPE_HSDPA /*8*/:
                        case TelephonyManager.NETWORK_TYPE_HSUPA /*9*/:
                        case TelephonyManager.NETWORK_TYPE_HSPA /*10*/:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B /*12*/:
                        case TelephonyManager.NETWORK_TYPE_EHRPD /*14*/:
                        case TelephonyManager.NETWORK_TYPE_HSPAP /*15*/: {
                            deviceInfoBindingBase.signalLevel.postValue(Integer.valueOf(R.drawable.ic_3g));
                            return;
                        }
                        // CDMA, 1xRTT and iDEN share the low-signal icon rather than a generation
                        // icon of their own.
                        case TelephonyManager.NETWORK_TYPE_CDMA /*4*/:
                        case TelephonyManager.NETWORK_TYPE_1xRTT /*7*/:
                        case TelephonyManager.NETWORK_TYPE_IDEN /*11*/: {
                            deviceInfoBindingBase.signalLevel.postValue(Integer.valueOf(R.drawable.wifi_signal_low));
                            return;
                        }
                        case TelephonyManager.NETWORK_TYPE_LTE /*13*/: {
                            deviceInfoBindingBase.signalLevel.postValue(Integer.valueOf(R.drawable.ic_lte));
                            return;
                        }
                        // Types outside these cases, such as 0 for unknown, post nothing, so the
                        // previously posted icon stays on screen.
                        default:
                            return;
                    }
                } else {
                    return;
                }
            }
            case 24: {
                WeatherFragment weatherFragment = (WeatherFragment) owner;
                com.lanlenex.oscar.activities.BaseActivity baseActivity2 = (BaseActivity) argument;
                boolean locationEnabled2 = z;
                Objects.requireNonNull(weatherFragment);
                if (locationEnabled2) {
                    // The fragment is the lifecycle owner, so LiveData stops delivering location
                    // updates to the WeatherObserver once the fragment is destroyed.
                    weatherFragment.locationTracker.observeLocation(baseActivity2).observe(weatherFragment, new WeatherObserver(weatherFragment, 3));
                    return;
                }
                return;
            }
            default: {
                Context context = (Context) owner;
                UsageInfo usageInfo = (UsageInfo) argument;
                boolean locationEnabled3 = z;
                if (locationEnabled3) {
                    // Reduces the network type to a generation code stored in usageInfo: GPRS (1),
                    // EDGE (2), CDMA, 1xRTT and iDEN give 2; UMTS through HSPA+ give 3; LTE (13)
                    // gives 4. This mirrors the icon grouping of kind 19.
                    switch (((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType()) {
                        case 1:
                        case 2:
                        case TelephonyManager.NETWORK_TYPE_CDMA /*4*/:
                        case TelephonyManager.NETWORK_TYPE_1xRTT /*7*/:
                        case TelephonyManager.NETWORK_TYPE_IDEN /*11*/: {
                            usageInfo.setConnection(2);
                            return;
                        }
                        case TelephonyManager.NETWORK_TYPE_UMTS /*3*/:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0 /*5*/:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A /*6*/:
                        case TelephonyManager.NETWORK_TYPE_HSDPA /*8*/:
                        case TelephonyManager.NETWORK_TYPE_HSUPA /*9*/:
                        case TelephonyManager.NETWORK_TYPE_HSPA /*10*/:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B /*12*/:
                        case TelephonyManager.NETWORK_TYPE_EHRPD /*14*/:
                        case TelephonyManager.NETWORK_TYPE_HSPAP /*15*/: {
                            usageInfo.setConnection(3);
                            return;
                        }
                        case TelephonyManager.NETWORK_TYPE_LTE /*13*/: {
                            usageInfo.setConnection(4);
                            return;
                        }
                        // An unmatched type leaves the connection field at whatever value
                        // usageInfo already held.
                        default:
                            return;
                    }
                } else {
                    return;
                }
            }
        }
    }

    @Override
    public void onResult(Object obj) {
        switch (this.kind) {
            case 0: {
                ReminderFragment reminderFragment = (ReminderFragment) owner;
                Reminder reminder = (Reminder) argument;
                FullUser user = (FullUser) obj;
                Objects.requireNonNull(reminderFragment);
                // A null user counts as non-admin.
                boolean isAdminUser = user != null && user.isCanAdmin();
                // If the fragment is detached when the user arrives, nothing happens at all, not
                // even the deletion.
                if (reminderFragment.getActivity() != null) {
                    if (!isAdminUser) {
                        // Only non-admin users reach the alarm cancel. Admins go straight to
                        // deletion.
                        // The deleted reminder's alarm is cancelled.
                        reminderFragment.reminderRepository.cancelReminder(reminder, reminderFragment.getActivity());
                    }
                    reminderFragment.viewModel.deleteReminder(reminder, reminder.getUserId());
                    // The adapter drops the row whose id matches the reminder, using
                    // FilterPredicate kind 2 as the matcher.
                    reminderFragment.reminderAdapter.removeItem(new FilterPredicate(reminder.getId(), 2));
                }
                break;
            }
            case 15: {
                MessageSendViewModel messageSendViewModel = (MessageSendViewModel) owner;
                String newsPage = (String) argument;
                FullUser user = (FullUser) obj;
                Objects.requireNonNull(messageSendViewModel);
                if (user != null) {
                    // The settings object is fetched, changed and set back before saving, so the
                    // saved user carries the new news page. A null user saves nothing.
                    Settings settings = user.getSettingsObject();
                    settings.setNewsPage(newsPage);
                    user.setSettingsObject(settings);
                    messageSendViewModel.repository.saveUser(user);
                    break;
                }
                break;
            }
            case 16: {
                MessageSendViewModel messageSendViewModel2 = (MessageSendViewModel) owner;
                ValueCallback valueCallback = (ValueCallback) argument;
                FullUser user3 = (FullUser) obj;
                Objects.requireNonNull(messageSendViewModel2);
                if (user3 != null) {
                    String newsPage = user3.getSettingsObject().getNewsPage();
                    if (newsPage == null) {
                        // Falls back to the default news site string resource when no page is
                        // stored. The callback is not called at all for a null user.
                        newsPage = messageSendViewModel2.getApplication().getString(R.string.default_news_site);
                    }
                    valueCallback.invoke(newsPage);
                    break;
                }
                break;
            }
            case 21: {
                VideoCallViewModel callViewModel = (VideoCallViewModel) owner;
                CallViewHolders callViewHolders = (CallViewHolders) argument;
                FullUser fullUser = (FullUser) obj;
                Objects.requireNonNull(callViewModel);
                if (fullUser != null) {
                    // The participant must already be registered under this user id. A missing
                    // entry makes get return null, and the next line throws.
                    CallParticipantHolder participant = callViewModel.participantsById.get(fullUser.getUserID());
                    participant.bindViewHolder(callViewHolders);
                    participant.user = fullUser;
                    participant.updateAvatarsAndNames();
                    // Position 0 is set before the added event is posted, so listeners see the
                    // participant already at the front.
                    participant.position = 0;
                    callViewModel.participantAddedEvent.postValueAsync(participant);
                    callViewModel.participantsById.put(fullUser.getUserID(), participant);
                    break;
                }
                break;
            }
            case 22: {
                VideoCallViewModel callViewModel22 = (VideoCallViewModel) owner;
                List list = (List) argument;
                List<FullUser> list2 = (List) obj;
                Objects.requireNonNull(callViewModel22);
                if (list2 != null) {
                    // In a one-to-one call, exactly one user is forced into the fetched list: the
                    // first fetched user, or a created operator user when the fetch came back
                    // empty.
                    if (callViewModel22.oneToOne) {
                        FullUser o = list2.size() > 0 ? list2.get(0) : callViewModel22.threadScheduler.createOperatorUser();
                        // The chosen user is appended even when it came from list2, so it may
                        // appear twice. The find below returns the first match either way.
                        list2.add(o);
                        // A placeholder operator id is rewritten to the first requested id, so the
                        // loop below can match it. For example, with the requested ids ["u7"] the
                        // operator user becomes "u7". This needs the requested list to be
                        // non-empty.
                        if ("general_operator_id".equals(o.getUserID())) {
                            o.setUserID((String) list.get(0));
                        }
                    }
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        String str2 = (String) it.next();
                        // Each requested id is looked up among the fetched users with
                        // FilterPredicate kind 13. Ids with no fetched user get one built from the
                        // current call response, so every requested id yields a participant
                        // update.
                        FullUser user4 = (FullUser) CollectionUtils.find(list2, new FilterPredicate(str2, 13));
                        if (user4 == null) {
                            user4 = callViewModel22.createFullUser(callViewModel22.callResponse, str2);
                        }
                        // As in kind 21, the participant for each id must already be in
                        // participantsById.
                        CallParticipantHolder participant2 = callViewModel22.participantsById.get(user4.getUserID());
                        participant2.user = user4;
                        participant2.updateAvatarsAndNames();
                        callViewModel22.updateParticipant(participant2, callViewModel22.callResponse);
                        callViewModel22.participantAddedEvent.postValueAsync(participant2);
                    }
                    break;
                }
                break;
            }
            default: {
                NotificationHelper notificationHelper = (NotificationHelper) owner;
                GroupChatMessage groupChatMessage = (GroupChatMessage) argument;
                FullUser fullUser2 = (FullUser) obj;
                Objects.requireNonNull(notificationHelper);
                if (fullUser2 != null) {
                    Context context = notificationHelper.context;
                    Intent intent = MainActivity.createAfterLoginIntent(context, false);
                    // Masking with 268435455 (0x0FFFFFFF) keeps the low 28 bits, so the id is
                    // never negative and fits an int. For example, a clock value of 0x12345678AB
                    // becomes 0x45678AB. The same number serves as notification id, request code
                    // and "uid" extra.
                    int currentTimeMillis = (int) (System.currentTimeMillis() & 268435455);
                    // Tapping the notification starts the after-login screen in a fresh task,
                    // replacing whatever was on the back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Intent equality (filterEquals) compares the action, so a time-based action
                    // keeps each message's PendingIntent separate from earlier ones. This is a
                    // second clock read, so it can differ from the masked id above.
                    intent.setAction(Long.toString(System.currentTimeMillis()));
                    intent.putExtra("type", "groupchat:message");
                    intent.putExtra("uid", currentTimeMillis);
                    intent.putExtra("groupId", groupChatMessage.getGroupId());
                    // If a PendingIntent with the same request code and an equal intent already
                    // exists, its extras are replaced with this message's extras.
                    notificationHelper.postNotification(currentTimeMillis, notificationHelper.buildNotification(PendingIntent.getActivity(notificationHelper.context, currentTimeMillis, intent, PendingIntent.FLAG_UPDATE_CURRENT), fullUser2.getFirst() + " " + fullUser2.getLast(), groupChatMessage.getMessage(), fullUser2.getAvatarUrl()).build());
                    break;
                }
                break;
            }
        }
    }

    @Override
    public void subscribe(ObservableEmitter usageCallback) {
        SeniorSocket seniorSocket = (SeniorSocket) owner;
        JSONObject[] jSONObjectArr = (JSONObject[]) argument;
        seniorSocket.emit("usage:request", jSONObjectArr, new JsonEventForwarder(usageCallback));
    }

    @Override
    public boolean isSameOwner(Object obj) {
        ChimeMeetingCall chimeMeetingCall = (ChimeMeetingCall) owner;
        String userName = (String) argument;
        CallParticipantHolder callParticipantHolder = (CallParticipantHolder) obj;
        Objects.requireNonNull(chimeMeetingCall);
        return userName.equals(chimeMeetingCall.stripContentSuffix(callParticipantHolder.userName));
    }

    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 4: {
                DeviceScreenTimeoutSeekListener deviceScreenTimeoutSeekListener = (DeviceScreenTimeoutSeekListener) owner;
                SeekBar seekBar = (SeekBar) argument;
                SocketConnection socketConnection = (SocketConnection) obj;
                // Screen timeout is sent as progress divided by 10. For example, progress 35 sends
                // 3.5 to the senior identified by the fragment's seniorId.
                socketConnection.emitAmount(deviceScreenTimeoutSeekListener.fragment.seniorId, ((float) seekBar.getProgress()) / 10.0f);
                break;
            }
            case 5: {
                DeviceBrightnessSeekListener deviceBrightnessSeekListener = (DeviceBrightnessSeekListener) owner;
                SeekBar seekBar = (SeekBar) argument;
                SocketConnection socketConnection = (SocketConnection) obj;
                // Brightness is progress divided by 100, clamped to at least 0.1. For example,
                // progress 5 would give 0.05 and is sent as 0.1, while progress 80 sends 0.8.
                socketConnection.emitFloat(deviceBrightnessSeekListener.fragment.seniorId, Math.max(0.1f, ((float) seekBar.getProgress()) / 100.0f));
                break;
            }
            case 7: {
                SettingsScreenTimeoutSeekListener settingsScreenTimeoutSeekListener = (SettingsScreenTimeoutSeekListener) owner;
                SeekBar seekBar = (SeekBar) argument;
                SocketConnection socketConnection = (SocketConnection) obj;
                // Same scaling as kind 4, but the senior id comes from the settings screen's
                // fragment.
                socketConnection.emitAmount(settingsScreenTimeoutSeekListener.fragment.seniorId, ((float) seekBar.getProgress()) / 10.0f);
                break;
            }
            case 8: {
                SettingsBrightnessSeekListener settingsBrightnessSeekListener = (SettingsBrightnessSeekListener) owner;
                SeekBar seekBar = (SeekBar) argument;
                SocketConnection socketConnection = (SocketConnection) obj;
                // Same 0.1 floor as kind 5, so the settings screen also cannot send a brightness
                // below 0.1.
                socketConnection.emitFloat(settingsBrightnessSeekListener.fragment.seniorId, Math.max(0.1f, ((float) seekBar.getProgress()) / 100.0f));
                break;
            }
            case 9: {
                SettingsInformationUsageFragment settingsInformationUsageFragment = (SettingsInformationUsageFragment) owner;
                String str = (String) argument;
                SocketConnection socketConnection = (SocketConnection) obj;
                Objects.requireNonNull(settingsInformationUsageFragment);
                // The subscription is stored on the fragment so it can be disposed.
                // UsageResultConsumer kind 0 takes the usage result and kind 1 takes the error.
                settingsInformationUsageFragment.disposable = socketConnection.requestAsync(str).subscribe(new UsageResultConsumer(settingsInformationUsageFragment, 0), new UsageResultConsumer(settingsInformationUsageFragment, 1));
                break;
            }
            case 23: {
                MedicationViewModel medicationViewModel = (MedicationViewModel) owner;
                MutableLiveData liveData = (MutableLiveData) argument;
                Medication medication = (Medication) obj;
                // The delivered instance becomes the edited one, and selectedMedication gets a
                // separate object from clone(). The reminder id is then read from the edited
                // instance.
                medicationViewModel.editedMedication = medication;
                medicationViewModel.selectedMedication = medication.clone();
                ReminderStore reminderStore = medicationViewModel.reminderRepository;
                String reminderID = medicationViewModel.editedMedication.getReminderID();
                LiveData data = reminderStore.reminderService.getLiveById(reminderID);
                // The dispatcher gets the view model, the medication and the target LiveData, so
                // it can pass on the reminder it receives.
                ResultDispatcher dispatcher = new ResultDispatcher(medicationViewModel, medication, liveData);
                // The observer attaches itself to the reminder data on construction
                new OneShotObserver<>(data, dispatcher);
                break;
            }
            case 26: {
                PushHandler pushHandler = (PushHandler) owner;
                CallResponse callResponse = (CallResponse) argument;
                Boolean bool = (Boolean) obj;
                Objects.requireNonNull(pushHandler);
                // The call is started only for true. For false or a null-free false value nothing
                // happens; a null Boolean would throw on unboxing.
                if (bool.booleanValue()) {
                    Context applicationContext = com.facebook.FacebookSdk.getApplicationContext();
                    Objects.requireNonNull(pushHandler.callManager);
                    // The call screen starts from the SDK's application context and the last
                    // focused view recorded by CallErrorHandler, with both trailing flags false.
                    CallActivity.startCall(applicationContext, CallErrorHandler.lastFocusedView, callResponse, false, false);
                    break;
                }
                break;
            }
            default: {
                PushHandler pushHandler2 = (PushHandler) owner;
                PendingTask pendingTask3 = (PendingTask) argument;
                PendingTask pendingTask4 = (PendingTask) obj;
                Objects.requireNonNull(pushHandler2);
                // A null lookup result means no matching task is stored yet. Only then is the
                // captured task inserted on the disk executor and the screen saver check made. A
                // non-null result does nothing.
                if (pendingTask4 == null) {
                    BaseDao profileStore = pushHandler2.profileStore;
                    ExecutorHolder executors = profileStore.executor;
                    DaoTask daoTask = new DaoTask(profileStore, pendingTask3, 0);
                    executors.diskExecutor.execute(daoTask);
                    if (pushHandler2.notificationHelper.userRepository.config.getConfig().isInAppNotificationsEnabled()) {
                        Activity currentActivity2 = AppContext.activityHolder.currentActivity;
                        // The screen saver is finished only when in-app notifications are enabled
                        // in the config and it is the current activity, so the notification can be
                        // seen.
                        if (currentActivity2 instanceof ScreenSaverActivity) {
                            currentActivity2.finish();
                            break;
                        }
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        boolean updateAllowed = false;
        switch (this.kind) {
            case 3: {
                DeviceSettingsFragment deviceSettingsFragment = (DeviceSettingsFragment) owner;
                AppUpdateManager appUpdateManager = (AppUpdateManager) argument;
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
                Objects.requireNonNull(deviceSettingsFragment);
                // In Play Core, availability 2 is UpdateAvailability.UPDATE_AVAILABLE and type 1
                // is AppUpdateType.IMMEDIATE. Only that pair offers the update dialog; every other
                // result shows the "already current" message.
                if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(1)) {
                    updateAllowed = true;
                }
                // Dialogs are shown only while the fragment has an activity. The progress dialog
                // is dismissed either way.
                if (deviceSettingsFragment.getActivity() != null) {
                    if (!updateAllowed) {
                        // This variant wraps the activity in AlertDialogTheme. The settings
                        // variant below uses the activity's own theme.
                        new MaterialAlertDialogBuilder(new android.view.ContextThemeWrapper(deviceSettingsFragment.getActivity(), R.style.AlertDialogTheme)).setMessage(deviceSettingsFragment.getLocalizedString(R.string.actual_version)).setCancelable(true).setPositiveButton(R.string.ok, DismissClickListener.DISMISS_DEVICE_SETTINGS).show();
                    } else {
                        new MaterialAlertDialogBuilder(new android.view.ContextThemeWrapper(deviceSettingsFragment.getActivity(), R.style.AlertDialogTheme)).setMessage(deviceSettingsFragment.getLocalizedString(R.string.new_version_is_avaible)).setCancelable(true).setPositiveButton(R.string.update, new ConfirmDialogListener(deviceSettingsFragment, appUpdateManager, appUpdateInfo)).setNegativeButton(R.string.cancel, DialogClickListener.CANCEL).show();
                    }
                }
                deviceSettingsFragment.dismissProgressDialog();
                break;
            }
            default: {
                SettingsFragment settingsFragment = (SettingsFragment) owner;
                AppUpdateManager appUpdateManager = (AppUpdateManager) argument;
                AppUpdateInfo appUpdateInfo = (AppUpdateInfo) obj;
                Objects.requireNonNull(settingsFragment);
                // Same availability test as kind 3, for the general settings screen, with that
                // screen's own dismiss and cancel listeners.
                if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(1)) {
                    updateAllowed = true;
                }
                if (settingsFragment.getActivity() != null) {
                    if (!updateAllowed) {
                        new MaterialAlertDialogBuilder(settingsFragment.getActivity()).setMessage(settingsFragment.getLocalizedString(R.string.actual_version)).setCancelable(true).setPositiveButton(R.string.ok, DismissClickListener.DISMISS_SETTINGS).show();
                    } else {
                        new MaterialAlertDialogBuilder(settingsFragment.getActivity()).setMessage(settingsFragment.getLocalizedString(R.string.new_version_is_avaible)).setCancelable(true).setPositiveButton(R.string.update, new ConfirmDialogListener(settingsFragment, appUpdateManager, appUpdateInfo)).setNegativeButton(R.string.cancel, DialogClickListener.CANCEL_SETTINGS).show();
                    }
                }
                settingsFragment.dismissProgressDialog();
                break;
            }
        }
    }

    /**
     * Kind 28 has no case of its own and is served by the default branch of onResult(Object).
     */
    public MultiCallback(NotificationHelper notificationHelper, GroupChatMessage groupChatMessage) {
        this.kind = 28;
        this.owner = notificationHelper;
        this.argument = groupChatMessage;
    }

    /**
     * Kind 29 is used only by subscribe, which does not check the kind.
     */
    public MultiCallback(SeniorSocket seniorSocket, JSONObject[] jSONObjectArr) {
        this.kind = 29;
        this.owner = seniorSocket;
        this.argument = jSONObjectArr;
    }

    /**
     * Kind 25 reaches the network-generation branch as the default of onResult(boolean).
     */
    public MultiCallback(Context context, UsageInfo usageInfo) {
        this.kind = 25;
        this.owner = context;
        this.argument = usageInfo;
    }

    public MultiCallback(ReminderFragment reminderFragment, Reminder reminder) {
        this.kind = 0;
        this.owner = reminderFragment;
        this.argument = reminder;
    }

    public MultiCallback(NewRideFragment newRideFragment, Passenger passenger) {
        this.kind = 1;
        this.owner = newRideFragment;
        this.argument = passenger;
    }

    public MultiCallback(AccountSettingsFragment accountSettingsFragment, String str) {
        this.kind = 2;
        this.owner = accountSettingsFragment;
        this.argument = str;
    }

    /**
     * Kind 3 must go to onSuccess. The dialog it shows offers the update through
     * ConfirmDialogListener.
     */
    public MultiCallback(DeviceSettingsFragment deviceSettingsFragment, AppUpdateManager appUpdateManager) {
        this.kind = 3;
        this.owner = deviceSettingsFragment;
        this.argument = appUpdateManager;
    }

    /**
     * Kind 6 is served by the default branch of onSuccess.
     */
    public MultiCallback(SettingsFragment settingsFragment, AppUpdateManager appUpdateManager) {
        this.kind = 6;
        this.owner = settingsFragment;
        this.argument = appUpdateManager;
    }

    public MultiCallback(SettingsInformationUsageFragment settingsInformationUsageFragment, String str) {
        this.kind = 9;
        this.owner = settingsInformationUsageFragment;
        this.argument = str;
    }

    public MultiCallback(WeatherFragment weatherFragment, com.lanlenex.oscar.activities.BaseActivity baseActivity) {
        this.kind = 24;
        this.owner = weatherFragment;
        this.argument = baseActivity;
    }

    /**
     * Kind 27 is served by the default branch of invoke, where the value is a pending task.
     */
    public MultiCallback(PushHandler pushHandler, PendingTask pendingTask) {
        this.kind = 27;
        this.owner = pushHandler;
        this.argument = pendingTask;
    }

    public MultiCallback(PushHandler pushHandler, CallResponse callResponse) {
        this.kind = 26;
        this.owner = pushHandler;
        this.argument = callResponse;
    }

    public MultiCallback(DeviceScreenTimeoutSeekListener deviceScreenTimeoutSeekListener, SeekBar seekBar) {
        this.kind = 4;
        this.owner = deviceScreenTimeoutSeekListener;
        this.argument = seekBar;
    }

    public MultiCallback(DeviceBrightnessSeekListener deviceBrightnessSeekListener, SeekBar seekBar) {
        this.kind = 5;
        this.owner = deviceBrightnessSeekListener;
        this.argument = seekBar;
    }

    public MultiCallback(SettingsScreenTimeoutSeekListener settingsScreenTimeoutSeekListener, SeekBar seekBar) {
        this.kind = 7;
        this.owner = settingsScreenTimeoutSeekListener;
        this.argument = seekBar;
    }

    public MultiCallback(SettingsBrightnessSeekListener settingsBrightnessSeekListener, SeekBar seekBar) {
        this.kind = 8;
        this.owner = settingsBrightnessSeekListener;
        this.argument = seekBar;
    }

    public MultiCallback(RidesViewModel ridesViewModel, androidx.lifecycle.MutableLiveData liveData) {
        this.kind = 13;
        this.owner = ridesViewModel;
        this.argument = liveData;
    }

    /**
     * Kind 11 saves the fetched apps. The sibling constructor with a ResultCallback gives kind 10
     * instead.
     */
    public MultiCallback(UserAppsViewModel userAppsViewModel, List list) {
        this.kind = 11;
        this.owner = userAppsViewModel;
        this.argument = list;
    }

    public MultiCallback(UserAppsViewModel userAppsViewModel, ExecutorHolder.ResultCallback resultCallback) {
        this.kind = 10;
        this.owner = userAppsViewModel;
        this.argument = resultCallback;
    }

    public MultiCallback(SubscriptionViewModel subscriptionViewModel, FullUser fullUser) {
        this.kind = 14;
        this.owner = subscriptionViewModel;
        this.argument = fullUser;
    }

    public MultiCallback(StatusViewModel deviceInfoBindingBase, com.lanlenex.oscar.activities.BaseActivity baseActivity) {
        this.kind = 19;
        this.owner = deviceInfoBindingBase;
        this.argument = baseActivity;
    }

    public MultiCallback(MessageSendViewModel messageSendViewModel, String str) {
        this.kind = 15;
        this.owner = messageSendViewModel;
        this.argument = str;
    }

    public MultiCallback(MessageSendViewModel messageSendViewModel, ValueCallback valueCallback) {
        this.kind = 16;
        this.owner = messageSendViewModel;
        this.argument = valueCallback;
    }

    /**
     * Kind 18 is served by the default branch of accept, which parses a reminder response.
     */
    public MultiCallback(ReminderViewModel reminderViewModel, Reminder reminder) {
        this.kind = 18;
        this.owner = reminderViewModel;
        this.argument = reminder;
    }

    /**
     * Kind 17 is an error handler for accept. The Runnable may be null.
     */
    public MultiCallback(ReminderViewModel reminderViewModel, Runnable runnable) {
        this.kind = 17;
        this.owner = reminderViewModel;
        this.argument = runnable;
    }

    public MultiCallback(NewRideViewModel newRideViewModel, MutableLiveData liveData) {
        this.kind = 12;
        this.owner = newRideViewModel;
        this.argument = liveData;
    }

    public MultiCallback(VideoCallViewModel callViewModel, List list) {
        this.kind = 22;
        this.owner = callViewModel;
        this.argument = list;
    }

    public MultiCallback(VideoCallViewModel callViewModel, CallViewHolders callViewHolders) {
        this.kind = 21;
        this.owner = callViewModel;
        this.argument = callViewHolders;
    }

    /**
     * Kind 23 goes to invoke, where the value is the Medication being edited.
     */
    public MultiCallback(MedicationViewModel medicationViewModel, MutableLiveData liveData) {
        this.kind = 23;
        this.owner = medicationViewModel;
        this.argument = liveData;
    }
}
