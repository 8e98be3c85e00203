// Stands in for the data binding runtime's Observable under its renamed name (a = add, c = remove a property callback).
package androidx.databinding;

public interface c_2 extends Observable {
    void a(a_2 callback);

    void c(a_2 callback);

    @Override
    default void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) { a((a_2) callback); }

    @Override
    default void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) { c((a_2) callback); }

    /** The renamed Observable.OnPropertyChangedCallback. */
    abstract class a_2 extends Observable.OnPropertyChangedCallback {
    }
}
