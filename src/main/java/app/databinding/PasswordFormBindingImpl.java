/*
 * Binds a PasswordChangeViewModel to the password form in both directions. Three text watchers
 * copy what the user types into the view model's oldPassword, newPassword and password fields.
 * executeBindings() writes those fields back into the EditTexts, sets the message from username,
 * and switches the visibility of the message, the third field and the status text. Two click
 * listeners lead to onClick(): cancel calls notifyDone(), and submit validates the input and, when
 * it passes, subscribes to a password recovery or a password change request. Changes reach the
 * form through setViewModel(), the view model's observable notifications and the
 * changePasswordNeeded LiveData.
 */
package app.databinding;

import android.accounts.Account;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import account.AccountService;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.socket.ApiRepository;
import app.viewmodel.PasswordChangeCallback;
import app.viewmodel.PasswordChangeViewModel;
import app.viewmodel2.BaseViewModel;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;
import callback.BindingClickListener;
import com.lanlenex.oscar.model.remote.ChangePasswordRequest;
import com.lanlenex.oscar.model.remote.RecoverPasswordRequest;
import com.lanlenex.silvertech.R;
import io.reactivex.Observable;

public class PasswordFormBindingImpl extends PasswordFormBinding implements BindingClickListener.BindingClickHandler {

    /**
     * Bits: 1 is the view model, 2 the LiveData, 4 a full rebind. executeBindings() only ORs bits 8 to 256 into
     * its local copy to record which visibility branch was taken.
     */
    public long dirtyFlags = -1;
    /**
     * Built with id 2, which onClick() handles as cancel; the submit listener uses id 1.
     */
    public final View.OnClickListener cancelClickListener;
    public final View.OnClickListener submitClickListener;

