package com.lanlenex.oscar.model.remote;

/** Signs in with e-mail and password. */
public class EmailLoginRequest {
    private String email;
    private String password;

    public EmailLoginRequest() {
    }

    public EmailLoginRequest(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
}
