/*
 * Acts as several callbacks for the incoming call screen, reading and writing the shared
 * IncomingCallFragment's fields. handleCallResponse ends the call when a call response reports
 * that it is over. accept handles Rx results and errors, with mode choosing the branch. invoke
 * fills in the caller name, group name and image once the user is known. The accepted flag it
 * checks is set by IncomingCallClickListener, and IncomingCallRunnable subscribes modes 4 and 5 to
 * the accept request.
 */
package app.calls2;

import android.view.View;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.apps.calls.IncomingCallFragment;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.oscar.model.remote.Response;
import com.lanlenex.oscar.model.remote.call.CallResponse;
import com.lanlenex.oscar.model.remote.call.GroupCall;
import com.lanlenex.silvertech.R;

import app.support.DeepLinkRouter;
import app.support.ValueCallback;
import app.ui.CallRouter;
import io.reactivex.functions.Consumer;
import com.nostra13.universalimageloader.core.ImageLoader;

public final class IncomingCallCallback implements ValueCallback, CallResponseCallback, Consumer {

    public final int mode;
    public final IncomingCallFragment fragment;

    public IncomingCallCallback(IncomingCallFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void handleCallResponse(CallResponse response) {
        GroupCall call = response.getCall();
        // Because && binds tighter than ||, the call ends in three cases: the whole call is ENDED,
        // this user's status is TIMEOUT, or this user's status is ACCEPTED while the fragment's
        // accepted flag is still false.
        if ("ENDED".equals(call.getStatus()) || "TIMEOUT".equals(call.getMyStatus(fragment.sessionManager))
                || "ACCEPTED".equals(call.getMyStatus(fragment.sessionManager)) && !fragment.accepted) {
            // handled is set and ringing stops, and the response subscription is disposed before
            // endCall runs.
            fragment.handled = true;
            fragment.stopRinging();
            fragment.disposeSubscription(fragment.responseSubscription);
            fragment.endCall();
        }
    }

    @Override
    public void accept(Object object) {
        IncomingCallFragment fragment = this.fragment;
        switch(mode) {
            case 2:
                // Mode 2 does not read the response content: any result it receives disposes the
                // response subscription and ends the call.
                Response<CallResponse> response = (Response)object;

                fragment.disposeSubscription(fragment.responseSubscription);
                fragment.endCall();
                break;

            case 3:
                Throwable throwable = (Throwable)object;

                // Mode 3 reports the error to Crashlytics and still ends the call.
                FirebaseCrashlytics.getInstance().recordException(throwable);
                fragment.endCall();
                break;

            case 4:
                Response<CallResponse> responseV2 = (Response)object;

                // Mode 4 receives the result of the accept request. On success it navigates to the
                // unlimited group call screen with the returned CallResponse, null for the two
                // middle arguments and true for the last. On failure it shows a short
                // unknown-error toast and ends the call.
                if (responseV2.isSuccess()) {
                    CallRouter.UnlimitedGroupCallAction action = CallRouter.unlimitedGroupCall((CallResponse) responseV2.getData(), null, null, true);
                    DeepLinkRouter.navigateSafely(fragment.getNavController(), action);
                } else {
                    fragment.showToast(R.string.unknown_error, Toast.LENGTH_SHORT);
                    fragment.endCall();
                }
                break;

            default:
                // Every other mode, including 5 (the error consumer of the accept request), passes
                // the throwable to handleError.
                throwable = (Throwable)object;

                fragment.handleError(throwable);
                break;
        }
    }

    @Override
    public void invoke(Object object) {
        IncomingCallFragment fragment = this.fragment;
        FullUser fullUser = (FullUser) object;
        // Nothing is touched once the fragment is detached. A null user falls back to the current
        // user from callStatusRepository.
        if(fragment.isAdded()) {
                if(fullUser == null)
                fullUser = fragment.callStatusRepository.getCurrentUser().getValue();

            // Group calls and webinars show the user in userName and the call name in groupName. A
            // one-to-one call shows the user in groupName and hides userName.
            if(!fragment.callResponse.getCall().isOneToOne() || fragment.callResponse.getCall().isWebinar()) {
                    fragment.userName.setText(fullUser.getFullName());
                    fragment.groupName.setText(fragment.callResponse.getCall().getName());
            } else {
                    fragment.groupName.setText(fullUser.getFullName());
                    fragment.userName.setVisibility(View.GONE);
            }

            // Webinars show the operator contact image from the config instead of the user's
            // avatar.
            String image = fragment.callResponse.getCall().isWebinar() ? fragment.configManager.getConfig().getOperatorContactImageUrl() : fullUser.getAvatarUrl();
            ImageLoader.getInstance().displayImage(image, fragment.userImage, fragment.imageOptions);
        }
    }
}
