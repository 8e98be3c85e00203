/*
 * Completion callback that AccountService.replaceAccount passes to AccountManager.removeAccount,
 * holding the new email, password, user ID and users value.
 */
package account;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;

// Adds the account again once the old one has been removed.
public final class ReaddAccountCallback implements AccountManagerCallback {
    public final AccountService accountService;
    public final String email, password, userId, users;

    public ReaddAccountCallback(AccountService accountService, String email, String password, String userId, String users) {
        this.accountService = accountService;
        this.email = email;
        this.password = password;
        this.userId = userId;
        this.users = users;
    }

    @Override
    public final void run(AccountManagerFuture future) {
        // The future's result is not read, so the account is added whether or not the removal
        // succeeded.
        accountService.addAccount(email, password, userId, users);
    }
}
