// Stands in for the Facebook SDK's LoginResult under its renamed name.
package d7;

import com.facebook.AccessToken;

import java.util.Set;

public class g_2 {
    private final AccessToken accessToken;
    private final Set<String> grantedPermissions;

    public g_2(AccessToken accessToken, Set<String> grantedPermissions) {
        this.accessToken = accessToken;
        this.grantedPermissions = grantedPermissions;
    }

    public AccessToken getAccessToken() { return accessToken; }

    public Set<String> getRecentlyGrantedPermissions() { return grantedPermissions; }
}
