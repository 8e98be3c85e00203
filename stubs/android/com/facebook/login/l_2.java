// Stands in for the Facebook SDK's LoginClient under its renamed name; d_2 is its login request.
package com.facebook.login;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class l_2 {
    public static class d_2 {
        final Set<String> permissions;

        public d_2(Iterable<String> permissions) {
            Set<String> set = new HashSet<>();
            if (permissions != null) for (String p : permissions) set.add(p);
            this.permissions = Collections.unmodifiableSet(set);
        }

        public Set<String> getPermissions() { return permissions; }
    }
}
