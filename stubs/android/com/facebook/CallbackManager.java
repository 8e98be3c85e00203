// Stands in for the Facebook SDK's CallbackManager.
package com.facebook;

public interface CallbackManager {
}
