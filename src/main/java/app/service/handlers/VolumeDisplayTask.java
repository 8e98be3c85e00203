package app.service.handlers;

import com.lanlenex.oscar.services.VolumeDisplayService;

import java.util.TimerTask;

/**
 * Timer callback that hands a service stop to the service's executor instead of stopping it on the
 * timer thread.
 */
public class VolumeDisplayTask extends TimerTask {
    public final VolumeDisplayService service;

    public VolumeDisplayTask(VolumeDisplayService volumeDisplayService) {
        this.service = volumeDisplayService;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        this.service.subscriptionManager.defaultExecutor.execute(new DeferredAction(this));
    }
}
