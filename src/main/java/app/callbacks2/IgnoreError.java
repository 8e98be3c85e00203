package app.callbacks2;

import io.reactivex.functions.Consumer;

/** A request's error that nothing needs to handle: dropped. */
public final class IgnoreError implements Consumer<Throwable> {
    public static final IgnoreError INSTANCE = new IgnoreError();

    @Override
    public void accept(Throwable error) {
    }
}
