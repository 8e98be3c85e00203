/*
 * Shows the result of a volume change. onResult passes the new level to a running
 * VolumeDisplayService, or starts that service with a "volume" extra if overlay permission is
 * granted. accept handles failures by recording them and showing an error toast.
 */
package app.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lanlenex.oscar.services.VolumeDisplayService;
import com.lanlenex.silvertech.R;

import app.executor.ExecutorHolder;
import app.support.UiHelper;

public final class VolumeServiceCallback implements ExecutorHolder.ResultCallback, io.reactivex.functions.Consumer {
    public final Context context;

    public VolumeServiceCallback(Context context, int mode) {
        this.context = context;
    }

    @Override
    public void accept(Object param) {
        Context context = this.context;
        Throwable e = (Throwable) param;
        FirebaseCrashlytics.getInstance().recordException(e);
        Toast.makeText(context, R.string.call_was_not_requested_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(Object param) {
        Context context = this.context;
        int volume = ((Integer) param).intValue();

        VolumeDisplayService service = VolumeDisplayService.instance;
        if (service != null) {
            service.showVolume(volume);
        } else {
            // Without overlay permission nothing is shown and the level is dropped.
            if (UiHelper.checkOverlayPermission(context)) {
                Intent serviceIntent = new Intent(context, VolumeDisplayService.class);
                serviceIntent.putExtra("volume", volume);

                // From Android 8 (O), a service started this way must call startForeground soon
                // after starting.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(serviceIntent);
                } else {
                    context.startService(serviceIntent);
                }
            }
        }
    }
}
