// Stands in for the Facebook SDK's Validate (sdkInitialized = the SDK must be initialised).
package com.facebook.internal;

import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

public class Validate {
    public static void sdkInitialized() {
        if (!FacebookSdk.isInitialized()) throw new FacebookException("The SDK has not been initialized, make sure to call FacebookSdk.sdkInitialize() first.");
    }
}
