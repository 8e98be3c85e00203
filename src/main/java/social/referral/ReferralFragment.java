/*
 * Runs a custom-tab round trip for a referral flow. onResume starts CustomTabMainActivity with a
 * random state value. onActivityResult checks the returned state before passing the result on. The
 * ReferralHelper created in onCreate holds the cached browser package and the pending state
 * between those two calls. Every outcome, failures included, finishes the hosting activity through
 * finishWithResult.
 */
package social.referral;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.facebook.CustomTabMainActivity;
import com.facebook.FacebookSdk;
import com.facebook.internal.j_2;

import java.math.BigInteger;
import java.security.SecureRandom;

import events.ShareEvents;
import web.RequestBuilder;
import web.SdkSetup;
import web.UrlUtils;

public class ReferralFragment extends Fragment {
    public ReferralHelper helper;

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ReferralHelper referralHelper = this.helper;
        referralHelper.getClass();
        int actualResultCode = resultCode;
        // Request code 1 matches the one used in onResume. Results for other codes are not handled
        // here.
        if (requestCode == 1) {
            if (data != null) {
                int i = CustomTabMainActivity.c;
                String url = data.getStringExtra("CustomTabMainActivity.extra_url");
                // Only a URL starting with the encoded redirect scheme is parsed. Any other result
                // passes through with its original code and data.
                if (url != null && url.startsWith(UrlUtils.encodeUrl(ReferralHelper.buildAuthorizeScheme()))) {
                    Uri uri = Uri.parse(url);
                    Bundle values = j_2.C(uri.getQuery());
                    boolean isSuccess = true;
                    // The state is compared once and then cleared. When no state is pending, the
                    // response is accepted as it is.
                    if (referralHelper.challengeState != null) {
                        String challengeResponse = values.getString("state");
                        isSuccess = referralHelper.challengeState.equals(challengeResponse);
                        referralHelper.challengeState = null;
                    }
                    if (isSuccess) {
                        data.putExtras(values);
                    } else {
                        // A state mismatch forces result code 0, Activity.RESULT_CANCELED, and
                        // adds an error message to the data.
                        actualResultCode = 0;
                        data.putExtra("error_message", "The referral response was missing a valid challenge string.");
                    }
                }
            }
            // Reached for every request-code-1 result, including one with null data.
            referralHelper.finishWithResult(actualResultCode, data);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.helper = new ReferralHelper(this);
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        boolean started;
        super.onResume();
        ReferralHelper referralHelper = this.helper;
        // checkCallingOrSelfPermission returns 0 for PERMISSION_GRANTED. Having no activity or any
        // other value means nothing is started.
        if (referralHelper.fragment.getActivity() == null || referralHelper.fragment.getActivity().checkCallingOrSelfPermission("android.permission.INTERNET") != 0) {
            started = false;
        } else {
            if (referralHelper.chromePackage == null) {
                // The looked-up package is cached in the helper, so later resumes skip the lookup.
                referralHelper.chromePackage = UrlUtils.getChromePackage();
            }
            // A null package means no suitable browser was found, and the flow fails below.
            started = referralHelper.chromePackage != null;
            if (started) {
                Bundle params = new Bundle();
                // 100 random bits written in base 32 make a string of up to 20 characters, since
                // 100 / 5 = 20.
                referralHelper.challengeState = new BigInteger(100, new SecureRandom()).toString(32);
                params.putString("redirect_uri", UrlUtils.encodeUrl(ReferralHelper.buildAuthorizeScheme()));
                // Ensures setup has run before applicationId is read.
                SdkSetup.ensureInitialized();
                params.putString("app_id", FacebookSdk.applicationId);
                params.putString("state", referralHelper.challengeState);
                // The event is tracked only when this flag is set.
                if (FacebookSdk.hasCustomTabsPrefetching) {
                    ShareEvents.track(RequestBuilder.build("share_referral", params));
                }
                FragmentActivity fragmentActivity = referralHelper.fragment.getActivity();
                Intent intent = new Intent(fragmentActivity, CustomTabMainActivity.class);
                int i = CustomTabMainActivity.c;
                intent.putExtra("CustomTabMainActivity.extra_action", "share_referral");
                intent.putExtra("CustomTabMainActivity.extra_params", params);
                if (referralHelper.chromePackage == null) {
                    referralHelper.chromePackage = UrlUtils.getChromePackage();
                }
                intent.putExtra("CustomTabMainActivity.extra_chromePackage", referralHelper.chromePackage);
                // Request code 1 routes the outcome back to onActivityResult.
                referralHelper.fragment.startActivityForResult(intent, 1);
            }
        }
        // Any failure to start finishes the activity with code 0 and an explanatory message.
        if (!started) {
            Intent intent2 = new Intent();
            intent2.putExtra("error_message", "Failed to open Referral dialog: Chrome custom tab could not be started. Please make sure internet permission is granted and Chrome is installed");
            referralHelper.finishWithResult(0, intent2);
        }
    }
}
