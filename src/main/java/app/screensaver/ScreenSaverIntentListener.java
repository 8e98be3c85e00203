/*
 * Reacts to broadcast intents for the screen saver view model. Code 0 restarts the idle countdown.
 * Any other code runs the pending idle task at once when more time than the configured timeout has
 * passed since lastActiveTime, and otherwise restarts the countdown.
 */
package app.screensaver;

import android.content.Intent;

import app.data.BroadcastHelper;

import java.util.Date;

/**
 * Dispatches BroadcastHelper.IntentListener events for {@link ScreenSaverViewModel} to
 * methods on that view model.
 */
public final class ScreenSaverIntentListener implements BroadcastHelper.IntentListener {

    public final int target;
    public final ScreenSaverViewModel screenSaver;

    public ScreenSaverIntentListener(ScreenSaverViewModel screenSaver, int target){
        this.target = target;
        this.screenSaver = screenSaver;
    }

    @Override
    public final void onReceive(Intent intent) {
        final ScreenSaverViewModel r = screenSaver;
        if(target == 0) {
            r.restartIdleTimer();
        } else if(new Date().getTime() - r.lastActiveTime > r.cacheRepository.getProjectConfig().getScreenSaverTimeout()) {
            r.idleTimer.run();
        } else {
            r.restartIdleTimer();
        }
    }
}
