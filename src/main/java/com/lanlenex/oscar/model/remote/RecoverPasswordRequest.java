/*
 * Holds a password paired with a recovery code; the only constructor takes both, so neither can be
 * skipped at creation.
 */
package com.lanlenex.oscar.model.remote;

public class RecoverPasswordRequest {
    /**
     * Both arguments are strings, so swapping them still compiles; callers must pass the password
     * first and the recovery code second.
     */
    public RecoverPasswordRequest(String password, String recoveryCode) {

        this.password = password;
        this.recoveryCode = recoveryCode;
    }

    private String password;
    private String recoveryCode;

    public String getPassword() {
        return password;
    }

    public String getRecoveryCode() {
        return recoveryCode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRecoveryCode(String recoveryCode) {
        this.recoveryCode = recoveryCode;
    }

    @Override public String toString() {
        return "RecoverPasswordRequest{" +
               "password='" +
               password +
               '\'' +
               ", recoveryCode='" +
               recoveryCode +
               '\'' +
               '}';
    }
}
