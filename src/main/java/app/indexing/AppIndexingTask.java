/*
 * Uploads an app indexing payload only when it changed since the last upload. The payload is
 * hashed with MD5 and compared with the store's last hash. When they differ, the Facebook SDK is
 * initialized and a request is built from the payload, the current access token and the
 * application id. The request and hash then go to saveHash. Failures go to CrashReporter, and run
 * returns at once if this task is already reported.
 */
package app.indexing;

import com.facebook.LoggingBehavior;

import java.util.HashSet;

import app.crash.CrashReporter;
import app.sdk.SdkSetup;

public class AppIndexingTask implements Runnable {

    public final AppIndexingStore store;
    public final String payload;

    public AppIndexingTask(AppIndexingStore store, String apppayload) {
        this.store = store;
        this.payload = apppayload;
    }

    @Override
    public void run() {
        if (CrashReporter.isReported(this)) return;
        try {
            // If hashing yields null, the duplicate check is skipped and the request is still
            // built.
            String hash = com.facebook.internal.j_2.t("MD5", payload.getBytes());
            com.facebook.AccessToken currentToken = com.facebook.AccessToken.getCurrentAccessToken();

            if (hash != null) {
                String lastHash = null;
                // Reading lastHash is guarded separately, so a store failure is reported against
                // the store class and leaves lastHash null, letting the upload go ahead.
                if (!CrashReporter.isReported(AppIndexingStore.class)) {
                    try {
                        lastHash = store.lastHash;
                    } catch (Throwable e) {
                        CrashReporter.reportCrash(e, AppIndexingStore.class);
                    }
                }
                // Nothing to send when the payload is unchanged since the last upload.
                if (hash.equals(lastHash)) return;
            }
            HashSet<LoggingBehavior> loggingBehaviors = com.facebook.FacebookSdk.loggingBehaviors;
            SdkSetup.ensureInitialized();
            com.facebook.g_2 request = AppIndexingStore.buildIndexingRequest(payload, currentToken, com.facebook.FacebookSdk.applicationId, "app_indexing");

            store.saveHash(request, hash);
        } catch (Throwable e) {
            CrashReporter.reportCrash(e, this);
        }
    }
}
