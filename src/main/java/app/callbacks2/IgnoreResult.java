package app.callbacks2;

import io.reactivex.functions.Consumer;

/** A request's result that nothing needs: dropped. */
public final class IgnoreResult implements Consumer<Object> {
    public static final IgnoreResult INSTANCE = new IgnoreResult();

    @Override
    public void accept(Object result) {
    }
}
