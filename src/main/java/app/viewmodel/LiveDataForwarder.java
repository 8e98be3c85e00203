package app.viewmodel;

import app.core.event.Event;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

/**
 * Relays each value into the mediator. Kind 0 forwards strings and other kinds forward Event
 * values; a mismatched type throws ClassCastException.
 */
public final class LiveDataForwarder implements Observer {
    public final MediatorLiveData source;
    public final int kind;

    public LiveDataForwarder(MediatorLiveData source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                source.postValue((String) obj);
                break;
            default:
                source.postValue((Event) obj);
                break;
        }
    }
}
