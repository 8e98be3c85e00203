/*
 * Holds the state one custom-tab round trip shares: the host fragment, the cached browser package
 * and the pending state value. It also finishes the host activity with a result.
 */
package social.referral;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import java.util.HashSet;

import paths.PathUtil;
import app.text.StringBuilderFactory;
import web.SdkSetup;

public class ReferralHelper {
    public Fragment fragment;
    public String chromePackage;
    /**
     * Null when no response is expected; otherwise it is the value the returned state must equal.
     */
    public String challengeState;

    public ReferralHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Yields "fb" + FacebookSdk.applicationId + "://authorize"; setup runs before FacebookSdk.applicationId is read.
     */
    public static String buildAuthorizeScheme() {
        StringBuilder b = StringBuilderFactory.create("fb");
        HashSet<LoggingBehavior> behaviors = FacebookSdk.loggingBehaviors;
        SdkSetup.ensureInitialized();
        return PathUtil.join(b, FacebookSdk.applicationId, "://authorize");
    }

    public final void finishWithResult(int resultCode, Intent data) {
        // A detached fragment or a missing activity ends the call silently, with no result set.
        if (!this.fragment.isAdded()) {
            return;
        }
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.setResult(resultCode, data);
            // Finishes the whole hosting activity, not just the fragment.
            activity.finish();
        }
    }
}
