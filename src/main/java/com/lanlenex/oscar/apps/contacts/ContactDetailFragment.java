/*
 * Shows the details of one contact handed over as a navigation argument and wires the detail
 * screen's buttons, avatar and admin-request dialogs around it. onAttach pulls collaborators from
 * the application's component. onCreate then reads the contact, builds the avatar image options
 * and subscribes to an activity-scoped status view model. onCreateView, which relies on both of
 * those, binds the contact into a fragment-scoped view model, attaches observers and click
 * listeners according to the contact's kind, and loads the avatar. The contact, binding and image
 * options are shared by every later method, and onDestroy disposes the three request
 * subscriptions.
 */
package com.lanlenex.oscar.apps.contacts;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import lifecycle.FragmentViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.db.model.ContactItem;
import com.lanlenex.silvertech.R;

import app.actions.TouchUtils;
import app.callbacks.DialogCancelListeners;
import app.callbacks2.CallbackDispatcher;
import app.contacts.detail.ContactDetailCallback;
import app.contacts.detail.ContactDetailClickListener;
import app.contacts.detail.ContactDetailFragmentArgs;
import app.contacts.detail.ContactDetailObserver;
import app.contacts.detail.ContactDetailTask;
import app.data.UserRepository;
import app.databinding.AppItemBinding;
import app.di2.AppComponent;
import app.events2.AnalyticsTracker;
import app.groupchat.GroupChatViewModel;
import app.launcher.AppPreferences;
import app.core.event.EventObserver;
import app.ui.DialogButtonListener;
import app.ui2.BundleKeyChecker;
import app.ui2.ViewModels;
import app.viewmodel.AdminViewModel;
import app.viewmodel.ContactStatusViewModel;

import analytics.events.FirebaseEvents;

import app.text.TypeMessageBuilder;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

import io.reactivex.disposables.Disposable;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import retrofit2.HttpException;

import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * Fragment that renders a single ContactItem and routes its user actions through listener and
 * observer objects that hold a reference back to this fragment.
 */
public class ContactDetailFragment extends BaseFragment {

    public AppItemBinding binding;

    public AdminViewModel detailViewModel;
    public ContactStatusViewModel activityViewModel;
    public GroupChatViewModel adminRequestViewModel;

    public ContactItem contact;

    public DisplayImageOptions imageOptions;

