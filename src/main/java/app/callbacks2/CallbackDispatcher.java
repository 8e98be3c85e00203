/*
 * Stands in for many small callbacks across the app's screens. Each constructor fixes a kind
 * number and captures two values, target and arg. Each interface entry point (run, accept, the two
 * onResult overloads, invoke and onSuccess) then switches on kind to a private handler that casts
 * those values back to their real types. The handlers react to grant answers, network responses,
 * loaded data and update checks: they start calls, edit device contacts, save chat messages, store
 * session and subscription data, or navigate. The dispatcher's own fields are final and set once,
 * and the state that changes lives in the fragments and activities it was given. An instance must
 * be delivered through the entry point its kind belongs to, because each switch sends unknown
 * kinds to its default handler.
 */
package app.callbacks2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.navigation.ActionOnlyNavDirections;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.lanlenex.oscar.AppsFragment;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.SeniorHomeFragment;
import com.lanlenex.oscar.SeniorNavDirections;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.activities.MainActivity;
import com.lanlenex.oscar.apps.AddPhoneContactFragment;
import com.lanlenex.oscar.apps.CallRequestsFragment;
import com.lanlenex.oscar.apps.CallRequestsFragment.CallRequestsListener;
import com.lanlenex.oscar.apps.ChangePasswordFragment;
import com.lanlenex.oscar.apps.ClientListFragment;
import com.lanlenex.oscar.apps.ContactListFragment;
import com.lanlenex.oscar.apps.EditPhoneContactFragment;
import com.lanlenex.oscar.apps.PaymentChooseFragment;
import com.lanlenex.oscar.apps.auth.SetupAccountFragment;
import com.lanlenex.oscar.apps.calls.IncomingCallFragment;
import com.lanlenex.oscar.apps.chat.GroupChatFragment;
import com.lanlenex.oscar.apps.contacts.ContactDetailFragment;
import com.lanlenex.oscar.apps.contacts.ContactFragment;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.oscar.db.model.GroupChatMessage;
import com.lanlenex.oscar.db.model.Image;
import com.lanlenex.oscar.db.model.NotificationModel;
import com.lanlenex.oscar.model.CallRequest;
import com.lanlenex.oscar.model.DeviceImage;
import com.lanlenex.oscar.model.projectconfig.ProjectConfig;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.GroupMessagesResponse;
import com.lanlenex.oscar.model.remote.LoginResponse;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.call.CallParticipant;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestData;
import com.lanlenex.oscar.model.remote.callrequest.CallRequestResponseData;
import com.lanlenex.oscar.receivers.SubscriptionReceiver;
import com.lanlenex.silvertech.R;

import app.actions.CallRequestAdapter;
import app.auth.screens.SetupAccountCallback;
import app.auth.screens.SetupAccountRunnable;
import app.calls2.CallFetcher;
import app.calls2.IncomingCallRunnable;
import app.callbacks.DismissClickListener;
import app.callbacks.MultiDialogClickListener;
import app.groupchat.ActionRunnable;
import app.events2.AnalyticsTracker;
import app.executor.ExecutorHolder;
import app.groupchat.GroupChatViewModel;
import app.launcher.AppPreferences;
import app.launcher.CallErrorHandler;
import app.support.BooleanCallback;
import app.support.DeepLinkRouter;
import app.support.OneShotObserver;
import app.support.ValueCallback;
import app.telemetry.StringUtils;
import app.ui.AppsFragmentObserver;
import app.ui.CallFragmentCallback;
import app.ui2.ActionCallback;
import app.ui2.CallRequestsCallback;
import app.ui2.ContactItemHandler;
import app.ui2.ContactSelectionFragment;
import analytics.events.FirebaseEvents;
import account.AccountService;
import app.session.SessionEvents;
import app.data.ChatMessageSync;
import app.data.BackgroundTask;
import app.data.ContactsRepository;
import app.data.DatabaseTask;
import app.data.SwitchTask;
import app.data.UserRepository;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared callback for many screens; {@code kind} selects which behaviour runs
 * and {@code target}/{@code arg} hold the values captured at construction.
 */
