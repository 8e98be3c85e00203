/*
 * Builds and posts app notifications. buildNotification loads a sender picture synchronously,
 * falling back to a bundled default, and shrinks it by an integer factor. It then fills a
 * NotificationBuilder with title, text, tap intent, vibration, lights, sound, high priority and
 * auto-cancel. postNotification increments a stored missed-call counter and refreshes the shortcut
 * and launcher badges with the sum of four counters before handing the notification to the system
 * NotificationManager.
 */
package app.socket;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.lanlenex.silvertech.R;

import app.data.UserRepository;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.notification.NotificationBuilder;
import app.support.BadgeHelper;

public class NotificationHelper {
    public static final int NOTIFICATION_ID = 0;
    public Context context;
    public UserRepository userRepository;

    public NotificationHelper(Context context, UserRepository userRepository) {
        this.context = context;
        this.userRepository = userRepository;
    }

    public final NotificationBuilder buildNotification(PendingIntent intent, String title, String message, String url) {
        // loadImageSync blocks the calling thread until the download or cache read finishes, so
        // this method belongs off the main thread.
        Bitmap bitmap = ImageLoader.getInstance().loadImageSync(url);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_profile);
        }
        // Scale the picture down to roughly 128 px height
        int scaleFactor = bitmap.getHeight() / 128;
        // Integer division gives 0 for pictures shorter than 128 px; forcing 1 keeps them unscaled
        // and avoids dividing by zero. Example: a 400×500 picture gives factor 3 and becomes
        // 133×166, and a 100 px tall one stays as it is.
        if (scaleFactor == 0) {
            scaleFactor = 1;
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / scaleFactor, bitmap.getHeight() / scaleFactor, true);

        NotificationBuilder notificationBuilder = new NotificationBuilder(context, "Oscar_notification");
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(message);
        notificationBuilder.setContentIntent(intent);
        // Value 2 is Notification.DEFAULT_VIBRATE, so only vibration comes from the system
        // defaults; lights and sound are set explicitly below.
        notificationBuilder.setDefaults(2);
        notificationBuilder.setLights(Color.GREEN, 500, 500);
        notificationBuilder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/2131820548"));
        notificationBuilder.setPriority(1);
        notificationBuilder.setSmallIcon(R.drawable.ic_notification_icon);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setLargeIcon(scaledBitmap);

        return notificationBuilder;
    }

    public final void postNotification(int notifierId, Notification notifier) {
        if (context != null) {
            // Every posted notification counts as one more missed call in the "badge" preferences.
            // apply() updates the in-memory values at once, so the read below already sees the new
            // count. Example: missedCalls 2 becomes 3, and with picture 1, message 0 and friend 4
            // the badges show 8.
            SharedPreferences badgePrefs = context.getSharedPreferences("badge", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = badgePrefs.edit();
            editor.putInt("missedCalls", (badgePrefs.getInt("missedCalls", 0)) + 1);
            editor.apply();

            int count = badgePrefs.getInt("missedCalls", 0);
            count += badgePrefs.getInt("picture", 0);
            count += badgePrefs.getInt("message", 0);
            count += badgePrefs.getInt("friend", 0);

            BadgeHelper.updateShortcutCount(count, context);
            BadgeHelper.updateLauncherCount(count, context);
        }

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(notifierId, notifier);
        }
    }
}
