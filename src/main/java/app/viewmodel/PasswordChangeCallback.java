/*
 * Groups the callbacks of PasswordChangeViewModel in one class. As a Consumer, kind 1 handles a
 * successful password change and every other kind handles the request's error. As a ValueCallback,
 * invoke receives the current user and copies whether a password change is required. In both
 * accept paths, the view model's errorText, read through hasError, decides the branch.
 */
package app.viewmodel;

import android.accounts.Account;

import account.AccountService;
import app.support.ValueCallback;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;
import io.reactivex.functions.Consumer;
import retrofit2.HttpException;

public final class PasswordChangeCallback implements ValueCallback, Consumer {
    public final int kind;
    public final PasswordChangeViewModel viewModel;

    public PasswordChangeCallback(PasswordChangeViewModel passwordChangeViewModel, int kind) {
        this.kind = kind;
        this.viewModel = passwordChangeViewModel;
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 1: {
                PasswordChangeViewModel viewModel = this.viewModel;
                // When errorText is set, success is followed by a fresh email login with the
                // username and new password, with the view model as the result callback; otherwise
                // the stored account is updated and loading ends here.
                if (viewModel.hasError()) {
                    viewModel.authRepository.loginWithEmail(viewModel.username, viewModel.newPassword, viewModel);
                } else {
                    AccountService accountService = viewModel.authRepository;
                    String password = viewModel.newPassword;
                    Account account = accountService.getAccount();
                    // Only login type 1 accounts get the new password saved, keeping username and
                    // user id (the account is removed and added again with the new password).
                    if (accountService.getLoginType(account) == 1) {
                        accountService.replaceAccount(account, account.name, password,
                                accountService.accountManager.getUserData(account, "userID"), null);
                    }
                    viewModel.setLoading(false);
                    viewModel.notifyDone();
                }
                // The success message is shown on both branches, before any login result arrives.
                viewModel.showMessage(R.string.password_changed_successfully);
                return;
            }
            default: {
                PasswordChangeViewModel viewModel = this.viewModel;
                Throwable error = (Throwable) obj;
                viewModel.setLoading(false);
                // With errorText set, only an HTTP 400 is reported, as an expired recovery code
                // followed by notifyDone; other errors just clear loading.
                if (viewModel.hasError()) {
                    if (error instanceof HttpException && ((HttpException) error).code() == 400) {
                        viewModel.showMessage(R.string.password_recovery_code_expiration);
                        viewModel.notifyDone();
                    }
                } else if (error instanceof HttpException && ((HttpException) error).code() == 400) {
                    viewModel.wrongPasswordError.postValueAsync(R.string.wrong_old_password);
                } else {
                    viewModel.showMessage(R.string.unknown_error);
                }
                return;
            }
        }
    }

    @Override
    public void invoke(Object obj) {
        PasswordChangeViewModel viewModel = this.viewModel;
        FullUser user = (FullUser) obj;
        // A null user is ignored; otherwise the flag is set and property 0 is notified so bound
        // views refresh.
        if (user != null) {
            viewModel.changePasswordNeeded.setValue(user.isChangePasswordNeeded());
            viewModel.notifyPropertyChanged(0);
        }
    }
}
