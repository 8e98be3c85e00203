package app.handlers;

import io.reactivex.functions.Consumer;

/**
 * The error side of an Rx subscription under the name app/ui/MultiCallback implements: onError
 * gets the Throwable (accept hands it on), so a MultiCallback can be passed to subscribe.
 */
public interface ErrorConsumer extends Consumer<Object> {
    void onError(Object error);

    @Override
    default void accept(Object error) {
        onError(error);
    }
}
