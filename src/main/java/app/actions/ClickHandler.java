/*
 * Routes clicks from many screens through a single listener. Each constructor overload stores one
 * target object together with a fixed action id. onClick switches on that id, casts the target
 * back to the type its constructor took, and runs that screen's action. These actions navigate up
 * or back, hide the keyboard, start background or reactive requests, toggle gallery overlays or
 * step through an in-app guide. Both fields are final and set only by the constructors, so each
 * case's cast matches the object its constructor received. The default branch serves id 29, the
 * settings usage screen.
 */
package app.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;

import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.SeniorNavDirections;
import com.lanlenex.oscar.apps.AccountDeactivatedFragment;
import com.lanlenex.oscar.apps.AdminModeFragment;
import com.lanlenex.oscar.apps.AlertsFragment;
import com.lanlenex.oscar.apps.CallRequestsFragment;
import com.lanlenex.oscar.apps.ClientListFragment;
import com.lanlenex.oscar.apps.CropImageFragment;
import com.lanlenex.oscar.apps.FeedbackFragment;
import com.lanlenex.oscar.apps.OperatorTopBarFragment;
import com.lanlenex.oscar.apps.RemoteAdminFragment;
import com.lanlenex.oscar.apps.auth.LogInFragment;
import com.lanlenex.oscar.apps.calls.UnlimitedGroupCallFragment;
import com.lanlenex.oscar.apps.external_app.AddAppFragment;
import com.lanlenex.oscar.apps.gallery.DeviceGalleryFragment;
import com.lanlenex.oscar.apps.gallery.GalleryDetailFragment;
import com.lanlenex.oscar.apps.inappguide.InAppGuidePageFragment;
import com.lanlenex.oscar.apps.inappguide.InAppGuideFragment;
import com.lanlenex.oscar.apps.medications.DailyMedicationsFragment;
import com.lanlenex.oscar.apps.medications.ListMedicationsFragment;
import com.lanlenex.oscar.apps.medications.MedicationsFragment;
import com.lanlenex.oscar.apps.rides.RidesListFragment;
import com.lanlenex.oscar.apps.settings.RecentActivitiesFragment;
import com.lanlenex.oscar.apps.settings.SettingsInformationUsageFragment;
import com.lanlenex.oscar.apps.taxidashboard.TaxiDashboardFragment;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;

import app.socket.ApiRepository;

import com.lanlenex.oscar.apps.rides.RidesListAdapter;

import app.data.UserRepository;
import app.data.UserQueryTask;
import app.data.ErrorCallbackAdapter;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.HelperUtils;
import app.viewmodel.PasswordRecoveryCallback;
import app.viewmodel.PasswordRecoveryViewModel;

import app.ui2.AccountDeactivatedListener;
import app.ui2.UserAppsCallback;

import java.util.ArrayList;

import app.callbacks2.BoundTask;
import app.callbacks2.IgnoreError;
import app.callbacks2.IgnoreResult;
import app.callbacks2.LogError;
import app.callbacks2.ResultHandler;

import analytics.events.FirebaseEvents;

import app.calls2.GroupCallCallback;

import app.telemetry.StringUtils;

import app.colorchooser.CallbackDispatcher;
import app.colorchooser.ColorAdapter;
import app.colorchooser.ColorChooserDialog;

import app.support.CollectionUtils;
import app.support.DeepLinkRouter;
import app.support.NetworkUtils;

import app.medication.ActionMedicationsToEditMedication;

import app.executor.ExecutorHolder;

