/*
 * Delivers the next LiveData value to a callback once and then unregisters; observation starts in
 * the constructor, so no lifecycle owner is needed.
 */
package app.support;

import androidx.lifecycle.LiveData;

public class OneShotObserver<T> implements androidx.lifecycle.Observer<T> {

    public final LiveData<T> source;
    public final ValueCallback<T> callback;

    public OneShotObserver(LiveData<T> source, ValueCallback<T> callback) {
        this.source = source;
        this.callback = callback;

        source.observeForever(this);
    }

    @Override
    public void onChanged(T t) {
        this.callback.invoke(t);
        source.removeObserver(this);
    }
}