    /**
     * Subscriptions for requests; onDestroy disposes all three before the fragment is torn down.
     */
    public Disposable requestDisposable, imageDisposable, contactDisposable;
    public UserRepository contactViewModel;
    public AppPreferences session;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must run before onCreateView, which uses contactViewModel and session; session and
        // sessionManager are both taken from the same sessionManagerProvider.
        AppComponent appComponent = (AppComponent) getOscarApplication().appComponent;
        repository = appComponent.repositoryProvider.get();
        audioPermissionRequest = appComponent.permissionRequestProvider.get();
        analyticsTracker = appComponent.provideAnalyticsTracker();
        itemCache = appComponent.itemCacheProvider.get();
        preferenceStore = appComponent.providePreferenceStore();
        uiState = appComponent.uiStateProvider.get();
        rxBus = appComponent.rxBusProvider.get();
        configManager = appComponent.configManagerProvider.get();
        sessionManager = appComponent.sessionManagerProvider.get();
        contactViewModel = appComponent.userRepositoryProvider.get();
        session = appComponent.sessionManagerProvider.get();
    }

    @Override
    public void handleIntent(final Intent intent) {
        // Guarded because an intent can arrive before onCreateView has created the view model; it
        // then just re-notifies the bindings with field id 0.
        if (detailViewModel != null) {
            detailViewModel.notifyPropertyChanged(0);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsTracker.logView("ContactDetail");

        if (getArguments() != null) {
            // Read the required "contact" navigation argument
            Bundle arguments = getArguments();
            // The contact is put into this map and read straight back, so contact ends up as the
            // same object taken from the bundle.
            HashMap<String, Object> map = new HashMap<>();
            // A bundle without the key throws here, while a bundle holding the key with a null
            // value passes this check and fails at the null test below.
            if (!BundleKeyChecker.hasBundleKey(ContactDetailFragmentArgs.class, arguments, "contact")) {
                throw new IllegalArgumentException("Required argument \"contact\" is missing and does not have an android:defaultValue");
            }
            // Checks the argument class itself, not the instance, so this only throws if
            // ContactItem implements neither interface.
            if (!Parcelable.class.isAssignableFrom(ContactItem.class)
                    && !Serializable.class.isAssignableFrom(ContactItem.class)) {
                throw new UnsupportedOperationException(TypeMessageBuilder.build(ContactItem.class, new StringBuilder(),
                        " must implement Parcelable or Serializable or must be an Enum."));
            }
            ContactItem item = (ContactItem) arguments.get("contact");
            if (item == null) {
                throw new IllegalArgumentException("Argument \"contact\" is marked as non-null but was passed a null value.");
            }
            map.put("contact", item);
            // When getArguments() is null this block is skipped and contact stays unset, which
            // onCreateView then dereferences.
            contact = (ContactItem) map.get("contact");
        }

        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        // The default profile drawable shows while a remote avatar is loading, and loaded images
        // are kept in both memory and disk caches.
        optionsBuilder.showImageOnLoading(R.drawable.default_profile);
        optionsBuilder.cacheInMemory(true).cacheOnDisk(true);
        // The circle is drawn by the displayer, which also stands for the cross-fade flag.
        optionsBuilder.displayer(new CircleBitmapDisplayer());
        imageOptions = optionsBuilder.build();

        // Scoped to the activity, so other fragments of the same activity get the same instance.
        activityViewModel = ViewModels.getViewModel(getActivity(), ContactStatusViewModel.class);
        observeViewModel(activityViewModel);
    }

    /**
     * Base for the integer codes handed to the listener, observer and callback objects below,
     * which add offsets of 1 to 9 to it.
     */
    public static final int DEFAULT_CODE = 0;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        binding = AppItemBinding.inflate(inflater, container, false);

        // Phone contacts need the contacts permission; the dispatcher carries this contact's id
        // into the permission result.
        if (contact.isPhoneContact()) {
            final String contactId = contact.getId();
            ((BaseActivity) getActivity()).requestContactsPermission(new CallbackDispatcher(this, contactId));
        }
        // The contact is assigned and announced before setViewModel, so the first binding pass
        // already sees it.
        detailViewModel = new FragmentViewModelProvider(this).get(AdminViewModel.class);
        detailViewModel.contact = contact;
        detailViewModel.notifyPropertyChanged(0);
        binding.setViewModel(detailViewModel);

        adminRequestViewModel = ViewModels.getViewModel(getActivity(), GroupChatViewModel.class);

        // Observed with the view's lifecycle owner, so the chat id callback stops when the view is
        // destroyed even if the activity-scoped view model lives on.
        adminRequestViewModel.chatIdEvent.observe(getViewLifecycleOwner(), new EventObserver<>(new ContactDetailCallback(this, 0)));

        // Touch blocking is applied to these four buttons for every contact kind; only the
        // listeners below differ by kind.
        TouchUtils.blockTouch(binding.removeButton.getRoot());
        TouchUtils.blockTouch(binding.deleteButton.getRoot());
        TouchUtils.blockTouch(binding.primaryButton.getRoot());
        TouchUtils.blockTouch(binding.editButton.getRoot());

        if (contact.isOscarContact()) {
            // Watches the relation between the signed-in user and this contact (code 1) and the
            // signed-in user's stats (code 0).
            contactViewModel.observeFriend(session.getUserId(), contact.getId())
                            .observe(getViewLifecycleOwner(), new ContactDetailObserver(this, DEFAULT_CODE + 1));

            contactViewModel.userDao.observeStats(contactViewModel.idHelper.getUserId())
                            .observe(getViewLifecycleOwner(), new ContactDetailObserver(this, DEFAULT_CODE));

            // Codes 1 to 6 go to app contacts, 7 and 8 to phone contacts, 9 and 0 to the two icons
            // below, so no two views of one contact kind share a code.
            binding.removeButton.getRoot().setOnClickListener(new ContactDetailClickListener(this, DEFAULT_CODE + 1));
            binding.deleteButton.getRoot().setOnClickListener(new ContactDetailClickListener(this, DEFAULT_CODE + 2));
            binding.primaryButton.getRoot().setOnClickListener(new ContactDetailClickListener(this, DEFAULT_CODE + 3));
            binding.editButton.getRoot().setOnClickListener(new ContactDetailClickListener(this, DEFAULT_CODE + 4));
            binding.requestButton.getRoot().setOnClickListener(new ContactDetailClickListener(this, DEFAULT_CODE + 5));
            binding.title.setOnClickListener(new ContactDetailClickListener(this, DEFAULT_CODE + 6));

            viewsToToggle.addAll(Arrays.asList(binding.removeButton.getRoot(),
                                                binding.deleteButton.getRoot(),
                                                binding.primaryButton.getRoot(),
                                                binding.editButton.getRoot()));

        } else if (contact.isPhoneContact()) {
            // Phone contacts get only remove and delete handlers and an invisible title; a contact
            // of neither kind gets no button handlers and keeps its title.
            binding.removeButton.getRoot().setOnClickListener(new ContactDetailClickListener(this, DEFAULT_CODE + 7));
            binding.deleteButton.getRoot().setOnClickListener(new ContactDetailClickListener(this, DEFAULT_CODE + 8));
            binding.title.setVisibility(View.INVISIBLE);
        }

        binding.trailingIcon.setOnClickListener(new ContactDetailClickListener(this, DEFAULT_CODE + 9));
        binding.leadingIcon.setOnClickListener(new ContactDetailClickListener(this, DEFAULT_CODE));

        // Needs both the binding created above and imageOptions built in onCreate.
        loadContactImage();

        // For app contacts the edit button is added here a second time, since the branch above
        // already added it.
        viewsToToggle.addAll(Arrays.asList(binding.requestButton.getRoot(),
                                            binding.editButton.getRoot(),
                                            binding.trailingIcon));

        observeEvents(binding.deleteButton.getRoot());
        observeEvents(binding.primaryButton.getRoot());

        return binding.getRoot();
    }


    /**
     * Returns true when the caller must stop because the contact has no number. Example: a null or
     * empty number list shows the add-number dialog and returns true, while one stored number
     * returns false and shows nothing.
     */
    public final boolean promptForMissingNumber() {

        if (contact.getNumbers() != null && !contact.getNumbers().isEmpty()) {
            return false;
        }

        new MaterialAlertDialogBuilder(getActivity()).setMessage(R.string.call_contact_wo_number_error)
                .setPositiveButton(R.string.add_number, new DialogButtonListener(this))
                .setNegativeButton(R.string.cancel, DialogCancelListeners.INSTANCE).show();
        return true;
    }


    /**
     * Logs the selection, then asks for confirmation; the task with code 4 runs only if the user
     * taps yes.
     */
    public final void requestAdminAccess() {
        FirebaseEvents.logSelectContent("adminRequest", "ACTION");
        // The wait indicator is shown under the confirm dialog. Dismissing that dialog without
        // confirming hides it again.
        showPleaseWait();
        showConfirmDialog(R.string.title_request_admin_alert,
                getString(R.string.text_request_admin_alert),
                new ContactDetailTask(this,4));
    }


    /**
     * Static so callbacks can report a failure with just a fragment reference. Any non-HTTP error
     * keeps code 0, which matches none of the branches and shows the service-unavailable message.
     * Example: HTTP 409 shows the pending-request toast, 204, 401 and 402 show the unknown-error
     * toast, and 500 or any other code shows service unavailable. Every path hides the progress
     * dialog first and then navigates back.
     */
    public static void handleRequestError(ContactDetailFragment fragment, final Throwable throwable) {

        throwable.printStackTrace();

        int code = DEFAULT_CODE;

        if (throwable instanceof HttpException) {
            code = ((HttpException) throwable).code();
        }

        int noContent = 204;

        fragment.dismissProgressDialog();
        if (code != noContent) {
            if (code == 409) {
                Toast.makeText(fragment.getActivity(), R.string.pending_admin_request, Toast.LENGTH_SHORT).show();
            } else if (code == 500) {
                Toast.makeText(fragment.getActivity(), R.string.service_unavailable_try_later, Toast.LENGTH_SHORT).show();
            } else
            if (code == 401 || code == 402) {
                Toast.makeText(fragment.getActivity(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(fragment.getActivity(), R.string.service_unavailable_try_later, Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(fragment.getActivity(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
        }

        fragment.navigateBackFromView(fragment.getView());
    }

    public final void showConfirmDialog(int titleRes, String message, Runnable action) {

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getActivity());

        builder.setMessage(message);

        builder.setTitle(titleRes);

        // A one-element array lets the anonymous listeners share a mutable flag despite Java's
        // effectively-final rule for captured locals.
        final boolean[] confirmed = {false};

        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Set before the dialog dismisses itself after this click, so the dismiss listener
                // leaves the wait indicator visible while the action runs.
                confirmed[0] = true;
                showPleaseWait();
                action.run();
            }
        });

        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dismiss listener also runs after this, with the flag still false, so the
                // progress dialog is hidden a second time.
                dialog.dismiss();
                dismissProgressDialog();
            }
        });

        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Covers back presses and outside taps as well as the no button: without a
                // confirmation the wait indicator is taken down.
                if (!confirmed[0]) {
                    dismissProgressDialog();
                }
            }
        });

        builder.show();
    }

    public final void loadContactImage() {

        // App contacts load their remote image into extraIcon with the circular, cached options;
        // phone contacts set avatar directly.
        if (contact.isOscarContact()) {

            ImageLoader.getInstance().displayImage(contact.getImage(), binding.extraIcon, imageOptions);

        } else if (contact.isPhoneContact()) {

            // An empty image string is treated like null and falls back to the default profile
            // drawable; a contact of neither kind gets no image.
            if (contact.getImage() != null && contact.getImage().length() > 0) {
                binding.avatar.setImageURI(Uri.parse(contact.getImage()));
            } else {
                binding.avatar.setImageDrawable(getResources().getDrawable(R.drawable.default_profile));
            }

        }

    }

    @Override
    public String getScreenName() {
        // Matches the view name logged in onCreate.
        return "ContactDetail";
    }

    @Override
    public void onDestroy() {
        // The subscriptions are disposed before super.onDestroy so none of them outlives the
        // fragment.
        disposeSubscription(requestDisposable);
        disposeSubscription(imageDisposable);
        disposeSubscription(contactDisposable);
        super.onDestroy();
    }

}
