package com.lanlenex.oscar.model.remote;

/** A token for the virtual call service. */
public class VirtualTokenResponse {
    private String token;

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
