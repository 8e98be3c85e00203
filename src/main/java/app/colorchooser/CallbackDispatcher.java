/*
 * Routes callbacks from many unrelated screens, view models and services through one class. Each
 * constructor stores a target object together with a kind number. Each interface method switches
 * on that number, casts the target and the incoming value to the types that kind expects, and acts
 * on the target's own fields. Rx results either become Crashlytics reports, message ids and flags,
 * or are turned into adapter contents and executor tasks. Other kinds answer broadcast intents,
 * dialog and navigation requests, or compare entry keys. An instance never changes after
 * construction; all state that changes lives in the targets.
 */
package app.colorchooser;

import app.ride.ui.PassengerSearchWatcher;

import app.socket.SocketConnection;
import app.socket.SeniorSocket;

import android.accessibilityservice.AccessibilityService;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.text.StringBuilderFactory;

import app.livedata.ImageLiveData;
import app.livedata.StringLiveData;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.OscarApplication;
import com.lanlenex.oscar.apps.external_app.AddAppAdapter;
import com.lanlenex.oscar.apps.external_app.AddAppFragment;
import com.lanlenex.oscar.apps.inappguide.InAppGuideFragment;
import com.lanlenex.oscar.apps.inappguide.InAppGuidePageFragment;
import com.lanlenex.oscar.apps.medications.MedicationsFragment;
import com.lanlenex.oscar.apps.reminder.ReminderFragment;
import com.lanlenex.oscar.apps.ride.NewRideFragment;
import com.lanlenex.oscar.apps.settings.AccountSettingsFragment;
import com.lanlenex.oscar.apps.subscription.ProjectSubscriptionFragment;
import com.lanlenex.oscar.apps.virtualcalls.IncomingCallFragment;
import com.lanlenex.oscar.apps.weather.ChooseLocationFragment;
import com.lanlenex.oscar.apps.weather.WeatherFragment;
import com.lanlenex.oscar.db.model.Image;
import com.lanlenex.oscar.debug.ChangeBaseUrlActivity;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.model.Passenger;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.TaxiStation;
import com.lanlenex.oscar.model.remote.ContactsResponse;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.MedicationsResponse;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.TaxiStationsResponse;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.services.OscarAccessibilityService;
import com.lanlenex.silvertech.R;

import app.data.SwitchTask;
import app.data.TaxiStationPresenter;
import app.data.MedicationSaver;
import app.data.WeatherRepository;
import app.data.BroadcastHelper;

import app.executor.ExecutorHolder;

import app.core.AppContext;

import app.viewmodel.ContactStatusViewModel;
import app.viewmodel.NewRideViewModel;
import app.viewmodel.ReminderViewModel;
import app.viewmodel.SettingsViewModel;
import app.viewmodel.SwitchViewModel;

import app.viewmodel2.BaseViewModel;

import app.ui2.ViewModelBaseFragment;

import app.medications.MedicationSearchViewModel;

import app.call.ChimeMeetingCall;
import app.call.CallMonitor;
import app.call.incoming.ActionIncomingCallToPhoneCall;

import app.calls2.CallResponseCallback;

import app.support.BroadcastListener;
import app.support.DeepLinkRouter;
import app.support.Matcher2;
import app.support.ValueCallback;

import app.nav.BaseDialogFragment;

import app.dialogs.ChoiceDialogFragment;

import app.entries.Entry;
import app.entries.ItemKey;

import app.telemetry.ValueListener;

import io.reactivex.functions.Consumer;

