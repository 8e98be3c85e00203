package app.ui;

import com.lanlenex.oscar.model.AppEvent;
import app.imaging.Logger;

import io.reactivex.functions.Consumer;

/**
 * Takes the failure of sending one app event to the backend: the event is dropped and the failure
 * logged with it.
 */
public final class EventErrorHandler implements Consumer<Throwable> {
    public final AppEvent event;

    public EventErrorHandler(AppEvent event) {
        this.event = event;
    }

    @Override
    public void accept(Throwable throwable) {
        Logger.println(android.util.Log.WARN, throwable, "event not sent: %s", event);
    }
}
