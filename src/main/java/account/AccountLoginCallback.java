/*
 * Wraps a RemoteCallback for a login started from a stored Account. On success it records that
 * account's name as current in AccountService and then forwards the result. Errors pass straight
 * through, and a null handler is allowed.
 */
package account;

import android.accounts.Account;

import app.remote.RemoteCallback;

public class AccountLoginCallback implements RemoteCallback {
    public final AccountService service;
    public final RemoteCallback callback;
    public final Account account;

    public AccountLoginCallback(AccountService service, RemoteCallback handler, Account account) {
        this.service = service;
        this.callback = handler;
        this.account = account;
    }

    @Override
    public void onSuccess() {
        service.saveCurrentAccountName(account.name);

        if (callback != null) {
            callback.onSuccess();
        }
    }

    @Override
    public void onError(int code) {
        if (callback != null) {
            callback.onError(code);
        }
    }
}
