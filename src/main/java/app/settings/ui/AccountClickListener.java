/*
 * Routes every click on the account settings screen to one branch, chosen by the action code given
 * at construction. Most branches act directly on the fragment's views and fields. Others open
 * dialogs handled by SettingsDialogListener, or start asynchronous work whose results return
 * through AccountCallbacks. The save branch validates the form in a fixed order and copies the
 * fields into the user. It then either uploads a new avatar first or submits the update directly.
 */
package app.settings.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.BaseFragment;
import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.apps.settings.AccountSettingsFragment;
import com.lanlenex.oscar.util.DateUtils;
import com.lanlenex.silvertech.R;
import app.callbacks.DismissClickListener;
import app.callbacks.ResultDispatcher;
import app.socket.ApiRepository;
import app.support.DeepLinkRouter;
import app.support.NumberUtils;

import java.text.ParseException;
import java.util.Date;
import java.util.Objects;

public final class AccountClickListener implements View.OnClickListener {
    /**
     * 0 feedback, 1 logout, 2 and 3 name fields, 4 and 5 date picker, 6 avatar, 7 save, 8
     * subscription, 9 back; any other value opens the gender chooser.
     */
    public final int action;
    public final AccountSettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        AccountSettingsFragment fragment = this.fragment;
        // Starts false and is still false whenever the subscription branch reads it. In the save
        // branch it becomes true only when the birthday parses to a date before now.
        boolean z11 = false;
        // Marks an active subscription and is cleared when paidUntil is null or "-".
        boolean z12 = true;
        switch (action) {
            case 0:
                BaseFragment fragment2 = fragment;
                ActionOnlyNavDirections navAction = new ActionOnlyNavDirections(R.id.action_nav_account_settings_to_nav_feedback);
                DeepLinkRouter.navigateSafely(fragment2.getNavController(), navAction);
                return;
            case 1:
                Objects.requireNonNull(fragment);
                // Yes goes to SettingsDialogListener with code 1, which logs out; no only
                // dismisses the dialog.
                new MaterialAlertDialogBuilder(fragment.getActivity()).setNegativeButton(R.string.no, DismissClickListener.DISMISS_ONLY).setPositiveButton(R.string.yes, new SettingsDialogListener(fragment, 1)).setMessage(fragment.getString(R.string.are_you_sure_logout)).show();
                return;
            case 2:
                fragment.firstNameInput.requestFocus();
                EditText editText = fragment.firstNameInput;
                // The cursor is moved to the end of the text before the keyboard opens, so typing
                // continues after the existing name.
                editText.setSelection(editText.getText().length());
                ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(fragment.firstNameInput, InputMethodManager.SHOW_IMPLICIT);
                return;
            case 3:
                fragment.lastNameInput.requestFocus();
                EditText editText2 = fragment.lastNameInput;
                editText2.setSelection(editText2.getText().length());
                ((InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(fragment.lastNameInput, InputMethodManager.SHOW_IMPLICIT);
                return;
            case 4:
                AccountSettingsFragment.showDatePicker(fragment, view);
                return;
            case 5:
                AccountSettingsFragment.showDatePicker(fragment, view);
                return;
            case 6:
                if (!NumberUtils.isOnline(fragment.getActivity())) {
                    Toast.makeText(fragment.getActivity(), R.string.not_connected, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Disabled to block repeated taps while permissions are requested;
                // AccountCallbacks with code 9 re-enables it on denial.
                fragment.avatarView.setClickable(false);
                fragment.avatarView.setEnabled(false);
                if (fragment.getActivity() instanceof BaseActivity) {
                    ((BaseActivity) BaseActivity.class.cast(fragment.getActivity())).requestStorageAndCamera(new AccountCallbacks(fragment, 9));
                    return;
                }
                return;
            case 7:
                // Checks run in this order and stop at the first failure, so at most one error
                // appears: user loaded, network, first name empty or containing "@", last name
                // empty or containing "@", then birthday.
                if (fragment.user == null) {
                    FirebaseCrashlytics.getInstance().recordException(new Exception("User is null in AccountSettingsFragment#onSaveClicked"));
                    return;
                } else if (!NumberUtils.isOnline(fragment.getActivity())) {
                    NumberUtils.showNetworkError(fragment.getActivity());
                    return;
                } else if (fragment.firstNameInput.getText().length() == 0) {
                    fragment.firstNameInput.setError(fragment.getString(R.string.empty_field));
                    return;
                } else if (fragment.firstNameInput.getText().toString().contains("@")) {
                    fragment.firstNameInput.setError(fragment.getString(R.string.at_in_name));
                    return;
                } else if (fragment.lastNameInput.getText().length() == 0) {
                    fragment.lastNameInput.setError(fragment.getString(R.string.empty_field));
                    return;
                } else if (fragment.lastNameInput.getText().toString().contains("@")) {
                    fragment.lastNameInput.setError(fragment.getString(R.string.at_in_name));
                    return;
                } else {
                    // The birthday is checked only when the field holds something other than empty
                    // text or the "undefined" string.
                    if (!fragment.birthdayInput.getText().toString().isEmpty() && !fragment.birthdayInput.getText().toString().equals(fragment.getString(R.string.undefined))) {
                        String formatBirthday = fragment.formatBirthday();
                        try {
                            // A parse failure leaves z11 false, so an unreadable date gets the
                            // same future-birthday error. A formatted value such as 2090-01-01 is
                            // not before now and is rejected the same way.
                            z11 = DateUtils.parseDate(formatBirthday, "yyyy-MM-dd").before(new Date());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (!z11) {
                            fragment.birthdayInput.setFocusableInTouchMode(true);
                            fragment.birthdayInput.setFocusable(true);
                            fragment.birthdayInput.requestFocus();
                            fragment.birthdayInput.setError(fragment.getString(R.string.birthday_in_future));
                            return;
                        }
                    }
                    // Field values go into the user before either submission path runs. After this
                    // the fragment's userUpdateReceiver gets no further local broadcasts.
                    fragment.copyFieldsToUser();
                    LocalBroadcastManager.getInstance(fragment.getActivity()).unregisterReceiver(fragment.userUpdateReceiver);
                    fragment.hideKeyboard(view);
                    Uri uri = fragment.newAvatarUri;
                    if (uri != null) {
                        String seniorId = fragment.seniorId;
                        fragment.showPleaseWait();
                        ApiRepository apiRepository = fragment.audioPermissionRequest;
                        // Success goes to ResultDispatcher with the chosen Uri and senior id.
                        // Errors go to AccountCallbacks code 7, which dismisses the dialog and
                        // prints the trace, and completion goes to code 8, which dismisses the
                        // dialog. The Disposable is kept in updateDisposable.
                        fragment.updateDisposable = apiRepository.applySchedulers(apiRepository.apiService.getAvatarUploadUrl(apiRepository.session.getToken(), seniorId)).subscribe(new ResultDispatcher(fragment, uri, seniorId), new AccountCallbacks(fragment, 7), new AccountCallbacks(fragment, 8));
                        return;
                    }
                    // With no new avatar, the update is sent at once and this branch shows no
                    // progress dialog.
                    fragment.submitUserUpdate();
                    return;
                }
            case 8:
                if (fragment.user != null) {
                    String paidUntil = fragment.user.getPaidUntil();
                    if (paidUntil == null || paidUntil.equals("-")) {
                        z12 = false;
                    }
                    // The third flag is always false here and the fourth is the
                    // active-subscription flag; for example, paidUntil "-" passes false.
                    NavDirections createAction = DeepLinkRouter.createAction(fragment.configManager.getConfig().getSubscriptionInfoUrl(), fragment.user.getUserID(), z11, z12, null);
                    DeepLinkRouter.navigateSafely(fragment.getNavController(), createAction);
                    return;
                }
                return;
            case 9:
                fragment.hideKeyboard(view);
                fragment.navigateBackFromView(view);
                return;
            default:
                Objects.requireNonNull(fragment);
                // Male is added before female, so list positions 0 and 1 line up with the mapping
                // in SettingsDialogListener code 0.
                ArrayAdapter arrayAdapter = new ArrayAdapter<>(fragment.getActivity(), android.R.layout.simple_list_item_1);
                arrayAdapter.addAll(new String[]{fragment.getString(R.string.male), fragment.getString(R.string.female)});
                new MaterialAlertDialogBuilder(fragment.getActivity()).setAdapter(arrayAdapter, new SettingsDialogListener(fragment, 0)).setTitle(R.string.you_have_to_choose_gender).show();
                return;
        }
    }

    public AccountClickListener(AccountSettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
