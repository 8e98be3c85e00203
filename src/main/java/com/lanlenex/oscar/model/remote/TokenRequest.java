package com.lanlenex.oscar.model.remote;

/** Registers or removes the device's push token. */
public class TokenRequest {
    private Token token;

    public TokenRequest() {
    }

    public TokenRequest(String pushToken) {
        token = new Token();
        token.setId(pushToken);
    }

    public Token getToken() { return token; }
    public void setToken(Token token) { this.token = token; }
}
