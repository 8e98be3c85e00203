package app.support;

/**
 * A simple callback that can receive from producer.
 *
 * @param <T> the first upstream value type
 * @param <U> the second upstream value type
 */
public interface BiCallback<T, U> {

    /**
     * Called with the value.
     *
     * @param t the first value
     * @param u the second value
     */
    void onResult(T t, U u);
}
