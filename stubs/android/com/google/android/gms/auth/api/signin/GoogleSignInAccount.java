// Stands in for Google Sign-In's account (play-services-auth needs the Play services app, absent here).
package com.google.android.gms.auth.api.signin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class GoogleSignInAccount {
    private final String email;
    private final String displayName;

    GoogleSignInAccount(String email, String displayName) {
        this.email = email;
        this.displayName = displayName;
    }

    /** The setting's account: "Display Name <email>" or a bare email; null when the setting is empty. */
    static GoogleSignInAccount fromSetting() {
        String value = System.getProperty(GoogleSignIn.ACCOUNT_SETTING, "").trim();
        if (value.isEmpty()) return null;
        int lt = value.indexOf('<');
        if (lt >= 0 && value.endsWith(">")) return new GoogleSignInAccount(value.substring(lt + 1, value.length() - 1).trim(), value.substring(0, lt).trim());
        return new GoogleSignInAccount(value, value.contains("@") ? value.substring(0, value.indexOf('@')) : value);
    }

    public String getId() { return UUID.nameUUIDFromBytes(email.getBytes(StandardCharsets.UTF_8)).toString(); }

    /** The ID token the backend checks: here the account's profile, "Display Name <email>", as the Facebook stand-in's token carries it. */
    public String getIdToken() { return displayName + " <" + email + ">"; }

    public String getEmail() { return email; }

    public String getDisplayName() { return displayName; }
}
