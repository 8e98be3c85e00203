/*
 * Runs an account-settings screen that shows and edits a user's name, birthday, gender, email and
 * avatar, either for the signed-in user or, in admin view, for another user named by the
 * navigation argument. onAttach takes collaborators from the application component, and onCreate
 * resolves the target id and registers an "updateUser" receiver that refreshes avatars here and in
 * sibling fragments. onCreateView binds the views and either fills them from a user object kept
 * from an earlier view or observes the user view model. checkForChanges compares the fields with
 * the profile view model and, on any difference, swaps logout for save. copyFieldsToUser writes
 * the fields into the user object and submitUserUpdate sends that object to the API.
 */
package com.lanlenex.oscar.apps.settings;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.SeniorNavDirections;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.ClientListFragment;
import com.lanlenex.oscar.apps.PreferencesFragment;
import com.lanlenex.oscar.apps.RemoteAdminFragment;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.UserUpdateRequest;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.silvertech.R;

import app.ui.ActivityTouchListener;
import app.ui.UiChangeObserver;

import app.settings.ui.AccountCallbacks;
import app.settings.ui.AccountClickListener;
import app.settings.ui.AccountDelayedRunnable;
import app.settings.ui.AccountSettingsFragmentArgs;
import app.settings.ui.ActionNavAccountSettingsToNavCropImageFragment;

import app.data.UserRepository;

import app.viewmodel.AvatarHolder;
import app.viewmodel.ContactListViewModel;
import app.viewmodel.ProfileViewModel;
import app.viewmodel.UserViewModel;

import app.launcher.AppPreferences;
import app.launcher.CircleBorder;
import app.launcher.DisplayOptionsFactory;
import app.launcher.LogoutManager;
import app.launcher.SimpleTextWatcher;

import app.ui2.FocusChangeListener;
import app.ui2.ViewModelBaseFragment;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.viewmodel2.PickerViewModel;

import app.support.BiCallback;
import app.support.DeepLinkRouter;
import app.support.ValueCallback;

import app.socket.ApiRepository;
import app.di2.AppComponent;
import app.core.event.EventObserver;
import app.events2.AnalyticsTracker;
import analytics.events.FirebaseEvents;
import app.data.BroadcastHelper;

public class AccountSettingsFragment extends ViewModelBaseFragment {
    public account.AccountService uploader;
    public app.socket.ApiRepository apiRepository;
    public app.events2.AppEventLogger userManager;
    public app.launcher.ActionHandler messagingClient;
    public app.data.ContactRepository contactRepository;
    public app.launcher.AppPreferences preferences;

    /**
     * Key under which onSaveInstanceState stores avatarChanged.
     */
    private static final String AVATAR_CHANGE = "avatarChange";
    /**
     * Set when a new avatar is chosen; while non-null, checkForChanges compares it with the
     * profile avatar URL and copyFieldsToUser writes it into the user.
     */
    public Uri newAvatarUri;

    public ImageView avatarView;

    public TextView  genderText;
    public ProfileViewModel accountViewModel;
    public UserViewModel userViewModel;
    public    EditText firstNameInput;
    public    EditText lastNameInput;
    public    EditText birthdayInput;
    public    EditText emailInput;

    public    ImageView logoutView;

    /**
     * Birthday parts as Calendar returns them, so the month is zero-based: 5 March 1950 is kept as
     * birthYear 1950, birthMonth 2, birthDay 5, and formatBirthday turns that into "1950-03-05".
     */
    public    int birthMonth;
    public    int birthDay;
    public    int birthYear;
    public    TextView feedbackView;
    public    DisplayImageOptions imageOptions;
    public    boolean showBackButton;
    public    String seniorId;
    /**
     * When non-null at view creation, the fields are filled from it; onDestroyView copies the
     * fields back into it, so a recreated view shows unsaved edits.
     */
    public    FullUser user;
    /**
     * Static, so the value set in onCreate is shared across instances and read again in
     * onCreateView to hide feedback and logout.
     */
    public    static boolean isAdminView;
    public    io.reactivex.disposables.Disposable updateDisposable;
    public              AvatarHolder settingsViewModel;
    public    Uri pendingImageUri;
    /**
     * Starts at 0; setGenderText only has labels for 1 and 2, so 0 leaves the gender text as it
     * is.
     */
    public Integer gender = 0;

