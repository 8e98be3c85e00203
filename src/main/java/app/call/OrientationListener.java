/*
 * Snaps device orientation readings to quarter turns. When the quarter turn changes, it rotates
 * each subscriber's view to offset both the participant's own rotation and the device rotation.
 * The last angle and quarter turn are kept in the CallViewModel.
 */
package app.call;

import android.content.Context;
import android.view.OrientationEventListener;

import com.opentok.android.Subscriber;

import app.core.AppContext;
import app.calls2.CallParticipantHolder;

import java.util.Iterator;

public class OrientationListener extends OrientationEventListener {
    public final CallViewModel owner;

    public OrientationListener(CallViewModel owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        // An unknown reading of -1 stays -1 after the modulo and snaps to 0.
        int angle = degrees % 360;
        int current;

        // Snap the sensor angle to the nearest quarter turn
        if (angle >= 45) {
            if (angle < 135) {
                current = 90;
            } else if (angle < 225) {
                current = 180;
            } else if (angle < 315) {
                current = 270;
            } else {
                current = 0;
            }
        } else {
            current = 0;
        }

        // On tablets the raw angle is shifted by -90, or set to 0 when facing 180. Only the raw
        // angle changes here, not the snapped quarter turn.
        if (AppContext.instance.isTabletLayout()) {
            angle -= 90;
            if (current == 180) {
                angle = 0;
            }
        }

        // Within 10 degrees of the last angle and on the same quarter turn only the stored values
        // are updated. Views rotate only when the snapped quarter turn changes.
        if (Math.abs(owner.lastAngle - angle) < 10 && owner.orientation == current) {
            owner.lastAngle = angle;
            owner.orientation = current;
        } else if (owner.orientation != current) {
            owner.lastAngle = angle;
            owner.orientation = current;
            Iterator<Subscriber> it = owner.subscribers.values().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Subscriber next = it.next();
                // Subscribers without a stream, or whose stream name has no participant, are
                // skipped.
                if (next.getStream() != null) {
                    CallParticipantHolder participant = owner.participantsByName.get(next.getStream().getName());
                    if (participant == null) {
                        continue;
                    }
                    // For example, a participant rotation of 90 with a quarter turn of 270 gives
                    // (270 + 90) % 360 = 0.
                    next.getView().setRotation(((360 - participant.rotation) + (360 - current)) % 360);
                }
            }
        }
    }
}