public final class CallbackDispatcher
        implements BooleanCallback, OnSuccessListener, ValueCallback,
                   ExecutorHolder.ResultCallback, io.reactivex.functions.Action, io.reactivex.functions.Consumer
{
    /**
     * Takes the removal event RemoteContactListFragment observes (DispatchTask kind 13): the
     * outcome already shows through the view model's doneSignal, so the event is only consumed.
     */
    public static final ValueCallback<Boolean> INSTANCE = removed -> { };


    /**
     * Handles run() for kinds 15 and 17. Any other kind falls into the default branch and is
     * treated as kind 17, so target must then be an EditPhoneContactFragment or the cast in _run17
     * throws ClassCastException.
     */
    @Override
    public void run()
    {
        switch (kind)
        {
            case 15: _run15(); return;
            default: _run17(); return;
        }
    }

    /**
     * Consumer entry for kinds 21, 23, 25 and 28. Depending on kind, the incoming value is a
     * Throwable, a Response, or ignored. Every other kind is handled as 28, which casts target to
     * ContactFragment.
     */
    @Override
    public void accept(Object value)
    {
        switch (kind)
        {
            case 21: _onResponse21(value); return;
            case 23: _onResponse23(value); return;
            case 25: _onResponse25(value); return;
            default: _onResponse28(value); return;
        }
    }
    /**
     * Boolean result entry for twelve listed kinds plus 29 as the default. Handlers read the value
     * as granted, and on false they mostly do nothing or run a fallback. Any unlisted kind casts
     * target to ContactFragment inside _onResult29.
     */
    @Override
    public void onResult(boolean value)
    {
        switch (kind)
        {
            case 2: _onResult2(value); return;
            case 3: _onResult3(value); return;
            case 4: _onResult4(value); return;
            case 8: _onResult8(value); return;
            case 9: _onResult9(value); return;
            case 10: _onResult10(value); return;
            case 14: _onResult14(value); return;
            case 16: _onResult16(value); return;
            case 18: _onResult18(value); return;
            case 22: _onResult22(value); return;
            case 26: _onResult26(value); return;
            case 27: _onResult27(value); return;
            default: _onResult29(value); return;
        }
    }
    /**
     * Data-loaded entry: value is the loaded object (a user list, a single user or a device image
     * list), and arg supplies what was captured when the load started. Kinds other than 11, 12, 19
     * and 20 run as 24.
     */
    @Override
    public void onResult(Object value)
    {
        switch (kind)
        {
            case 11: _onDataLoaded11(value); return;
            case 12: _onDataLoaded12(value); return;
            case 19: _onDataLoaded19(value); return;
            case 20: _onDataLoaded20(value); return;
            default: _onDataLoaded24(value); return;
        }
    }
    /**
     * Value callback for kinds 6, 7 and 13, where value is a Boolean or a nullable Integer
     * resource id. Any other kind runs as 13 and casts target to ChangePasswordFragment.
     */
    @Override
    public void invoke(Object value)
    {
        switch (kind)
        {
            case 6: _invoke6(value); return;
            case 7: _invoke7(value); return;
            default: _invoke13(value); return;
        }
    }
    /**
     * There is no switch here, so any instance passed as a success listener is handled as an
     * app-update check. It needs a MainActivity target and an AppUpdateManager arg, as only kind 5
     * provides.
     */
    @Override
    public void onSuccess(Object value)
    {
        _onSuccess5(value);
    }

    /**
     * Selects the handler in every entry point. It is set once by the constructor and never
     * changed, and it also fixes which entry point the instance is valid for.
     */
    private final int kind;

    /**
     * First captured value, usually the owning fragment, activity or listener. Kinds 3, 23 and 27
     * instead keep their String here.
     */
    private final Object target;
    /**
     * Second captured value; for kinds 3, 23 and 27 it holds the fragment, swapped with target.
     * Both are held as Object, so each handler's cast is the only type check.
     */
    private final Object arg;



    /**
     * Re-issues observeContact for the fragment's current contactItem with both flags true, using
     * the user id from the presenter. The captured contact in arg is used only to build the error
     * handler. This is reached through run() as its default branch.
     */
    private void _run17()
    {
        EditPhoneContactFragment fragment = (EditPhoneContactFragment)target;
        ContactItem contact = (ContactItem)arg;
        // Completion goes to CallbackAction.INSTANCE_0 and errors go to a ContactItemHandler built
        // with 1.
        fragment.navigator.observeContact(fragment.presenter.getUserId(), fragment.contactItem, true, true).subscribe(CallbackAction.INSTANCE_0, new ContactItemHandler(contact, 1));

    }

    /**
     * Error consumer: hands the Throwable to the fetcher's error handler together with the
     * fragment's activity, cast to BaseActivity, and true. If the fragment is detached,
     * getActivity() returns null and the handler receives that null.
     */
    private void _onResponse21(Object value)
    {
        CallFetcher callFetcher = (CallFetcher)target;
        BaseFragment fragment = (BaseFragment)arg;
        Throwable throwable = (Throwable)value;
        callFetcher.errorHandler.handleError((BaseActivity)fragment.getActivity(), throwable, true);

    }

    /**
     * Result of sending a group chat message. Here target is the conversation id and arg is the
     * fragment, the reverse of most kinds.
     */
    private void _onResponse23(Object value)
    {
        GroupChatFragment fragment = (GroupChatFragment)arg;
        String conversationId = (String)target;
        Response response = (Response)value;
        // The send progress is hidden first, so it disappears on failure as well as on success.
        fragment.sendProgress.setVisibility(View.GONE);
        // Only a successful response that carries a message is stored and forwarded; a failed or
        // empty one ends after hiding the progress.
        if (response.isSuccess() && response.getData() != null)
        {
            GroupChatMessage chatMessage = (GroupChatMessage)response.getData();
            chatMessage.getMessage();
            ChatMessageSync repository = fragment.groupChatRepository;
            ExecutorHolder executors = repository.executor;
            // The database write runs on the repository's executor, off the calling thread, with
            // the conversation id and true.
            DatabaseTask task = new DatabaseTask(repository, chatMessage, conversationId, true);
            executors.executor.execute(task);
            // Forwarded to the participant repository right after the save is queued, without
            // waiting for the save to finish.
            fragment.participantRepository.sendMessage(chatMessage, ActionRunnable.ZERO);
        }

    }

    /**
     * Handles one page of group messages: saves it, then asks for the previous page while the
     * server returns a cursor. Pages keep loading backwards until prevCursor comes back null.
     */
    private void _onResponse25(Object value)
    {
        GroupChatViewModel viewModel = (GroupChatViewModel)target;
        Runnable callback = (Runnable)arg;
        Response response = (Response)value;
        GroupMessagesResponse messagesResponse = (GroupMessagesResponse)response.getData();
        // A response with no data ends here, which also stops the paging.
        if (messagesResponse == null)
        {
            return;
        }
        if (messagesResponse.getMessages() != null)
        {
            ChatMessageSync repository = viewModel.userRepository;
            List<GroupChatMessage> messages = messagesResponse.getMessages();
            ExecutorHolder executors = repository.executor;
            SwitchTask task = new SwitchTask(repository, messages);
            // callback goes to BoundTask together with the save task, once for every
            // page that has messages.
            executors.executor.execute(new BoundTask(executors, task, callback));
        }
        // The next page is requested whether or not this page had messages, so a page with an
        // empty or null list but a cursor still advances.
        if (messagesResponse.getPrevCursor() != null)
        {
            // Later pages pass ActionRunnable.ONE rather than this dispatcher's callback.
            viewModel.loadMessages(100, messagesResponse.getPrevCursor(), null, ActionRunnable.ONE);
        }

    }

    /**
     * Ignores the incoming value and marks the captured notification as seen, by its id, in the
     * app database.
     */
    private void _onResponse28(Object value)
    {
        ContactFragment fragment = (ContactFragment)target;
        NotificationModel notificationModel = (NotificationModel)arg;
        fragment.appDatabase.markSeen(notificationModel.getId());

    }

    /**
     * When granted, starts observing location for the activity with the fragment as lifecycle
     * owner, so LiveData stops delivering once the fragment's lifecycle is destroyed. When
     * refused, the fragment gets a null location instead.
     */
    private void _onResult2(boolean granted)
    {
        AppsFragment fragment = (AppsFragment)target;
        BaseActivity activity = (BaseActivity)arg;
        if (granted)
        {
            AppsFragmentObserver observer = new AppsFragmentObserver(fragment, 8);

            fragment.latLngLocationProvider.observeLocation(activity).observe(fragment, observer);
            return;
        }
        fragment.updateLocation(null);

    }

    /**
     * Accepts the call with the captured id only when granted. A refusal does nothing at all, not
     * even show the wait indicator.
     */
    private void _onResult3(boolean granted)
    {
        BaseFragment fragment = (BaseFragment)arg;
        String audioId = (String)target;
        if (granted)
        {
            // The wait indicator is shown before the request is made.
            fragment.showPleaseWait();

            CallFragmentCallback fragmentCallback = new CallFragmentCallback(fragment, 9);

            CallFragmentCallback fragmentCallback1 = new CallFragmentCallback(fragment, 10);

            // acceptCall's success goes to the callback built with 9 and its error to the one
            // built with 10.
            io.reactivex.disposables.Disposable subscription = fragment.viewModel.apiRepository.acceptCall(audioId).subscribe(fragmentCallback, fragmentCallback1);

            // Added to createDisposables so the subscription is tracked with the fragment's other
            // subscriptions instead of being dropped.
            fragment.createDisposables.add(subscription);
        }

    }

    /**
     * When granted, logs the call action to both analytics trackers and starts a call from the
     * fragment's activity with the captured contact's id and name.
     */
    private void _onResult4(boolean granted)
    {
        SeniorHomeFragment fragment = (SeniorHomeFragment)target;
        ContactItem contactItem = (ContactItem)arg;
        if (granted)
        {
            AnalyticsTracker.logSelectContent("call", "ACTION");
            FirebaseEvents.log("Call");
            CallActivity.startCallWithParticipant((BaseActivity)fragment.getActivity(), contactItem.getId(), contactItem.getName());
        }

    }

    /**
     * Starts a call to the captured participant by user id and first name. Only the FirebaseEvents
     * log is written here, not AnalyticsTracker.
     */
    private void _onResult8(boolean granted)
    {
        MainActivity activity = (MainActivity)target;
        CallParticipant callParticipant = (CallParticipant)arg;
        if (granted)
        {
            FirebaseEvents.log("Call");
            CallActivity.startCallWithParticipant(activity, callParticipant.getUserID(), callParticipant.getFirstName());
        }

    }

    /**
     * Instant call from a call-request row. When granted, it reaches the owning
     * CallRequestsFragment through the adapter's listener and asks its preference store to fetch
     * for the captured user's id.
     */
    private void _onResult9(boolean granted)
    {
        CallRequestAdapter.CallRequestViewHolder viewHolder = (CallRequestAdapter.CallRequestViewHolder)target;
        FullUser fullUser = (FullUser)arg;
        if (granted)
        {
            AnalyticsTracker.logSelectContent("instantCall", "ACTION");
            CallRequestAdapter.OnCallRequestActionListener onCallRequestActionListener = viewHolder.outer.listener;
            String userId = fullUser.getUserID();
            // Requires the adapter's listener to be a CallRequestsCallback; any other
            // implementation throws ClassCastException here.
            CallRequestsFragment fragment = ((CallRequestsCallback)onCallRequestActionListener).fragment;
            // The result replaces fragment.subscription, so a second grant overwrites the handle
            // stored by the first.
            fragment.subscription = fragment.preferenceStore.fetchList(fragment, userId, null);
        }

    }

    /**
     * When granted, runs a BackgroundTask for the captured activity on the repository's
     * conversation executor. Neither answer shows anything to the user.
     */
    private void _onResult10(boolean granted)
    {
        AddPhoneContactFragment fragment = (AddPhoneContactFragment)target;
        BaseActivity activity = (BaseActivity)arg;
        if (granted)
        {
            ContactsRepository repository = fragment.contactRepository;
            ExecutorHolder executors = repository.conversationExecutor;
            BackgroundTask task = new BackgroundTask(repository, activity);
            // The import runs on the executor, and its result is discarded through CallbackAction.INSTANCE_0.
            executors.executor.execute(new BoundTask(executors, task, CallbackAction.INSTANCE_0));
        }

    }

    /**
     * Same call start as kind 4, but for a client from the list: logs both analytics events and
     * calls by the user's id and full name.
     */
    private void _onResult14(boolean granted)
    {
        ClientListFragment fragment = (ClientListFragment)target;
        FullUser user = (FullUser)arg;
        if (granted)
        {
            AnalyticsTracker.logSelectContent("call", "ACTION");
            FirebaseEvents.log("Call");
            BaseActivity activity = (BaseActivity)fragment.getActivity();
            String userId = user.getUserID();
            CallActivity.startCallWithParticipant(activity, userId, user.getFullName());
        }

    }

    /**
     * Saves edits to a device contact. It validates the form and writes email, name and phone to
     * the contacts provider. It then updates the app's stored entry and, for a favourite, calls
     * observeContact twice. Finally it navigates back.
     */
    private void _onResult16(boolean granted)
    {
        EditPhoneContactFragment fragment = (EditPhoneContactFragment)target;
        View view = (View)arg;
        // Without the grant only a toast is shown and nothing is changed.
        if (!granted)
        {
            Toast.makeText(fragment.getActivity(), "You need to allow WRITE_CONTACTS permission", Toast.LENGTH_SHORT).show();
            return;
        }
        String name = fragment.firstNameField.getText().toString();
        // An empty first name stops here. A first name made only of spaces passes this check and
        // is caught later by the trimmed test.
        if (name.isEmpty())
        {
            fragment.showToast(R.string.empty_name_validation, Toast.LENGTH_SHORT);
            return;
        }
        // The full name is first and last joined by one space, so "Ann" and "Lee" give "Ann Lee".
        // An empty last name leaves a trailing space, which trim removes before saving.
        String name1 = name + " " + fragment.lastNameField.getText().toString();
        String phoneNumber = fragment.phoneNumberField.getText().toString();
        String email = fragment.emailField.getText().toString();
        // The old name and numbers are read before the setters below overwrite them. They are used
        // afterwards to find the stored entry and the previous favourite.
        String name2 = fragment.contactItem.getName();
        String numbers = fragment.contactItem.getNumbers();
        // contactItem takes the edited values at this point, before any validation, and keeps them
        // even when a check below stops the save.
        fragment.contactItem.setName(name1);
        fragment.contactItem.setNumbers(phoneNumber);
        fragment.contactItem.setEmail(email);
        String contactId = fragment.contactItem.getId();
        // Set only after applyBatch returns. Validation failures and exceptions both leave it
        // false and skip the follow-up work.
        boolean saved = false;
        try
        {
            String trim = name1.trim();
            String trimmedEmail = email.trim();
            String normalizePhone = StringUtils.normalizePhoneNumber(phoneNumber);
            // All three fields blank after trimming and normalising counts as no details. For
            // example, a first name of spaces with empty phone and email ends here.
            if (trim.equals("") && normalizePhone.equals("") && trimmedEmail.equals(""))
            {
                fragment.showToast(R.string.enter_contact_details_validation, Toast.LENGTH_SHORT);
            }
            else if (!StringUtils.isValidPhoneNumber(normalizePhone))
            {
                // The phone is checked in normalised form whenever the blank check passes. A blank
                // phone is therefore accepted only if isValidPhoneNumber accepts the empty
                // normalised string.
                fragment.showToast(R.string.invalid_phone_number_validation, Toast.LENGTH_SHORT);
            }
            else if (!trimmedEmail.isEmpty() && !StringUtils.isValidEmail(trimmedEmail))
            {
                // Email is optional: an empty value skips the format check, and a non-empty one
                // must pass isValidEmail.
                fragment.showToast(R.string.enter_valid_email, Toast.LENGTH_SHORT);
            }
            else
            {
                // Update the email, name and phone rows of the device contact in one batch
                ContentResolver contentResolver = fragment.getActivity().getContentResolver();
                // Each pair fills the selection below with the contact id plus one data-row MIME
                // type, so each update touches only that contact's rows of that type.
                String[] selectionArgs = new String[]{contactId, "vnd.android.cursor.item/email_v2"};
                String[] selectionArgs1 = new String[]{contactId, "vnd.android.cursor.item/name"};
                String[] selectionArgs2 = new String[]{contactId, "vnd.android.cursor.item/phone_v2"};
                ArrayList<ContentProviderOperation> arrayList = new ArrayList<>();

                // Every update sets column data1, which holds the main value for each of these
                // MIME types: address, display name and number. If the contact has no row of a
                // type, that update matches nothing and inserts nothing.
                String selection = "contact_id = ? AND mimetype = ?";
                arrayList.add(ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                        .withSelection(selection, selectionArgs)
                        .withValue("data1", trimmedEmail).build());
                arrayList.add(ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                        .withSelection(selection, selectionArgs1)
                        .withValue("data1", trim).build());
                arrayList.add(ContentProviderOperation.newUpdate(ContactsContract.Data.CONTENT_URI)
                        .withSelection(selection, selectionArgs2)
                        .withValue("data1", normalizePhone).build());
                // The batch goes to the contacts authority. Any exception it throws, including
                // RemoteException or OperationApplicationException, lands in the catch below.
                contentResolver.applyBatch("com.android.contacts", arrayList);
                saved = true;
            }
        }
        catch (Exception e)
        {
            // A failure while normalising, validating or writing is recorded to Crashlytics and
            // shown as a generic save error.
            FirebaseCrashlytics.getInstance().recordException(e);
            fragment.showToast(R.string.failed_to_save_contact_error, Toast.LENGTH_SHORT);
        }

        if (saved)
        {
            ActionCallback callback;
            LiveData takeLiveData;

            // The stored entry is looked up by the old name and numbers, because its name and
            // number have just changed.
            takeLiveData = fragment.viewModel5.contactsSource.getByNameAndNumber(name2, numbers);

            // ActionCallback carries the new name, phone and email, and OneShotObserver connects
            // it to the lookup result.
            callback = new ActionCallback(fragment, name1, phoneNumber, email);

            new OneShotObserver<>(takeLiveData, callback);

            // For a favourite, observeContact is first called for a fresh item of type contact
            // that holds the old name and numbers, with flags false and true.
            if (fragment.contactItem.isFavourite())
            {
                ContactItem item = new ContactItem();
                item.setType("contact");
                item.setName(name2);
                item.setNumbers(numbers);
                // The first subscriber is a kind-17 dispatcher whose run() sends the edited
                // contactItem with both flags true. Errors of this first call go to a
                // ContactItemHandler built with 0.
                fragment.navigator.observeContact(fragment.presenter.getUserId(), item, false, true)
                        .subscribe(new CallbackDispatcher(fragment, item), new ContactItemHandler(item, 0));
            }
            // Navigates back only after a successful save, without waiting for the result of the
            // favourite update.
            fragment.navigateBackFromView(view);

        }

    }

    /**
     * Installs the loaded contacts in the selection list. Photos are attached from the device only
     * when granted, but the list is shown on either answer.
     */
    private void _onResult18(boolean granted)
    {
        ContactSelectionFragment fragment = (ContactSelectionFragment)target;
        List<ContactItem> contactItems = (List<ContactItem>)arg;
        if (granted)
        {
            fragment.database.attachPhotos(fragment.getActivity(), contactItems);
        }
        // The field and the adapter get different list objects. The adapter receives a shallow
        // copy, so adding or removing items in one list leaves the other as it was, while the
        // ContactItem objects stay shared.
        fragment.contacts = contactItems;

        fragment.contactAdapter.updateContacts(new ArrayList<>(contactItems));

    }

    /**
     * Posts an IncomingCallRunnable on the view after 500 ms in both cases: built with 1 when
     * granted and with 2 when refused. The view's handler runs it on the UI thread.
     */
    private void _onResult22(boolean granted)
    {
        IncomingCallFragment fragment = (IncomingCallFragment)target;
        View view = (View)arg;
        if (granted)
        {
            view.postDelayed(new IncomingCallRunnable(fragment, 1), 500L);
            return;
        }
        view.postDelayed(new IncomingCallRunnable(fragment, 2), 500L);

    }

    /**
     * Call from the contact detail screen. When granted, it logs the action, navigates back, then
     * starts the call with the contact's id and no name. When refused, the view is enabled again
     * so it can be tapped once more.
     */
    private void _onResult26(boolean granted)
    {
        ContactDetailFragment fragment = (ContactDetailFragment)target;
        View v = (View)arg;
        if (granted)
        {
            AnalyticsTracker.logSelectContent("call", "ACTION");
            // Navigation is started before the call activity, so the detail screen is already
            // being left when the call opens.
            fragment.navigateBackFromView(v);
            FirebaseEvents.log("Call");
            CallActivity.startCallWithParticipant((BaseActivity)fragment.getActivity(), fragment.contact.getId(), null);
        }
        else
        {
            v.setEnabled(true);
        }

    }

    /**
     * When granted, looks up the contact's email in the device contacts. Here target is the
     * contact id and arg is the fragment.
     */
    private void _onResult27(boolean granted)
    {
        ContactDetailFragment fragment = (ContactDetailFragment)arg;
        String id = (String)target;
        if (granted)
        {
            String email = "";
            Cursor cursor = fragment.getActivity().getContentResolver()
                    .query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                    "contact_id = " + id, null, null);
            if (cursor != null)
            {
                // Only the first email row is read. With no rows or a null cursor, the contact's
                // email becomes an empty string.
                if (cursor.moveToNext())
                {
                    int index = cursor.getColumnIndex("data1");
                    email = cursor.getString(index);
                }
                // The cursor is closed both after a row was read and when no row was found.
                cursor.close();
            }
            fragment.contact.setEmail(email);
        }

    }

    /**
     * Call from the contact screen. When granted, it logs the action and disables the call button
     * so it cannot be tapped again. It then starts the call with the stored user id and full name
     * and navigates back. A refusal leaves the button unchanged.
     */
    private void _onResult29(boolean granted)
    {
        ContactFragment fragment = (ContactFragment)target;
        View v = (View)arg;
        if (granted)
        {
            AnalyticsTracker.logSelectContent("call", "ACTION");
            fragment.call_button.setEnabled(false);
            fragment.call_button.setClickable(false);
            com.lanlenex.oscar.activities.CallActivity.startCallWithParticipant((BaseActivity)fragment.getActivity(), fragment.userId, fragment.fullUser.getFullName());
            fragment.navigateBackFromView(v);
        }

    }

    /**
     * Builds call-request rows from a server response once the matching users are loaded. Each
     * request whose user id appears in the user list becomes a CallRequest marked false, is passed
     * to markNew and is appended.
     */
    private void _onDataLoaded11(Object value)
    {
        CallRequestsFragment fragment = (CallRequestsFragment)target;
        List<FullUser> users = (List<FullUser>)value;
        CallRequestResponseData[] requests = (CallRequestResponseData[]) arg;
        // Requires arg to be a non-null array and fragment.callRequests to exist already. Unlike
        // kind 12, this path neither creates the list nor skips ids already present.
        for (CallRequestResponseData requestData : requests)
        {
            FullUser user = fragment.findUser(users, requestData.getUser().getUserID());

            // Requests whose user is not in the loaded list are dropped, so two requests with one
            // unknown user add one row.
            if (user == null) continue;
            CallRequest request = new CallRequest(requestData.getCallRequestID(), requestData.getCreatedAt(), user, false);

            fragment.markNew(request);
            fragment.callRequests.add(request);
        }
        // The list is redrawn once after the loop, and the view model's callTags are emptied
        // afterwards.
        fragment.showCallRequests(fragment.callRequests);
        fragment.viewModel3.callTags.clear();

    }

    /**
     * Adds one call request that arrived on its own. It finds the request's user in the loaded
     * list, wraps it as a CallRequest marked true, and appends it unless one with the same id is
     * already listed.
     */
    private void _onDataLoaded12(Object value)
    {
        CallRequestsListener callRequestsListener = (CallRequestsListener)target;
        List<FullUser> list = (List<FullUser>)value;
        CallRequestData callRequestData = (CallRequestData)arg;
        // Here findUser receives the request's user object, whereas kind 11 passes the user id
        // string.
        FullUser user = callRequestsListener.outer.findUser(list, callRequestData.getUser());

        // If the user is not found, nothing changes and the list is not redrawn.
        if (user != null)
        {
            CallRequest request1 = new CallRequest(callRequestData.getCallRequestID(), callRequestData.getCreatedAt(), user, true);
            // The list is created on demand, so this path works even before any full load has
            // filled it.
            if (callRequestsListener.outer.callRequests == null)
            {
                callRequestsListener.outer.callRequests = new ArrayList<>();
            }
            boolean alreadyListed = false;
            Iterator<CallRequest> iterator = callRequestsListener.outer.callRequests.iterator();
            while (iterator.hasNext())
            {
                CallRequest request2 = iterator.next();
                String requestId = request2.getId();
                String requestId1 = request1.getId();
                // Duplicates are found by equal request ids. A request
                // already listed is not added again, but the list is still redrawn.
                if (!java.util.Objects.equals(requestId, requestId1)) continue;
                alreadyListed = true;
                break;
            }
            if (!alreadyListed)
            {
                callRequestsListener.outer.callRequests.add(request1);
            }
            CallRequestsFragment fragment = callRequestsListener.outer;
            fragment.showCallRequests(fragment.callRequests);
        }

    }

    /**
     * Finishes a payment: copies subscription fields from the server's JSON body onto the loaded
     * user and saves it. It then logs a one-time analytics event, opens the success screen and
     * cancels a pending subscription alarm. A null user skips all of it.
     */
    private void _onDataLoaded19(Object value)
    {
        PaymentChooseFragment fragment = (PaymentChooseFragment)target;
        okhttp3.ResponseBody subscriptionResponse = (okhttp3.ResponseBody)arg;
        FullUser user = (FullUser)value;
        if (user != null)
        {
            // These defaults apply to any key the body lacks. The default for subscriptionId is
            // the four-letter text "null", not a null reference.
            String subscriptionId = "null";
            String subscriptionPlan = "";
            String paidUntil = "";
            String subscriptionType = "";
            String subscriptionRole = "";
            try
            {
                // ResponseBody.string() reads and consumes the body, so this handler must be the
                // only reader of it.
                JSONObject jsonObject = new JSONObject(subscriptionResponse.string());
                // The data object is looked up again for every key. If it is missing, a
                // JSONException is thrown and all five values keep their defaults.
                if (jsonObject.getJSONObject("data").has("subscriptionId"))
                {
                    subscriptionId = jsonObject.getJSONObject("data").getString("subscriptionId");
                }

                if (jsonObject.getJSONObject("data").has("subscriptionPlan"))
                {
                    subscriptionPlan = jsonObject.getJSONObject("data").getString("subscriptionPlan");
                }

                if (jsonObject.getJSONObject("data").has("paidUntil"))
                {
                    paidUntil = jsonObject.getJSONObject("data").getString("paidUntil");
                }

                if (jsonObject.getJSONObject("data").has("subscriptionType"))
                {
                    subscriptionType = jsonObject.getJSONObject("data").getString("subscriptionType");
                }

                if (jsonObject.getJSONObject("data").has("subscriptionRole"))
                {
                    subscriptionRole = jsonObject.getJSONObject("data").getString("subscriptionRole");
                }
            }
            catch (JSONException | IOException e)
            {
                // A parse or read failure is only printed. Values read before it are kept, the
                // rest stay at their defaults, and the flow goes on to save the user.
                e.printStackTrace();
            }

            user.setSubscriptionID(subscriptionId);
            user.setSubscriptionPlan(subscriptionPlan);
            user.setPaidUntil(paidUntil);
            user.setSubscriptionType(subscriptionType);
            user.setSubscriptionRole(subscriptionRole);

            fragment.userStore.saveUser(user);
            // The action_payment_success preference guards the analytics event, so it is logged at
            // most once per stored preferences, however many payments follow.
            if (!Boolean.valueOf(fragment.sessionStore.preferences.getBoolean("action_payment_success", false)))
            {
                Bundle bundle = new Bundle();
                bundle.putString("SUBSCRIPTION_PLAN", subscriptionPlan);
                bundle.putString("SUBSCRIPTION_TYPE", subscriptionType);

                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(fragment.getActivity());

                firebaseAnalytics.logEvent("action_payment_success", bundle);
                fragment.sessionStore.preferences.edit().putBoolean("action_payment_success", true).apply();
            }
            ActionOnlyNavDirections action = new ActionOnlyNavDirections(R.id.action_paymentChooseFragment_to_PaymentSuccessfulFragment);

            DeepLinkRouter.navigateSafely(fragment.getNavController(), action);
            Intent intent = new Intent(fragment.getActivity(), SubscriptionReceiver.class);
            intent.addCategory("subscription");
            // The PendingIntent is rebuilt with the same receiver, category, request code 1251993
            // and flag value. AlarmManager.cancel removes any alarm whose intent matches it, and
            // then the PendingIntent itself is cancelled.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(fragment.getActivity(), 1251993, intent, 1073741824);

            AlarmManager alarmManager = (AlarmManager) fragment.getActivity().getSystemService(Context.ALARM_SERVICE);

            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
        }

    }

    /**
     * Completes account setup after login. It saves the project config and a key from it, stores
     * the session, logs sign-up and refreshes the user. It then announces the login, sends the
     * device token, adds the account and leaves the screen.
     */
    private void _onDataLoaded20(Object value)
    {
        SetupAccountFragment fragment = (SetupAccountFragment)target;
        LoginResponse loginResponse = (LoginResponse)arg;
        FullUser user = (FullUser)value;
        fragment.configManager.save(loginResponse.getConfig());

        AppPreferences preferences = fragment.sessionManager;
        ProjectConfig projectConfig = loginResponse.getConfig();
        String opentokKey = projectConfig.getOpentokKey();
        // A key from the project config is stored under the preference name "config", alongside
        // the full config saved just above.
        preferences.preferences.edit().putString("config", opentokKey).apply();

        String userId = user.getUserID();
        String firstName = user.getFirst();
        // The user id and first name come from the loaded user, while project, roles and country
        // come from the login response's user.
        fragment.sessionManager.saveUserSession(userId, firstName, loginResponse.getUser().getProject(),
                loginResponse.getUser().getRoles(), loginResponse.getUser().getCountry());

        fragment.analyticsTracker.logSignUp();

        // Each activity-dependent step checks getActivity() on its own. Without an activity, the
        // session is still saved and the login announced, but no account is added and no screen
        // opens.
        if (fragment.getActivity() != null)
        {
            UserRepository userRepository = fragment.accountStore;
            SetupAccountCallback callback = new SetupAccountCallback(fragment, 2);
            userRepository.fetchUser(userRepository.idHelper.getUserId(), callback);
        }
        SessionEvents.INSTANCE.notifyLoggedIn();

        AccountService service = fragment.repository;
        String token = FirebaseInstanceId.getInstance().getToken();
        // The device token is sent only when FirebaseInstanceId returns one; a null token is
        // skipped and not retried here.
        if (token != null)
        {
            service.sendDeviceToken(token);
        }
        // runOnUiThread runs the runnable at once when already on the UI thread and posts it
        // otherwise. The order of runnables 0, 1 and 2 relative to the lines between them
        // therefore depends on the calling thread.
        if (fragment.getActivity() != null)
        {
            fragment.getActivity().runOnUiThread(new SetupAccountRunnable(fragment, 0));
        }

        if (fragment.getActivity() != null)
        {
            fragment.getActivity().runOnUiThread(new SetupAccountRunnable(fragment, 1));

            String email = fragment.emailField.getText().toString();
            String password = fragment.passwordField.getText().toString();
            // The account is added with the entered email and password and the user id the session
            // manager holds after saveUserSession.
            fragment.repository.addAccount(email, password, fragment.sessionManager.getUserId(), null);

            boolean newAccount = fragment.getActivity().getIntent().getBooleanExtra("newAccount", false);
            // When the intent carries newAccount, this activity is finished after runnable 2 is
            // handed over. Otherwise the main screen is started and this activity is not finished
            // here.
            if (newAccount)
            {
                fragment.getActivity().runOnUiThread(new SetupAccountRunnable(fragment, 2));

                fragment.getActivity().finish();
                return;
            }
            Intent mainIntent = com.lanlenex.oscar.BaseAppActivity.createMainIntent(fragment.getActivity());
            fragment.startActivity(mainIntent);
        }

    }

    /**
     * Opens the gallery at the tapped image. It scans the loaded device images for the first one
     * whose URL equals the captured image's URL and navigates with that index. For example, URLs
     * [a, b, c] and a tap on b open the gallery at index 1. With no match, nothing happens.
     */
    private void _onDataLoaded24(Object value)
    {
        BaseFragment fragment = (GroupChatFragment)target;
        List<DeviceImage> images = (List<DeviceImage>)value;
        Image image = (Image) arg;
        for (int i = 0; i < images.size(); i = i + 1)
        {
            DeviceImage deviceImage = images.get(i);
            String url = deviceImage.getUrl();
            String url2 = image.getUrl();
            if (url.equals(url2))
            {
                // The whole list goes along as an array, together with the index i of the match.
                DeviceImage[] images1 = images.toArray(new DeviceImage[0]);
                SeniorNavDirections.ActionGlobalGalleryDetail galleryDetailAction = new SeniorNavDirections.ActionGlobalGalleryDetail(i, images1);
                DeepLinkRouter.navigateSafely(fragment.getNavController(), galleryDetailAction);
                break;
            }
        }

    }

    /**
     * Reacts to a yes or no on the incoming call held in arg. A true value starts the call screen
     * and clears its notification. A false value removes the activity from the lock screen and
     * shows a missed-call dialog with a call-back option.
     */
    private void _invoke6(Object value)
    {
        MainActivity activity = (MainActivity)target;
        CallResponse callResponse = (CallResponse)arg;
        Boolean accepted = (Boolean)value;
        if (accepted)
        {
            Objects.toString(callResponse.getCall());
            // The callResponse extra is removed first, so a later read of this intent no longer
            // finds the handled call.
            activity.getIntent().removeExtra("callResponse");
            boolean isInstantCall = activity.getIntent().getBooleanExtra("isInstantCall", false);
            boolean isFromLockedScreen = activity.getIntent().getBooleanExtra("isFromLockedScreen", false);
            // If the intent says the call already started, startCallActivity is used with the
            // fixed flags false, false, true. Otherwise startCall receives the instant-call and
            // locked-screen flags from the intent, both defaulting to false.
            if (activity.getIntent().getBooleanExtra("isCallStarted", false))
            {
                CallActivity.startCallActivity(activity, CallErrorHandler.lastFocusedView, callResponse, false, false, true);
            }
            else
            {
                CallActivity.startCall(activity, CallErrorHandler.lastFocusedView, callResponse, isInstantCall, isFromLockedScreen);
            }
            // The notification is cancelled by the call's id after the call screen has been
            // started.
            activity.callNotifier.cancelCallNotification(activity, callResponse.getCall().getCallId());
        }
        else
        {
            activity.showOnLockScreen(false);
            CallParticipant callParticipant = callResponse.getCall().getCaller();
            // The call-back button uses MultiDialogClickListener with the caller, and the cancel
            // button only dismisses the dialog.
            new MaterialAlertDialogBuilder(activity)
                    .setMessage(activity.getString(R.string.missed_call_from) + " " + callParticipant.getFullName())
                    .setPositiveButton(R.string.call_back, new MultiDialogClickListener(activity, callParticipant))
                    .setNegativeButton(R.string.cancel, DismissClickListener.INSTANCE).create().show();
        }

    }

    /**
     * Shows or clears a field error on the captured EditText. A non-null value is a string
     * resource id resolved through the fragment; null removes the error.
     */
    private void _invoke13(Object value)
    {
        ChangePasswordFragment fragment = (ChangePasswordFragment)target;
        EditText editText = (EditText)arg;
        Integer integer = (Integer)value;
        if (integer != null)
        {
            int resId = integer.intValue();
            editText.setError(fragment.getString(resId));
            return;
        }
        editText.setError(null);

    }

    /**
     * Passes the activity, the captured Boolean and the incoming Boolean to
     * MainActivity.handleCallState, in that order.
     */
    private void _invoke7(Object value)
    {
        MainActivity.handleCallState((MainActivity)target, (Boolean)arg, (Boolean)value);

    }

    /**
     * Handles the result of an app-update check. Only when updateAvailability() equals 3 does it
     * start the update flow, with type 1, for this activity. The activity then receives the
     * outcome in onActivityResult under request code 99.
     */
    private void _onSuccess5(Object value)
    {
        MainActivity activity = (MainActivity)target;
        AppUpdateManager appUpdateManager = (AppUpdateManager)arg;
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) value;
        if (appUpdateInfo.updateAvailability() == 3)
        {
            try
            {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, activity, 99);
            }
            catch (IntentSender.SendIntentException e)
            {
                // A failure to launch the flow is recorded to Crashlytics and otherwise ignored,
                // so the app carries on without the flow.
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                crashlytics.recordException(e);
            }
        }

    }

    /**
     * Toggles the captured contact's favourite flag in memory and redraws the whole list. Nothing
     * in this method persists the change.
     */
    private void _run15()
    {
        ContactListFragment fragment = (ContactListFragment)target;
        ContactItem contactItem = (ContactItem)arg;
        contactItem.toggleFavourite();
        fragment.contactAdapter.notifyDataSetChanged();

    }


    /**
     * Each constructor sets kind to the number in its trailing comment and stores its two
     * arguments. Overloads differ only by parameter types, so the static types at the call site
     * choose the kind.
     */
    public CallbackDispatcher(AppsFragment appsFragment, BaseActivity baseActivity/* 2*/)
    {
        this.kind = 2;
        this.target = appsFragment;
        this.arg = baseActivity;
    }

    public CallbackDispatcher(SeniorHomeFragment seniorHomeFragment, ContactItem contactItem/* 4*/)
    {
        this.kind = 4;
        this.target = seniorHomeFragment;
        this.arg = contactItem;
    }

    /**
     * Stores the String in target and the fragment in arg, the reverse of most constructors, which
     * is how _onResult3 reads them.
     */
    public CallbackDispatcher(BaseFragment baseFragment, String string/* 3*/)
    {
        this.kind = 3;
        this.arg = baseFragment;
        this.target = string;
    }

    /**
     * The four MainActivity overloads are told apart by the second parameter's type alone, so a
     * bare null there matches all four and does not compile.
     */
    public CallbackDispatcher(MainActivity mainActivity, AppUpdateManager appUpdateManager/* 5*/)
    {
        this.kind = 5;
        this.target = mainActivity;
        this.arg = appUpdateManager;
    }

    public CallbackDispatcher(MainActivity mainActivity, CallParticipant callParticipant/* 8*/)
    {
        this.kind = 8;
        this.target = mainActivity;
        this.arg = callParticipant;
    }

    public CallbackDispatcher(MainActivity mainActivity, CallResponse callResponse/* 6*/)
    {
        this.kind = 6;
        this.target = mainActivity;
        this.arg = callResponse;
    }

    /**
     * The Boolean captured here becomes the second argument of MainActivity.handleCallState.
     */
    public CallbackDispatcher(MainActivity mainActivity, Boolean aBoolean/* 7*/)
    {
        this.kind = 7;
        this.target = mainActivity;
        this.arg = aBoolean;
    }

    public CallbackDispatcher(AddPhoneContactFragment addPhoneContactFragment, BaseActivity baseActivity/* 10*/)
    {
        this.kind = 10;
        this.target = addPhoneContactFragment;
        this.arg = baseActivity;
    }

    public CallbackDispatcher(CallRequestsListener callRequestsListener, CallRequestData callRequestData/* 12*/)
    {
        this.kind = 12;
        this.target = callRequestsListener;
        this.arg = callRequestData;
    }

    /**
     * The array is kept by reference, and _onDataLoaded11 walks it when the users arrive.
     */
    public CallbackDispatcher(CallRequestsFragment callRequestsFragment, CallRequestResponseData[] callRequestResponseDatas/* 11*/)
    {
        this.kind = 11;
        this.target = callRequestsFragment;
        this.arg = callRequestResponseDatas;
    }

    public CallbackDispatcher(ChangePasswordFragment changePasswordFragment, EditText editText/* 13*/)
    {
        this.kind = 13;
        this.target = changePasswordFragment;
        this.arg = editText;
    }

    public CallbackDispatcher(ClientListFragment clientListFragment, FullUser fullUser/* 14*/)
    {
        this.kind = 14;
        this.target = clientListFragment;
        this.arg = fullUser;
    }

    public CallbackDispatcher(ContactListFragment contactListFragment, ContactItem contactItem/* 15*/)
    {
        this.kind = 15;
        this.target = contactListFragment;
        this.arg = contactItem;
    }

    public CallbackDispatcher(EditPhoneContactFragment editPhoneContactFragment, View v/* 16*/)
    {
        this.kind = 16;
        this.target = editPhoneContactFragment;
        this.arg = v;
    }

    /**
     * Built in _onResult16 for favourites; its only handler, _run17, is reached through run().
     */
    public CallbackDispatcher(EditPhoneContactFragment editPhoneContactFragment, ContactItem contactItem/* 17*/)
    {
        this.kind = 17;
        this.target = editPhoneContactFragment;
        this.arg = contactItem;
    }

    public CallbackDispatcher(PaymentChooseFragment paymentChooseFragment, okhttp3.ResponseBody subscriptionResponse/* 19*/)
    {
        this.kind = 19;
        this.target = paymentChooseFragment;
        this.arg = subscriptionResponse;
    }

    public CallbackDispatcher(SetupAccountFragment setupAccountFragment, LoginResponse loginResponse/* 20*/)
    {
        this.kind = 20;
        this.target = setupAccountFragment;
        this.arg = loginResponse;
    }

    public CallbackDispatcher(IncomingCallFragment incomingCallFragment, View v/* 22*/)
    {
        this.kind = 22;
        this.target = incomingCallFragment;
        this.arg = v;
    }

    public CallbackDispatcher(GroupChatFragment groupChatFragment, Image image/* 24*/)
    {
        this.kind = 24;
        this.target = groupChatFragment;
        this.arg = image;
    }

    /**
     * Like kind 3, target holds the conversation id and arg holds the fragment. The overload with
     * an Image parameter selects kind 24 instead.
     */
    public CallbackDispatcher(GroupChatFragment groupChatFragment, String string/* 23*/)
    {
        this.kind = 23;
        this.arg = groupChatFragment;
        this.target = string;
    }

    public CallbackDispatcher(ContactDetailFragment contactDetailFragment, View v/* 26*/)
    {
        this.kind = 26;
        this.target = contactDetailFragment;
        this.arg = v;
    }

    /**
     * Target holds the contact id used in the email query, and arg holds the fragment.
     */
    public CallbackDispatcher(ContactDetailFragment contactDetailFragment, String string/* 27*/)
    {
        this.kind = 27;
        this.arg = contactDetailFragment;
        this.target = string;
    }

    public CallbackDispatcher(ContactFragment contactFragment, View v/* 29*/)
    {
        this.kind = 29;
        this.target = contactFragment;
        this.arg = v;
    }

    public CallbackDispatcher(ContactFragment contactFragment, NotificationModel notificationModel/* 28*/)
    {
        this.kind = 28;
        this.target = contactFragment;
        this.arg = notificationModel;
    }

    public CallbackDispatcher(CallRequestAdapter.CallRequestViewHolder callRequestViewHolder, FullUser fullUser/* 9*/)
    {
        this.kind = 9;
        this.target = callRequestViewHolder;
        this.arg = fullUser;
    }

    /**
     * Takes a raw List, so element types are not checked here; _onResult18 treats the elements as
     * ContactItem.
     */
    public CallbackDispatcher(ContactSelectionFragment contactSelectionFragment, List contactItems/* 18*/)
    {
        this.kind = 18;
        this.target = contactSelectionFragment;
        this.arg = contactItems;
    }

    public CallbackDispatcher(CallFetcher callFetcher, BaseFragment baseFragment/* 21*/)
    {
        this.kind = 21;
        this.target = callFetcher;
        this.arg = baseFragment;
    }

    /**
     * The Runnable is used only for the page this instance receives; later pages are requested
     * with ActionRunnable.ONE.
     */
    public CallbackDispatcher(GroupChatViewModel groupChatViewModel, Runnable runnable/* 25*/)
    {
        this.kind = 25;
        this.target = groupChatViewModel;
        this.arg = runnable;
    }
}
