/*
 * Routes callbacks from many screens, observers and helpers through one class. Each constructor
 * stores a fixed kind number and the object it serves in two final fields. Each interface method
 * switches on that kind, casts the stored target and its own argument to the types that kind
 * expects, and then updates views, navigates, saves data or records errors. The default branch of
 * each switch covers the one remaining kind that method serves. A kind given to the wrong method
 * leads to a ClassCastException.
 */
package app.ui;

import android.content.ContentProviderOperation;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.SeniorHomeFragment;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.AddPhoneContactFragment;
import com.lanlenex.oscar.apps.AdminModeFragment;
import com.lanlenex.oscar.apps.CentreHomeFragment;
import com.lanlenex.oscar.apps.ChangePasswordFragment;
import com.lanlenex.oscar.apps.ContactListFragment;
import com.lanlenex.oscar.apps.ConversationListFragment;
import com.lanlenex.oscar.apps.PaymentChooseFragment;
import com.lanlenex.oscar.apps.PreferencesFragment;
import com.lanlenex.oscar.apps.ReminderAlertFragment;
import com.lanlenex.oscar.apps.RemoteAdminFragment;
import com.lanlenex.oscar.apps.SalesFragment;
import com.lanlenex.oscar.apps.auth.ChooseGroupFragment;
import com.lanlenex.oscar.apps.auth.LogInFragment;
import com.lanlenex.oscar.apps.auth.OnboardingFragment;
import com.lanlenex.oscar.apps.chat.NewGroupChatFragment;
import com.lanlenex.oscar.db.model.GroupChat;
import com.lanlenex.oscar.db.model.LocalConversation;
import com.lanlenex.oscar.model.AppEvent;
import com.lanlenex.oscar.model.projectconfig.ProjectConfig;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.GroupParticipant;
import com.lanlenex.silvertech.R;

import app.assistant2.AssistantController;
import app.auth.screens.OnboardingToChooseAccountAction;
import app.auth.screens.OnboardingToChooseAccountPopUpToRootAction;
import app.calls2.CallParticipantHolder;
import app.calls2.ParticipantAdapter;
import app.callbacks2.CallbackAction;
import app.callbacks2.ContactSavedTask;
import app.callbacks2.ResultHandler;
import app.callbacks2.UiAction;
import app.contacts.detail.AdminConfirmClickListener;
import app.data.BroadcastHelper;
import app.executor.ExecutorHolder;
import app.handlers.ErrorConsumer;
import app.launcher.ActivityFormatter;
import app.navigation.NavigationAction;
import app.navigation.NavigationController;
import app.settings.ui.AppListAdapter;
import app.support.BooleanCallback;
import app.support.CollectionUtils;
import app.support.DeepLinkRouter;
import app.support.Matcher2;
import app.support.ValueCallback;
import app.ui2.ConversationListToGroupChatAction;
import app.ui2.NoConnectionFragment;
import app.lists.ItemList;
import app.viewmodel.HelperUtils;
import app.telemetry.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

// One callback object for many screens; the constructor used sets kind, which picks the branch.
public final class MultiCallback implements BroadcastHelper.IntentListener, ValueCallback, Matcher2, ActivityFormatter.Listener, ErrorConsumer, BooleanCallback, ExecutorHolder.ResultCallback, AppListAdapter.AppSelectionListener {
    /**
     * Fixed at construction and read by every switch below. Each constructor writes its own
     * number, so one instance always takes the same branch in each method.
     */
    public final int kind;
    /**
     * The object the callback acts on. Its runtime type is whatever the chosen constructor
     * accepted, and each branch casts it back to that type.
     */
    public final Object target;

