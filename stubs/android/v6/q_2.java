// Stands in for the Facebook SDK's Validate under its renamed name (e = the SDK must be initialised).
package v6;

import com.facebook.FacebookException;

public class q_2 {
    public static void e() {
        if (!com.facebook.FacebookSdk.isInitialized()) throw new FacebookException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
    }
}
