package callbacks;

import android.content.Intent;

import com.lanlenex.oscar.activities.BaseActivity;
import com.lanlenex.oscar.activities.ScreenSaverActivity;

import app.data.BroadcastHelper;
import app.support.BooleanCallback;
import app.support.ValueCallback;

/**
 * BaseActivity's listeners, chosen by kind: 0 the screen saver event (shows the screen saver),
 * 1 "accountDeactivated", 2 "accountActivated", 3 "projectUpdated", 4 "activateAssistant",
 * 5 connectivity, 6 "navigateBack", 7 the microphone permission result, 8 the assistant's
 * listening event. Each hands on to the activity's hook for it.
 */
public final class BaseActivityCallback implements ValueCallback, BroadcastHelper.IntentListener, BooleanCallback {
    public final BaseActivity activity;
    public final int kind;

    public BaseActivityCallback(BaseActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void invoke(Object value) {
        switch (kind) {
            case 0:
                if (Boolean.TRUE.equals(value)) {
                    activity.startActivity(new Intent(activity, ScreenSaverActivity.class));
                }
                break;
            case 5:
                activity.onConnectionChanged((Boolean) value);
                break;
            case 8:
                // Listening turns the bottom navigation off while the assistant listens.
                activity.updateBottomNavVisibility(!Boolean.TRUE.equals(value) && activity.hasBottomNav());
                break;
            default:
                onReceive((Intent) value);
        }
    }

    @Override
    public void onReceive(Intent intent) {
        switch (kind) {
            case 1:
                activity.onIntentReceived(intent);
                break;
            case 2:
                activity.onIntentHandled(intent);
                break;
            case 3:
                activity.applySettings(intent);
                break;
            case 4:
                activity.onCloseIntent(intent);
                break;
            case 6:
                activity.onSetupCompleted();
                break;
            default:
                invoke(intent);
        }
    }

    @Override
    public void onResult(boolean granted) {
        if (granted && activity.assistantController != null) {
            activity.assistantController.startListening();
        }
    }
}
