/*
 * Plugs the app into the Android account system: the account manager calls these overrides, and
 * the two that do work either answer from stored account data or return an intent that opens
 * OnboardingActivity. Both intents carry the type, tokenType, newAccount and
 * authenticator-response extras, so one activity handles both creating an account and signing in
 * again to an existing one. The remaining overrides return null without using the response.
 */
package com.lanlenex.oscar.util.accounts;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanlenex.oscar.OnboardingActivity;

public class AccountAuthenticator extends AbstractAccountAuthenticator {

  /**
   * Used both to reach AccountManager and as the package context for the onboarding intents.
   */
  public Context context;

  public AccountAuthenticator(Context context) {
    super(context);
    this.context = context;
  }

  @Override
  public Bundle addAccount(
      AccountAuthenticatorResponse response,
      String accountType,
      String tokenType,
      String[] requiredFeatures,
      Bundle options)
      throws NetworkErrorException {
    // No account is created here. The returned bundle holds only KEY_INTENT, which the caller
    // launches, and the response travels inside it so the activity can report the outcome.
    final Intent intent = new Intent(context, OnboardingActivity.class);
    intent.putExtra("type", accountType);
    intent.putExtra("tokenType", tokenType);
    intent.putExtra("newAccount", true);
    intent.putExtra("accountAuthenticatorResponse", response);
    final Bundle bundle = new Bundle();
    bundle.putParcelable(AccountManager.KEY_INTENT, intent);
    return bundle;
  }

  @Override
  public Bundle confirmCredentials(
      AccountAuthenticatorResponse response, Account account, Bundle options)
      throws NetworkErrorException {
    return null;
  }

  @Override
  public Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
    return null;
  }

  @Override
  public Bundle getAuthToken(
      AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options)
      throws NetworkErrorException {
    // A cached token for this account and type wins. The stored password is read only when there
    // is no cached token.
    final AccountManager am = AccountManager.get(context);
    String authToken = am.peekAuthToken(account, authTokenType);
    if (TextUtils.isEmpty(authToken)) {
      final String password = am.getPassword(account);
      if (password != null) {
        // With any saved password, even an empty one, the token becomes this fixed string, so such
        // an account always returns the result bundle below and never reaches the intent branch.
        authToken = "authToken";
      }
    }

    if (!TextUtils.isEmpty(authToken)) {
      final Bundle bundle = new Bundle();
      bundle.putString(AccountManager.KEY_ACCOUNT_NAME, account.name);
      bundle.putString(AccountManager.KEY_ACCOUNT_TYPE, account.type);
      bundle.putString(AccountManager.KEY_AUTHTOKEN, authToken);
      return bundle;
    }

    // Reached only when there is no cached token and no saved password. newAccount is false and
    // the account name is added, which marks this as sign-in for an existing account rather than
    // creation.
    final Intent intent = new Intent(context, OnboardingActivity.class);
    intent.putExtra("accountAuthenticatorResponse", response);
    intent.putExtra("newAccount", false);
    intent.putExtra("name", account.name);
    intent.putExtra("type", account.type);
    intent.putExtra("tokenType", authTokenType);

    final Bundle bundle = new Bundle();
    bundle.putParcelable(AccountManager.KEY_INTENT, intent);
    return bundle;
  }

  @Override
  public String getAuthTokenLabel(String string) {
    return null;
  }

  @Override
  public Bundle hasFeatures(
      AccountAuthenticatorResponse response, Account account, String[] strings)
      throws NetworkErrorException {
    return null;
  }

  @Override
  public Bundle updateCredentials(
      AccountAuthenticatorResponse response, Account account, String s, Bundle bundle)
      throws NetworkErrorException {
    return null;
  }
}
