/*
 * Observer that delivers each event's content at most once, marking the event handled as it does.
 * The constructor picks the mode. Ordinal 0 passes the content to a single-value callback. Ordinal
 * 1 expects the content to be a Pair and passes its two halves to a two-argument callback.
 */
package app.core.event;

import android.util.Pair;

import app.support.BiCallback;
import app.support.ValueCallback;

import androidx.lifecycle.Observer;

public class EventObserver<T> implements Observer {

    public final int ordinal;

    /**
     * The callback, cast back to ValueCallback or BiCallback according to ordinal.
     */
    public Object object;


    public EventObserver(ValueCallback onEventUnhandled) {
        ordinal = 0;
        object = onEventUnhandled;
    }

    public EventObserver(BiCallback callback) {
        ordinal = 1;
        object = callback;
    }


    @Override
    public void onChanged(Object event) {
        switch (ordinal) {
            case 0:
                handleEvent((Event) event);
                break;

            default:
                handleEvent((Event) event);
        }
    }


    /** Passes the event's content on only the first time the event is seen. */
    public void handleEvent(Event event) {
        Object content = null;
        switch (ordinal) {
            case 0:
                if (event != null) {
                    // On a repeat delivery the flag is already set, content stays null and the
                    // callback is skipped; a null content is not passed on either.
                    if (!event.isHandled) {
                        event.isHandled = true;
                        content = event.content;
                    }
                    if (content != null) {
                        ((ValueCallback) object).invoke(content);
                    }
                }
                break;


            default:
                if (event != null) {
                    if (!event.isHandled) {
                        event.isHandled = true;
                        content = event.content;
                    }
                    Pair pair = (Pair) content;
                    if (pair != null) {
                        ((BiCallback) object).onResult(pair.first, pair.second);
                    }
                }
        }
    }
}
