/*
 * Static helpers for UI and device state: an overlay permission check with a one-time prompt,
 * dp-to-pixel conversion, keyguard, ringer, Do Not Disturb and screen queries, visibility
 * switching, fullscreen dialog display and service start. Each device query falls back to a fixed
 * answer when its system service is missing. startForegroundIfAllowed goes through
 * checkOverlayPermission, so a missing overlay permission also blocks the service start.
 */
package app.support;

import android.app.Activity;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import app.launcher.ProjectConfigStore;

import app.core.AppContext;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.lanlenex.oscar.model.remote.FullUser;
import com.lanlenex.silvertech.R;

import app.ui.DialogClickListener;

public class UiHelper {

    /**
     * Set the first time the permission is found missing and not cleared in this class; after
     * that, checkOverlayPermission returns false without checking, so the prompt appears at most
     * once.
     */
    public static boolean overlayDialogShown = false;

    public static boolean checkOverlayPermission(Context context) {
        if(overlayDialogShown) {
            return false;
        }

        // Below Android M overlays need no runtime grant, so the check passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
            overlayDialogShown = true;
            // The flag is set even for a non-Activity context, where no dialog is shown.
            if(context instanceof Activity) {
                new MaterialAlertDialogBuilder(new androidx.appcompat.view.ContextThemeWrapper(context, R.style.AlertDialogTheme))
                        .setMessage(R.string.permission_show_on_top)
                        .setPositiveButton(R.string.continue_string, new DialogClickAction(context, 0))
                        .setNegativeButton(R.string.cancel, DialogClickListener.CANCEL)
                        .setCancelable(false)
                        .show()
                ;
            }

            return false;
        }

        return true;
    }

    public static int dpToPx(int dp) {
        // AppContext.context may be null, and then the dp value is returned unchanged.
        Context context = AppContext.context;
        return toPixels(dp, context);
    }

    public static int toPixels(int dp, Context context) {
        if(context == null) {
            return dp;
        }
        // Multiplies by the display density and truncates: 10 dp at density 2.75 gives 27.
        return (int)((double) context.getResources().getDisplayMetrics().density * dp);
    }

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if(keyguardManager != null) {
            return keyguardManager.inKeyguardRestrictedInputMode();
        } else {
            // Without a KeyguardManager the device is treated as unlocked.
            return false;
        }
    }

    // True when the ringer is in normal mode, neither silent nor vibrate.
    public static boolean isRingerEnabled(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
    }

    // True when Do Not Disturb holds back notifications: any interruption filter other than ALL.
    public static boolean isInDoNotDisturb(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        return notificationManager != null
                && notificationManager.getCurrentInterruptionFilter() != NotificationManager.INTERRUPTION_FILTER_ALL;
    }

    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if(powerManager != null) {
            return powerManager.isInteractive();
        }

        // Without a PowerManager the screen is assumed to be on.
        return true;
    }

    public static void applyVisibility(View v, int visibility) {
        // A null view is ignored, and the participant avatar is never set to GONE, though other
        // visibilities still apply to it.
        if(v == null
        || (v.getId() == R.id.participant_avatar && visibility == View.GONE)) {
            return;
        }

        v.setVisibility(visibility);
    }

    public static void showDialogFullscreen(ProjectConfigStore projectConfigStore, Activity activity, android.app.Dialog support) {
        if (projectConfigStore.getProjectConfig().isShowInFullscreen()) {
            // Show without focus so the system UI visibility of the activity can be applied first
            support.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            support.show();
            // Copies the activity's system UI visibility flags so the dialog keeps the same
            // fullscreen look; focus is restored on the next line once these flags are in place.
            support.getWindow().getDecorView().setSystemUiVisibility(activity.getWindow().getDecorView().getSystemUiVisibility());
            support.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } else {
            support.show();
        }
    }

    public static void showForStatus(@FullUser.Status int status, View v2, View v1, View v0) {
        // Status 0 shows v0, 1 shows v1 and 2 shows v2, hiding the other two; any other status
        // leaves all three views as they were.
        if (status != 0) {
            if (status != 1) {
                if (status == 2) {
                    v2.setVisibility(View.VISIBLE);
                    v1.setVisibility(View.GONE);
                    v0.setVisibility(View.GONE);
                }
            } else {
                v2.setVisibility(View.GONE);
                v1.setVisibility(View.VISIBLE);
                v0.setVisibility(View.GONE);
            }
        } else {
            v2.setVisibility(View.GONE);
            v1.setVisibility(View.GONE);
            v0.setVisibility(View.VISIBLE);
        }
    }

    public static void startForegroundIfAllowed(Context context, Intent intent) {
        // Nothing starts when the overlay check fails, and that check may show the permission
        // prompt.
        if (checkOverlayPermission(context)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From Android O a foreground service start is used, which requires the service to
                // call startForeground soon after it starts.
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }
}
