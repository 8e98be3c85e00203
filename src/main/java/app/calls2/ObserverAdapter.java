/*
 * Forwards LiveData changes to a BaseCallFragment. Kind 0 passes a participant collection to the
 * participants-changed handler, and any other kind passes a single participant to the
 * speaking-change handler. The cast fails if the value does not match the kind.
 */
package app.calls2;

import java.util.Collection;

import androidx.lifecycle.Observer;

public final class ObserverAdapter implements Observer {

    public final int kind;
    public final BaseCallFragment $target;

    public ObserverAdapter(BaseCallFragment target, int kind) {
        this.kind = kind;
        $target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                $target.onParticipantsChanged((Collection) value);
                return;
            default:
                $target.onParticipantSpeakingChanged((CallParticipantHolder) value);
                return;
        }
    }

}