    public    TextView userDetailsView;
    public    View firstNameLayout;
    public    View lastNameLayout;
    public    View birthdayLayout;
    public    View saveView;
    public    View subscriptionView;
    public    View backLayout;
    public    View genderLayout;
    public    ImageView backImageView;
    public          boolean changed;
    /**
     * Set by checkForChanges whenever any field differs, not only the avatar.
     */
    public          boolean avatarChanged;
    public          String avatarPath;
    public LogoutManager navigator;
    public app.calls2.CallFetcher requestHelper;
    public UserRepository sessionHelper;
    public AppPreferences userSession;
    public PickerViewModel pickerViewModel;

    /**
     * Every keystroke clears the error markers on all four inputs, then recomputes whether the
     * form differs from the stored profile.
     */
    public TextWatcher fieldWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            firstNameInput.setError(null);
            lastNameInput.setError(null);
            birthdayInput.setError(null);
            emailInput.setError(null);
            checkForChanges();
        }
    };

    @Override
    public void handleIntent(Intent intent) {
        updateSubscriptionVisibility();
    }

    /**
     * Clears focus and hides the soft keyboard before navigating to the global date-picker dialog,
     * seeding it with the stored year, zero-based month and day so it opens on the current
     * birthday.
     */
    public static void showDatePicker(AccountSettingsFragment fragment, View view) {
        view.clearFocus();
        fragment.hideKeyboard(view);
        SeniorNavDirections.ActionGlobalDialogDatePicker directions = SeniorNavDirections.actionGlobalDialogDatePicker(fragment.birthYear, fragment.birthMonth, fragment.birthDay, 0);
        DeepLinkRouter.navigateSafely(fragment.getNavController(), directions);
    }

    /**
     * Handles "updateUser" broadcasts carrying "avatarUrl" and "id" extras. The avatar is reloaded
     * on this screen only when the id is the signed-in user or the viewed user; sibling fragments
     * found by tag are then refreshed.
     */
    public BroadcastReceiver userUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            intent.getStringExtra("avatarUrl");
            String avatarUrl = intent.getStringExtra("avatarUrl");
            String userId = intent.getStringExtra("id");
            if(userId.equals(userSession.getUserId())|| userId.equals(seniorId)) {
                // Drop the cached copies of the old avatar before showing it again
                ImageLoader imageLoader = ImageLoader.getInstance();
                // The disk copy is deleted so the following displayImage downloads the new picture
                // rather than showing the cached one.
                File cachedFile = imageLoader.getDiskCache().get(avatarUrl);
                if (cachedFile != null && cachedFile.exists()) {
                    cachedFile.delete();
                }
                MemoryCache memoryCache = imageLoader.getMemoryCache();
                // Memory cache keys can carry a size suffix after the URL, so prefix matching
                // catches every cached size; keys are collected first and removed in a second loop
                // so the cache is not changed while its keys are being iterated.
                ArrayList<String> staleKeys = new ArrayList<>();
                for (String key : memoryCache.keys()) {
                    if (key.startsWith(avatarUrl)) {
                        staleKeys.add(key);
                    }
                }
                for (String key : staleKeys) {
                    memoryCache.remove(key);
                }
                ImageLoader.getInstance().displayImage(avatarUrl, avatarView, imageOptions);
            }
            FragmentManager fragmentManager = getFragmentManager();
            if(fragmentManager!= null) {
                // The home list's avatar is refreshed only when the "junior_home" fragment exists,
                // no "admin_mode" fragment is present, and the update concerns the signed-in user.
                if(fragmentManager.findFragmentByTag("junior_home")!= null && fragmentManager.findFragmentByTag("admin_mode") == null) {
                    if(userId.equals(userSession.getUserId())) {
                        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
                        builder.cacheInMemory(true);
                        builder.cacheOnDisk(true);
                        builder.considerExifParams(true);
                        builder.displayer(new CircleBorder(Integer.valueOf(-1), 4.0F));
                        // This overwrites the imageOptions field, so later avatar loads on this
                        // screen use these options instead of the ones from onCreate.
                        imageOptions = builder.build();
                        ClientListFragment clientListFragment = (ClientListFragment) fragmentManager.findFragmentByTag("junior_home");
                        ImageLoader.getInstance().displayImage(avatarUrl, clientListFragment.avatarView, imageOptions);
                    }
                }
                // In the preferences screen the profile picture is refreshed for either id, while
                // the remote-admin image, if that fragment exists, is refreshed whatever the id.
                if(fragmentManager.findFragmentByTag("preferences") != null) {
                    DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
                    builder.cacheInMemory(true);
                    builder.cacheOnDisk(true);
                    builder.showImageOnFail(R.drawable.default_profile);
                    builder.showImageOnLoading(R.drawable.transparent);
                    builder.considerExifParams(true);
                    builder.displayer(new CircleBorder());
                    imageOptions = builder.build();
                    if(userId.equals(userSession.getUserId())|| userId.equals(seniorId)) {
                        PreferencesFragment preferencesFragment = (PreferencesFragment) fragmentManager.findFragmentByTag("preferences");
                        ImageLoader.getInstance().displayImage(avatarUrl, preferencesFragment.profileImage, imageOptions);
                    }
                    RemoteAdminFragment remoteAdminFragment = (RemoteAdminFragment) fragmentManager.findFragmentByTag("admin_mode");
                    if(remoteAdminFragment != null) {
                        ImageLoader.getInstance().displayImage(avatarUrl, remoteAdminFragment.userImage, imageOptions);
                    }
                }
            }
        }
    };

    /**
     * Registered under "subscriptionSuccessSettings" only outside admin view, and unregistered in
     * onDestroy.
     */
    public BroadcastReceiver subscriptionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String msg = intent.getStringExtra("date");
            if(msg != null) {
                String renewalDate = intent.getStringExtra("date");
            }
        }
    };

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        AppComponent component = (AppComponent) getOscarApplication().component;
        uploader = component.uploaderProvider.get();
        apiRepository = component.apiRepositoryProvider.get();
        userManager = component.userManager();
        messagingClient = component.messagingClientProvider.get();
        this.requestHelper = component.requestHelper();
        contactRepository = component.contactRepositoryProvider.get();
        rxBus = component.rxBusProvider.get();
        configManager = component.configManagerProvider.get();
        preferences = component.preferencesProvider.get();
        navigator = component.logoutManager();
        sessionHelper = component.userRepositoryProvider.get();
        userSession = component.preferencesProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsTracker.logView("AccountInfo");
        accountViewModel = new ViewModelProvider(getActivity()).get(ProfileViewModel.class);
        userViewModel = new ViewModelProvider(getActivity()).get(UserViewModel.class);
        settingsViewModel = new ViewModelProvider(getActivity()).get(AvatarHolder.class);
        // Obtaining it here creates the activity-scoped instance if none exists yet.
        new ViewModelProvider(getActivity()).get(ContactListViewModel.class);
        pickerViewModel = new ViewModelProvider(getActivity()).get(PickerViewModel.class);
        if (getArguments() != null) {
            // An id from the arguments is stored in viewModel2 for later instances; without one,
            // the id left there earlier is used.
            seniorId = AccountSettingsFragmentArgs.fromBundle(getArguments()).getUserId();
            if (seniorId != null) {
                viewModel2.userId = seniorId;
            } else {
                seniorId = viewModel2.userId;
            }

            String id = seniorId;
            if (id != null) {
                // Admin view means the target id is not the signed-in user; when the id is null
                // the crash is only recorded and isAdminView keeps its previous static value.
                isAdminView = !userSession.isCurrentUser(id);
            } else {
                FirebaseCrashlytics.getInstance()
                    .recordException(new Exception("seniorId is null in AccountSettingsFragment's " + "arguments"));
            }
            // Registered only when arguments are present, and against the activity's local
            // broadcast manager, so avatar updates also reach this fragment while its view is
            // gone.
            LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(userUpdateReceiver, new IntentFilter("updateUser"));
            showBackButton = AccountSettingsFragmentArgs.fromBundle(getArguments()).getShowBack();
        }
        imageOptions = DisplayOptionsFactory.create();

        // Observed with the fragment itself as lifecycle owner, so the observer lasts across view
        // recreation until the fragment is destroyed.
        settingsViewModel.avatarUri.observe(this, new EventObserver<>((ValueCallback) new AccountCallbacks(this, 4)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FirebaseEvents.logSelectContent(SettingsFragment.TAG + " NAME_SETTINGS", "VIEW");
        View view = inflater.inflate(R.layout.fragment_settings_name, container, false);

        userDetailsView = view.findViewById(R.id.user_details);
        emailInput = view.findViewById(R.id.etEmail);
        feedbackView = view.findViewById(R.id.button_feedback);
        firstNameLayout = view.findViewById(R.id.first_name_layout);
        firstNameInput = view.findViewById(R.id.first_name);
        lastNameLayout = view.findViewById(R.id.last_name_layout);
        lastNameInput = view.findViewById(R.id.last_name);
        birthdayLayout = view.findViewById(R.id.birthday_layout);
        birthdayInput = birthdayLayout.findViewById(R.id.birthday);
        saveView = view.findViewById(R.id.save);
        subscriptionView = view.findViewById(R.id.button_my_subscription);
        backLayout = view.findViewById(R.id.back);
        backImageView = backLayout.findViewById(R.id.back_image);
        avatarView = view.findViewById(R.id.avatar);
        genderText = view.findViewById(R.id.tvGender);
        genderLayout = view.findViewById(R.id.gender_layout);
        logoutView = view.findViewById(R.id.logout);
        // Observed with the view's lifecycle owner, so the observer is dropped with the view and
        // added again when onCreateView runs next.
        pickerViewModel.dateByDay.observe(getViewLifecycleOwner(), new EventObserver<>((BiCallback) new AccountCallbacks(this, 0)));

        // Without the "preferences" fragment the details block is centered in its parent.
        if (getFragmentManager().findFragmentByTag("preferences") == null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            userDetailsView.setLayoutParams(params);
        }

        // Feedback is offered only for the user's own account.
        if (!isAdminView) {
            feedbackView.setOnClickListener(new AccountClickListener(this, 0));
        } else {
            feedbackView.setVisibility(View.GONE);
        }

        // A kept user means the view is being recreated; binding from it restores edits copied in
        // onDestroyView, and checkForChanges shows the save button again if those edits differ
        // from the profile.
        if (user != null) {
            bindUser(user);
            bindClickListeners();
            checkForChanges();
        } else {
            // Mended: the buttons were bound only on a recreated view, so a first visit's Save did
            // nothing (the save click's own "user is null" check expects them bound before the load).
            bindClickListeners();
            // First visit: the fields are filled when the observed user arrives.
            userViewModel.getUser(seniorId).observe(getViewLifecycleOwner(), new UiChangeObserver(this));
            // For another user's account a please-wait indicator is shown and a delayed task is
            // posted to run after 6000 ms.
            if (!userSession.isCurrentUser(seniorId)) {
                showPleaseWait();
                new Handler().postDelayed(new AccountDelayedRunnable(this, 0),
                    6000L);
            }
        }
        updateSubscriptionVisibility();
        // Logout is hidden in admin view; the subscription receiver is registered only for the
        // user's own account.
        if (isAdminView) {
            logoutView.setVisibility(View.GONE);
        } else {
            BroadcastHelper.register("subscriptionSuccessSettings",
                LocalBroadcastManager.getInstance(getActivity()), this.subscriptionReceiver);
        }

        // (setupLogoutView: the image button's press animation, as the other screens set it.)
        app.actions.ImageTouchUtils.blockTouch(logoutView);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers are released when the fragment is destroyed rather than when its view is,
        // matching registration in onCreate and onCreateView.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(subscriptionReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(userUpdateReceiver);
    }

    @Override
    public void onDestroyView() {
        // Copying before the view is torn down keeps unsaved edits in user for the next
        // onCreateView.
        if (user != null) {
            copyFieldsToUser();
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Added to createDisposables rather than the updateDisposable field.
        io.reactivex.disposables.Disposable updateDisposable = rxBus.observeConnectivity(getActivity(), new AccountCallbacks(this, 3));
        createDisposables.add(updateDisposable);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // "dialog" is always written as true; of these values only "path" is read back, in
        // onViewStateRestored.
        outState.putBoolean("dialog", true);
        outState.putBoolean("change", changed);
        outState.putBoolean(AVATAR_CHANGE, avatarChanged);
        outState.putString("path", avatarPath);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (updateDisposable != null && !updateDisposable.isDisposed()) {
            updateDisposable.dispose();
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedState) {
        if (savedState != null) {
            // Only the avatar path is restored; changed and avatarChanged are recomputed from the
            // fields.
            avatarPath = savedState.getString("path");
        }

        super.onViewStateRestored(savedState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        avatarView.setEnabled(true);
        avatarView.setClickable(true);

        switch (requestCode) {
            // The chooser returns a "result" extra: "capture_photo" asks the base activity for
            // storage and camera access, "choose_from_gallery" asks for external-storage read
            // access; both need the activity to be a BaseActivity.
            case 15:
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    String behavior = intent.getStringExtra("result");
                    if (behavior != null) {
                        if ("capture_photo".equals(behavior) &&
                            getActivity() instanceof BaseActivity) {
                            ((BaseActivity) getActivity()).requestStorageAndCamera(new AccountCallbacks(this, 1));
                        }
                        if ("choose_from_gallery".equals(behavior) &&
                            getActivity() instanceof BaseActivity) {
                            BaseActivity activity = (BaseActivity) getActivity();
                            activity.requestPermission(activity.permissionCallback = new AccountCallbacks(this, 2),
                                5,
                                Manifest.permission.READ_EXTERNAL_STORAGE);
                        }
                    }
                }
                break;
            // A returned picture's data URI is kept in pendingImageUri and passed to the crop
            // screen; a non-OK result dismisses the progress dialog and stops.
            case 11:
                if (resultCode != Activity.RESULT_OK) {
                    dismissProgressDialog();
                    return;
                } else {
                    pendingImageUri = intent.getData();
                    ActionNavAccountSettingsToNavCropImageFragment action =
                        new ActionNavAccountSettingsToNavCropImageFragment(pendingImageUri, null);
                    DeepLinkRouter.navigateSafely(getNavController(), action);
                }
                break;
            // The crop screen receives pendingImageUri, the URI stored before this result arrived,
            // since this result's intent is not read.
            case 5:
                if (resultCode != Activity.RESULT_OK) {
                    dismissProgressDialog();
                    return;
                } else {
                    ActionNavAccountSettingsToNavCropImageFragment action =
                        new ActionNavAccountSettingsToNavCropImageFragment(pendingImageUri, null);
                    DeepLinkRouter.navigateSafely(getNavController(), action);
                }
                break;
        }
    }

    /**
     * Fills the views from a user: avatar through the image loader, email, first and last names,
     * birthday and gender.
     */
    public final void bindUser(FullUser user) {
        ImageLoader.getInstance().displayImage(user.getAvatarUrl(), avatarView, imageOptions);
        // A present email is made read-only and dimmed; touching it shows the email-disabled
        // warning instead of editing.
        if (user.getEmail() != null && !user.getEmail().isEmpty()) {
            emailInput.setText(user.getEmail());
            emailInput.setAlpha(.5f);
            emailInput.setFocusable(false);
            emailInput.setFocusableInTouchMode(false);
            emailInput.setOnTouchListener(new ActivityTouchListener(this,R.string.email_disabled_warning));
        }
        setTextIfChanged(firstNameInput, user.getFirst());
        setTextIfChanged(lastNameInput, user.getLast());

        // A null or empty birthday, or one that does not parse as "yyyy-MM-dd", shows the
        // undefined label; formatBirthday later turns that label into an empty string.
        if (user.getBirthday() == null || user.getBirthday().equals("")) {
            setTextResource(birthdayInput, R.string.undefined);
        } else {
            try {
                setBirthday(DateUtils.parseDate(user.getBirthday(), "yyyy-MM-dd"));
            } catch (NumberFormatException | StringIndexOutOfBoundsException | ParseException e) {
                e.getLocalizedMessage();
                setTextResource(birthdayInput, R.string.undefined);
            }
        }

        // A null gender leaves both the field and the label untouched.
        if (user.getGender()!= null) {
            this.gender = user.getGender();
            setGenderText(gender);
        }
    }

    public final void setTextResource(TextView textView, int resId) {
        setTextIfChanged(textView, getString(resId));
    }

    /**
     * Skipping equal text avoids setText, which would otherwise fire text watchers and reset the
     * cursor.
     */
    public final void setTextIfChanged(TextView textView, String value) {
        if (!textView.getText().toString().equals(value)) {
            textView.setText(value);
        }
    }

    public final void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(
            Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
            0);
    }

    /**
     * Shows the formatted date and stores its year, zero-based month and day for the picker and
     * formatBirthday.
     */
    public void setBirthday(Date date) {
        birthdayInput.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        birthdayInput.setText(DateUtils.formatDate(date));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        birthYear = calendar.get(Calendar.YEAR);
        birthMonth = calendar.get(Calendar.MONTH);
        birthDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The birthday goes through formatBirthday, so the undefined label becomes an empty string;
     * the avatar URL is replaced only when a new avatar was chosen.
     */
    public final void copyFieldsToUser() {
        String birthdayStr = formatBirthday();

        user.setFirst(firstNameInput.getText().toString());
        user.setLast(lastNameInput.getText().toString());
        user.setEmail(emailInput.getText().toString());
        user.setGender(gender);
        user.setBirthday(birthdayStr);

        if (newAvatarUri != null) user.setAvatarUrl(newAvatarUri.toString());
    }

    /**
     * Each listener carries an index that picks its action; the back control is shown and made
     * clickable only when the arguments asked for it.
     */
    public final void bindClickListeners() {
        logoutView.setOnClickListener(new AccountClickListener(this, 1));
        firstNameLayout.setOnClickListener(new AccountClickListener(this, 2));
        lastNameLayout.setOnClickListener(new AccountClickListener(this, 3));
        birthdayInput.setOnClickListener(new AccountClickListener(this, 4));
        birthdayLayout.setOnClickListener(new AccountClickListener(this, 5));
        avatarView.setOnClickListener(new AccountClickListener(this, 6));
        saveView.setOnClickListener(new AccountClickListener(this, 7));
        subscriptionView.setOnClickListener(new AccountClickListener(this, 8));

        if (showBackButton) {
            backLayout.setOnClickListener(new AccountClickListener(this, 9));
            backLayout.setVisibility(View.VISIBLE);
        } else {
            backLayout.setVisibility(View.GONE);
        }
        genderLayout.setOnClickListener(new AccountClickListener(this, 10));

        birthdayInput.setOnFocusChangeListener(new FocusChangeListener(this));
    }

    /**
     * Driven by the remote config; also rerun from handleIntent.
     */
    public void updateSubscriptionVisibility() {
        if (configManager.getConfig().isSubscriptionManagementEnabled()) {
            subscriptionView.setVisibility(View.VISIBLE);
        } else {
            subscriptionView.setVisibility(View.GONE);
        }
    }

    /**
     * Compares each field with accountViewModel.profile. The birthday uses startsWith, so a stored
     * "1950-03-05" followed by a time part still matches "1950-03-05"; a null last name skips that
     * comparison.
     */
    public final void checkForChanges() {
        FullUser current = accountViewModel.profile;
        changed = !current.getFirst().equals(firstNameInput.getText().toString()) || (
            (current.getLast() != null) &&
                !current.getLast().equals(lastNameInput.getText().toString())) || ((
            current.getBirthday() != null) && !current.getBirthday().startsWith(formatBirthday())) || (current.getBirthday() == null && !formatBirthday().isEmpty()) || (newAvatarUri != null && !current.getAvatarUrl().equals(newAvatarUri.toString())) || (current.getGender() != null && !current.getGender().equals(gender)) || (current.getGender() == null && gender != null) ;

        // Nothing here turns these back, so once a difference is seen the save button stays until
        // the view is rebuilt.
        if (changed) {
            avatarChanged = true;
            logoutView.setVisibility(View.GONE);
            saveView.setVisibility(View.VISIBLE);
            backImageView.setImageResource(R.drawable.ic_clear_white_24dp);
        }
    }

    /**
     * Values other than 1 and 2 leave the label unchanged.
     */
    public final void setGenderText(int gender) {
        switch (gender) {
            case 1:
                setTextResource(genderText, R.string.male);
                break;

            case 2:
                setTextResource(genderText, R.string.female);
                break;
        }
    }

    /**
     * Returns an empty string when the birthday field is empty or shows the undefined label.
     * Otherwise the result is built from birthYear, birthMonth and birthDay, not from the
     * displayed text.
     */
    public final String formatBirthday() {

        String birthdayStr = "";

        if (birthdayInput.getText().toString().isEmpty() || birthdayInput.getText()
            .toString()
            .equals(getString(R.string.undefined))) {
            return birthdayStr;
        }

        // Pads to two digits and shifts the month to one-based: birthDay 5 and birthMonth 2 give
        // "05" and "03"; birthMonth 11 gives "12".
        String day = birthDay <= 9 ? "0" + birthDay : String.valueOf(birthDay);
        String month = birthMonth + 1 <= 9 ? "0" + (birthMonth + 1) : String.valueOf(birthMonth + 1);

        String[] tokens = birthdayInput.getText().toString().split(" ");
        String apiDate = "";
        for (String token : tokens) {
            if (token.length() < 3) {
                apiDate += "-";
                if (token.length() < 2) {
                    apiDate += "0";
                }
            }
            apiDate += token;
        }
        birthdayStr = birthYear + "-" + month + "-" + day;
        return birthdayStr;
    }

    /**
     * Sends the values held in user, not in the input fields, so copyFieldsToUser must run first
     * for edits to be included.
     */
    public final void submitUserUpdate() {
        ApiRepository repository = this.apiRepository;
        String userID = user.getUserID();
        String first = user.getFirst();
        String last = user.getLast();
        String email = user.getEmail();
        String birthday = user.getBirthday();
        int genderValue = user.getGender();
        UserUpdateRequest request = new UserUpdateRequest(first, last, email, birthday, genderValue);
        // The first callback receives the API result and the second any error.
        repository.applySchedulers(repository.apiService.updateUser(repository.session.getAuthToken(), userID, request))
            .subscribe(new AccountCallbacks(this, 5), new AccountCallbacks(this, 6));
    }

    @Override
    public String getScreenName() {
        return "AccountInfo";
    }

}