    /**
     * Handles failures for kinds 6, 11, 20 and 29, where kind 29 reaches the default branch. The
     * argument must be a Throwable in every branch.
     */
    @Override
    public void onError(final Object o) {
        switch (kind) {
            case 6: {
                // The event is only passed to Objects.toString. The failure itself goes to
                // Crashlytics below.
                final AppEvent appEvent = (AppEvent) target;
                final Throwable t = (Throwable) o;
                Objects.toString(appEvent);
                FirebaseCrashlytics.getInstance().recordException(t);
                return;
            }
            case 11: {
                // Error handling is left to the contact list fragment itself.
                final ContactListFragment contactListFragment = (ContactListFragment) target;
                final Throwable t = (Throwable) o;
                contactListFragment.handleError(t);
                return;
            }
            case 20: {
                final AssistantController assistantController = (AssistantController) target;
                final Throwable t = (Throwable) o;
                // The fixed log line comes before the Crashlytics record, so the local log shows
                // which step failed even when the report is read elsewhere.
                assistantController.logger.log("Failed to store dialog");
                FirebaseCrashlytics.getInstance().recordException(t);
                return;
            }
            default: {
                // The default branch is for kind 29. The progress dialog is closed first so a
                // failed admin action does not leave the spinner on screen.
                final AdminConfirmClickListener adminConfirmClickListener = (AdminConfirmClickListener) target;
                final Throwable t = (Throwable) o;
                final BaseFragment baseFragment = adminConfirmClickListener.contactFragment;
                baseFragment.dismissProgressDialog();
                t.printStackTrace();
                return;
            }
        }
    }

