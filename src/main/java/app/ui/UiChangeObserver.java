/*
 * Serves as a single LiveData observer for many screens. Each constructor fixes `tag` (0 to 28)
 * and the object to update, and `onChanged` switches on `tag`. It casts the incoming value to the
 * type that screen's LiveData carries and pushes it into the target's views, adapters or view
 * model fields. All state lives in the targets; the observer keeps only its two final fields, so
 * one instance must observe only the LiveData matching its constructor.
 */
package app.ui;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.actions.ActivityAdapter;
import app.callbacks2.FilterPredicate;
import app.actions.AppGridAdapter;
import app.actions.ParticipantsAdapter;
import app.call.ChimeMeetingCall;
import app.callbacks2.BoundTask;
import app.callbacks2.DispatchRunnable;
import app.data.ChatSyncWiring;
import app.executor.ExecutorHolder;
import app.gallery.GalleryCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.launcher.AppPreferences;
import app.medication.ReminderFrequencyListener;
import app.notification.NotificationViewModel;
import app.opentok.tasks.DispatchTask;
import com.lanlenex.oscar.apps.rides.RidesListAdapter;
import app.support.CollectionUtils;
import app.groupchat.GroupChatTask;
import app.viewmodel.HistoryViewModel;
import app.viewmodel.HelperUtils;
import app.viewmodel.UserAppsViewModel;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.AlertsFragment;
import com.lanlenex.oscar.apps.CallRequestedFragment;
import com.lanlenex.oscar.apps.CentreHomeFragment;
import com.lanlenex.oscar.apps.ClientListFragment;
import com.lanlenex.oscar.apps.MemberDetailFragment;
import com.lanlenex.oscar.apps.PreferencesFragment;
import com.lanlenex.oscar.apps.assistant.AssistantFragment;
import com.lanlenex.oscar.apps.assistant.AssistantLogsFragment;
import com.lanlenex.oscar.apps.calls.AudioOutputMode;
import com.lanlenex.oscar.apps.chat.ParticipantsFragment;
import com.lanlenex.oscar.apps.contacts.ContactFragment;
import com.lanlenex.oscar.apps.external_app.AddAppFragment;
import com.lanlenex.oscar.apps.gallery.DeviceGalleryFragment;
import com.lanlenex.oscar.apps.inappguide.InAppGuideFragment;
import com.lanlenex.oscar.apps.medications.EditMedicationFragment;
import com.lanlenex.oscar.apps.medications.ListMedicationsFragment;
import com.lanlenex.oscar.apps.medications.MedicationAdapter;
import com.lanlenex.oscar.apps.medications.TimeFieldAdapter;
import com.lanlenex.oscar.apps.notification_center.NotificationCenterFragment;
import com.lanlenex.oscar.apps.reminder.EditReminderFragment;
import com.lanlenex.oscar.apps.ride.NewRideFragment;
import com.lanlenex.oscar.apps.settings.AccountSettingsFragment;
import com.lanlenex.oscar.apps.settings.RecentActivitiesFragment;
import com.lanlenex.oscar.apps.settings.SettingsFragment;
import com.lanlenex.oscar.apps.subscription.AddMemberFragment;
import com.lanlenex.oscar.apps.subscription.PaymentSuccessfulFragment;
import com.lanlenex.oscar.db.model.Image;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.Ride;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.model.remote.MembersSubscription;
import com.lanlenex.oscar.model.weather.Weather;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.silvertech.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * LiveData observer whose reaction to a change is selected by {@code tag},
 * set from the component given at construction.
 */
public final class UiChangeObserver implements Observer {
    /**
     * Set by the constructor overload; 28, for a meeting call, falls to the default branch.
     */
    public final int tag;
    /**
     * The screen, adapter, view model or call that the branch for `tag` updates.
     */
    public final Object target;

