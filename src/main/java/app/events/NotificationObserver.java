/*
 * Observer whose reaction to a LiveData value depends on kind. Kind 0 takes a list of user
 * communications, drops nulls and picks one at random. It reads that contact's stored row as JSON,
 * builds a notification with name, text and scaled avatar that launches the held Intent when
 * tapped, and passes it to the receiver's showNotification. Kind 1 takes a Boolean, and on true it
 * dispatches a back navigation through the ActionHandler, using the in-call variant when the call
 * screen is showing. It then detaches the handler's accessibility observer from the observed
 * LiveData.
 */
package app.events;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.LiveData;

import androidx.lifecycle.Observer;

import androidx.core.app.NotificationCompat;

import com.lanlenex.oscar.activities.CallActivity;
import com.lanlenex.oscar.receivers.NotificationReceiver;
import com.lanlenex.silvertech.R;

import app.core.AppContext;
import app.launcher.ActionHandler;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationObserver implements Observer {
    // 0: builds a reminder notification, 1: navigates back when triggered
    public final int kind;
    /**
     * Holds a NotificationReceiver for kind 0 and an ActionHandler for kind 1.
     */
    public final Object owner;
    /**
     * Holds the Intent to launch for kind 0, or the observed LiveData for kind 1.
     */
    public final Object intent;
    public final Context context;
    /**
     * Any kind other than 1 takes the notification path below the switch.
     */
    public final void onChanged(Object data) {
        switch (kind) {
            case 1:
                ActionHandler helper = (ActionHandler) this.owner;
                Context ctx = this.context;
                LiveData live = (LiveData) this.intent;
                Boolean value = (Boolean) data;

                Objects.requireNonNull(helper);
                // The value is unboxed, so a null Boolean would throw. False does nothing and
                // keeps the observer attached.
                if (value != false) {
                    // The in-call variant needs both a CallActivity in front and the registry's
                    // inCallScreen flag; otherwise the global back is dispatched.
                    if (AppContext.instance.currentActivity instanceof CallActivity && helper.registry.inCallScreen) {
                        helper.database.dispatch(ctx, "navigateBack");
                    }
                    else {
                        helper.database.dispatch(ctx, "globalNavigateBack");
                    }
                    // Removal happens only after a true value has been handled.
                    live.removeObserver(helper.accessibilityObserver);
                }
                return;

        }
        NotificationReceiver owner = (NotificationReceiver) this.owner;
        Intent sub = (Intent) this.intent;
        Context ctx = this.context;
        List list =  (List) data;
        Objects.requireNonNull(owner);
        // A null list produces no notification.
        if (list != null) {
            // Nulls are removed in place, so the list held by the LiveData changes too.
            final Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                if ((NotificationReceiver.UserCommunication) iterator.next() == null) {
                    iterator.remove();
                }
            }
            // If nothing is left after removing nulls, no notification is built.
            if(list.size() != 0) {
                // Shuffling in place makes the first entry a random pick.
                Collections.shuffle(list);
                String userComms = ((NotificationReceiver.UserCommunication) list.get(0)).id;
                NotificationReceiver.UserCommunication userCommunication = (NotificationReceiver.UserCommunication) list.get(0);
                Objects.requireNonNull(userCommunication);
                // list2 holds candidate notification kinds. Only 3 is ever added here, when the
                // communication is connected; otherwise choice stays 0.
                List list2 = new ArrayList(3);
                if (userCommunication.connected) {
                    list2.add(3);
                }
                Collections.shuffle(list2);
                int choice = 0;
                if (list2.size() != 0) {
                    choice = (Integer) list2.get(0);
                }
                // The launch Intent carries the communication id, plus "what" and, for messages,
                // "avatar".
                sub.putExtra("id", userComms);

                Notification notification = null;
                try {
                    // The notification names the chosen contact (title "first last", its avatar): the first
                    // commit's getSessionJson() has no home, so the contact's stored row is read as JSON.
                    final JSONObject json = new JSONObject(app.json.JsonParser.gson.toJson(owner.userRepository.userDao.getById(userComms)));
                    // loadImageSync blocks until the avatar loads, and getString throws
                    // JSONException when a key is missing.
                    Bitmap bitmap = ImageLoader.getInstance().loadImageSync(json.getString("avatarUrl"));

                    if (bitmap == null) {
                        // A failed load falls back to the default profile drawable.
                        bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.default_profile);
                    }

                    // Scale factor that brings the avatar down to about 128 px
                    int height = bitmap.getHeight() / 128;
                    // For an avatar 400 wide and 300 tall the factor is 300 / 128 = 2, which
                    // scales it to 200 x 150. An avatar under 128 px tall gives 0, raised to 1 so
                    // it keeps its size and the division below never divides by zero.
                    if (height == 0) {
                        height = 1;
                    }
                    NotificationCompat.Builder builder;
                    // Choice 1 builds the message notice, 2 the picture notice and 3 the call
                    // notice. Any other value, including 0, returns before showNotification, so
                    // nothing is shown.
                    if (choice != 1) {
                        if (choice != 2) {
                            if (choice != 3) {
                                return;
                            }
                            // "c" marks the call notice in the launch Intent.
                            sub.putExtra("what", "c");
                            builder = new NotificationCompat.Builder(ctx, "Oscar_notification");
                            // Every branch uses the same request code, so a newer notification
                            // updates the extras of the shared pending intent.
                            builder.setContentIntent(PendingIntent.getActivity(ctx, 136555713, sub, PendingIntent.FLAG_UPDATE_CURRENT));
                            builder.setContentTitle(json.getString("first") + " " + json.getString("last"));
                            builder.setContentText(ctx.getString(R.string.no_call_notification));
                            final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                            style.bigText(ctx.getString(R.string.no_call_notification));
                            builder.setStyle(style);
                            // 3 combines DEFAULT_SOUND and DEFAULT_VIBRATE, and the lights blink
                            // 500 ms on and 500 ms off.
                            builder.setDefaults(3);
                            builder.setLights(-16711936, 500, 500);
                            builder.setSmallIcon(R.drawable.ic_notification_icon);
                            // Width and height are divided by the same factor, which keeps the
                            // aspect ratio.
                            builder.setLargeIcon(Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / height, bitmap.getHeight() / height, true));
                            // The notification dismisses itself when tapped.
                            builder.setAutoCancel(true);
                            notification = builder.build();
                        } else {
                            // "p" marks the picture notice, which is built the same way with its
                            // own text.
                            sub.putExtra("what", "p");
                            builder = new NotificationCompat.Builder(ctx, "Oscar_notification");
                            builder.setContentIntent(PendingIntent.getActivity(ctx, 136555713, sub, PendingIntent.FLAG_UPDATE_CURRENT));
                            builder.setContentTitle(json.getString("first") + " " + json.getString("last"));
                            builder.setContentText(ctx.getString(R.string.no_picture_notification));
                            final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                            style.bigText(ctx.getString(R.string.no_picture_notification));
                            builder.setStyle(style);
                            builder.setDefaults(3);
                            builder.setLights(-16711936, 500, 500);
                            builder.setSmallIcon(R.drawable.ic_notification_icon);
                            builder.setLargeIcon(Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / height, bitmap.getHeight() / height, true));
                            builder.setAutoCancel(true);
                            notification = builder.build();
                        }
                    } else {
                        // Only the message notice also puts the avatar URL into the Intent.
                        sub.putExtra("what", "m");
                        sub.putExtra("avatar", json.getString("avatarUrl"));
                        builder = new NotificationCompat.Builder(ctx, "Oscar_notification");
                        builder.setContentIntent(PendingIntent.getActivity(ctx, 136555713, sub, PendingIntent.FLAG_UPDATE_CURRENT));
                        builder.setContentTitle(json.getString("first") + " " + json.getString("last"));
                        builder.setContentText(ctx.getString(R.string.no_message_notification));
                        final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                        style.bigText(ctx.getString(R.string.no_message_notification));
                        builder.setStyle(style);
                        builder.setDefaults(3);
                        builder.setLights(-16711936, 500, 500);
                        builder.setSmallIcon(R.drawable.ic_notification_icon);
                        builder.setLargeIcon(Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / height, bitmap.getHeight() / height, true));
                        builder.setAutoCancel(true);
                        notification = builder.build();
                    }

                } catch (final JSONException ex) {
                    // When a key is missing, the notification stays null and is still passed on
                    // below.
                    ex.printStackTrace();
                    ex.getLocalizedMessage();
                }
                // Receives the built notification, or null after a JSONException.
                owner.showNotification(ctx, notification);
            }
        }
    }


    public NotificationObserver(NotificationReceiver owner, Intent intent, Context context) {
        this.kind = 0;
        this.owner = owner;
        this.intent = intent;
        this.context = context;
    }
    /**
     * The parameter order differs from the kind 0 constructor, with the LiveData last.
     */
    public NotificationObserver(ActionHandler owner, Context context, LiveData intent) {
        this.kind = 1;
        this.owner = owner;
        this.context = context;
        this.intent = intent;
    }
}