    /**
     * Answers the contacts write-permission request for the add-contact screen. It does not read
     * kind, so target must be an AddPhoneContactFragment, as the kind 7 constructor sets it. When
     * b is false, only the permission toast at the end is shown.
     */
    @Override
    public void onResult(final boolean b) {
        final AddPhoneContactFragment addPhoneContactFragment = (AddPhoneContactFragment) target;
        if (b) {
            // Both name fields must be non-empty before anything is checked or saved. If either is
            // empty, control falls to the empty-name toast after this block.
            if (!addPhoneContactFragment.firstNameInput.getText().toString().isEmpty() && !addPhoneContactFragment.lastNameInput.getText().toString().isEmpty()) {
                // The phone check runs on the normalized number, and that same normalized value is
                // the one stored.
                final String digitsOnly = StringUtils.normalizePhoneNumber(addPhoneContactFragment.phoneNumberInput.getText().toString());
                final String string = addPhoneContactFragment.emailInput.getText().toString().trim();
                if (!StringUtils.isValidPhoneNumber(digitsOnly)) {
                    addPhoneContactFragment.showToast(R.string.invalid_phone_number_validation, Toast.LENGTH_SHORT);
                    return;
                }
                // The email is optional. An empty field passes, and only a non-empty value must be
                // valid.
                if (!string.isEmpty() && !StringUtils.isValidEmail(string)) {
                    addPhoneContactFragment.showToast(R.string.enter_valid_email, Toast.LENGTH_SHORT);
                    return;
                }
                final ArrayList list = new ArrayList();
                // The list is still empty here, so size is 0. The back references below therefore
                // point at operation index 0, the RawContacts insert, and the three data rows
                // receive its new raw contact id.
                final int size = list.size();
                // A raw contact with null account type and name is created first, because every
                // data row below depends on its id.
                list.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).withValue("account_type", null).withValue("account_name", null).build());
                list.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", size).withValue("mimetype", "vnd.android.cursor.item/phone_v2").withValue("data1", digitsOnly).withValue("mimetype", "vnd.android.cursor.item/phone_v2").withValue("data2", "1").build());
                // The display name joins first and last name with one space; first name Ada and
                // last name Lovelace give "Ada Lovelace".
                list.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", size).withValue("mimetype", "vnd.android.cursor.item/name").withValue("data1", addPhoneContactFragment.firstNameInput.getText().toString() + " " + addPhoneContactFragment.lastNameInput.getText().toString()).build());
                list.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI).withValueBackReference("raw_contact_id", size).withValue("mimetype", "vnd.android.cursor.item/email_v2").withValue("data1", string).withValue("mimetype", "vnd.android.cursor.item/email_v2").withValue("data2", "2").build());
                try {
                    // All four inserts go to the contacts provider authority as one batch. A
                    // failure raises one of the two exceptions caught below, and then no
                    // navigation happens.
                    addPhoneContactFragment.getActivity().getContentResolver().applyBatch("com.android.contacts", (ArrayList<ContentProviderOperation>) list);
                    // Cast assumes the fragment is hosted by a BaseActivity: the contacts are read
                    // again once the contacts permission is granted.
                    final BaseActivity hostActivity = (BaseActivity) addPhoneContactFragment.getActivity();
                    hostActivity.requestContactsPermission(new ContactSavedTask(addPhoneContactFragment, hostActivity));
                    // The event is logged only after applyBatch has returned without an exception.
                    addPhoneContactFragment.analyticsTracker.logEvent("CreatePhoneContact");
                    // Pops back past the dial-up destination as well, since inclusive is true, so
                    // the user leaves the whole add-contact flow.
                    addPhoneContactFragment.getNavController().popBackStack(R.id.nav_dial_up, true);
                    return;
                }
                catch (RemoteException ex) {
                    // Both catch branches behave the same way: they print the trace, show the same
                    // toast and keep the user on the form.
                    ex.printStackTrace();
                    Toast.makeText(addPhoneContactFragment.getActivity(), (CharSequence) "Could not save contact", Toast.LENGTH_SHORT).show();
                    return;
                }
                catch (OperationApplicationException ex2) {
                    ex2.printStackTrace();
                    Toast.makeText(addPhoneContactFragment.getActivity(), (CharSequence) "Could not save contact", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // This toast is reached only when permission was granted but a name field was empty.
            Toast.makeText(addPhoneContactFragment.getActivity(), R.string.empty_name_validation, Toast.LENGTH_SHORT).show();
            return;
        }
        // This toast is reached only when the permission result was false.
        Toast.makeText(addPhoneContactFragment.getActivity(), (CharSequence) "You need to allow WRITE_CONTACTS permission", Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes results for kinds 8, 18, 19, 30 and 21. The argument's type depends on the branch: a
     * List, a FullUser or a group chat row.
     */
    @Override
    public void onResult(final Object o) {
        // Kinds 8, 18, 19 and 30 have their own cases. Every other kind is treated as a
        // ChooseGroupFragment.
        switch (kind) {
            case 8: {
                ((AdminModeFragment) target).setContacts((List) o);
                return;
            }
            case 18: {
                final RemoteAdminFragment remoteAdminFragment = (RemoteAdminFragment) target;
                final FullUser fullUser = (FullUser) o;
                // The returned user is not read; its arrival only triggers a fresh contact load
                // from the view model.
                remoteAdminFragment.remoteModeViewModel.loadContacts();
                return;
            }
            case 30: {
                // The group chat row read once is handed on to the observer.
                ((app.groupchat.GroupChatObserver) target).onChanged(o);
                return;
            }
            case 19: {
                final SalesFragment salesFragment = (SalesFragment) target;
                final FullUser fullUser = (FullUser) o;
                Objects.requireNonNull(salesFragment);
                // A paid-until value of exactly "-" means not paid. Any other string, such as a
                // date text, makes paid true, and that flag goes into the subscription deep link
                // below.
                final boolean paid = !fullUser.getPaidUntil().equals("-");
                // The target URL comes from the current project config, so the link follows
                // whatever subscription page the config names.
                final androidx.navigation.NavDirections action = DeepLinkRouter.createAction(salesFragment.configManager.getConfig().getSubscriptionInfoUrl(), null, false, paid, null);
                DeepLinkRouter.navigateSafely(salesFragment.getNavController(), action);
                return;
            }
            default: {
                final ChooseGroupFragment chooseGroupFragment = (ChooseGroupFragment) target;
                final FullUser fullUser = (FullUser) o;
                Objects.requireNonNull(chooseGroupFragment);
                // MainActivity opens only when a user came back and the fragment is still attached
                // to an activity. Otherwise the result is dropped silently.
                if (fullUser != null && chooseGroupFragment.getActivity() != null) {
                    final FragmentActivity activity = chooseGroupFragment.getActivity();
                    final int activityFlag = com.lanlenex.oscar.BaseAppActivity.DEFAULT_FLAG_ACTIVITY;
                    chooseGroupFragment.startActivity(MainActivity.createIntent(activity, true));
                }
                return;
            }
        }
    }

    /**
     * Shows an in-app notification for a received broadcast. It does not read kind, so target must
     * be a BaseAppActivity. The bundle sent under the key "arg_bundle" is passed on as it is.
     */
    @Override
    public void onReceive(final Intent intent) {
        final com.lanlenex.oscar.BaseAppActivity baseActivity = (com.lanlenex.oscar.BaseAppActivity) target;
        Objects.requireNonNull(baseActivity);
        baseActivity.showInAppNotification(intent.getBundleExtra("arg_bundle"));
    }

    /**
     * Serves as a predicate for kinds 3, 5, 13, 25 and 26. Each branch compares a property of the
     * argument with the stored target and returns true on equality.
     */
    @Override
    public boolean matches(final Object o) {
        switch (kind) {
            case 3: {
                final GroupParticipant groupParticipant = (GroupParticipant) target;
                // A user matches when their user id equals the participant's user field. equals is
                // called on the argument's id, so the argument must be a FullUser.
                return ((FullUser) o).getUserID().equals(groupParticipant.getUser());
            }
            case 5: {
                final Matcher2 matcher = (Matcher2) target;
                final app.actions.ReminderAdapter.ListItem listItem = (app.actions.ReminderAdapter.ListItem) o;
                // Header rows in the reminder list never match. Item rows pass their reminder to
                // the wrapped matcher, so one reminder predicate can filter the mixed list.
                if (!listItem.isHeader) {
                    return matcher.matches(listItem.reminder);
                }
                return false;
            }
            case 13: {
                final LocalConversation localConversation = (LocalConversation) target;
                final FullUser fullUser = (FullUser) o;
                // Finds the user whose id equals the conversation's user id.
                return fullUser.getUserID().equals(localConversation.getUserId());
            }
            case 25: {
                final View targetView = (View) target;
                final View view = (View) o;
                // Views match by id, and both must be non-null. Two distinct views with the same
                // id, for example two rows built from one layout, count as a match.
                return view != null && targetView != null && view.getId() == targetView.getId();
            }
            default: {
                // The default branch is for kind 26. Only element 0 of the stored list is
                // compared, so the list must hold at least one element.
                final ArrayList list = (ArrayList) target;
                final GroupParticipant participant = (GroupParticipant) o;
                return participant.getUser().equals(list.get(0));
            }
        }
    }

    /**
     * Receives values from observers and tasks for many kinds, with 28 in the default branch. The
     * argument's type differs per case: a list, a string, a Boolean, a config, a holder and so on.
     */
    @Override
    public void invoke(Object o) {
        switch (kind) {
            case 1: {
                final SeniorHomeFragment seniorHomeFragment = (SeniorHomeFragment) target;
                final List list = (List) o;
                Objects.requireNonNull(seniorHomeFragment);
                if (list != null) {
                    // The list is filtered with ResultHandler.CASE_3 first, and only the remaining
                    // items are saved as the current user's favourites.
                    final List mapped = CollectionUtils.filter(list, ResultHandler.CASE_3);
                    final io.reactivex.disposables.Disposable subscription = seniorHomeFragment.audioPermissionRequest.setFavourites(seniorHomeFragment.preferences.getCurrentUserId(), mapped).subscribe(CallbackAction.INSTANCE_1, UiAction.INSTANCE_3);
                    // The subscription is kept in createDisposables so the fragment can dispose of
                    // it along with its other work.
                    seniorHomeFragment.createDisposables.add(subscription);
                }
                return;
            }
            case 2: {
                ((CallActivity) target).sessionId = (String) o;
                return;
            }
            case 9: {
                final CentreHomeFragment centreHomeFragment = (CentreHomeFragment) target;
                final String s = (String) o;
                final int defaultFlag = CentreHomeFragment.DEFAULT_FLAG;
                Objects.requireNonNull(centreHomeFragment);
                // A null string means nothing arrived, and then the active calls are not reloaded.
                if (s != null) {
                    centreHomeFragment.viewModel.loadActiveCalls();
                    NavigationController.fromView(centreHomeFragment.getView());
                }
                return;
            }
            case 10: {
                final ChangePasswordFragment changePasswordFragment = (ChangePasswordFragment) target;
                final Boolean b4 = (Boolean) o;
                final int defaultFlag = ChangePasswordFragment.DEFAULT_FLAG;
                Objects.requireNonNull(changePasswordFragment);
                // MainActivity starts only on an explicit true. Null and false leave the user on
                // the screen.
                if (b4 != null && b4) {
                    changePasswordFragment.startActivity(MainActivity.createIntent(changePasswordFragment.getActivity(), true));
                }
                // The keyboard is hidden for all three password fields on every result, whether or
                // not the change succeeded.
                HelperUtils.hideKeyboard(changePasswordFragment.binding.confirmPasswordField);
                HelperUtils.hideKeyboard(changePasswordFragment.binding.passwordField);
                HelperUtils.hideKeyboard(changePasswordFragment.binding.oldPasswordField);
                return;
            }
            case 12: {
                final ConversationListFragment conversationListFragment = (ConversationListFragment) target;
                final String s2 = (String) o;
                Objects.requireNonNull(conversationListFragment);
                // Only a non-empty id leads to navigation. For example, "abc" opens that group
                // chat.
                if (s2 != null && !s2.isEmpty()) {
                    final ConversationListToGroupChatAction action = new ConversationListToGroupChatAction(s2, null);
                    DeepLinkRouter.navigateSafely(conversationListFragment.getNavController(), action);
                    // Clearing the pending value means a later delivery sees null, which the check
                    // above skips, so the same chat is not opened twice.
                    conversationListFragment.conversationViewModel.pendingNavigation.setValue(null);
                }
                return;
            }
            case 14: {
                final NoConnectionFragment noConnectionFragment = (NoConnectionFragment) target;
                final Boolean b5 = (Boolean) o;
                Objects.requireNonNull(noConnectionFragment);
                noConnectionFragment.setSpinning(b5, true);
                return;
            }
            case 15: {
                final PaymentChooseFragment.PaymentReceiver paymentReceiver = (PaymentChooseFragment.PaymentReceiver) target;
                final FragmentManager fragmentManager = (FragmentManager) o;
                final int defaultFlag = PaymentChooseFragment.PaymentReceiver.DEFAULT_FLAG;
                Objects.requireNonNull(paymentReceiver);
                // Removes the payment fragment in its own transaction. commit schedules the
                // removal instead of running it at once.
                final FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(paymentReceiver.fragment);
                transaction.commit();
                return;
            }
            case 17: {
                final ReminderAlertFragment reminderAlertFragment = (ReminderAlertFragment) target;
                final Boolean b6 = (Boolean) o;
                final int defaultFlag = ReminderAlertFragment.DEFAULT_FLAG;
                Objects.requireNonNull(reminderAlertFragment);
                if (b6 != null && b6) {
                    reminderAlertFragment.finishAlert();
                }
                return;
            }
            case 22: {
                final LogInFragment.ForgotPasswordDialog forgotPasswordDialog = (LogInFragment.ForgotPasswordDialog) target;
                // The argument is a string resource id, resolved to text through the dialog and
                // shown as the email field's error.
                final int messageId = (Integer) o;
                forgotPasswordDialog.emailField.setError(forgotPasswordDialog.getString(messageId));
                return;
            }
            case 23: {
                final OnboardingFragment onboardingFragment = (OnboardingFragment) target;
                final ProjectConfig config = (ProjectConfig) o;
                Objects.requireNonNull(onboardingFragment);
                // A null config does nothing, so the onboarding screen stays put until a real
                // config arrives.
                if (config != null) {
                    // When registration is off, the bottom bar is hidden. A logged-out user goes
                    // to login and a logged-in user goes to choose account with no back button.
                    // Each picks its popUpToRoot action when isRegistrationEnabled reads false
                    // again.
                    if (!config.isRegistrationEnabled()) {
                        onboardingFragment.hideBottomBar();
                        if (!onboardingFragment.sessionManager.isLoggedIn()) {
                            if (config.isRegistrationEnabled()) {
                                final NavigationAction action = new NavigationAction(R.id.action_nav_onboarding_fragment_to_nav_login_fragment);
                                DeepLinkRouter.navigateSafely(onboardingFragment.getNavController(), action);
                            } else {
                                final NavigationAction action = new NavigationAction(R.id.action_nav_onboarding_fragment_to_nav_login_fragment_popUpToRoot);
                                DeepLinkRouter.navigateSafely(onboardingFragment.getNavController(), action);
                            }
                        } else if (config.isRegistrationEnabled()) {
                            final OnboardingToChooseAccountAction action = new OnboardingToChooseAccountAction(null);
                            action.arguments.put("showBackButton", Boolean.FALSE);
                            DeepLinkRouter.navigateSafely(onboardingFragment.getNavController(), action);
                        } else {
                            final OnboardingToChooseAccountPopUpToRootAction action = new OnboardingToChooseAccountPopUpToRootAction(null);
                            action.arguments.put("showBackButton", Boolean.FALSE);
                            DeepLinkRouter.navigateSafely(onboardingFragment.getNavController(), action);
                        }
                    } else if (!config.isIntroEnabled()) {
                        onboardingFragment.hideBottomBar();
                        final NavigationAction action = new NavigationAction(R.id.action_nav_onboarding_fragment_to_nav_choose_fragment);
                        DeepLinkRouter.navigateSafely(onboardingFragment.getNavController(), action);
                    }
                }
                return;
            }
            case 24: {
                final ParticipantAdapter participantAdapter = (ParticipantAdapter) target;
                final CallParticipantHolder callParticipantHolder = (CallParticipantHolder) o;
                // The holder is redrawn from the adapter's current active flag and layout mode.
                // The last argument is true only when this holder shows the focused participant.
                callParticipantHolder.updateViewsForState(participantAdapter.active, participantAdapter.layoutMode, ParticipantAdapter.isSameParticipant(callParticipantHolder, participantAdapter.focusedParticipant));
                return;
            }
            case 27: {
                ((ExecutorHolder.ResultCallback) target).onResult((GroupChat) o);
                return;
            }
            default: {
                final NewGroupChatFragment newGroupChatFragment = (NewGroupChatFragment) target;
                final String s5 = (String) o;
                Objects.requireNonNull(newGroupChatFragment);
                // An empty title gives the inactive background and any other text the active one,
                // so the create button shows whether a name has been typed. The title text mirrors
                // the input too.
                Drawable drawable = (s5.isEmpty() ? newGroupChatFragment.inactiveBackground : newGroupChatFragment.activeBackground);
                newGroupChatFragment.createButton.setBackground(drawable);
                newGroupChatFragment.titleText.setText((CharSequence) s5);
                return;
            }
        }
    }

    /**
     * This view is compared by id in matches.
     */
    public MultiCallback(View target) {
        kind = 25;
        this.target = target;
    }

    /**
     * Used by invoke to save favourites from the list it receives.
     */
    public MultiCallback(SeniorHomeFragment target) {
        kind = 1;
        this.target = target;
    }

    public MultiCallback(CallActivity target) {
        kind = 2;
        this.target = target;
    }

    /**
     * Used by onResult(boolean), which reads the form fields of this fragment.
     */
    public MultiCallback(AddPhoneContactFragment target) {
        kind = 7;
        this.target = target;
    }

    public MultiCallback(AdminModeFragment target) {
        kind = 8;
        this.target = target;
    }

    public MultiCallback(CentreHomeFragment target) {
        kind = 9;
        this.target = target;
    }

    public MultiCallback(ChangePasswordFragment target) {
        kind = 10;
        this.target = target;
    }

    public MultiCallback(ContactListFragment target) {
        kind = 11;
        this.target = target;
    }

    public MultiCallback(ConversationListFragment target) {
        kind = 12;
        this.target = target;
    }

    public MultiCallback(PaymentChooseFragment.PaymentReceiver target) {
        kind = 15;
        this.target = target;
    }

    public MultiCallback(PreferencesFragment target) {
        kind = 16;
        this.target = target;
    }

    public MultiCallback(ReminderAlertFragment target) {
        kind = 17;
        this.target = target;
    }

    public MultiCallback(RemoteAdminFragment target) {
        kind = 18;
        this.target = target;
    }

    public MultiCallback(SalesFragment target) {
        kind = 19;
        this.target = target;
    }

    /**
     * Used by the default branch of onResult(Object), which opens MainActivity.
     */
    public MultiCallback(ChooseGroupFragment target) {
        kind = 21;
        this.target = target;
    }

    public MultiCallback(LogInFragment.ForgotPasswordDialog target) {
        kind = 22;
        this.target = target;
    }

    public MultiCallback(OnboardingFragment target) {
        kind = 23;
        this.target = target;
    }

    /**
     * Used by the default branch of invoke, which mirrors a title into this fragment.
     */
    public MultiCallback(NewGroupChatFragment target) {
        kind = 28;
        this.target = target;
    }

    /**
     * Used by onReceive, which casts the target to BaseAppActivity.
     */
    public MultiCallback(BaseActivity target) {
        kind = 0;
        this.target = target;
    }

    /**
     * Used by matches to find the user of this conversation.
     */
    public MultiCallback(LocalConversation target) {
        kind = 13;
        this.target = target;
    }

    public MultiCallback(AppEvent target) {
        kind = 6;
        this.target = target;
    }

    /**
     * Used by matches to find the user behind this participant.
     */
    public MultiCallback(GroupParticipant target) {
        kind = 3;
        this.target = target;
    }

    public MultiCallback(ItemList.Entry target) {
        kind = 4;
        this.target = target;
    }

    public MultiCallback(NoConnectionFragment target) {
        kind = 14;
        this.target = target;
    }

    /**
     * Used by the default branch of matches, which compares only element 0.
     */
    public MultiCallback(ArrayList target) {
        kind = 26;
        this.target = target;
    }

    public MultiCallback(AssistantController target) {
        kind = 20;
        this.target = target;
    }

    public MultiCallback(ParticipantAdapter target) {
        kind = 24;
        this.target = target;
    }

    /**
     * Used by the default branch of onError to close the contact screen's progress dialog.
     */
    public MultiCallback(AdminConfirmClickListener target) {
        kind = 29;
        this.target = target;
    }

    /**
     * Used by matches, which skips header rows and hands reminders to this wrapped matcher.
     */
    public MultiCallback(Matcher2 target) {
        kind = 5;
        this.target = target;
    }

    /**
     * Used by invoke, which forwards a GroupChat to this callback.
     */
    public MultiCallback(ExecutorHolder.ResultCallback target) {
        kind = 27;
        this.target = target;
    }

    /**
     * Used by onResult(Object), which passes the value on to this observer.
     */
    public MultiCallback(app.groupchat.GroupChatObserver target) {
        kind = 30;
        this.target = target;
    }

    /** Only carries the row's holder; assistant.ResponseCallback writes its description. */
    public MultiCallback(app.actions.ActivityAdapter.ActivityViewHolder target) {
        kind = 31;
        this.target = target;
    }
}