    public PasswordFormBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so slots 0 to 7 all come from binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, null));
    }

    private PasswordFormBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 7 is cancel, 2 the message, 1 the status, 5 passwordField, 4
        // confirmPasswordField, 3 oldPasswordField and 6 submit. A local field count of 2 covers
        // the view model (id 0) and the LiveData (id 1).
        super(bindingComponent, root, 2, (Button) bindings[7], (TextView) bindings[2], (TextView) bindings[1], (EditText) bindings[5], (EditText) bindings[4], (EditText) bindings[3], (Button) bindings[6]);
        this.cancelButton.setTag(null);
        this.messageText.setTag(null);
        this.statusText.setTag(null);
        this.passwordField.setTag(null);
        this.confirmPasswordField.setTag(null);
        this.oldPasswordField.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.submitButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        cancelClickListener = new BindingClickListener(this, 2);
        submitClickListener = new BindingClickListener(this, 1);
        // The three watcher fields are already set at this point, because Java runs field
        // initializers before the rest of the constructor body.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        String oldPassword;
        String username;
        String newPassword;
        String password;
        int messageVisibility;
        int oldPasswordVisibility;
        int statusVisibility;
        // Copying and clearing under the lock lets changes that arrive during this pass set bits
        // for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PasswordChangeViewModel passwordChangeViewModel = this.mViewModel;
        // Example: a LiveData change sets only bit 2, so this block runs but the mask 5 part is
        // skipped, and only the status text's visibility is updated below.
        if ((dirtyFlags & 7) != 0) {
            // Bit 1 or bit 4 means the view model itself, or everything, needs rebinding.
            long viewModelFlags = dirtyFlags & 5;
            if (viewModelFlags != 0) {
                boolean hasUsername;
                boolean showOldPassword;
                if (passwordChangeViewModel != null) {
                    oldPassword = passwordChangeViewModel.oldPassword;
                    username = passwordChangeViewModel.username;
                    hasUsername = username != null;
                    newPassword = passwordChangeViewModel.newPassword;
                    showOldPassword = passwordChangeViewModel.canSubmit();
                    password = passwordChangeViewModel.password;
                } else {
                    oldPassword = null;
                    username = null;
                    newPassword = null;
                    password = null;
                    hasUsername = false;
                    showOldPassword = false;
                }
                if (viewModelFlags != 0) {
                    dirtyFlags |= hasUsername ? 64 : 32;
                }
                if ((dirtyFlags & 5) != 0) {
                    dirtyFlags |= showOldPassword ? 256 : 128;
                }
                // The message shows only for a non-null username, and oldPasswordField shows only
                // when canSubmit() is true.
                messageVisibility = hasUsername ? View.VISIBLE : View.GONE;
                oldPasswordVisibility = showOldPassword ? View.VISIBLE : View.GONE;
            } else {
                // These defaults are never applied, because the blocks that use them need bit 1 or
                // bit 4.
                oldPassword = null;
                username = null;
                newPassword = null;
                password = null;
                messageVisibility = 0;
                oldPasswordVisibility = 0;
            }
            // Re-read on every pass under field id 1, the id onFieldChange() handles for the LiveData. It is
            // null when there is no view model.
            LiveData liveData = passwordChangeViewModel != null ? passwordChangeViewModel.changePasswordNeeded : null;
            updateLiveDataRegistration(1, liveData);
            // safeUnbox turns a null value into false, so a missing LiveData or an unset value
            // hides the status text.
            boolean changePasswordNeeded = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
            if ((dirtyFlags & 7) != 0) {
                dirtyFlags |= changePasswordNeeded ? 16 : 8;
            }
            // The status text is visible when safeUnbox(...) is true and gone otherwise.
            statusVisibility = changePasswordNeeded ? View.VISIBLE : View.GONE;
        } else {
            // Nothing is applied on this path, because every block below needs bit 1, 2 or 4.
            oldPassword = null;
            username = null;
            newPassword = null;
            password = null;
            messageVisibility = 0;
            oldPasswordVisibility = 0;
            statusVisibility = 0;
        }
        // Only invalidateAll() sets bit 4, so listeners and text watchers are attached on a full rebind, not
        // on every view model change.
        if ((dirtyFlags & 4) != 0) {
            this.cancelButton.setOnClickListener(this.cancelClickListener);
            // The watchers feed typed text back into the view model: passwordField writes
            // oldPassword, confirmPasswordField writes newPassword and oldPasswordField writes
            // password, mirroring the setText calls below.
            TextViewBindingAdapter.setTextWatcher(this.passwordField, null, null, null, this.passwordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.confirmPasswordField, null, null, null, this.confirmPasswordWatcher);
            TextViewBindingAdapter.setTextWatcher(this.oldPasswordField, null, null, null, this.oldPasswordWatcher);
            this.submitButton.setOnClickListener(this.submitClickListener);
        }
        if ((dirtyFlags & 5) != 0) {
            this.messageText.setVisibility(messageVisibility);
            // messageText shows the username itself, not a resource string.
            TextViewBindingAdapter.setText(this.messageText, username);
            TextViewBindingAdapter.setText(this.passwordField, oldPassword);
            TextViewBindingAdapter.setText(this.confirmPasswordField, newPassword);
            TextViewBindingAdapter.setText(this.oldPasswordField, password);
            this.oldPasswordField.setVisibility(oldPasswordVisibility);
        }
        // Bits 1 and 4 also refresh the status text, because a new view model may bring a
        // different LiveData.
        if ((dirtyFlags & 7) != 0) {
            this.statusText.setVisibility(statusVisibility);
        }
    }

    /**
     * Dispatches on the listener id: 2 is cancel, 1 is submit, and any other id does nothing. Both
     * paths do nothing when no view model is set.
     */
    @Override
    public final void onClick(int i, View view) {
        if (i != 1) {
            if (i == 2) {
				BaseViewModel baseViewModel = this.mViewModel;
                if ((baseViewModel != null ? 1 : 0) != 0) {
                    baseViewModel.notifyDone();
                }
            }
        } else {
			PasswordChangeViewModel passwordChangeViewModel = this.mViewModel;
            if ((passwordChangeViewModel != null ? 1 : 0) != 0) {
                // A request goes out only when this whole condition holds; otherwise the click
                // ends here.
                if (!(passwordChangeViewModel.canSubmit() && passwordChangeViewModel.validateNotEmpty(passwordChangeViewModel.password, passwordChangeViewModel.wrongPasswordError)) && !passwordChangeViewModel.validateNotEmpty(passwordChangeViewModel.newPassword, passwordChangeViewModel.confirmError) && !passwordChangeViewModel.validateNotEmpty(passwordChangeViewModel.oldPassword, passwordChangeViewModel.newPasswordError)) {
                    // Example: a newPassword of abc has length 3, so short_password is posted to
                    // confirmError and no request is made.
                    if (passwordChangeViewModel.newPassword.length() < 6) {
                        passwordChangeViewModel.confirmError.postValueAsync(R.string.short_password);
                    } else if (!passwordChangeViewModel.newPassword.equals(passwordChangeViewModel.oldPassword)) {
                        passwordChangeViewModel.newPasswordError.postValueAsync(R.string.wrong_confirm_password);
                    } else {
                        Observable recoverPassword;
                        // When canSubmit() is false, the user's entry in password is replaced
                        // before the request is built, and it becomes null if there is no current
                        // account.
                        if (!passwordChangeViewModel.canSubmit()) {
                            // no old password was entered, use the one stored with the account
                            AccountService accountService = passwordChangeViewModel.authRepository;
                            Account account = accountService.getCurrentAccount();
                            passwordChangeViewModel.password = account == null ? null : accountService.accountManager.getPassword(account);
                        }
                        passwordChangeViewModel.setFlag(true);
                        // A recovery sends newPassword with errorText. A change sends the stored
                        // username, password and newPassword together with the session token.
                        // errorText holds the recovery code, so hasError() is the recovery check.
                        if (passwordChangeViewModel.hasError()) {
							ApiRepository apiRepository = passwordChangeViewModel.apiRepository;
							String p = passwordChangeViewModel.newPassword;
							String str = passwordChangeViewModel.errorText;
							if (apiRepository != null) {
								recoverPassword = apiRepository.applySchedulers(apiRepository.apiService.recoverPassword(new RecoverPasswordRequest(p, str)));
                            } else {
								throw null;
							}
                        } else {
							ApiRepository apiRepository = passwordChangeViewModel.apiRepository;
							String user = passwordChangeViewModel.prefs.getEmail(); // the login name is the account e-mail
							String old = passwordChangeViewModel.password;
							String p = passwordChangeViewModel.newPassword;
							if (apiRepository != null) {
								recoverPassword = apiRepository.applySchedulers(apiRepository.apiService.updatePassword(apiRepository.session.getToken(), new ChangePasswordRequest(user, old, p)));
                            } else {
								throw null;
							}
                        }
                        // The first PasswordChangeCallback is the onNext handler and the second is
                        // the onError handler, in the order Observable.subscribe takes them; the
                        // Disposable goes into the view model's disposables.
                        passwordChangeViewModel.disposables.add(recoverPassword.subscribe(new PasswordChangeCallback(passwordChangeViewModel, 1), new PasswordChangeCallback(passwordChangeViewModel, 2)));
                    }
                }
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies in masks 7, 5 and 4, so the first executeBindings() runs every block.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * Local field 0 is the view model and 1 is the changePasswordNeeded LiveData; each one marks
     * its own bit only for property id 0 and then reports the change with true.
     */
    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            LiveData liveData = (LiveData) obj;
            if (i2 != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
		PasswordChangeViewModel passwordChangeViewModel = (PasswordChangeViewModel) obj;
        if (i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Replacing the view model re-registers field 0 and sets bit 1, so the next executeBindings()
     * rereads every text, every visibility and the LiveData.
     */
    @Override
    public void setViewModel(PasswordChangeViewModel passwordChangeViewModel) {
        // Field id 0 has to match the view model branch in onFieldChange().
        updateRegistration(0, passwordChangeViewModel);
        this.mViewModel = passwordChangeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    /**
     * Runs when passwordField's text changes. It assigns the view model field directly, with no
     * notification, so typing does not mark this binding dirty.
     */
    public InverseBindingListener passwordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(passwordField);
            PasswordChangeViewModel viewModel = mViewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                viewModel.oldPassword = text;
            }
        }
    };

    /**
     * Works the same way for confirmPasswordField, which feeds newPassword, the value that the
     * length and match checks in onClick() use.
     */
    public InverseBindingListener confirmPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(confirmPasswordField);
            PasswordChangeViewModel viewModel = mViewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                viewModel.newPassword = text;
            }
        }
    };

    /**
     * Feeds password, which onClick() validates only when canSubmit() is true.
     */
    public InverseBindingListener oldPasswordWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(oldPasswordField);
            PasswordChangeViewModel viewModel = mViewModel;
            if ((viewModel != null ? 1 : 0) != 0) {
                viewModel.password = text;
            }
        }
    };

}
