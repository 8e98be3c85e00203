/*
 * Handles the password recovery request for PasswordRecoveryViewModel. Kind 0 reports that the
 * recovery email was sent, and any other kind treats the value as the request's error. Both paths
 * stop the loading state first.
 */
package app.viewmodel;

import com.lanlenex.silvertech.R;

import io.reactivex.functions.Consumer;
import retrofit2.HttpException;

public final class PasswordRecoveryCallback implements Consumer {
    public final int kind;
    public final PasswordRecoveryViewModel viewModel;

    public PasswordRecoveryCallback(PasswordRecoveryViewModel passwordRecoveryViewModel, int kind) {
        this.kind = kind;
        this.viewModel = passwordRecoveryViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0: {
                PasswordRecoveryViewModel viewModel = this.viewModel;
                viewModel.setLoading(false);
                viewModel.isLoading.postValueAsync(Boolean.FALSE);
                viewModel.showMessage(R.string.pass_recovery_email_sent);
                return;
            }
            default: {
                PasswordRecoveryViewModel viewModel = this.viewModel;
                Throwable error = (Throwable) obj;
                viewModel.setLoading(false);
                // Only HTTP errors are reported. A 400 means no such account, shown both as the
                // field error and as a message, while other codes reset isLoading and ask the user
                // to retry. Non-HTTP errors post nothing beyond stopping loading.
                if (error instanceof HttpException) {
                    if (((HttpException) error).code() == 400) {
                        viewModel.errorResId.postValueAsync(R.string.user_doesnt_exists);
                        viewModel.showMessage(R.string.account_dont_exists);
                    } else {
                        viewModel.isLoading.postValueAsync(Boolean.FALSE);
                        viewModel.showMessage(R.string.request_failed_try_again);
                    }
                }
                return;
            }
        }
    }
}
