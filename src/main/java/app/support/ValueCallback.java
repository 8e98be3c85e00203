package app.support;

/**
 * A simple callback that can receive from producer.
 *
 * @param <T> the value type
 */
public interface ValueCallback<T> {

    /**
     * Called with the value.
     *
     * @param value the value
     */
    void invoke(T value);
}
