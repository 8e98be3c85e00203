// Stands in for the Facebook SDK's CallbackManagerImpl (callbacks = this manager's callbacks by request code,
// staticCallbacks = the callbacks of every manager; Callback = a callback) and its request-code offsets
// (RequestCodeOffset, whose toRequestCode is the SDK's request-code base plus the offset: Login = 0).
package com.facebook.internal;

import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;

import java.util.HashMap;
import java.util.Map;

public class CallbackManagerImpl implements CallbackManager {
    public static final Map<Integer, Callback> staticCallbacks = new HashMap<>();
    public final Map<Integer, Callback> callbacks = new HashMap<>();

    public interface Callback {
        boolean onActivityResult(int resultCode, Intent data);
    }

    public enum RequestCodeOffset {
        Login(0);

        private final int offset;

        RequestCodeOffset(int offset) { this.offset = offset; }

        public int toRequestCode() { return FacebookSdk.getCallbackRequestCodeOffset() + offset; }
    }
}
