// Stands in for the Facebook SDK's StartActivityDelegate: starts the login screen for result.
package com.facebook.login;

import android.content.Intent;

public interface StartActivityDelegate {
    void startActivityForResult(Intent intent, int requestCode);
}
