/*
 * Routes clicks from many screens through one View.OnClickListener. Each constructor stores a kind
 * number with a target (a fragment, adapter or view holder) and a payload (the tapped item).
 * onClick switches on that kind, casts both back and runs the matching action. The actions include
 * showing battery details, navigating to gallery, settings or medication-edit destinations,
 * submitting a browser shortcut, running a chat lookup on an executor, updating medication
 * reminders and handing a phone number to a callback request on the hosting activity. Only the
 * constructors tie each kind to its types, and the fields are final, so a listener's action never
 * changes once it is set on a view.
 */
package app.actions;

import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.SeniorNavDirections;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.BrowserFragment;
import com.lanlenex.oscar.apps.ClientListFragment;
import com.lanlenex.oscar.apps.PreferencesFragment;
import com.lanlenex.oscar.apps.calls.UnlimitedGroupCallFragment;
import com.lanlenex.oscar.apps.chat.GroupChatFragment;
import com.lanlenex.oscar.apps.chat.ParticipantsFragment;
import com.lanlenex.oscar.apps.contacts.ContactMenuFragment;
import com.lanlenex.oscar.apps.gallery.DeviceGalleryAdapter;
import com.lanlenex.oscar.apps.gallery.DeviceGalleryFragment;
import com.lanlenex.oscar.apps.medications.DailyMedicationsFragment;
import com.lanlenex.oscar.apps.medications.ListMedicationsFragment;
import com.lanlenex.oscar.apps.medications.MedicationAdapter;
import com.lanlenex.oscar.apps.medications.MedicationReminderAdapter;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.Image;
import com.lanlenex.oscar.model.CallRequest;
import com.lanlenex.oscar.model.DeviceImage;
import com.lanlenex.oscar.model.Medication;
import com.lanlenex.oscar.model.MedicationReminder;
import com.lanlenex.oscar.model.Reminder;
import com.lanlenex.oscar.model.UserApp;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.oscar.model.remote.Shortcut;
import com.lanlenex.oscar.util.uicomponents.bottomnavigation.OscarBottomNavigationCustom;
import com.lanlenex.silvertech.R;

