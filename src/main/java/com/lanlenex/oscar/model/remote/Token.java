/*
 * Pairs an id with an integer OS code that starts at 1 under both constructors; the no-argument
 * one leaves id null.
 */
package com.lanlenex.oscar.model.remote;

public class Token {
    public Token() {}

    private String id;
    private int os = 1;

    public Token(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public int getOs() {
        return os;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOs(int os) {
        this.os = os;
    }
}
