/*
 * Handles the result of a call-connect request for a CallViewModel. Success marks the call status
 * true, shows a connecting message and starts the call. Failure shows a start error and calls
 * notifyDone.
 */
package app.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.client.NexmoCall;
import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.lanlenex.silvertech.R;

public class CallConnectListener implements NexmoRequestListener {
    public final CallViewModel viewModel;

    public CallConnectListener(CallViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(@Nullable Object result) {
        NexmoCall call = (NexmoCall) result;
        // The returned call object is cast but not stored, so unlike CallStartListener this path
        // leaves activeCall as it was.
        viewModel.callStatus.postValueAsync(true);
        viewModel.messageSource.postValue(viewModel.getApplication().getString(R.string.connecting));
        viewModel.startCall();
    }

    @Override
    public void onError(@NonNull NexmoApiError error) {
        viewModel.callManager.showCallStartError(viewModel.getApplication());
        viewModel.notifyDone();
    }
}