    public UiChangeObserver(TextView textView) { this.tag = 0; this.target = textView; }
    public UiChangeObserver(BaseActivity activity) { this.tag = 1; this.target = activity; }
    public UiChangeObserver(AppGridAdapter adapter) { this.tag = 2; this.target = adapter; }
    public UiChangeObserver(AlertsFragment fragment) { this.tag = 3; this.target = fragment; }
    public UiChangeObserver(CallRequestedFragment fragment) { this.tag = 4; this.target = fragment; }
    public UiChangeObserver(CentreHomeFragment fragment) { this.tag = 5; this.target = fragment; }
    public UiChangeObserver(ClientListFragment fragment) { this.tag = 6; this.target = fragment; }
    public UiChangeObserver(MemberDetailFragment fragment) { this.tag = 7; this.target = fragment; }
    public UiChangeObserver(PreferencesFragment fragment) { this.tag = 8; this.target = fragment; }
    public UiChangeObserver(AssistantFragment fragment) { this.tag = 9; this.target = fragment; }
    public UiChangeObserver(AssistantLogsFragment fragment) { this.tag = 10; this.target = fragment; }
    public UiChangeObserver(ParticipantsFragment fragment) { this.tag = 11; this.target = fragment; }
    public UiChangeObserver(ContactFragment fragment) { this.tag = 12; this.target = fragment; }
    public UiChangeObserver(AddAppFragment fragment) { this.tag = 13; this.target = fragment; }
    public UiChangeObserver(DeviceGalleryFragment fragment) { this.tag = 14; this.target = fragment; }
    public UiChangeObserver(InAppGuideFragment fragment) { this.tag = 15; this.target = fragment; }
    public UiChangeObserver(EditMedicationFragment fragment) { this.tag = 16; this.target = fragment; }
    public UiChangeObserver(ListMedicationsFragment fragment) { this.tag = 17; this.target = fragment; }
    public UiChangeObserver(NotificationCenterFragment fragment) { this.tag = 18; this.target = fragment; }
    public UiChangeObserver(EditReminderFragment fragment) { this.tag = 19; this.target = fragment; }
    public UiChangeObserver(NewRideFragment fragment) { this.tag = 20; this.target = fragment; }
    public UiChangeObserver(RidesListAdapter adapter) { this.tag = 21; this.target = adapter; }
    public UiChangeObserver(AccountSettingsFragment fragment) { this.tag = 22; this.target = fragment; }
    public UiChangeObserver(RecentActivitiesFragment fragment) { this.tag = 23; this.target = fragment; }
    public UiChangeObserver(SettingsFragment fragment) { this.tag = 24; this.target = fragment; }
    public UiChangeObserver(AddMemberFragment fragment) { this.tag = 25; this.target = fragment; }
    public UiChangeObserver(PaymentSuccessfulFragment fragment) { this.tag = 26; this.target = fragment; }
    public UiChangeObserver(UserAppsViewModel viewModel) { this.tag = 27; this.target = viewModel; }
    public UiChangeObserver(ChimeMeetingCall call) { this.tag = 28; this.target = call; }