import retrofit2.adapter.rxjava2.HttpException;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Shared callback implementation; {@link #kind} selects which target and action a given instance serves.
 */
public final class CallbackDispatcher implements ExecutorHolder.ResultCallback, ColorAdapter.ColorSelectListener, InAppGuidePageFragment.OnSlideListener, BottomNavigationView.OnNavigationItemSelectedListener, ValueCallback, Consumer, Matcher2, BroadcastHelper.IntentListener, ValueListener {
    /**
     * Set once by the constructor that ran, and each constructor pairs one target type with one
     * number. A number with no case in a method lands in that method's default branch, which casts
     * the target to one fixed type. A target of any other type there throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    /**
     * Kinds 5, 7, 11, 12, 14 and the default branch expect a Throwable. Kinds 6, 16 and 19 expect
     * a Response, and kind 10 expects a Long.
     */
    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 5: {
                Passenger passenger = (Passenger) this.target;
                Throwable th = (Throwable) obj;
                int i = NewRideFragment.DEFAULT_VALUE;
                passenger.getEmail();
                // The error is only recorded to Crashlytics. Nothing is shown to the user, and the
                // passenger is read but not changed.
                FirebaseCrashlytics.getInstance().recordException(th);
                return;
            }
            case 6: {
                PassengerSearchWatcher passengerSearchWatcher = (PassengerSearchWatcher) this.target;
                Response response = (Response) obj;
                // Clears the adapter before adding, so the list shows only the latest response's
                // contacts instead of appending them to earlier results.
                passengerSearchWatcher.fragment.passengerAdapter.clear();
                passengerSearchWatcher.fragment.passengerAdapter.addAll(((ContactsResponse) response.getData()).getContacts());
                return;
            }
            case 7: {
                String[] strArr = (String[]) this.target;
                Throwable th = (Throwable) obj;
                int i = NewRideFragment.DEFAULT_VALUE;
                String str = strArr[0];
                // As in kind 5, the error is only recorded; the first array element is read but
                // not used further.
                FirebaseCrashlytics.getInstance().recordException(th);
                return;
            }
            case 10: {
                SwitchViewModel switchViewModel = (SwitchViewModel) this.target;
                Long l = (Long) obj;
                // The emitted Long is not read; every emission sets the loading flag to true
                // again.
                switchViewModel.isLoading.postValue(Boolean.TRUE);
                return;
            }
            case 11: {
                BaseViewModel contactStatusViewModel = (ContactStatusViewModel) this.target;
                Throwable th = (Throwable) obj;
                Objects.requireNonNull(contactStatusViewModel);
                FirebaseCrashlytics.getInstance().recordException(th);
                // Passes a string resource id, not text, after the throwable has been recorded.
                contactStatusViewModel.setIntValue(R.string.unknown_error);
                return;
            }
            case 12: {
                NewRideViewModel newRideViewModel = (NewRideViewModel) this.target;
                Throwable th = (Throwable) obj;
                Objects.requireNonNull(newRideViewModel);
                // Only an HTTP 403 maps to the no-free-rides message. Any other HTTP code, or a
                // non-HTTP error, gets the generic ride-creation failure; for example, an
                // HttpException with code 500 takes the else branch.
                if (th instanceof HttpException && ((HttpException) th).code() == 403) {
                    newRideViewModel.setIntValue(R.string.error_senior_has_no_free_rides);
                } else {
                    newRideViewModel.setIntValue(R.string.failed_to_create_ride);
                }
                // Cleared in both branches, after the message id has been set.
                newRideViewModel.setFlag(Boolean.FALSE);
                return;
            }
            case 14: {
                ReminderViewModel reminderViewModel = (ReminderViewModel) this.target;
                Throwable th = (Throwable) obj;
                // The flag is cleared first. The report is a new Exception whose message holds the
                // REMINDERS tag, the user id and the original message. It carries neither the
                // original type nor its stack, which is only printed locally below.
                reminderViewModel.setFlag(false);
                FirebaseCrashlytics.getInstance().recordException(new Exception(StringBuilderFactory.create("REMINDERS \nuser id: ").append(reminderViewModel.prefs.getUserId()).append("\n").append(th.getMessage()).toString()));
                th.printStackTrace();
                return;
            }
            case 16: {
                SettingsViewModel settingsViewModel = (SettingsViewModel) this.target;
                Response response = (Response) obj;
                TaxiStationPresenter taxiStationPresenter = settingsViewModel.settings;
                List<TaxiStation> stations = ((TaxiStationsResponse) response.getData()).getStations();
                ExecutorHolder executorHolder = taxiStationPresenter.executor;
                // Saving the station list is handed to a SwitchTask on the presenter's executor
                // instead of being done inside this callback.
                SwitchTask switchTask = new SwitchTask(taxiStationPresenter, stations);
                executorHolder.executor.execute(switchTask);
                return;
            }
            case 19: {
                MedicationSearchViewModel medicationSearchViewModel = (MedicationSearchViewModel) this.target;
                Response response = (Response) obj;
                int i = MedicationSearchViewModel.DEFAULT_VALUE;
                Objects.requireNonNull(medicationSearchViewModel);
                List<Medication> medications = ((MedicationsResponse) response.getData()).getMedications();
                MedicationSaver medicationSaver = medicationSearchViewModel.medicationRepository;
                ExecutorHolder executorHolder = medicationSaver.executor;
                // Same hand-off as kind 16: the medication list goes to a SwitchTask on the
                // repository's executor.
                SwitchTask switchTask = new SwitchTask(medicationSaver, medications);
                executorHolder.executor.execute(switchTask);
                return;
            }
            default: {
                WeatherRepository weatherRepository = (WeatherRepository) this.target;
                Throwable th = (Throwable) obj;
                // Only the loading indicator is reset; the throwable is neither reported nor
                // shown.
                weatherRepository.loading.post(Boolean.FALSE);
                return;
            }
        }
    }

    /**
     * Kind 0 expects the list of apps for the add-app screen. Every other kind casts the target to
     * ImageLiveData and the value to Image.
     */
    @Override
    public void onResult(Object obj) {
        switch (this.kind) {
            case 0: {
                AddAppFragment addAppFragment = (AddAppFragment) this.target;
                List list = (List) obj;
                int i = AddAppFragment.DEFAULT_CODE;
                // A new adapter is built on each result, sharing the fragment's item cache and
                // taking the fragment as its third argument. The field is assigned before the list
                // view receives it.
                addAppFragment.adapter = new AddAppAdapter(addAppFragment.itemCache, list, addAppFragment);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(addAppFragment.getActivity());
                addAppFragment.usersList.setLayoutManager(linearLayoutManager);
                addAppFragment.usersList.setAdapter(addAppFragment.adapter);
                addAppFragment.loadApps();
                // Runs last, after loadApps, so the list redraws from the adapter as it stands
                // then.
                addAppFragment.adapter.notifyDataSetChanged();
                return;
            }
            default:
                ((ImageLiveData) this.target).update((Image) obj);
                return;
        }
    }

    /**
     * Kind 18 handles a call response, and kind 26 a socket power state. Any other kind sends a
     * global action through the accessibility service.
     */
    @Override
    public void onReceive(Intent intent) {
        switch (this.kind) {
            case 18: {
                CallResponseCallback callResponseCallback = (CallResponseCallback) this.target;
                int i = CallMonitor.DEFAULT_LIMIT;
                // getParcelableExtra returns null when the intent has no callResponse extra, and
                // that null is passed on unchanged.
                callResponseCallback.handleCallResponse((CallResponse) intent.getParcelableExtra("callResponse"));
                return;
            }
            case 26: {
                SeniorSocket seniorSocket = (SeniorSocket) this.target;
                int i = SeniorSocket.NO_VALUE;
                Objects.requireNonNull(seniorSocket);
                boolean inForeground = OscarApplication.inForeground;
                // The intent's contents are not read, so every broadcast reports the same value.
                seniorSocket.onPowerChanged(true); // ACTIVE: reported as plugged in
                return;
            }
            default: {
                AccessibilityService accessibilityService = (OscarAccessibilityService) this.target;
                List<String> list = OscarAccessibilityService.imePackageNames;
                // 1 is AccessibilityService.GLOBAL_ACTION_BACK, so each broadcast acts as a system
                // Back press.
                accessibilityService.performGlobalAction(1);
                return;
            }
        }
    }

    /**
     * Compares by reference: only the very key instance held as target matches, and an equal but
     * distinct key object does not.
     */
    @Override
    public boolean matches(Object obj) {
        ItemKey itemKey = (ItemKey) this.target;
        Entry entry = (Entry) obj;
        return entry.key == itemKey;
    }

    /**
     * The value's type depends on kind: a reminder list, a FragmentManager, a user, a string, a
     * Boolean or a socket connection. The default branch expects the text typed on the base-URL
     * screen.
     */
    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 4: {
                ReminderFragment reminderFragment = (ReminderFragment) this.target;
                List list = (List) obj;
                int i = ReminderFragment.DEFAULT_SPAN;
                Objects.requireNonNull(reminderFragment);
                // Schedules one alarm per reminder, in list order, with the fragment's current
                // activity; an empty list schedules nothing.
                for (Reminder reminder : (List<Reminder>) list) {
                    reminderFragment.reminderRepository.scheduleAlarm(reminder, reminderFragment.getActivity());
                }
                return;
            }
            case 8: {
                BaseDialogFragment choiceDialogFragment = (ChoiceDialogFragment) this.target;
                androidx.fragment.app.FragmentManager fragmentArgument = (androidx.fragment.app.FragmentManager) obj;
                int flag = AccountSettingsFragment.DEFAULT_FLAG;
                // The tag passed to show lets the fragment manager look this dialog up again by
                // that name.
                choiceDialogFragment.show(fragmentArgument, "choose");
                return;
            }
            case 9: {
                ProjectSubscriptionFragment projectSubscriptionFragment = (ProjectSubscriptionFragment) this.target;
                FullUser fullUser = (FullUser) obj;
                int i = ProjectSubscriptionFragment.defaultIntValue;
                Objects.requireNonNull(projectSubscriptionFragment);
                // A null user leaves both the web view and the members row untouched.
                if (fullUser != null) {
                    // Appends five query parameters to the configured subscription URL. Example:
                    // locale de with an active, owned group subscription adds lang=de,
                    // isActiveSubscription=true, isSubscriptionOwner=true and
                    // isGroupSubscription=true, plus paidUntil as String.valueOf renders it.
                    Uri uri = Uri.parse(projectSubscriptionFragment.configManager.getConfig().getSubscriptionInfoUrl()).buildUpon().appendQueryParameter("lang", fullUser.getSettingsObject().getLocale()).appendQueryParameter("isActiveSubscription", String.valueOf(fullUser.hasActiveSubscription())).appendQueryParameter("isSubscriptionOwner", String.valueOf(fullUser.isSubscriptionOwner())).appendQueryParameter("isGroupSubscription", String.valueOf(fullUser.hasGroupSubscription())).appendQueryParameter("paidUntil", String.valueOf(fullUser.getPaidUntil())).build();
                    projectSubscriptionFragment.subscriptionWebView.loadUrl(uri.toString());
                    if (fullUser.hasGroupSubscription() && fullUser.isSubscriptionOwner()) {
                        // 0 is View.VISIBLE. Both views are shown only to the owner of a group
                        // subscription, and this branch never hides them.
                        projectSubscriptionFragment.membersText.setVisibility(0);
                        projectSubscriptionFragment.arrowImage.setVisibility(0);
                    }
                }
                return;
            }
            case 13:
                ((StringLiveData) this.target).update((String) obj);
                return;
            case 20: {
                IncomingCallFragment incomingCallFragment = (IncomingCallFragment) this.target;
                Boolean result = (Boolean) obj;
                String calleeName = incomingCallFragment.args.getCalleeName();
                String calleeAvatar = incomingCallFragment.args.getCalleeAvatar();
                int callHash = incomingCallFragment.args.getCallHash();
                // Carries the callee's name and avatar and the call hash from the fragment's own
                // arguments into the phone-call destination (mended: the call hash had been put in
                // the name's place and the action id in the call hash's).
                ActionIncomingCallToPhoneCall action = new ActionIncomingCallToPhoneCall(null, calleeName, calleeAvatar, callHash, true);
                DeepLinkRouter.navigateSafely(incomingCallFragment.getNavController(), action);
                return;
            }
            case 21: {
                BaseFragment chooseLocationFragment = (ChooseLocationFragment) this.target;
                Boolean result = (Boolean) obj;
                int i = ChooseLocationFragment.DEFAULT_VALUE;
                // The Boolean result is not checked: any result dismisses the progress dialog and
                // then goes back.
                chooseLocationFragment.dismissProgressDialog();
                chooseLocationFragment.navigateBack();
                return;
            }
            case 22: {
                ViewModelBaseFragment weatherFragment = (WeatherFragment) this.target;
                SocketConnection socketConnection = (SocketConnection) obj;
                int i = WeatherFragment.DEFAULT_FLAG6;
                // Asks over the socket for the location of the user the view model holds (as
                // AppsFragment does; the answer comes as the "locationReported" broadcast).
                socketConnection.isUserOnline(weatherFragment.viewModel2.userId);
                return;
            }
            case 23: {
                BaseDialogFragment baseDialogFragment = (BaseDialogFragment) this.target;
                androidx.fragment.app.FragmentManager fragmentArgument = (androidx.fragment.app.FragmentManager) obj;
                int i = WeatherFragment.DEFAULT_FLAG6;
                // Shown under the tag settings, which differs from the choose tag of kind 8.
                baseDialogFragment.show(fragmentArgument, "settings");
                return;
            }
            default: {
                ChangeBaseUrlActivity changeBaseUrlActivity = (ChangeBaseUrlActivity) this.target;
                String str = (String) obj;
                int i = ChangeBaseUrlActivity.DEFAULT_VALUE;
                Objects.requireNonNull(changeBaseUrlActivity);
                // Blank input, including whitespace only, disables saving and keeps the previous
                // baseUrl; otherwise the trimmed text is stored. Example: "  abc " stores "abc"
                // and enables save, while "   " only disables it.
                if (!str.trim().isEmpty()) {
                    changeBaseUrlActivity.baseUrl = str.trim();
                    changeBaseUrlActivity.saveButton.setEnabled(true);
                } else {
                    changeBaseUrlActivity.saveButton.setEnabled(false);
                }
                return;
            }
        }
    }

    /**
     * Returns true only for the daily and list items. Any other id returns false, yet the stored
     * tab id has already changed by then, and the nested back stack may already be cleared.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        MedicationsFragment medicationsFragment = (MedicationsFragment) this.target;
        int selectedTabId = medicationsFragment.selectedTabId;
        int itemId = menuItem.getItemId();
        boolean handled = false;
        // Reselecting the current tab skips the clearing and keeps the nested stack as it is.
        if (selectedTabId != itemId) {
            // switching tabs: clear the nested navigation back stack first
            int backStackCount = medicationsFragment.navHostFragment.getChildFragmentManager().getBackStackEntryCount();
            // backStackCount is read once before any pop, so the loop pops exactly that many times
            // even as the stack shrinks.
            for (int i = 0; i < backStackCount; i++) {
                medicationsFragment.navHostFragment.getNavController().popBackStack();
            }
        }
        // Stored before the id is checked, so an unrecognised item still becomes the remembered
        // tab.
        medicationsFragment.selectedTabId = menuItem.getItemId();
        int newItemId = menuItem.getItemId();
        if (newItemId != R.id.daily) {
            if (newItemId != R.id.list) {
                return handled;
            }
            NavController navController = medicationsFragment.navHostFragment.getNavController();
            String ownerId = medicationsFragment.viewModel2.preferences.getUserId();
            String appId = medicationsFragment.appId;
            HashMap map = new HashMap<>();
            // A missing user id stops navigation with an exception. appId is not checked and may
            // end up in the bundle as null.
            if (ownerId == null) {
                throw new IllegalArgumentException("Argument \"owner_id\" is marked as non-null but was passed a null value.");
            }
            map.put("owner_id", ownerId);
            map.put("app_id", appId);
            Bundle bundle = new Bundle();
            // Both keys were just put into the map, so both tests pass and the bundle always
            // carries owner_id and app_id.
            if (map.containsKey("owner_id")) {
                bundle.putString("owner_id", (String) map.get("owner_id"));
            }
            if (map.containsKey("app_id")) {
                bundle.putString("app_id", (String) map.get("app_id"));
            }
            navController.navigate(R.id.action_global_listMedications, bundle);
        } else {
            // The daily tab navigates through the fragment's own method, without a bundle built
            // here.
            medicationsFragment.navigateToDailyMedications();
        }
        return true;
    }

    public CallbackDispatcher(PassengerSearchWatcher passengerSearchWatcher) {
        this.kind = 6;
        this.target = passengerSearchWatcher;
    }

    /**
     * Served by onReceive, which reports the power state to this socket.
     */
    public CallbackDispatcher(SeniorSocket seniorSocket) {
        this.kind = 26;
        this.target = seniorSocket;
    }

    public CallbackDispatcher(StringLiveData stringLiveData) {
        this.kind = 13;
        this.target = stringLiveData;
    }

    /**
     * Kind 27 has no case of its own and is served by onResult's default branch.
     */
    public CallbackDispatcher(ImageLiveData imageLiveData) {
        this.kind = 27;
        this.target = imageLiveData;
    }

    public CallbackDispatcher(AddAppFragment addAppFragment) {
        this.kind = 0;
        this.target = addAppFragment;
    }

    public CallbackDispatcher(InAppGuideFragment inAppGuideFragment) {
        this.kind = 2;
        this.target = inAppGuideFragment;
    }

    /**
     * Served by onNavigationItemSelected, which does not switch on kind.
     */
    public CallbackDispatcher(MedicationsFragment medicationsFragment) {
        this.kind = 3;
        this.target = medicationsFragment;
    }

    public CallbackDispatcher(ReminderFragment reminderFragment) {
        this.kind = 4;
        this.target = reminderFragment;
    }

    public CallbackDispatcher(ProjectSubscriptionFragment projectSubscriptionFragment) {
        this.kind = 9;
        this.target = projectSubscriptionFragment;
    }

    public CallbackDispatcher(IncomingCallFragment incomingCallFragment) {
        this.kind = 20;
        this.target = incomingCallFragment;
    }

    public CallbackDispatcher(ChooseLocationFragment chooseLocationFragment) {
        this.kind = 21;
        this.target = chooseLocationFragment;
    }

    public CallbackDispatcher(WeatherFragment weatherFragment) {
        this.kind = 22;
        this.target = weatherFragment;
    }

    /**
     * Kind 24 is served by invoke's default branch.
     */
    public CallbackDispatcher(ChangeBaseUrlActivity changeBaseUrlActivity) {
        this.kind = 24;
        this.target = changeBaseUrlActivity;
    }

    public CallbackDispatcher(Passenger passenger) {
        this.kind = 5;
        this.target = passenger;
    }

    /**
     * Kind 29 is served by onReceive's default branch.
     */
    public CallbackDispatcher(OscarAccessibilityService oscarAccessibilityService) {
        this.kind = 29;
        this.target = oscarAccessibilityService;
    }

    /**
     * Kind 28 is served by accept's default branch.
     */
    public CallbackDispatcher(WeatherRepository weatherRepository) {
        this.kind = 28;
        this.target = weatherRepository;
    }

    public CallbackDispatcher(SettingsViewModel settingsViewModel) {
        this.kind = 16;
        this.target = settingsViewModel;
    }

    public CallbackDispatcher(SwitchViewModel switchViewModel) {
        this.kind = 10;
        this.target = switchViewModel;
    }

    public CallbackDispatcher(ReminderViewModel reminderViewModel) {
        this.kind = 14;
        this.target = reminderViewModel;
    }

    public CallbackDispatcher(ContactStatusViewModel contactStatusViewModel) {
        this.kind = 11;
        this.target = contactStatusViewModel;
    }

    public CallbackDispatcher(NewRideViewModel newRideViewModel) {
        this.kind = 12;
        this.target = newRideViewModel;
    }

    public CallbackDispatcher(MedicationSearchViewModel medicationSearchViewModel) {
        this.kind = 19;
        this.target = medicationSearchViewModel;
    }

    public CallbackDispatcher(CallResponseCallback callResponseCallback) {
        this.kind = 18;
        this.target = callResponseCallback;
    }

    public CallbackDispatcher(ChoiceDialogFragment choiceDialogFragment) {
        this.kind = 8;
        this.target = choiceDialogFragment;
    }

    /**
     * Handed to ColorAdapter as its ColorSelectListener, an interface that declares no methods.
     */
    public CallbackDispatcher(ColorChooserDialog colorChooserDialog) {
        this.kind = 1;
        this.target = colorChooserDialog;
    }

    public CallbackDispatcher(BroadcastListener broadcastListener) {
        this.kind = 25;
        this.target = broadcastListener;
    }

    public CallbackDispatcher(BaseDialogFragment baseDialogFragment) {
        this.kind = 23;
        this.target = baseDialogFragment;
    }

    /**
     * Served by accept; only the first element is read.
     */
    public CallbackDispatcher(String[] strArr) {
        this.kind = 7;
        this.target = strArr;
    }
}
