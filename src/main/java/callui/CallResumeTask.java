package callui;

import com.lanlenex.oscar.services.BottomNavService;

/**
 * Posted 500 ms after a call screen resumes: hides the external bottom bar over the call.
 */
public final class CallResumeTask implements Runnable {
    public static final CallResumeTask INSTANCE = new CallResumeTask();

    @Override
    public void run() {
        if (BottomNavService.activeBottomNav != null) {
            BottomNavService.activeBottomNav.setLocked(false);
        }
    }
}
