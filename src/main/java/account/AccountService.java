/*
 * Keeps the app's Android AccountManager accounts and logs the user in against the remote API.
 * loginWithStoredCredentials picks the current account, or else the e-mail and password kept in
 * preferences. loginWithAccount then routes by the stored account type to loginWithEmail or
 * loginWithSocial. Both enqueue a Retrofit call answered by LoginCallback, which stores the cookie
 * and hands the user data to UserRepository. Shared state lives in AccountManager user data and in
 * the preference keys currentAccountName, email, pass and cookie. Push tokens go out through
 * sendToken, which also triggers registerDevice.
 */
package account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.model.remote.EmailLoginRequest;
import com.lanlenex.oscar.model.remote.LoginResponse;
import com.lanlenex.oscar.model.remote.RegisterDeviceRequest;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.TokenRequest;
import com.lanlenex.silvertech.R;

import app.calls.CallManager;
import app.callbacks2.PreferenceWriter;
import app.data.BroadcastHelper;
import app.data.CallbackHandler;
import app.executor.ExecutorHolder;
import app.data.UserRepository;
import app.launcher.AppPreferences;
import app.launcher.ProjectConfigStore;
import app.remote.RemoteCallback;
import app.socket.ApiRepository;
import app.status.CallStatusHelper;

import app.telemetry.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;

public class AccountService {
    public Context context;
    public AccountManager accountManager;
    public ApiRepository api;
    public UserRepository userStore;
    public ExecutorHolder dataStore;
    public BroadcastHelper sessionStore;
    public ProjectConfigStore config;
    public AppPreferences prefs;
    public CallManager deviceStore;

    public AccountService(Context context, AccountManager accountManager, ApiRepository api, UserRepository userStore, ExecutorHolder dataStore, BroadcastHelper sessionStore, ProjectConfigStore config, AppPreferences prefs, CallManager deviceStore) {
        this.context = context;
        this.accountManager = accountManager;
        this.api = api;
        this.userStore = userStore;
        this.dataStore = dataStore;
        this.sessionStore = sessionStore;
        // Each pair of names starts out as the same object, so reads through config or
        // configStore, and through prefs or appPreferences, agree after construction.
        this.configStore = this.config = config;
        this.appPreferences = this.prefs = prefs;
        this.deviceStore = deviceStore;
    }

    /** config and prefs under the names the login callbacks read. */
    public ProjectConfigStore configStore;
    public AppPreferences appPreferences;

    public Account getAccount() {
        return getCurrentAccount();
    }

    public int getLoginType(Account account) {
        return getAccountType(account);
    }

    /** sendToken under the names the login steps call. */
    public void sendPushToken(String fcmToken) {
        sendToken(fcmToken);
    }

    public void sendDeviceToken(String fcmToken) {
        sendToken(fcmToken);
    }

