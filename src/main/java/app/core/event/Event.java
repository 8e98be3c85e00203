package app.core.event;

/**
 * Wraps a value with a handled flag so observers act on it once; EventObserver sets the flag on
 * first delivery.
 */
public class Event<T> {

    public T content;

    public boolean isHandled;

    public Event(T content) {
        this.content = content;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Event{");
        sb.append("content=").append(content);
        sb.append(", isHandled=").append(isHandled);
        sb.append('}');
        return sb.toString();
    }
}
