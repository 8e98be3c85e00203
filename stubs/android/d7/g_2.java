// Stands in for the Facebook SDK's LoginResult under its renamed name.
package d7;

import com.facebook.a_2;

import java.util.Set;

public class g_2 {
    private final a_2 accessToken;
    private final Set<String> grantedPermissions;

    public g_2(a_2 accessToken, Set<String> grantedPermissions) {
        this.accessToken = accessToken;
        this.grantedPermissions = grantedPermissions;
    }

    public a_2 getAccessToken() { return accessToken; }

    public Set<String> getRecentlyGrantedPermissions() { return grantedPermissions; }
}
