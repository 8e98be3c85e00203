/*
 * Handles the result of declining a call. Success clears the view model's active call and shows a
 * declined toast, while failure shows an error toast. Both paths end with notifyDone.
 */
package app.viewmodel;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obrenor.client.request_listener.NexmoApiError;
import com.obrenor.client.request_listener.NexmoRequestListener;
import com.lanlenex.silvertech.R;

public class CallDeclineListener implements NexmoRequestListener {
    public final CallViewModel viewModel;

    public CallDeclineListener(CallViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onSuccess(@Nullable Object result) {
        // activeCall is cleared before notifyDone, so anything that reads it afterwards no longer
        // sees the declined call.
        viewModel.activeCall = null;
        Toast.makeText(viewModel.getApplication(), R.string.call_declined, Toast.LENGTH_SHORT).show();
        viewModel.notifyDone();
    }

    @Override
    public void onError(@NonNull NexmoApiError error) {
        new Exception(error.getMessage());
        Toast.makeText(viewModel.getApplication(), R.string.call_decline_error, Toast.LENGTH_SHORT).show();
        viewModel.notifyDone();
    }
}
