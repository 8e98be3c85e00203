/*
 * Callback that receives one value of type T through accept.
 */
package app.telemetry;

public interface ValueListener<T> {
    void accept(T payload);
}
