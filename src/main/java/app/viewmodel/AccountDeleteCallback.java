/*
 * Consumer for the two outcomes of an account delete request, with the branch fixed by the id
 * given at construction. On success it removes the signed-in account through the AccountService's
 * account manager, posts a confirmation string resource through setIntValue and fires deletedEvent
 * on the owning AccountViewModel. On failure it records the Throwable to Crashlytics and posts a
 * generic error string resource instead.
 */
package app.viewmodel;

import android.accounts.Account;
import android.os.Handler;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.silvertech.R;

import account.AccountService;
import account.NoOpAccountCallback;
import okhttp3.ResponseBody;
import app.viewmodel2.BaseViewModel;

// Id 0 handles a deleted account, any other id handles an error.
public final class AccountDeleteCallback implements io.reactivex.functions.Consumer {
    public final int callbackId;
    public final AccountViewModel viewModel;

    public AccountDeleteCallback(AccountViewModel accountViewModel, int callbackId) {
        this.callbackId = callbackId;
        this.viewModel = accountViewModel;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.callbackId) {
            case 0:
                AccountViewModel accountViewModel = this.viewModel;
                ResponseBody subscriptionResponse = (ResponseBody) obj;
                AccountService accountService = accountViewModel.authRepository;
                Account currentAccount = accountService.getCurrentAccount();
                // removeAccount completes asynchronously and reports to a no-op callback on the
                // Handler built here; the no-argument Handler constructor needs a Looper on the
                // calling thread, so this branch must run on such a thread, for example the main
                // thread.
                accountService.accountManager.removeAccount(currentAccount, NoOpAccountCallback.instance, new Handler());
                accountViewModel.setIntValue(R.string.account_deleted_successfully);
                // deletedEvent fires right after the message is posted, without waiting for
                // removeAccount to finish.
                accountViewModel.deletedEvent.n(Boolean.TRUE);
                return;
            default:
                BaseViewModel baseViewModel = this.viewModel;
                Throwable th = (Throwable) obj;
                // The error is recorded before the message is posted, so it reaches Crashlytics
                // even if observers of the message react at once.
                FirebaseCrashlytics.getInstance().recordException(th);
                baseViewModel.setIntValue(R.string.unknown_error);
                return;
        }
    }
}
