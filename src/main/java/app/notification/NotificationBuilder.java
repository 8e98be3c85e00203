package app.notification;

import android.content.Context;

import androidx.core.app.NotificationCompat;

/** NotificationCompat.Builder under the name its callers use. */
public class NotificationBuilder extends NotificationCompat.Builder {
    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
    }
}
