/*
 * Value callback bound to a ReminderAudioService: type 0 ignores every value, and any other type
 * stops the service when handed Boolean true.
 */
package app.reminder;

import app.support.ValueCallback;

import com.lanlenex.oscar.apps.reminder.ReminderAudioService;

public final class ReminderAudioCallback implements ValueCallback {
    public final int type;
    public final ReminderAudioService service;

    @Override
    public final void invoke(Object obj) {
            switch (this.type) {
                case 0: 
                    // Events are not handled here.
                    return;
                default: {
                    // null or false leaves the service running, and a value of another class
                    // throws ClassCastException.
                    Boolean stop = (Boolean) obj;
                    if (stop != null && stop) {
                        this.service.stopSelf();
                    }
                    return;
                }
            }
    }

    /**
     * The type picks the branch in invoke and never changes.
     */
    public ReminderAudioCallback(ReminderAudioService reminderAudioService, int type) {
        this.type = type;
        this.service = reminderAudioService;
    }
}
