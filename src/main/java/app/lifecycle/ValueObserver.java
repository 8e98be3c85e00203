package app.lifecycle;

import androidx.lifecycle.Observer;

/** androidx.lifecycle.Observer under the name its callers use: told each new value of a LiveData. */
public interface ValueObserver<T> extends Observer<T> {
}
