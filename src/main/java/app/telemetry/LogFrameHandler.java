/*
 * Forwards notification messages as summary frames with code 3, skipping any message that is null,
 * not sticky, or equal to the last one forwarded.
 */
package app.telemetry;

import java.util.Collections;

public final class LogFrameHandler implements ValueListener {
    /**
     * Last forwarded message; only consecutive repeats are dropped, so a, a, b, a forwards a, b,
     * a.
     */
    public String lastLogFrame;

    @Override
    public final void handleEvent(Object event) {
        NotificationInfo notificationInfo = (NotificationInfo) event;
        if (notificationInfo.message != null
            && !notificationInfo.message.equals(this.lastLogFrame)
            && notificationInfo.sticky) {

            com.flurry.sdk.w_2.a();
            com.flurry.sdk.w_2.e("Log Notification Frame", Collections.emptyMap());

            this.lastLogFrame = notificationInfo.message;

            SummaryContainer summaryContainer = new SummaryContainer(notificationInfo.message, notificationInfo.sticky);
            SummaryFrame frameContainer = new SummaryFrame(summaryContainer, 3);
            com.flurry.sdk.w0_2.a().b(frameContainer);

        }
    }
}
