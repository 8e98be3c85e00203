/*
 * Handles the result of a call-start request. The returned call becomes the view model's active
 * call, and then startCall runs. An error is recorded to Crashlytics and shown to the user,
 * followed by notifyDone.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obrenor.client.NexmoCall;
import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;

public class CallStartListener implements NexmoRequestListener {
    public final CallViewModel viewModel;

    public CallStartListener(CallViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(@Nullable Object result) {
        viewModel.activeCall = (NexmoCall) result;
        viewModel.startCall();
    }

    @Override
    public void onError(@NonNull NexmoApiError error) {
        new Exception(error.getMessage());
        // Crashlytics gets the API error message wrapped in an Exception, so it is recorded as a
        // non-fatal report.
        FirebaseCrashlytics.getInstance().recordException(new Exception(error.getMessage()));
        viewModel.callManager.showCallStartError(viewModel.getApplication());
        viewModel.notifyDone();
    }
}