/**
 * A single class serves every screen because the behaviour is chosen by actionId rather than by
 * subclassing. Adding a screen means a new constructor, a new id and a matching case; any id
 * without a case falls into the default branch.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the case run by onClick. The constructors set values 0 to 29, and 29 is reached only
     * through the default branch.
     */
    public final int actionId;
    /**
     * Typed as Object so one field holds every target kind. Each case relies on the constructor
     * having stored the type it casts to.
     */
    public final Object target;

    @Override
    public final void onClick(final View v) {
        // The id is read once into a local and the switch runs on that copy.
        int n = this.actionId;
        switch (n) {
            case 15: {
                final AddAppFragment addAppFragment = (AddAppFragment) this.target;
                // The nav controller is looked up from the clicked view, so any view inside the
                // fragment's hierarchy works as the source.
                androidx.navigation.Navigation.findNavController(v).navigateUp();
                return;
            }
            case 14: {
                final UnlimitedGroupCallFragment unlimitedGroupCallFragment = (UnlimitedGroupCallFragment) this.target;
                // The query task receives the call manager, the contact store's user id and mode
                // 1. It runs on the call manager's background executor inside a BoundTask, which
                // also holds the executor holder and an ErrorCallbackAdapter. That adapter wraps
                // the fragment's GroupCallCallback with code 3.
                final UserRepository callManager = unlimitedGroupCallFragment.callManager;
                final String userId = unlimitedGroupCallFragment.contactStore.getUserId();
                final GroupCallCallback consumer = new GroupCallCallback(unlimitedGroupCallFragment, 3);
                final ExecutorHolder executors = callManager.executor;
                final UserQueryTask task = new UserQueryTask(callManager, userId, 1);
                final ErrorCallbackAdapter callback = new ErrorCallbackAdapter(consumer, 1);
                executors.backgroundExecutor.execute(new BoundTask(executors, task, callback));
                return;
            }
            case 13: {
                final LogInFragment.ForgotPasswordDialog dialog = (LogInFragment.ForgotPasswordDialog) this.target;
                // Validation reads the raw field text, but the request sends the trimmed text
                // after the repository normalizes it. Both checks must pass before anything is
                // sent.
                if (StringUtils.isValidEmail(dialog.emailField.getText()) && dialog.emailField.getText().length() != 0) {
                    final PasswordRecoveryViewModel viewModel = dialog.viewModel;
                    final String email = dialog.emailField.getText().toString().trim();
                    final ApiRepository repository = viewModel.apiRepository;
                    final String normalizedEmail = repository.normalize(email);
                    // The subscription goes into the view model's disposables, so it is disposed
                    // together with the view model's other subscriptions.
                    viewModel.disposables.add(repository.applySchedulers(repository.apiService.forgotPassword(normalizedEmail)).subscribe(new PasswordRecoveryCallback(viewModel, 0), new PasswordRecoveryCallback(viewModel, 1)));
                    HelperUtils.hideKeyboard(dialog.emailField);
                    // The keyboard is hidden and loading is shown only after the request is
                    // subscribed. The PasswordRecoveryCallback instances handle success (0) and failure (1).
                    dialog.viewModel.setLoading(true);
                } else {
                    // When the email is invalid or empty, only the field error is shown: no
                    // request starts and loading is not turned on.
                    dialog.emailField.setError(dialog.getString(R.string.enter_valid_email));
                }
                return;
            }
            case 12: {
                final RemoteAdminFragment remoteAdminFragment = (RemoteAdminFragment) this.target;
                // The controller is found from the fragment's root view, so getView must be
                // non-null when the click arrives.
                androidx.navigation.Navigation.findNavController(remoteAdminFragment.getView()).navigateUp();
                return;
            }
            case 11: {
                final OperatorTopBarFragment operatorTopBarFragment = (OperatorTopBarFragment) this.target;
                NavDirections directions = null;
                String s;
                // A missing configured action counts as "settings". A value other than "account"
                // or "settings" leaves directions null, so the click does nothing.
                if ((s = operatorTopBarFragment.configManager.getConfig().getOperatorTopBarAction()) == null) {
                    s = "settings";
                }
                if (s.equals("account")) {
                    // Account settings get the session's user id as "user_id" and show_back true.
                    // The settings screen instead gets the same id under "senior_id".
                    final SeniorNavDirections.ActionGlobalAccountSettings accountAction = new SeniorNavDirections.ActionGlobalAccountSettings();
                    directions = accountAction;
                    final String e2 = operatorTopBarFragment.sessionStore.getUserId();
                    accountAction.arguments.put("user_id", e2);
                    accountAction.arguments.put("show_back", Boolean.TRUE);
                } else if (s.equals("settings")) {
                    final SeniorNavDirections.ActionNavSettingsFragment settingsAction = new SeniorNavDirections.ActionNavSettingsFragment();
                    directions = settingsAction;
                    final String e3 = operatorTopBarFragment.sessionStore.getUserId();
                    settingsAction.arguments.put("senior_id", e3);
                }
                if (directions != null) {
                    // Navigation runs only when one of the two branches built directions.
                    DeepLinkRouter.navigateSafely(operatorTopBarFragment.getNavController(), directions);
                }
                return;
            }
            case 10: {
                final FeedbackFragment feedbackFragment = (FeedbackFragment) this.target;
                // The soft keyboard is hidden with the clicked view's window token before leaving
                // the screen.
                final InputMethodManager inputMethodManager = (InputMethodManager) feedbackFragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                feedbackFragment.navigateBackFromView(v);
                return;
            }
            case 9: {
                ((CropImageFragment) this.target).navigateBackFromView(v);
                return;
            }
            case 8: {
                ((CallRequestsFragment) this.target).searchView.setIconified(false);
                return;
            }
            case 7: {
                ((AlertsFragment) this.target).searchView.setIconified(false);
                return;
            }
            case 6: {
                final AdminModeFragment adminModeFragment = (AdminModeFragment) this.target;
                // When offline, the message is shown and the method returns before any save,
                // analytics or navigation.
                if (!NetworkUtils.isOnline(adminModeFragment.getActivity())) {
                    NetworkUtils.showOfflineMessage(adminModeFragment.getActivity());
                    return;
                }
                if (!adminModeFragment.addedContacts.isEmpty() || !adminModeFragment.removedContacts.isEmpty()) {
                    // Only runs when something changed. The new admin list is current minus
                    // removed plus added. For example, current [a, b], removed [b] and added [c]
                    // give [a, c]. The fragment's fields hold the other way round from their names:
                    // addedContacts holds the contacts taken off (toggleRemovedContact fills it),
                    // removedContacts those added (toggleAddedContact fills it). The save's result and
                    // errors are ignored. Current leaves out the add tile, as the home's save does.
                    final ArrayList list = CollectionUtils.filter(adminModeFragment.contacts, ResultHandler.CASE_3);
                    // removeAll then addAll keeps the order of the remaining current contacts and
                    // appends the other set at the end.
                    list.removeAll(adminModeFragment.addedContacts);
                    list.addAll(adminModeFragment.removedContacts);
                    adminModeFragment.createDisposables.add(adminModeFragment.audioPermissionRequest.setFavourites(adminModeFragment.seniorId, list).subscribe(IgnoreResult.INSTANCE, IgnoreError.INSTANCE));
                }
                // App ids are saved on every online click, whether or not contacts changed.
                // UserAppsCallback with code 2 handles success, and errors are only logged.
                adminModeFragment.audioPermissionRequest.setApps(adminModeFragment.seniorId, adminModeFragment.contactViewModel.getAppIds()).subscribe(new UserAppsCallback(adminModeFragment, 2), LogError.INSTANCE);
                FirebaseEvents.logSelectContent("saveAdminMode", "ACTION");
                // Navigation back happens right away and does not wait for either save to finish.
                adminModeFragment.navigateBack();
                return;
            }
            case 5: {
                final AccountDeactivatedFragment accountDeactivatedFragment = (AccountDeactivatedFragment) this.target;
                // Logs in again with the stored credentials, and AccountDeactivatedListener
                // receives the outcome for this fragment.
                accountDeactivatedFragment.repository.loginWithStoredCredentials(new AccountDeactivatedListener(accountDeactivatedFragment));
                return;
            }
            case 4: {
                // The stored ContactsCallback must be a ClientListFragment, otherwise this cast
                // throws a ClassCastException.
                final BaseFragment clientListFragment = (ClientListFragment) (JuniorContactsAdapter.ContactsCallback) this.target;
                DeepLinkRouter.navigateSafely(clientListFragment.getNavController(), new ActionOnlyNavDirections(R.id.action_nav_setup_new_client));
                return;
            }
            case 3: {
                ((ContactAdapter.ContactViewHolder) this.target).checkBox.performClick();
                return;
            }
            case 2: {
                final ContactListAdapter.InviteViewHolder viewHolder = (ContactListAdapter.InviteViewHolder) this.target;
                final Intent intent = new Intent();
                // Builds a plain-text ACTION_SEND intent carrying the localized invitation text,
                // started from the adapter's context.
                intent.setAction("android.intent.action.SEND");
                final ContactListAdapter adapter = viewHolder.outer;
                intent.putExtra("android.intent.extra.TEXT", StringUtils.localizedString(adapter.context, R.string.send_invitation_to_oscar));
                intent.setType("text/plain");
                viewHolder.outer.context.startActivity(intent);
                return;
            }
            case 1: {
                ((ContactsAdapter) this.target).listener.onAddContactClicked();
                return;
            }
            case 0: {
                final FullUser user = (FullUser) this.target;
                // The view tag acts as an in-progress flag. It is set to "" before navigating and
                // cleared afterwards, so a click arriving while the tag is non-null is ignored.
                // Any other non-null tag on this view would block the click.
                if (v.getTag() == null) {
                    v.setTag("");
                    final String userID = user.getUserID();
                    // The remote admin action gets the user's id and false.
                    final com.lanlenex.oscar.SeniorNavDirections.ActionNavRemoteAdmin showUserAction = new com.lanlenex.oscar.SeniorNavDirections.ActionNavRemoteAdmin(userID, false);
                    DeepLinkRouter.navigateSafely(androidx.navigation.Navigation.findNavController(v), showUserAction);
                    v.setTag(null);
                }
                return;
            }
            case 16: {
                final ColorAdapter.ColorViewHolder colorViewHolder = (ColorAdapter.ColorViewHolder) this.target;
                // The position is read at click time rather than bind time, so it reflects rows
                // that moved after binding.
                final int adapterPosition = colorViewHolder.getAdapterPosition();
                // NO_POSITION occurs when the holder is no longer bound to a row. In that case the
                // click is ignored.
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    final ColorAdapter adapter = colorViewHolder.outer;
                    final ColorAdapter.ColorSelectListener listener = adapter.listener;
                    final String s2 = adapter.colors[adapterPosition];
                    // The adapter's listener must be a CallbackDispatcher whose target is the
                    // dialog. The picked value is colors[position], for example the third entry
                    // when position is 2.
                    final ColorChooserDialog dialog = (ColorChooserDialog) ((CallbackDispatcher) listener).target;
                    final Intent intent2 = new Intent();
                    intent2.putExtra("color_param", s2);
                    // The chosen color string goes to the target fragment under "color_param"
                    // before the dialog is dismissed.
                    dialog.getTargetFragment().onActivityResult(dialog.getTargetRequestCode(), Activity.RESULT_OK, intent2);
                    dialog.dismiss();
                }
                return;
            }
            case 17: {
                final ColorChooserDialog dialog = (ColorChooserDialog) this.target;
                // Closing the dialog this way sends no result to the target fragment.
                dialog.dismiss();
                return;
            }
            case 18: {
                final DeviceGalleryFragment deviceGalleryFragment = (DeviceGalleryFragment) this.target;
                // Same navigation as the add-app case: up from the clicked view's controller.
                androidx.navigation.Navigation.findNavController(v).navigateUp();
                return;
            }
            case 19: {
                final com.lanlenex.oscar.apps.gallery.ImagePagerAdapter galleryAdapter = (com.lanlenex.oscar.apps.gallery.ImagePagerAdapter) this.target;
                final com.lanlenex.oscar.apps.gallery.ImagePagerAdapter.PagerListener listener = galleryAdapter.listener;
                // A null pager listener or a detached fragment (null activity) means the click is
                // ignored.
                if (listener != null) {
                    final GalleryDetailFragment galleryDetailFragment = (GalleryDetailFragment) listener;
                    if (galleryDetailFragment.getActivity() != null) {
                        Animation animation;
                        Animation animation2;
                        int visibility;
                        // When the bar is shown, it slides up and is set to GONE; otherwise it
                        // slides back in. Visibility is set before the animations start.
                        if (galleryDetailFragment.countView.getVisibility() == View.VISIBLE) {
                            animation = AnimationUtils.loadAnimation(galleryDetailFragment.getActivity(), R.anim.slide_up_gallery);
                            animation2 = AnimationUtils.loadAnimation(galleryDetailFragment.getActivity(), R.anim.slide_down_gallery_description);
                            visibility = View.GONE;
                        } else {
                            animation = AnimationUtils.loadAnimation(galleryDetailFragment.getActivity(), R.anim.slide_down_gallery);
                            animation2 = AnimationUtils.loadAnimation(galleryDetailFragment.getActivity(), R.anim.slide_up_gallery_description);
                            visibility = View.VISIBLE;
                        }
                        // Both animations are forced to 400 ms, overriding the durations in the
                        // animation resources.
                        animation.setDuration(400L);
                        animation2.setDuration(400L);
                        galleryDetailFragment.countView.setVisibility(visibility);
                        galleryDetailFragment.backButton.setVisibility(visibility);
                        galleryDetailFragment.countView.startAnimation(animation);
                        galleryDetailFragment.backButton.startAnimation(animation);
                        // The description is toggled only when it has text, so an empty
                        // description keeps its current visibility.
                        if (!galleryDetailFragment.descriptionView.getText().toString().isEmpty()) {
                            galleryDetailFragment.descriptionView.setVisibility(visibility);
                            galleryDetailFragment.descriptionView.startAnimation(animation2);
                        }
                    }
                }
                return;
            }
            case 20: {
                ((GalleryDetailFragment) this.target).navigateBackFromView(v);
                return;
            }
            case 21: {
                final InAppGuideFragment inAppGuideFragment = (InAppGuideFragment) this.target;
                // Before the last page the button acts as skip: it logs the skip event, jumps to
                // the add-contact step and hides bottom navigation.
                if (!inAppGuideFragment.isLastPage()) {
                    inAppGuideFragment.logAnalyticsEvent("in_app_guide_skip");
                    DeepLinkRouter.navigateSafely(inAppGuideFragment.getNavController(), new ActionOnlyNavDirections(R.id.action_inAppGuideFragment_to_inAppGuideAddContactFragment));
                    inAppGuideFragment.setBottomNavigationVisible(false);
                } else {
                    // On the last page the guide restarts at page 0 with a smooth scroll,
                    // refreshes its state and shows bottom navigation again.
                    inAppGuideFragment.currentPage = 0;
                    inAppGuideFragment.viewPager.setCurrentItem(0, true);
                    inAppGuideFragment.updateGuideState();
                    inAppGuideFragment.setBottomNavigationVisible(true);
                }
                return;
            }
            case 22: {
                final InAppGuidePageFragment slideAdapter = (InAppGuidePageFragment) this.target;
                final InAppGuidePageFragment.OnSlideListener slideListener = slideAdapter.slideListener;
                if (slideListener != null) {
                    // The slide listener must be a CallbackDispatcher whose target is the guide
                    // fragment.
                    final InAppGuideFragment inAppGuideFragment = (InAppGuideFragment) ((CallbackDispatcher) slideListener).target;
                    if (!inAppGuideFragment.isLastPage()) {
                        // The next page comes from the pager's current item, not from currentPage,
                        // and is stored in both. For example, item 2 gives page 3.
                        final int nextPage = inAppGuideFragment.currentPage = inAppGuideFragment.viewPager.getCurrentItem() + 1;
                        inAppGuideFragment.viewPager.setCurrentItem(nextPage, true);
                        inAppGuideFragment.updateGuideState();
                    } else {
                        DeepLinkRouter.navigateSafely(inAppGuideFragment.getNavController(), new ActionOnlyNavDirections(R.id.action_inAppGuideFragment_to_inAppGuideAddContactFragment));
                    }
                    // Bottom navigation is hidden in both branches, whether the guide advances or
                    // leaves.
                    inAppGuideFragment.setBottomNavigationVisible(false);
                }
                return;
            }
            case 23: {
                final DailyMedicationsFragment dailyMedicationsFragment = (DailyMedicationsFragment) this.target;
                final ComponentActivity activity = dailyMedicationsFragment.getActivity();
                // The back press goes through the activity only while the fragment is attached;
                // otherwise the click does nothing.
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            }
            case 24: {
                final ListMedicationsFragment listMedicationsFragment = (ListMedicationsFragment) this.target;
                final ComponentActivity activity2 = listMedicationsFragment.getActivity();
                // Same as the daily medications case: back press only when an activity is
                // attached.
                if (activity2 != null) {
                    activity2.onBackPressed();
                }
                return;
            }
            case 25: {
                final MedicationsFragment medicationsFragment = (MedicationsFragment) this.target;
                final String ownerId = medicationsFragment.viewModel2.userId; // the shown user, as MedicationsFragment reads it
                final String appId = medicationsFragment.appId;
                // Only owner id and app id are passed; the medication id is null (a new medication).
                medicationsFragment.navigateWithDirections(v, new ActionMedicationsToEditMedication(ownerId, null, appId));
                return;
            }
            case 26: {
                final RidesListAdapter.ViewHolder viewHolder = (RidesListAdapter.ViewHolder) this.target;
                final RidesListAdapter.Listener listener2 = viewHolder.adapter.listener;
                // A null listener means the click is ignored. A non-null listener must be a
                // TaxiDashboardFragment for this cast.
                if (listener2 != null) {
                    final BaseFragment taxiDashboardFragment = (TaxiDashboardFragment) listener2;
                    DeepLinkRouter.navigateSafely(taxiDashboardFragment.getNavController(), new ActionOnlyNavDirections(R.id.action_ridesList));
                }
                return;
            }
            case 27: {
                ((RidesListFragment) this.target).navigateBackFromView(v);
                return;
            }
            case 28: {
                ((RecentActivitiesFragment) this.target).navigateBackFromView(v);
                return;
            }
            default: {
                ((SettingsInformationUsageFragment) this.target).navigateBackFromView(v);
                return;
            }
        }
    }

    /**
     * Each constructor pairs one target type with its fixed id; the pairing must stay in line with
     * the case that casts that id's target.
     */
    public ClickHandler(final FullUser target) {
        this.actionId = 0;
        this.target = target;
    }

    public ClickHandler(final RidesListAdapter.ViewHolder target) {
        this.actionId = 26;
        this.target = target;
    }

    public ClickHandler(final AccountDeactivatedFragment target) {
        this.actionId = 5;
        this.target = target;
    }

    public ClickHandler(final AdminModeFragment target) {
        this.actionId = 6;
        this.target = target;
    }

    public ClickHandler(final AlertsFragment target) {
        this.actionId = 7;
        this.target = target;
    }

    public ClickHandler(final CallRequestsFragment target) {
        this.actionId = 8;
        this.target = target;
    }

    public ClickHandler(final CropImageFragment target) {
        this.actionId = 9;
        this.target = target;
    }

    public ClickHandler(final FeedbackFragment target) {
        this.actionId = 10;
        this.target = target;
    }

    public ClickHandler(final OperatorTopBarFragment target) {
        this.actionId = 11;
        this.target = target;
    }

    public ClickHandler(final RemoteAdminFragment target) {
        this.actionId = 12;
        this.target = target;
    }

    public ClickHandler(final InAppGuideFragment target) {
        this.actionId = 21;
        this.target = target;
    }

    public ClickHandler(final LogInFragment.ForgotPasswordDialog target) {
        this.actionId = 13;
        this.target = target;
    }

    public ClickHandler(final UnlimitedGroupCallFragment target) {
        this.actionId = 14;
        this.target = target;
    }

    public ClickHandler(final AddAppFragment target) {
        this.actionId = 15;
        this.target = target;
    }

    public ClickHandler(final DeviceGalleryFragment target) {
        this.actionId = 18;
        this.target = target;
    }

    public ClickHandler(final com.lanlenex.oscar.apps.gallery.ImagePagerAdapter target) {
        this.actionId = 19;
        this.target = target;
    }

    public ClickHandler(final GalleryDetailFragment target) {
        this.actionId = 20;
        this.target = target;
    }

    public ClickHandler(final InAppGuidePageFragment target) {
        this.actionId = 22;
        this.target = target;
    }

    public ClickHandler(final DailyMedicationsFragment target) {
        this.actionId = 23;
        this.target = target;
    }

    public ClickHandler(final ListMedicationsFragment target) {
        this.actionId = 24;
        this.target = target;
    }

    public ClickHandler(final MedicationsFragment target) {
        this.actionId = 25;
        this.target = target;
    }

    public ClickHandler(final RidesListFragment target) {
        this.actionId = 27;
        this.target = target;
    }

    public ClickHandler(final RecentActivitiesFragment target) {
        this.actionId = 28;
        this.target = target;
    }

    public ClickHandler(final SettingsInformationUsageFragment target) {
        this.actionId = 29;
        this.target = target;
    }

    public ClickHandler(final ContactAdapter.ContactViewHolder target) {
        this.actionId = 3;
        this.target = target;
    }

    /**
     * The callback is stored as its interface type, but case 4 treats it as a ClientListFragment.
     */
    public ClickHandler(final JuniorContactsAdapter.ContactsCallback target) {
        this.actionId = 4;
        this.target = target;
    }

    public ClickHandler(final ContactsAdapter target) {
        this.actionId = 1;
        this.target = target;
    }

    public ClickHandler(final ContactListAdapter.InviteViewHolder target) {
        this.actionId = 2;
        this.target = target;
    }

    public ClickHandler(final ColorAdapter.ColorViewHolder target) {
        this.actionId = 16;
        this.target = target;
    }

    public ClickHandler(final ColorChooserDialog target) {
        this.actionId = 17;
        this.target = target;
    }
}
