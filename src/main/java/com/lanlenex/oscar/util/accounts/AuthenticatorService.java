/*
 * Binds the account system to a fresh AccountAuthenticator on each bind and returns that
 * authenticator's binder.
 */
package com.lanlenex.oscar.util.accounts;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticatorService extends Service {

  @Override
  public IBinder onBind(Intent intent) {
    AccountAuthenticator authenticator = new AccountAuthenticator(this);
    return authenticator.getIBinder();
  }
}
