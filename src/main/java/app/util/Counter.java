package app.util;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the subscriptions a connection takes while it is up: b() adds one, dispose() ends all of
 * them and empties the holder, which then takes new ones again (unlike a CompositeDisposable).
 */
public final class Counter {
    private final List<Disposable> held = new ArrayList<>();
    // How many subscriptions are held now.
    public int count;

    public Counter(int count) {
        this.count = count;
    }

    public synchronized void b(Disposable disposable) {
        held.add(disposable);
        count = held.size();
    }

    public synchronized void dispose() {
        for (Disposable disposable : held) {
            disposable.dispose();
        }
        held.clear();
        count = 0;
    }
}
