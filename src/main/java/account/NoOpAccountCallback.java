/*
 * AccountManager callback whose run ignores the finished future; one shared instance sits in a
 * static field.
 */
package account;

import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;

public final class NoOpAccountCallback implements AccountManagerCallback {
    public static final NoOpAccountCallback instance = new NoOpAccountCallback();

    @Override
    public final void run(AccountManagerFuture future) {
        /* no-op */
    }
}