import analytics.flurry.AnalyticsLogger;
import app.calls2.CallParticipantHolder;
import app.callbacks2.BoundTask;
import app.callbacks2.CallbackDispatcher;
import app.data.ChatMessageSync;
import app.data.LookupCallable;
import app.executor.ExecutorHolder;
import app.gallery.GalleryCallback;
import app.groupchat.GroupChatFragmentCallbacks;
import app.groupchat.GroupChatViewModel;
import app.groupchat.ParticipantsCallbacks;
import app.launcher.BatteryUi;
import app.nav.ResourceHolder;
import app.settings.ui.AppListAdapter;
import app.support.DeepLinkRouter;
import app.support.OneShotObserver;
import app.ui.MultiCallback;
import app.ui2.BrowserCallback;
import app.ui4.TabItemHolder;
import app.viewmodel.ReminderViewModel;
import ui.shortcuts.ShortcutAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. The constructor overloads set it from 0 to 14, and 14 (the
     * bottom-navigation tab) reaches the default branch.
     */
    public final int kind;
    /**
     * Object that owns the action: a holder, adapter or fragment. onClick casts it to the type its
     * kind implies, so a kind paired with the wrong object would throw ClassCastException.
     */
    public final Object target;
    /**
     * Item the tap concerns, cast per kind in the same way as target.
     */
    public final Object payload;
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                AppGridAdapter.BaseAppViewHolder handler = (AppGridAdapter.BaseAppViewHolder) target;
                UserApp app = (UserApp) payload;
                // The grid view holder handles the tapped app itself.
                handler.handleClick(app);
                return;
            }
            case 1: {
                CallRequestAdapter.CallRequestViewHolder holder = (CallRequestAdapter.CallRequestViewHolder) target;
                CallRequest request = (CallRequest) payload;
                CallRequestAdapter adapter = holder.outer;
                // Shows the battery details of the request's user, using the adapter's context and
                // inflater rather than the clicked view's.
                BatteryUi.showBatteryInfo(adapter.context, adapter.inflater, request.getUser());
                return;
            }
            case 2: {
                ParticipantsAdapter adapter = (ParticipantsAdapter) target;
                GroupParticipant participant = (GroupParticipant) payload;
                // The participants adapter's listener must be a ParticipantsCallbacks. Its
                // fragment supplies the contact store, the view model and the repository used
                // below.
                ParticipantsFragment participantsFragment = ((ParticipantsCallbacks) adapter.listener).fragment;
                // Taps on the signed-in user's own row do nothing. For anyone else, the friend
                // record is observed by the session's user id and the participant's username.
                if (!participant.isMe(participantsFragment.contactStore)) {
                    GroupChatViewModel chatViewModel = participantsFragment.viewModel;
                    String username = participant.getUser();
                    LiveData findByUsername = chatViewModel.contactRepository.observeFriend(chatViewModel.session.getUserId(), username);
                    ParticipantsCallbacks participantsCallbacks = new ParticipantsCallbacks(participantsFragment, 2);
                    // The observed contact goes to a ParticipantsCallbacks in mode 2, attached to
                    // the LiveData through a OneShotObserver.
                    new OneShotObserver<>(findByUsername, participantsCallbacks);
                    return;
                }
                return;
            }
            case 3: {
                ContactListAdapter.SearchViewHolder holder = (ContactListAdapter.SearchViewHolder) target;
                ContactItem contactItem = (ContactItem) payload;
                // Only the contact's name reaches the search listener, not the ContactItem itself.
                holder.outer.listener.onSearchClicked(contactItem.getName());
                return;
            }
            case 4: {
                GroupChatAdapter adapter = (GroupChatAdapter) target;
                Image image = (Image) payload;
                // The chat adapter's data listener must be a GroupChatFragmentCallbacks, which
                // leads to the fragment that owns the repository and the current chat.
                GroupChatFragment chatFragment = ((GroupChatFragmentCallbacks) adapter.dataListener).fragment;
                ChatMessageSync messageSync = chatFragment.groupChatRepository;
                String chatId = chatFragment.chatViewModel.groupChat.getId();
                CallbackDispatcher dispatcher = new CallbackDispatcher(chatFragment, image);
                ExecutorHolder executorHolder = messageSync.executor;
                LookupCallable callable = new LookupCallable(messageSync, chatId, 1);
                // The lookup for the current chat id (mode 1) is submitted to the repository's
                // executor instead of running inside onClick. The BoundTask pairs it with a
                // CallbackDispatcher that carries the fragment and the tapped image.
                executorHolder.executor.execute(new BoundTask(executorHolder, callable, dispatcher));
                return;
            }
            case 5: {
                JuniorContactsAdapter adapter = (JuniorContactsAdapter) target;
                String contactName = (String) payload;
                ClientListFragment fragment = adapter.fragment;
                // Throws NullPointerException if the adapter has no fragment, before the analytics
                // event is logged.
                Objects.requireNonNull(fragment);
                AnalyticsLogger.logEvent("showSeniorAllLogs", "ACTION");
                SeniorNavDirections.ActionNavSettings navSettings = new SeniorNavDirections.ActionNavSettings(2L, contactName);
                // Opens the settings destination with the fixed argument 2L and the tapped
                // contact's name, through navigateSafely rather than a direct navigate call.
                DeepLinkRouter.navigateSafely(fragment.getNavController(), navSettings);
                return;
            }
            case 6: {
                ShortcutAdapter.ShortcutViewHolder holder = (ShortcutAdapter.ShortcutViewHolder) target;
                Shortcut shortcut = (Shortcut) payload;
                BrowserFragment browserFragment = ((BrowserCallback) holder.outer.listener).fragment;
                // The shortcut's URL is placed in the bar before submitUrl is called.
                browserFragment.urlBar.setText(shortcut.getURL());
                browserFragment.submitUrl();
                return;
            }
            case 7: {
                UnlimitedGroupCallFragment callFragment = (UnlimitedGroupCallFragment) target;
                CallParticipantHolder holder = (CallParticipantHolder) payload;
                // A tap on a participant's tile icon brings that participant into focus (as GroupCallFragment's
                // participant click shows its video).
                callFragment.focusParticipant(holder);
                return;
            }
            case 8: {
                GroupChatFragment fragment = (GroupChatFragment) target;
                String phone = (String) payload;
                // The fragment's activity is cast to BaseActivity, so the fragment must be
                // attached to one.
                BaseActivity baseActivity = (BaseActivity) fragment.getActivity();
                CallbackDispatcher dispatcher = new CallbackDispatcher((BaseFragment) fragment, phone);
                // The dispatcher is stored as the activity's pending callback and also passed to
                // requestCallback with 10 and CALLBACK_KEY. CallRequestClickListener uses the same
                // sequence.
                baseActivity.pendingCallback = dispatcher;
                baseActivity.requestCallback(dispatcher, 10, BaseActivity.CALLBACK_KEY);
                return;
            }
            case 9: {
                ContactMenuFragment menuFragment = (ContactMenuFragment) target;
                Pair pair = (Pair) payload;
                // Only pair.second is read, and it must be a Runnable. It runs before the menu is
                // dismissed, so the action still fires even though the menu closes right after.
                Objects.requireNonNull(menuFragment);
                ((Runnable) pair.second).run();
                menuFragment.dismiss();
                return;
            }
            case 10: {
                DeviceGalleryAdapter adapter = (DeviceGalleryAdapter) target;
                DeviceGalleryAdapter.ImageItem imageItem = (DeviceGalleryAdapter.ImageItem) payload;
                DeviceGalleryAdapter.GalleryListener listener = adapter.listener;
                List images = adapter.images;
                DeviceImage selectedImage = imageItem.image;
                DeviceGalleryFragment galleryFragment = ((GalleryCallback) listener).fragment;
                Objects.requireNonNull(galleryFragment);
                // Position of the tapped image in the adapter's list, found by indexOf (equals),
                // or -1 if it is not there. With images [a, b, c] and b tapped, the detail screen
                // gets position 1 and all three images.
                int selectedPosition = images.indexOf(selectedImage);
                // Throws NullPointerException if the shared view model is missing, before any
                // navigation.
                Objects.requireNonNull(galleryFragment.sharedViewModel);

                // The whole list is copied into a new array, so the detail screen receives every
                // image and not just the tapped one.
                DeviceImage[] deviceArray = (DeviceImage[]) images.toArray(new DeviceImage[0]);
                SeniorNavDirections.ActionGlobalGalleryDetail galleryDetail = new SeniorNavDirections.ActionGlobalGalleryDetail(selectedPosition, deviceArray);
                DeepLinkRouter.navigateSafely(galleryFragment.getNavController(), galleryDetail);
                return;
            }
            case 11: {
                MedicationReminderAdapter adapter = (MedicationReminderAdapter) target;
                MedicationReminder reminder = (MedicationReminder) payload;
                MedicationReminderAdapter.MedicationReminderListener listener = adapter.listener;
                // With no listener the tap is ignored. When a listener is present, it must be a
                // DailyMedicationsFragment.
                if (listener != null) {
                    Reminder r = reminder.getReminder();
                    DailyMedicationsFragment medicationsFragment = (DailyMedicationsFragment) listener;
                    ReminderViewModel viewModel = medicationsFragment.reminderViewModel;
                    Objects.requireNonNull(viewModel);
                    boolean toDelete = !r.isDone();
                    // Passes the negation of the reminder's done flag, so a reminder not yet done
                    // passes true.
                    viewModel.loadOccurrence(r, toDelete, null);
                    // Scheduler handling runs only when the fragment's owner is the current user.
                    // Done reminders go to handleDone, upcoming ones to handleUpcoming, and any
                    // other reminder gets neither.
                    if (medicationsFragment.prefs.isCurrentUser(medicationsFragment.ownerId)) {
                        if (r.isDone()) {
                            medicationsFragment.reminderScheduler.handleDone(r, medicationsFragment.getActivity());
                        } else if (r.isUpcoming()) {
                            medicationsFragment.reminderScheduler.handleUpcoming(r, medicationsFragment.getActivity());
                        }
                    }
                }
                return;
            }
            case 12: {
                MedicationAdapter.MedicationViewHolder holder = (MedicationAdapter.MedicationViewHolder) target;
                Medication medication = (Medication) payload;
                // The listener comes from the holder's binding adapter, which must be a
                // MedicationAdapter.
                MedicationAdapter.MedicationListener listener = ((MedicationAdapter) holder.getBindingAdapter()).listener;
                if (listener != null) {
                    ListMedicationsFragment medicationsFragment = (ListMedicationsFragment) listener;
                    // Without a nav host the tap does nothing. The edit opens in the host under the
                    // medications' own one, as the add button's does, which EditMedicationFragment
                    // pops when it is done.
                    NavHostFragment hostFragment = ResourceHolder.getInstance().getPreviousNavHostFragment();
                    if (hostFragment != null) {
                        String ownerId = medication.getOwnerID();
                        String medicationId = medication.getId();
                        String appId = medicationsFragment.medicationId; // the fragment keeps its app id argument there
                        HashMap map = new HashMap();
                        // A null owner id throws IllegalArgumentException and nothing is
                        // navigated. The medication id and app id are not checked, so either may
                        // be null in the bundle.
                        if (ownerId == null) {
                            throw new IllegalArgumentException("Argument \"owner_id\" is marked as non-null but was passed a null value.");
                        }
                        map.put("owner_id", ownerId);
                        map.put("medication_id", medicationId);
                        map.put("app_id", appId);
                        NavController controller = hostFragment.getNavController();
                        // Each map entry is copied into the Bundle under the same key.
                        Bundle bundle = new Bundle();
                        if (map.containsKey("owner_id")) {
                            bundle.putString("owner_id", (String) map.get("owner_id"));
                        }
                        if (map.containsKey("medication_id")) {
                            bundle.putString("medication_id", (String) map.get("medication_id"));
                        }
                        if (map.containsKey("app_id")) {
                            bundle.putString("app_id", (String) map.get("app_id"));
                        }
                        controller.navigate(R.id.action_medications_to_editMedication, bundle);
                    }
                }
                return;
            }
            case 13: {
                AppListAdapter.AppViewHolder holder = (AppListAdapter.AppViewHolder) target;
                UserApp app = (UserApp) payload;
                // The app list adapter's listener must be a MultiCallback whose target is the
                // PreferencesFragment.
                MultiCallback multiCallback = (MultiCallback) holder.outer.listener;
                PreferencesFragment preferencesFragment = (PreferencesFragment) multiCallback.target;
                // Hands the tap to the fragment's item cache with its nav controller, its
                // BaseActivity, the tapped app and the view model's user id, plus the fixed
                // arguments false, 0, false and null.
                preferencesFragment.itemCache.handleAppClick(preferencesFragment.getNavController(), preferencesFragment.getActivityAs(BaseActivity.class), app, preferencesFragment.viewModel2.userId, false, 0, false, null);
                return;
            }
            default: {
                // Any kind without its own case lands here, and only the bottom-navigation
                // constructor's 14 does. The tab tap and the clicked view are forwarded to the
                // bottom navigation.
                OscarBottomNavigationCustom.onTabClicked((OscarBottomNavigationCustom) target, (TabItemHolder) payload, view);
                return;
            }
        }
    }

    /**
     * Each constructor fixes the kind for its pair of argument types. Creating the listener
     * through these constructors is what keeps the casts in onClick valid.
     */
    public ActionClickListener(UnlimitedGroupCallFragment callFragment, CallParticipantHolder holder) {
        this.kind = 7;
        this.target = callFragment;
        this.payload = holder;
    }

    public ActionClickListener(GroupChatFragment chatFragment, String str) {
        this.kind = 8;
        this.target = chatFragment;
        this.payload = str;
    }

    public ActionClickListener(ContactMenuFragment menuFragment, Pair pair) {
        this.kind = 9;
        this.target = menuFragment;
        this.payload = pair;
    }

    public ActionClickListener(DeviceGalleryAdapter adapter, DeviceGalleryAdapter.ImageItem imageItem) {
        this.kind = 10;
        this.target = adapter;
        this.payload = imageItem;
    }

    public ActionClickListener(MedicationReminderAdapter adapter, MedicationReminder reminder) {
        this.kind = 11;
        this.target = adapter;
        this.payload = reminder;
    }

    public ActionClickListener(MedicationAdapter.MedicationViewHolder holder, Medication medication) {
        this.kind = 12;
        this.target = holder;
        this.payload = medication;
    }

    public ActionClickListener(OscarBottomNavigationCustom bottomNavigationCustom, TabItemHolder tabItemHolder) {
        this.kind = 14;
        this.target = bottomNavigationCustom;
        this.payload = tabItemHolder;
    }

    public ActionClickListener(AppListAdapter.AppViewHolder holder, UserApp app) {
        this.kind = 13;
        this.target = holder;
        this.payload = app;
    }

    public ActionClickListener(GroupChatAdapter adapter, Image image) {
        this.kind = 4;
        this.target = adapter;
        this.payload = image;
    }

    public ActionClickListener(JuniorContactsAdapter adapter, String str) {
        this.kind = 5;
        this.target = adapter;
        this.payload = str;
    }

    public ActionClickListener(AppGridAdapter.BaseAppViewHolder handler, UserApp app) {
        this.kind = 0;
        this.target = handler;
        this.payload = app;
    }

    public ActionClickListener(CallRequestAdapter.CallRequestViewHolder holder, CallRequest request) {
        this.kind = 1;
        this.target = holder;
        this.payload = request;
    }

    public ActionClickListener(ParticipantsAdapter adapter, GroupParticipant participant) {
        this.kind = 2;
        this.target = adapter;
        this.payload = participant;
    }

    public ActionClickListener(ContactListAdapter.SearchViewHolder searchViewHolder, ContactItem contactItem) {
        this.kind = 3;
        this.target = searchViewHolder;
        this.payload = contactItem;
    }

    public ActionClickListener(ShortcutAdapter.ShortcutViewHolder shortcutViewHolder, Shortcut shortcut) {
        this.kind = 6;
        this.target = shortcutViewHolder;
        this.payload = shortcut;
    }
}
