package app.service.handlers;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Service base that disposes its collected disposables on destroy. It cannot be bound.
 */
public class DisposingService extends Service {
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override // android.app.Service
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override // android.app.Service
    public void onDestroy() {
        // Disposing before super.onDestroy() ends the subscriptions while the service is still
        // alive.
        this.disposables.dispose();
        super.onDestroy();
    }
}
