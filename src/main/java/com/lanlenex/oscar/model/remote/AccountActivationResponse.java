package com.lanlenex.oscar.model.remote;

/** Payload of an account activation change: the user it concerns. */
public class AccountActivationResponse {
    private String user;

    public String getUser() { return user; }
    public void setUser(String user) { this.user = user; }
}
