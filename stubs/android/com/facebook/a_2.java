// Stands in for the Facebook SDK's AccessToken under its renamed name (b = the current token).
package com.facebook;

import java.util.Set;

public class a_2 {
    private static a_2 current;
    private final String token;
    private final String userId;
    private final Set<String> permissions;

    public a_2(String token, String userId, Set<String> permissions) {
        this.token = token;
        this.userId = userId;
        this.permissions = permissions;
    }

    public static synchronized a_2 b() { return current; }

    public static synchronized void setCurrent(a_2 token) { current = token; }

    public String getToken() { return token; }

    public String getUserId() { return userId; }

    public Set<String> getPermissions() { return permissions; }
}
