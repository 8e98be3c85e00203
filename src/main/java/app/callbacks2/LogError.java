package app.callbacks2;

import android.util.Log;

import io.reactivex.functions.Consumer;

/** A request's error that is only written to the log. */
public final class LogError implements Consumer<Throwable> {
    public static final LogError INSTANCE = new LogError();

    @Override
    public void accept(Throwable error) {
        Log.e("LogError", String.valueOf(error.getMessage()), error);
    }
}