    /**
     * Creates an EMAIL-type account that holds the password, and stores userID and users only when
     * they are non-null. A SecurityException from addAccountExplicitly is only recorded, and the
     * auth token and current name are still written afterwards.
     */
    public void addAccount(String email, String userPass, String userID, String currentUser) {
        String accountManagerName = context.getString(R.string.account_manager_account_type);
        Account androidAccount = new Account(email, accountManagerName);

        Bundle userData = new Bundle();
        userData.putString("accountType", "EMAIL");

        if (userID != null) {
            userData.putString("userID", userID);
        }

        if (currentUser != null) {
            userData.putString("users", currentUser);
        }

        try {
            accountManager.addAccountExplicitly(androidAccount, userPass, userData);

        } catch (SecurityException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        String accountTokenType = StringUtils.resolveString(context, R.string.account_manager_account_token);
        // The auth token saved for the account-token type is the fixed string authToken, not a
        // value from the server.
        accountManager.setAuthToken(androidAccount, accountTokenType, "authToken");
        saveCurrentAccountName(email);
    }

    /**
     * Stores a social login. An account with this name that already exists only gets its
     * accessToken replaced. A new account is created with an empty password plus the type name,
     * token and user ID. Type code 2 picks the Facebook token type and every other code picks the
     * Google one. For example, saveAccount(2, email, token, uid) writes the token under the
     * Facebook type and makes email current.
     */
    public void saveAccount(int accountType, String email, String accessToken, String uid) {
        String accountManagerName = context.getString(R.string.account_manager_account_type);

        Account androidAccount = findAccount(email);

        if (androidAccount != null) {
            accountManager.setUserData(androidAccount, "accessToken", accessToken);

        } else {
            androidAccount = new Account(email, accountManagerName);
            Bundle userData = new Bundle();
            String accountTypeName = CallStatusHelper.toAccountTypeName(accountType);

            userData.putString("accountType", accountTypeName);
            userData.putString("accessToken", accessToken);
            userData.putString("userID", uid);

            try {
                accountManager.addAccountExplicitly(androidAccount, "", userData);

            } catch (SecurityException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }

        String accountTokenType;

        if (accountType == 2) {
            accountTokenType = StringUtils.resolveString(context, R.string.account_manager_facebook_token);

        } else {
            accountTokenType = StringUtils.resolveString(context, R.string.account_manager_google_token);
        }

        accountManager.setAuthToken(androidAccount, accountTokenType, accessToken);
        saveCurrentAccountName(email);
    }

    /**
     * Sends the normalized login and the password with the session token. The wrapper below runs
     * only after LoginCallback reports success, and it then brings the local account in line with
     * the credentials that just worked.
     */
    public void loginWithEmail(final String email, final String password, RemoteCallback r) {
        LoginCallback callback = new LoginCallback(new RemoteCallback() {
            @Override
            public void onSuccess() {
                PreferenceWriter.putString2(prefs.sharedPreferences, "email", email);
                // The account below holds the password from now on: the plain copy a sign-up kept for this login goes.
                prefs.sharedPreferences.edit().remove("pass").apply();
                Account androidAccount = findAccount(email);
                String uid = prefs.getUserId();

                // A fresh account is added when none exists for this e-mail or when preferences
                // hold no user ID. Otherwise the account is rebuilt only when the stored user ID
                // or password differs. For example, a stored password old1 against a successful
                // login with new2 goes to replaceAccount.
                if (androidAccount == null || uid == null) {
                    addAccount(email, password, uid, null);

                } else {
                    String currentLocalUid = accountManager.getUserData(androidAccount, "userID");

                    if (!uid.equals(currentLocalUid) || !password.equals(accountManager.getPassword(androidAccount))) {
                        String users = accountManager.getUserData(androidAccount, "users");
                        replaceAccount(androidAccount, androidAccount.name, password, uid, users);
                    }
                }

                // The fresh-account branch already sets the current name inside addAccount, so
                // only an account that already existed is recorded here.
                if (androidAccount != null) {
                    saveCurrentAccountName(androidAccount.name);
                }

                // replaceAccount removes and re-adds the account asynchronously, so r may hear of
                // success before the new account exists.
                if (r != null) {
                    r.onSuccess();
                }
            }

            @Override
            public void onError(int code) {
                if (r != null) {
                    r.onError(code);
                }
            }
        });

        String login = api.normalize(email);
        EmailLoginRequest request = new EmailLoginRequest(login, password);
        api.apiService.emailLogin(api.session.getToken(), request).enqueue(callback);
    }

    /**
     * Uses an exact, case-sensitive match on the name among accounts of the app's type, and
     * returns null when none matches.
     */
    public final Account findAccount(String email) {
        String accountManagerTypeName = context.getString(R.string.account_manager_account_type);
        Account[] accountManagerAccounts = accountManager.getAccountsByType(accountManagerTypeName);

        for (Account account : accountManagerAccounts) {

            if (account.name.equals(email)) {
                return account;
            }
        }

        return null;
    }

    /**
     * Defaults to 1 when the account is null or has no accountType user data. Otherwise
     * CallStatusHelper turns the stored name into the code.
     */
    public int getAccountType(Account account) {
        int accountType = 1;

        if (account != null) {
            String accountTypeKey = accountManager.getUserData(account, "accountType");

            if (accountTypeKey != null) {
                accountType = CallStatusHelper.parseAccountType(accountTypeKey);
            }
        }

        return accountType;
    }

    /**
     * An unset name reads as the empty string, which findAccountByName turns into null.
     */
    public Account getCurrentAccount() {
        String accountName = prefs.sharedPreferences.getString("currentAccountName", "");
        return findAccountByName(accountName);
    }

    /**
     * Returns null when there are no accounts, when the name is empty, or when preferences hold no
     * user ID. With exactly one account, that account is returned whatever its name, so a stale
     * currentAccountName still resolves. With two or more, only an exact name match counts.
     */
    public final Account findAccountByName(String accountName) {
        String accountManagerTypeName = context.getString(R.string.account_manager_account_type);
        Account[] androidAccounts = accountManager.getAccountsByType(accountManagerTypeName);
        String currentUserId = prefs.getUserId();

        if (androidAccounts.length == 0 || accountName.isEmpty() || currentUserId == null) {
            return null;

        } else if (androidAccounts.length == 1) {
            return androidAccounts[0];

        } else {
            for (Account androidAccount : androidAccounts) {
                if (accountName.equals(androidAccount.name)) {
                    return androidAccount;
                }
            }

            return null;
        }
    }

    public int getCurrentAccountType() {
        Account currentAccount = getCurrentAccount();
        return getAccountType(currentAccount);
    }

    public boolean hasAccounts() {
        String accountManagerTypeName = context.getString(R.string.account_manager_account_type);
        Account[] androidAccounts = accountManager.getAccountsByType(accountManagerTypeName);
        return androidAccounts.length > 0;
    }

    /**
     * Re-runs the login that fits the account's stored type, wrapping the caller's callback so
     * that success also makes this account current. A login type outside 0 to 2 starts no request
     * and never calls remoteCallback.
     */
    public void loginWithAccount(Account androidAccount, RemoteCallback remoteCallback) {
        String uid = accountManager.getUserData(androidAccount, "userID");
        String accessToken = accountManager.getUserData(androidAccount, "accessToken");
        int accountType = getAccountType(androidAccount);

        AccountLoginCallback loginCallback = new AccountLoginCallback(this, remoteCallback, androidAccount);

        // 0: e-mail login, 1: Facebook login, 2: Google login
        switch (CallStatusHelper.toLoginType(accountType)) {
            case 0:
                // The password comes from AccountManager, where addAccount stored it.
                String userPassword = accountManager.getPassword(androidAccount);
                loginWithEmail(androidAccount.name, userPassword, loginCallback);
                break;

            case 1:
                loginWithSocial(accessToken, "facebook", loginCallback);
                break;

            case 2:
                loginWithSocial(accessToken, "google", loginCallback);
                break;
        }
    }

    /**
     * Returns true when a login request was started. Without a current account name it falls back
     * to the e-mail and pass values in preferences. If either is missing it returns false and
     * calls nothing. A name that resolves to no account reports onError(-1) and returns false.
     */
    public boolean loginWithStoredCredentials(RemoteCallback r) {
        String currentAccountName = prefs.sharedPreferences.getString("currentAccountName", "");

        if (currentAccountName.isEmpty()) {
            String email = prefs.getEmail();
            String password = prefs.sharedPreferences.getString("pass", null);

            if (email != null && password != null) {
                loginWithEmail(email, password, r);
                return true;

            } else {
                return false;
            }

        } else {
            Account currentAccount = findAccountByName(currentAccountName);

            if (currentAccount != null) {
                loginWithAccount(currentAccount, r);
                return true;

            } else {
                if (r != null) {
                    r.onError(-1);
                }

                return false;
            }
        }
    }

    public void registerDevice(String fcmToken) {
        // Runs only when the project config enables device registration. The success and error
        // results go to ServiceConsumer kinds 0 and 1.
        if (config.getProjectConfig().isRegisterDeviceEnabled()) {
            RegisterDeviceRequest request = RegisterDeviceRequest.create(fcmToken, api.session);

            String authToken = api.session.getToken();
            api.applySchedulers(api.apiService.registerDevice(authToken, request))
                    .subscribe(new ServiceConsumer(this, 0), new ServiceConsumer(this, 1));
        }
    }

    public void sendToken(String fcmToken) {
        TokenRequest tokenRequest = new TokenRequest(fcmToken);

        String authToken = api.session.getToken();
        api.applySchedulers(api.apiService.sendToken(authToken, tokenRequest))
                .subscribe(new ServiceConsumer(this, 2), new ServiceConsumer(this, 3));

        // Called straight after subscribing, so device registration does not wait for the token
        // request's result.
        registerDevice(fcmToken);
    }

    public void saveCurrentAccountName(String name) {
        PreferenceWriter.putString2(prefs.sharedPreferences, "currentAccountName", name);
        // Besides storing the name, this flags the account as activated in preferences.
        prefs.setAccountActivated(true);
    }

    /**
     * Only facebook and google send a request. Any other provider string enqueues nothing, and the
     * callback is never called.
     */
    public void loginWithSocial(String accessToken, String provider, RemoteCallback callback) {
        LoginCallback loginCallback = new LoginCallback(callback) {
        };

        switch (provider) {
            case "facebook":
                api.apiService.socialLogin("facebook", accessToken).enqueue(loginCallback);
                break;

            case "google":
                api.apiService.socialLogin("google", accessToken).enqueue(loginCallback);
                break;
        }
    }

    public void replaceAccount(Account androidAccount, String email, String userPass, String userID, String currentUser) {
        ReaddAccountCallback task = new ReaddAccountCallback(this, email, userPass, userID, currentUser);
        // new Handler() binds to the calling thread's Looper, so this must be called on a thread
        // that has one. ReaddAccountCallback re-adds the account with the new data once removal
        // finishes.
        accountManager.removeAccount(androidAccount, task, new Handler());
    }

    /**
     * Retrofit callback that handles e-mail and social login responses, and sign-up responses
     * passed on by SignUpCallback.
     */
    public class LoginCallback implements Callback<Response<LoginResponse>> {
        public RemoteCallback callback;
        /** The outer service, for the login steps that run outside this class (CallbackHandler type 7). */
        public final AccountService accountService = AccountService.this;

        public LoginCallback(RemoteCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onFailure(Call<Response<LoginResponse>> call, Throwable t) {
            // Network or parsing failures carry no HTTP status, so they are reported as -1.
            callback.onError(-1);
        }

        @Override
        public void onResponse(Call<Response<LoginResponse>> call, retrofit2.Response<Response<LoginResponse>> loginResponse) {
            // The cookie is saved before the status check, so any response that sets one replaces
            // the stored cookie, error responses included.
            String cookie = loginResponse.headers().get("set-cookie");

            if (cookie != null) {
                PreferenceWriter.putString2(prefs.sharedPreferences, "cookie", cookie);
            }

            // On 200 or 201 the callback is not called here. Instead the user, friends and
            // favorites go to UserRepository together with a CallbackHandler that holds this
            // object and the response data.
            if (loginResponse.code() == 200 || loginResponse.code() == 201) {
                Response<LoginResponse> responseBodyWrapper = loginResponse.body();
                LoginResponse userDataWrapper = responseBodyWrapper.getData();

                userStore.saveUserDetails(null, userDataWrapper.getUser(), userDataWrapper.getFriends(), userDataWrapper.getFavorites(), new CallbackHandler(this, userDataWrapper));

            } else if (callback != null) {
                callback.onError(loginResponse.code());
            }
        }
    }
}
