// Stands in for the Facebook SDK's LoginClient; Request is its login request.
package com.facebook.login;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LoginClient {
    public static class Request {
        final Set<String> permissions;

        public Request(Iterable<String> permissions) {
            Set<String> set = new HashSet<>();
            if (permissions != null) for (String p : permissions) set.add(p);
            this.permissions = Collections.unmodifiableSet(set);
        }

        public Set<String> getPermissions() { return permissions; }
    }
}
