/*
 * Receives the result of asking the call SDK to end a call and reports it to the user with a short
 * toast shown on the view model's application context.
 */
package app.viewmodel;

import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.obrenor.client.NexmoCall;
import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.lanlenex.silvertech.R;

public class CallEndListener implements NexmoRequestListener {

    public final CallViewModel viewModel;

    public CallEndListener(CallViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onError(NexmoApiError nexmoApiError) {
        new Exception(nexmoApiError.getMessage());
        // On failure the error is recorded with Crashlytics and activeCall is left set, so the
        // view model still treats the call as live.
        FirebaseCrashlytics.getInstance().recordException(new Exception(nexmoApiError.getMessage()));
        Toast.makeText(viewModel.getApplication(), R.string.call_end_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(Object o) {
        NexmoCall call = (NexmoCall) o;
        // Clearing activeCall before notifyDone means a late member-status event in CallViewModel
        // finds no call and does nothing.
        viewModel.activeCall = null;
        Toast.makeText(viewModel.getApplication(), R.string.call_ended, Toast.LENGTH_SHORT).show();
        viewModel.notifyDone();
    }
}