    @Override
    public void onChanged(Object incoming) {
        // A null value is checked in cases 0, 2, 7, 8, 11, 12, 16, 19, 20, 22, 25, 26 and 27.
        // Other cases pass it on or dereference it, and cases 4 and 13 unbox it into a boolean.
        switch (tag) {
            case 0: {
                TextView textView = (TextView) target;
                Integer requestsCount = (Integer) incoming;
                // Null leaves the badge untouched, zero or less hides it, and 3 shows the text
                // "3".
                if (requestsCount != null) {
                    if (requestsCount > 0) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(String.valueOf(requestsCount));
                    } else {
                        textView.setVisibility(View.GONE);
                    }
                }
                break;
            }
            case 1: {
                BaseActivity activity = (BaseActivity) target;
                List<NotificationModel> notifications = (List<NotificationModel>) incoming;
                NotificationViewModel viewModel = activity.notificationViewModel;
                // Only take a new list while no notification is being shown
                if (viewModel.selectedNotification == null && !viewModel.notifications.equals(notifications)) {
                    // An equal list is also ignored, so a repeated emission with the same
                    // notifications neither resets `index` nor marks or saves anything again.
                    viewModel.notifications = notifications;
                    if (!notifications.isEmpty()) {
                        // A non-empty list always restarts at its first item; an empty list clears
                        // the selection, and nothing is shown or saved.
                        viewModel.index = 0;
                        viewModel.selectedNotification = viewModel.notifications.get(0);
                    } else {
                        viewModel.selectedNotification = null;
                    }
                    if (viewModel.selectedNotification != null) {
                        viewModel.showNotification.n(Boolean.TRUE);
                        NotificationModel current = viewModel.selectedNotification;
                        if (current != null) {
                            // The selected notification is marked shown and written back through
                            // `notificationDao` in the same step.
                            current.setShown(true);
                            viewModel.notificationDao.saveNotification(viewModel.selectedNotification);
                        }
                    }
                    viewModel.notifyPropertyChanged(0); // bound views re-read the selection
                }
                break;
            }
            case 2: {
                AppGridAdapter adapter = (AppGridAdapter) target;
                Weather weather = (Weather) incoming;
                // A null value keeps the previously stored weather and skips the redraw.
                if (weather != null) {
                    adapter.weather = weather;
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 3: {
                AlertsFragment fragment = (AlertsFragment) target;
                List<FullUser> elderlyUsers = (List<FullUser>) incoming;
                // The list goes to the fragment unchecked, null included.
                fragment.setUsers(elderlyUsers);
                break;
            }
            case 4: {
                BaseFragment fragment = (CallRequestedFragment) target;
                boolean isDeclined = (Boolean) incoming;
                // Only true navigates back; false leaves the screen open.
                if (isDeclined) {
                    fragment.navigateBack();
                }
                break;
            }
            case 5: {
                CentreHomeFragment fragment = (CentreHomeFragment) target;
                List<FullUser> members = (List<FullUser>) incoming;
                fragment.showUsers(members);
                break;
            }
            case 6: {
                ClientListFragment fragment = (ClientListFragment) target;
                FullUser elderlyClient = (FullUser) incoming;
                fragment.showUser(elderlyClient);
                break;
            }
            case 7: {
                MemberDetailFragment fragment = (MemberDetailFragment) target;
                FullUser user = (FullUser) incoming;
                // The remove button is hidden for any role other than "owner", a null role
                // included; this case only ever hides it.
                if (user != null && !"owner".equals(user.getSubscriptionRole())) {
                    fragment.removeButton.setVisibility(View.INVISIBLE);
                }
                break;
            }
            case 8: {
                PreferencesFragment fragment = (PreferencesFragment) target;
                FullUser user = (FullUser) incoming;
                // A detached fragment or a null user skips the update. The avatar is always
                // requested, but the name view is null-checked because it may not exist.
                if (!fragment.isDetached() && user != null) {
                    ImageLoader.getInstance().displayImage(user.getAvatarUrl(), fragment.profileImage, fragment.imageLoaderConfig);
                    TextView nameView = fragment.usernameText;
                    if (nameView != null) {
                        nameView.setText(user.getFullName());
                    }
                }
                break;
            }
            case 9: {
                AssistantFragment fragment = (AssistantFragment) target;
                String text = (String) incoming;
                // The marker "no_input" becomes empty status text; any other string is shown as
                // given.
                String transcript = "no_input".equals(text) && "no_input".equals(text) ? "" : text;
                fragment.binding.statusText.setText(transcript);
                break;
            }
            case 10: {
                AssistantLogsFragment fragment = (AssistantLogsFragment) target;
                String message = (String) incoming;
                // Messages accumulate and are never cleared here. The scroll action is posted to
                // the scroll view rather than run at once, so it runs after this text change.
                fragment.binding.logsText.append(message);
                fragment.binding.logsScrollView.post(new DispatchRunnable(fragment));
                break;
            }
            case 11: {
                ParticipantsFragment fragment = (ParticipantsFragment) target;
                List<FullUser> members = (List<FullUser>) incoming;
                if (members != null) {
                    ParticipantsAdapter adapter = fragment.participantsAdapter;
                    for (GroupParticipant participant : adapter.participants) {
                        // Each existing participant gets the member whose user id is the participant's user (FilterPredicate kind 1; a phone participant has none and gets null)
                        // The participant list itself is not changed.
                        participant.setFullUser((FullUser) CollectionUtils.find(members, new FilterPredicate(participant.getUser(), 1)));
                    }
                    // One refresh after every participant is updated, instead of one per row.
                    adapter.notifyDataSetChanged();
                }
                break;
            }
            case 12: {
                ContactFragment fragment = (ContactFragment) target;
                FullUser fullUser = (FullUser) incoming;
                if (fullUser != null && fragment.isAdded()) {
                    fragment.fullUser = fullUser;
                    // `requestType` picks the display. Modes 1 and 12 set the first name and the
                    // avatar, modes 9 and 13 set only the name, and any other mode just stores
                    // `fullUser`. For example, 12 falls past both inner tests to the shared code
                    // below, and 13 returns after the name.
                    int mode = fragment.requestType;
                    if (mode != 1) {
                        if (mode == 9) {
                            fragment.user_name.setText(fullUser.getFirst());
                            return;
                        }
                        if (mode != 12) {
                            if (mode != 13) {
                                return;
                            }
                            fragment.user_name.setText(fullUser.getFirst());
                            return;
                        }
                    }
                    fragment.user_name.setText(fullUser.getFirst());
                    ImageLoader.getInstance().displayImage(fullUser.getAvatarUrl(), fragment.user_image, fragment.imageOptions);
                }
                break;
            }
            case 13: {
                BaseFragment fragment = (AddAppFragment) target;
                // True shows the wait dialog and false dismisses it; the value is unboxed, so it
                // must not be null.
                if ((Boolean) incoming) {
                    fragment.showPleaseWait();
                } else {
                    fragment.dismissProgressDialog();
                }
                break;
            }
            case 14: {
                DeviceGalleryFragment fragment = (DeviceGalleryFragment) target;
                Boolean needsReload = (Boolean) incoming;
                // The provider returns the same HistoryViewModel for this fragment each time; it
                // is also kept in `fragment.loader`.
                HistoryViewModel viewModel = fragment.loader = new ViewModelProvider(fragment).get(HistoryViewModel.class);
                GalleryCallback callback = new GalleryCallback(fragment, 1);
                ChatSyncWiring repository = viewModel.rideRepo;
                AppPreferences preferences = repository.preferences;
                // The flag is stored per user; for user id 42 the key is
                // "isImagesSyncCompleted_42". When it is set, the callback gets 0 at once on this
                // thread; otherwise the work goes to the repository's executor.
                if (preferences.getBoolean("isImagesSyncCompleted_" + preferences.getUserId())) {
                    callback.onLoaded(0);
                } else {
                    ExecutorHolder executors = repository.executor;
                    // Reads the chat pictures not saved yet; the callback gets their count.
                    GroupChatTask task = new GroupChatTask(repository);
                    executors.executor.execute(new BoundTask(executors, task, callback));
                }
                break;
            }
            case 15: {
                Fragment fragment = (InAppGuideFragment) target;
                // The event itself (incoming) carries nothing this case reads.
                // getActivity returns null once the fragment is detached. A non-null host must be
                // a MainActivity, or the cast fails.
                MainActivity activity = (MainActivity) fragment.getActivity();
                if (activity != null) {
                    activity.setBottomNavActive(true);
                }
                break;
            }
            case 16: {
                EditMedicationFragment fragment = (EditMedicationFragment) target;
                List alarmTimeValues = (List) incoming;
                if (alarmTimeValues != null) {
                    TimeFieldAdapter adapter = fragment.repetitionsAdapter;
                    // The adapter's times list is replaced, not merged.
                    adapter.times = alarmTimeValues;
                    adapter.notifyDataSetChanged();
                    // The spinner index is the count minus one, so 3 times select item 2; an empty
                    // list gives -1.
                    fragment.binding.frequencySpinner.setSelection(alarmTimeValues.size() - 1);
                    // Installed after the selection on every event, replacing any earlier listener
                    // on the spinner.
                    fragment.binding.frequencySpinner.setOnItemSelectedListener(new ReminderFrequencyListener(fragment));
                }
                break;
            }
            case 17: {
                ListMedicationsFragment fragment = (ListMedicationsFragment) target;
                List medications = (List) incoming;
                MedicationAdapter adapter = fragment.medicationsAdapter;
                // Replaced unchecked, null included, then the whole list is redrawn.
                adapter.medications = medications;
                adapter.notifyDataSetChanged();
                break;
            }
            case 18: {
                NotificationCenterFragment fragment = (NotificationCenterFragment) target;
                androidx.paging.PagedList items = (androidx.paging.PagedList) incoming;
                // Emptiness toggles the empty view against the list and the clear-all button. The
                // paged list is submitted in both cases, so an empty list also clears the adapter.
                if (!items.isEmpty()) {
                    fragment.emptyView.setVisibility(View.GONE);
                    fragment.notificationsList.setVisibility(View.VISIBLE);
                    fragment.clearAllButton.setVisibility(View.VISIBLE);
                } else {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.notificationsList.setVisibility(View.GONE);
                    fragment.clearAllButton.setVisibility(View.GONE);
                }
                fragment.adapter.submitList(items);
                break;
            }
            case 19: {
                EditReminderFragment fragment = (EditReminderFragment) target;
                Reminder reminder = (Reminder) incoming;
                if (reminder != null) {
                    fragment.reminder = reminder;
                    // `getDate` is read as epoch milliseconds. The same Date feeds both text
                    // fields and the Calendar passed to `setDateFields`.
                    Date date = new Date(reminder.getDate());
                    fragment.dateText.setText(DateUtils.formatDate(date));
                    fragment.timeText.setText(DateUtils.formatTime(fragment.getActivity(), date));
                    fragment.nameField.setText(reminder.getName());
                    // The repetition type is used directly as the spinner position.
                    fragment.repetitionSpinner.setSelection(reminder.getRepetitionType());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    fragment.setDateFields(calendar);
                }
                break;
            }
            case 20: {
                NewRideFragment fragment = (NewRideFragment) target;
                Ride ride = (Ride) incoming;
                if (ride != null) {
                    // A non-null ride means the save finished; null does nothing.
                    fragment.rideFormModel.newRide = null;
                    HelperUtils.hideKeyboard(fragment.passengerInput);
                    fragment.showToast(R.string.saved, Toast.LENGTH_SHORT);
                    fragment.activityViewModel.setOption(2); // FUTURE: the upcoming rides
                    fragment.navigateBack();
                }
                break;
            }
            case 21: {
                RidesListAdapter adapter = (RidesListAdapter) target;
                List<Ride> rides = (List<Ride>) incoming;
                adapter.setRides(rides);
                break;
            }
            case 22: {
                AccountSettingsFragment element = (AccountSettingsFragment) target;
                FullUser user = (FullUser) incoming;
                if (user != null && element.isAdded()) {
                    element.user = user;
                    // The view model's profile is filled from the user's `clone()`.
                    element.accountViewModel.profile = user.clone();
                    element.dismissProgressDialog();
                    // All four watchers are removed before `bindUser` writes the fields and
                    // re-added after `checkForChanges`, so the programmatic text changes do not
                    // reach `fieldWatcher`; the change check runs once explicitly instead.
                    element.firstNameInput.removeTextChangedListener(element.fieldWatcher);
                    element.lastNameInput.removeTextChangedListener(element.fieldWatcher);
                    element.emailInput.removeTextChangedListener(element.fieldWatcher);
                    element.birthdayInput.removeTextChangedListener(element.fieldWatcher);
                    element.bindUser(user);
                    element.checkForChanges();
                    element.firstNameInput.addTextChangedListener(element.fieldWatcher);
                    element.lastNameInput.addTextChangedListener(element.fieldWatcher);
                    element.emailInput.addTextChangedListener(element.fieldWatcher);
                    element.birthdayInput.addTextChangedListener(element.fieldWatcher);
                }
                break;
            }
            case 23: {
                RecentActivitiesFragment fragment = (RecentActivitiesFragment) target;
                List activities = (List) incoming;
                ActivityAdapter adapter = fragment.adapter;
                // Matches case 24: the activities list is swapped into the adapter unchecked and
                // fully redrawn.
                adapter.activities = activities;
                adapter.notifyDataSetChanged();
                break;
            }
            case 24: {
                SettingsFragment fragment = (SettingsFragment) target;
                List activities = (List) incoming;
                ActivityAdapter adapter = fragment.adapter;
                adapter.activities = activities;
                adapter.notifyDataSetChanged();
                break;
            }
            case 25: {
                AddMemberFragment fragment = (AddMemberFragment) target;
                MembersSubscription subscription = (MembersSubscription) incoming;
                // The list is rebuilt with the loaded user (currentUser, the fragment's only
                // FullUser field) always first, followed by the subscription's members.
                if (subscription != null) {
                    fragment.members.clear();
                    fragment.members.add(fragment.currentUser);
                    fragment.members.addAll(subscription.getMembers());
                    fragment.memberViewModel.subscription = subscription;
                }
                // The redraw and button styling run even for a null value, using the subscription
                // last stored in the view model. With 0 available slots, or none stored, the
                // button turns gray.
                fragment.memberAdapter.notifyDataSetChanged();
                MembersSubscription current = fragment.memberViewModel.subscription;
                if (current != null && current.getAvailableSlots() > 0) {
                    fragment.addMemberButton.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.white));
                    fragment.addMemberButton.setBackgroundColor(ContextCompat.getColor(fragment.getActivity(), R.color.btn_green_oscar));
                } else {
                    fragment.addMemberButton.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.bt_light_gray));
                    fragment.addMemberButton.setBackgroundColor(ContextCompat.getColor(fragment.getActivity(), R.color.background));
                }
                break;
            }
            case 26: {
                PaymentSuccessfulFragment fragment = (PaymentSuccessfulFragment) target;
                FullUser user = (FullUser) incoming;
                if (user != null) {
                    // A null user keeps the previous `currentUser`.
                    fragment.currentUser = user;
                }
                break;
            }
            case 27: {
                UserAppsViewModel viewModel = (UserAppsViewModel) target;
                Image image = (Image) incoming;
                if (image != null) {
                    // The merger is created on the first non-null image and then reused;
                    // `setValue` must run on the main thread, where LiveData delivers this
                    // callback.
                    if (viewModel.imageMerger == null) {
                        viewModel.imageMerger = new androidx.lifecycle.MediatorLiveData<>();
                    }
                    viewModel.imageMerger.setValue(image);
                }
                break;
            }
            default: {
                ChimeMeetingCall call = (ChimeMeetingCall) target;
                AudioOutputMode audioOutputMode = (AudioOutputMode) incoming;
                // Nothing runs now: the mode is handed to a DispatchTask posted 2000 ms later on a
                // Handler bound to the current thread's looper, and each change posts its own
                // task.
                new Handler().postDelayed(new DispatchTask(call, audioOutputMode), 2000L);
                break;
            }
        }
    }
}
