package pe;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** io.reactivex.disposables.CompositeDisposable (final in RxJava) under its renamed name: b(d) adds, as add(d) does. */
public final class a_2 implements Disposable {
    private final CompositeDisposable set = new CompositeDisposable();

    public boolean b(Disposable d) { return set.add(d); }

    public boolean add(Disposable d) { return set.add(d); }

    public boolean remove(Disposable d) { return set.remove(d); }

    public void clear() { set.clear(); }

    @Override
    public void dispose() { set.dispose(); }

    @Override
    public boolean isDisposed() { return set.isDisposed(); }
}
